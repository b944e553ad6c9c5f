/*
 * Hosts the tabbed home screen. It adds one fragment per bottom-bar entry, all hidden at first.
 * Each tab change shows the chosen fragment, hides the previous one, sets the status bar style and
 * counts daily tab switches toward a surprise-gold reward. Once the three runtime permissions are
 * held, it starts login, anti-fraud setup, the offer wall and ad preloading through MainPresenter,
 * whose results come back through the MainView callbacks here. RefreshUIEvent codes 0, 4 and 7
 * posted on EventBus trigger the new-user red packet, ad config handling and tab switches. Static
 * AppApplication fields such as newUserPacketState, stateCode and homeGuidePending carry shared
 * state, including the home guide overlays.
 */
package com.seldadex.walking.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPluginPlatformInterface;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.seldadex.walking.R;
import com.seldadex.walking.app.AgreementUrls;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.CpaManager;
import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.callbacks.RedPackageOpenListener;
import com.seldadex.walking.common.scheme.BaseBrowserFragment;
import com.seldadex.walking.common.scheme.SchemeDispatcher;
import com.seldadex.walking.common.scheme.parser.SchemeChecker;
import com.seldadex.walking.config.BottomIconConfig;
import com.seldadex.walking.step.notify.NotifyHelper;
import com.seldadex.walking.step.util.DateFormatUtil;
import com.seldadex.walking.ui.main.bean.AdsConfigBean;
import com.seldadex.walking.ui.main.bean.BallRewardBean;
import com.seldadex.walking.ui.main.bean.BottomIconBean;
import com.seldadex.walking.ui.main.bean.DetainmentRedPackageBean;
import com.seldadex.walking.ui.main.bean.NotificationBean;
import com.seldadex.walking.ui.main.bean.ReceiveSupriseGoldBean;
import com.seldadex.walking.ui.main.bean.RepairGoldBean;
import com.seldadex.walking.ui.main.bean.StatisticalBean;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.ui.main.contract.MainView;
import com.seldadex.walking.ui.main.fragment.ShoppingMallFragment;
import com.seldadex.walking.ui.main.fragment.StepFragment;
import com.seldadex.walking.ui.main.fragment.StepNewFragment;
import com.seldadex.walking.ui.main.fragment.UserCenterFragment;
import com.seldadex.walking.ui.main.fragment.VideoListFragment;
import com.seldadex.walking.ui.main.presenter.MainPresenter;
import com.seldadex.walking.ui.main.widget.BottomBar;
import com.seldadex.walking.ui.main.widget.HomeGuideReceiveGoldView;
import com.seldadex.walking.ui.main.widget.HomeGuideThreeGoldView;
import com.seldadex.walking.ui.main.widget.PrivacyDialog;
import com.seldadex.walking.utils.ADUtils;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.BdVideoSdkManager;
import com.seldadex.walking.utils.CommonUtils;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.DialogUtil;
import com.seldadex.walking.utils.MQTTUtils;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.NotchUtils;
import com.seldadex.walking.utils.PangolinAdUtils;
import com.seldadex.walking.utils.SPUtils;
import com.seldadex.walking.utils.TuiASdkManager;
import com.seldadex.walking.utils.YLHAdUtils;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.seldadex.walking.utils.prefs.NoClearSPHelper;
import com.seldadex.walking.widget.magicIndicator.LuckBubbleView;
import com.seldadex.walking.widget.statusbarcompat.StatusBarCompat;
import com.ishumei.smantifraud.SmAntiFraud;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    /**
     * These are static, so they outlive any single instance. onResume subtracts lastStopTime from
     * lastResumeTime to decide whether the user was away long enough to reload the ad config.
     */
    public static long lastResumeTime = 0L;
    public static long lastStopTime = 0L;
    /**
     * Intent extra key under which handleNotificationIntent expects a serializable
     * NotificationBean, both at launch and in onNewIntent.
     */
    public static String notificationBeanKey = "KEY_NOTIFICATION_BEAN";
    private static final int HANDLER_DELAY_MS = 300;
    /**
     * What-code of the home guide polling message; onDestroy removes any still queued.
     */
    private static final int MSG_CHECK_HOME_GUIDE = 3;

    @Inject
    ImplPreferencesHelper preferencesHelper;
    /**
     * Set by onDetainmentRedPackageLoaded. While it is null, or its show flag is not 1, back
     * presses skip the exit ad.
     */
    DetainmentRedPackageBean detainmentRedPackage;
    @Inject
    NoClearSPHelper noClearSPHelper;
    /**
     * Read from the launching intent by handleStartUpBall and handed to the step fragment when
     * initFragments builds it, so it must be set before that.
     */
    BallRewardBean.DataBean.BallBean ballBean;
    @BindView(R.id.iv_guide_zhuanzhuan)
    ImageView ivGuideZhuanzhuan;
    /**
     * Time of the back press that last showed the exit toast. It starts at 0, so the first press
     * always only shows the toast.
     */
    long lastBackPressTime;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    /**
     * Last amount from onGoldAmountLoaded. It stays 0 until then, so a reward dialog shown earlier
     * gets only the reward itself as the total.
     */
    private int totalGold;
    /**
     * Starts as the inverse of the stored new-user flag in initView; showNewUserRedPacket shows
     * the packet only while this is false.
     */
    private boolean newUserHbHandled;
    private JPluginPlatformInterface platformInterface;
    @BindView(R.id.view_home_guide_receive_gold)
    HomeGuideReceiveGoldView viewHomeGuideReceiveGold;
    @BindView(R.id.view_home_guide_three_gold)
    HomeGuideThreeGoldView viewHomeGuideThreeGold;
    private PrivacyDialog permissionDialog;
    /**
     * Index i holds the fragment for bottom bar position i. onTabChanged, refreshTabFragment,
     * onKeyDown and event code 7 all index into it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Stays -1 until initFragments finds a browser tab whose URL contains the target path. Since
     * -1 never equals a tab position, onTabChanged then never clears the guide.
     */
    private int zhuanzhuanTabIndex = -1;
    /**
     * Must keep at least three entries, because hasAllPermissions reads exactly indices 0 to 2.
     */
    private String[] requiredPermissions = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Set on every onTabChanged; showHomeGuide shows the overlays only while this is 0.
     */
    int currentTab = 0;
    /**
     * Set by showRedPacketGuide. The receive-gold guide shows only while this is true and the
     * novice guide is on.
     */
    boolean receiveGoldGuideDue = false;
    // Polls the application state until it is ready
    private final Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CHECK_HOME_GUIDE) {
                // Clearing first keeps at most one check queued, since each branch below posts at
                // most one new message.
                mainHandler.removeMessages(MSG_CHECK_HOME_GUIDE);
                // State 0 rechecks every 300 ms until stateCode leaves -1, then calls
                // onHomeGuideChanged. State 1 rechecks the same way but stops without a call. Any
                // other state keeps polling.
                if (AppApplication.newUserPacketState == 0) {
                    if (AppApplication.stateCode == -1) {
                        mainHandler.sendEmptyMessageDelayed(MSG_CHECK_HOME_GUIDE, HANDLER_DELAY_MS);
                    } else {
                        onHomeGuideChanged();
                    }
                } else if (AppApplication.newUserPacketState == 1) {
                    if (AppApplication.stateCode == -1) {
                        mainHandler.sendEmptyMessageDelayed(MSG_CHECK_HOME_GUIDE, HANDLER_DELAY_MS);
                    }
                } else {
                    mainHandler.sendEmptyMessageDelayed(MSG_CHECK_HOME_GUIDE, HANDLER_DELAY_MS);
                }
            }
        }
    };
    /**
     * findAdSourceCodeId searches these in this order; the first id whose config entry has source
     * 2 wins.
     */
    private String[] adCodeIds = {"2", "8", "9", "17",
            "18", "19", "22", "24",
            "26", "28", "31", "32",
            "38", "40", "42", "43"};
    /**
     * Guards the rewarded video ad load so that initAfterPermission and onAdsConfigLoaded together
     * start it at most once.
     */
    boolean adLoadPending = true;

    public int getZhuanzhuanTabIndex() {
        return zhuanzhuanTabIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void initView() {
        // Registered before handleStartUpBall posts its event; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must run before initFragments, which passes ballBean into the step fragment.
        handleStartUpBall();
        initFragments();
        TuiASdkManager.getInstance().initTuiA();
        mBottomBar.initTabs();
        mBottomBar.setCurrentItem(0);
        // The first tab is shown by a direct call, where previousPosition -1 means there is
        // nothing to hide. This happens before the tab listener is attached below.
        onTabChanged(0, -1);
        // A stored true means the packet has not been shown yet, so newUserHbHandled starts false
        // and showNewUserRedPacket will show it.
        if (SPUtils.getNewUserHb(this)) {
            newUserHbHandled = false;
        } else {
            newUserHbHandled = true;
        }
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }

            @Override
            public void onTabChanged(int position, int previousPosition) {
                // Shows the new fragment first, then lets a step fragment refresh its data.
                MainActivity.this.onTabChanged(position, previousPosition);
                MainActivity.this.refreshTabFragment(position, previousPosition);
            }
        });
        // If all three permissions are already held, the start-up work runs now. Otherwise the
        // dialog that onResume raises through showPermissionGuide leads to it.
        if (hasAllPermissions(requiredPermissions)) {
            initAfterPermission();
        }
        // Connection errors are swallowed so they cannot stop the rest of initView.
        try {
            MQTTUtils.getInstance().connect();
        } catch (Exception e) {
        }
        AndroidUtil.haveLiuhai = NotchUtils.hasNotchScreen(this);
        mPresenter.clearDownloads(mContext);
        platformInterface = new JPluginPlatformInterface(getApplicationContext());
        setTags(AndroidUtil.getCustomerId());
        // Handles a notification payload on the launching intent; onNewIntent handles later ones.
        handleNotificationIntent(getIntent());
        BdVideoSdkManager.getInstance().setVideoChannelLoadListener();
    }

    /**
     * Only step fragments, new or old, are refreshed. A position at or past the end of fragments
     * is ignored.
     */
    private synchronized void refreshTabFragment(int position, int previousPosition) {
        if (fragments != null && fragments.size() > position) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof StepNewFragment) {
                ((StepNewFragment) fragment).refreshData();
            }
            if (fragment instanceof StepFragment) {
                ((StepFragment) fragment).refreshData();
            }
        }
    }

    /**
     * A non-empty link URL is handled in-app when SchemeChecker recognises it as a scheme, and
     * opened in the browser otherwise. Any exception, such as a ClassCastException from an extra
     * of another type, is printed and ignored.
     */
    private void handleNotificationIntent(Intent intent) {
        try {
            NotificationBean notificationBean = (NotificationBean) intent.getSerializableExtra(notificationBeanKey);
            if (notificationBean == null) {
                return;
            }
            String url = notificationBean.getLinkUrl();
            if (!TextUtils.isEmpty(url)) {
                if (SchemeChecker.isScheme(url)) {
                    SchemeChecker.handleScheme(this, url, null, 241);
                } else {
                    SchemeDispatcher.openBrowser(this, url);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forwards to the JPush plugin interface, which is null until initView creates it.
     */
    protected void onStart() {
        super.onStart();
        if (this.platformInterface != null) {
            this.platformInterface.onStart(this);
        }
    }

    protected void onStop() {
        super.onStop();
        // Recorded so that the next onResume can measure the time away.
        lastStopTime = System.currentTimeMillis();
        if (this.platformInterface != null) {
            this.platformInterface.onStop(this);
        }
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    private void initPushNotification() {
        // Builds the custom notification layout with its icon, title and text view ids, then
        // registers it as notification builder 0.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(this, R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        builder.layoutIconDrawable = R.drawable.applogo;
        builder.developerArg0 = "developerArg2";
        JPushInterface.setPushNotificationBuilder(0, builder);
    }

    /**
     * Returns the first id in adCodeIds whose config entry has source 2. For example, if "2" has
     * source 1 and "8" has source 2, it returns "8". With no config, no map or no match it returns
     * an empty string.
     */
    private String findAdSourceCodeId() {
        AdsConfigBean configBean = AppApplication.getInstance().getAdsConfig();
        if (configBean != null) {
            HashMap<String, AdsConfigBean.DataBean> dataBeanHashMap = configBean.getData();
            if (dataBeanHashMap != null) {
                for (int i = 0; i < adCodeIds.length; i++) {
                    AdsConfigBean.DataBean dataBean = dataBeanHashMap.get(adCodeIds[i]);
                    if (dataBean != null && 2 == dataBean.getSource()) {
                        return adCodeIds[i];
                    }
                }
            }
        }
        return "";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass writes into a fresh Bundle instead of outState, so nothing it saves
        // reaches the system's saved state.
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    @RequiresApi(api = 19)
    protected void onResume() {
        com.xiaodutv.a_2.a(this);
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
        // For example, a stop at 10000 ms and a resume at 16000 ms give 6000, which is over 5000.
        // If the app was also not in the foreground, the ad config is reloaded.
        long awayTime = lastResumeTime - lastStopTime;
        if (!mIsAppForeground && awayTime > 5000) {
            mPresenter.loadAdsConfig(false);
        }
        // Runs on every resume, so coming back from the settings page still lacking a permission
        // shows the dialog again.
        showPermissionGuide();
    }

    protected void onPause() {
        com.xiaodutv.a_2.b(this);
        super.onPause();
    }

    private void requestPermissions() {
        // onRationale calls executor.execute with no UI, so the request always goes ahead without
        // explanation.
        AndPermission.with(this).runtime().permission(requiredPermissions).rationale((context, list, executor) -> {
            onRationale(context, list, executor);
        }).onGranted(list -> {
            onPermissionsSettled(list);
        }).onDenied(list -> {
            onPermissionsDenied(list);
        }).start();
    }

    private static void onRationale(Context context, List list, RequestExecutor executor) {
        executor.execute();
    }

    private void onPermissionsSettled(List list) {
        initAfterPermission();
    }

    private void onPermissionsDenied(List list) {
        // Acts only when some permission was denied with no further prompts allowed. If all are
        // held anyway, start-up runs; otherwise the app settings page opens with request code 0. A
        // plain denial does nothing here, and the next onResume asks again.
        if (AndPermission.hasAlwaysDeniedPermission(this, list)) {
            if (hasAllPermissions(requiredPermissions)) {
                initAfterPermission();
            } else {
                AndPermission.with(this).runtime().setting().start(0);
            }
        }
    }

    private void showPermissionGuide() {
        if (!hasAllPermissions(requiredPermissions)) {
            // Skips creating a second dialog while one from an earlier resume is still showing.
            if (permissionDialog != null && permissionDialog.isShowing()) {
                return;
            }
            permissionDialog = new PrivacyDialog(this);
            permissionDialog.setListener(new PrivacyDialog.OnPrivacyChoiceListener() {
                @Override
                public void onAgree() {
                    requestPermissions();
                }

                @Override
                public void onDisagree() {
                    // Declining the dialog closes the home screen.
                    finish();
                }
            });
            permissionDialog.show();
        }
    }

    /**
     * Can run more than once: from initView, after a grant, and from the denied path when all
     * permissions turn out to be held. Each one-time step below therefore has its own guard.
     */
    public void initAfterPermission() {
        mPresenter.openOfferWall(AndroidUtil.getCustomerId());
        // One-time flag: the first call clears it and then reads the IMEI.
        if (SPUtils.getFirstImeiTwo(this)) {
            SPUtils.setFirstImeiTwo(this, false);
            AndroidUtil.getImei(this);
        }
        initAntiFraud();
        // With videoEnabled set, login starts only from the video switch callback, and the red
        // packet follows a successful login. Otherwise the red packet and the sticky code 8 event
        // come at once, without a login call.
        if (AppApplication.videoEnabled) {
            mPresenter.loadVideoSwitch(this, () -> {
                onAdSwitchDone();
            });
        } else {
            showNewUserRedPacket();
            EventBus.getDefault().postSticky(new RefreshUIEvent(8, null));
        }
        // The status report goes out only on the first start, and the flag is cleared before the
        // call.
        if (preferencesHelper.getFristStart()) {
            preferencesHelper.setFristStart(false);
            mPresenter.reportStatus();
        }
        // When the config is present, native ads are preloaded and the one-time video ad loads.
        // Otherwise loadAdsConfig(true) is requested, and onAdsConfigLoaded does both once the
        // config arrives, because callCustom is true.
        AdsConfigBean configBean = AppApplication.getInstance().getAdsConfig();
        if (configBean != null && configBean.getData() != null) {
            HashMap<String, AdsConfigBean.DataBean> dataBeanHashMap = configBean.getData();
            if (dataBeanHashMap != null) {
                this.preloadNativeAds();
                String codeId = this.findAdSourceCodeId();
                AdsConfigBean.DataBean dataBean = dataBeanHashMap.get(codeId);
                // adLoadPending is cleared only when a matching entry exists, so a later
                // onAdsConfigLoaded can still try.
                if (dataBean != null && adLoadPending) {
                    adLoadPending = false;
                    StatisticalBean statistical = (new StatisticalBean()).setCodeId(dataBean.getCodeId()).setAd_id(codeId);
                    YLHAdUtils.getInstance().loadVideoAd(statistical, this);
                }
            } else {
                mPresenter.loadAdsConfig(true);
            }
        } else {
            mPresenter.loadAdsConfig(true);
        }
    }

    private void onAdSwitchDone() {
        // Cleared before login, so any later initAfterPermission takes the direct red packet
        // branch.
        AppApplication.videoEnabled = false;
        loginOrRegisterUser();
    }

    @Override
    public void preloadNativeAds() {
        String codeId;
        // Slots "1", "3" and "4" are each preloaded only when ADUtils returns a non-empty code id;
        // each id is looked up twice.
        if (!TextUtils.isEmpty(ADUtils.getCodeId("1"))) {
            codeId = ADUtils.getCodeId("1");
            PangolinAdUtils.preLoadCsjNativeAd(codeId, this);
        }
        if (!TextUtils.isEmpty(ADUtils.getCodeId("3"))) {
            codeId = ADUtils.getCodeId("3");
            PangolinAdUtils.preLoadCsjNativeAd(codeId, this);
        }
        if (!TextUtils.isEmpty(ADUtils.getCodeId("4"))) {
            codeId = ADUtils.getCodeId("4");
            PangolinAdUtils.preLoadCsjNativeAd(codeId, this);
        }
    }

    public void loginOrRegisterUser() {
        // Login type "1" sends the stored open id, nickname and avatar, but only when logged in
        // and isWxLogin is true. Every other case sends type "2" with the device id and empty name
        // and avatar.
        if (AndroidUtil.isLogin()) {
            if (AndroidUtil.isWxLogin()) {
                mPresenter.login("1", preferencesHelper.getOpenID(), preferencesHelper.getNickName(), preferencesHelper.getAvaterUrl());
            } else {
                mPresenter.login("2", AndroidUtil.getDeviceID(), "", "");
            }
        } else {
            mPresenter.login("2", AndroidUtil.getDeviceID(), "", "");
        }
    }

    private void initAntiFraud() {
        // Runs only in the main process, where the process name equals the package name, so the
        // app's other processes never create the SDK instance.
        if (AppApplication.getInstance().getPackageName().equals(CommonUtils.getProcessName(AppApplication.getInstance()))) {
            SmAntiFraud.SmOption config = new SmAntiFraud.SmOption();
            config.g("YOUR_SHUMEI_ORGANIZATION");
            config.h(AndroidUtil.getMarketId());
            SmAntiFraud.create(AppApplication.getInstance(), config);
        }
    }

    /**
     * Checks exactly perms[0] to perms[2]. It needs at least three entries and ignores any beyond
     * that.
     */
    private boolean hasAllPermissions(String... perms) {
        if (ContextCompat.checkSelfPermission(this, perms[0]) == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(this, perms[1]) == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        return ContextCompat.checkSelfPermission(this, perms[2]) != PackageManager.PERMISSION_DENIED;
    }

    private void initStepNotify() {
        // Shows the new-user red packet once NotifyHelper's check calls back.
        NotifyHelper.checkNotification(mContext, () -> {
            onStepNotifyDone();
        });
    }

    private void onStepNotifyDone() {
        showNewUserRedPacket();
    }

    /**
     * Only for logged-in users. newUserHbHandled false means the packet is still to be shown. Both
     * outcomes set it true, so it shows at most once per activity.
     */
    private void showNewUserRedPacket() {
        if (!AndroidUtil.isLogin()) {
            return;
        }
        if (!newUserHbHandled) {
            // The stored flag is cleared before the delayed show, so the next launch starts with
            // newUserHbHandled true even if this activity ends within the second.
            SPUtils.setNewUserHb(mContext, false);
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    // The Runnable runs 1000 ms later, by which time mContext may be gone.
                    if (mContext == null) {
                        return;
                    }
                    mPresenter.showRedPackage(mContext, new RedPackageOpenListener() {
                        @Override
                        public void onSuccess() {
                            // Success and failure are handled alike: the state is reset, the
                            // packet is marked handled, and repair gold is loaded.
                            AppApplication.newUserPacketState = 0;
                            newUserHbHandled = true;
                            mPresenter.loadRepairGold();
                        }

                        @Override
                        public void onFailure() {
                            AppApplication.newUserPacketState = 0;
                            newUserHbHandled = true;
                            mPresenter.loadRepairGold();
                        }
                    });
                }
            }, 1000L);
        } else {
            // With nothing to show, newUserPacketState is still reset. Repair gold is then loaded
            // only when gameEnabled.
            AppApplication.newUserPacketState = 0;
            if (AppApplication.gameEnabled) {
                mPresenter.loadRepairGold();
            }
        }
    }

    @Override
    public void onRepairGoldLoaded(RepairGoldBean.DataBean dataBean) {
        // Only a non-null bean with showWindow "1" refreshes the gold (fromBackground false) and
        // opens the repair dialog with its amount.
        if (dataBean != null && TextUtils.equals("1", dataBean.getShowWindow())) {
            mPresenter.loadGold(false);
            DialogUtil.repairCoin(mContext, dataBean.getGoldAmount(), mPresenter);
        }
    }

    @Override
    public void showNewUserRewardDialog(int gold) {
        // The last total passed is the stored amount plus this reward. For example, totalGold 200
        // and gold 50 give 250.
        DialogUtil.walkBullAdDialog("from_main_activity", mContext, "", 0, "27", 0, gold, this.totalGold + gold, false, "", null);
    }

    @Override
    public void onGoldAmountLoaded(int gold, boolean fromBackground) {
        // Kept here for showNewUserRewardDialog's total and mirrored in AppApplication.goldAmount.
        this.totalGold = gold;
        AppApplication.goldAmount = this.totalGold;
    }

    private void handleStartUpBall() {
        try {
            // Acts only when the "broadcas" extra equals "1". It then sets acceptServerSteps and
            // posts the serializable "ballbean" extra as a code 5 RefreshUIEvent. Exceptions are
            // printed and ignored.
            if (TextUtils.equals("1", getIntent().getStringExtra("broadcas"))) {
                AppApplication.acceptServerSteps = true;
                ballBean = (BallRewardBean.DataBean.BallBean) getIntent().getSerializableExtra("ballbean");
                EventBus.getDefault().post(new RefreshUIEvent(5, ballBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent event) {
        if (event != null) {

            // Codes other than 0, 4 and 7 are ignored here.
            switch (event.getCode()) {
                case 0:
                    showNewUserRedPacket();
                    break;
                case 4:
                    // Reruns ad config handling with the stored config and callCustom false, so
                    // native ads are not preloaded again.
                    onAdsConfigLoaded(AppApplication.getInstance().getAdsConfig(), false);
                    break;
                case 7:
                    String tabIndexStr = (String) event.getObject();
                    if (!TextUtils.isEmpty(tabIndexStr)) {
                        // Integer.valueOf throws NumberFormatException for a non-numeric string.
                        // For example, "2" with four fragments while on tab 0 calls
                        // onTabChanged(2, 0), which shows fragment 2 and hides fragment 0, and
                        // then moves the bar.
                        Integer tabIndex = Integer.valueOf(tabIndexStr);
                        if (mBottomBar.getCurrentItemPosition() != tabIndex) {
                            if (tabIndex >= 0 && fragments != null && fragments.size() > tabIndex) {
                                // Called while the bar still reports the old position, so that
                                // position is the one to hide.
                                onTabChanged(tabIndex, mBottomBar.getCurrentItemPosition());
                                mBottomBar.setCurrentItem(tabIndex);
                            }
                        }
                    }
                    break;
            }
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            // The presenter restores the tab only when the new intent carries extras.
            mPresenter.restoreTab(intent.getExtras(), mBottomBar);
        }
        // setIntent must come before handleStartUpBall, which reads getIntent().
        setIntent(intent);
        handleStartUpBall();
        handleNotificationIntent(intent);
    }

    @Override
    public void inject(ActivityComponent component) {
        component.injectMainActivity(this);
    }

    private void initFragments() {
        // The preIconName of each bottom icon picks its fragment: "1" step, "2" video list, "3"
        // browser, "4" user center. All are added hidden in one transaction, and onTabChanged
        // shows one of them.
        List<BottomIconBean.DataBean> bottomIconList = BottomIconConfig.getBottomIconBean().getData();
        if (bottomIconList != null && bottomIconList.size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < bottomIconList.size(); i++) {
                BottomIconBean.DataBean dataBean = bottomIconList.get(i);
                if ("1".equals(dataBean.getPreIconName())) {
                    // homeMode 1 selects the new step fragment, and any other value selects
                    // the old one.
                    if (AppApplication.homeMode == 1) {
                        StepNewFragment stepNewFragment = StepNewFragment.newInstance(ballBean);
                        fragments.add(stepNewFragment);
                        ft.add(R.id.frame_layout, stepNewFragment).hide(stepNewFragment);
                    } else {
                        StepFragment stepFragment = StepFragment.newInstance(ballBean);
                        fragments.add(stepFragment);
                        ft.add(R.id.frame_layout, stepFragment).hide(stepFragment);
                    }
                } else if ("2".equals(dataBean.getPreIconName())) {
                    VideoListFragment videoListFragment = VideoListFragment.newInstance();
                    fragments.add(videoListFragment);
                    ft.add(R.id.frame_layout, videoListFragment).hide(videoListFragment);
                } else if ("3".equals(dataBean.getPreIconName())) {
                    // A non-empty link URL on the icon replaces the default. The tab index is
                    // recorded only when the final URL contains the target path.
                    String url = AgreementUrls.ZHUANZHUAN_URL;
                    if (!TextUtils.isEmpty(dataBean.getLinkUrl())) {
                        url = dataBean.getLinkUrl();
                    }
                    BaseBrowserFragment baseBrowserFragment = BaseBrowserFragment.newInstance(true, url);
                    fragments.add(baseBrowserFragment);
                    ft.add(R.id.frame_layout, baseBrowserFragment).hide(baseBrowserFragment);
                    if (url.contains("html/zhuanzhuan/index")) {
                        zhuanzhuanTabIndex = i;
                    }
                } else if ("4".equals(dataBean.getPreIconName())) {
                    UserCenterFragment userCenterFragment = new UserCenterFragment();
                    fragments.add(userCenterFragment);
                    ft.add(R.id.frame_layout, userCenterFragment).hide(userCenterFragment);
                }
            }
            // commitAllowingStateLoss commits even after the state has been saved, where commit
            // would throw.
            ft.commitAllowingStateLoss();
        } else {
            // With no icon config there are three default tabs (step, browser, user center), with
            // the browser tab at index 1.
            StepFragment stepFragment = StepFragment.newInstance(ballBean);
            BaseBrowserFragment baseBrowserFragment = BaseBrowserFragment.newInstance(true, AgreementUrls.ZHUANZHUAN_URL);
            UserCenterFragment userCenterFragment = new UserCenterFragment();
            fragments.add(stepFragment);
            fragments.add(baseBrowserFragment);
            fragments.add(userCenterFragment);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.frame_layout, stepFragment).add(R.id.frame_layout, baseBrowserFragment).add(R.id.frame_layout, userCenterFragment).hide(stepFragment).hide(baseBrowserFragment).hide(userCenterFragment).commitAllowingStateLoss();
            zhuanzhuanTabIndex = 1;
        }
        // Runs after the list is filled, because the guide's position depends on fragments.size().
        updateZhuanzhuanGuide();
    }

    public void updateZhuanzhuanGuide() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivGuideZhuanzhuan.getLayoutParams();
        if (fragments.size() == 4) {
            if (zhuanzhuanTabIndex == 1) {
                // The guide is centred over a tab and shifted left by 78 dp. With 4 tabs, 3/8 of
                // the width is the centre of tab 1 and 5/8 the centre of tab 2. For example, width
                // 1080 with dip2px(78) = 234 gives 405 - 234 = 171.
                layoutParams.leftMargin = DeviceUtils.getScreenWidth() * 3 / 8 - DeviceUtils.dip2px(78.0F);
            } else {
                layoutParams.leftMargin = DeviceUtils.getScreenWidth() * 5 / 8 - DeviceUtils.dip2px(78.0F);
            }
        } else if (fragments.size() == 3) {
            // With 3 tabs, half the width is the centre of the middle tab. Any other count leaves
            // the margin unchanged.
            layoutParams.leftMargin = DeviceUtils.getScreenWidth() / 2 - DeviceUtils.dip2px(78.0F);
        }
        boolean isFirstClickZhuanzhuan = SPUtils.getFirstClickZhuanzhuan(this);
        // Visible while the stored first-click flag is true; visiting the tab in onTabChanged
        // clears it.
        ivGuideZhuanzhuan.setVisibility(isFirstClickZhuanzhuan ? View.VISIBLE : View.GONE);
    }

    private void onTabChanged(int position, int previousPosition) {
        currentTab = position;
        Fragment fragment = fragments.get(position);
        // A new-user state of 1 ends the first time the step tab at position 0 is shown.
        if (AppApplication.newUserPacketState == 1 && position == 0) {
            AppApplication.newUserPacketState = 0;
            onHomeGuideChanged();
        }
        // Picks up a guide that showHomeGuide deferred while another tab was showing.
        if (AppApplication.homeGuidePending) {
            AppApplication.homeGuidePending = false;
            onHomeGuideChanged();
        }
        // Only switches to the video list tab (type 1) or the user center tab (type 3) count
        // toward the daily surprise gold.
        if (fragment instanceof VideoListFragment || fragment instanceof UserCenterFragment) {
            int type = 1;
            if (fragment instanceof VideoListFragment) {
                type = 1;
            } else if (fragment instanceof UserCenterFragment) {
                type = 3;
            }
            reportStartUpGold(type);
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(fragment);
        // The tab is reported 1-based, so position 0 becomes 1.
        NiuDataUtils.trickTab(position + 1);
        // previousPosition -1 comes from the first call in initView and hides nothing.
        if (previousPosition != -1) {
            ft.hide(fragments.get(previousPosition));
        }
        ft.commitAllowingStateLoss();
        List<BottomIconBean.DataBean> bottomIconList = BottomIconConfig.getBottomIconBean().getData();
        // The style follows the icon's preIconName. Icons "1" and "2" pass true as the last
        // argument and "3" passes false. Icon "4" passes true only when app_name equals the fixed
        // name in the code.
        if (bottomIconList != null && bottomIconList.size() > 0 && position < bottomIconList.size()) {
            BottomIconBean.DataBean dataBean = bottomIconList.get(position);
            if ("1".equals(dataBean.getPreIconName())) {
                StatusBarCompat.translucentStatusBarForImage(this, true, true);
            } else if ("2".equals(dataBean.getPreIconName())) {
                StatusBarCompat.translucentStatusBarForImage(this, true, true);
            } else if ("3".equals(dataBean.getPreIconName())) {
                StatusBarCompat.translucentStatusBarForImage(this, true, false);
            } else if ("4".equals(dataBean.getPreIconName())) {
                if ("爱行走".equals(this.getResources().getString(R.string.app_name))) {
                    StatusBarCompat.translucentStatusBarForImage(this, true, true);
                } else {
                    StatusBarCompat.translucentStatusBarForImage(this, true, false);
                }
            }
        } else if (position == 0) {
            StatusBarCompat.translucentStatusBarForImage(this, true, true);
        } else if (position == 1) {
            StatusBarCompat.translucentStatusBarForImage(this, true, true);
        } else if (position == 2) {
            StatusBarCompat.translucentStatusBarForImage(this, true, false);
        } else if (position == 3) {
            if ("爱行走".equals(this.getResources().getString(R.string.app_name))) {
                StatusBarCompat.translucentStatusBarForImage(this, true, true);
            } else {
                StatusBarCompat.translucentStatusBarForImage(this, true, false);
            }
        }
        // Visiting the tab clears the stored first-click flag for good and hides the guide.
        if (zhuanzhuanTabIndex == position) {
            SPUtils.setFirstClickZhuanzhuan(this, false);
            ivGuideZhuanzhuan.setVisibility(View.GONE);
        }
    }

    /**
     * Counts daily switches per tab in SPUtils and claims the surprise gold when the count appears
     * in clickNum. It does nothing when logged out, or when the start config or its clickNum is
     * missing.
     */
    public void reportStartUpGold(int type) {
        if (!AndroidUtil.isLogin()) {
            return;
        }
        SysStartBean bean = AppApplication.getInstance().getSysStartConfig();
        if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getClickNum())) {
            List clickNumsList = Arrays.asList(bean.getData().getClickNum().split(","));
            String startUpSupriseGold = SPUtils.getStartUpSupriseGold(this);
            String currentDay = DateFormatUtil.getCurrentDate("yyyy-MM-dd");
            // The stored day uses "yyyy-MM-dd". A different stored day restarts the current tab's
            // count at 1 and the other tab's at 0.
            if (currentDay.equals(startUpSupriseGold)) {
                if (type == 1) {
                    SPUtils.setSwitchKankan(this, SPUtils.getSwitchKankan(this) + 1);
                } else if (type == 3) {
                    SPUtils.setSwitchWode(this, SPUtils.getSwitchWode(this) + 1);
                }
            } else {
                SPUtils.setStartUpSupriseGold(this, currentDay);
                if (type == 1) {
                    SPUtils.setSwitchKankan(this, 1);
                    SPUtils.setSwitchWode(this, 0);
                } else if (type == 3) {
                    SPUtils.setSwitchWode(this, 1);
                    SPUtils.setSwitchKankan(this, 0);
                }
            }
            // The list holds strings, so counts are compared as text. For example, clickNum "3,5"
            // with the video list count going from 2 to 3 matches "3". A spaced value such as "3,
            // 5" never matches 5.
            if (clickNumsList.contains(type == 1 ? SPUtils.getSwitchKankan(this) + "" : "" + SPUtils.getSwitchWode(this))) {
                // Type 1 claims with "2" and type 3 claims with "1".
                mPresenter.receiveSupriseGold(type == 1 ? "2" : "1");
            }
        }
    }

    @Override
    public void onSupriseGoldReceived(ReceiveSupriseGoldBean bean, boolean success, final String type) {
        // Type "1" uses ad name "41", code "42" and dialog kind 5; any other type uses "39", "40"
        // and 6.
        final String adName = TextUtils.equals(type, "1") ? "41" : "39";
        final String adCode = TextUtils.equals(type, "1") ? "42" : "40";
        String codeId = ADUtils.getCodeId(adCode);
        // The adSource label is set before getAdSource and the dialog read the slot's data.
        ADUtils.adSource = TextUtils.equals(type, "1") ? "个人中心-惊喜金币" : "看看-惊喜金币";
        int adSource = ADUtils.getAdSource(adCode);
        DialogUtil.walkBullAdSupriseDialog(this, TextUtils.equals(type, "1") ? 5 : 6, adName, adCode, adSource, bean.data.amount, bean.data.totalAmount, success, codeId, new DialogUtil.DialogCloseListener() {
            public void dialogClose() {
            }

            public void rewardClose() {
                // Closing the rewarded ad asks the presenter to double the surprise gold for the
                // same type.
                mPresenter.receiveSupriseGoldDouble(type);
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        // After login, listeners get the sticky code 8 event, then the new-user red packet is
        // shown and gold and the retention packet status are loaded.
        EventBus.getDefault().postSticky(new RefreshUIEvent(8, null));
        showNewUserRedPacket();
        mPresenter.loadGold(true);
        mPresenter.loadRedPackageStatus();
    }

    @Override
    public void onLoginFailed() {
        // Resets the packet state so that the home guide polling does not stay at state 1.
        AppApplication.newUserPacketState = 0;
        EventBus.getDefault().postSticky(new RefreshUIEvent(8, null));
    }

    @Override
    public void onAdsConfigLoaded(AdsConfigBean configBean, boolean callCustom) {
        // At most one load attempt happens here, and adLoadPending is cleared even when the config
        // is null or has no matching entry.
        if (adLoadPending) {
            if (configBean != null) {
                HashMap<String, AdsConfigBean.DataBean> dataBeanHashMap = configBean.getData();
                if (dataBeanHashMap != null) {
                    String codeId = this.findAdSourceCodeId();
                    AdsConfigBean.DataBean dataBean = dataBeanHashMap.get(codeId);
                    if (dataBean != null) {
                        StatisticalBean statistical = (new StatisticalBean()).setAd_id(codeId).setCodeId(dataBean.getCodeId());
                        YLHAdUtils.getInstance().loadVideoAd(statistical, this);
                    }
                }
            }
            adLoadPending = false;
        }
        // callCustom is true only for the loadAdsConfig(true) requests from initAfterPermission.
        if (callCustom) {
            this.preloadNativeAds();
        }
    }

    @Override
    public void netError() {
    }

    @Override
    public void onTaskGoldReceived(int taskId) {
    }

    /**
     * The config is already stored on AppApplication, where this screen reads it when needed.
     */
    @Override
    public void onSysStartLoaded() {
    }

    protected void onDestroy() {
        // The MQTT connection is closed only when a customer id is set.
        if (!TextUtils.isEmpty(AndroidUtil.getCustomerId())) {
            MQTTUtils.getInstance().close();
        }
        EventBus.getDefault().unregister(this);
        TuiASdkManager.getInstance().destroy();
        super.onDestroy();
        if (mHandler != null) {
            mainHandler.removeMessages(MSG_CHECK_HOME_GUIDE);
        }
        // Closes the offer wall that initAfterPermission opened.
        CpaManager.getInstance().closeOfferWall(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back presses are checked in order: a shopping mall tab swallows them, then the
            // retention packet ad, then the press-twice exit.
            if (fragments.get(mBottomBar.getCurrentItemPosition()) instanceof ShoppingMallFragment) {
                return true;
            }
            // Requires a logged-in user and a loaded packet whose show flag is 1.
            if (AndroidUtil.isLogin() && detainmentRedPackage != null && detainmentRedPackage.data.show == 1) {
                showExitRedPacketAd(detainmentRedPackage.data.amount);
                return true;
            }
            long nowTime = System.currentTimeMillis();
            // For example, a press at 0 ms shows the toast. A second press at 1000 ms is within
            // 1500 ms and exits, while one at 2000 ms shows the toast again and restarts the
            // timer.
            if (nowTime - lastBackPressTime > 1500L) {
                MyToaste.getInstance(AppApplication.getInstance()).toastShort(this.getResources().getString(R.string.press_exit_again));
                lastBackPressTime = nowTime;
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                return true;
            }
            // Clears AppApplication's flags before closing.
            AppApplication.resetFlags();
            finish();
        }
        // Other keys, and a back press that reached finish, go to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDetainmentRedPackageLoaded(DetainmentRedPackageBean data) {
        // Kept for onKeyDown, which decides from it whether to show the exit ad.
        detainmentRedPackage = data;
    }

    @Override
    public void onDetainmentPackageReceived(final DetainmentRedPackageBean data) {
        // Shows the received amount and the new total; both close callbacks are empty.
        DialogUtil.walkBullAdDialog("from_main_activity", this, "", 4, "36", 0, data.data.amount, data.data.totalAmount, false, "", new DialogUtil.DialogCloseListener() {
            public void dialogClose() {
            }

            public void rewardClose() {
            }
        });
    }

    public void showExitRedPacketAd(int amount) {
        String exitAdCodeId = ADUtils.getCodeId("35");
        // With no code id for slot "35", the app exits at once without the ad.
        if (TextUtils.isEmpty(exitAdCodeId)) {
            AppApplication.resetFlags();
            finish();
        } else {
            ADUtils.adSource = "挽留红包";
            DialogUtil.exitAppAdDialog(this, exitAdCodeId, ADUtils.getAdSource("35"), new DialogUtil.exitDialogCloseListener() {
                public void exitClick() {
                    AppApplication.resetFlags();
                    finish();
                }

                public void receiveGoldClick() {
                    // Asks the presenter to load the retention packet instead of exiting.
                    mPresenter.loadDetainmentPackage();
                }
            });
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10001 goes to the JPush plugin; every other code goes to the share SDK.
        if (requestCode == 10001) {
            platformInterface.onActivityResult(this, requestCode, resultCode, data);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public int getCurrentTabPosition() {
        return mBottomBar.getCurrentItemPosition();
    }

    /**
     * Ignored until the views are bound. Off the step tab, it defers through
     * AppApplication.homeGuidePending. The three-gold guide shows only while the receive-gold guide is
     * hidden and stateCode is 0. Showing it sets stateCode 1, so it appears once.
     */
    @Override
    public void showHomeGuide() {
        if (viewHomeGuideReceiveGold == null) {
            return;
        }
        if (currentTab != 0) {
            AppApplication.homeGuidePending = true;
            return;
        }
        // True only while the stored three-gold flag is set and stateCode is 0.
        boolean isFirst  =SPUtils.getFirstThreeGold(this) && AppApplication.stateCode == 0;
        viewHomeGuideReceiveGold.setVisibility(isNoviceGuideOn() && receiveGoldGuideDue ? View.VISIBLE : View.GONE);
        // The three-gold guide shows only when the receive-gold guide is hidden.
        viewHomeGuideThreeGold.setVisibility(isNoviceGuideOn()&&viewHomeGuideReceiveGold.getVisibility() == View.GONE&&isFirst ? View.VISIBLE : View.GONE);
        if(viewHomeGuideThreeGold.getVisibility() == View.VISIBLE){
            AppApplication.stateCode = 1;
        }
        // A new listener replaces the old one on each call.
        viewHomeGuideReceiveGold.setOnReceiveGoldListener(new HomeGuideReceiveGoldView.OnReceiveGoldListener() {
            @Override
            public void onGuideDismissed() {
                // 检测是否需要显示第3步引导
                boolean isFirst  =SPUtils.getFirstThreeGold(MainActivity.this) && AppApplication.stateCode == 0;
                // After the receive-gold guide closes, the three-gold step appears if it is still
                // first. Setting stateCode to 1 keeps it from showing again.
                if(isFirst){
                    viewHomeGuideThreeGold.setVisibility(View.VISIBLE);
                    AppApplication.stateCode=1;
                }
            }

            @Override
            public void onNoMoreRemind() {
                // 点击不再提醒，不显示第3步了，直接关闭
                SPUtils.setFirstThreeGold(MainActivity.this,false);
                viewHomeGuideThreeGold.setVisibility(View.GONE);
                AppApplication.stateCode=1;
            }
        });
    }



    /**
     * The step tab tells whether its receive-gold guide is due; showHomeGuide then shows or hides it.
     */
    public void showRedPacketGuide(boolean show) {
        receiveGoldGuideDue = show;
        showHomeGuide();
    }

    /**
     * StepNewFragment's counterpart of showRedPacketGuide: logged out (false) hides the guide.
     */
    public void setAccountState(boolean loggedIn) {
        showRedPacketGuide(loggedIn);
    }

    public void setBubbleViews(LuckBubbleView revolvBubbleView, LuckBubbleView perpetualBubbleView, LuckBubbleView redPacketBubbleView) {
    }

    public void onHomeGuideChanged() {
    }

    /**
     * These setters pass margins to the bound guide views, so they must run after view binding.
     */
    public void setReceiveGoldGuideTop(int guideMarginTop) {
        viewHomeGuideReceiveGold.setGuideTop(guideMarginTop);
    }

    public void setThreeGoldLeftTopMargins(int leftTopLineMarginLeft, int leftTopLineMarginTop) {
        viewHomeGuideThreeGold.setLeftTopLineMargins(leftTopLineMarginLeft, leftTopLineMarginTop);
    }

    public void setThreeGoldRightTopMargins(int rightTopLineMarginLeft, int rightTopLineMarginTop) {
        viewHomeGuideThreeGold.setRightTopLineMargins(rightTopLineMarginLeft, rightTopLineMarginTop);
    }

    public void setThreeGoldLeftBottomMargins(int leftBottomLineMarginLeft, int leftBottomLineMarginTop) {
        viewHomeGuideThreeGold.setLeftBottomLineMargins(leftBottomLineMarginLeft, leftBottomLineMarginTop);
    }

    public boolean isNoviceGuideOn() {
        SysStartBean bean = AppApplication.getInstance().getSysStartConfig();
        // With no start config, no data or an empty value, the guide counts as on. Otherwise only
        // "1" turns it on; for example, "0" gives false.
        return bean != null && bean.getData()!=null && !TextUtils.isEmpty(bean.getData().getNoviceGuide()) ? TextUtils.equals(bean.getData().getNoviceGuide(), "1") : true;
    }

    public void setFlysheetOn(boolean isFlysheetOn) {
    }
}
