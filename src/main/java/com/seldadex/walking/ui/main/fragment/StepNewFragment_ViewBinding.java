/*
 * Connects a StepNewFragment to its inflated layout. The constructor looks up each view by
 * resource id in the source view, casts it, and stores it in a fragment field. It also attaches
 * debounced click listeners that all forward to the fragment's single onViewClicked handler. Views
 * that carry a listener are kept in this object's own fields so unbind can detach them later.
 * unbind clears the fragment's fields and the listeners and drops the target; it may run only once
 * per binding, after the constructor.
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
import com.seldadex.walking.widget.NewBubbleView;
import com.seldadex.walking.widget.NewLuckBubbleView;
import com.seldadex.walking.widget.bgabanner.BGABanner;
import com.seldadex.walking.widget.magicIndicator.MyScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the target from construction until unbind; a null target marks a binding that has already
 * been cleared.
 */
public class StepNewFragment_ViewBinding implements Unbinder {
  private StepNewFragment target;

  /**
   * These seven View fields exist so unbind can remove their click listeners. Two of them
   * (exchange and withdraw help) also back a fragment field; the other five have no fragment field
   * at all.
   */
  private View exchangeTvView;

  private View withdrawHelpView;

  private View tixianView;

  private View queMonkeyView;

  private View toZhuanZhuanView;

  private View taskContainerView;

  private View redBagView;

