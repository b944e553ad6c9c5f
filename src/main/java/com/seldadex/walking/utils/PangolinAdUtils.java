/*
 * Loads ads through the Pangolin SDK and wires their callbacks into the app's listener interfaces
 * and NiuDataUtils tracking. Each loader builds an AdSlot from a code id and requests ads through
 * a fresh TTAdNative. On success it either fills views supplied by the caller or hands the ad
 * objects back; failures go to the listener's error method. Reward and native-interaction loads
 * check the bean's source first and send source 2 to YLHAdUtils. Native ads can be fetched ahead
 * into a static map keyed by code id; the next native-interaction load for that code id takes the
 * ad out and shows it without a new request.
 */
package com.seldadex.walking.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.seldadex.walking.listener.SplashAdListener;
import com.seldadex.walking.ui.main.bean.StatisticalBean;
import com.seldadex.walking.utils.event.NiuDataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pangolin (Pangle) ads: splash, reward video, native, feed and draw ads. A slot whose source is 2
 * goes to YLHAdUtils instead.
 */
public class PangolinAdUtils {

    /**
     * Tag for the error lines logged on splash and reward load failures.
     */
    private static final String TAG = "PangolinAdUtils";
    private static final String APP_ID = "";
    /**
     * Load timeout in ms, passed to loadSplashAd. When it runs out, onTimeout reports the splash
     * as failed.
     */
    private static final int SPLASH_TIMEOUT = 5000;
    /** Native ads loaded ahead by preLoadCsjNativeAd, by code id. */
    private static final Map<String, TTNativeAd> preloadedNativeAds = new HashMap<>();

    /**
     * Plain callers only learn when the video closes. To hear about load errors, a caller
     * implements RewardExtendListener, which loadRewardVideoAd detects with instanceof.
     */
    public interface RewardListener {
        void close();
    }

    public interface RewardExtendListener extends RewardListener {
        void onError();
    }

    /**
     * Callbacks for loadNativeInteractionAd. onClick fires on each ordinary or creative click,
     * showAD right after the views are bound, and onError when no ad arrives.
     */
    public interface NativeInteractionLisener {
        void onClick();

        void showAD();

        void onError();

        void disLike();
    }

    /**
     * getData receives a fully built view. onError receives the SDK error code, or -1 when the SDK
     * returned an empty list.
     */
    public interface FeedAdLisener {
        void getData(View view);

        void onError(int errorCode);
    }

    /**
     * Receives only the first ad of a draw-feed load.
     */
    public interface DrawAdLisener {
        void getData(TTDrawFeedAd ad);

        void error();
    }

    /**
     * Receives the whole loaded list, as a copy made by loadDrawFeedAds.
     */
    public interface DrawNativeAdLisener {
        void getData(List<TTDrawFeedAd> ads);

        void error();
    }

