/*
 * Butter Knife binding that fills LoginActivity's three view fields from the given root view. Taps
 * on the back icon and on the WeChat row are routed to onViewClicked through debouncing listeners.
 * unbind clears the fields and both listeners, and can run only once.
 */
package com.seldadex.walking.ui.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldadex.walking.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View imgBackView;

  private View vxLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The clicked view's id selects the branch in onViewClicked; DebouncingOnClickListener drops
    // taps that arrive right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vx_login_ll, "field 'mVxLoginLl' and method 'onViewClicked'");
    target.mVxLoginLl = Utils.castView(view, R.id.vx_login_ll, "field 'mVxLoginLl'", LinearLayout.class);
    vxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'mBottomBtn'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mVxLoginLl = null;
    target.mBottomBtn = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    vxLoginView.setOnClickListener(null);
    vxLoginView = null;
  }
}
