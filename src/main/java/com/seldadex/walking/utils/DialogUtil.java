/*
 * Builds and shows the app's Android dialogs as static helpers: loading and confirm prompts,
 * red-packet popups, coin-reward popups that embed a native ad and a reward-video "double" button,
 * a limited-time ad popup and an exit-retention popup. Most reward popups take one path: fill a
 * BaseDialog layout with coin text, start a frame animation and load a native ad through
 * PangolinAdUtils, then show the dialog from the ad's showAD callback, or at once when there is no
 * code id. A delayed countdown then reveals the close button. Closing can randomly chain into
 * limitedTimeRewardDialog, and the dismiss listener stops the animations and notifies the caller.
 * State shared across calls lives in the static dlg and isDouble fields and in ADUtils.adSource,
 * which several methods overwrite before loading ads.
 */
package com.seldadex.walking.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.listener.ClickListener;
import com.seldadex.walking.listener.RedPackageCallback;
import com.seldadex.walking.listener.RedPackageOpenListener;
import com.seldadex.walking.listener.TextAfterListener;
import com.seldadex.walking.listener.ThrottleClickListener;
import com.seldadex.walking.base.BaseDialog;
import com.seldadex.walking.common.scheme.parser.SchemeParams;
import com.seldadex.walking.ui.main.bean.BallRewardBean;
import com.seldadex.walking.ui.main.bean.StatisticalBean;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;
import com.seldadex.walking.ui.main.presenter.MainPresenter;
import com.seldadex.walking.ui.main.presenter.StepNewPresenter;
import com.seldadex.walking.ui.main.presenter.StepPresenter;
import com.seldadex.walking.ui.main.widget.CountdownHelper;
import com.seldadex.walking.utils.animutils.AnimationsContainer;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static. Dialogs and new Handler() are created inline, so callers must use a
 * thread with a Looper, in practice the UI thread.
 */
public class DialogUtil {
    /**
     * Holds the coin-repair dialog from repairCoin, so a second call while it is showing returns
     * that dialog instead of stacking another. Its click handlers read this field at click time.
     */
    static BaseDialog dlg;