    public static void initAD(Context context) {
        // Registers the app id and display name with the SDK; every later getAdManager call works
        // on this initialised SDK.
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(APP_ID).appName("爱行走").build());
    }

    private static TTAdNative adNative(Context context) {
        // A new TTAdNative is created for every request, bound to the given context.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    private static AdSlot slot(String codeId) {
        // Every slot asks for deep-link support and 1080×1920 images, so only the code id differs
        // between ad types.
        return new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build();
    }

    /**
     * Splash ad in container. handler gets message 1 (start the countdown) at once and 2 (restart
     * it) when the ad is shown.
     */
    public static void loadSplashAd(String codeId, Activity activity, Handler handler, FrameLayout container, SplashAdListener listener) {
        // Message 1 is sent after a 1000 ms delay, and it is sent whether or not the ad ever
        // loads.
        handler.sendEmptyMessageDelayed(1, 1000);
        adNative(activity).loadSplashAd(slot(codeId), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "splash error " + code + " " + message);
                // Errors and timeouts both end in onAdFailed, so the listener cannot tell them
                // apart.
                listener.onAdFailed();
            }

            @Override
            public void onTimeout() {
                listener.onAdFailed();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A loaded ad without a view is also treated as a failure.
                if (ad == null || ad.getSplashView() == null) {
                    listener.onAdFailed();
                    return;
                }
                // Message 2 goes out before the view is attached, so the handler restarts its
                // countdown as the splash appears.
                handler.sendEmptyMessage(2);
                // Clears earlier content so the splash view is the container's only child.
                container.removeAllViews();
                container.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        // A skip reports onAdSkipped and the end of the ad's countdown reports
                        // onAdFinished. Clicks and shows are not passed on.
                        listener.onAdSkipped();
                    }

                    @Override
                    public void onAdTimeOver() {
                        listener.onAdFinished();
                    }
                });
            }
        }, SPLASH_TIMEOUT);
    }

    /** Loads and shows a reward video; listener.close() runs when it closes. */
    public static void loadRewardVideoAd(StatisticalBean bean, Activity activity, RewardListener listener) {
        // Source 2 is handed to YLHAdUtils in full. No Pangolin request or tracking happens on
        // that path.
        if (bean.getSource() == 2) {
            YLHAdUtils.getInstance().showVideoAd(bean, activity, listener);
            return;
        }
        // The request is tracked before loading; show and click are tracked later from the
        // interaction callbacks.
        NiuDataUtils.trickAdRequest(bean, ADUtils.adSource);
        adNative(activity).loadRewardVideoAd(slot(bean.getCodeId()), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "reward video error " + code + " " + message);
                // A plain RewardListener hears nothing on a load error, so its close() never runs
                // in that case.
                if (listener instanceof RewardExtendListener) {
                    ((RewardExtendListener) listener).onError();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        NiuDataUtils.trickADShow(bean);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        NiuDataUtils.trickADClick(bean);
                    }

                    @Override
                    public void onAdClose() {
                        // Closing is the only outcome passed to the caller; reward verification
                        // and skip details are not forwarded.
                        listener.close();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // The video is shown as soon as it loads, without waiting for onRewardVideoCached.
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /** Loads one native ad for codeId now, for a later loadNativeInteractionAd. */
    public static void preLoadCsjNativeAd(String codeId, Activity activity) {
        // Load failures are dropped silently. Only the first ad is kept, and a second preload for
        // the same code id replaces the earlier one.
        adNative(activity).loadFeedAd(slot(codeId), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    preloadedNativeAds.put(codeId, ads.get(0));
                }
            }
        });
    }

    /**
     * Fills a dialog's ad block: a Pangolin native ad (source 1) into the given views, or a YLH
     * native ad (source 2) bound to container. showAD() runs once the ad is in place, onError()
     * when there is none.
     */
    public static void loadNativeInteractionAd(StatisticalBean bean, Activity activity, NativeAdContainer container, FrameLayout rootFl,
                                               ViewGroup adRootView, ImageView adImage, TextView adTitle, TextView lookAtInfoTv,
                                               ImageView adLogoImage, TextView titleTv, ImageView smallImg, TextView downLoadTv,
                                               NativeInteractionLisener listener) {
        if (bean.getSource() == 2) {
            YLHAdUtils.getInstance().loadNativeInteractionAd(bean, activity, container, adImage, adTitle, lookAtInfoTv,
                    titleTv, smallImg, downLoadTv, listener);
            return;
        }
        // remove means a preloaded ad serves one display only; the next call for the same code id
        // makes a fresh request.
        TTNativeAd preloaded = preloadedNativeAds.remove(bean.getCodeId());
        if (preloaded != null) {
            // The preloaded path records no ad request, unlike the fresh-load path below.
            showNativeAd(preloaded, bean, activity, adRootView, adImage, adTitle, lookAtInfoTv, adLogoImage, titleTv, smallImg, downLoadTv, listener);
            return;
        }
        // Only fresh loads record a request.
        NiuDataUtils.trickAdRequest(bean, ADUtils.adSource);
        adNative(activity).loadFeedAd(slot(bean.getCodeId()), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    listener.onError();
                    return;
                }
                // Only the first ad of the list is shown.
                showNativeAd(ads.get(0), bean, activity, adRootView, adImage, adTitle, lookAtInfoTv, adLogoImage, titleTv, smallImg, downLoadTv, listener);
            }
        });
    }

    private static void showNativeAd(TTNativeAd ad, StatisticalBean bean, Activity activity, ViewGroup adRootView, ImageView adImage,
                                     TextView adTitle, TextView lookAtInfoTv, ImageView adLogoImage, TextView titleTv,
                                     ImageView smallImg, TextView downLoadTv, NativeInteractionLisener listener) {
        // The bean is updated from the ad so that later click and show tracking carries its title
        // and interaction type.
        bean.setAd_title(ad.getTitle());
        bean.setAd_type(ADUtils.getAdType(ad.getInteractionType()));
        adTitle.setText(ad.getDescription());
        titleTv.setText(ad.getTitle());
        lookAtInfoTv.setText(ad.getButtonText());
        downLoadTv.setText(ad.getButtonText());
        adLogoImage.setImageBitmap(ad.getAdLogo());
        // A missing image list or icon leaves those views unchanged, so they keep whatever they
        // showed before.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            ImageUtil.display(ad.getImageList().get(0).getImageUrl(), adImage);
        }
        if (ad.getIcon() != null) {
            ImageUtil.display(ad.getIcon().getImageUrl(), smallImg);
        }
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Download-type ads get the activity so the SDK can run its download flow from it.
            ad.setActivityForDownloadApp(activity);
        }
        // The image and title views count as ordinary clicks and the two button texts as creative
        // clicks. Both kinds end in the same tracking and onClick.
        List<View> clickViews = Arrays.asList(adImage, adTitle, titleTv, smallImg);
        List<View> creativeViews = Arrays.asList(lookAtInfoTv, downLoadTv);
        ad.registerViewForInteraction(adRootView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd clicked) {
                NiuDataUtils.trickADClick(bean);
                listener.onClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd clicked) {
                NiuDataUtils.trickADClick(bean);
                listener.onClick();
            }

            @Override
            public void onAdShow(TTNativeAd shown) {
                // The show is tracked together with the request (trickADShowWithAdRequest).
                NiuDataUtils.trickADShowWithAdRequest(bean);
            }
        });
        // showAD runs right after binding, before the SDK's onAdShow confirms an impression.
        listener.showAD();
    }

    /** A feed ad as a ready view (title, image, description), clickable. */
    public static void loadFeedAd(String codeId, Activity activity, FeedAdLisener listener) {
        adNative(activity).loadFeedAd(slot(codeId), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    // An empty result is reported with code -1, since the SDK gave no code of its
                    // own.
                    listener.onError(-1);
                    return;
                }
                TTFeedAd ad = ads.get(0);
                // A vertical layout with title, full-width image and description is built in code;
                // the image is fetched asynchronously by ImageUtil.
                LinearLayout view = new LinearLayout(activity);
                view.setOrientation(LinearLayout.VERTICAL);
                TextView title = new TextView(activity);
                title.setText(ad.getTitle());
                view.addView(title);
                ImageView image = new ImageView(activity);
                image.setAdjustViewBounds(true);
                view.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                    ImageUtil.display(ad.getImageList().get(0).getImageUrl(), image);
                }
                TextView description = new TextView(activity);
                description.setText(ad.getDescription());
                view.addView(description);
                ad.setActivityForDownloadApp(activity);
                // The whole layout is both the container and the clickable view. Its interaction
                // callbacks do nothing, so clicks and shows go untracked here.
                ad.registerViewForInteraction(view, view, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View v, TTNativeAd clicked) {
                    }

                    @Override
                    public void onAdCreativeClick(View v, TTNativeAd clicked) {
                    }

                    @Override
                    public void onAdShow(TTNativeAd shown) {
                    }
                });
                listener.getData(view);
            }
        });
    }

    /** One draw (full-screen video) ad for list position index. */
    public static void loadDrawAd(int index, String codeId, Activity activity, DrawAdLisener listener) {
        loadDrawFeedAds(codeId, activity, new DrawNativeAdLisener() {
            @Override
            public void getData(List<TTDrawFeedAd> ads) {
                // Safe to index 0, because loadDrawFeedAds calls getData only with a non-empty
                // list.
                listener.getData(ads.get(0));
            }

            @Override
            public void error() {
                listener.error();
            }
        });
    }

    /** Draw ads for list position index. */
    public static void loadDrawNativeAd(int index, String codeId, Activity activity, DrawNativeAdLisener listener) {
        // Passes straight through to loadDrawFeedAds, so the listener gets every loaded ad.
        loadDrawFeedAds(codeId, activity, listener);
    }

    private static void loadDrawFeedAds(String codeId, Activity activity, DrawNativeAdLisener listener) {
        adNative(activity).loadDrawFeedAd(slot(codeId), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.error();
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    // A null or empty list is reported as an error, so getData always receives at
                    // least one ad.
                    listener.error();
                } else {
                    // The ads are copied into a new ArrayList, giving the caller a list of its
                    // own.
                    listener.getData(new ArrayList<>(ads));
                }
            }
        });
    }
}
