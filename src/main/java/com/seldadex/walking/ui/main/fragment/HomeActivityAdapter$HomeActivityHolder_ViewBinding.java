/*
 * Connects a HomeActivityHolder to its item view. The constructor finds the view with id
 * iv_activity inside source and stores it in the holder's ivActivity field. unbind clears that
 * field and drops the holder reference.
 */
package com.seldadex.walking.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldadex.walking.R;

public class HomeActivityAdapter$HomeActivityHolder_ViewBinding implements Unbinder {
  private HomeActivityAdapter.HomeActivityHolder holder;

  @UiThread
  public HomeActivityAdapter$HomeActivityHolder_ViewBinding(HomeActivityAdapter.HomeActivityHolder holder,
      View source) {
    this.holder = holder;

    holder.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityAdapter.HomeActivityHolder holder = this.holder;
    if (holder == null) {
      // A second unbind finds the reference already null and fails here, so each binding can be
      // released only once.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivActivity = null;
  }
}
