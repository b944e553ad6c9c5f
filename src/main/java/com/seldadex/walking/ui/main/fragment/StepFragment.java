/*
 * Drives the home step screen. It starts and binds the step counting service, receives step counts
 * through a Handler, and turns each count into progress ring values, stage text and the state of
 * the reward-claim button, using the stage list the presenter loads. Presenter results such as
 * banners, bubbles, user gold, task center data and reward outcomes arrive through the overridden
 * callbacks and update views, while taps on bubbles and the claim button go back to StepPresenter.
 * Shared fields such as coefficient, walkReward, currentStep, userInfo and stepBinder connect
 * these paths. Refreshes come from pull-to-refresh, tab visibility changes, resume and
 * RefreshUIEvent codes on the EventBus, and initView must run before any of them because it binds
 * the service, registers for events and builds the adapter.
 */
package com.seldadex.walking.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.seldadex.walking.listener.StepView;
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
import com.seldadex.walking.ui.main.presenter.StepPresenter;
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
import com.seldadex.walking.utils.prefs.NoClearSPHelper;
import com.seldadex.walking.widget.bgabanner.BGABanner;
import com.seldadex.walking.widget.circleprogress.CircleProgress;
import com.seldadex.walking.widget.circleprogress.RoateCircleProgress;
import com.seldadex.walking.widget.magicIndicator.LuckBubbleView;
import com.seldadex.walking.widget.magicIndicator.MyScrollView;
import com.selbevia.midunovel.view.FoxCustomerTm;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The four LuckBubbleView bubbles report taps to this fragment through onBallClick, because
 * initTypefaceAndAnims passes this instance to each bubble as its listener.
 */
public class StepFragment extends BaseFragment<StepPresenter> implements StepView, MainStepView {


