/*
 * Shows a full-screen splash ad and closes itself when the ad ends or when no ad can be shown.
 * initView asks the bytedance SDK for the first slot. A failure, a timeout or a missing view falls
 * back to a GDT splash. If GDT has no ad, a second bytedance slot is requested, and that slot's
 * failures close the screen. Alongside, delayHandler runs a one-second watchdog that closes the
 * screen once its count passes 6, and each fallback or successful load resets the count. Every
 * exit goes through finishSplash, and the back key is swallowed.
 */
package com.seldadex.walking.ui.main.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.AppConfig;
import com.seldadex.walking.app.di.ActivityComponent;
import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.utils.MyToaste;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 热启动开屏广告页
 */
public class LoadAdActivity extends BaseActivity {
    //--热启动广告开始
    private static final String logTag = "HotLoadAdUtils" ;
    /**
     * Hosts whichever SDK's splash is shown: the bytedance view is added after clearing it, and
     * the GDT ad is fetched and shown into it.
     */
    FrameLayout splashContainer;
    private boolean adLoading;
    private TTAdNative ttAdNative;
    // 广告请求是否已有结果
    private boolean adFinished;
    //--热启动广告结束
    private static final int SPLASH_TIMEOUT = 5000;
    /**
     * MSG_GO_MAIN is the once-a-second watchdog tick that reschedules itself; MSG_RESET only
     * zeroes the count and leaves the pending tick in place, so the chain keeps running.
     */
    private static final int MSG_GO_MAIN = 1;
    private static final int MSG_RESET = 2;
    private static final String skipTextFormat = "点击跳过 %d";
    TextView skipView;
    /**
     * Starting at 1, the first chain counts 2, 3, 4, 5 and 6 with a reschedule each time, then
     * reaches 7 > 6 and closes the screen about six seconds after the request; after a reset to 0
     * it takes seven ticks.
     */
    private int countdownTicks = 1;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity; its messages are removed only in finishSplash.
     */
    Handler delayHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case MSG_GO_MAIN:
                        countdownTicks++;
                        if (countdownTicks > 6) {
                            finishSplash();
                        } else {
                            Log.e("xxxx", "MSG_GO_MAIN" + System.currentTimeMillis());
                            delayHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, 1000);
                        }
                        break;
                    case MSG_RESET:
                        Log.e("xxxx", "MSG_RESET" + System.currentTimeMillis());
                        countdownTicks = 0;
                        break;
                }


            }catch (Exception e){

            }
        }
    };


    /**
     * 单次倒计时的时长
     */
    private int countdownInterval = 1000;

    /**
     * Kept in a field so the click callback can read the ad's extra data.
     */
    private SplashAD splashAd;

    /**
     * 记录拉取广告的时间
     */
    private long adRequestTime = 0;

    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void initView() {
        splashContainer=findViewById(R.id.splash_container);
        skipView=findViewById(R.id.skip_view);
        loadSplashAd("887289470");
    }

    /**
     * 请求广告
     */
    private void loadSplashAd(final String codeId) {
        // Only the first slot starts the watchdog, so the later retry on the other slot reuses the
        // running chain instead of adding a second one that would double the tick rate.
        if("887289470".equals(codeId)) {
            // 启动超时计时
            delayHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, 1000);
        }
        //创建TTAdNative对象,用于调用广告请求接口
        ttAdNative = TTAdSdk.getAdManager().createAdNative(this);

        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 2260)
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // Runs when the request fails: the first slot resets the watchdog count and falls back
            // to GDT, while the second slot has no further fallback and closes the screen.
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(logTag, message);
                adFinished = true;
                Log.e("xxxx", message);
                if("887289470".equals(codeId)) {
                    delayHandler.sendEmptyMessage(MSG_RESET);
                    loadGdtSplashAd("7060493164978720");
                }else{
                    finishSplash();
                }
            }

            // Same per-slot fallback as onError, for a request that ran past the 5000 ms
            // SPLASH_TIMEOUT passed with it.
            @MainThread
            @Override
            public void onTimeout() {
                adFinished = true;
                if("887289470".equals(codeId)) {
                    delayHandler.sendEmptyMessage(MSG_RESET);
                    loadGdtSplashAd("7060493164978720");
                }else{
                    finishSplash();
                }
            }

            // Resets the watchdog count and drops every pending callback and message on mHandler;
            // the watchdog chain itself keeps running, so the screen still closes after seven more
            // ticks unless the ad ends first.
            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(logTag, "开屏广告请求成功");
                delayHandler.sendEmptyMessage(MSG_RESET);
                adFinished = true;
                mHandler.removeCallbacksAndMessages(null);

                // With a null ad nothing is shown, and only the running watchdog chain will close
                // the screen.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                if (view != null) {
                    //把SplashView 添加到ViewGroup中
                    if(splashContainer!=null) {
                        // Clearing old children first leaves this splash view as the only content
                        // of the container.
                        splashContainer.removeAllViews();
                        splashContainer.addView(view);
                    }
                } else {
                    // A loaded ad that has no view is handled like a failed request, with the same
                    // per-slot fallback.
                    if("887289470".equals(codeId)) {
                        delayHandler.sendEmptyMessage(MSG_RESET);
                        loadGdtSplashAd("7060493164978720");
                    }else{
                        finishSplash();
                    }
                }
                // Both a skip and the normal end of the ad leave the screen; clicks and
                // impressions are only logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(logTag, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(logTag, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(logTag, "onAdSkip");
                        finishSplash();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(logTag, "onAdTimeOver");
                        finishSplash();
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // For download ads, the flag limits "下载中..." to one toast per listener, while
                    // a pause or a failure toasts every time.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean toastShown = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!toastShown) {
                                MyToaste.getInstance(AppApplication.getInstance()).toastShort("下载中...");
                                toastShown = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            MyToaste.getInstance(AppApplication.getInstance()).toastShort("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            MyToaste.getInstance(AppApplication.getInstance()).toastShort("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, SPLASH_TIMEOUT);
    }

    /**
     * GDT fallback: skipView is handed over as the custom skip button, and the ad is fetched and
     * shown in splashContainer with the same 5000 ms limit; adRequestTime records when this
     * request began.
     */
    private void loadGdtSplashAd(String posId) {
        adRequestTime = System.currentTimeMillis();
        splashAd = new SplashAD(this, skipView, AppConfig.sdkKey, posId, new SplashADListener() {

            @Override
            public void onADPresent() {
                Log.i("AD_DEMO", "SplashADPresent");
                // The skip view becomes visible only once an ad is actually on screen.
                skipView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADClicked() {
                Log.i("AD_DEMO", "SplashADClicked clickUrl: " + (splashAd.getExt() != null ? splashAd.getExt().get("clickUrl") : ""));
            }

            /**
             * 倒计时回调，返回广告还将被展示的剩余时间。
             *
             * @param millisUntilFinished 剩余的时间
             */
            @Override
            public void onADTick(long millisUntilFinished) {
                Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
                if (skipView != null) {
                    // Rounds to the nearest second: 4600 ms gives 4.6f, which rounds to 5 and
                    // shows "点击跳过 5", while 4400 ms shows 4.
                    skipView.setText(String.format(skipTextFormat, Math.round(millisUntilFinished / 1000f)));
                }
            }

            @Override
            public void onADExposure() {
                Log.i("AD_DEMO", "SplashADExposure");
            }


            @Override
            public void onADDismissed() {
                Log.i("AD_DEMO", "SplashADDismissed");
                // Dismissal, whether by skip or by the countdown ending, is the normal exit for
                // the GDT ad.
                finishSplash();
            }

            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                                error.getErrorMsg()));
                // With no GDT ad, the count resets and the second bytedance slot is tried; its
                // failures call finishSplash directly, so the fallback chain ends there.
                delayHandler.sendEmptyMessage(MSG_RESET);
                loadSplashAd("831390457");
                Log.e("xxxx", error.getErrorMsg());
            }
        }, SPLASH_TIMEOUT);
        splashAd.fetchAndShowIn(splashContainer);
    }

    private void finishSplash() {
        // Every exit path of this screen goes through here, so the watchdog chain ends here too.
        delayHandler.removeCallbacksAndMessages(null);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so it never finishes the activity, which leaves
        // finishSplash as the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 不要响应返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_splash;
    }

    /**
     * Nothing is injected for this screen.
     */
    @Override
    public void inject(ActivityComponent activityComponent) {

    }

    @Override
    public void netError() {
    }
}
