/*
 * Singleton front for the ad SDK that loads and shows splash, banner, native and reward-video ads,
 * and reports shows and clicks through NiuDataUtils. Every native request goes through
 * loadNativeAds, which hands the caller a non-empty list or signals an error. Reward videos can be
 * preloaded with loadVideoAd and shown later by showVideoAd, which falls back to a fresh load.
 * State kept between calls is the preloaded video, the listener of the video being shown, the
 * current banner and the main-thread handler holding the splash timeout.
 */
package com.seldadex.walking.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.seldadex.walking.app.AppConfig;
import com.seldadex.walking.ui.main.bean.StatisticalBean;
import com.seldadex.walking.utils.event.NiuDataUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * YLH (GDT) ads: splash, banner, native (list and dialog) and reward video.
 */
public class YLHAdUtils {

    private static final String TAG = "YLHAdUtils";
    private static final YLHAdUtils instance = new YLHAdUtils();

    /**
     * Main-thread handler that holds the splash timeout; reMoveHandler clears everything posted to
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * At most one banner is kept; loadBannerAd destroys the previous one before creating the next.
     */
    private UnifiedBannerView bannerView;
    /** Reward video loaded ahead by loadVideoAd. */
    private RewardCallback preloaded;
    /** Told when the reward video being shown closes. */
    private PangolinAdUtils.RewardListener rewardListener;

    public interface NativeUnifiedADDataLisener {
        void getData(List<NativeUnifiedADData> data);

        void error();
    }

    public interface SplashCloseListener {
        void close();
    }

    public static YLHAdUtils getInstance() {
        return instance;
    }

    /** count native ads for a list (video details). */
    public void loadDrawNativeAd(int count, String codeId, Activity activity, NativeUnifiedADDataLisener listener) {
        // Same request as loadDrawAd; both only forward to loadNativeAds.
        loadNativeAds(count, codeId, activity, listener);
    }

    /** count native ads for a list (video grid). */
    public void loadDrawAd(int count, String codeId, Activity activity, NativeUnifiedADDataLisener listener) {
        loadNativeAds(count, codeId, activity, listener);
    }