    /**
     * Static, so the last known step count is shared by every instance of this fragment. The step
     * Handler, onServerWalkLoaded and the offline fallback all write it, and the claim button
     * reads it when it builds the stage reward request.
     */
    public static int currentStep = 0;
    @Inject
    NoClearSPHelper spHelper;
    @BindView(R.id.frame_top)
    FrameLayout frameTop;
    @BindView(R.id.llt_withdraw_help)
    LinearLayout lltWithdrawHelp;
    @BindView(R.id.arcprogress)
    CircleProgress mArcProgressBar;
    @BindView(R.id.head_circle)
    View mHeadCircle;
    @BindView(R.id.roatArcProgress)
    RoateCircleProgress mRoatArcProgress;
    @BindView(R.id.ll_reward_coin)
    FrameLayout mLlRewardCoin;
    @BindView(R.id.iv_circle_anim)
    ImageView mIvCircle;
    @BindView(R.id.iv_circle_animl_ful)
    ImageView mIvCircleFull;
    @BindView(R.id.iv_reward_coin_anim)
    TextView mIvRewardCoin;
    @BindView(R.id.llt_seed_red_bag)
    LinearLayout lltSeedRedBag;
    @BindView(R.id.llt_activity)
    LinearLayout lltActivity;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.stepStage)
    TextView mStepStage;
    @BindView(R.id.coin1_tv)
    TextView mCoin1Tv;
    @BindView(R.id.coin2_tv)
    TextView mCoin2Tv;
    @BindView(R.id.line_tx)
    LinearLayout line_tx;
    @BindView(R.id.banner_bg_rl)
    FrameLayout mBannerBgRl;
    @BindView(R.id.adbanner)
    BGABanner mHomeBanner;
    @BindView(R.id.recycler_ac)
    RecyclerView recyclerAc;
    private Typeface mediumTypeface;
    private Typeface regularTypeface;
    private AnimationDrawable frameDrawable;
    private AnimationsContainer.FrameseAnim fullCircleAnim;
    private AnimationsContainer.FrameseAnim styleCircleAnim;
    /**
     * Default stage name and amount used by the claim button until handleWalkReward replaces them
     * from the stage list.
     */
    private String stageName = "阶段一";
    private int stageRewardAmount = 0;
    private ScaleAnimation rewardCoinAnim;
    /**
     * Stays null until onWalkRewardLoaded gets a non-empty stage list; handleWalkReward does
     * nothing while it is null.
     */
    private WalkRewardBean.DataBean walkReward;
    /**
     * Null until onServiceConnected runs, which happens some time after bindService returns, so
     * every use checks it for null first.
     */
    private TodayStepService.LocalBinder stepBinder;
    private HomeActivityAdapter activityAdapter;

    private FoxCustomerTm topAdCustomer;
    private FoxCustomerTm middleAdCustomer;
    private FoxCustomerTm bottomAdCustomer;
    /**
     * Set by the middle ad callback and read by the seed red bag click, which only acts when both
     * this and middleAdCustomer are set.
     */
    private TuiABean redBagAd;
    /**
     * Multiplier applied to bubble and stage gold amounts. It starts at 1.0 and only
     * updateCoefficient changes it.
     */
    private double coefficient = 1.0;
    /**
     * True from initView until the first onHiddenChanged(false), so that first reveal does not
     * reload the coefficient.
     */
    private boolean firstLoad;
    /**
     * Time the fragment was last hidden; onHiddenChanged compares it with the current time when
     * the fragment is shown again.
     */
    private long lastHiddenTime;
    /**
     * Only onHiddenChanged writes this, so it stays false until the first hide or show change and
     * onResume skips its coefficient check until then.
     */
    private boolean isVisibleToUser;
    /**
     * Time of the last onStop; onResume reloads the coefficient only when more than 5000 ms have
     * passed since then.
     */
    private long lastStopTime;
    /**
     * Set in initView so the first onResume after creation skips the coefficient reload; onResume
     * clears it the first time it runs while visible.
     */
    private boolean skipResumeRefresh;
    /**
     * Keeps the service binder and installs a StepListener on the service. Both step callbacks
     * only post a Message, so the view work runs on the Handler's thread and not on the thread the
     * service calls back on.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            stepBinder = (TodayStepService.LocalBinder) service;

            stepBinder.getService().setNotifyCallback(new StepListener() {

                @Override
                public void onStepUpdate(int stepCount) {  // 通知服务中的步数变化
                    UtilsLog.d("当前接收到stepCount数据，就是最新的步数");
                    UtilsLog.d("updateUi(int stepCount) : " + stepCount);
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
                public void onStepInfo(String msg) {

                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, and
     * handleMessage runs every step update there.
     */
    @SuppressLint("HandlerLeak")
    private Handler stepHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!AndroidUtil.isLogin()) {
                return;
            }
            // what 1 is a live step change and sets the bar at once. what 2 is a server check and
            // animates the bar to the value. Both are dropped while logged out.
            if (msg.what == 1) {
                if (mArcProgressBar != null) {
                    currentStep = msg.arg1;
                    UtilsLog.d("currStep = msg.arg1 : " + currentStep);
                    showWalkDate(currentStep);
                    mArcProgressBar.setValue(currentStep, true);
                }
            } else if (msg.what == 2) {
                if (mArcProgressBar != null) {
                    currentStep = msg.arg1;
                    UtilsLog.d("currStep = msg.arg1 : " + currentStep);
                    showWalkDate(currentStep);
                    mArcProgressBar.setValue(currentStep, false);
                }
            }
        }
    };
    /**
     * Filled by onUserInfoLoaded and passed along with every reward request; it can still be null
     * if a claim happens before user info has loaded.
     */
    private UserCtrInfoBean.DataBean userInfo;

    /**
     * Stores an optional bubble in the arguments under "ballbean"; applyStepBallBean reads it back
     * when initView runs.
     */
    public static StepFragment newInstance(BallRewardBean.DataBean.BallBean ballbean) {
        StepFragment fragment = new StepFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ballbean", ballbean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step;
    }

    @Override
    protected void LazyLoading() {

    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.injectStepFragment(this);
    }

    @Override
    public void netError() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(10);
        }
        MyToaste.getInstance(getActivity()).toastShort("网络信号差，请刷新重试");
    }

    @Override
    protected void initView() {
        firstLoad = true;
        skipResumeRefresh = true;
        EventBus.getDefault().register(this);
        // Runs while coefficient is still 1.0, so the bubble's actual gold equals its gold amount.
        applyStepBallBean();
        //启动计步service
        StepServiceHelper.startStepService(getActivity());
        // BIND_AUTO_CREATE creates the service if it is not running. The binder arrives later in
        // onServiceConnected, not during this call.
        Intent intent = new Intent(getActivity(), TodayStepService.class);
        mActivity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);


        initTypefaceAndAnims();
        mPresenter.startBallTimer();


        // Waits for the first layout so getTop returns a real position for MainActivity, then
        // removes itself so it reports only once.
        mLlRewardCoin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int top = mLlRewardCoin.getTop();
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setReceiveGoldGuideTop(top);
                }
                mLlRewardCoin.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        //顶部栏高度
        int topHeight = DeviceUtils.measureHeight(frameTop);
        //左上角气泡高度
        int leftTopHeight = DeviceUtils.measureHeight(mLuckBullLt);
        //右上角气泡高度
        int rightTopHeight = DeviceUtils.measureHeight(mLuckBullRt);
        //左下角气泡高度
        int leftBottomHeight = DeviceUtils.measureHeight(mLuckBullLb);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setThreeGoldLeftTopMargins(topHeight + leftTopHeight / 3 + DeviceUtils.dip2px(38f), DeviceUtils.dip2px(38f));
            ((MainActivity) getActivity()).setThreeGoldRightTopMargins(topHeight + rightTopHeight / 3 + DeviceUtils.dip2px(18f), DeviceUtils.dip2px(20f));

            ((MainActivity) getActivity()).setThreeGoldLeftBottomMargins(topHeight - leftBottomHeight / 3 + DeviceUtils.dip2px(208f), DeviceUtils.dip2px(20f));
        }


        // The codes "1" and "2" are passed to the presenter as they stand; the results come back
        // through onTopBannerLoaded and onBottomBannerLoaded.
        mPresenter.loadBanner("1");

        mPresenter.loadBottomBanner("2");
    }

    /**
     * Requests one ad by numeric id. The callback keeps the FoxCustomerTm handle for click,
     * exposure and destroy calls and hands the bean to one adapter slot. The middle and bottom
     * loaders follow the same pattern, and all three run only for RefreshUIEvent code 9, after
     * initView has created activityAdapter.
     */
    private void loadTopAd() {
        TuiASdkManager.getInstance().initTuiAAD(320303, (bean, tm) -> {
            onTopAdLoaded(bean, tm);
        });
    }

    /**
     * The handle kept here is what onBigClicked and onBigExposed report to, and what onDestroyView
     * destroys.
     */
    private void onTopAdLoaded(TuiABean bean, FoxCustomerTm tm) {
        topAdCustomer = tm;
        activityAdapter.setBigBean(bean);
    }

    private void loadMiddleAd() {
        TuiASdkManager.getInstance().initTuiAAD(322376, (bean, tm) -> {
            onMiddleAdLoaded(bean, tm);
        });
    }

    /**
     * Besides filling the adapter's wallet slot, keeps the bean in redBagAd so the seed red bag
     * entry can open the same activity URL.
     */
    private void onMiddleAdLoaded(TuiABean bean, FoxCustomerTm tm) {
        middleAdCustomer = tm;
        redBagAd = bean;
        activityAdapter.setWalletBean(bean);
    }

    private void loadBottomAd() {
        TuiASdkManager.getInstance().initTuiAAD(322553, (bean, tm) -> {
            onBottomAdLoaded(bean, tm);
        });
    }

    /**
     * Fills the adapter's third slot; its handle serves the onNiuDanJi click and exposure
     * callbacks.
     */
    private void onBottomAdLoaded(TuiABean bean, FoxCustomerTm tm) {
        bottomAdCustomer = tm;
        activityAdapter.setNiuDanJiBean(bean);
    }

    /**
     * If the fragment was created with a bubble in its arguments, scales it with the current
     * coefficient and sends it through the video limit check, the same path RefreshUIEvent code 5
     * uses. Missing arguments or a missing bubble do nothing.
     */
    private void applyStepBallBean() {
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            return;
        }
        BallRewardBean.DataBean.BallBean ballbean = (BallRewardBean.DataBean.BallBean) arguments.getSerializable("ballbean");
        if (ballbean == null) {
            return;
        }

        ballbean.setCoefficient(coefficient);
        ballbean.setActualGetGold(ballbean.getGoldAmount());
        mPresenter.loadVideoLimit(ballbean);
    }


    /**
     * Sets up fonts, the progress ring, the two frame animations, the bubble listeners,
     * pull-to-refresh, the activity grid with its ad listener, and the scroll listener. Later
     * callbacks depend on activityAdapter and mediumTypeface, which are created here.
     */
    private void initTypefaceAndAnims() {
        //开启硬件加速
        if (Build.VERSION.SDK_INT >= 23) {
            // Turns on hardware acceleration for the whole window from API 23 onward, which also
            // affects other fragments in the same activity.
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        mediumTypeface = Typeface.createFromAsset(mActivity.getAssets(), "DIN-Medium.otf");
        regularTypeface = Typeface.createFromAsset(mActivity.getAssets(), "DIN-Regular.otf");
        mStepStage.setTypeface(regularTypeface);
        mCoin1Tv.setTypeface(mediumTypeface);
        mCoin2Tv.setTypeface(mediumTypeface);

        //步数
        mArcProgressBar.setMaxValue(6000);
        mArcProgressBar.setValue(0, false);

        // Plays the full-circle animation once and hides its view after 1500 ms. hideFullCircle
        // checks for null because the delayed task can run after the view has been released.
        fullCircleAnim = AnimationsContainer.getInstance(R.array.circle_progress_full, 100, false).createAnim(mIvCircleFull);
        fullCircleAnim.start();
        mIvCircleFull.postDelayed(() -> hideFullCircle(), 1500);

        //动画
        styleCircleAnim = AnimationsContainer.getInstance(R.array.circle_progress_style, 100).createAnim(mIvCircle);
        styleCircleAnim.start();

        //气泡
        mLuckBullLt.setIBullListener(this);
        mLuckBullLb.setIBullListener(this);
        mLuckBullRt.setIBullListener(this);
        mLuckBullRb.setIBullListener(this);


        // Only pull-down refresh is used; it calls refreshAll, which applies the same 1500 ms
        // throttle as the other refresh triggers.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onPullRefresh(refreshLayout);
        });


        // Two-column grid for the activity tiles. Focus is turned off so the list does not take
        // focus inside the scroll view.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerAc.setLayoutManager(layoutManager);
        recyclerAc.setFocusable(false);
        recyclerAc.setFocusableInTouchMode(false);
        activityAdapter = new HomeActivityAdapter(getActivity());
        recyclerAc.setAdapter(activityAdapter);
        // Each tile callback reports to the FoxCustomerTm stored by the matching ad loader. A
        // click is reported first, and the bean's activity URL is dispatched only when it is
        // non-empty.
        activityAdapter.setListener(new HomeActivityAdapter.TuiaActivityListener() {
            @Override
            public void onBigClicked(TuiABean bean) {
                topAdCustomer.adClicked();
                if (bean != null && !TextUtils.isEmpty(bean.getActivityUrl())) {
                    SchemeDispatcher.dispatchScheme(getActivity(), bean.getActivityUrl());
                }
            }

            @Override
            public void onWalletClicked(TuiABean bean) {
                middleAdCustomer.adClicked();
                if (bean != null && !TextUtils.isEmpty(bean.getActivityUrl())) {
                    SchemeDispatcher.dispatchScheme(getActivity(), bean.getActivityUrl());
                }
            }

            @Override
            public void onNiuDanJiClicked(TuiABean bean) {
                bottomAdCustomer.adClicked();
                if (bean != null && !TextUtils.isEmpty(bean.getActivityUrl())) {
                    SchemeDispatcher.dispatchScheme(getActivity(), bean.getActivityUrl());
                }
            }

            @Override
            public void onBigExposed() {
                topAdCustomer.adExposed();
            }

            @Override
            public void onWalletExposed() {
                middleAdCustomer.adExposed();
            }

            @Override
            public void onNiuDanJiExposed() {
                bottomAdCustomer.adExposed();
            }
        });

        // Scroll position drives the visibility and alpha of the collapsed title bar.
        mScroll.setOnScrollListener(scrollY -> {
            updateTitleAlpha(scrollY);
        });
    }


    /**
     * Runs 1500 ms after the full-circle animation starts.
     */
    private void hideFullCircle() {
        if (mIvCircleFull != null) {
            mIvCircleFull.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores the layout argument; refreshAll ends the spinner itself through the banner and
     * bubble callbacks or the throttle branch.
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {
        refreshAll();
    }

    /**
     * Hides the overlay at scrollY 0 and shows it once scrolling starts. Below the head circle's
     * top, alpha changes only when the ratio is above 0.9: with a top of 400, scrollY 380 gives
     * alpha 0.95, while scrollY 200 (ratio 0.5) leaves alpha as it was. Past the top, alpha is 1.
     */
    private void updateTitleAlpha(int scrollY) {
        if (scrollY > 0) {
            mFrHide.setVisibility(View.VISIBLE);
            if (scrollY <= mHeadCircle.getTop()) {
                float pct = (float) scrollY / (float) mHeadCircle.getTop();
                if (pct > 0.9) {
                    mFrHide.setAlpha(pct);
                }
            } else {
                mFrHide.setAlpha(1.0f);
            }
        } else {
            mFrHide.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        if (topAdCustomer != null)
            topAdCustomer.destroy();

        if (middleAdCustomer != null)
            middleAdCustomer.destroy();

        if (bottomAdCustomer != null)
            bottomAdCustomer.destroy();

        super.onDestroyView();
        try {
            if (serviceConnection != null && mActivity != null) {
                mActivity.unbindService(serviceConnection);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Updates the rotating ring's step marker, then re-evaluates stage text and claim state
     * through handleWalkReward.
     */
    private void showWalkDate(int stepNum) {
        UtilsLog.d("showWalkDate(int stepNum) : " + stepNum);
        if (mRoatArcProgress != null) {
            mRoatArcProgress.setRunStep(currentStep);
        }

        handleWalkReward(stepNum);
    }

    @BindView(R.id.scrollow)
    MyScrollView mScroll;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fr_hide)
    View mFrHide;
    @BindView(R.id.tv_task_num)
    TextView tvTaskNum;
    @BindView(R.id.tv_task_duration)
    TextView tvTaskDuration;
    @BindView(R.id.tv_task_coin_num)
    TextView tvTaskCoinNum;


    /**
     * MainActivity calls this when the tab is switched to this fragment.
     */
    public void refreshData() {
        refreshAll();
    }

    /**
     * Returns early before the views and presenter exist. A repeat within 1500 ms only ends the
     * spinner after 1000 ms and loads nothing. Otherwise it reloads banners, task info,
     * coefficient, user info, ads config when none is cached, and the task center.
     */
    private void refreshAll() {
        if (mRefreshLayout == null || mPresenter == null) {
            return;
        }

        if (CommonUtils.isFastOperate(1500)) {
            mRefreshLayout.finishRefresh(1000);
            return;
        }
        mPresenter.loadBanner("1");
        mPresenter.loadBottomBanner("2");

        mPresenter.loadTaskInfo();
        // Set before loadCoefficient so the next onServerWalkLoaded result may overwrite the local
        // step count once.
        AppApplication.acceptServerSteps = true;
        mPresenter.loadCoefficient(true);
        UtilsLog.d("pullToRefresh");
        mPresenter.loadUserCtrInfo();
        if (AppApplication.getInstance().getAdsConfig() == null) {
            mPresenter.loadAdsConfig();
        }

        refreshTaskCenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * One-shot: the first call records whether position is "1", and every later call returns at
     * once because the state flag is already set.
     */
    private void initAutoFb(String position) {
        if (SPUtils.getAutoFbState(mActivity)) {

            return;
        }
        SPUtils.setAutoFbState(mActivity, true);
        SPUtils.setAutoFb(mActivity, TextUtils.equals("1", position));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!AndroidUtil.isLogin()) {
                resetRewardView();
            } else {
                UtilsLog.d("onHiddenChanged");
                mPresenter.loadWalkSteps(false);
            }
            mPresenter.loadUserCtrInfo();
            //统计时长(用户活跃留存)：切换标签页
            NiuDataUtils.pageViewStart("home_page", "home_page_view_page", "");
        } else {
            NiuDataUtils.pageViewEnd("home_page", "home_page_view_page", "");
        }
        if (!hidden) {
            // The coefficient reloads only when the fragment comes back after more than 5000 ms
            // hidden, and never on the first reveal after creation. Hidden at t and shown at t +
            // 6000 reloads; shown at t + 3000 does not.
            if (!firstLoad && System.currentTimeMillis() - lastHiddenTime > 5000) {
                mPresenter.loadCoefficient(false);
            }
            firstLoad = false;
        } else {
            lastHiddenTime = System.currentTimeMillis();
        }

        isVisibleToUser = !hidden;
    }

    @Override
    public void onStop() {
        super.onStop();
        lastStopTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            if (!skipResumeRefresh && System.currentTimeMillis() - lastStopTime > 5000) {
                mPresenter.loadCoefficient(false);
            }
            skipResumeRefresh = false;
        }
        mPresenter.loadUserCtrInfo();
    }

    @OnClick({R.id.ll_reward_coin, R.id.llt_seed_red_bag, R.id.llt_withdraw_help, R.id.tixian_iv, R.id.tixian_iv2, R.id.task_container, R.id.toZhuanZhuan, R.id.queMonkey01, R.id.queMonkey02})
    public void onViewClicked(View view) {
        if (DeviceUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_reward_coin://领取步数奖励
                if (!AndroidUtil.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }

                // Builds a stage reward request from the current stage. With stageRewardAmount 20
                // and coefficient 1.5, actualGetGold is 20 and goldAmount is (int) 30.0 = 30. The
                // steps field holds currentStep as text.
                BallRewardBean.DataBean.BallBean taskBean = new BallRewardBean.DataBean.BallBean();
                taskBean.setCode("stageReword");
                taskBean.setCoefficient(coefficient);
                taskBean.setActualGetGold(stageRewardAmount);
                taskBean.setGoldAmount((int) (stageRewardAmount * coefficient));
                taskBean.setSteps(currentStep + "");
                mPresenter.receiveBallReward(taskBean, userInfo);
                NiuDataUtils.trickStepStage((int) (stageRewardAmount * coefficient), stageName);
                break;
            case R.id.llt_seed_red_bag:
                NiuDataUtils.homePageNewbieTaskClick("种红包（老版）");
                // Does nothing until the middle ad has loaded, because both the bean and its
                // handle come from that callback.
                if (redBagAd != null && middleAdCustomer != null) {
                    middleAdCustomer.adClicked();
                    if (redBagAd != null && !TextUtils.isEmpty(redBagAd.getActivityUrl())) {
                        SchemeDispatcher.dispatchScheme(getActivity(), redBagAd.getActivityUrl());
                    }
                }
                break;
            case R.id.llt_withdraw_help:
                //提现攻略
                if (AndroidUtil.isLogin()) {
                    // Posts RefreshUIEvent code 7 with the tab index taken from MainActivity. This
                    // fragment's own subscriber has no case 7.
                    String zhuanzhuanIndex = ((MainActivity) mActivity).getZhuanzhuanTabIndex() + "";
                    EventBus.getDefault().post(new RefreshUIEvent(7, zhuanzhuanIndex));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.queMonkey01:
            case R.id.queMonkey02:
                String url = "";
                // Only a homeMode of exactly 1 selects makeMoneyModeOneUrl; every other value selects
                // makeMoneyUrl.
                if (AppApplication.homeMode == 1) {
                    url = AgreementUrls.makeMoneyModeOneUrl;
                } else {
                    url = AgreementUrls.makeMoneyUrl;
                }
                SchemeDispatcher.dispatchScheme(getActivity(), url);
                NiuDataUtils.trickEarnMethod();
                break;
            case R.id.task_container:
            case R.id.toZhuanZhuan:
                if (mActivity instanceof MainActivity) {
                    NiuDataUtils.homePageTaskCenterClick();
                    String code = ((MainActivity) mActivity).getZhuanzhuanTabIndex() + "";
                    EventBus.getDefault().post(new RefreshUIEvent(7, code));
                    NiuDataUtils.trickToZhuanZhuanClick();
                }
                break;

            case R.id.tixian_iv:
            case R.id.tixian_iv2:
                //“提现攻略”入口
                if (AndroidUtil.isWxLogin()) {
                    final String withdrawUrl = AgreementUrls.withdrawUrl;
                    String uri = SchemeConfig.scheme + "://" + SchemeConfig.host +
                            "/jump?url=" + withdrawUrl + "&isfullscreen=1";
                    SchemeDispatcher.dispatchScheme(getActivity(), uri);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                NiuDataUtils.trickHomeWithDrawClick();
                break;
        }
    }

    /**
     * 显示领取金币动画
     */
    private void showReceiveCoinAnim() {

        if (!AndroidUtil.isLogin()) {
            return;
        }
        mLlRewardCoin.setEnabled(true);
        mIvRewardCoin.setVisibility(View.VISIBLE);
        mIvRewardCoin.setText("领取金币");
        try {
            rewardCoinAnim = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.rewad_coin);
            mIvRewardCoin.startAnimation(rewardCoinAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }


        boolean firstCanReceiveGold = SPUtils.getFirstCanReceiveGold(getContext());
        if (getActivity() instanceof MainActivity && firstCanReceiveGold) {

            ((MainActivity) getActivity()).showRedPacketGuide(true);
        }
    }

    /**
     * Used when the fragment is shown to a logged-out user: the ring goes to 0 and any claim
     * animation stops.
     */
    private void resetRewardView() {
        mArcProgressBar.setValue(0, false);
        mLlRewardCoin.setEnabled(true);
        cancelRewardAnim();
    }

    /**
     * Logged-out users only see the claim label and keep whatever enabled state the button had.
     * Logged-in users see "reached today" when the argument is true and "keep going" otherwise;
     * the guide is hidden, the animation stopped and the button disabled.
     */
    private void updateRewardState(boolean automaticDoubling) {
        if (!AndroidUtil.isLogin()) {
            mIvRewardCoin.setVisibility(View.VISIBLE);
            mIvRewardCoin.setText("领取金币");
            return;
        }

        if (automaticDoubling) {
            mIvRewardCoin.setVisibility(View.VISIBLE);
            mIvRewardCoin.setText("今天步数已达成");
        } else {
            mIvRewardCoin.setVisibility(View.VISIBLE);
            mIvRewardCoin.setText("继续努力");
        }

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showRedPacketGuide(false);
        }

        cancelRewardAnim();
        mLlRewardCoin.setEnabled(false);
    }

    /**
     * Needs walkReward and the ring; without either it returns. It first asks the service to
     * upload steps, then chooses stage text and claim state. At or below the ring maximum the
     * state depends on the last received stage; above it, on whether a next stage exists.
     */
    private void handleWalkReward(int stepNum) {
        UtilsLog.d("walkReward(int stepNum) : " + stepNum);
        if (walkReward == null) {
            return;
        }
        if (mArcProgressBar == null) {
            return;
        }
        if (stepNum > 0) {
            // Uploads on every multiple of 100. For example, 300 uploads and 301 does not; 0 is
            // excluded by the check above.
            if (stepNum % 100 == 0) {//每隔100步上报一次
                UtilsLog.d("每100步上报一次 领取一次 在stepOkhttpPost回调中刷新兑换步数" + stepNum);
                if (stepBinder != null) {
                    stepBinder.uploadStepsNow();
                }
            }
        }
        // Also uploads whenever the presenter finds a stage for stepNum, independent of the
        // 100-step rule.
        WalkRewardBean.DataBean.WalkBean walkBeanById = mPresenter.findWalkById(walkReward, stepNum);
        if (walkBeanById != null) {
            if (stepBinder != null) {
                stepBinder.uploadStepsNow();
            }
        }

        // The ring maximum equals the last stage's lower limit, so this branch covers every count
        // up to and including that limit.
        if (stepNum <= mArcProgressBar.getMaxValue()) {//走路中
            //赋值阶段名称和金额
            WalkRewardBean.DataBean.WalkBean walkUp = mPresenter.findWalkByUpperLimit(walkReward, stepNum);
            if (walkUp != null) {
                stageRewardAmount = walkUp.getRewardAmount();
                stageName = walkUp.getStageName();
            }

            WalkRewardBean.DataBean.WalkBean walkDown = mPresenter.findWalkByLowerLimit(walkReward, stepNum);
            if (walkDown != null) {
                mStepStage.setText("满" + walkDown.getStepLowerLimit() + "步领" + walkDown.getRewardAmount() + "金币");
            }


            // receivedStageId -1 means no stage has been claimed yet. With a first lower limit of
            // 1000, 800 steps disables the button and 1200 steps makes it claimable.
            if (walkReward.receivedStageId == -1) {//第一个阶段没领取
                if (stepNum < walkReward.rewordsList.get(0).getStepLowerLimit()) {//不能领取
                    updateRewardState(false);
                } else {
                    showReceiveCoinAnim();//可以领取
                }
            } else {
                // Otherwise the claimed stage's upper limit decides. With an upper limit of 3000,
                // 3000 steps or more shows the claim animation and 2500 steps disables the button;
                // an unknown id also disables it.
                WalkRewardBean.DataBean.WalkBean walkBean = mPresenter.findWalkById(walkReward, walkReward.receivedStageId);
                if (walkBean != null) {
                    if (stepNum >= walkBean.getStepUpperLimit()) {//已达到上限，但没领取
                        showReceiveCoinAnim();
                    } else {
                        updateRewardState(false);
                    }
                } else {
                    updateRewardState(false);
                }
            }
        } else {
            // Past the maximum, nextStageId -1 means every stage is done and shows the finished
            // state; any other value leaves a claim available.
            if (walkReward.nextStageId == -1) {
                updateRewardState(true);//全部结束
            } else {
                showReceiveCoinAnim();
            }

            // Past the maximum, the claim uses the last stage's amount and name.
            if (walkReward.rewordsList != null && walkReward.rewordsList.size() > 0) {
                WalkRewardBean.DataBean.WalkBean walkBean = walkReward.rewordsList.get(walkReward.rewordsList.size() - 1);
                if (walkBean != null) {
                    stageRewardAmount = walkBean.getRewardAmount();
                    stageName = walkBean.getStageName();
                }
            }
            mStepStage.setText("恭喜完成步数奖励");
        }
    }

    @Override
    public void onServerWalkLoaded(WalkRewardBean.DataBean bean) {
        UtilsLog.d("getServerWalk(WalkRewardBean.DataBean bean) ：" + bean);

        if (bean == null) {
            UtilsLog.d("没网络 请求失败 ：");
            currentStep = (int) PreferencesHelper.getCurrentStep(mContext);
            UtilsLog.d("currStep ：" + currentStep);

            PreferencesHelper.setDetectOffset(mContext, currentStep);
            mArcProgressBar.setValue(currentStep, false);
            showWalkDate(currentStep);
        } else {
            if (!AndroidUtil.isLogin()) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showRedPacketGuide(false);
                }
                return;
            }
            // acceptServerSteps lets exactly one server result overwrite the local count; it is cleared
            // here and set again by refreshAll. Steps and offset are pushed into the service so
            // its later callbacks continue from the server value.
            if (AppApplication.acceptServerSteps) {
                MyLogFile.saveLogInfoToFile("获取服务端步数；userSteps" + bean.userSteps + " offset=" + bean.offset);
                currentStep = bean.userSteps;

                PreferencesHelper.setDetectOffset(mContext, currentStep);
                AppApplication.acceptServerSteps = false;

                if (stepBinder != null) {
                    stepBinder.updateStepAndOffset(currentStep, bean.offset);
                }
                if (mArcProgressBar != null) {
                    mArcProgressBar.setValue(currentStep, false);
                    showWalkDate(currentStep);
                }
            }
        }
    }

    /**
     * Sticky, so an event posted before registration in initView is delivered at registration.
     * Code 0 reloads task info, task center and coefficient; 2 starts a refresh; 5 sends a bubble
     * through the video limit check; 8 runs refreshAll; 9 loads the three ads; 11 toggles the
     * withdraw row; 12 reloads the coefficient; 13 reloads task info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(RefreshUIEvent event) {
        if (event != null) {
            switch (event.getCode()) {
                case 0:
                    mPresenter.loadTaskInfo();
                    refreshTaskCenter();
                    mPresenter.loadCoefficient(false);
                    break;

                case 2:
                    mRefreshLayout.autoRefresh();
                    break;

                case 5://刷新气泡
                    BallRewardBean.DataBean.BallBean ballbean = (BallRewardBean.DataBean.BallBean) event.getObject();
                    if (ballbean != null) {
                        ballbean.setCoefficient(coefficient);
                        ballbean.setActualGetGold(ballbean.getGoldAmount());
                        mPresenter.loadVideoLimit(ballbean);
                    }
                    break;

                case 8:
                    refreshAll();
                    break;

                case 9://刷新广告
                    loadTopAd();
                    loadMiddleAd();
                    loadBottomAd();
                    break;

                case 11:
                    // The event object is unboxed to int, so it must be a non-null Integer for
                    // this code. A value of 0 keeps the row's space but makes it invisible.
                    if ((int) event.getObject() == 0) {
                        line_tx.setVisibility(View.INVISIBLE);
                    } else {
                        line_tx.setVisibility(View.VISIBLE);
                        mPresenter.loadUserCtrInfo();
                    }
                    break;

                case 12:
                    UtilsLog.d("EVENT_FIRST_REFRESH_STEP：老版刷新");
                    mPresenter.loadCoefficient(false);
                    break;

                case 13:
                    mPresenter.loadTaskInfo();
                    break;
            }
        }
    }

    @Override
    public void onWalkRewardLoaded(WalkRewardBean.DataBean walk) {
        if (walk.rewordsList != null && walk.rewordsList.size() > 0) {
            walkReward = walk;
            List<WalkRewardBean.DataBean.WalkBean> walkBeans = walk.rewordsList;
            mArcProgressBar.setMaxValue(walkBeans.get(walkBeans.size() - 1).getStepLowerLimit());
            mRoatArcProgress.setStepTag(walkBeans);
            updateRewardState(TextUtils.equals("1", walkReward.automaticDoubling));
            handleWalkReward(currentStep);
        }
    }

    @Override
    public void onBallRewardLoaded(BallRewardBean.DataBean data) {
        if (mRefreshLayout == null) {
            return;
        }

        //强制结束刷新状态
        mRefreshLayout.finishRefresh(1000);
        mLuckBullLt.setDataCheckToShow(null);
        mLuckBullRt.setDataCheckToShow(null);
        mLuckBullLb.setDataCheckToShow(null);
        mLuckBullRb.setDataCheckToShow(null);
        if (data.drumCoinList != null && data.drumCoinList.size() > 0) {
            for (int i = 0; i < data.drumCoinList.size(); i++) {
                BallRewardBean.DataBean.BallBean ballbean = data.drumCoinList.get(i);
                // A null entry returns from the whole method, so later entries and the stateCode
                // update below are skipped.
                if (ballbean == null) {
                    return;
                }
                ballbean.setCoefficient(coefficient);
                ballbean.setActualGetGold(ballbean.getGoldAmount());

                if (AndroidUtil.isLogin()) {
                    if (TextUtils.equals("randomShowNum1", ballbean.getCode())) {
                        applyCoefficient(ballbean);
                        mLuckBullLt.setDataCheckToShow(ballbean);
                        NiuDataUtils.trickCoinShow("1", ballbean.getGoldAmount() + "");
                    } else if (TextUtils.equals("randomShowNum2", ballbean.getCode())) {
                        applyCoefficient(ballbean);
                        mLuckBullRt.setDataCheckToShow(ballbean);
                        NiuDataUtils.trickCoinShow("2", ballbean.getGoldAmount() + "");
                    } else if (TextUtils.equals("randomHideNum", ballbean.getCode())) {
                        applyCoefficient(ballbean);
                        mLuckBullLb.setDataCheckToShow(ballbean);
                        NiuDataUtils.trickCoinShow("3", ballbean.getGoldAmount() + "");
                    } else if (TextUtils.equals("exchangeStep", ballbean.getCode())) {
                        NiuDataUtils.trickCoinShow("4", ballbean.getGoldAmount() + "");
                    }
                } else {
                    if (mLuckBullLt.getBullBean() == null) {
                        mLuckBullLt.setDataCheckToShow(ballbean);
                    } else if (mLuckBullRt.getBullBean() == null) {
                        mLuckBullRt.setDataCheckToShow(ballbean);
                    } else if (mLuckBullLb.getBullBean() == null) {
                        mLuckBullLb.setDataCheckToShow(ballbean);
                    } else {
                        mLuckBullRb.getBullBean();
                    }
                }
            }
        }


        // When the three upper bubbles are all filled and the first-three-gold flag is set,
        // MainActivity receives the bubble views and stateCode becomes 0; otherwise stateCode is
        // 1.
        if (mLuckBullLt.getBullBean() != null
                && mLuckBullRt.getBullBean() != null
                && mLuckBullLb.getBullBean() != null
                && SPUtils.getFirstThreeGold(getContext())
        ) {
            MainActivity mainActivity = (MainActivity) mActivity;
            if (mainActivity != null) {
                mainActivity.setBubbleViews(mLuckBullLt, mLuckBullRt, mLuckBullLb);
            }
            AppApplication.stateCode = 0;
        } else {
            AppApplication.stateCode = 1;
        }
    }

    /**
     * Scales the gold amount by coefficient with truncation and a floor of 1. For example, 3 × 1.5
     * = 4.5 gives 4, and 3 × 0.2 = 0.6 gives 0, which becomes 1.
     */
    private void applyCoefficient(BallRewardBean.DataBean.BallBean ballbean) {
        int gold = (int) (coefficient * ballbean.getGoldAmount());
        if (gold < 1) {
            ballbean.setGoldAmount(1);
        } else {
            ballbean.setGoldAmount(gold);
        }
    }

    // 点击气泡拿到气泡实体类对象
    @Override
    public void onBallClick(BallRewardBean.DataBean.BallBean ball, int position) {

        if (AndroidUtil.isFastDoubleClick(1000)) {
            return;
        }

        if (!AndroidUtil.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        if (TextUtils.equals("exchangeStep", ball.getCode())) {
            mPresenter.loadVideoLimit(ball);
        } else {
            mPresenter.receiveBallReward(ball, userInfo);
        }
    }


    @Override
    public void onVideoLimitChecked(VideoLimitBean.LimitBean bean, BallRewardBean.DataBean.BallBean ball) {
        if (bean != null && bean.getIsLimit() == 1) {
            String codeId = ADUtils.getCodeId("17");
            DialogUtil.walkRateAdDialog(0, "17", ADUtils.getAdSource("17"), codeId, getActivity(), mPresenter, ball, coefficient, userInfo, () -> {
                notifyStepService();
            });
        } else {
            mPresenter.receiveBallReward(ball, userInfo);
        }
    }

    /**
     * No effect until the service is connected.
     */
    private void notifyStepService() {
        if (stepBinder != null) {
            stepBinder.exchangeCoin();
        }
    }

    @Override
    public void onRewardGoldSuccess(RewardGoldBean bean, BallRewardBean.DataBean.BallBean ballBean) {
        mPresenter.loadUserCtrInfo();
        int adSource = 0;
        String codeId = "";
        String video = "1";
        boolean doubling = false;

        // Each branch sets the ad source label and the video kind for the dialog. codeId and
        // adSource stay "" and 0 unless the server returns doubleReword "1".
        if (TextUtils.equals("exchangeStep", ballBean.getCode())) {
            ADUtils.adSource = "步数兑换";

            video = "3";
            if (TextUtils.equals("1", bean.data.getDoubleReword())) {
                codeId = ADUtils.getCodeId("17");
                adSource = ADUtils.getAdSource("17");
            }

            // Reloads the bubbles and asks the service to exchange coins after a successful step
            // exchange.
            mPresenter.loadBallReward();
            if (stepBinder != null) {
                stepBinder.exchangeCoin();
            }

        } else if (TextUtils.equals("stageReword", ballBean.getCode())) {

            ADUtils.adSource = "阶段奖励";
            video = "4";
            if (TextUtils.equals("1", bean.data.getDoubleReword())) {
                codeId = ADUtils.getCodeId("43");
                adSource = ADUtils.getAdSource("43");
            }

            UtilsLog.d("getRewardGoldSuccess");
            // Reloads the walk stages after a stage claim, which refreshes the claim button
            // through onWalkRewardLoaded.
            mPresenter.loadWalkSteps(false);
        } else if (TextUtils.equals("doubleRewordStage", ballBean.getCode())
                || TextUtils.equals("doubleRewordShow1", ballBean.getCode())
                || TextUtils.equals("doubleRewordShow2", ballBean.getCode())
                || TextUtils.equals("doubleRewordHide", ballBean.getCode())) {


            ADUtils.adSource = "幸运金币翻倍奖励";
            if (TextUtils.equals("doubleRewordStage", ballBean.getCode())) {

                ADUtils.adSource = "阶段翻倍奖励";
            }
            doubling = true;

        } else {

            // Position "3" uses the same video kind and ad keys as the step exchange; every other
            // position uses "1" and key "2".
            video = TextUtils.equals(ballBean.getPosition(), "3") ? "3" : "1";
            //气泡领取完金币刷新剩余气泡
            mPresenter.loadBallReward();

            ADUtils.adSource = "幸运金币";
            if (TextUtils.equals("1", bean.data.getDoubleReword())) {
                codeId = ADUtils.getCodeId(TextUtils.equals(ballBean.getPosition(), "3") ? "17" : "2");
                adSource = ADUtils.getAdSource(TextUtils.equals(ballBean.getPosition(), "3") ? "17" : "2");
            }
        }

        DialogUtil.walkBullAdDialog(
                "from_step_fragment",
                getActivity(),
                ballBean.getPosition(),
                0,
                video,
                adSource,
                bean.data.getReceiveAmount(),
                bean.data.getGoldAmount(),
                doubling,
                codeId,
                new DialogUtil.DialogCloseListener() {
                    @Override
                    public void rewardClose() {

                        // Maps each first-claim code to its doubling code; stageReword becomes
                        // doubleRewordStage. Codes not listed keep their value and are claimed
                        // again unchanged.
                        if (TextUtils.equals("randomShowNum1", ballBean.getCode())) {
                            ballBean.setCode("doubleRewordShow1");
                        } else if (TextUtils.equals("randomShowNum2", ballBean.getCode())) {
                            ballBean.setCode("doubleRewordShow2");
                        } else if (TextUtils.equals("randomHideNum", ballBean.getCode())) {
                            ballBean.setCode("doubleRewordHide");
                        } else if (TextUtils.equals("stageReword", ballBean.getCode())) {
                            ballBean.setCode("doubleRewordStage");
                        }
                        mPresenter.receiveBallReward(ballBean, userInfo);
                    }

                    @Override
                    public void dialogClose() {

                    }
                });


    }

    @Override
    public void onUserInfoLoaded(UserCtrInfoBean bean) {
        if (bean != null && bean.getData() != null) {
            userInfo = bean.getData();
            mCoin1Tv.setText(NumberUtils.num2TenThousant(userInfo.getGold()));
            mCoin2Tv.setText(NumberUtils.num2TenThousant(userInfo.getGold()));
        }
    }

    @Override
    public void resetCoinText() {
        mCoin1Tv.setText("0");
        mCoin2Tv.setText("0");
    }

    @BindView(R.id.lftop)
    LuckBubbleView mLuckBullLt;
    @BindView(R.id.lfbotm)
    LuckBubbleView mLuckBullLb;
    @BindView(R.id.rttop)
    LuckBubbleView mLuckBullRt;
    @BindView(R.id.rtbotm)
    LuckBubbleView mLuckBullRb;

    @Override
    public void onTopBannerLoaded(HomeBannerBean bannerBean) {
        HomeBannerBean homeBannerBean = new HomeBannerBean();
        //读取本地保存的banner数据
        try {
            homeBannerBean = (HomeBannerBean) FileUtil.getObjectData(mView.getContext(), "banner");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        if (null == homeBannerBean) {
            MyToaste.getInstance(getActivity()).toastShort("网络信号差，请刷新重试");
        } else {
            mRefreshLayout.finishRefresh(1000);
            if (homeBannerBean != null && homeBannerBean.data != null && homeBannerBean.data.size() > 0) {
                mBannerBgRl.setVisibility(View.VISIBLE);
                setupBanner(homeBannerBean.data);
            } else {
                mBannerBgRl.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onBottomBannerLoaded(HomeBannerBean bannerBean) {
        HomeBannerBean homeBannerBean = new HomeBannerBean();
        //读取本地保存的banner数据
        try {
            homeBannerBean = (HomeBannerBean) FileUtil.getObjectData(mView.getContext(), "banner_bottom");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        if (null == homeBannerBean) {
            MyToaste.getInstance(getActivity()).toastShort("网络信号差，请刷新重试");
        } else {
            activityAdapter.setBanner(homeBannerBean);
        }
    }

    @Override
    public void onFloatBannerLoaded(HomeBannerBean bannerBean) {
        HomeBannerBean homeBannerBean = new HomeBannerBean();
        //读取本地保存的banner数据
        try {
            homeBannerBean = (HomeBannerBean) FileUtil.getObjectData(mView.getContext(), "home_float");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        if (homeBannerBean == null) {
            MyToaste.getInstance(getActivity()).toastShort("网络信号差，请刷新重试");
        } else {
            //当接口返回数据时展示热门活动
            if (homeBannerBean.data != null && homeBannerBean.data.size() > 0) {
                ImageUtil.display(homeBannerBean.data.get(0).imageUrl, ivActivity, R.drawable.icon_taobao_activity);
                lltActivity.setVisibility(lltWithdrawHelp.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                lltActivity.setVisibility(View.GONE);
            }

            if (homeBannerBean.data == null || homeBannerBean.data.size() <= 0) {
                return;
            }
            String url = homeBannerBean.data.get(0).forwardUrl;
            // The URL is captured when the listener is set, so a later load replaces the listener
            // with the new URL.
            lltActivity.setOnClickListener(view -> onActivityIconClick(url, view));
            NiuDataUtils.trickAdIconShow("", url);
        }
    }

    private void onActivityIconClick(String url, View view) {
        if (!TextUtils.isEmpty(url)) {
            NiuDataUtils.homePageNewbieTaskClick("热门活动（老版）");
            SchemeDispatcher.dispatchScheme(mActivity, url);
            NiuDataUtils.trickAdIcon("", url);
        }
    }

    /**
     * Static adapter body; only the model URL and the item view are used.
     */
    private static void loadBannerImage(BGABanner banner, ImageView itemView, String model, int position) {
        ImageUtil.displayRoundedCorner(model, itemView);
    }

    /**
     * The banner shows the image URLs in list order, and the click delegate looks up the
     * HomeBanner at the same position, so both must use the same list.
     */
    private void setupBanner(List<HomeBanner> list) {
        mHomeBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
            loadBannerImage(banner, itemView, model, position);
        });
        mHomeBanner.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        List url = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            url.add(list.get(i).imageUrl);
        }
        mHomeBanner.setData(url, null);
        mHomeBanner.setDelegate((BGABanner.Delegate<ImageView, String>) (banner, itemView, model, position) -> {
            onBannerClick(list, banner, itemView, model, position);
        });
    }

    /**
     * The tracking index is 1-based, so the first slide is reported as 1.
     */
    private void onBannerClick(List list, BGABanner banner, ImageView itemView, String model, int position) {
        SchemeDispatcher.dispatchScheme(getActivity(), ((HomeBanner) list.get(position)).forwardUrl);
        // 轮播图点击埋点
        NiuDataUtils.banner_click(position + 1, ((HomeBanner) list.get(position)).title, ((HomeBanner) list.get(position)).forwardUrl);
    }


    /**
     * Safe to call before any claim animation exists, since it checks for null.
     */
    private void cancelRewardAnim() {
        if (rewardCoinAnim != null) {
            rewardCoinAnim.cancel();
        }
    }

    /**
     * Public entry for callers outside this fragment. The new multiplier must be stored before the
     * reloads, because onBallRewardLoaded and the walk-step results read coefficient.
     */
    public void updateCoefficient(double coefficient, boolean isQiandao) {
        this.coefficient = coefficient;
        //气泡请求变化
        mPresenter.loadBallReward();
        //领兑换步数更新
        mPresenter.loadWalkSteps(isQiandao);
    }

    private TaskInfoBean.DataBean taskInfo;

    /**
     * Returns when the activity is gone or finishing. A bean with isShow "1" and a non-empty list
     * shows the withdraw help entry and hides the activity icon; otherwise the float banner is
     * requested and the help entry is hidden.
     */
    public void onTaskInfoLoaded(TaskInfoBean.DataBean bean) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (bean == null) {
            return;
        }

        if ("1".equals(bean.getIsShow()) && bean.getList() != null && bean.getList().size() > 0) {
            taskInfo = bean;
            lltWithdrawHelp.setVisibility(View.VISIBLE);
            lltActivity.setVisibility(View.GONE);
        } else {
            mPresenter.loadFloatBanner("5");
            lltWithdrawHelp.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding the help entry also requests the float banner, so onFloatBannerLoaded can show the
     * activity icon in its place.
     */
    public void hideWithdrawHelp() {
        lltWithdrawHelp.setVisibility(View.GONE);
        mPresenter.loadFloatBanner("5");
    }


    /**
     * Only logged-in users with a presenter load data; in every other case the labels are reset to
     * "--".
     */
    public void refreshTaskCenter() {
        if (AndroidUtil.isLogin() && mPresenter != null) {
            mPresenter.loadHomeTaskCenter();
        } else {
            updateTaskCenter(null);
        }
    }

    /**
     * Returns before the views are bound. Null data, or a typeface not yet created by
     * initTypefaceAndAnims, shows "--" in all three labels; otherwise each empty field shows "--".
     */
    public synchronized void updateTaskCenter(HomeTaskCenterBean.DataBean data) {
        if (tvTaskNum == null) {
            return;
        }
        if (mediumTypeface == null || data == null) {
            tvTaskNum.setTypeface(mediumTypeface);
            tvTaskDuration.setTypeface(mediumTypeface);
            tvTaskCoinNum.setTypeface(mediumTypeface);

            tvTaskNum.setText("--");
            tvTaskDuration.setText("--");
            tvTaskCoinNum.setText("--");
            return;
        }

        tvTaskNum.setTypeface(mediumTypeface);
        tvTaskDuration.setTypeface(mediumTypeface);
        tvTaskCoinNum.setTypeface(mediumTypeface);
        String num = data.getSurplusTaskNum();
        String duration = data.getTime();
        String coinNum = data.getGold();

        tvTaskNum.setText(TextUtils.isEmpty(num) ? "--" : num);
        tvTaskDuration.setText(TextUtils.isEmpty(duration) ? "--" : duration);
        tvTaskCoinNum.setText(TextUtils.isEmpty(coinNum) ? "--" : coinNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (styleCircleAnim != null) {
            styleCircleAnim.stop();
        }

        if (fullCircleAnim != null) {
            fullCircleAnim.stop();
        }

        if (rewardCoinAnim != null) {
            rewardCoinAnim.cancel();
        }
    }
}
