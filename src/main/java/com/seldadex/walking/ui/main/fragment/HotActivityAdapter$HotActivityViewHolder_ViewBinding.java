/*
 * Connects a HotActivityViewHolder to its item view. The constructor finds the ImageView
 * iv_activity, the TextView tv_hot_name and the LinearLayout llt_root in source and stores them in
 * the holder. unbind sets all three fields to null and drops the holder reference.
 */
package com.seldadex.walking.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldadex.walking.R;

public class HotActivityAdapter$HotActivityViewHolder_ViewBinding implements Unbinder {
  private HotActivityAdapter.HotActivityViewHolder holder;

  @UiThread
  public HotActivityAdapter$HotActivityViewHolder_ViewBinding(
      HotActivityAdapter.HotActivityViewHolder holder, View source) {
    this.holder = holder;

    holder.imageView = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'imageView'", ImageView.class);
    holder.textView = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'textView'", TextView.class);
    holder.llt_root = Utils.findRequiredViewAsType(source, R.id.llt_root, "field 'llt_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActivityAdapter.HotActivityViewHolder holder = this.holder;
    if (holder == null) {
      // The holder reference is cleared after the first unbind, so calling unbind again ends here
      // instead of clearing fields twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageView = null;
    holder.textView = null;
    holder.llt_root = null;
  }
}
