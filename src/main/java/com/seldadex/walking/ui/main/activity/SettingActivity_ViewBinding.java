/*
 * Connects a SettingActivity to its layout. The constructor finds each required view and stores
 * the ones the activity uses as fields. It gives seven views a debounced listener that forwards to
 * the activity's onViewClicked(View). The clickable views are also kept in this object's fields,
 * because unbind() needs them to detach the listeners after the activity's fields are cleared.
 * unbind() works once; a second call throws because the target is already null.
 */
package com.seldadex.walking.ui.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldadex.walking.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View backView;

  private View exitAppView;

  private View fwxyView;

  private View proxyView;

  private View checkUpdateView;

  private View linkUsView;

  private View makeMoneyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the decor view, so the content view must already be set. A required id missing
    // from the layout makes the lookup throw, with the quoted field description in the message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are fetched once with findRequiredView and then
    // cast, so one lookup serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit_app_tv, "field 'mExitAppTv' and method 'onViewClicked'");
    target.mExitAppTv = Utils.castView(view, R.id.exit_app_tv, "field 'mExitAppTv'", TextView.class);
    exitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVersonTv = Utils.findRequiredViewAsType(source, R.id.verson_tv, "field 'mVersonTv'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.mVoiceCb = Utils.findRequiredViewAsType(source, R.id.voice_cb, "field 'mVoiceCb'", CheckBox.class);
    target.mSwitchTv = Utils.findRequiredViewAsType(source, R.id.switch_tv, "field 'mSwitchTv'", TextView.class);
    target.mSwitchCb = Utils.findRequiredViewAsType(source, R.id.switch_cb, "field 'mSwitchCb'", CheckBox.class);
    // fwxy, proxy, checkUpdate, link_us_tv and tv_make_money have no activity field; they are held
    // here only so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.fwxy, "method 'onViewClicked'");
    fwxyView = view;
    // Each listener is debounced and hands the clicked view to onViewClicked, which dispatches on
    // the view id. A bound id with no matching case in that switch produces a click that does
    // nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.proxy, "method 'onViewClicked'");
    proxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkUpdate, "method 'onViewClicked'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_us_tv, "method 'onViewClicked'");
    linkUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make_money, "method 'onViewClicked'");
    makeMoneyView = view;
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
    SettingActivity target = this.target;
    // Moving the target into a local and nulling the field first makes a repeated unbind fail at
    // once instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvService = null;
    target.mExitAppTv = null;
    target.mVersonTv = null;
    target.tvQq = null;
    target.mVoiceCb = null;
    target.mSwitchTv = null;
    target.mSwitchCb = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    exitAppView.setOnClickListener(null);
    exitAppView = null;
    fwxyView.setOnClickListener(null);
    fwxyView = null;
    proxyView.setOnClickListener(null);
    proxyView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    linkUsView.setOnClickListener(null);
    linkUsView = null;
    makeMoneyView.setOnClickListener(null);
    makeMoneyView = null;
  }
}
