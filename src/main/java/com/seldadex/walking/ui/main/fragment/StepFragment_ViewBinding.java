/*
 * Connects a StepFragment to its inflated layout: the constructor looks up each view by id, casts
 * it to the type the fragment field expects and stores it there, and gives nine clickable views a
 * debounced listener that passes the tapped view to the single handler onViewClicked. unbind
 * undoes both halves, first nulling the fragment fields and then detaching the nine listeners
 * through the views this object kept for itself. Create it only once the layout exists, and call
 * unbind at most once, because a second call throws.
 */
package com.seldadex.walking.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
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
import com.seldadex.walking.widget.bgabanner.BGABanner;
import com.seldadex.walking.widget.circleprogress.CircleProgress;
import com.seldadex.walking.widget.circleprogress.RoateCircleProgress;
import com.seldadex.walking.widget.magicIndicator.LuckBubbleView;
import com.seldadex.walking.widget.magicIndicator.MyScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StepFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that it
   * already ran.
   */
  private StepFragment target;

  /**
   * Each of these nine fields holds a view that received a click listener, so unbind can remove
   * the listener without depending on the fragment's fields, which it has already nulled by then.
   */
  private View viewLlRewardCoin;

  private View viewLltWithdrawHelp;

  private View viewLltSeedRedBag;

  private View viewTixianIv2;

  private View viewTixianIv;

  private View viewQueMonkey01;

  private View viewQueMonkey02;

  private View viewToZhuanZhuan;

  private View viewTaskContainer;

  @UiThread
  public StepFragment_ViewBinding(final StepFragment target, View source) {
    // Stored before any lookup so unbind can later reach the same fragment; if a required view is
    // missing, a lookup below throws and the remaining fields stay unassigned.
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scrollow, "field 'mScroll'", MyScrollView.class);
    // Plain findRequiredView returns an untyped View, so these two fields need no cast and accept
    // whatever view class sits at that id.
    target.mHeadCircle = Utils.findRequiredView(source, R.id.head_circle, "field 'mHeadCircle'");
    target.mFrHide = Utils.findRequiredView(source, R.id.fr_hide, "field 'mFrHide'");
    target.frameTop = Utils.findRequiredViewAsType(source, R.id.frame_top, "field 'frameTop'", FrameLayout.class);
    target.mArcProgressBar = Utils.findRequiredViewAsType(source, R.id.arcprogress, "field 'mArcProgressBar'", CircleProgress.class);
    target.mRoatArcProgress = Utils.findRequiredViewAsType(source, R.id.roatArcProgress, "field 'mRoatArcProgress'", RoateCircleProgress.class);
    target.mLuckBullLt = Utils.findRequiredViewAsType(source, R.id.lftop, "field 'mLuckBullLt'", LuckBubbleView.class);
    target.mLuckBullLb = Utils.findRequiredViewAsType(source, R.id.lfbotm, "field 'mLuckBullLb'", LuckBubbleView.class);
    target.mLuckBullRt = Utils.findRequiredViewAsType(source, R.id.rttop, "field 'mLuckBullRt'", LuckBubbleView.class);
    target.mLuckBullRb = Utils.findRequiredViewAsType(source, R.id.rtbotm, "field 'mLuckBullRb'", LuckBubbleView.class);
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle_anim, "field 'mIvCircle'", ImageView.class);
    target.mIvCircleFull = Utils.findRequiredViewAsType(source, R.id.iv_circle_animl_ful, "field 'mIvCircleFull'", ImageView.class);
    // Cast to TextView, so the layout element at this id must be a TextView or the typed lookup
    // throws.
    target.mIvRewardCoin = Utils.findRequiredViewAsType(source, R.id.iv_reward_coin_anim, "field 'mIvRewardCoin'", TextView.class);
    // One local is reused for every clickable view, because each one is needed twice: once for the
    // field cast and once to attach the listener.
    View view;
    // The description names both the field and the method, so the exception raised for a missing
    // id says which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_reward_coin, "field 'mLlRewardCoin' and method 'onViewClicked'");
    target.mLlRewardCoin = Utils.castView(view, R.id.ll_reward_coin, "field 'mLlRewardCoin'", FrameLayout.class);
    viewLlRewardCoin = view;
    // Every listener forwards the clicked view rather than a fixed argument, so onViewClicked
    // receives v and can branch on its id to tell the nine sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.adbanner, "field 'mHomeBanner'", BGABanner.class);
    target.mStepStage = Utils.findRequiredViewAsType(source, R.id.stepStage, "field 'mStepStage'", TextView.class);
    target.mCoin1Tv = Utils.findRequiredViewAsType(source, R.id.coin1_tv, "field 'mCoin1Tv'", TextView.class);
    target.mCoin2Tv = Utils.findRequiredViewAsType(source, R.id.coin2_tv, "field 'mCoin2Tv'", TextView.class);
    target.mBannerBgRl = Utils.findRequiredViewAsType(source, R.id.banner_bg_rl, "field 'mBannerBgRl'", FrameLayout.class);
    target.recyclerAc = Utils.findRequiredViewAsType(source, R.id.recycler_ac, "field 'recyclerAc'", RecyclerView.class);
    target.line_tx = Utils.findRequiredViewAsType(source, R.id.line_tx, "field 'line_tx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llt_withdraw_help, "field 'lltWithdrawHelp' and method 'onViewClicked'");
    target.lltWithdrawHelp = Utils.castView(view, R.id.llt_withdraw_help, "field 'lltWithdrawHelp'", LinearLayout.class);
    viewLltWithdrawHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_seed_red_bag, "field 'lltSeedRedBag' and method 'onViewClicked'");
    target.lltSeedRedBag = Utils.castView(view, R.id.llt_seed_red_bag, "field 'lltSeedRedBag'", LinearLayout.class);
    viewLltSeedRedBag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lltActivity = Utils.findRequiredViewAsType(source, R.id.llt_activity, "field 'lltActivity'", LinearLayout.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tvTaskNum'", TextView.class);
    target.tvTaskCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_task_coin_num, "field 'tvTaskCoinNum'", TextView.class);
    target.tvTaskDuration = Utils.findRequiredViewAsType(source, R.id.tv_task_duration, "field 'tvTaskDuration'", TextView.class);
    // These six views are bound only for clicks: the fragment gets no field for them, so
    // viewTixianIv2 and the five after it are the only references unbind can use to detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tixian_iv2, "method 'onViewClicked'");
    viewTixianIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_iv, "method 'onViewClicked'");
    viewTixianIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.queMonkey01, "method 'onViewClicked'");
    viewQueMonkey01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.queMonkey02, "method 'onViewClicked'");
    viewQueMonkey02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toZhuanZhuan, "method 'onViewClicked'");
    viewToZhuanZhuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_container, "method 'onViewClicked'");
    viewTaskContainer = view;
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
    // Read into a local first so the fragment's fields can still be cleared after this.target is
    // nulled, which is what makes a repeated call fail at the check below.
    StepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields drops this binding's hold on the fragment, so the
    // fragment can be collected even if the binding object outlives it.
    this.target = null;

    // After this point any fragment code that reads mRefreshLayout or the other bound fields sees
    // null and has to allow for it.
    target.mRefreshLayout = null;
    target.mScroll = null;
    target.mHeadCircle = null;
    target.mFrHide = null;
    target.frameTop = null;
    target.mArcProgressBar = null;
    target.mRoatArcProgress = null;
    target.mLuckBullLt = null;
    target.mLuckBullLb = null;
    target.mLuckBullRt = null;
    target.mLuckBullRb = null;
    target.mIvCircle = null;
    target.mIvCircleFull = null;
    target.mIvRewardCoin = null;
    // These three clickable views are cleared here only as fields; their listeners are removed
    // separately below through viewLlRewardCoin, viewLltWithdrawHelp and viewLltSeedRedBag.
    target.mLlRewardCoin = null;
    target.mHomeBanner = null;
    target.mStepStage = null;
    target.mCoin1Tv = null;
    target.mCoin2Tv = null;
    target.mBannerBgRl = null;
    target.recyclerAc = null;
    target.line_tx = null;
    target.lltWithdrawHelp = null;
    target.lltSeedRedBag = null;
    target.lltActivity = null;
    target.ivActivity = null;
    target.tvTaskNum = null;
    target.tvTaskCoinNum = null;
    target.tvTaskDuration = null;

    // Each listener is set to null before its reference is dropped, because the listener holds the
    // fragment through target and would otherwise keep it reachable from the view.
    viewLlRewardCoin.setOnClickListener(null);
    viewLlRewardCoin = null;
    viewLltWithdrawHelp.setOnClickListener(null);
    viewLltWithdrawHelp = null;
    viewLltSeedRedBag.setOnClickListener(null);
    viewLltSeedRedBag = null;
    viewTixianIv2.setOnClickListener(null);
    viewTixianIv2 = null;
    viewTixianIv.setOnClickListener(null);
    viewTixianIv = null;
    viewQueMonkey01.setOnClickListener(null);
    viewQueMonkey01 = null;
    viewQueMonkey02.setOnClickListener(null);
    viewQueMonkey02 = null;
    viewToZhuanZhuan.setOnClickListener(null);
    viewToZhuanZhuan = null;
    viewTaskContainer.setOnClickListener(null);
    viewTaskContainer = null;
  }
}
