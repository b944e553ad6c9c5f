/*
 * Wires the user-center fragment to its layout. The constructor looks up each required view in the
 * inflated source and stores eleven of them in the fragment's fields. It also gives ten clickable
 * views a debouncing listener that forwards the tapped view to target.onViewClicked, which tells
 * them apart by id. The clicked views are kept in private fields here so unbind can detach their
 * listeners later. Construction must happen on the UI thread, and unbind may run only once, after
 * which the fragment's fields and these references are all null.
 */
package com.seldadex.walking.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldadex.walking.R;
import com.seldadex.walking.widget.circleimage.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private UserCenterFragment target;

  /**
   * Each View field below holds a clicked view only so unbind can remove its listener; none is
   * read anywhere else.
   */
  private View interAdView;

  private View stepRecordView;

  private View bodyDataView;

  private View kefuView;

  private View walletView;

  private View withdrawalView;

  private View withdrawTipsView;

  private View inviteFriendView;

  private View settingView;

  private View loginView;

  /**
   * Expects source to contain every id looked up below, eleven stored as fields and ten used for
   * clicks.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the id is missing or the view has another type,
    // and the quoted text names the field in that error.
    target.mHeadImgIv = Utils.findRequiredViewAsType(source, R.id.head_img_iv, "field 'mHeadImgIv'", CircleImageView.class);
    target.mPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.phone_num_tv, "field 'mPhoneNumTv'", TextView.class);
    target.mGoldCoinTv = Utils.findRequiredViewAsType(source, R.id.gold_coin_tv, "field 'mGoldCoinTv'", TextView.class);
    target.coin_unit = Utils.findRequiredViewAsType(source, R.id.coin_unit, "field 'coin_unit'", TextView.class);
    target.coin_about = Utils.findRequiredViewAsType(source, R.id.coin_about, "field 'coin_about'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    // One lookup serves both the field and the click target; castView checks the type before the
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.step_record_ll, "field 'mStepRecordLl' and method 'onViewClicked'");
    target.mStepRecordLl = Utils.castView(view, R.id.step_record_ll, "field 'mStepRecordLl'", LinearLayout.class);
    stepRecordView = view;
    // DebouncingOnClickListener drops a tap that comes right after another one, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBannerAdll = Utils.findRequiredViewAsType(source, R.id.banner_ad_ll, "field 'mBannerAdll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_inter_ad, "field 'iv_inter_ad' and method 'onViewClicked'");
    target.iv_inter_ad = Utils.castView(view, R.id.iv_inter_ad, "field 'iv_inter_ad'", ImageView.class);
    interAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLltHotActivity = Utils.findRequiredViewAsType(source, R.id.llt_hot_activity, "field 'mLltHotActivity'", LinearLayout.class);
    target.rvHotActivity = Utils.findRequiredViewAsType(source, R.id.rv_hot_activity, "field 'rvHotActivity'", RecyclerView.class);
    // From here on the views only receive clicks and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.body_data_ll, "method 'onViewClicked'");
    bodyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_ll, "method 'onViewClicked'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_ll, "method 'onViewClicked'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal_ll, "method 'onViewClicked'");
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_withdraw_tips, "method 'onViewClicked'");
    withdrawTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_invite_friend, "method 'onViewClicked'");
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll, "method 'onViewClicked'");
    loginView = view;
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
    // Copied to a local first so the fragment's fields can still be cleared after this.target is
    // nulled.
    UserCenterFragment target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImgIv = null;
    target.mPhoneNumTv = null;
    target.mGoldCoinTv = null;
    target.coin_unit = null;
    target.coin_about = null;
    target.mMoneyTv = null;
    target.mStepRecordLl = null;
    target.mBannerAdll = null;
    target.iv_inter_ad = null;
    target.mLltHotActivity = null;
    target.rvHotActivity = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the view no
    // longer refers to it.
    stepRecordView.setOnClickListener(null);
    stepRecordView = null;
    interAdView.setOnClickListener(null);
    interAdView = null;
    bodyDataView.setOnClickListener(null);
    bodyDataView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    withdrawTipsView.setOnClickListener(null);
    withdrawTipsView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
