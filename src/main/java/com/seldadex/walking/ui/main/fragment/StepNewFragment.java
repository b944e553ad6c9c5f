/*
 * Drives the home step screen. It starts and binds the step-counting service, receives step counts
 * through a Handler, and redraws the scene, stage reward bubbles, luck coin bubbles, banners, task
 * center and ad tiles from presenter callbacks. Step counts go from the service listener into
 * stepHandler, which stores them in the static currentStep and hands them to updateWalkReward for
 * the scene layout and upload triggers. Presenter results arrive through the StepView, RewardView
 * and MainStepView callbacks, which scale rewards by the shared coefficient field before display.
 * Claims go through rewardGold, and onRewardGold then shows a dialog whose reward close claims
 * again under a doubled code.
 */
package com.seldadex.walking.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldadex.walking.R;
import com.seldadex.walking.app.AgreementUrls;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.di.FragmentComponent;
import com.seldadex.walking.callback.RewardView;
import com.seldadex.walking.callback.StepView;
import com.seldadex.walking.base.BaseFragment;
import com.seldadex.walking.common.scheme.SchemeDispatcher;
import com.seldadex.walking.common.scheme.config.SchemeConfig;
import com.seldadex.walking.step.lib.PreferencesHelper;
import com.seldadex.walking.step.lib.StepServiceHelper;
import com.seldadex.walking.step.lib.TodayStepService;
import com.seldadex.walking.step.notify.StepListener;
import com.seldadex.walking.ui.main.contract.MainStepView;
import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.bean.BallRewardBean;
import com.seldadex.walking.ui.main.bean.HomeBanner;
import com.seldadex.walking.ui.main.bean.HomeBannerBean;
import com.seldadex.walking.ui.main.bean.HomeTaskCenterBean;
import com.seldadex.walking.ui.main.bean.RewardGoldBean;
import com.seldadex.walking.ui.main.bean.TaskInfoBean;
import com.seldadex.walking.ui.main.bean.TuiABean;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;
import com.seldadex.walking.ui.main.bean.VideoLimitBean;
import com.seldadex.walking.ui.main.bean.WalkRewardBean;
import com.seldadex.walking.ui.main.presenter.StepNewPresenter;
import com.seldadex.walking.utils.ADUtils;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.CommonUtils;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.DialogUtil;
import com.seldadex.walking.utils.FileUtil;
import com.seldadex.walking.utils.ImageUtil;
import com.seldadex.walking.utils.MyLogFile;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.NumberUtils;
import com.seldadex.walking.utils.SPUtils;
import com.seldadex.walking.utils.TuiASdkManager;
import com.seldadex.walking.utils.UtilsLog;
import com.seldadex.walking.utils.animutils.AnimationsContainer;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.seldadex.walking.widget.NewBubbleView;
import com.seldadex.walking.widget.NewLuckBubbleView;
import com.seldadex.walking.widget.WithdrawHelpDialog;
import com.seldadex.walking.widget.bgabanner.BGABanner;
import com.seldadex.walking.widget.magicIndicator.MyScrollView;
import com.selbevia.midunovel.view.FoxCustomerTm;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepNewFragment extends BaseFragment<StepNewPresenter> implements StepView, RewardView, MainStepView {

    /**
     * Latest step count on screen. It is static, so every instance of this fragment shares it.
     * stepHandler and onServerWalkLoaded write it, and onWalkRewardLoaded reads it to redraw the
     * scene when stage data arrives after the steps.
     */
    public static int currentStep;
    @BindView(R.id.person1_iv)
    ImageView mPerson1Iv;
    @BindView(R.id.person_iv)
    ImageView mPersonIv;
    @BindView(R.id.line_zl)
    LinearLayout lineZl;
    @BindView(R.id.banner_bg_rl)
    FrameLayout mBannerBgRl;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.adbanner)
    BGABanner mHomeBanner;
    @BindView(R.id.lftop)
    NewLuckBubbleView mLuckBull_lt;
    @BindView(R.id.rttop)
    NewLuckBubbleView mLuckBull_rt;
    @BindView(R.id.coin1_tv)
    TextView mCoin1Tv;
    @BindView(R.id.iv_withdraw_help)
    ImageView mIvWithdrawHelp;
    @BindView(R.id.stage1_lv)
    NewBubbleView mStage1Lv;
    @BindView(R.id.stage2_lv)
    NewBubbleView mStage2Lv;
    @BindView(R.id.stage3_lv)
    NewBubbleView mStage3Lv;
    @BindView(R.id.stage4_lv)
    NewBubbleView mStage4Lv;
    @BindView(R.id.stage5_lv)
    NewBubbleView mStage5Lv;
    @BindView(R.id.home_bg_iv)
    ImageView mHomeBgIv;
    @BindView(R.id.step_num_tv)
    TextView mStepNumTv;
    @BindView(R.id.exchange_tv)
    TextView mExchangeTv;
    @BindView(R.id.exchange_ll)
    LinearLayout mExchangeLL;
    @BindView(R.id.scrollow)
    MyScrollView mScroll;
    @BindView(R.id.ll_bann)
    LinearLayout mHuoDongLL;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    /**
     * Bean from the second ad load. A tap on iv_red_bag opens its activity URL only once this bean
     * and secondAdTm are both set.
     */
    TuiABean redBagBean;
    /**
     * Grid adapter for the activity and ad tiles, created in initLayout. The three ad callbacks
     * and onBottomBannerLoaded feed it, so it must exist before any of them runs.
     */
    HomeActivityAdapter homeActivityAdapter;
    @BindView(R.id.recycler_ac)
    RecyclerView recyclerAc;
    @BindView(R.id.task_red_point)
    View task_red_point;
    @BindView(R.id.tv_task_num)
    TextView tv_task_num;
    @BindView(R.id.tv_task_duration)
    TextView tv_task_duration;
    @BindView(R.id.tv_task_coin_num)
    TextView tv_task_coin_num;
    /**
     * Loaded at the end of initView and started on the exchange row each time an exchange ball is
     * shown; the null check in onBallRewardLoaded covers calls made before it is loaded.
     */
    ScaleAnimation exchangeAnim;
    /**
     * Ball with code exchangeStep from a ball list, or null when none is offered. It is not reset
     * when a new list arrives, only when onRewardGold handles an exchange claim. While it is set,
     * the walking figure is hidden and walkAnim stays stopped.
     */
    BallRewardBean.DataBean.BallBean exchangeBall;
    /**
     * Handles from the three TuiASdkManager loads. The adapter listener reports each tile's clicks
     * and exposures to its handle, and onDestroyView destroys all three.
     */
    private FoxCustomerTm topAdTm;
    private FoxCustomerTm secondAdTm;
    private FoxCustomerTm thirdAdTm;
    /**
     * Frame animations built in initLayout. walkAnim plays on mPersonIv while no exchange ball is
     * pending; girlAnim plays on mPerson1Iv only for step counts from 1 to 19999.
     */
    private AnimationsContainer.FrameseAnim walkAnim;
    private AnimationsContainer.FrameseAnim girlAnim;
    private List<HomeBanner> bannerList;
    /**
     * Stage reward data from onWalkRewardLoaded. While it is null, updateWalkReward returns at
     * once, so no upload or scene change happens before the stage list arrives.
     */
    private WalkRewardBean.DataBean walkReward;
    private Typeface typeface;
    /**
     * Becomes true when onHiddenChanged reports the fragment shown. onResume considers a
     * coefficient reload only while it is true.
     */
    private boolean visibleFlag;
    /**
     * Set in initView, so the first onResume seen while visible skips the coefficient reload and
     * clears it; later resumes can reload.
     */
    private boolean resumeFlag;
    /**
     * Time of the last onStop in milliseconds. onResume reloads the coefficient only when more
     * than 5000 ms have passed since then.
     */
    private long stopTime;
    /**
     * Time of the last hide in milliseconds, compared against the same 5000 ms gap when the
     * fragment is shown again.
     */
    private long hiddenTime;
    /**
     * True from initView until the first show in onHiddenChanged, so that first show never
     * triggers a coefficient reload.
     */
    private boolean firstLoadFlag;
    /**
     * Multiplier applied to ball and stage rewards before display. It starts at 1.0 and only
     * setCoefficientAndRefresh replaces it. Example: 1.5 turns a stage reward of 100 into 150.
     */
    private double coefficient = 1.0;
    /**
     * Latest user data from onUserInfoLoaded. It is passed to every rewardGold call and, together
     * with taskInfo, is needed to open the withdraw help dialog.
     */
    private UserCtrInfoBean.DataBean userInfo;
    @BindView(R.id.line_tx)
    LinearLayout line_tx;
    /**
     * Set only when task info has isShow "1" and a non-empty list; it stays null otherwise.
     */
    private TaskInfoBean.DataBean taskInfo;
    /**
     * Set in onServiceConnected and null until the asynchronous bind completes, so every use of
     * the binder checks it first.
     */
    private TodayStepService.LocalBinder stepBinder;
    private TodayStepService stepService;

    /**
     * On connect, registers a StepListener that wraps both the local count (what 1) and the
     * server-checked count (what 2) in Messages with the count in arg1. All view updates then run
     * through stepHandler's looper instead of wherever the service calls back from.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            stepBinder = (TodayStepService.LocalBinder) service;
            stepService = stepBinder.getService();
            stepService.setNotifyCallback(new StepListener() {
                @Override
                public void onStepUpdate(int stepCount) {
                    UtilsLog.d("当前接收到stepCount数据，就是最新的步数");
                    UtilsLog.d("updateUi(int stepCount) : " + stepCount);
                    // Message.obtain takes a Message from the shared pool instead of allocating
                    // one per step.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.arg1 = stepCount;
                    stepHandler.sendMessage(msg);
                }

                @Override
                public void onStepRefresh(int stepCount) {
                    UtilsLog.d("这个是获取服务端的步数校验");
                    UtilsLog.d("updateUiServer(int stepCount) : " + stepCount);
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.arg1 = stepCount;
                    stepHandler.sendMessage(msg);
                }

                @Override
                public void onStepInfo(String message) {

                }
            });
        }

        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Handles both message kinds the same way: store the count, run the scene and upload logic,
     * then show it formatted by NumberUtils.num2thousand. While logged out, the display stays
     * unchanged.
     */
    @SuppressLint("HandlerLeak")
    private Handler stepHandler = new Handler() {
        public void handleMessage(Message msg) {
            // After onDestroyView the bound views are null, and the service may still report.
            if (!AndroidUtil.isLogin() || mStepNumTv == null) {
                return;
            }
            if (msg.what == 1) {
                currentStep = msg.arg1;
                UtilsLog.d("currStep = msg.arg1 : " + currentStep);
                showWalkDate(currentStep);
                mStepNumTv.setText(NumberUtils.num2thousand(String.valueOf(currentStep)));
            } else if (msg.what == 2) {
                currentStep = msg.arg1;
                UtilsLog.d("currStep = msg.arg1 : " + currentStep);
                showWalkDate(currentStep);
                mStepNumTv.setText(NumberUtils.num2thousand(String.valueOf(currentStep)));
            }
        }
    };
    /**
     * Last stored top and bottom banners. onTopBannerLoaded checks both to decide whether the
     * activity section is shown.
     */
    HomeBannerBean topBanner;
    HomeBannerBean bottomBanner;

    /**
     * Stores the optional ball under "ballbean". applyArguments reads it back during initView and
     * starts a claim for it.
     */
    public static StepNewFragment newInstance(BallRewardBean.DataBean.BallBean ballBean) {
        StepNewFragment fragment = new StepNewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ballbean", ballBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step_new;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.injectStepNewFragment(this);
    }

    /**
     * The steps run in order. The flags are set first, and EventBus registration immediately
     * delivers any sticky RefreshUIEvent. The service is then started and bound, and its
     * connection arrives later through serviceConnection. Finally initLayout creates the
     * animations and the adapter that later callbacks use.
     */
    @Override
    protected void initView() {

        firstLoadFlag = true;
        resumeFlag = true;
        EventBus.getDefault().register(this);
        applyArguments();
        // Starting the service before binding means it can keep counting outside the binding that
        // onDestroyView removes.
        StepServiceHelper.startStepService(getActivity());
        Intent intent = new Intent(getActivity(), TodayStepService.class);
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        initLayout();
        mPresenter.startTimer();

        // Both banner positions are requested as soon as the view exists, without waiting for a
        // pull to refresh.
        mPresenter.loadBanner("1");
        mPresenter.loadBottomBanner("2");
        exchangeAnim = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.rewad_coin_exchange);
    }

    /**
     * 加载上面的横幅广告
     */
    private void loadTopAd() {
        // The callback keeps the ad handle for click and exposure reporting and passes the bean to
        // the adapter's big tile.
        TuiASdkManager.getInstance().initTuiAAD(320303, (bean, ad) -> onTopAdLoaded(bean, ad));
    }

    private void onTopAdLoaded(TuiABean bean, FoxCustomerTm ad) {
        // 保存广告引用
        topAdTm = ad;
        // 更新UI
        homeActivityAdapter.setBigBean(bean);
    }


    /**
     * 加载第二个广告
     */
    private void loadSecondAd() {
        TuiASdkManager.getInstance().initTuiAAD(322376, (bean, ad) -> onSecondAdLoaded(bean, ad));
    }

    /**
     * The second ad feeds both the wallet tile and the red bag icon, so its bean is also kept in
     * redBagBean.
     */
    private void onSecondAdLoaded(TuiABean bean, FoxCustomerTm ad) {
        secondAdTm = ad;
        redBagBean = bean;
        homeActivityAdapter.setWalletBean(bean);
    }


    /**
     * 加载第3个广告
     */
    private void loadThirdAd() {
        TuiASdkManager.getInstance().initTuiAAD(322553, (bean, ad) -> onThirdAdLoaded(bean, ad));
    }

    private void onThirdAdLoaded(TuiABean bean, FoxCustomerTm ad) {
        thirdAdTm = ad;
        homeActivityAdapter.setNiuDanJiBean(bean);
    }

    /**
     * Runs during initView with the current coefficient, which is the 1.0 default unless
     * setCoefficientAndRefresh has already run. The ball's actual gold is set to its unscaled gold
     * amount. loadVideoLimit leads to onVideoLimitLoaded, which either shows the ad dialog or
     * claims directly.
     */
    private void applyArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            BallRewardBean.DataBean.BallBean ballBean = (BallRewardBean.DataBean.BallBean) bundle.getSerializable("ballbean");
            if (ballBean != null) {
                ballBean.setCoefficient(coefficient);
                ballBean.setActualGetGold(ballBean.getGoldAmount());
                mPresenter.loadVideoLimit(ballBean);
            }
        }
    }

    /**
     * Sizes the scene from the screen width so it keeps the background image's proportions. It
     * places the five stage bubbles and the left luck bubble at fixed fractions of the width, then
     * wires the bubble listeners, the refresh control and the ad grid.
     */
    private void initLayout() {
        if (Build.VERSION.SDK_INT >= 23) {//开启窗口硬件加速
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        girlAnim = AnimationsContainer.getInstance(R.array.girl_anim, 50).createAnim(mPerson1Iv);
        walkAnim = AnimationsContainer.getInstance(R.array.walk_anim, 50).createAnim(mPersonIv);
        typeface = Typeface.createFromAsset(getContext().getAssets(), "DIN-Medium.otf");
        int width = AndroidUtil.getScreenWidth();
        RelativeLayout.LayoutParams bgLp = (RelativeLayout.LayoutParams) mHomeBgIv.getLayoutParams();
        // Height follows a width-to-height ratio of 1125:1352. For width 1080: 1080 × 1352 / 1125
        // = 1297 px after integer division.
        bgLp.height = width * 1352 / 1125;
        mHomeBgIv.setLayoutParams(bgLp);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lineZl.getLayoutParams();
        // Places the stage row at 607/863 of the background height. For 1297 px: 1297 × 607 / 863
        // = 912 px.
        lp.topMargin = bgLp.height * 607 / 863;
        lineZl.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mStage1Lv.getLayoutParams();
        // Left margin is a fraction of the width, shifted left by 12dp. For width 1080: 0.1493 ×
        // 1080 truncates to 161 px before the shift.
        lp1.leftMargin = (int) (width * 0.1493) - DeviceUtils.dip2px(12);
        mStage1Lv.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mStage2Lv.getLayoutParams();
        lp2.leftMargin = (int) (width * 0.22666667F);
        mStage2Lv.setLayoutParams(lp2);
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) mStage3Lv.getLayoutParams();
        lp3.leftMargin = (int) (width * 0.4933) - DeviceUtils.dip2px(14);
        mStage3Lv.setLayoutParams(lp3);
        RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) mStage4Lv.getLayoutParams();
        lp4.rightMargin = (int) (width * 0.224) - DeviceUtils.dip2px(12);
        mStage4Lv.setLayoutParams(lp4);
        RelativeLayout.LayoutParams lp5 = (RelativeLayout.LayoutParams) mStage5Lv.getLayoutParams();
        lp5.rightMargin = (int) (width * 0.18) - DeviceUtils.dip2px(12);
        mStage5Lv.setLayoutParams(lp5);
        RelativeLayout.LayoutParams lplt = (RelativeLayout.LayoutParams) mLuckBull_lt.getLayoutParams();
        lplt.leftMargin = (int) (width * 0.37);
        mLuckBull_lt.setLayoutParams(lplt);

        // All seven bubbles report taps to this fragment, which handles them in onStageRewardClick
        // and onBallClicked.
        mStage1Lv.setIBullListener(this);
        mStage2Lv.setIBullListener(this);
        mStage3Lv.setIBullListener(this);
        mStage4Lv.setIBullListener(this);
        mStage5Lv.setIBullListener(this);
        mLuckBull_lt.setIBullListener(this);
        mLuckBull_rt.setIBullListener(this);
        // Load-more is off, and a pull down runs pullToRefresh through onRefresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> onRefresh(layout));

        // Two-column grid for the tiles. It is made unfocusable so it does not take focus from the
        // surrounding scroll view when its content loads.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerAc.setLayoutManager(manager);
        recyclerAc.setFocusable(false);
        recyclerAc.setFocusableInTouchMode(false);
        homeActivityAdapter = new HomeActivityAdapter(getActivity());
        recyclerAc.setAdapter(homeActivityAdapter);
        // Each tile's click is reported to its ad handle first, and then the bean's activity URL
        // is opened when one is present. Exposures are reported to the same handle.
        homeActivityAdapter.setListener(new HomeActivityAdapter.TuiaActivityListener() {
            @Override
            public void onBigClicked(TuiABean bigBean) {
                topAdTm.adClicked();
                if (bigBean != null && !TextUtils.isEmpty(bigBean.getActivityUrl())) {
                    SchemeDispatcher.dispatchScheme(getActivity(), bigBean.getActivityUrl());
                }
            }

            @Override
            public void onWalletClicked(TuiABean walletBean) {
                secondAdTm.adClicked();
                if (walletBean != null && !TextUtils.isEmpty(walletBean.getActivityUrl())) {
                    SchemeDispatcher.dispatchScheme(getActivity(), walletBean.getActivityUrl());
                }
            }

            @Override
            public void onNiuDanJiClicked(TuiABean niuDanJiBean) {
                thirdAdTm.adClicked();
                if (niuDanJiBean != null && !TextUtils.isEmpty(niuDanJiBean.getActivityUrl())) {
                    SchemeDispatcher.dispatchScheme(getActivity(), niuDanJiBean.getActivityUrl());
                }
            }

            @Override
            public void onBigExposed() {
                topAdTm.adExposed();
            }

            @Override
            public void onWalletExposed() {
                secondAdTm.adExposed();
            }

            @Override
            public void onNiuDanJiExposed() {
                thirdAdTm.adExposed();
            }
        });

    }

    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        pullToRefresh();
    }

    /**
     * Releases the three ad handles before the superclass tears the view down, then unbinds the
     * service. The service stays registered through startStepService, and stepBinder keeps its
     * last value.
     */
    @Override
    public void onDestroyView() {
        if (topAdTm != null) {
            topAdTm.destroy();
        }
        if (secondAdTm != null) {
            secondAdTm.destroy();
        }
        if (thirdAdTm != null) {
            thirdAdTm.destroy();
        }
        super.onDestroyView();
        // unbindService throws IllegalArgumentException when the connection is not bound. The
        // catch keeps that from ending the teardown.
        try {
            if (serviceConnection != null) {
                getActivity().unbindService(serviceConnection);
            }
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * Fills the task center row. It is synchronized and returns at once while the views are
     * unbound, as they are before binding and after onDestroyView.
     */
    public synchronized void updateTaskCenter(HomeTaskCenterBean.DataBean bean) {
        if (tv_task_num == null) {
            return;
        }
        // No data or no typeface yet: all three fields show "--" and the red point is hidden.
        if (typeface == null || bean == null) {
            task_red_point.setVisibility(View.GONE);
            tv_task_num.setTypeface(typeface);
            tv_task_duration.setTypeface(typeface);
            tv_task_coin_num.setTypeface(typeface);
            tv_task_num.setText("--");
            tv_task_duration.setText("--");
            tv_task_coin_num.setText("--");
            return;
        }
        tv_task_num.setTypeface(typeface);
        tv_task_duration.setTypeface(typeface);
        tv_task_coin_num.setTypeface(typeface);

        String surplusTaskNum = bean.getSurplusTaskNum();
        String time = bean.getTime();
        String gold = bean.getGold();

        // The red point appears only for a remaining-task count that is non-empty and not "0": "3"
        // shows it, while "0" or "" hides it.
        task_red_point.setVisibility(!TextUtils.isEmpty(surplusTaskNum) && !"0".equals(surplusTaskNum) ? View.VISIBLE : View.GONE);
        tv_task_num.setText(TextUtils.isEmpty(surplusTaskNum) ? "--" : surplusTaskNum);
        tv_task_duration.setText(TextUtils.isEmpty(time) ? "--" : time);
        tv_task_coin_num.setText(TextUtils.isEmpty(gold) ? "--" : gold);

    }

    /**
     * 展示步数
     */
    private void showWalkDate(int stepNum) {
        // Logs the count and hands it to updateWalkReward, which does the actual work.
        UtilsLog.d("showWalkDate(int stepNum) : " + stepNum);
        updateWalkReward(stepNum);
    }

    /**
     * Closes any running refresh after 10 ms and shows a retry toast.
     */
    @Override
    public void netError() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(10);
        }
        MyToaste.getInstance(getActivity()).toastShort("网络信号差，请刷新重试");
    }

    /**
     * MainActivity calls this when the tab is switched to this fragment.
     */
    public void refreshData() {
        // Same path as a pull down, including the repeat guard in pullToRefresh.
        pullToRefresh();
    }

    /**
     * 下拉刷新
     */
    public void pullToRefresh() {
        // Returns while the view or presenter is missing. A call that
        // CommonUtils.isFastOperate(1500) treats as a repeat only closes the spinner after 1000
        // ms. Otherwise it reloads the banners, task info, coefficient, user data, the ad config
        // when it is missing, and the task center.
        if (mRefreshLayout == null || mPresenter == null) {
            return;
        }
        if (CommonUtils.isFastOperate(1500)) {
            UtilsLog.d("pullToRefresh : isFastOperate");
            mRefreshLayout.finishRefresh(1000);
            return;
        }

        mPresenter.loadBanner("1");
        mPresenter.loadBottomBanner("2");
        mPresenter.loadTaskInfo();
        mPresenter.loadCoefficient(true);

        // Opens the one-shot window in which onServerWalkLoaded takes the server step count. The
        // next server response with data, while logged in, closes it again.
        AppApplication.acceptServerSteps = true;
        UtilsLog.d("pullToRefresh");
        mPresenter.loadUserCtrInfo();

        if (AppApplication.getInstance().getAdsConfig() == null) {
            mPresenter.loadAdsConfig();
        }

        refreshTaskCenter();
    }

    /**
     * Logged-out users get the placeholder row without any request.
     */
    public void refreshTaskCenter() {
        if (AndroidUtil.isLogin() && mPresenter != null) {
            mPresenter.loadTaskCenter();
        } else {
            updateTaskCenter(null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Stores the automatic doubling choice only once. The first call records whether the value is
     * "1" and marks it saved, and later calls return early, so later server values never change
     * it.
     */
    private void saveAutoFb(String automaticDoubling) {
        if (SPUtils.getAutoFbState(mActivity)) {
            return;
        }
        SPUtils.setAutoFbState(mActivity, true);
        SPUtils.setAutoFb(mActivity, TextUtils.equals("1", automaticDoubling));
    }


    /**
     * Tracks show and hide for page analytics and for the coefficient reload. On show, logged-out
     * users see 0 steps and no exchange row, and user data reloads either way.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()) {
            if (!AndroidUtil.isLogin()) {
                mStepNumTv.setText("0");
                mExchangeLL.setVisibility(View.GONE);
                mExchangeLL.setAnimation(null);
            } else {
                UtilsLog.d("onHiddenChanged");
            }
            mPresenter.loadUserCtrInfo();
            NiuDataUtils.pageViewStart("home_page", "home_page_view_page", "");
        } else {
            NiuDataUtils.pageViewEnd("home_page", "home_page_view_page", "");
        }
        // The coefficient reloads only when the fragment is shown again after more than 5000 ms
        // hidden. Hidden at t and shown at t + 3000 ms skips it; t + 6000 ms reloads.
        if (!hidden) {
            if (!firstLoadFlag) {
                if (System.currentTimeMillis() - hiddenTime > 5000) {
                    mPresenter.loadCoefficient(false);
                }
            }
            firstLoadFlag = false;
        } else {
            hiddenTime = System.currentTimeMillis();
        }
        visibleFlag = !hidden;
    }

    /**
     * The stop time feeds the 5000 ms check in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopTime = System.currentTimeMillis();
    }

    /**
     * Reloads user data on every resume. The coefficient reloads only while the fragment is shown,
     * never on the first such resume, and only when onStop was more than 5000 ms ago.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (visibleFlag) {
            if (!resumeFlag) {
                if (System.currentTimeMillis() - stopTime > 5000) {
                    mPresenter.loadCoefficient(false);
                }
            }
            resumeFlag = false;
        }
        mPresenter.loadUserCtrInfo();
    }

    /**
     * Turns a stage bubble's data into a ball with code stageReword, so onRewardGold treats the
     * result as a stage claim. Gold amount takes the scaled reward and actual gold the unscaled
     * one, both set in onWalkRewardLoaded, and the stage id becomes the position. When logged out
     * or given a null bean, it opens login instead.
     */
    @Override
    public void onStageRewardClick(WalkRewardBean.DataBean.WalkBean walkBean) {
        if (AndroidUtil.isLogin() && walkBean != null) {
            BallRewardBean.DataBean.BallBean ballBean = new BallRewardBean.DataBean.BallBean();
            ballBean.setCode("stageReword");
            ballBean.setCoefficient(walkBean.getCoefficient());
            ballBean.setActualGetGold(walkBean.getActualReward());
            ballBean.setGoldAmount(walkBean.getRewardAmount());
            ballBean.setPosition(walkBean.getId() + "");
            mPresenter.rewardGold(ballBean, userInfo);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick({R.id.exchange_tv, R.id.iv_eicon, R.id.iv_withdraw_help, R.id.queMonkey01, R.id.tixian_iv, R.id.task_container, R.id.toZhuanZhuan, R.id.iv_red_bag})
    public void onViewClicked(View view) {
        // Taps that DeviceUtils.isFastDoubleClick treats as a repeat are dropped before any case
        // runs.
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            // The exchange text and the exchange icon act alike. With an exchange ball pending
            // they check the video limit and record the click with its gold amount; otherwise
            // nothing happens. Logged-out users go to login.
            case R.id.exchange_tv:
                if (AndroidUtil.isLogin()) {
                    if (exchangeBall != null) {
                        mPresenter.loadVideoLimit(exchangeBall);
                        NiuDataUtils.step_exchange_click(String.valueOf(exchangeBall.getGoldAmount()));
                    }
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.iv_eicon:
                if (AndroidUtil.isLogin()) {
                    if (exchangeBall != null) {
                        mPresenter.loadVideoLimit(exchangeBall);
                        NiuDataUtils.step_exchange_click(String.valueOf(exchangeBall.getGoldAmount()));
                    }
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.queMonkey01:
                // homeMode 1 selects makeMoneyModeOneUrl, and any other value selects
                // makeMoneyUrl.
                SchemeDispatcher.dispatchScheme(getActivity(), AppApplication.homeMode == 1 ? AgreementUrls.makeMoneyModeOneUrl : AgreementUrls.makeMoneyUrl);
                NiuDataUtils.trickNewEarnMethod();
                break;
            case R.id.task_container:
            case R.id.toZhuanZhuan:
                if (mActivity instanceof MainActivity) {
                    // Asks MainActivity for its tab index and posts it with event code 7. This
                    // class's subscriber has no case for 7, so the change is left to other
                    // subscribers.
                    final String tabIndex = ((MainActivity) mActivity).getZhuanzhuanTabIndex() + "";
                    EventBus.getDefault().post(new RefreshUIEvent(7, tabIndex));
                    NiuDataUtils.trickToZhuanZhuanClick();
                }
                break;
            case R.id.tixian_iv:
                if (AndroidUtil.isWxLogin()) {
                    String withdrawUrl = AgreementUrls.withdrawUrl;
                    // Wraps the withdraw URL in the app's own jump scheme with isfullscreen=1 and
                    // hands it to SchemeDispatcher. The click is tracked whether or not the user
                    // is logged in with WeChat.
                    String scheme = SchemeConfig.scheme + "://" + SchemeConfig.host + "/jump?url=" + withdrawUrl + "&isfullscreen=1";
                    SchemeDispatcher.dispatchScheme(getActivity(), scheme);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                NiuDataUtils.trickHomeWithDrawClick();
                break;
            case R.id.iv_withdraw_help:
                if (AndroidUtil.isLogin()) {
                    // The dialog needs both user and task data; until both have loaded, a tap does
                    // nothing.
                    if (userInfo != null && taskInfo != null) {
                        NiuDataUtils.withdraw_click();
                        new WithdrawHelpDialog((MainActivity) mActivity, taskInfo, userInfo).show();
                    }
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_red_bag:
                NiuDataUtils.trickGrowRedPacketClick();

                // Needs the bean and the ad handle from the second ad load. Before they arrive, a
                // tap only records analytics.
                if (redBagBean != null && secondAdTm != null) {

                    secondAdTm.adClicked();

                    if (redBagBean != null && !TextUtils.isEmpty(redBagBean.getActivityUrl())) {
                        SchemeDispatcher.dispatchScheme(getActivity(), redBagBean.getActivityUrl());
                    }
                }

                break;
        }
    }

    /**
     * 更新步数奖励
     *
     * @param currStep 当前步数
     */
    private void updateWalkReward(final int currStep) {
        UtilsLog.d("walkReward(int stepNum) : " + currStep);
        // Without stage data, nothing is uploaded or redrawn.
        if (walkReward == null) {
            return;
        }
        // Every positive multiple of 100 forces an upload: 300 and 1200 do, 350 does not.
        if (currStep > 0 && currStep % 100 == 0) {
            UtilsLog.d("每100步上报一次 领取一次 在stepOkhttpPost回调中刷新兑换步数" + currStep);
            if (stepBinder != null) {
                stepBinder.uploadStepsNow();
            }
        }
        if (walkReward != null) {
            // A count that the presenter matches to a stage also forces an upload.
            WalkRewardBean.DataBean.WalkBean walkBean = mPresenter.findWalkById(walkReward, currStep);
            if (walkBean != null && stepBinder != null) {
                stepBinder.uploadStepsNow();
            }
        }
        // Six bands pick the background and the figure's place: up to 0, 1–999, 1000–6999,
        // 7000–12999, 13000–19999, and 20000 or more. The two outer bands stop the girl animation
        // and leave the figure's visibility and position as they were.
        int screenWidth = AndroidUtil.getScreenWidth();
        if (currStep <= 0) {
            girlAnim.stop();
            mHomeBgIv.setImageResource(R.drawable.step0_bg);
        } else if (currStep > 0 && currStep < 1000) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPerson1Iv.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.leftMargin = screenWidth * 146 / 717 - DeviceUtils.dip2px(20);
            // 970875 equals 1125 × 863, the two divisors from initLayout, so one integer
            // expression places the figure within the background. For width 1080: 1080 × 1352 ×
            // 420 / 970875 = 631 px, minus 30dp.
            lp.topMargin = AndroidUtil.getScreenWidth() * 1352 * 420 / 970875 - DeviceUtils.dip2px(30);
            mPerson1Iv.setLayoutParams(lp);
            mHomeBgIv.setImageResource(R.drawable.step0_bg);
            mPerson1Iv.setVisibility(View.VISIBLE);
            girlAnim.start();
        } else if (currStep >= 1000 && currStep < 7000) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPerson1Iv.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // 0.3453 of the width: for width 1080 this truncates to 372 px.
            lp.leftMargin = (int) (screenWidth * 0.3453);
            lp.topMargin = AndroidUtil.getScreenWidth() * 1352 * 502 / 970875 - DeviceUtils.dip2px(30);
            mPerson1Iv.setLayoutParams(lp);
            mHomeBgIv.setImageResource(R.drawable.step1_bg);
            mPerson1Iv.setVisibility(View.VISIBLE);
            girlAnim.start();
        } else if (currStep >= 7000 && currStep < 13000) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPerson1Iv.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Integer division. For width 1080: 1080 × 46 / 72 = 690 px, minus 20dp.
            lp.leftMargin = screenWidth * 46 / 72 - DeviceUtils.dip2px(20);
            lp.topMargin = AndroidUtil.getScreenWidth() * 1352 * 363 / 970875 - DeviceUtils.dip2px(30);
            mPerson1Iv.setLayoutParams(lp);
            mHomeBgIv.setImageResource(R.drawable.step2_bg);
            mPerson1Iv.setVisibility(View.VISIBLE);
            girlAnim.start();
        } else if (currStep >= 13000 && currStep < 20000) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPerson1Iv.getLayoutParams();
            // addRule never removes a rule, so ALIGN_PARENT_LEFT from an earlier band is removed
            // before this one is set.
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Measured from the right edge at 0.2027 of the width: for width 1080 this truncates
            // to 218 px.
            lp.rightMargin = (int) (screenWidth * 0.2027);
            lp.topMargin = AndroidUtil.getScreenWidth() * 1352 * 406 / 970875 - DeviceUtils.dip2px(30);
            mPerson1Iv.setLayoutParams(lp);
            mHomeBgIv.setImageResource(R.drawable.step3_bg);
            mPerson1Iv.setVisibility(View.VISIBLE);
            girlAnim.start();
        } else {
            mHomeBgIv.setImageResource(R.drawable.step4_bg);
            girlAnim.stop();
        }
    }

    @Override
    public void onServerWalkLoaded(WalkRewardBean.DataBean dataBean) {
        UtilsLog.d("getServerWalk(WalkRewardBean.DataBean bean) ：" + dataBean);
        // Null data means the request failed. The count falls back to the stored local step, and
        // the same value becomes the detect offset. Logged-out users see 0 and no exchange row,
        // and the scene is redrawn for the count.
        if (dataBean == null) {
            UtilsLog.d("没网络 请求失败 ：");
            currentStep = (int) PreferencesHelper.getCurrentStep(mContext);
            UtilsLog.d("currStep ：" + currentStep);
            PreferencesHelper.setDetectOffset(mContext, currentStep);
            if (!AndroidUtil.isLogin()) {
                mStepNumTv.setText("0");
                mExchangeLL.setVisibility(View.GONE);
                mExchangeLL.setAnimation(null);
            } else {
                mStepNumTv.setText(NumberUtils.num2thousand(String.valueOf(currentStep)));
            }
            showWalkDate(currentStep);
            return;
        }
        // Logged-out users with data only have MainActivity switched to logged-out state; steps
        // stay as they are.
        if (!AndroidUtil.isLogin()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setAccountState(false);
            }
            return;
        }
        // Only the first server response after acceptServerSteps is set may overwrite the step count.
        // pullToRefresh sets the flag, and it is cleared here, so later responses leave the local
        // count and the service offset as they are.
        if (AppApplication.acceptServerSteps) {
            MyLogFile.saveLogInfoToFile("获取服务端步数；userSteps" + dataBean.userSteps + " offset=" + dataBean.offset);
            currentStep = dataBean.userSteps;
            PreferencesHelper.setDetectOffset(mContext, currentStep);
            AppApplication.acceptServerSteps = false;
            // Hands both the server count and offset to the service; this is skipped while the
            // bind has not finished.
            if (stepBinder != null) {
                stepBinder.updateStepAndOffset(currentStep, dataBean.offset);
            }
            mStepNumTv.setText(NumberUtils.num2thousand(String.valueOf(currentStep)));
            showWalkDate(currentStep);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(RefreshUIEvent event) {
        // Sticky subscription: registering in initView immediately delivers the last sticky
        // RefreshUIEvent, and later posts arrive on the main thread. Codes not listed fall through
        // with no effect.
        if (event == null) {
            return;
        }
        int eventCode = event.getCode();
        switch (eventCode) {
            case 0:
                refreshTaskCenter();
                mPresenter.loadTaskInfo();
                mPresenter.loadCoefficient(false);
                break;
            case 11:
                // Code 11 carries an Integer. 0 hides the withdraw row but keeps its space; any
                // other value shows it and reloads user data.
                if (((int) event.getObject()) == 0) {
                    line_tx.setVisibility(View.INVISIBLE);
                } else {
                    line_tx.setVisibility(View.VISIBLE);
                    mPresenter.loadUserCtrInfo();
                }
                break;
            case 13:
                mPresenter.loadTaskInfo();
                break;
            case 5:
                // Code 5 carries a ball to claim, prepared the same way as in applyArguments.
                BallRewardBean.DataBean.BallBean ballBean = (BallRewardBean.DataBean.BallBean) event.getObject();
                if (ballBean != null) {
                    ballBean.setCoefficient(coefficient);
                    ballBean.setActualGetGold(ballBean.getGoldAmount());
                    mPresenter.loadVideoLimit(ballBean);
                }
                break;
            case 12:
                UtilsLog.d("EVENT_FIRST_REFRESH_STEP：新版刷新");

                mPresenter.loadCoefficient(false);
                break;
            case 8:
                // 粘性事件只处理一次
                EventBus.getDefault().removeStickyEvent(event);
                pullToRefresh();
                break;
            case 9:
                // Code 9 loads all three ad tiles plus task info. The adapter from initLayout
                // receives the ad results.
                loadTopAd();
                loadSecondAd();
                loadThirdAd();
                mPresenter.loadTaskInfo();

                break;
            case 2:
                // autoRefresh starts the pull animation and triggers the refresh listener, which
                // runs pullToRefresh.
                mRefreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * 获取步数奖励回调
     */
    @Override
    public void onWalkRewardLoaded(WalkRewardBean.DataBean data) {
        // An empty or null list keeps the previous stage data and bubbles.
        if (data.rewordsList == null || data.rewordsList.size() <= 0) {
            return;
        }
        walkReward = data;
        List<WalkRewardBean.DataBean.WalkBean> list = data.rewordsList;
        // Each stage keeps its server amount as the actual reward, and its reward amount becomes
        // the truncated product. With coefficient 1.5 and amount 75, the actual reward is 75 and
        // the reward amount is (int) 112.5 = 112. The first five entries fill the five bubbles in
        // order, and any further entries are scaled but not shown.
        for (int i = 0; i < list.size(); i++) {
            WalkRewardBean.DataBean.WalkBean walkBean = list.get(i);
            if (walkBean != null) {
                walkBean.setCoefficient(coefficient);
                walkBean.setActualReward(walkBean.getRewardAmount());
                walkBean.setRewardAmount((int) (walkBean.getRewardAmount() * coefficient));
            }
            if (i == 0) {
                mStage1Lv.setData(walkBean);
            }
            if (i == 1) {
                mStage2Lv.setData(walkBean);
            }
            if (i == 2) {
                mStage3Lv.setData(walkBean);
            }
            if (i == 3) {
                mStage4Lv.setData(walkBean);
            }
            if (i == 4) {
                mStage5Lv.setData(walkBean);
            }
        }
        // Saves the one-time doubling choice, then redraws the scene for the current count now
        // that stage data exists.
        saveAutoFb(walkReward.automaticDoubling);
        updateWalkReward(currentStep);
    }

    /**
     * 获取3个圆圈的气泡
     */
    @Override
    public void onBallRewardLoaded(BallRewardBean.DataBean dataBean) {
        // Returns while the view is unbound. Otherwise it closes the refresh and resets both luck
        // bubbles with null before refilling them.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishRefresh(1000);
        mLuckBull_lt.setDataCheckToShow(null);
        mLuckBull_rt.setDataCheckToShow(null);

        if (dataBean.drumCoinList == null || dataBean.drumCoinList.size() <= 0) {
            return;
        }
        // Each ball gets the coefficient and keeps its unscaled gold as actual gold before any
        // scaling. A null entry ends the whole method, skipping the walkAnim update below.
        for (int i = 0; i < dataBean.drumCoinList.size(); i++) {
            BallRewardBean.DataBean.BallBean bean = dataBean.drumCoinList.get(i);
            if (bean == null) {
                return;
            }
            bean.setCoefficient(coefficient);
            bean.setActualGetGold(bean.getGoldAmount());
            // When logged in, balls are placed by code: randomShowNum1 to the left bubble,
            // randomShowNum2 to the right, and exchangeStep to the exchange row with the walking
            // figure hidden. Other codes are skipped.
            if (AndroidUtil.isLogin()) {
                if (TextUtils.equals("randomShowNum1", bean.getCode())) {
                    applyCoefficient(bean);
                    mLuckBull_lt.setDataCheckToShow(bean);
                    NiuDataUtils.trickCoinShow("1", bean.getGoldAmount() + "");
                } else if (TextUtils.equals("randomShowNum2", bean.getCode())) {
                    applyCoefficient(bean);
                    mLuckBull_rt.setDataCheckToShow(bean);
                    NiuDataUtils.trickCoinShow("2", bean.getGoldAmount() + "");
                } else if (TextUtils.equals("exchangeStep", bean.getCode())) {
                    NiuDataUtils.trickCoinShow("4", bean.getGoldAmount() + "");
                    exchangeBall = bean;
                    mExchangeTv.setText("兑换金币");
                    mExchangeLL.setVisibility(View.VISIBLE);
                    if (exchangeAnim != null) {
                        mExchangeLL.startAnimation(exchangeAnim);
                    }
                    mPersonIv.setVisibility(View.GONE);
                }
            } else {
                // When logged out, balls fill the left bubble, then the right, in list order and
                // without scaling; further balls are dropped.
                if (mLuckBull_lt.getBullBean() == null) {
                    mLuckBull_lt.setDataCheckToShow(bean);
                } else if (mLuckBull_rt.getBullBean() == null) {
                    mLuckBull_rt.setDataCheckToShow(bean);
                }
            }

        }
        // exchangeBall may come from an earlier load, because it is cleared only in onRewardGold.
        // The walking animation therefore stays stopped while any exchange offer is pending.
        if (exchangeBall != null) {
            walkAnim.stop();
        } else {
            walkAnim.start();
        }
    }

    private void applyCoefficient(BallRewardBean.DataBean.BallBean bean) {
        // Truncates and keeps at least 1. Coefficient 1.2 with 10 gives 12; coefficient 0.5 with 1
        // gives 0, raised to 1.
        int rewardAmount = (int) (coefficient * bean.getGoldAmount());
        if (rewardAmount < 1) {
            bean.setGoldAmount(1);
        } else {
            bean.setGoldAmount(rewardAmount);
        }
    }

    /**
     * 获取3个圆圈的气泡点击
     */
    @Override
    public void onBallClicked(BallRewardBean.DataBean.BallBean ballBean, int currStep) {
        // Taps that AndroidUtil.isFastDoubleClick(1000) treats as a repeat are dropped, and
        // logged-out users go to login.
        if (AndroidUtil.isFastDoubleClick(1000)) {
            return;
        }
        if (!AndroidUtil.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // exchangeStep balls are not claimed here; their claim goes through the exchange row and
        // the video limit check.
        if (!TextUtils.equals("exchangeStep", ballBean.getCode())) {
            mPresenter.rewardGold(ballBean, userInfo);
        }
    }

    @Override
    public void onVideoLimitLoaded(VideoLimitBean.LimitBean limitBean, BallRewardBean.DataBean.BallBean ballBean) {
        // An isLimit of 1 routes the claim through the rate ad dialog, which gets
        // refreshStepService as its callback. Any other value, or no limit data, claims at once.
        if (limitBean != null && limitBean.getIsLimit() == 1) {
            String codeId = ADUtils.getCodeId("17");
            DialogUtil.walkRateAdDialog(0, "17", ADUtils.getAdSource("17"), codeId, getActivity(), mPresenter,
                    ballBean, coefficient, userInfo, () -> refreshStepService());
        } else {
            mPresenter.rewardGold(ballBean, userInfo);
        }
    }

    /**
     * Notifies the service of a coin exchange when the binding exists.
     */
    private void refreshStepService() {
        if (stepBinder != null) {
            stepBinder.exchangeCoin();
        }
    }

    /**
     * Reacts to a successful claim: it reloads user data, picks the dialog's ad setup from the
     * ball code, and shows the reward dialog. Exchange and stage claims use codeType 3 and 4,
     * reload balls or stages, and pick an ad slot only when doubling is "1". Doubled codes set
     * isDouble with ad source 0. Any other code reloads the balls and uses codeType 1.
     */
    @Override
    public void onRewardGold(RewardGoldBean bean, BallRewardBean.DataBean.BallBean ballBean) {
        mPresenter.loadUserCtrInfo();
        int adSource;
        boolean isDouble = false;
        String codeSlotId = "";
        String codeType = "1";
        if (TextUtils.equals("exchangeStep", ballBean.getCode())) {
            ADUtils.adSource = "步数兑换";
            // Brings the walking figure back in place of the exchange row and restarts its
            // animation.
            if (exchangeBall != null) {
                exchangeBall = null;
                mExchangeLL.setVisibility(View.GONE);
                mExchangeLL.setAnimation(null);
                mPersonIv.setVisibility(View.VISIBLE);
                walkAnim.start();
            }
            adSource = 0;
            codeType = "3";
            // An ad slot and source are chosen only when the server marks the reward as doubleable
            // with "1". Otherwise codeSlotId stays empty and adSource stays 0.
            if (TextUtils.equals("1", bean.data.getDoubleReword())) {
                codeSlotId = ADUtils.getCodeId("17");
                adSource = ADUtils.getAdSource("17");
            }
            mPresenter.loadBallReward();
            if (stepBinder != null) {
                stepBinder.exchangeCoin();
            }
        } else if (TextUtils.equals("stageReword", ballBean.getCode())) {
            ADUtils.adSource = "阶段奖励";
            adSource = 0;
            codeType = "4";
            if (TextUtils.equals("1", bean.data.getDoubleReword())) {
                codeSlotId = ADUtils.getCodeId("43");
                adSource = ADUtils.getAdSource("43");
            }
            UtilsLog.d("getRewardGoldSuccess");
            mPresenter.loadWalkRewards(false);
        } else if (TextUtils.equals("doubleRewordStage", ballBean.getCode()) || TextUtils.equals("doubleRewordShow1", ballBean.getCode())
                || TextUtils.equals("doubleRewordShow2", ballBean.getCode()) || TextUtils.equals("doubleRewordHide", ballBean.getCode())) {
            ADUtils.adSource = "幸运金币翻倍奖励";
            if (TextUtils.equals("doubleRewordStage", ballBean.getCode())) {
                ADUtils.adSource = "阶段翻倍奖励";
            }
            adSource = 0;
            isDouble = true;
        } else {
            adSource = 0;
            ADUtils.adSource = "幸运金币";
            mPresenter.loadBallReward();
            if (TextUtils.equals("1", bean.data.getDoubleReword())) {
                codeSlotId = ADUtils.getCodeId("2");
                adSource = ADUtils.getAdSource("2");
            }
        }
        // The dialog gets the received and gold amounts. Its rewardClose callback claims again
        // after switching to the doubled code.
        DialogUtil.walkBullAdDialog("from_step_fragment", getActivity(), ballBean.getPosition(), 0, codeType,
                adSource, bean.data.getReceiveAmount(), bean.data.getGoldAmount(), isDouble, codeSlotId,
                new DialogUtil.DialogCloseListener() {
                    @Override
                    public void rewardClose() {
                        // The doubled code sends the second result through the isDouble branch
                        // above, so the dialog shows as a doubled reward.
                        if (TextUtils.equals("randomShowNum1", ballBean.getCode())) {
                            ballBean.setCode("doubleRewordShow1");
                        } else if (TextUtils.equals("randomShowNum2", ballBean.getCode())) {
                            ballBean.setCode("doubleRewordShow2");
                        } else if (TextUtils.equals("randomHideNum", ballBean.getCode())) {
                            ballBean.setCode("doubleRewordHide");
                        } else if (TextUtils.equals("stageReword", ballBean.getCode())) {
                            ballBean.setCode("doubleRewordStage");
                        }
                        mPresenter.rewardGold(ballBean, userInfo);
                    }

                    @Override
                    public void dialogClose() {
                    }
                });
    }

    /**
     * 获取用户信息
     */
    @Override
    public void onUserInfoLoaded(UserCtrInfoBean userCtrInfoBean) {
        // Empty responses keep the last user data and the shown gold.
        if (userCtrInfoBean == null || userCtrInfoBean.getData() == null) {
            return;
        }
        // Stores the data for later claims and shows gold formatted by num2TenThousant.
        userInfo = userCtrInfoBean.getData();
        mCoin1Tv.setText(NumberUtils.num2TenThousant(userInfo.getGold()));
    }

    @Override
    public void showZeroCoin() {
        mCoin1Tv.setText("0");
    }

    /**
     * 顶部横幅广告
     */
    @Override
    public void onTopBannerLoaded(HomeBannerBean bannerBean) {
        // Ignores the argument and reads the object stored under "banner". Reflection errors are
        // only printed, and savedBanner then stays the fresh empty bean.
        HomeBannerBean savedBanner = new HomeBannerBean();
        try {
            savedBanner = ((HomeBannerBean) FileUtil.getObjectData(mView.getContext(), "banner"));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        // A missing stored object shows a retry toast and leaves the refresh running.
        if (savedBanner == null) {
            MyToaste.getInstance(getActivity()).toastShort("网络信号差，请刷新重试");
            return;
        }
        mRefreshLayout.finishRefresh(1000);
        topBanner = savedBanner;
        if (savedBanner != null && savedBanner.data != null && savedBanner.data.size() > 0) {
            mBannerBgRl.setVisibility(View.VISIBLE);
            bannerList = savedBanner.data;
            setupBanner(bannerList);

        } else {
            mBannerBgRl.setVisibility(View.GONE);
        }
        // The activity section is shown when the top banner or the stored bottom banner has at
        // least one entry, and hidden otherwise.
        if (topBanner == null && bottomBanner != null) {
            if (bottomBanner.data != null && bottomBanner.data.size() > 0) {
                mHuoDongLL.setVisibility(View.VISIBLE);
            } else {
                mHuoDongLL.setVisibility(View.GONE);
            }
        } else if (topBanner != null && bottomBanner == null) {
            if (topBanner.data != null && topBanner.data.size() > 0) {
                mHuoDongLL.setVisibility(View.VISIBLE);
            } else {
                mHuoDongLL.setVisibility(View.GONE);
            }
        } else if (topBanner != null && bottomBanner != null) {
            if (topBanner.data != null && topBanner.data.size() > 0) {
                mHuoDongLL.setVisibility(View.VISIBLE);
            } else if (bottomBanner.data != null && bottomBanner.data.size() > 0) {
                mHuoDongLL.setVisibility(View.VISIBLE);
            } else {
                mHuoDongLL.setVisibility(View.GONE);
            }
        } else if (topBanner == null && bottomBanner == null) {
            mHuoDongLL.setVisibility(View.GONE);
        }

    }

    /**
     * 底部横幅广告
     */
    @Override
    public void onBottomBannerLoaded(HomeBannerBean bannerBean) {
        // Reads the object stored under "banner_bottom" the same way. The activity section's
        // visibility is recomputed only when the top banner arrives.
        HomeBannerBean savedBanner = new HomeBannerBean();
        try {
            savedBanner = ((HomeBannerBean) FileUtil.getObjectData(mView.getContext(), "banner_bottom"));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        if (savedBanner == null) {
            MyToaste.getInstance(getActivity()).toastShort("网络信号差，请刷新重试");
            return;
        }
        bottomBanner = savedBanner;
        homeActivityAdapter.setBanner(savedBanner);
    }


    /**
     * 浮窗的广告  横幅底部的图标
     */
    @Override
    public void onFloatBannerLoaded(HomeBannerBean homeBannerBean) {

        // Reads the object stored under "home_float" the same way. Its first image goes to
        // ivActivity, which is shown only while the withdraw help icon is not; onTaskInfoLoaded
        // hides ivActivity when the help icon appears.
        HomeBannerBean savedBanner = new HomeBannerBean();
        try {
            savedBanner = ((HomeBannerBean) FileUtil.getObjectData(mView.getContext(), "home_float"));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        if (savedBanner == null) {
            MyToaste.getInstance(getActivity()).toastShort("网络信号差，请刷新重试");
            return;
        }
        HomeBannerBean banner = savedBanner;
        if (savedBanner != null && savedBanner.data != null && savedBanner.data.size() > 0) {
            ImageUtil.display(savedBanner.data.get(0).imageUrl, ivActivity, R.drawable.icon_taobao_activity);
            ivActivity.setVisibility(mIvWithdrawHelp.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            ivActivity.setVisibility(View.GONE);
        }
        // A click opens the first entry's forward URL when it is non-empty, and tracks the
        // floating window click.
        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(banner.data.get(0).forwardUrl)) {
                    NiuDataUtils.trickFloatingWindowClick();
                    SchemeDispatcher.dispatchScheme(mContext, banner.data.get(0).forwardUrl);
                }
            }
        });
    }

    /**
     * 设置横幅图片
     */
    private void setupBanner(final List<HomeBanner> list) {
        // Each banner's image URL is shown with rounded corners.
        mHomeBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                displayItem(banner, (ImageView) itemView, (String) model, position);
            }

            public void displayItem(BGABanner banner, ImageView itemView, String model, int position) {
                ImageUtil.displayRoundedCorner(model, itemView);
            }
        });
        mHomeBanner.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // The URL list and the click lookup use the same list, so a click at position n opens
        // entry n. Analytics record n + 1, the title and the URL.
        List<String> imgUrlList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imgUrlList.add(list.get(i).imageUrl);
        }
        mHomeBanner.setData(imgUrlList, null);
        mHomeBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                SchemeDispatcher.dispatchScheme(getActivity(), list.get(position).forwardUrl);
                NiuDataUtils.new_banner_click(position + 1, list.get(position).title, list.get(position).forwardUrl);
            }
        });

    }


    @Override
    protected void LazyLoading() {

    }

    /**
     * Ignored once the activity is finishing or when data is null.
     */
    public void onTaskInfoLoaded(TaskInfoBean.DataBean data) {
        if (mActivity == null || mActivity.isFinishing() || data == null) {
            return;
        }
        // When isShow is "1" and the list is non-empty, the help icon replaces ivActivity and
        // taskInfo is kept. Otherwise the float banner with argument "5" is requested for that
        // spot.
        if ("1".equals(data.getIsShow()) && data.getList() != null && data.getList().size() > 0) {
            taskInfo = data;
            mIvWithdrawHelp.setVisibility(View.VISIBLE);
            ivActivity.setVisibility(View.GONE);
        } else {
            mPresenter.loadFloatBanner("5");
            mIvWithdrawHelp.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the help icon and requests the float banner so ivActivity can take its place.
     */
    public void hideWithdrawHelp() {
        mIvWithdrawHelp.setVisibility(View.GONE);
        mPresenter.loadFloatBanner("5");
    }


    /**
     * Stores the multiplier before the reloads so that onBallRewardLoaded and onWalkRewardLoaded
     * scale by the new value; isToast is passed on to loadWalkRewards.
     */
    public void setCoefficientAndRefresh(double coefficient, boolean isToast) {
        this.coefficient = coefficient;
        mPresenter.loadBallReward();
        mPresenter.loadWalkRewards(isToast);
    }

    /**
     * Unregisters from EventBus, matching the registration in initView, and stops and drops the
     * walking animation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (walkAnim != null) {
            walkAnim.stop();
            walkAnim = null;
        }
    }
}