    /**
     * Turns whole seconds into a CountdownHelper with a 1000 ms interval. Each tick is passed on
     * as whole seconds remaining, and the end as timeOver. The context is cast to Activity on
     * every tick, so callers pass an Activity, as every caller in this class does.
     */
    private static synchronized void countDown(Context context, int delaySecond, ITimerState timerState) {
        new CountdownHelper(delaySecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive after the host activity starts finishing are dropped, so text
                // views of a closing window are not updated. onFinish still runs timeOver in that
                // case.
                if (context == null || ((Activity) context).isFinishing()) {
                    return;
                }
                // Integer division truncates: 2999 ms left gives 2, and 1000 ms gives 1.
                int second = (int) (millisUntilFinished / 1000);
                timerState.timeCount(second);
            }

            @Override
            public void onFinish() {
                timerState.timeOver();
            }
        };
    }

    /**
     * Shows a centered, wrap-content loading dialog that back press or an outside touch can
     * cancel. The tip text view is hidden when str is null or empty. The dialog is already showing
     * when returned, so callers only need to dismiss it.
     */
    public static Dialog showLoading(Context context, String str) {
        BaseDialog dialog = new BaseDialog(context, R.style.base_dialog_style);//自定义的dialog
        dialog.setContentView(R.layout.load_dialog);
        dialog.setGravityLayout(2);
        dialog.setWidthDialog(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setHeightDialog(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.initOnCreate();
        dialog.show();
        TextView tipTextView = dialog.findViewById(R.id.dialogStr);//提示文字
        if (TextUtils.isEmpty(str)) {
            tipTextView.setVisibility(View.GONE);
        } else {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(str);
        }


        return dialog;
    }

    /**
     * Builds a dialog with the given text but does not show it, so the caller must call show().
     * isDismiss sets both back-press cancel and outside-touch cancel at once.
     */
    public static Dialog buildSetDialog(Context context, String content, boolean isDismiss) {
        final Dialog dialog = new Dialog(context, R.style.live_loading);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_phone_set, null);
        TextView apply_tv = view.findViewById(R.id.apply_tv);
        apply_tv.setText(content);
        dialog.setContentView(view);
        //初始化dialog
        dialog.setCancelable(isDismiss);
        dialog.setCanceledOnTouchOutside(isDismiss);
        return dialog;
    }

    /**
     * Shows a full-screen red-packet popup with the coin amount divided by 10000, and returns null
     * when the activity is finishing. Open and close each call the matching callback first and
     * then dismiss. Back press and outside touch are disabled, so these two views are the exits
     * wired here.
     */
    public static Dialog redPackageDialog(final Activity activity, int coin, RedPackageCallback callback) {
        if (activity != null && activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.base_dialog_style);
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "DIN-Medium.otf");
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.dialog_red_package, null);
        TextView tvCoin = view.findViewById(R.id.coin);
        TextView tv_title = view.findViewById(R.id.red_title);
        String title = activity.getResources().getString(R.string.app_name);
        tv_title.setText(title);
        tvCoin.setTypeface(tf);
        // Float division keeps the fraction: 12345 / 10000f gives 1.2345, and 25000 gives 2.5,
        // printed through String.valueOf.
        tvCoin.setText(String.valueOf(coin / 10000f));
        View vOpen = view.findViewById(R.id.vOpen);
        View ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> {
            if (callback != null)
                callback.onCancel();
            dialog.dismiss();
        });
        vOpen.setOnClickListener(v -> {
            // A fast repeat tap on open is ignored, so onConfirm does not fire twice for one
            // gesture.
            if (CommonUtils.isFastDoubleClick())
                return;
            if (callback != null)
                callback.onConfirm();
            dialog.dismiss();
        });
        dialog.setContentView(view);
        //初始化dialog
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //设置dialog的宽高
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = DeviceUtils.getScreenWidth();
        attributes.height = DeviceUtils.getScreenHeight();
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    /**
     * Full-screen red-packet popup driven by Lottie. A looping wallet animation plays until the
     * user taps it; then a one-shot open animation plays, and the dialog dismisses itself when
     * that animation ends. RefreshUIEvent(11, 0) is posted when the popup is built and
     * RefreshUIEvent(11, 1) when the open animation finishes, so subscribers see both moments.
     * Returns null if the activity is finishing.
     */
    public static Dialog redPackageDialogLottie(final Activity activity, int coin, RedPackageCallback callback) {
        if (activity != null && activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.base_dialog_style);
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "DIN-Medium.otf");
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view;
        // A homeMode of exactly 1 picks the alternate layout here and the alternate open
        // animation in the click handler. Every other value takes the default pair.
        if (AppApplication.homeMode == 1) {
            view = layoutInflater.inflate(R.layout.dialog_red_package_lottie_new, null);
        } else {
            view = layoutInflater.inflate(R.layout.dialog_red_package_lottie, null);
        }
        LottieAnimationView animationView = view.findViewById(R.id.animation_view);
        TextView coin1_tv = view.findViewById(R.id.coin1_tv);
        animationView.loop(true);
        animationView.setAnimation("lottie/walletOpen3/data.json");
        animationView.setRepeatCount(-1);//动画无限重复
        animationView.setImageAssetsFolder("lottie/walletOpen3/images");
        animationView.playAnimation();//开始动画
        // Posted as soon as the idle animation starts, before the dialog is shown.
        EventBus.getDefault().post(new RefreshUIEvent(11, 0));
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The packet opens once: later taps during the open animation do nothing.
                animationView.setOnClickListener(null);
                if (callback != null) {
                    callback.onConfirm();
                }
                // The text is set to a fixed value, not derived from the coin parameter.
                coin1_tv.setText("5000");
                NiuDataUtils.trickWalletClick();
                // The endless animation is cancelled and the repeat count set to 0, so the next
                // animation plays once and reaches its end. With the earlier repeat count of -1,
                // onAnimationEnd would never fire and the dialog would not close.
                animationView.cancelAnimation();
                animationView.loop(true);
                animationView.setRepeatCount(0);
                if (AppApplication.homeMode == 1) {
                    animationView.setAnimation("lottie/coinright/data.json");
                    animationView.setImageAssetsFolder("lottie/coinright/images");
                } else {
                    animationView.setAnimation("lottie/walletOpen4/data.json");
                    animationView.setImageAssetsFolder("lottie/walletOpen4/images");
                }
                animationView.playAnimation();//开始动画
                // The listener is added on the same thread right after playAnimation, so it still
                // receives this run's end. It posts the second refresh event and then dismisses.
                animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        EventBus.getDefault().post(new RefreshUIEvent(11, 1));
                        dialog.dismiss();
                    }
                });
            }
        });

        dialog.setContentView(view);
        //初始化dialog
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //设置dialog的宽高
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = DeviceUtils.getScreenWidth();
        attributes.height = DeviceUtils.getScreenHeight();
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    /**
     * Shows the "opened" popup. A non-empty coin string is parsed as an int and divided by 10000
     * for display: "30000" shows 3.0. Integer.parseInt throws NumberFormatException for
     * non-numeric text. An empty or null string is shown as it is. Both views notify the listener,
     * if there is one, and then dismiss.
     */
    public static void redPackageOpenDialog(Context context, String coin, RedPackageOpenListener listener) {
        final Dialog dialog = new Dialog(context, R.style.base_dialog_style);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_red_package_open_success, null);
        View vOpen = view.findViewById(R.id.vOpen);
        View ivClose = view.findViewById(R.id.ivClose);
        TextView tvCoin = view.findViewById(R.id.tvCoin);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf");
        tvCoin.setTypeface(tf);
        if (!TextUtils.isEmpty(coin)) {
            tvCoin.setText(String.valueOf(Integer.parseInt(coin) / 10000f));
        } else {
            tvCoin.setText(coin);
        }
        vOpen.setOnClickListener(v -> {
            if (listener != null)
                listener.onOpenClick();
            dialog.dismiss();
        });
        ivClose.setOnClickListener(v -> {
            if (listener != null)
                listener.onCloseClick();
            dialog.dismiss();
        });
        dialog.setContentView(view);
        //初始化dialog
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Coin-reward popup for walking rewards; it does nothing when the activity is finishing or
     * obtainGold is 0 or less. coinFbTip picks the cancelable "double" layout and doubles the
     * shown amount; otherwise the plain layout with a rotating glow and a countdown is used. A
     * non-empty codeId enables a double-reward video, either as a button or, when needAutoFbWalk
     * agrees, launched at once instead of the popup. The native ad uses the ADUtils configuration
     * for adId.
     */
    public static void walkBullAdDialog(String formType, Activity activity, String ad_position_id, int pageid, String adId, int source, int obtainGold, double totalMoney, boolean coinFbTip, String codeId, DialogCloseListener dialogCloseListener) {

        if (activity != null && activity.isFinishing()) {
            return;
        }

        if (obtainGold <= 0) {
            return;
        }

        // The native ad slot uses the configuration looked up by adId. It is separate from codeId,
        // which serves the double-reward video.
        int walkAdSource = ADUtils.getAdSource(adId);
        String walkCodeid = ADUtils.getCodeId(adId);
        BaseDialog dialog = new BaseDialog(activity, R.style.pop_dialog_style);
        // The double layout is cancelable and closes through white_close_iv. The plain layout is
        // not cancelable, so closeDlg, revealed after the countdown, or a tap on the ad closes it.
        if (coinFbTip) {
            dialog.setContentView(R.layout.double_obtain_coin_dialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.white_close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.setContentView(R.layout.obtain_coin_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setGravityLayout(2);
        dialog.setFullScreen();

        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "DIN-Medium.otf");
        Typeface tf1 = Typeface.createFromAsset(activity.getAssets(), "DIN-Regular.otf");
        TextView adLookTime = dialog.findViewById(R.id.ad_look_time);
        ImageView closeDlg = dialog.findViewById(R.id.closeDlg);
        TextView obtainCoinCount = dialog.findViewById(R.id.obtain_coin_count);
        obtainCoinCount.setTypeface(tf);
        TextView totalCoinCountTv = dialog.findViewById(R.id.total_coin_count_tv);
        totalCoinCountTv.setTypeface(tf1);
        RelativeLayout coinDoubleRl = dialog.findViewById(R.id.coin_double_rl);

        ViewGroup adRootView = dialog.findViewById(R.id.ad_root_view);
        ImageView adImage = dialog.findViewById(R.id.ad_iv);
        ImageView adLogoImage = dialog.findViewById(R.id.native_insert_ad_logo);
        TextView adTitle = dialog.findViewById(R.id.ad_title_tv);
        TextView lookAtInfoTv = dialog.findViewById(R.id.look_info_tv);
        TextView tvCoinStr = dialog.findViewById(R.id.tv_coin_str);

        TextView titleTv = dialog.findViewById(R.id.title_tv);
        TextView downLoadTv = dialog.findViewById(R.id.download_tv);
        ImageView smallImg = dialog.findViewById(R.id.ad_small_iv);
        ImageView animImg = dialog.findViewById(R.id.ll_ad_anim);
        FrameLayout rootFl = dialog.findViewById(R.id.root_fl);
        RelativeLayout ll_top = dialog.findViewById(R.id.ll_top);
        NativeAdContainer native_ad_container = dialog.findViewById(R.id.native_ad_container);
        LinearLayout middle_ll = dialog.findViewById(R.id.middle_ll);

        ImageView iv_anim = dialog.findViewById(R.id.iv_anim);

        // obtainGold is reassigned here, so it is no longer effectively final. The click lambda
        // below therefore uses the copy totalCoin. Example: 50 becomes 100 in the double layout.
        if (coinFbTip) {
            adLookTime.setVisibility(View.GONE);
            obtainGold = obtainGold * 2;
        } else {
            adLookTime.setVisibility(View.VISIBLE);
            tvCoinStr.setText("恭喜获得");
            playRotateAnim(iv_anim);
        }
        obtainCoinCount.setText(String.valueOf(obtainGold));
        // Totals above 99 are converted: 12345 rounds to 12345, and dividing by 10000f gives
        // 1.2345 for TimeUtil.getNum to format. Totals of 99 or less show 0.0 instead.
        if (totalMoney > 99) {
            totalCoinCountTv.setText(Html.fromHtml(totalMoney + "≈<font color=#febf28>" + TimeUtil.getNum(Math.round(totalMoney) / 10000f) + "元</font>"));
        } else {
            totalCoinCountTv.setText(Html.fromHtml(totalMoney + "≈<font color=#febf28>" + 0.0 + "元</font>"));
        }
        // Posted once the coin texts are filled, before any ad loads and whichever branch follows.
        EventBus.getDefault().post(new RefreshUIEvent(4, null));

        AnimatorSet animatorSet = null;
        AnimationsContainer.FrameseAnim frameseAnim = null;
        // Decided once up front, because it controls both the double button and whether the popup
        // is shown at all.
        boolean walkAutoOpenAd = needAutoFbWalk(activity, codeId, adId, pageid);
        if (TextUtils.isEmpty(codeId)) {
            //加倍不显示
            coinDoubleRl.setVisibility(View.GONE);
        } else {
            if (!walkAutoOpenAd) {
                coinDoubleRl.setVisibility(View.VISIBLE);
                animatorSet = CommonUtils.setAnimatorSet(coinDoubleRl, 1000);
                // Cleared so that a later showAD reports this popup as not auto-doubled.
                isDouble = false;
                int totalCoin = obtainGold;
                ThrottleClickListener clickListener;
                clickListener = new ThrottleClickListener() {
                    @Override
                    protected void onThrottleClick(View v) {
                        NiuDataUtils.trickDoubleCoin();
                        dialog.dismiss();
                        MyToaste.getInstance(activity).toastShort("观看完视频后即可获得" + totalCoin + "金币");
                        // Maps the reward adId to the ad id used for its double video and sets the
                        // ADUtils.adSource label: "1" becomes "2", "4" becomes "43" and "3"
                        // becomes "17". Any other adId passes through, and adSource keeps its
                        // previous value.
                        String doubleAdId = adId;
                        if (TextUtils.equals(adId, "1")) {
                            ADUtils.adSource = "幸运金币翻倍视频";
                            doubleAdId = "2";
                        } else if (TextUtils.equals(adId, "4")) {
                            ADUtils.adSource = "阶段金币翻倍视频";
                            doubleAdId = "43";
                        } else if (TextUtils.equals(adId, "3")) {
                            ADUtils.adSource = "步数兑换翻倍视频";
                            doubleAdId = "17";
                        }
                        StatisticalBean statisticalBean = new StatisticalBean().setCurrent_page_id("").setAd_id(doubleAdId)
                                .setPageid(NiuDataUtils.page0)
                                .setSource(source)
                                .setCodeId(codeId);
                        // rewardClose fires from the reward-video callback, after this popup has
                        // already been dismissed.
                        PangolinAdUtils.loadRewardVideoAd(statisticalBean, activity, () -> {
                            if (dialogCloseListener != null)
                                dialogCloseListener.rewardClose();
                        });
                    }
                };
                coinDoubleRl.setOnClickListener(clickListener);
            } else {
                NiuDataUtils.trickDoubleCoin();
                dialog.dismiss();
                isDouble = true;
                String doubleAdId = adId;
                if (TextUtils.equals(adId, "1")) {
                    ADUtils.adSource = "幸运金币翻倍视频";
                    doubleAdId = "2";
                } else if (TextUtils.equals(adId, "4")) {
                    ADUtils.adSource = "阶段金币翻倍视频";
                    doubleAdId = "43";
                } else if (TextUtils.equals(adId, "3")) {
                    ADUtils.adSource = "步数兑换翻倍视频";
                    doubleAdId = "17";
                }
                StatisticalBean statisticalBean = new StatisticalBean().setCurrent_page_id("").setAd_id(doubleAdId)
                        .setPageid(NiuDataUtils.page0)
                        .setSource(source)
                        .setCodeId(codeId);
                // obtainGold already includes any coinFbTip doubling, so 50 with coinFbTip toasts
                // 200.
                MyToaste.getInstance(activity).toastShort("观看完视频后即可获得" + obtainGold * 2 + "金币");
                PangolinAdUtils.loadRewardVideoAd(statisticalBean, activity, () -> {
                    if (dialogCloseListener != null)
                        dialogCloseListener.rewardClose();
                });
            }
        }
        // The popup and its native ad are set up only when not auto-doubling. In the auto path the
        // method goes on to wire listeners on a dialog that is not shown.
        if (!walkAutoOpenAd) {
            if (!TextUtils.isEmpty(walkCodeid)) {
                // The frame animation from R.array.small_ad_anim plays in animImg while the ad
                // loads. dismissAdDlgWalk stops it.
                frameseAnim = AnimationsContainer.getInstance(R.array.small_ad_anim, 80).createAnim(animImg);
                frameseAnim.start();
                StatisticalBean statisticalBean = new StatisticalBean().setCurrent_page_id("").setAd_id(adId)
                        .setPageid(pageid)
                        .setSource(walkAdSource)
                        .setCodeId(walkCodeid);
                // onClick dismisses the popup when the ad is tapped. showAD shows it and starts
                // the countdown. onError collapses the ad area and falls back to showAD. disLike
                // only collapses the ad area.
                PangolinAdUtils.loadNativeInteractionAd(statisticalBean, activity, native_ad_container, rootFl, adRootView, adImage, adTitle, lookAtInfoTv, adLogoImage, titleTv, smallImg, downLoadTv, new PangolinAdUtils.NativeInteractionLisener() {
                    @Override
                    public void onClick() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void showAD() {
                        try {
                            // Any exception while showing or reporting is caught and printed, so a
                            // failed show does not escape the ad callback.
                            dialog.show();
                            // The double layout has no countdown. The plain one reveals closeDlg
                            // after a 1000 ms delay plus 3 counted seconds.
                            if (!coinFbTip) {
                                countDownTimeViewDelay(1000, activity, 3, adLookTime, closeDlg);
                            }
                            if ("1".equals(adId) || "3".equals(adId)) {
                                NiuDataUtils.pageViewStartHasPos("home_popup01_page", "home_popup01_page", "点击首页金币后弹窗", ad_position_id);
                            }
                            //打点 4阶段广告
                            if ("4".equals(adId)) {
                                NiuDataUtils.pageViewStart("home_popup02_page", "home_popup02_page", "点击首页阶段后奖励");
                            }
                            // If an earlier auto-double call left isDouble true, this show reports
                            // "1" once and clears the flag; otherwise it reports "0". The two
                            // known adSource labels are mapped to shorter names, and any other
                            // label is reported as it is.
                            if (isDouble) {
                                if (TextUtils.equals("幸运金币翻倍视频", ADUtils.adSource)) {
                                    NiuDataUtils.trickCoinPopShow("幸运金币", "1");
                                } else if (TextUtils.equals("阶段金币翻倍视频", ADUtils.adSource)) {
                                    NiuDataUtils.trickCoinPopShow("阶段奖励", "1");
                                } else {
                                    NiuDataUtils.trickCoinPopShow(ADUtils.adSource, "1");
                                }
                                isDouble = false;
                            } else {
                                if (TextUtils.equals("幸运金币翻倍视频", ADUtils.adSource)) {
                                    NiuDataUtils.trickCoinPopShow("幸运金币", "0");
                                } else if (TextUtils.equals("阶段金币翻倍视频", ADUtils.adSource)) {
                                    NiuDataUtils.trickCoinPopShow("阶段奖励", "0");
                                } else {
                                    NiuDataUtils.trickCoinPopShow(ADUtils.adSource, "0");
                                }
                            }
                            //计步场景下，开启背景音乐
                            if ("from_step_fragment".equals(formType)) {
                                AndroidUtil.openAssetMusics(activity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        // With no ad, the middle and ad containers are hidden. In the plain layout
                        // the top block also gets 20 dp of bottom padding and the rounded-corner
                        // background.
                        middle_ll.setVisibility(View.GONE);
                        native_ad_container.setVisibility(View.GONE);
                        if (!coinFbTip) {
                            ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
                            ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
                        }
                        // The popup still shows the coin reward even though the ad failed.
                        showAD();
                    }

                    @Override
                    public void disLike() {
                        middle_ll.setVisibility(View.GONE);
                        native_ad_container.setVisibility(View.GONE);
                        if (!coinFbTip) {
                            ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
                            ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
                        }
                    }
                });

            } else {
                // There is no native ad code for adId, so loading is skipped and the popup shows
                // at once with the ad area hidden.
                middle_ll.setVisibility(View.GONE);
                adRootView.setVisibility(View.GONE);
                if (!coinFbTip) {
                    ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
                    ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
                    countDownTimeViewDelay(1000, activity, 3, adLookTime, closeDlg);
                }
                dialog.show();
                //计步场景下，开启背景音乐
                if ("from_step_fragment".equals(formType)) {
                    AndroidUtil.openAssetMusics(activity);
                }
            }
        }
        // Effectively final copies, so the close and dismiss lambdas can capture values assigned
        // inside branches.
        AnimatorSet finalAnimatorSet = animatorSet;
        AnimationsContainer.FrameseAnim finalFrameseAnim = frameseAnim;
        closeDlg.setOnClickListener(v -> {
            dialog.dismiss();
            if (!TextUtils.isEmpty(codeId)) {
                int popRate2 = AppApplication.getInstance().getPopRate();
                // nextInt(100) returns 0 to 99, so popRate acts as a percentage. A popRate of 30
                // opens the follow-up popup for 30 of the 100 values; 0 never opens it, and 100 or
                // more always does.
                if (new Random().nextInt(100) < popRate2) {
                    limitedTimeRewardDialog(pageid, activity);
                }
            }
        });
        // Runs on every way the popup closes: close button, double button, ad click or back press.
        // It ends the page-view events started in showAD, runs the shared teardown that calls
        // dialogClose, and stops the rotating glow.
        dialog.setOnDismissListener(dialogInterface -> {
            //打点
            if ("1".equals(adId) || "3".equals(adId)) {
                NiuDataUtils.pageViewEndHasPos("home_popup01_page", "home_popup01_page", "点击首页金币后弹窗", ad_position_id);
            }
            //打点 4阶段广告
            if ("4".equals(adId)) {
                NiuDataUtils.pageViewEnd("home_popup02_page", "home_popup02_page", "点击首页阶段后奖励");
            }
            dismissAdDlgWalk(dialogCloseListener, finalFrameseAnim, finalAnimatorSet, animImg);
            if (iv_anim.getAnimation() != null) {
                iv_anim.getAnimation().cancel();
            }
        });
    }

    /**
     * Spins the view endlessly around its own center at constant speed, one full turn every 10
     * seconds. Callers cancel it through getAnimation() when they dismiss.
     */
    public static void playRotateAnim(View iv_anim) {
        Animation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(10000l);

        //插值器：LinearInterpolator为匀速效果，Accelerate为加速效果，Decelerate为减速效果等
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);//不停顿

        animation.setRepeatCount(Animation.INFINITE);//重复旋转次数，此处为不限次数反复旋转
        // Keeps the animation's final transformation applied to the view after it ends.
        animation.setFillAfter(true);

        iv_anim.startAnimation(animation);
    }

    /**
     * Returns true only when codeId is non-empty, the SPUtils auto-double setting is on, pageid is
     * neither page5 nor page6, and adId is not "4". Every other combination returns false. For
     * example, adId "1" on any other page with the setting on returns true.
     */
    private static boolean needAutoFbWalk(Activity activity, String codeId, String adId, int pageid) {
        if (!TextUtils.isEmpty(codeId)) {
            if (SPUtils.getAutoFb(activity)) {
                if (pageid == NiuDataUtils.page5 || pageid == NiuDataUtils.page6 || TextUtils.equals("4", adId)) {
                    return false;
                } else {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Hides the counter at once. After delayTime ms, via new Handler() on the calling thread's
     * Looper, it shows the counter and counts down second seconds, and the count's end reveals
     * view. With the values this class passes (1000 and 3), the close button appears about 1 s
     * plus 3 counted seconds after the call.
     */
    private static void countDownTimeViewDelay(int delayTime, Activity activity, int second, TextView adLookTime, View view) {
        if (adLookTime != null) {
            adLookTime.setVisibility(View.GONE);
        }
        new Handler().postDelayed(() -> {
            // If either view is null, the countdown is skipped: the counter stays hidden and view
            // is left as it is.
            if (adLookTime != null && view != null) {
                adLookTime.setVisibility(View.VISIBLE);
                countDownTimeView(activity, second, adLookTime, view);
            }
        }, delayTime);
    }

    /**
     * Writes the remaining whole seconds into adLookTime on each tick. At the end it hides the
     * counter and makes the close view visible.
     */
    private static void countDownTimeView(Activity activity, int second, TextView adLookTime, View view) {
        countDown(activity, second, new ITimerState() {
            @Override
            public void timeCount(int time) {
                adLookTime.setText(String.valueOf(time));
            }

            @Override
            public void timeOver() {
                adLookTime.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Receives progress from countDown: timeCount with the whole seconds left on each tick, then
     * timeOver once at the end.
     */
    public interface ITimerState {
        void timeCount(int time);

        void timeOver();
    }

    /**
     * Shared across walkBullAdDialog calls. The auto-double path sets it to true, and the next
     * showAD callback reads and clears it to tag its report with "1".
     */
    static boolean isDouble;

    /**
     * Teardown run from dismiss listeners. It notifies the listener, stops the frame animation and
     * the double-button animator, then detaches and clears animImg's drawable, so the drawable no
     * longer calls back into the view. Each argument may be null, and any exception from the image
     * cleanup is swallowed.
     */
    private static void dismissAdDlgWalk(DialogCloseListener dialogCloseListener, AnimationsContainer.FrameseAnim frameseAnim, AnimatorSet animatorSet, ImageView animImg) {
        if (dialogCloseListener != null) {
            dialogCloseListener.dialogClose();
        }
        if (frameseAnim != null) {
            frameseAnim.stop();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        try {
            if (animImg != null) {
                Drawable drawable = animImg.getDrawable();
                if (drawable != null) {
                    drawable.setCallback(null);
                }
                animImg.setImageDrawable(null);
                animImg.setBackgroundDrawable(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Coin-reward popup driven by scheme parameters. A popupStyle of "1" picks the cancelable
     * double layout with no countdown; any other value picks the plain layout with glow and
     * countdown. A non-empty codeId loads a native ad and shows the popup from its callback;
     * otherwise the popup shows at once. The double button needs both coinFbTip and a non-empty
     * codeId2 parameter. schemeParams must be non-null, and so must dialogCloseListener, because
     * the close button calls it without a check.
     */
    public static void rewardAdDialog(String jumpType, String day, String current_page_id, SchemeParams schemeParams, int pageId, Activity activity, int obtainGold, double totalMoney, boolean coinFbTip, String codeId, int source, RewardDialogCloseListener dialogCloseListener) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (obtainGold <= 0) {
            return;
        }
        BaseDialog dialog = new BaseDialog(activity, R.style.pop_dialog_style);
        String popupStyle = schemeParams.getParam("popupStyle");
        //参数==1时，使用翻倍弹窗布局
        if ("1".equals(popupStyle)) {
            dialog.setContentView(R.layout.double_obtain_coin_dialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.findViewById(R.id.white_close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.setContentView(R.layout.obtain_coin_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setGravityLayout(2);
        dialog.setFullScreen();

        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "DIN-Medium.otf");
        Typeface tf1 = Typeface.createFromAsset(activity.getAssets(), "DIN-Regular.otf");
        TextView adLookTime = dialog.findViewById(R.id.ad_look_time);
        ImageView closeDlg = dialog.findViewById(R.id.closeDlg);
        TextView obtainCoinCount = dialog.findViewById(R.id.obtain_coin_count);
        obtainCoinCount.setTypeface(tf);
        TextView totalCoinCountTv = dialog.findViewById(R.id.total_coin_count_tv);
        totalCoinCountTv.setTypeface(tf1);
        RelativeLayout coinDoubleRl = dialog.findViewById(R.id.coin_double_rl);

        ViewGroup adRootView = dialog.findViewById(R.id.ad_root_view);
        ImageView adImage = dialog.findViewById(R.id.ad_iv);
        ImageView adLogoImage = dialog.findViewById(R.id.native_insert_ad_logo);
        TextView adTitle = dialog.findViewById(R.id.ad_title_tv);
        TextView lookAtInfoTv = dialog.findViewById(R.id.look_info_tv);
        ImageView animImg = dialog.findViewById(R.id.ll_ad_anim);
        NativeAdContainer native_ad_container = dialog.findViewById(R.id.native_ad_container);
        FrameLayout rootFl = dialog.findViewById(R.id.root_fl);

        LinearLayout middle_ll = dialog.findViewById(R.id.middle_ll);
        TextView titleTv = dialog.findViewById(R.id.title_tv);
        TextView downLoadTv = dialog.findViewById(R.id.download_tv);
        ImageView smallImg = dialog.findViewById(R.id.ad_small_iv);

        RelativeLayout ll_top = dialog.findViewById(R.id.ll_top);
        TextView tipsTv = dialog.findViewById(R.id.tips_tv);
        TextView tvCoinStr = dialog.findViewById(R.id.tv_coin_str);

        ImageView iv_anim = dialog.findViewById(R.id.iv_anim);

        // Sign-in text takes precedence over popupStyle. When day is set, the glow rotates even in
        // the double layout.
        if (!TextUtils.isEmpty(day)) {
            tvCoinStr.setText("已签到" + day + "天 获得");
            tipsTv.setVisibility(View.VISIBLE);
            playRotateAnim(iv_anim);
        } else {
            if ("1".equals(popupStyle)) {
                tvCoinStr.setText("到账 ");
                tipsTv.setVisibility(View.GONE);
            } else {
                tvCoinStr.setText("恭喜获得");
                tipsTv.setVisibility(View.GONE);
                playRotateAnim(iv_anim);
            }
        }
        obtainCoinCount.setText("" + obtainGold);
        if (totalMoney > 99) {
            totalCoinCountTv.setText(Html.fromHtml(totalMoney + "≈<font color=#febf28>" + TimeUtil.getNum(Math.round(totalMoney) / 10000f) + "元</font>"));
        } else {
            totalCoinCountTv.setText(Html.fromHtml(totalMoney + "≈<font color=#febf28>" + 0.0 + "元</font>"));
        }
        EventBus.getDefault().post(new RefreshUIEvent(4, null));

        AnimatorSet animatorSet = null;
        AnimationsContainer.FrameseAnim frameseAnim = null;
        // The frame animation runs only when a native ad is being loaded; frameseAnim stays null
        // otherwise, which the teardown accepts.
        if (!TextUtils.isEmpty(codeId)) {
            frameseAnim = AnimationsContainer.getInstance(R.array.small_ad_anim, 80).createAnim(animImg);
            frameseAnim.start();

            // jumpType serves as both the position id and the ad id for this native ad.
            StatisticalBean statisticalBean = new StatisticalBean()
                    .setAd_position_id(jumpType).setCurrent_page_id(current_page_id)
                    .setAd_id(jumpType)
                    .setPageid(pageId)
                    .setSource(source)
                    .setCodeId(codeId);

            PangolinAdUtils.loadNativeInteractionAd(statisticalBean, activity, native_ad_container, rootFl, adRootView, adImage, adTitle, lookAtInfoTv, adLogoImage, titleTv, smallImg, downLoadTv, new PangolinAdUtils.NativeInteractionLisener() {
                @Override
                public void onClick() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }

                @Override
                public void showAD() {
                    // The ad may call back after the activity has started finishing; in that case
                    // the show and the dialogShow notice are skipped.
                    if (activity != null && activity.isFinishing()) {
                        return;
                    }
                    dialog.show();
                    //打点
                    NiuDataUtils.trickCoinPopShow(ADUtils.adSource, "0");
                    //通知dialog显示
                    if (dialogCloseListener != null)
                        dialogCloseListener.dialogShow();
                    // In the double layout the counter stays hidden and no countdown starts. The
                    // plain layout starts the delayed 3-second countdown that reveals closeDlg.
                    if ("1".equals(popupStyle)) {
                        adLookTime.setVisibility(View.GONE);
                    } else {
                        adLookTime.setVisibility(View.VISIBLE);
                        countDownTimeViewDelay(1000, activity, 3, adLookTime, closeDlg);
                    }

                }

                @Override
                public void onError() {
                    middle_ll.setVisibility(View.GONE);
                    native_ad_container.setVisibility(View.GONE);
                    // onError and disLike both apply the no-ad look: the plain layout gets the 20
                    // dp padding and rounded top, while the double layout only hides the counter.
                    // onError then falls back to showAD so the popup still appears.
                    if ("1".equals(popupStyle)) {
                        adLookTime.setVisibility(View.GONE);
                    } else {
                        adLookTime.setVisibility(View.VISIBLE);
                        ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
                        ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
                    }
                    showAD();
                }

                @Override
                public void disLike() {
                    middle_ll.setVisibility(View.GONE);
                    native_ad_container.setVisibility(View.GONE);
                    if ("1".equals(popupStyle)) {
                        adLookTime.setVisibility(View.GONE);
                    } else {
                        adLookTime.setVisibility(View.VISIBLE);
                        ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
                        ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
                    }
                }
            });

        } else {
            // No native ad code, so the popup shows at once. dialogShow is not called on this
            // path.
            middle_ll.setVisibility(View.GONE);
            native_ad_container.setVisibility(View.GONE);
            dialog.show();
            if ("1".equals(popupStyle)) {
                adLookTime.setVisibility(View.GONE);
            } else {
                adLookTime.setVisibility(View.VISIBLE);
                ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
                ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
                countDownTimeViewDelay(1000, activity, 3, adLookTime, closeDlg);
            }
        }
        // codeId2, adPosition2, adDes and source2 come from the scheme and set up the second slot,
        // the reward video behind the double button.
        String codeId2 = schemeParams.getParam("codeId2");
        if (coinFbTip && !TextUtils.isEmpty(codeId2)) {
            String adPosition2 = schemeParams.getParam("adPosition2");//二号位广告位ID
            String adDes = schemeParams.getParam("adDes");
            // adDes overwrites ADUtils.adSource while the popup is being built, before any click.
            ADUtils.adSource = adDes;//给静态赋值
            String source2Str = schemeParams.getParam("source2");//二号位广告位source
            int source2 = NumberUtils.getInteger(source2Str);
            //加倍显示
            coinDoubleRl.setVisibility(View.VISIBLE);
            animatorSet = CommonUtils.setAnimatorSet(coinDoubleRl, 1000);
            coinDoubleRl.setOnClickListener(new ThrottleClickListener() {
                @Override
                protected void onThrottleClick(View v) {
                    NiuDataUtils.sign_in_get_double_coin_click("", obtainGold > 0 ? obtainGold + "" : "0");
                    if (!TextUtils.isEmpty(codeId2)) {
                        dialog.dismiss();
                        StatisticalBean statisticalBean = new StatisticalBean()
                                .setAd_position_id(adPosition2)
                                .setCurrent_page_id(current_page_id)
                                .setAd_id("")
                                .setPageid(pageId)
                                .setSource(source2)
                                .setCodeId(codeId2);
                        // Appended at click time, so the reward-video reports carry the adDes
                        // label plus the double-video suffix.
                        ADUtils.adSource = ADUtils.adSource + "翻倍视频";
                        MyToaste.getInstance(activity).toastShort("观看完视频后即可获得" + obtainGold + "金币");
                        PangolinAdUtils.loadRewardVideoAd(statisticalBean, activity, () -> {
                            if (dialogCloseListener != null)
                                dialogCloseListener.rewardClose();
                        });
                    } else {
                        if (dialogCloseListener != null && dialog != null) {
                            dialog.dismiss();
                            dialogCloseListener.rewardClose();
                        }
                    }

                }
            });
        } else {
            coinDoubleRl.setVisibility(View.GONE);
        }

        AnimatorSet finalAnimatorSet = animatorSet;
        AnimationsContainer.FrameseAnim finalFrameseAnim = frameseAnim;
        // Dismisses first, which starts the teardown and dialogClose through the dismiss listener,
        // then reports clickClose. It chains limitedTimeRewardDialog at popRate percent, but only
        // when the double button was offered.
        closeDlg.setOnClickListener(v -> {
            dialog.dismiss();
            dialogCloseListener.clickClose();
            if (coinFbTip && !TextUtils.isEmpty(codeId2)) {
                int popRate2 = AppApplication.getInstance().getPopRate();
                if (new Random().nextInt(100) < popRate2) {
                    limitedTimeRewardDialog(pageId, activity);
                }
            }
        });
        // Stops the glow, then runs the shared reward teardown on every way the popup closes.
        dialog.setOnDismissListener(dialogInterface -> {
            if (iv_anim.getAnimation() != null) {
                iv_anim.getAnimation().cancel();
            }
            dismissAdDlgReward(dialogCloseListener, finalFrameseAnim, finalAnimatorSet, animImg);
        });
    }

    /**
     * 签到
     *
     * @param day
     */
    public static void rewardAdDialog(String day, String current_page_id, String adId, int pageid, int source, Activity activity, String ad_id, int obtainGold, double totalMoney, boolean coinFbTip, boolean ifAd, String codeId, RewardDialogCloseListener dialogCloseListener) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        BaseDialog dialog = new BaseDialog(activity, R.style.pop_dialog_style);
        dialog.setContentView(R.layout.obtain_coin_dialog);
        dialog.setGravityLayout(2);
        dialog.setWidthDialog(0);
        dialog.setHeightDialog(0);
        //初始化dialog
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setFullScreen();
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "DIN-Medium.otf");
        Typeface tf1 = Typeface.createFromAsset(activity.getAssets(), "DIN-Regular.otf");
        TextView adLookTime = dialog.findViewById(R.id.ad_look_time);
        ImageView closeDlg = dialog.findViewById(R.id.closeDlg);
        TextView obtainCoinCount = dialog.findViewById(R.id.obtain_coin_count);
        obtainCoinCount.setTypeface(tf);
        TextView totalCoinCountTv = dialog.findViewById(R.id.total_coin_count_tv);
        totalCoinCountTv.setTypeface(tf1);
        RelativeLayout coinDoubleRl = dialog.findViewById(R.id.coin_double_rl);

        ViewGroup adRootView = dialog.findViewById(R.id.ad_root_view);
        ImageView adImage = dialog.findViewById(R.id.ad_iv);
        ImageView adLogoImage = dialog.findViewById(R.id.native_insert_ad_logo);
        TextView adTitle = dialog.findViewById(R.id.ad_title_tv);
        TextView lookAtInfoTv = dialog.findViewById(R.id.look_info_tv);
        FrameLayout rootFl = dialog.findViewById(R.id.root_fl);
        ImageView animImg = dialog.findViewById(R.id.ll_ad_anim);
        NativeAdContainer native_ad_container = dialog.findViewById(R.id.native_ad_container);
        RelativeLayout ll_top = dialog.findViewById(R.id.ll_top);

        TextView titleTv = dialog.findViewById(R.id.title_tv);
        TextView downLoadTv = dialog.findViewById(R.id.download_tv);
        ImageView smallImg = dialog.findViewById(R.id.ad_small_iv);

        LinearLayout middle_ll = dialog.findViewById(R.id.middle_ll);
        TextView tvCoinStr = dialog.findViewById(R.id.tv_coin_str);
        TextView tipsTv = dialog.findViewById(R.id.tips_tv);

        if (!TextUtils.isEmpty(day)) {
            tvCoinStr.setText("已签到" + day + "天 获得");
            tipsTv.setVisibility(View.VISIBLE);
        } else {
            tvCoinStr.setText("恭喜获得");
            tipsTv.setVisibility(View.GONE);
        }

        ImageView iv_anim = dialog.findViewById(R.id.iv_anim);
        playRotateAnim(iv_anim);

        // This method has no early return for non-positive amounts, so they are shown as "0".
        obtainCoinCount.setText(obtainGold > 0 ? String.valueOf(obtainGold) : "0");
        if (totalMoney > 99) {
            totalCoinCountTv.setText(Html.fromHtml(totalMoney + "≈<font color=#febf28>" + TimeUtil.getNum(Math.round(totalMoney) / 10000f) + "元</font>"));
        } else {
            totalCoinCountTv.setText(Html.fromHtml(totalMoney + "≈<font color=#febf28>" + 0.0 + "元</font>"));
        }
        EventBus.getDefault().post(new RefreshUIEvent(4, null));

        AnimatorSet animatorSet = null;
        AnimationsContainer.FrameseAnim frameseAnim = null;
        //后台开关 codeId不为空则展示
        if (ifAd && !TextUtils.isEmpty(codeId)) {
            frameseAnim = AnimationsContainer.getInstance(R.array.small_ad_anim, 80).createAnim(animImg);
            frameseAnim.start();
            StatisticalBean statisticalBean = new StatisticalBean().setCurrent_page_id(current_page_id).setAd_id(adId)
                    .setPageid(pageid)
                    .setSource(source)
                    .setCodeId(codeId);
            PangolinAdUtils.loadNativeInteractionAd(statisticalBean, activity, native_ad_container, rootFl, adRootView, adImage, adTitle, lookAtInfoTv, adLogoImage, titleTv, smallImg, downLoadTv, new PangolinAdUtils.NativeInteractionLisener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }

                @Override
                public void showAD() {
                    if (activity != null && activity.isFinishing()) {
                        return;
                    }
                    //打点
                    NiuDataUtils.trickCoinPopShow(ADUtils.adSource, "0");
                    dialog.show();
                    if (dialogCloseListener != null)
                        dialogCloseListener.dialogShow();
                    countDownTimeViewDelay(1000, activity, 3, adLookTime, closeDlg);
                }

                @Override
                public void onError() {
                    middle_ll.setVisibility(View.GONE);
                    native_ad_container.setVisibility(View.GONE);
                    ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
                    ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
                    showAD();
                }

                @Override
                public void disLike() {
                    middle_ll.setVisibility(View.GONE);
                    native_ad_container.setVisibility(View.GONE);
                    ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
                    ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
                }
            });
        } else {
            middle_ll.setVisibility(View.GONE);
            native_ad_container.setVisibility(View.GONE);
            ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
            ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
            dialog.show();
            countDownTimeViewDelay(1000, activity, 3, adLookTime, closeDlg);
        }

        // getAdNumBer overwrites ADUtils.adSource as a side effect every time it runs, including
        // this check.
        if (coinFbTip && !TextUtils.isEmpty(ADUtils.getCodeId(getAdNumBer(ad_id)))) {
            //加倍显示
            coinDoubleRl.setVisibility(View.VISIBLE);
            animatorSet = CommonUtils.setAnimatorSet(coinDoubleRl, 1000);
            coinDoubleRl.setOnClickListener(new ThrottleClickListener() {
                @Override
                protected void onThrottleClick(View v) {
                    NiuDataUtils.sign_in_get_double_coin_click("", obtainGold > 0 ? obtainGold + "" : "0");
                    // These locals shadow the codeId and source parameters: the reward video uses
                    // the double slot derived from ad_id, not the native ad's slot. Recomputing
                    // them also resets ADUtils.adSource at click time.
                    String codeId = ADUtils.getCodeId(getAdNumBer(ad_id));
                    int source = ADUtils.getAdSource(getAdNumBer(ad_id));
                    if (!TextUtils.isEmpty(codeId)) {
                        dialog.dismiss();
                        StatisticalBean statisticalBean = new StatisticalBean().setCurrent_page_id(current_page_id).setAd_id(getAdNumBer(ad_id))
                                .setPageid(pageid)
                                .setSource(source)
                                .setCodeId(codeId);
                        MyToaste.getInstance(activity).toastShort("观看完视频后即可获得" + obtainGold + "金币");
                        PangolinAdUtils.loadRewardVideoAd(statisticalBean, activity, () -> {
                            if (dialogCloseListener != null)
                                dialogCloseListener.rewardClose();
                        });
                    }
                }
            });
        } else {
            coinDoubleRl.setVisibility(View.GONE);
        }

        AnimatorSet finalAnimatorSet = animatorSet;
        AnimationsContainer.FrameseAnim finalFrameseAnim = frameseAnim;
        // Dismisses, then calls clickClose without a null check. This variant never chains the
        // limited-time popup.
        closeDlg.setOnClickListener(v -> {
            dialog.dismiss();
            dialogCloseListener.clickClose();
        });
        dialog.setOnDismissListener(dialogInterface -> {
            if (iv_anim.getAnimation() != null) {
                iv_anim.getAnimation().cancel();
            }
            dismissAdDlgReward(dialogCloseListener, finalFrameseAnim, finalAnimatorSet, animImg);
        });
    }

    /**
     * Same teardown as dismissAdDlgWalk, but for RewardDialogCloseListener.
     */
    private static void dismissAdDlgReward(RewardDialogCloseListener dialogCloseListener, AnimationsContainer.FrameseAnim frameseAnim, AnimatorSet animatorSet, ImageView animImg) {
        // dialogClose is the only listener call made by the teardown. clickClose and rewardClose
        // come from the close button and the reward video.
        if (dialogCloseListener != null) {
            dialogCloseListener.dialogClose();
        }
        if (frameseAnim != null) {
            frameseAnim.stop();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        try {
            if (animImg != null) {
                Drawable drawable = animImg.getDrawable();
                if (drawable != null) {
                    drawable.setCallback(null);
                }
                animImg.setImageDrawable(null);
                animImg.setBackgroundDrawable(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 按任务ID取广告位ID，同时设置广告来源描述
     */
    public static String getAdNumBer(String taskId) {
        // Maps task ids to ad numbers: "8" gives "22" and "13" gives "32". Null or any unlisted
        // id, including "1", falls through to the default "8". Every call overwrites
        // ADUtils.adSource, so a caller that only wants the number still changes the label used by
        // later reports.
        String adNumber;
        if ("2".equals(taskId)) {
            ADUtils.adSource = "看福利视频赚金币";
            adNumber = "9";
        } else if ("3".equals(taskId)) {
            ADUtils.adSource = "微信绑定";
            adNumber = "18";
        } else if ("4".equals(taskId)) {
            ADUtils.adSource = "手机号绑定";
            adNumber = "19";
        } else if ("7".equals(taskId)) {
            ADUtils.adSource = "邀请好友";
            adNumber = "20";
        } else if ("8".equals(taskId)) {
            ADUtils.adSource = "神秘彩蛋";
            adNumber = "22";
        } else if ("9".equals(taskId)) {
            ADUtils.adSource = "补领金币";
            adNumber = "26";
        } else if ("10".equals(taskId)) {
            ADUtils.adSource = "达标赛奖励";
            adNumber = "28";
        } else if ("11".equals(taskId)) {
            ADUtils.adSource = "下载app奖励";
            adNumber = "24";
        } else if ("12".equals(taskId)) {
            ADUtils.adSource = "达标赛";
            adNumber = "31";
        } else if ("13".equals(taskId)) {
            ADUtils.adSource = "喝水活动";
            adNumber = "32";
        } else {
            ADUtils.adSource = "签到视频奖励";
            adNumber = "8";
        }
        return adNumber;
    }

    /**
     * Callbacks from both rewardAdDialog variants. clickClose fires when closeDlg is tapped;
     * dialogClose fires from the teardown on every close; rewardClose fires from the double-reward
     * video's callback; dialogShow fires after the popup is shown from an ad callback.
     */
    public interface RewardDialogCloseListener {
        void clickClose();

        void dialogClose();

        void rewardClose();

        void dialogShow();
    }

    /**
     * Step-exchange prompt shown at once. It displays the ball's total gold with its converted
     * amount. The watch button dismisses and plays a reward video, whose close callback calls
     * stepPresenter.receiveBallReward and then textAfterListener. Cancel, back press and outside
     * touch only dismiss.
     */
    public static Dialog walkRateAdDialog(int pageId, String adId, int source, String codeId, Activity activity, StepPresenter stepPresenter, BallRewardBean.DataBean.BallBean ballBean, double totalMoney, UserCtrInfoBean.DataBean userCtrInfoData, TextAfterListener textAfterListener) {
        BaseDialog dialog = new BaseDialog(activity, R.style.base_dialog_style);
        dialog.setContentView(R.layout.step_duihuan);
        dialog.setGravityLayout(2);
        dialog.setWidthDialog(0);
        dialog.setHeightDialog(0);
        //初始化dialog
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.initOnCreate();
        dialog.show();
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "DIN-Regular.otf");
        TextView lookVideoBtn = dialog.findViewById(R.id.lookVideo);
        TextView cancleBtn = dialog.findViewById(R.id.cancle);
        TextView coinRate = dialog.findViewById(R.id.coinrate);
        coinRate.setTypeface(tf);
        // Same conversion as the reward popups: above 99 the rounded total is divided by 10000f;
        // otherwise 0.0 is shown.
        double exchangeRate = ballBean.getTotalGoldAmount();
        if (exchangeRate > 99) {
            coinRate.setText(Html.fromHtml(exchangeRate + "≈<font color=#febf28>" + TimeUtil.getNum(Math.round(exchangeRate) / 10000f) + "元</font>"));
        } else {
            coinRate.setText(Html.fromHtml(exchangeRate + "≈<font color=#febf28>" + 0.0 + "元</font>"));
        }
        cancleBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        lookVideoBtn.setOnClickListener(v -> {
            dialog.dismiss();
            StatisticalBean statisticalBean = new StatisticalBean().setCurrent_page_id("").setAd_id(adId)
                    .setPageid(pageId)
                    .setSource(source)
                    .setCodeId(codeId);
            // The toast uses the ball's own gold amount, while the dialog text shows its total.
            MyToaste.getInstance(activity).toastShort("观看完视频后即可获得" + ballBean.getGoldAmount() + "金币");
            PangolinAdUtils.loadRewardVideoAd(statisticalBean, activity, new PangolinAdUtils.RewardListener() {
                @Override
                public void close() {
                    stepPresenter.receiveBallReward(ballBean, userCtrInfoData);
                    textAfterListener.onTextAfter();
                }

            });
        });
        return dialog;
    }

    /**
     * Same flow as the StepPresenter overload above. Only the reward-close step differs: it calls
     * rewardGold on StepNewPresenter.
     */
    public static Dialog walkRateAdDialog(int pageId, String adId, int source, String codeId, Activity activity, StepNewPresenter stepPresenter, BallRewardBean.DataBean.BallBean ballBean, double totalMoney, UserCtrInfoBean.DataBean userCtrInfoData, TextAfterListener textAfterListener) {
        BaseDialog dialog = new BaseDialog(activity, R.style.base_dialog_style);
        dialog.setContentView(R.layout.step_duihuan);
        dialog.setGravityLayout(2);
        dialog.setWidthDialog(0);
        dialog.setHeightDialog(0);
        //初始化dialog
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.initOnCreate();
        dialog.show();
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "DIN-Regular.otf");
        TextView lookVideoBtn = dialog.findViewById(R.id.lookVideo);
        TextView cancleBtn = dialog.findViewById(R.id.cancle);
        TextView coinRate = dialog.findViewById(R.id.coinrate);
        coinRate.setTypeface(tf);
        double exchangeRate = ballBean.getTotalGoldAmount();
        if (exchangeRate > 99) {
            coinRate.setText(Html.fromHtml(exchangeRate + "≈<font color=#febf28>" + TimeUtil.getNum(Math.round(exchangeRate) / 10000f) + "元</font>"));
        } else {
            coinRate.setText(Html.fromHtml(exchangeRate + "≈<font color=#febf28>" + 0.0 + "元</font>"));
        }
        cancleBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        lookVideoBtn.setOnClickListener(v -> {
            dialog.dismiss();
            StatisticalBean statisticalBean = new StatisticalBean().setCurrent_page_id("").setAd_id(adId)
                    .setPageid(pageId)
                    .setSource(source)
                    .setCodeId(codeId);
            MyToaste.getInstance(activity).toastShort("观看完视频后即可获得" + ballBean.getGoldAmount() + "金币");
            PangolinAdUtils.loadRewardVideoAd(statisticalBean, activity, new PangolinAdUtils.RewardListener() {
                @Override
                public void close() {
                    stepPresenter.rewardGold(ballBean, userCtrInfoData);
                    textAfterListener.onTextAfter();
                }

            });
        });
        return dialog;
    }


    /**
     * Confirmation dialog shown at once. Cancel, back press and outside touch just dismiss. OK
     * dismisses and then calls listener, which must be non-null.
     */
    public static Dialog LoingAChangeDialog(Context context, String content, String okContent, ClickListener listener) {
        BaseDialog dialog = new BaseDialog(context, R.style.base_dialog_style);
        dialog.setContentView(R.layout.alter_dialog_mes);
        dialog.setGravityLayout(2);
        dialog.setWidthDialog(0);
        dialog.setHeightDialog(0);
        //初始化dialog
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.initOnCreate();
        dialog.show();
        TextView contentTv = dialog.findViewById(R.id.content);
        TextView btnCancle = dialog.findViewById(R.id.btnCancle);
        TextView btnOk = dialog.findViewById(R.id.btnOk);
        contentTv.setText(content);
        btnOk.setText(okContent);
        btnCancle.setOnClickListener(v -> {
            dialog.dismiss();

        });
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick();
        });
        return dialog;
    }

    /**
     * Non-cancelable login prompt. Tapping login calls the listener but does not dismiss, so the
     * caller closes the returned dialog.
     */
    public static Dialog loginDialog(Context context, ClickListener clickListener) {
        BaseDialog dialog = new BaseDialog(context, R.style.base_dialog_style);
        dialog.setContentView(R.layout.obtain_login_dialog);
        dialog.setGravityLayout(2);
        dialog.setWidthDialog(0);
        dialog.setHeightDialog(0);
        //初始化dialog
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.initOnCreate();
        dialog.show();
        TextView tvLogin = dialog.findViewById(R.id.tv_dl);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        return dialog;
    }


    /**
     * Non-cancelable permission prompt in which only btnOk gets a listener here: it dismisses and
     * then calls listener, which must be non-null. The content and cancel views are looked up but
     * keep whatever their layout defines.
     */
    public static Dialog primissDialog(Context context, TextAfterListener listener) {
        BaseDialog dialog = new BaseDialog(context, R.style.base_dialog_style);
        dialog.setContentView(R.layout.alter_dialog_primss);
        dialog.setGravityLayout(2);
        dialog.setWidthDialog(0);
        dialog.setHeightDialog(0);
        //初始化dialog
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.initOnCreate();
        dialog.show();
        TextView contentTv = dialog.findViewById(R.id.content);
        TextView btnCancle = dialog.findViewById(R.id.btnCancle);
        TextView btnOk = dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onTextAfter();
        });
        return dialog;
    }

    /**
     * Cancelable tip dialog that closes by back press, outside touch or its OK view.
     */
    public static Dialog coinfbTip(Activity activity) {
        BaseDialog dialog = new BaseDialog(activity, R.style.base_dialog_style);
        dialog.setContentView(R.layout.coin_fb_tips);
        dialog.setGravityLayout(2);
        dialog.setWidthDialog(0);
        dialog.setHeightDialog(0);
        //初始化dialog
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.initOnCreate();
        dialog.show();
        TextView okTv = dialog.findViewById(R.id.ok);
        okTv.setOnClickListener(v -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Coin-repair prompt. OK reports the amount. If ad "26" has a code, it plays that reward video
     * and completes the task when the video closes; otherwise it completes at once and dismisses.
     * Close turns AppApplication.gameEnabled off. Back press cancels the dialog, but an outside
     * touch does not.
     */
    public static Dialog repairCoin(Activity activity, int gold, MainPresenter mainPresenter) {
        if (dlg != null) {
            if (dlg.isShowing()) {
                return dlg;
            }
        }
        // A new dialog replaces the field whenever the previous one is null or not showing.
        dlg = new BaseDialog(activity, R.style.base_dialog_style);
        dlg.setContentView(R.layout.coin_repair_tips);
        dlg.setGravityLayout(2);
        dlg.setWidthDialog(0);
        dlg.setHeightDialog(0);
        //初始化dialog
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(false);
        dlg.initOnCreate();
        dlg.show();
        TextView coin = dlg.findViewById(R.id.tv_coin);
        coin.setText("您上次还有" + gold + "金币未领");
        TextView okTv = dlg.findViewById(R.id.ok);
        ImageView closeDlg = dlg.findViewById(R.id.closeDlg);
        // Handlers use the static dlg rather than a local, so they act on whichever dialog the
        // field holds when they run.
        okTv.setOnClickListener(v -> {
            NiuDataUtils.repairCoin(gold);
            String codeId = ADUtils.getCodeId("26");
            int source = ADUtils.getAdSource("26");
            if (!TextUtils.isEmpty(codeId)) {
                StatisticalBean statisticalBean = new StatisticalBean().setCurrent_page_id("").setAd_id("26")
                        .setPageid(NiuDataUtils.page0)
                        .setSource(source)
                        .setCodeId(codeId);
                MyToaste.getInstance(activity).toastShort("观看完视频后即可获得" + gold + "金币");
                PangolinAdUtils.loadRewardVideoAd(statisticalBean, activity, new PangolinAdUtils.RewardListener() {
                    @Override
                    public void close() {
                        // Errors from completing the task or dismissing after the video are caught
                        // and printed.
                        try {

                            mainPresenter.completeTask(gold);
                            dlg.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                mainPresenter.completeTask(gold);
                dlg.dismiss();
            }

        });
        closeDlg.setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                AppApplication.gameEnabled = false;
                dlg.dismiss();
            }
        });
        return dlg;
    }


    /**
     * The local dlg shadows the static field, so this popup never takes part in repairCoin's reuse
     * check. It is non-cancelable: done calls onConfirm then dismisses, and the throttled close
     * calls onCancel then dismisses.
     */
    public static Dialog notifyOpen(Activity activity, RedPackageCallback listener) {
        BaseDialog dlg = new BaseDialog(activity, R.style.base_dialog_style);
        dlg.setContentView(R.layout.notify_primiss_dlg);
        dlg.setGravityLayout(2);
        dlg.setWidthDialog(0);
        dlg.setHeightDialog(0);
        //初始化dialog
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        dlg.initOnCreate();
        dlg.show();
        ImageView doneImg = dlg.findViewById(R.id.done);
        ImageView closeImg = dlg.findViewById(R.id.closeDlg);
        doneImg.setOnClickListener(v -> {
            if (listener != null)
                listener.onConfirm();
            dlg.dismiss();
        });
        closeImg.setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                if (listener != null)
                    listener.onCancel();
                dlg.dismiss();
            }
        });

        return dlg;
    }

    /**
     * Limited-time native-ad popup using ad code "48". It returns early when the activity is null
     * or finishing, or when no code is configured. The dialog is shown only from the ad's showAD
     * callback, so it stays hidden when the ad fails. Once it shows, the close button appears 2000
     * ms later. Tapping the ad or the close button dismisses it.
     */
    public static void limitedTimeRewardDialog(int pageId, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String codeId = ADUtils.getCodeId("48");
        int source = ADUtils.getAdSource("48");
        if (TextUtils.isEmpty(codeId))
            return;
        BaseDialog dialog = new BaseDialog(activity, R.style.base_dialog_style);
        dialog.setContentView(R.layout.limit_dialog);
        dialog.setGravityLayout(2);
        dialog.setWidthDialog(0);
        dialog.setHeightDialog(0);
        //初始化dialog
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.initOnCreate();
        ImageView closeDlg = dialog.findViewById(R.id.iv_close);
        ViewGroup adRootView = dialog.findViewById(R.id.ad_root_view);
        ImageView adImage = dialog.findViewById(R.id.ad_iv);
        ImageView adLogoImage = dialog.findViewById(R.id.native_insert_ad_logo);
        TextView adTitle = dialog.findViewById(R.id.ad_title_tv);
        TextView lookAtInfoTv = dialog.findViewById(R.id.look_info_tv);
        FrameLayout rootFl = dialog.findViewById(R.id.root_fl);
        NativeAdContainer native_ad_container = dialog.findViewById(R.id.native_ad_container);
        TextView titleTv = dialog.findViewById(R.id.title_tv);
        TextView downLoadTv = dialog.findViewById(R.id.download_tv);
        ImageView smallImg = dialog.findViewById(R.id.ad_small_iv);
        if (!TextUtils.isEmpty(codeId)) {
            //加载广告
            StatisticalBean statisticalBean = new StatisticalBean().setCurrent_page_id("").setAd_id("48").setAd_position_id("48")
                    .setPageid(pageId)
                    .setSource(source)
                    .setCodeId(codeId)
                    .setPopType("limitedTimeReward");
            // Strips the double-video suffix and appends the limited-time tag, so the label left
            // by a double-reward popup is reused for this ad's reports. ADUtils.adSource must be
            // non-null here.
            ADUtils.adSource = ADUtils.adSource.replace("翻倍视频", "") + "-限时奖励";
            PangolinAdUtils.loadNativeInteractionAd(statisticalBean, activity, native_ad_container, rootFl, adRootView, adImage, adTitle, lookAtInfoTv, adLogoImage, titleTv, smallImg, downLoadTv, new PangolinAdUtils.NativeInteractionLisener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }

                @Override
                public void showAD() {
                    dialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeDlg.setVisibility(View.VISIBLE);
                        }
                    }, 2000);
                }

                @Override
                public void onError() {

                }

                @Override
                public void disLike() {

                }
            });
        }
        closeDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(dialogInterface -> {

        });
    }

    /**
     * Exit-retention dialog shown at once, with native ad slot "35" on page3 when codeId is set.
     * Exit calls exitClick and reports but does not dismiss. Collect reports, calls
     * receiveGoldClick and dismisses. Close reports and dismisses. The page view starts in showAD
     * and ends on dismiss.
     */
    public static void exitAppAdDialog(Activity activity, String codeId, int source, exitDialogCloseListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        BaseDialog exitDialog = new BaseDialog(activity, R.style.base_dialog_style);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.setGravityLayout(2);
        exitDialog.setWidthDialog(0);
        exitDialog.setHeightDialog(0);
        //初始化dialog
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.initOnCreate();
        exitDialog.show();

        ImageView closeImg = exitDialog.findViewById(R.id.iv_close);
        ViewGroup adRootView = exitDialog.findViewById(R.id.ad_root_view);
        ImageView adImage = exitDialog.findViewById(R.id.ad_iv);
        ImageView adLogoImage = exitDialog.findViewById(R.id.native_insert_ad_logo);
        TextView adTitle = exitDialog.findViewById(R.id.ad_title_tv);
        TextView tvLq = exitDialog.findViewById(R.id.coin_lq);
        TextView tvExit = exitDialog.findViewById(R.id.tv_exit);
        TextView lookAtInfoTv = exitDialog.findViewById(R.id.look_info_tv);
        ImageView animImg = exitDialog.findViewById(R.id.ll_ad_anim);
        FrameLayout rootFl = exitDialog.findViewById(R.id.root_fl);
        NativeAdContainer native_ad_container = exitDialog.findViewById(R.id.native_ad_container);
        TextView titleTv = exitDialog.findViewById(R.id.title_tv);
        TextView downLoadTv = exitDialog.findViewById(R.id.download_tv);
        ImageView smallImg = exitDialog.findViewById(R.id.ad_small_iv);

        LinearLayout ll_top = exitDialog.findViewById(R.id.ll_top);

        AnimationsContainer.FrameseAnim frameseAnim = null;
        if (!TextUtils.isEmpty(codeId)) {
            frameseAnim = AnimationsContainer.getInstance(R.array.small_ad_anim, 80).createAnim(animImg);
            frameseAnim.start();
            //加载广告
            StatisticalBean statisticalBean = new StatisticalBean().setCurrent_page_id("").setAd_id("35")
                    .setPageid(NiuDataUtils.page3)
                    .setSource(source)
                    .setCodeId(codeId);
            PangolinAdUtils.loadNativeInteractionAd(statisticalBean, activity, native_ad_container, rootFl, adRootView, adImage, adTitle, lookAtInfoTv, adLogoImage, titleTv, smallImg, downLoadTv, new PangolinAdUtils.NativeInteractionLisener() {
                @Override
                public void onClick() {
                    exitDialog.dismiss();
                }

                // The dialog was already shown above, so this callback only starts the page-view
                // report. onError reaches it too, so the report also starts when the ad fails.
                @Override
                public void showAD() {
                    //打点 app挽留弹窗页
                    NiuDataUtils.pageViewStart("App_back", "App_back", "用户退出App挽留弹窗");
                }

                @Override
                public void onError() {
                    native_ad_container.setVisibility(View.GONE);
                    ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
                    ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
                    showAD();
                }

                @Override
                public void disLike() {
                    native_ad_container.setVisibility(View.GONE);
                    ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
                    ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
                }
            });
        } else {
            native_ad_container.setVisibility(View.GONE);
            ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
            ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
        }

        //监听 退出
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.exitClick();
                }
                //打点 离开App
                NiuDataUtils.trickClickExitDialog("App_back", "back", "退出App");
            }
        });
        //监听 领取金币
        tvLq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打点 领取金币
                NiuDataUtils.trickClickExitDialog("App_back", "get_coin", "领取金币");
                if (listener != null) {
                    listener.receiveGoldClick();
                }
                exitDialog.dismiss();
            }
        });
        //监听 关闭弹窗
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打点 关闭弹窗
                NiuDataUtils.trickClickExitDialog("App_back", "close", "关闭弹窗");
                exitDialog.dismiss();
            }
        });

        AnimationsContainer.FrameseAnim finalFrameseAnim = frameseAnim;
        exitDialog.setOnDismissListener(dialogInterface -> {
            //打点 app挽留弹窗页
            NiuDataUtils.pageViewEnd("App_back", "App_back", "用户退出App挽留弹窗");
            // Reuses the walk teardown with no listener and no animator; it only stops the frame
            // animation and clears animImg.
            dismissAdDlgWalk(null, finalFrameseAnim, null, animImg);
        });
    }


    /**
     * Surprise-reward variant using the plain layout: the amount is never doubled and there is no
     * auto-double. The native ad uses the ADUtils code for adId. The claim button appears only
     * when codeId is non-empty and coinFbTip is set, and plays a reward video for advertId with
     * the given source and codeId. Closing may chain limitedTimeRewardDialog under the same two
     * conditions.
     */
    public static void walkBullAdSupriseDialog(Activity activity, int pageId, String adId, String advertId, int source, int obtainGold, double totalMoney, boolean coinFbTip, String codeId, DialogCloseListener dialogCloseListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (obtainGold <= 0) {
            return;
        }
        int walkAdSource = ADUtils.getAdSource(adId);
        String walkCodeid = ADUtils.getCodeId(adId);
        BaseDialog dialog = new BaseDialog(activity, R.style.pop_dialog_style);

        dialog.setContentView(R.layout.obtain_coin_dialog);
        dialog.setGravityLayout(2);
        dialog.setWidthDialog(0);
        dialog.setHeightDialog(0);
        //初始化dialog
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setFullScreen();

        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "DIN-Medium.otf");
        Typeface tf1 = Typeface.createFromAsset(activity.getAssets(), "DIN-Regular.otf");
        TextView adLookTime = dialog.findViewById(R.id.ad_look_time);
        ImageView closeDlg = dialog.findViewById(R.id.closeDlg);
        TextView obtainCoinCount = dialog.findViewById(R.id.obtain_coin_count);
        obtainCoinCount.setTypeface(tf);
        TextView totalCoinCountTv = dialog.findViewById(R.id.total_coin_count_tv);
        totalCoinCountTv.setTypeface(tf1);
        RelativeLayout coinDoubleRl = dialog.findViewById(R.id.coin_double_rl);

        ViewGroup adRootView = dialog.findViewById(R.id.ad_root_view);
        ImageView adImage = dialog.findViewById(R.id.ad_iv);
        ImageView adLogoImage = dialog.findViewById(R.id.native_insert_ad_logo);
        TextView adTitle = dialog.findViewById(R.id.ad_title_tv);
        TextView lookAtInfoTv = dialog.findViewById(R.id.look_info_tv);
        // This variant writes to tv_coin_strend rather than tv_coin_str and hides double_x2_tv.
        TextView tvCoinStr = dialog.findViewById(R.id.tv_coin_strend);
        ImageView animImg = dialog.findViewById(R.id.ll_ad_anim);
        FrameLayout rootFl = dialog.findViewById(R.id.root_fl);
        NativeAdContainer native_ad_container = dialog.findViewById(R.id.native_ad_container);
        TextView titleTv = dialog.findViewById(R.id.title_tv);
        TextView downLoadTv = dialog.findViewById(R.id.download_tv);
        ImageView smallImg = dialog.findViewById(R.id.ad_small_iv);

        LinearLayout middle_ll = dialog.findViewById(R.id.middle_ll);

        RelativeLayout ll_top = dialog.findViewById(R.id.ll_top);
        TextView tvDouble = dialog.findViewById(R.id.double_iv);
        TextView doubleX2Tv = dialog.findViewById(R.id.double_x2_tv);
        doubleX2Tv.setVisibility(View.GONE);
        tvCoinStr.setVisibility(View.VISIBLE);


        ImageView iv_anim = dialog.findViewById(R.id.iv_anim);
        playRotateAnim(iv_anim);

        obtainCoinCount.setText("" + obtainGold);
        if (totalMoney > 99) {
            totalCoinCountTv.setText(Html.fromHtml(totalMoney + "≈<font color=#febf28>" + TimeUtil.getNum(Math.round(totalMoney) / 10000f) + "元</font>"));
        } else {
            totalCoinCountTv.setText(Html.fromHtml(totalMoney + "≈<font color=#febf28>" + 0.0 + "元</font>"));
        }
        EventBus.getDefault().post(new RefreshUIEvent(4, null));

        AnimationsContainer.FrameseAnim frameseAnim = null;
        // The ad setup uses the configuration looked up from adId. codeId only gates the claim
        // button below.
        if (!TextUtils.isEmpty(walkCodeid)) {
            frameseAnim = AnimationsContainer.getInstance(R.array.small_ad_anim, 80).createAnim(animImg);
            frameseAnim.start();

            StatisticalBean statisticalBean = new StatisticalBean().setCurrent_page_id("").setAd_id(adId)
                    .setPageid(pageId)
                    .setSource(walkAdSource)
                    .setCodeId(walkCodeid);
            PangolinAdUtils.loadNativeInteractionAd(statisticalBean, activity, native_ad_container, rootFl, adRootView, adImage, adTitle, lookAtInfoTv, adLogoImage, titleTv, smallImg, downLoadTv, new PangolinAdUtils.NativeInteractionLisener() {
                @Override
                public void onClick() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }

                @Override
                public void showAD() {
                    // Skipped when the activity is finishing, as in rewardAdDialog.
                    if (activity != null && activity.isFinishing()) {
                        return;
                    }
                    dialog.show();
                    countDownTimeViewDelay(1000, activity, 3, adLookTime, closeDlg);


                }

                @Override
                public void onError() {

                    middle_ll.setVisibility(View.GONE);
                    native_ad_container.setVisibility(View.GONE);
                    ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
                    ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
                    showAD();

                }

                @Override
                public void disLike() {
                    middle_ll.setVisibility(View.GONE);
                    native_ad_container.setVisibility(View.GONE);
                    ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
                    ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
                }
            });

        } else {
            middle_ll.setVisibility(View.GONE);
            native_ad_container.setVisibility(View.GONE);
            ll_top.setPadding(0, 0, 0, DeviceUtils.dip2px(20));
            ll_top.setBackground(activity.getResources().getDrawable(R.drawable.ad_top_corner_radius_bg));
            dialog.show();
            countDownTimeViewDelay(1000, activity, 3, adLookTime, closeDlg);
        }
        // Assigned only after the ad setup; the native ad callbacks do not use it.
        AnimatorSet animatorSet = null;
        //后台开关 codeId不为空则展示
        if (!TextUtils.isEmpty(codeId)) {
            if (coinFbTip) {
                //加倍显示
                coinDoubleRl.setVisibility(View.VISIBLE);
                tvDouble.setText("立即领取");
                animatorSet = CommonUtils.setAnimatorSet(coinDoubleRl, 1000);
                coinDoubleRl.setOnClickListener(new ThrottleClickListener() {
                    @Override
                    protected void onThrottleClick(View v) {
                        NiuDataUtils.trickDoubleCoin();
                        dialog.dismiss();
                        StatisticalBean statisticalBean = new StatisticalBean().setCurrent_page_id("")
                                .setAd_id(advertId)
                                .setPageid(NiuDataUtils.page0)
                                .setSource(source)
                                .setCodeId(codeId);
                        MyToaste.getInstance(activity).toastShort("观看完视频后即可获得" + obtainGold + "金币");
                        PangolinAdUtils.loadRewardVideoAd(statisticalBean, activity, () -> {
                            if (dialogCloseListener != null)
                                dialogCloseListener.rewardClose();
                        });
                    }
                });
            } else {
                coinDoubleRl.setVisibility(View.GONE);
            }
        } else {
            coinDoubleRl.setVisibility(View.GONE);
        }
        AnimatorSet finalAnimatorSet = animatorSet;
        AnimationsContainer.FrameseAnim finalFrameseAnim = frameseAnim;
        closeDlg.setOnClickListener(v -> {
            dialog.dismiss();
            if (!TextUtils.isEmpty(codeId)) {
                if (coinFbTip) {
                    int popRate2 = AppApplication.getInstance().getPopRate();
                    if (new Random().nextInt(100) < popRate2) {
                        limitedTimeRewardDialog(pageId, activity);
                    }
                }
            }
        });
        dialog.setOnDismissListener(dialogInterface -> {
            if (iv_anim.getAnimation() != null) {
                iv_anim.getAnimation().cancel();
            }
            dismissAdDlgWalk(dialogCloseListener, finalFrameseAnim, finalAnimatorSet, animImg);
        });

    }

    /**
     * Callbacks from exitAppAdDialog: exitClick when the exit view is tapped, with the dialog left
     * open, and receiveGoldClick just before the collect view dismisses it.
     */
    public interface exitDialogCloseListener {
        void exitClick();

        void receiveGoldClick();
    }

    /**
     * Callbacks for the walk popups: dialogClose from the dismiss teardown on every close, and
     * rewardClose from the double-reward video's callback.
     */
    public interface DialogCloseListener {
        void dialogClose();

        void rewardClose();
    }
}
