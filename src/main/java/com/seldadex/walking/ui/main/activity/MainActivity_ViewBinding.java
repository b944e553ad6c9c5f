/*
 * Butter Knife binding that looks up MainActivity's bottom bar, guide image and two guide views by
 * id and assigns them to its fields; unbind sets them back to null.
 */
package com.seldadex.walking.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldadex.walking.R;
import com.seldadex.walking.ui.main.widget.BottomBar;
import com.seldadex.walking.ui.main.widget.HomeGuideReceiveGoldView;
import com.seldadex.walking.ui.main.widget.HomeGuideThreeGoldView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the decor view, so MainActivity's layout must already be set, or a required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.ivGuideZhuanzhuan = Utils.findRequiredViewAsType(source, R.id.iv_guide_zhuanzhuan, "field 'ivGuideZhuanzhuan'", ImageView.class);
    target.viewHomeGuideThreeGold = Utils.findRequiredViewAsType(source, R.id.view_home_guide_three_gold, "field 'viewHomeGuideThreeGold'", HomeGuideThreeGoldView.class);
    target.viewHomeGuideReceiveGold = Utils.findRequiredViewAsType(source, R.id.view_home_guide_receive_gold, "field 'viewHomeGuideReceiveGold'", HomeGuideReceiveGoldView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
    target.ivGuideZhuanzhuan = null;
    target.viewHomeGuideThreeGold = null;
    target.viewHomeGuideReceiveGold = null;
  }
}
