/*
 * Sets up process-wide state at launch. attachBaseContext runs first; then onCreate stores the
 * singleton and calls initComponents, which starts the ad, analytics, push, routing, login and
 * game libraries, builds the Dagger component and registers the activity lifecycle helper. Public
 * static fields hold flags and counters shared across screens. Cached server configs live in
 * instance fields, and their getters return a new empty bean while nothing is set. The static
 * helpers read instance, so they need onCreate to have run.
 */
package com.seldadex.walking.app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.bun.miitmdid.core.JLibrary;
import com.seldadex.walking.app.di.AppComponent;
import com.seldadex.walking.app.di.DaggerAppComponent;
import com.seldadex.walking.app.di.module.ApiClient;
import com.seldadex.walking.app.di.module.PreferencesModule;
import com.seldadex.walking.config.BottomIconConfig;
import com.seldadex.walking.cache.DataCache;
import com.seldadex.walking.ui.main.bean.AdsConfigBean;
import com.seldadex.walking.ui.main.bean.BottomIconBean;
import com.seldadex.walking.ui.main.bean.RedPacketConfig;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.CmGameImageLoader;
import com.seldadex.walking.utils.CommonUtils;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.FileUtil;
import com.seldadex.walking.utils.MiitHelper;
import com.seldadex.walking.utils.PangolinAdUtils;
import com.seldadex.walking.utils.UtilsLog;
import com.iBookStar.views.YmConfig;
import com.selbevia.midunovel.view.FoxSDK;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Extending MultiDexApplication means the superclass loads the secondary dex files during
 * attachBaseContext, before onCreate.
 */
public class AppApplication extends MultiDexApplication {
    /**
     * Stays null until onCreate assigns it. Until then, getAppContext, shouldRequestPermissions
     * and requestPermissions throw NullPointerException.
     */
    private  static AppApplication instance;
    private  ActivityLifecycleHelper lifecycleHelper;
    /**
     * Assigned in initComponents from BottomIconConfig.getCache(), and closed in onTerminate.
     */
    public  static   DataCache dataCache;
    public  static String inviteShareImageUrl = "" ;
    public  static String shareImageUrl = "";
    public   static boolean acceptServerSteps = true;
    public   static boolean videoEnabled = true;
    public   static boolean rewardEnabled = true;
    public   static boolean gameEnabled = true;
    public     static  boolean homeGuidePending = false;
    public       static  int goldAmount = 0;
    public        static  int  newUserPacketState = -1;
    public         static  int  homeMode = -1;
    public   static  int  stateCode = -1;
    public static boolean splashStarted = false;
    public static int appMode = 0;
    /**
     * The same three permissions MainActivity asks for before its post-permission setup.
     */
    private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Filled in asynchronously by the idsUpdater callback. It stays null until that callback
     * fires, and getDeviceIdentifier returns it as-is.
     */
    private static String deviceIdentifier;


    private static boolean appFlag = true;

    public static boolean getAppFlag() {
        return appFlag;
    }

