/*
 * Connects BMILevelActivity's annotated title and gauge fields, and its back click, to views in
 * the layout. The one-argument constructor searches the window's decor view. unbind clears the
 * fields and the listener, and it may succeed only once.
 */
package com.seldadex.walking.ui.usercenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldadex.walking.R;
import com.seldadex.walking.widget.CustomProgress;

public class BMILevelActivity_ViewBinding implements Unbinder {
  private BMILevelActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View imgBackView;

  @UiThread
  public BMILevelActivity_ViewBinding(BMILevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BMILevelActivity_ViewBinding(final BMILevelActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circleProgress, "field 'circleProgress'", CustomProgress.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // The debouncing listener ignores a repeat tap until the main thread has reset it, so a double
    // tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BMILevelActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.circleProgress = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
