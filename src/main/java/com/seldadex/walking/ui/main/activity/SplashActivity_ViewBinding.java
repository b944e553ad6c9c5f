/*
 * Connects a SplashActivity to its layout by looking up four required views and storing them on
 * the activity. No listeners are set here; the skip view's click handling is installed by the
 * activity itself. unbind() clears those fields once and throws if called again.
 */
package com.seldadex.walking.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldadex.walking.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the decor view, so the content view must be set first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.mSkip = Utils.findRequiredView(source, R.id.mSkip, "field 'mSkip'");
    target.rltSplash = Utils.findRequiredViewAsType(source, R.id.rlt_splash, "field 'rltSplash'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
    target.skipView = null;
    target.mSkip = null;
    target.rltSplash = null;
  }
}
