/*
 * Fills each bound view field of HomeGuideThreeGoldView by looking up its id in a source view, and
 * clears those fields again in unbind. The one-argument constructor uses the target itself as the
 * source, which is how views inflated into the target are found.
 */
package com.seldadex.walking.ui.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldadex.walking.R;

public class HomeGuideThreeGoldView_ViewBinding implements Unbinder {
  private HomeGuideThreeGoldView target;

  @UiThread
  public HomeGuideThreeGoldView_ViewBinding(HomeGuideThreeGoldView target) {
    this(target, target);
  }

  @UiThread
  public HomeGuideThreeGoldView_ViewBinding(HomeGuideThreeGoldView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The field-name text is used only in that error message.
    target.frameGuideSecond = Utils.findRequiredViewAsType(source, R.id.frame_guide_second, "field 'frameGuideSecond'", RelativeLayout.class);
    target.lineLt = Utils.findRequiredViewAsType(source, R.id.line_lt, "field 'lineLt'", LinearLayout.class);
    target.lineRt = Utils.findRequiredViewAsType(source, R.id.line_rt, "field 'lineRt'", LinearLayout.class);
    target.lineLb = Utils.findRequiredViewAsType(source, R.id.line_lb, "field 'lineLb'", LinearLayout.class);
    target.tv_tg = Utils.findRequiredViewAsType(source, R.id.tv_tg, "field 'tv_tg'", TextView.class);
    target.iv_jb1 = Utils.findRequiredViewAsType(source, R.id.iv_jb1, "field 'iv_jb1'", ImageView.class);
    target.iv_jb2 = Utils.findRequiredViewAsType(source, R.id.iv_jb2, "field 'iv_jb2'", ImageView.class);
    target.iv_jb3 = Utils.findRequiredViewAsType(source, R.id.iv_jb3, "field 'iv_jb3'", ImageView.class);
    target.iv_zdl = Utils.findRequiredViewAsType(source, R.id.iv_zdl, "field 'iv_zdl'", ImageView.class);
    target.iv_none = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'iv_none'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGuideThreeGoldView target = this.target;
    // unbind may run only once. It clears target before clearing the fields, so a second call
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameGuideSecond = null;
    target.lineLt = null;
    target.lineRt = null;
    target.lineLb = null;
    target.tv_tg = null;
    target.iv_jb1 = null;
    target.iv_jb2 = null;
    target.iv_jb3 = null;
    target.iv_zdl = null;
    target.iv_none = null;
  }
}