  @UiThread
  public StepNewFragment_ViewBinding(final StepNewFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup and overwritten before every listener is set. Each listener
    // acts on the clickedView it is handed, not on this local.
    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scrollow, "field 'mScroll'", MyScrollView.class);
    target.mLuckBull_lt = Utils.findRequiredViewAsType(source, R.id.lftop, "field 'mLuckBull_lt'", NewLuckBubbleView.class);
    target.mLuckBull_rt = Utils.findRequiredViewAsType(source, R.id.rttop, "field 'mLuckBull_rt'", NewLuckBubbleView.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.adbanner, "field 'mHomeBanner'", BGABanner.class);
    target.mHuoDongLL = Utils.findRequiredViewAsType(source, R.id.ll_bann, "field 'mHuoDongLL'", LinearLayout.class);
    target.tv_task_num = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tv_task_num'", TextView.class);
    target.tv_task_coin_num = Utils.findRequiredViewAsType(source, R.id.tv_task_coin_num, "field 'tv_task_coin_num'", TextView.class);
    target.tv_task_duration = Utils.findRequiredViewAsType(source, R.id.tv_task_duration, "field 'tv_task_duration'", TextView.class);
    // Found without a type cast, so the field stays a plain View and any view type at this id is
    // accepted.
    target.task_red_point = Utils.findRequiredView(source, R.id.task_red_point, "field 'task_red_point'");
    target.mCoin1Tv = Utils.findRequiredViewAsType(source, R.id.coin1_tv, "field 'mCoin1Tv'", TextView.class);
    target.mBannerBgRl = Utils.findRequiredViewAsType(source, R.id.banner_bg_rl, "field 'mBannerBgRl'", FrameLayout.class);
    target.recyclerAc = Utils.findRequiredViewAsType(source, R.id.recycler_ac, "field 'recyclerAc'", RecyclerView.class);
    target.line_tx = Utils.findRequiredViewAsType(source, R.id.line_tx, "field 'line_tx'", LinearLayout.class);
    target.mStepNumTv = Utils.findRequiredViewAsType(source, R.id.step_num_tv, "field 'mStepNumTv'", TextView.class);
    // Fetches the view once as a generic View; castView then checks it against TextView. That same
    // object gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.exchange_tv, "field 'mExchangeTv' and method 'onViewClicked'");
    target.mExchangeTv = Utils.castView(view, R.id.exchange_tv, "field 'mExchangeTv'", TextView.class);
    exchangeTvView = view;
    // With ButterKnife's DebouncingOnClickListener, a click arriving before the re-enable posted
    // by the previous click has run is ignored, so rapid taps call onViewClicked once. Because
    // every listener here calls the same handler, the fragment must tell sources apart by
    // clickedView's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mExchangeLL = Utils.findRequiredViewAsType(source, R.id.exchange_ll, "field 'mExchangeLL'", LinearLayout.class);
    target.mStage1Lv = Utils.findRequiredViewAsType(source, R.id.stage1_lv, "field 'mStage1Lv'", NewBubbleView.class);
    target.mStage2Lv = Utils.findRequiredViewAsType(source, R.id.stage2_lv, "field 'mStage2Lv'", NewBubbleView.class);
    target.mStage3Lv = Utils.findRequiredViewAsType(source, R.id.stage3_lv, "field 'mStage3Lv'", NewBubbleView.class);
    target.mStage4Lv = Utils.findRequiredViewAsType(source, R.id.stage4_lv, "field 'mStage4Lv'", NewBubbleView.class);
    target.mStage5Lv = Utils.findRequiredViewAsType(source, R.id.stage5_lv, "field 'mStage5Lv'", NewBubbleView.class);
    target.mPersonIv = Utils.findRequiredViewAsType(source, R.id.person_iv, "field 'mPersonIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_withdraw_help, "field 'mIvWithdrawHelp' and method 'onViewClicked'");
    target.mIvWithdrawHelp = Utils.castView(view, R.id.iv_withdraw_help, "field 'mIvWithdrawHelp'", ImageView.class);
    withdrawHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mHomeBgIv = Utils.findRequiredViewAsType(source, R.id.home_bg_iv, "field 'mHomeBgIv'", ImageView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.mPerson1Iv = Utils.findRequiredViewAsType(source, R.id.person1_iv, "field 'mPerson1Iv'", ImageView.class);
    target.lineZl = Utils.findRequiredViewAsType(source, R.id.line_zl, "field 'lineZl'", LinearLayout.class);
    // This id and the next four are bound only for clicks, since the fragment has no field for
    // them. After binding they are reachable only through the saved View fields here.
    view = Utils.findRequiredView(source, R.id.tixian_iv, "method 'onViewClicked'");
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.queMonkey01, "method 'onViewClicked'");
    queMonkeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toZhuanZhuan, "method 'onViewClicked'");
    toZhuanZhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_container, "method 'onViewClicked'");
    taskContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_bag, "method 'onViewClicked'");
    redBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StepNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be collected while the fragment
    // instance lives on. Fragment code that touches these fields after unbind will see null.
    target.mRefreshLayout = null;
    target.mScroll = null;
    target.mLuckBull_lt = null;
    target.mLuckBull_rt = null;
    target.mHomeBanner = null;
    target.mHuoDongLL = null;
    target.tv_task_num = null;
    target.tv_task_coin_num = null;
    target.tv_task_duration = null;
    target.task_red_point = null;
    target.mCoin1Tv = null;
    target.mBannerBgRl = null;
    target.recyclerAc = null;
    target.line_tx = null;
    target.mStepNumTv = null;
    target.mExchangeTv = null;
    target.mExchangeLL = null;
    target.mStage1Lv = null;
    target.mStage2Lv = null;
    target.mStage3Lv = null;
    target.mStage4Lv = null;
    target.mStage5Lv = null;
    target.mPersonIv = null;
    target.mIvWithdrawHelp = null;
    target.mHomeBgIv = null;
    target.ivActivity = null;
    target.mPerson1Iv = null;
    target.lineZl = null;

    // Each anonymous listener references target, so detaching them keeps the views from holding
    // the fragment reachable. The saved fields are then cleared as well.
    exchangeTvView.setOnClickListener(null);
    exchangeTvView = null;
    withdrawHelpView.setOnClickListener(null);
    withdrawHelpView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    queMonkeyView.setOnClickListener(null);
    queMonkeyView = null;
    toZhuanZhuanView.setOnClickListener(null);
    toZhuanZhuanView = null;
    taskContainerView.setOnClickListener(null);
    taskContainerView = null;
    redBagView.setOnClickListener(null);
    redBagView = null;
  }
}
