/*
 * Looks up the six view fields of HomeGuideReceiveGoldView by id in a source view and clears them
 * again on unbind. The view's ButterKnife.bind call reaches this class. Each lookup throws, naming
 * the field, when the id is missing or the view has a different type.
 */
package com.seldadex.walking.ui.main.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldadex.walking.R;

public class HomeGuideReceiveGoldView_ViewBinding implements Unbinder {
  private HomeGuideReceiveGoldView target;

  @UiThread
  public HomeGuideReceiveGoldView_ViewBinding(HomeGuideReceiveGoldView target) {
    // The single-argument form searches the target view itself.
    this(target, target);
  }

  @UiThread
  public HomeGuideReceiveGoldView_ViewBinding(HomeGuideReceiveGoldView target, View source) {
    this.target = target;

    // The quoted field description goes into the exception message when a lookup fails.
    target.frameGuideFirst = Utils.findRequiredViewAsType(source, R.id.frame_guide_first, "field 'frameGuideFirst'", FrameLayout.class);
    target.tv_tg = Utils.findRequiredViewAsType(source, R.id.tv_tg, "field 'tv_tg'", TextView.class);
    target.iv_tg = Utils.findRequiredViewAsType(source, R.id.iv_tg, "field 'iv_tg'", ImageView.class);
    target.iv_wzdl = Utils.findRequiredViewAsType(source, R.id.iv_wzdl, "field 'iv_wzdl'", ImageView.class);
    target.iv_none = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'iv_none'", ImageView.class);
    target.lineLqjb = Utils.findRequiredViewAsType(source, R.id.line_lqjb, "field 'lineLqjb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGuideReceiveGoldView target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind call sees null and throws.
    this.target = null;

    target.frameGuideFirst = null;
    target.tv_tg = null;
    target.iv_tg = null;
    target.iv_wzdl = null;
    target.iv_none = null;
    target.lineLqjb = null;
  }
}