    private void loadNativeAds(int count, String codeId, Activity activity, NativeUnifiedADDataLisener listener) {
        // Each call builds its own NativeUnifiedAD and asks loadData for count ads.
        new NativeUnifiedAD(activity, codeId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // A null or empty result is reported the same way as no ad, so getData always
                // receives at least one ad.
                if (ads == null || ads.isEmpty()) {
                    listener.error();
                } else {
                    listener.getData(ads);
                }
            }

            @Override
            public void onNoAD(AdError error) {
                Log.d(TAG, "native no ad " + error.getErrorCode());
                listener.error();
            }
        }).loadData(count);
    }

    /** Loads a reward video ahead of showVideoAd. */
    public void loadVideoAd(StatisticalBean bean, Activity activity) {
        // showOnLoad is false, so onADLoad only marks the video loaded; a second call replaces the
        // earlier preload.
        preloaded = new RewardCallback(bean, activity, false);
        preloaded.ad.loadAD();
    }

    /** Shows the loaded video of loadVideoAd for the same code id, or loads one and shows it. */
    public void showVideoAd(StatisticalBean bean, Activity activity, PangolinAdUtils.RewardListener listener) {
        // The listener is stored before either branch, so the close of whichever video gets shown
        // reaches it.
        rewardListener = listener;
        RewardCallback ready = preloaded;
        // The preload is used only after onADLoad set loaded and only if its code id matches; a
        // loaded preload for slot A with a request for slot B loads B fresh and leaves A waiting.
        if (ready != null && ready.loaded && bean.getCodeId().equals(ready.bean.getCodeId())) {
            // Cleared before showing, so the same preloaded video is never shown twice.
            preloaded = null;
            ready.ad.showAD(activity);
        } else {
            // showOnLoad true makes onADLoad show the video as soon as it is ready.
            new RewardCallback(bean, activity, true).ad.loadAD();
        }
    }

    /** Listener of one reward video; close and error go to the current rewardListener. */
    private class RewardCallback implements RewardVideoADListener {
        final StatisticalBean bean;
        final Activity activity;
        final boolean showOnLoad;
        final RewardVideoAD ad;
        boolean loaded;

        RewardCallback(StatisticalBean bean, Activity activity, boolean showOnLoad) {
            this.bean = bean;
            this.activity = activity;
            this.showOnLoad = showOnLoad;
            ad = new RewardVideoAD(activity, bean.getCodeId(), this);
        }

        @Override
        public void onADLoad() {
            loaded = true;
            if (showOnLoad) {
                ad.showAD(activity);
            }
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onADShow() {
            // Shows and clicks are reported with this video's own bean.
            NiuDataUtils.trickADShow(bean);
        }

        @Override
        public void onADExpose() {
        }

        @Override
        public void onReward(Map<String, Object> map) {
        }

        @Override
        public void onADClick() {
            NiuDataUtils.trickADClick(bean);
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onADClose() {
            // Cleared after use, so one close notifies the listener once and a later close without
            // a new showVideoAd does nothing.
            if (rewardListener != null) {
                rewardListener.close();
                rewardListener = null;
            }
        }

        @Override
        public void onError(AdError error) {
            Log.d(TAG, "reward video error " + error.getErrorCode());
            // Only a video loaded for immediate showing reports errors, and only to a
            // RewardExtendListener. A failed preload is just logged and leaves loaded false, so
            // showVideoAd loads afresh later.
            if (showOnLoad && rewardListener instanceof PangolinAdUtils.RewardExtendListener) {
                ((PangolinAdUtils.RewardExtendListener) rewardListener).onError();
            }
        }
    }

    /**
     * Splash ad in container; skipView shows the seconds left. listener.close() runs when the ad
     * ends, fails, or nothing happened within fetchDelay ms.
     */
    public void fetchSplashAD(Activity activity, View skipContainer, ViewGroup container, TextView skipView, String posId,
                              int fetchDelay, SplashCloseListener listener) {
        // The timeout closes the splash if neither onADPresent nor onNoAD arrives within
        // fetchDelay ms; the same value is passed to the SplashAD as its fetch delay.
        Runnable timeout = listener::close;
        handler.postDelayed(timeout, fetchDelay);
        new SplashAD(activity, skipContainer, AppConfig.sdkKey, posId, new SplashADListener() {
            @Override
            public void onADPresent() {
                // Once the ad is on screen, closing is left to onADDismissed.
                handler.removeCallbacks(timeout);
                skipView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Seconds are rounded to nearest: 4600 ms shows 5, 4400 ms shows 4.
                skipView.setText(String.format("跳过 %d", Math.round(millisUntilFinished / 1000f)));
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADDismissed() {
                listener.close();
            }

            @Override
            public void onNoAD(AdError error) {
                // The pending timeout is dropped so it does not call close again after this one.
                handler.removeCallbacks(timeout);
                listener.close();
            }
        }, fetchDelay).fetchAndShowIn(container);
    }

    /** Drops a pending splash timeout (the screen is going away). */
    public void reMoveHandler() {
        // Passing null removes every pending runnable and message on this handler, so a pending
        // splash timeout cannot call close after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /** A banner in container; pageName names the page in the log. */
    public void loadBannerAd(String codeId, String pageName, LinearLayout container, Activity activity) {
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(activity, codeId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                // pageName only labels this log line.
                Log.d(TAG, pageName + " banner no ad " + error.getErrorCode());
            }

            @Override
            public void onADReceive() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
                // Closing the banner empties the whole container, not only the banner view.
                container.removeAllViews();
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        // The container is emptied and the banner attached before loadAD, so the ad loads into a
        // view that is already in the layout.
        container.removeAllViews();
        container.addView(bannerView);
        bannerView.loadAD();
    }

    public UnifiedBannerView getBannerView() {
        return bannerView;
    }

    /** The dialog ad block of PangolinAdUtils.loadNativeInteractionAd for a source-2 slot. */
    void loadNativeInteractionAd(StatisticalBean bean, Activity activity, NativeAdContainer container, ImageView adImage,
                                 TextView adTitle, TextView lookAtInfoTv, TextView titleTv, ImageView smallImg,
                                 TextView downLoadTv, PangolinAdUtils.NativeInteractionLisener listener) {
        loadNativeAds(1, bean.getCodeId(), activity, new NativeUnifiedADDataLisener() {
            @Override
            public void getData(List<NativeUnifiedADData> data) {
                // One ad was requested and loadNativeAds passes only non-empty lists, so the first
                // entry exists.
                NativeUnifiedADData ad = data.get(0);
                // Title and type go onto the bean first, so the exposure and click reports below
                // carry them.
                bean.setAd_title(ad.getTitle());
                bean.setAd_type(ADUtils.getYLHAdType(ad.getAdPatternType()));
                titleTv.setText(ad.getTitle());
                adTitle.setText(ad.getDesc());
                ImageUtil.display(ad.getImgUrl(), adImage);
                ImageUtil.display(ad.getIconUrl(), smallImg);
                // App ads get an install label and others a details label; downLoadTv copies
                // lookAtInfoTv's text.
                lookAtInfoTv.setText(ad.isAppAd() ? "立即下载" : "查看详情");
                downLoadTv.setText(lookAtInfoTv.getText());
                ad.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        NiuDataUtils.trickADShowWithAdRequest(bean);
                    }

                    @Override
                    public void onADClicked() {
                        NiuDataUtils.trickADClick(bean);
                        listener.onClick();
                    }

                    @Override
                    public void onADError(AdError error) {
                    }

                    @Override
                    public void onADStatusChanged() {
                    }
                });
                // The listed views become the ad's clickable area; smallImg is not among them.
                ad.bindAdToView(activity, container, null, Arrays.asList(adImage, adTitle, titleTv, lookAtInfoTv, downLoadTv));
                // The caller is told to show the block only after the views are filled and bound.
                listener.showAD();
            }

            @Override
            public void error() {
                listener.onError();
            }
        });
    }
}