    public static void setAppFlag(boolean appFlag) {
        AppApplication.appFlag = appFlag;
    }
    /**
     * Handed to MiitHelper in initDeviceIds. The ids string arrives through this callback rather
     * than as a return value, is logged at error level and is stored for getDeviceIdentifier.
     */
    private MiitHelper.AppIdsUpdater idsUpdater =
            new MiitHelper.AppIdsUpdater() {

                @Override
                public void OnIdsAvalid(@NonNull String ids) {
                    Log.e("++++++ids: ",ids);
                    deviceIdentifier = ids;
                }
            };
    private static AppComponent appComponent;
    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            dataCache.close();
        } catch (Exception ignore) {}
    }

    /**
     * Instance-level switch read through isEnabled and written through setEnabled; it starts as
     * true.
     */
    private boolean enabled = true;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            JLibrary.InitEntry(base);
        }
        stopFinalizerWatchdog();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initComponents and every static helper read instance.
        instance=this;
        com.xiaodutv.a_2.a(this, "","","");
        MultiDex.install(instance);
        initComponents();
    }


    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Returns true as soon as any one of the three permissions is missing, and false only when all
     * three are granted.
     */
    public static boolean shouldRequestPermissions() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(instance, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks from the activity in front, as the application itself cannot show the request.
     */
    public static void requestPermissions() {
        // When there is no current activity, the request is skipped without notice. Request code 0
        // is the value the activity's result callback receives.
        Activity activity = instance.getCurrentActivity();
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, REQUIRED_PERMISSIONS, 0);
        }
    }

    /**
     * Order matters here. lifecycleHelper is only set on the registration step, so
     * getCurrentActivity throws if it is called from an earlier step. dataCache stays null until
     * the push setup has run.
     */
    private void initComponents() {
        AppConfig.applyEnvironment(instance);

        PangolinAdUtils.initAD(instance);
        initUmeng();
        initAppComponent();
        onPostInit();
        initArouter();
        CommonUtils.closeAndroidPDialog();
        // The field is assigned inside the argument, so storing the helper and registering it with
        // the platform happen in one step.
        instance.registerActivityCallbacks(lifecycleHelper = new ActivityLifecycleHelper());
        DeviceUtils.GetNetIp();
        initDeviceIds();
        initJPush();
        LogUtils.d(new Object[]{"push",""+ MiPushClient.getRegId(getApplicationContext())});
        dataCache = BottomIconConfig.getCache();
        initShanyanSdk();
        initCmGame();
        initNovelSdk();
    }

    private void initNovelSdk() {
        YmConfig.initNovel(this, "8401");
    }

    private void initJPush() {
        // Debug logging is switched off before init so it applies from the first push call.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(AppApplication.getInstance());
    }

    private void initShanyanSdk() {
        //初始化调用
        com.chuanglan.shanyan_sdk.a_2.a().a(false);
        com.chuanglan.shanyan_sdk.a_2.a().a(getApplicationContext(), "", new com.chuanglan.shanyan_sdk.d.c() {
            @Override
            public void a(int code, String result) {
                UtilsLog.d("code : " + code + "  result :" + result);
            }
        });
        com.chuanglan.shanyan_sdk.a_2.a().a(new com.chuanglan.shanyan_sdk.d.b() {
            @Override
            public void a(int code, String result) {
                UtilsLog.d(code + "result=" + result);
            }
        });
    }

    private void initDeviceIds() {
       // The helper reports the ids through idsUpdater later, so deviceIdentifier is not set when
       // this method returns.
       MiitHelper miitHelper = new MiitHelper(idsUpdater);
       miitHelper.getDeviceIds(instance);
    }
    private void initFoxSdk() {
        FoxSDK.init(this);

    }


    private void initArouter() {
        com.alibaba.android.arouter.launcher.ARouter.init(AppApplication.getInstance());            // 尽可能早，推荐在Application中初始化
    }

    private void initCmGame(){
        com.cmcm.cmgame.gamedata.a_2 gameConfig = new com.cmcm.cmgame.gamedata.a_2();
        gameConfig.a("aibuxing");
        gameConfig.b("");
        com.cmcm.cmgame.gamedata.a_2.d clientOptParams = new com.cmcm.cmgame.gamedata.a_2.d();
        clientOptParams.m("");
        clientOptParams.a("");
        clientOptParams.e("");
        clientOptParams.i("");
        clientOptParams.l("");
        clientOptParams.j("");
        gameConfig.a(clientOptParams);
        com.cmcm.cmgame.a_2.a(this, gameConfig, new CmGameImageLoader(), false);
        Log.d("", "current sdk version : " + com.cmcm.cmgame.a_2.p());
    }
    /**
     * The share platform keys are set before the share API and analytics are initialised, and the
     * channel comes from AndroidUtil.getMarketId().
     */
    private void initUmeng () {
        PlatformConfig.setWeixin("", "");
        //微信 appid appsecret
        UMShareAPI.get(instance);
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(instance, "", AndroidUtil.getMarketId(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }
    /**
     * Returns null until the ids callback in idsUpdater has delivered a value.
     */
    public static String getDeviceIdentifier() {
        return deviceIdentifier;
    }
    /**
     * 通过此方法注册Activity 生命周期回调
     *
     * @param callback
     */
    @TargetApi(14)
    public void registerActivityCallbacks(
            Application.ActivityLifecycleCallbacks callback) {

        registerActivityLifecycleCallbacks(callback);
    }

    /**
     * 获取Activity的生命周期回调
     *
     * @return
     */
    public ActivityLifecycleHelper getLifecycleHelper() {
        return lifecycleHelper;
    }
    /**
     * Delegates to the registered helper, so this throws NullPointerException if called before
     * initComponents registers it.
     */
    public Activity getCurrentActivity() {
        return lifecycleHelper.getCurrentActivity();
    }

    public boolean isEnabled () {
        return enabled ;
    }

    public void setEnabled (boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Empty hook that initComponents calls right after the Dagger component is built and before
     * routing is initialised.
     */
    public void onPostInit() {

    }
    /**
     * Binds the preferences and API modules to this application, then injects into it.
     * getAppComponent returns null until this has run.
     */
    private void initAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .preferencesModule(new PreferencesModule())
                .apiClient(new ApiClient(instance))
                .build();
        appComponent.injectApplication(instance);

    }
    public static AppComponent getAppComponent() {
        return appComponent;
    }
    //获取启动接口数据
    SysStartBean sysStartConfig;
    /**
     * While nothing is cached, each call returns a fresh bean, so changes made to that returned
     * object are not kept.
     */
    public SysStartBean getSysStartConfig(){
        if (sysStartConfig==null) {
            return  new SysStartBean();
        }else {
            return sysStartConfig;
        }
    }
    /**
     * Returns 0 when there is no config, no data or an empty rate string; otherwise it parses the
     * string as an integer, so "30" gives 30. A value such as "3.5" makes Integer.valueOf throw
     * NumberFormatException to the caller.
     */
    public int  getPopRate() {
        if (sysStartConfig==null) {
            return 0;
        }
        if(sysStartConfig.getData()!=null) {
            String rateStr = sysStartConfig.getData().getPopRate();
            if (!TextUtils.isEmpty(rateStr)) {
                return  Integer.valueOf(rateStr);
            }
        }
        return  0;

    }
    /**
     * Passing null makes getSysStartConfig and getPopRate fall back to their defaults again.
     */
    public void setSysStartConfig(SysStartBean sysInfo) {
        sysStartConfig = sysInfo;
    }

    //保存广告管理开关
    public void saveAdsConfig(AdsConfigBean bean) {
        // Persists the bean through FileUtil under the same key string that getAdsConfig reads
        // back.
        FileUtil.setObjectData(getInstance(),bean,"");
    }
    /**
     * Read failures, including a ClassCastException when the stored object has a different type,
     * are printed and treated as missing. In that case a new default bean is returned.
     */
    public AdsConfigBean getAdsConfig() {
        AdsConfigBean bean  = null;
        try {
            bean =  (AdsConfigBean) FileUtil.getObjectData(getInstance(),"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean==null) {
            return  new AdsConfigBean();
        }
        return bean;
    }


    //底部图标模型
    BottomIconBean bottomIconConfig;
    /**
     * As with getSysStartConfig, an empty bean is returned while no config has been set, and it is
     * not cached.
     */
    public BottomIconBean getBottomIconConfig(){
        if (bottomIconConfig==null) {
            return  new BottomIconBean();
        }else {
            return bottomIconConfig;
        }
    }

    public void setBottomIconConfig(BottomIconBean bottomIconInfo) {
        bottomIconConfig = bottomIconInfo;
    }
    //专属红包
    RedPacketConfig redPacketConfig;
    /**
     * Same fallback as the other config getters: a new empty RedPacketConfig is returned until the
     * setter stores one.
     */
    public RedPacketConfig getRedPacketConfig(){
        if (redPacketConfig==null) {
            return  new RedPacketConfig();
        }else {
            return redPacketConfig;
        }
    }
    public void setRedPacketConfig(RedPacketConfig bean) {
        redPacketConfig = bean;
    }

    /**
     * Sets four feature flags back to true. homeGuidePending, goldAmount and the state codes are
     * left unchanged.
     */
    public static  void resetFlags() {
        acceptServerSteps = true;
        rewardEnabled = true;
        gameEnabled = true;
        videoEnabled = true;
    }
    //在 OPPO 设备上通过反射停止 FinalizerWatchdogDaemon，避免 finalized is timed out
    private void stopFinalizerWatchdog() {
        // Any reflective failure is caught and printed so startup continues. That includes the
        // class or member not existing on a given Android version.
        try {
            String model = android.os.Build.MODEL;
            String brand = android.os.Build.BRAND;
            UtilsLog.d("devicezhc",model);
            UtilsLog.d("devicezhc",brand);
            // The daemon is only stopped when both build strings are non-empty and the brand
            // matches one of the two spellings checked here.
            if (!TextUtils.isEmpty(model) && !TextUtils.isEmpty(brand)
                    && (brand.contains("OPPO") || brand.contains("oppo"))
                    && (model.contains("") || model.contains(""))) {
                // This class is internal to the Android runtime, so it is reached by name at
                // runtime rather than referenced at compile time.
                Class<?> FinalizerWatchdogDaemonClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                // stop is declared on the parent daemon class, not on the watchdog class itself,
                // hence getSuperclass.
                Method stopMethod = FinalizerWatchdogDaemonClass.getSuperclass().getDeclaredMethod("stop");
                stopMethod.setAccessible(true);
                Field field = FinalizerWatchdogDaemonClass.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                // INSTANCE is a static field, so get(null) returns the running watchdog, and stop
                // is invoked on that object.
                stopMethod.invoke(field.get(null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
