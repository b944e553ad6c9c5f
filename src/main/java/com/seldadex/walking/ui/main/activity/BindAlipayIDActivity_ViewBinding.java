/*
 * Connects a BindAlipayIDActivity to its layout. The constructor looks up the title, real-name and
 * account views and stores them on the activity. It then sends clicks on the save view and the
 * back view to the activity's single onViewClicked(View) handler. unbind() undoes this once,
 * clearing the activity's fields and the listeners, so it must follow construction and must not be
 * called twice.
 */
package com.seldadex.walking.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldadex.walking.R;
import com.seldadex.walking.widget.ClearAbleEditText;

public class BindAlipayIDActivity_ViewBinding implements Unbinder {
  private BindAlipayIDActivity target;

  private View saveView;

  private View imgBackView;

  @UiThread
  public BindAlipayIDActivity_ViewBinding(BindAlipayIDActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayIDActivity_ViewBinding(final BindAlipayIDActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRealNameEt = Utils.findRequiredViewAsType(source, R.id.real_name_et, "field 'mRealNameEt'", ClearAbleEditText.class);
    target.mAliAccountEt = Utils.findRequiredViewAsType(source, R.id.ali_account_et, "field 'mAliAccountEt'", ClearAbleEditText.class);
    // save_tv is looked up once and used twice: it is cast to ImageView for the mSaveIv field and
    // also gets the click listener. The cast throws if the layout's view at that id is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveIv' and method 'onViewClicked'");
    target.mSaveIv = Utils.castView(view, R.id.save_tv, "field 'mSaveIv'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayIDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRealNameEt = null;
    target.mAliAccountEt = null;
    target.mSaveIv = null;

    saveView.setOnClickListener(null);
    saveView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
