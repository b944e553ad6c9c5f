/*
 * Turns navigations inside an embedded web page into native actions: login gating, QR and share
 * dialogs, rewarded video ads, reward popups, APK downloads, closing the screen or returning home,
 * and ad click-throughs. Each intercepted URL goes first to parseUrl, which claims every URL
 * SchemeChecker accepts and routes it by path, then by substrings. Only URLs it declines reach the
 * external-app, APK and parent-client branches of shouldOverrideUrlLoading. Most handlers answer
 * the page by running JavaScript functions (videoCallBack, setQrImg, refresh) through
 * WebView.loadUrl, and some write the static ADUtils.adSource label as a side effect. Per-instance
 * flags keep one download in flight per path, while the static mBaseDialog is shared by all
 * instances.
 */
package com.seldadex.walking.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.CpaManager;
import com.seldadex.walking.app.di.module.ApiClient;
import com.seldadex.walking.listener.ClickListener;
import com.seldadex.walking.listener.DownloadFinishListener;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.common.scheme.BaseBrowserFragment;
import com.seldadex.walking.common.scheme.SchemeDispatcher;
import com.seldadex.walking.common.scheme.parser.SchemeParams;
import com.seldadex.walking.common.scheme.parser.SchemeChecker;
import com.seldadex.walking.common.scheme.parser.UrlParser;
import com.seldadex.walking.step.notify.NotifyHelper;
import com.seldadex.walking.ui.main.activity.BaoquGameActivity;
import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.bean.StatisticalBean;
import com.seldadex.walking.ui.main.bean.TuiABean;
import com.seldadex.walking.ui.main.bean.UpdateInfoEntity;
import com.seldadex.walking.ui.main.presenter.BrowserPresenter;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;
import com.seldadex.walking.utils.update.UpdateAgentDownload;
import com.just.agentweb.WebViewClient;
import com.selbevia.midunovel.view.FoxCustomerTm;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.LinkedList;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * AgentWeb WebViewClient subclass bound to one activity, its browser fragment and presenter. When
 * it is built without an activity, most handlers return early because mActivity stays null.
 */
public class MyBaseWebViewClient extends WebViewClient {

    LinkedList<String> cache = new LinkedList<>();
    /**
     * Guard for parseDownloadUrl: set before a download starts and cleared only in that download's
     * finish callback, so a second request meanwhile shows a toast instead of downloading.
     */
    boolean isDownloading = false;
    /**
     * Same guard for APK links caught directly in the WebResourceRequest overload. It is
     * independent of isDownloading, so both paths can download at once.
     */
    boolean isDownloadApp = false;
    /**
     * Page id copied into each StatisticalBean and reward dialog built by the newer reward
     * handlers.
     */
    private String current_page_id = "";
    /**
     * Loading overlay: started in the constructor through showLoadAnim and stopped and hidden in
     * onPageFinished.
     */
    private ImageView mLoadImg;
    private AnimationDrawable mLoadCoinAnim;
    /**
     * Starts true and is cleared the first time onPageFinished refreshes the fragment, so that
     * refresh runs at most once per client.
     */
    boolean isFirst = true;
    private BrowserPresenter presenter;
    /**
     * Static, so it is shared by every instance: a calendar-permission dialog still showing from
     * any client stops addCalendarReminders from opening another.
     */
    static Dialog mBaseDialog;
    /**
     * Ad beans paired with the FoxCustomerTm fields below. parseUrl acts on a matching URL only
     * when both halves of a pair are set.
     */
    TuiABean tuiABean, tuiABeanNiuDanJi, tuiABeanWallet;

    /**
     * Setters for the ad beans and their view objects. If a pair is left unset, the matching
     * scheme URL is still claimed by parseUrl but does nothing.
     */
    public void setTuiABean(TuiABean tuiABean) {
        this.tuiABean = tuiABean;
    }

    public void setTuiABeanNiuDanJi(TuiABean tuiABeanNiuDanJi) {
        this.tuiABeanNiuDanJi = tuiABeanNiuDanJi;
    }

    public void setFoxCustomerTm(FoxCustomerTm foxCustomerTm) {
        this.mFoxCustomerTm = foxCustomerTm;
    }

    public void setFoxCustomerTmNiuDanJi(FoxCustomerTm foxCustomerTmNiuDanJi) {
        this.mFoxCustomerTmNiuDanJi = foxCustomerTmNiuDanJi;
    }

    public void setFoxCustomerTmWallet(FoxCustomerTm foxCustomerTmWallet) {
        this.mFoxCustomerTmWallet = foxCustomerTmWallet;
    }

    public void setTuiABeanWallet(TuiABean tuiABeanWallet) {
        this.tuiABeanWallet = tuiABeanWallet;
    }

    /**
     * For each pair, parseUrl reports exposure, then a click, before dispatching the bean's
     * activity URL.
     */
    FoxCustomerTm mFoxCustomerTm;
    FoxCustomerTm mFoxCustomerTmNiuDanJi;
    FoxCustomerTm mFoxCustomerTmWallet;

    /**
     * Sets the drawable and then casts getDrawable to AnimationDrawable, so loading_coin_bg must
     * be an animation-list drawable or the cast throws ClassCastException. Does nothing when no
     * image view was supplied.
     */
    private void showLoadAnim() {
        if (mLoadImg != null) {
            mLoadImg.setVisibility(View.VISIBLE);
            mLoadImg.setImageResource(R.drawable.loading_coin_bg);
            mLoadCoinAnim = (AnimationDrawable) mLoadImg.getDrawable();
            if (mLoadCoinAnim != null) {
                mLoadCoinAnim.start();
            }
        }
    }

    /**
     * Every field is assigned only when activity is non-null. With a null activity the fragment,
     * presenter and page id also stay unset and the animation never starts.
     */
    public MyBaseWebViewClient(BaseBrowserFragment mBaseBrowserFragment, Activity activity, ImageView loadImg,
                               BrowserPresenter presenter, String current_page_id) {
        if (activity != null) {
            this.mBaseBrowserFragment = mBaseBrowserFragment;
            this.mActivity = activity;
            this.mLoadImg = loadImg;
            this.presenter = presenter;
            this.current_page_id = current_page_id;
            showLoadAnim();
        }
    }

    /**
     * Set only by the constructor. The fragment is read in onPageFinished, and the activity is the
     * context for every dialog, toast and intent.
     */
    BaseBrowserFragment mBaseBrowserFragment;
    Activity mActivity;

    /**
     * Cancelling aborts the load instead of proceeding, and super is not called, so the parent's
     * handling never runs.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    /**
     * 支付宝、微信链接交给外部应用打开
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {

        // Scheme URLs are resolved first, so they never reach the payment-app or parent checks
        // below.
        if(parseUrl(view,  url)){
           return true;
        }

        // Payment and messaging app schemes are handed to an external app through ACTION_VIEW.
        // NEW_TASK lets the start work even when the view's context is not an Activity.
        if (url.contains("alipays://") || url.contains("weixin://") || url.contains("alipayqr://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // Starting fails when no app handles the scheme. The tip is picked by whether the
                // URL has the weixin scheme, and any other scheme gets the other tip.
                Toast.makeText(mActivity, url.contains("weixin://") ? mActivity.getString(R.string.no_wechat_tip) : mActivity.getString(R.string.no_zhifubao_tip), Toast.LENGTH_SHORT).show();
            }
            // Consumed even when the external start failed, so the WebView never tries to load the
            // custom scheme itself.
            return true;
        } else {
            // This String overload has no APK or dispatch branch, so those apply only through the
            // WebResourceRequest overload below.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
        // Same flow as the String overload, with extra branches for APK links and dispatched URLs.
        String url = request.getUrl().toString();

        if(parseUrl(view,  url)){
            return true;
        }

        if (url.contains("alipays://") || url.contains("weixin://") || url.contains("alipayqr://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(mActivity, url.contains("weixin://") ? mActivity.getString(R.string.no_wechat_tip) : mActivity.getString(R.string.no_zhifubao_tip), Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (url.contains("apk") && CommonUtils.praseUrlApk(url)) {
            if (isDownloadApp) {
                // A download from this path is already running, so only a toast is shown and no
                // second UpdateAgentDownload is created.
                MyToaste.getInstance(AppApplication.getInstance()).toastShort("");
            } else {
                isDownloadApp = true;
                // Wraps the link in an update bean so UpdateAgentDownload can fetch it like an app
                // update, marked as forced with "1".
                UpdateInfoEntity.UpdateInfoBean updateInfoBean = new UpdateInfoEntity.UpdateInfoBean();
                updateInfoBean.setUpdateUrl(url);
                updateInfoBean.setForceUpdate("1");
                new UpdateAgentDownload(mActivity, updateInfoBean, "",
                        false, false, true, new DownloadFinishListener() {
                    @Override
                    public void onDownloadFinish() {
                        // Clearing the flag here is the only way this path accepts another APK
                        // link.
                        isDownloadApp = false;
                    }
                }).check();
            }
        } else if (url.contains("xianwan") && !url.contains("") && !url.contains("")) {
            // Taken URLs go to SchemeDispatcher and are consumed, so the WebView does not load
            // them.
            SchemeDispatcher.dispatchScheme(mActivity, url);
            return true;
        }

        // Exceptions from the parent handler are swallowed and the navigation is treated as
        // consumed.
        try {
            return super.shouldOverrideUrlLoading(view, request);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Empty URLs and URLs without "http" return here, before the overlay is hidden, so it
        // keeps running until a page whose URL has "http" finishes.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.contains("http")) {
            return;
        }

        // Refreshes the fragment only while it reports itself visible. Clearing isFirst first
        // limits this to one refresh per client.
        if (url.contains("") && isFirst && mBaseBrowserFragment != null && mBaseBrowserFragment.pageVisible) {
            isFirst = false;
            mBaseBrowserFragment.refreshWebView();
        }

        // Both are needed: mLoadCoinAnim is null when the drawable was missing or the constructor
        // skipped showLoadAnim.
        if (mLoadCoinAnim != null && mLoadImg != null) {
            mLoadCoinAnim.stop();
            mLoadImg.setVisibility(View.GONE);
        }
    }

    /**
     * 按任务看激励视频，结束后回调页面
     */
    private void rewardVideoOld(SchemeParams parameters, WebView webView) {
        // Older reward-video flow, used when the URL lacks the source/codeId/adDes trio. It maps
        // taskId to an ad label and unit, then shows a rewarded video, or calls back at once when
        // no unit resolves.
        if (parameters == null || webView == null) {
            return;
        }
        String taskId = parameters.getParam("taskId");
        String codeId = "";
        // ADUtils.adSource is a static shared field, so the label written here stays in effect for
        // whatever ad loads next. Unlisted task ids fall to the sign-in label in the final else.
        if ("2".equals(taskId)) {//看福利视频赚金币
            ADUtils.adSource = "看福利视频赚金币";
            codeId = "";
        } else if ("3".equals(taskId)) {
            ADUtils.adSource = "";
            codeId = "";
        } else if ("4".equals(taskId)) {
            ADUtils.adSource = "";
            codeId = "";
        } else if ("7".equals(taskId)) {
            ADUtils.adSource = "";
            codeId = "";
        } else if ("8".equals(taskId)) {
            ADUtils.adSource = "";
            codeId = "";
        } else if ("9".equals(taskId)) {
            ADUtils.adSource = "";
            codeId = "";
        } else if ("10".equals(taskId)) {
            ADUtils.adSource = "";
            codeId = "";
        } else if ("11".equals(taskId)) {
            ADUtils.adSource = "";
            codeId = "";
        } else if ("12".equals(taskId)) {
            ADUtils.adSource = "";
            codeId = "";
        } else if ("13".equals(taskId)) {
            ADUtils.adSource = "";
            codeId = "";
        } else {
            ADUtils.adSource = "签到视频奖励";
            codeId = "";
        }
        // With no resolved ad unit the page still receives videoCallBack, even when the activity
        // is finishing, because this runs before the activity check.
        if (TextUtils.isEmpty(ADUtils.getCodeId(codeId))) {
            callBackJs(parameters, webView);
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        String codeIdPangolin = ADUtils.getCodeId(codeId);
        int adSource = ADUtils.getAdSource(codeId);
        // Statistics here use the fixed page id "earn_page" and the source looked up from the same
        // code id, rather than current_page_id.
        StatisticalBean statisticalBean = new StatisticalBean()
                .setCurrent_page_id("earn_page").setAd_id(codeId).setPageid(NiuDataUtils.page2)
                .setSource(adSource).setCodeId(codeIdPangolin);
        // The error and close callbacks both send the same videoCallBack, so the page cannot tell
        // a failed ad from a watched one.
        PangolinAdUtils.loadRewardVideoAd(statisticalBean, mActivity, new PangolinAdUtils.RewardExtendListener() {
            @Override
            public void onError() {
                callBackJs(parameters, webView);
            }

            @Override
            public void close() {
                callBackJs(parameters, webView);
            }
        });
    }

    /**
     * 签到翻倍奖励弹窗
     */
    private boolean rewardTopOld(SchemeParams parameters, WebView webView, String url) {
        // Returns true only for missing inputs. Every other outcome returns false, including
        // missing coin values and parse failures caught below.
        if (parameters == null || webView == null || TextUtils.isEmpty(url)) {
            return true;
        }
        String totalCoin = parameters.getParam("totalCoin");
        String coin = parameters.getParam("coin");
        String isDouble = parameters.getParam("isDouble");
        String taskId = parameters.getParam("taskId");
        String signDay = parameters.getParam("signDay");
        // Only the exact string "1" for isDouble counts as double. Any other value or a missing
        // one gives false.
        boolean doubleResult = TextUtils.equals("1", isDouble);
        String codeId = "";
        try {
            ADUtils.adSource = "签到翻倍奖励";
            if (TextUtils.isEmpty(totalCoin) || TextUtils.isEmpty(coin)) {
                return false;
            }
            // Non-numeric coin values throw NumberFormatException, which the outer catch swallows,
            // so no dialog appears. With coin "50" and totalCoin "1200" the dialog gets 50 and
            // 1200.
            int coinNum = Integer.parseInt(coin);
            int totalCoinNum = Integer.parseInt(totalCoin);

            // getAdId and the getSource call in the arguments below both rewrite ADUtils.adSource.
            // The value left last comes from getSource, overwriting the sign-in label set above.
            codeId = getAdId(doubleResult, taskId);
            String codeIdPangolin = ADUtils.getCodeId(codeId);
            // needLoadAD tells the dialog whether a resolved ad unit exists to play.
            boolean needLoadAD = !TextUtils.isEmpty(codeIdPangolin);
            DialogUtil.rewardAdDialog(signDay, "earn_page", codeId, NiuDataUtils.page2, getSource(doubleResult, taskId), mActivity, taskId, coinNum, totalCoinNum,
                    doubleResult, needLoadAD, codeIdPangolin, new DialogUtil.RewardDialogCloseListener() {
                        @Override
                        public void dialogClose() {
                            // Reloads page data through JavaScript. The attendance page-view
                            // timing, started in dialogShow, ends only for task-less URLs
                            // containing "signDay".
                            webView.loadUrl("javascript:refresh()");

                            if (TextUtils.isEmpty(taskId)) {
                                if (url.contains("signDay")) {//赚赚页面自动签到
                                    NiuDataUtils.pageViewEnd("earn_attandence_page",
                                            "attendance", "赚赚页面-自动签到");
                                }
                            }
                        }

                        @Override
                        public void rewardClose() {
                            // Sends the same payload as callBackJs, every parameter except
                            // need_login, and then offers calendar reminders for task-less sign-in
                            // URLs.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                for (String key : parameters.getKeys()) {
                                    if (!TextUtils.equals("need_login", key)) {
                                        jsonObject.put(key, parameters.getParam(key));
                                    }
                                }
                                Log.e("777", "jsonObject : " + jsonObject.toString());
                                webView.loadUrl("javascript:videoCallBack(" + jsonObject.toString() + ")");
                            } catch (Exception e) {
                                Log.e("777", "" + e.getMessage());
                            }
                            if (TextUtils.isEmpty(taskId)) {
                                if (url.contains("signDay")) {//赚赚页面自动签到
                                    addCalendarReminders();
                                }
                            }
                        }

                        @Override
                        public void clickClose() {
                            if (TextUtils.isEmpty(taskId)) {
                                if (url.contains("signDay")) {//赚赚页面自动签到
                                    addCalendarReminders();
                                }
                            }
                        }

                        @Override
                        public void dialogShow() {
                            if (TextUtils.isEmpty(taskId)) {
                                if (url.contains("signDay")) {//赚赚页面自动签到
                                    NiuDataUtils.pageViewStart("earn_attandence_page",
                                            "attendance", "赚赚页面-自动签到");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true for every URL SchemeChecker accepts, whether or not a branch acted, so the
     * WebView never loads it. Other URLs return false. Exact path matches are tried before
     * substring checks and the first match wins: a URL with path /share goes to parseShare even if
     * it contains "TuiaSdkBig".
     */
    public boolean parseUrl(final WebView view, String url) {
        Log.d("" , "" + url);
        if (SchemeChecker.isScheme(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            final SchemeParams parameters = UrlParser.parse(url);
            // With need_login "1" and AndroidUtil.isWxLogin false, the login screen opens and the
            // requested action is dropped. With no live activity the gate is skipped and routing
            // continues.
            if (TextUtils.equals("1", parameters.getParam("need_login"))) {
                if (!AndroidUtil.isWxLogin() && mActivity != null && !mActivity.isFinishing()) {
                    LoginActivity.start(mActivity, null);
                    return true;
                }
            }
            if ("/rqImage".equals(path)) {
                parseRqImage(view, url, parameters);
            } else if ("/inviteFriend/share".equals(path)) {
                parseInviteFriend(view, url, parameters);
            } else if ("/share".equals(path)) {//分享
                parseShare(view, url, parameters);
            } else if ("/rewardVideo".equals(path)) {//看视频领取金币
                parseRewardVideo(view, url, parameters);
            } else if ("/rewardPop".equals(path)) {//奖励弹窗
                parseRewardPop(view, url, parameters);
            } else if ("/redPackage".equals(path)) {//领取红包
                parseRedPack(view);
            } else if ("/close".equals(path)) {//关闭页面
                parseClose(view, url, parameters);
            } else if ("/downloadUrl".equals(path)) {//下载apk
                parseDownloadUrl(view, url, parameters);
            } else if ("/home".equals(path)) {//回到首页
                parseHome(view, url, parameters);
            } else if ("/notification".equals(path)) {//通知
                // The completion callback only logs, so nothing is reported back to the page.
                NotifyHelper.handleNotification(mActivity, () -> {
                    Log.e("" , "");
                });
            } else if (url.contains("")) {
                CpaManager.getInstance().openTaskCenter(mActivity);
            } else if (url.contains("")) {
                CpaManager.getInstance().openAdList(mActivity);
            } else if (url.contains("")) {
                mActivity.startActivity(new Intent(mActivity, BaoquGameActivity.class));
            } else if (url.contains("TuiaSdkWallet")) {//推啊广告 钱包
                if (mFoxCustomerTmWallet != null && tuiABeanWallet != null) {
                    mFoxCustomerTmWallet.adExposed();
                    mFoxCustomerTmWallet.adClicked();
                    SchemeDispatcher.dispatchScheme(mActivity, tuiABeanWallet.getActivityUrl());
                }
            } else if (url.contains("TuiaSdkReward")) {
                // Only initializes the reward wallet through TuiASdkManager. No bean or view
                // object is needed for this branch.
                TuiASdkManager.getInstance().initTuiARewardWallet();
            } else if (url.contains("TuiaSdkBig")) {//推啊广告
                if (mFoxCustomerTm != null && tuiABean != null) {
                    mFoxCustomerTm.adExposed();
                    mFoxCustomerTm.adClicked();
                    SchemeDispatcher.dispatchScheme(mActivity, tuiABean.getActivityUrl());
                }
            } else if (url.contains("")) {
                if (mFoxCustomerTmNiuDanJi != null && tuiABeanNiuDanJi != null) {
                    mFoxCustomerTmNiuDanJi.adExposed();
                    mFoxCustomerTmNiuDanJi.adClicked();
                    SchemeDispatcher.dispatchScheme(mActivity, tuiABeanNiuDanJi.getActivityUrl());
                }
            } else if (url.contains("sdkYMNovel")) {
                SDKUtils.toYMNovel(mActivity, url);
            }else {
                // Unmatched scheme URLs go to SchemeChecker's generic handler with no extra data
                // and the value 241.
                SchemeChecker.handleScheme(mActivity, url, null, 241);
            }
            return true;
        }
        return false;
    }

    /**
     * 生成邀请二维码
     */
    private void parseRqImage(final WebView webView, String url, final SchemeParams parameters) {
        // Builds the invite link with source=2, encodes it as a QR bitmap, then Base64, and passes
        // it to the page's setQrImg. For a share_url of X and customer id 123 the encoded text is
        // "X?uid=123&source=2".
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (webView == null) {
            return;
        }
        // The query is appended as is, so share_url is expected to carry no query string of its
        // own.
        String shareUrl = parameters.getParam("share_url") + "?uid=" + AndroidUtil.getCustomerId() + "&source=2";
        Bitmap qrCodeBit = QRCodeUtil.createQRCodeBitmap(false, shareUrl, 380);
        String qrImage = QRCodeUtil.bitmapToBase64(qrCodeBit);
        JSONObject jsonObject = new JSONObject();
        try {
            // The page receives one object, {"rqImage": base64}. JSON errors are only logged, and
            // then setQrImg is not called.
            jsonObject.put("rqImage", qrImage);
            Log.e("777", "jsonObject : " + jsonObject.toString());
            webView.loadUrl("javascript:setQrImg(" + jsonObject.toString() + ")");
        } catch (Exception e) {
            Log.e("777", "" + e.getMessage());
        }
    }

    /**
     * 邀请好友分享
     */
    private void parseInviteFriend(final WebView webView, String url, final SchemeParams parameters) {
        // Builds the invite link with source=1 and shows a share dialog with the QR code
        // composited onto a background. The bundled image is used when
        // AppApplication.inviteShareImageUrl is empty, otherwise the remote one.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (webView == null) {
            return;
        }
        String shareUrl = parameters.getParam("share_url") + "?uid=" + AndroidUtil.getCustomerId() + "&source=1";
        Bitmap qrCodeBit = QRCodeUtil.createQRCodeBitmap(true, shareUrl, 380);

        if (TextUtils.isEmpty(AppApplication.inviteShareImageUrl)) {
            Bitmap bgBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.share_bg_iv, null);
            bgBitmap = QRCodeUtil.toConformBitmap(bgBitmap, qrCodeBit, true);
            ShareUtil.showShareDialog("", new ShareUtil.Builder(mActivity, 1, shareUrl, "", "", "", bgBitmap, 0));
        } else {
            // Loaded with the application context, so the request follows the application's
            // lifecycle, not the activity's. The dialog appears only once onResourceReady fires.
            Glide.with(AppApplication.getInstance())
                    .asBitmap()
                    .load(AppApplication.inviteShareImageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Bitmap bgBitmap = QRCodeUtil.toConformBitmap(resource, qrCodeBit, false);
                            ShareUtil.showShareDialog("",
                                    new ShareUtil.Builder(mActivity,
                                            1,
                                            shareUrl,
                                            "",
                                            "", "", bgBitmap, 0));
                        }
                    });
        }

    }

    /**
     * 分享
     */
    private void parseShare(final WebView webView, String url, final SchemeParams parameters) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (webView == null) {
            return;
        }
        // Resets the static ad label before sharing, so an ad loaded later does not carry a stale
        // label.
        ADUtils.adSource = "";

        // Parses the URL again instead of using parameters, and the task callback below reads from
        // this copy.
        final SchemeParams shareParameter = UrlParser.parse(url);
        String title = shareParameter.getParam("title");
        String content = shareParameter.getParam("content");
        String share_url = shareParameter.getParam("share_url");
        String is_share_image = shareParameter.getParam("is_share_image");
        shareParameter.getParam("share_soure");
        String img = shareParameter.getParam("img");
        // Adds a trailing slash unless one is present or the value is empty: "a/b" becomes "a/b/",
        // and "a/b/" stays.
        share_url = TextUtils.isEmpty(share_url) || share_url.endsWith("/") ? share_url : share_url + "/";
        String share_dialog_title = shareParameter.getParam("share_dialog_title");
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // is_share_image "1" selects type 1 and anything else type 0. The image falls back to
        // AppApplication.shareImageUrl when img is missing.
        ShareUtil.Builder builder = new ShareUtil.Builder(mActivity,
                TextUtils.equals("1", is_share_image) ? 1 : 0,
                share_url,
                title,
                content,
                TextUtils.isEmpty(img) ? AppApplication.shareImageUrl : img,
                null, R.drawable.applogo);
        // When sharing starts opening the outside app, the task id is reported as finished. The
        // page refreshes only if the server answers code "200".
        builder.mShareToOpenOutApp = new ShareUtil.ShareToOpenOutApp() {
            @Override
            public void start() {
                String taskId = shareParameter.getParam("taskId");
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("taskId", taskId);
                requestTaskFinish(RequestBodyBuilder.build(hashMap), webView);
            }
        };

        ShareUtil.showShareDialog(share_dialog_title, builder);
    }

    /**
     * 视频（获取金币）
     */
    private void parseRewardVideo(final WebView webView, String url, final SchemeParams parameters) {
        // Picks between three reward-video paths. The URL must be non-empty, lack a codeId
        // parameter and contain "codeId2" to take the secondary fields codeId2, source2 and
        // adPosition2. Otherwise a URL holding "source", "codeId" and "adDes" uses the primary
        // fields, and any other URL goes to rewardVideoOld.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (webView == null) {
            return;
        }
        String codeId = parameters.getParam("codeId");
        String exchangeGoldNum = parameters.getParam("exchangeGoldNum");
        if (TextUtils.isEmpty(url) || !TextUtils.isEmpty(codeId) || !url.contains("codeId2")) {
            // These are plain substring tests, so "source2" and "codeId2" also satisfy them, e.g.
            // "?codeId=&source2=1&adDes=x" passes.
            if (TextUtils.isEmpty(url) || (url.contains("source") && url.contains("codeId") && url.contains("adDes"))) {
                int source = NumberUtils.getInteger(parameters.getParam("source"));
                ADUtils.adSource = parameters.getParam("adDes");
                String adPosition = parameters.getParam("adPosition");
                // Without a unit id the page gets videoCallBack at once and no ad is loaded.
                if (TextUtils.isEmpty(codeId)) {
                    callBackJs(parameters, webView);
                    return;
                }
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                StatisticalBean statisticalBean = new StatisticalBean()
                        .setAd_position_id(adPosition).setCurrent_page_id(current_page_id).setAd_id("").setPageid(NiuDataUtils.page2)
                        .setSource(source).setCodeId(codeId);
                // exchangeGoldNum wins whenever present, and coin is read only when it is absent.
                // With exchangeGoldNum "0" and coin "50", no toast appears at all.
                if (!TextUtils.isEmpty(exchangeGoldNum)) {
                    if (NumberUtils.getFloat(exchangeGoldNum) > 0) {
                        MyToaste.getInstance(mActivity).toastShort("观看完视频后即可获得" + exchangeGoldNum + "");
                    }
                } else {
                    String coin = parameters.getParam("coin");
                    if (!TextUtils.isEmpty(coin) && NumberUtils.getFloat(coin) > 0) {
                        MyToaste.getInstance(mActivity).toastShort("观看完视频后即可获得" + coin + "");
                    }
                }
                // Both error and close call back, so the page always gets its videoCallBack once
                // the ad flow ends.
                PangolinAdUtils.loadRewardVideoAd(statisticalBean, mActivity, new PangolinAdUtils.RewardExtendListener() {
                    @Override
                    public void onError() {
                        callBackJs(parameters, webView);
                    }

                    @Override
                    public void close() {
                        callBackJs(parameters, webView);
                    }
                });
            } else {
                rewardVideoOld(parameters, webView);
            }
        } else {
            // Secondary path: the same flow as the primary one, using the fields ending in 2.
            // adDes and the toast values are shared with the primary path.
            codeId = parameters.getParam("codeId2");
            int source = NumberUtils.getInteger(parameters.getParam("source2"));
            ADUtils.adSource = parameters.getParam("adDes");
            String adPosition = parameters.getParam("adPosition2");
            if (TextUtils.isEmpty(codeId)) {
                callBackJs(parameters, webView);
                return;
            }
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            StatisticalBean statisticalBean = new StatisticalBean()
                    .setAd_position_id(adPosition).setCurrent_page_id(current_page_id).setAd_id("").setPageid(NiuDataUtils.page2)
                    .setSource(source).setCodeId(codeId);
            if (!TextUtils.isEmpty(exchangeGoldNum)) {
                if (NumberUtils.getFloat(exchangeGoldNum) > 0) {
                    MyToaste.getInstance(mActivity).toastShort("观看完视频后即可获得" + exchangeGoldNum + "");
                }
            } else {
                String coin = parameters.getParam("coin");
                if (!TextUtils.isEmpty(coin) && NumberUtils.getFloat(coin) > 0) {
                    MyToaste.getInstance(mActivity).toastShort("观看完视频后即可获得" + coin + "");
                }
            }
            PangolinAdUtils.loadRewardVideoAd(statisticalBean, mActivity, new PangolinAdUtils.RewardExtendListener() {
                @Override
                public void onError() {
                    callBackJs(parameters, webView);
                }

                @Override
                public void close() {
                    callBackJs(parameters, webView);
                }
            });
        }
    }

    /**
     * 奖励弹窗
     */
    private void parseRewardPop(final WebView webView, String url, final SchemeParams parameters) {
        // URLs holding "source", "codeId" and "adDes" use the newer dialog built from these
        // parameters. Others fall back to rewardTopOld.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (webView == null) {
            return;
        }
        String codeId = parameters.getParam("codeId");
        if (TextUtils.isEmpty(url) || (url.contains("source") && url.contains("codeId") && url.contains("adDes"))) {
            int source = NumberUtils.getInteger(parameters.getParam("source"));
            ADUtils.adSource = parameters.getParam("adDes");
            String adPosition = parameters.getParam("adPosition");
            String totalCoin = parameters.getParam("totalCoin");
            String coin = parameters.getParam("coin");
            boolean doubleResult = TextUtils.equals("1", parameters.getParam("isDouble"));
            String taskId = parameters.getParam("taskId");
            String signDay = parameters.getParam("signDay");
            try {
                // Both coin values are required. Missing ones return silently, and non-numeric
                // ones throw and are caught below, so no dialog appears either way.
                if (TextUtils.isEmpty(totalCoin) || TextUtils.isEmpty(coin)) {
                    return;
                }
                int coinNum = Integer.parseInt(coin);
                int totalCoinNum = Integer.parseInt(totalCoin);
                try {
                    // Positions above 100 are rewritten in canonical form, e.g. "0150" becomes
                    // "150". Smaller values keep their text, so "050" stays "050", and non-numeric
                    // values are ignored.
                    int ad = Integer.parseInt(adPosition);
                    if (ad > 100) {
                        adPosition = String.valueOf(ad);
                    }
                } catch (Exception e) {

                }
                // Callbacks match rewardTopOld's: refresh on close, a filtered-parameter
                // videoCallBack on reward, and calendar reminders and attendance timing only for
                // task-less "signDay" URLs.
                DialogUtil.rewardAdDialog(adPosition, signDay, current_page_id, parameters, NiuDataUtils.page2, mActivity, coinNum, totalCoinNum, doubleResult, codeId, source, new DialogUtil.RewardDialogCloseListener() {
                    @Override
                    public void dialogClose() {
                        webView.loadUrl("javascript:refresh()");
                        if (TextUtils.isEmpty(taskId)) {
                            if (url.contains("signDay")) {//赚赚页面自动签到
                                NiuDataUtils.pageViewEnd("earn_attandence_page",
                                        "attendance", "赚赚页面-自动签到");
                            }
                        }
                    }

                    @Override
                    public void rewardClose() {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            for (String key : parameters.getKeys()) {
                                if (!TextUtils.equals("need_login", key)) {
                                    jsonObject.put(key, parameters.getParam(key));
                                }
                            }
                            Log.e("777", "jsonObject : " + jsonObject.toString());
                            webView.loadUrl("javascript:videoCallBack(" + jsonObject.toString() + ")");
                        } catch (Exception e) {
                            Log.e("777", "" + e.getMessage());
                        }
                        if (TextUtils.isEmpty(taskId)) {
                            if (url.contains("signDay")) {//赚赚页面自动签到
                                addCalendarReminders();
                            }
                        }
                    }

                    @Override
                    public void clickClose() {
                        if (TextUtils.isEmpty(taskId)) {
                            if (url.contains("signDay")) {//赚赚页面自动签到
                                addCalendarReminders();
                            }
                        }
                    }

                    @Override
                    public void dialogShow() {
                        if (TextUtils.isEmpty(taskId)) {
                            if (url.contains("signDay")) {//赚赚页面自动签到
                                NiuDataUtils.pageViewStart("earn_attandence_page",
                                        "attendance", "赚赚页面-自动签到");
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (rewardTopOld(parameters, webView, url)) return;
        }
    }

    /**
     * 关闭页面 关闭当前页面
     */
    private void parseClose(final WebView webView, String url, final SchemeParams parameters) {
        // A scheme target is handled before the activity closes. A non-scheme target is ignored,
        // and the activity is finished either way.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (webView == null) {
            return;
        }
        String target = parameters.getParam("target");
        if (!TextUtils.isEmpty(target)) {
            if (SchemeChecker.isScheme(target)) {//跳转
                SchemeChecker.handleScheme(mActivity, target, null, 241);
            }
        }
        mActivity.finish();
    }

    /**
     * 下载apk
     */
    private void parseDownloadUrl(final WebView webView, String url, final SchemeParams parameters) {
        // The finish callback clears the flag and reports taskId as finished, so the page
        // refreshes after a successful server reply.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (webView == null) {
            return;
        }
        String url_download = parameters.getParam("url");
        final String taskId = parameters.getParam("taskId");
        if (isDownloading) {
            // Only a toast: the running download keeps its own callback, and this request's taskId
            // is not reported.
            MyToaste.getInstance(AppApplication.getInstance()).toastShort("");
        } else {
            isDownloading = true;
            UpdateInfoEntity.UpdateInfoBean updateInfoBean = new UpdateInfoEntity.UpdateInfoBean();
            updateInfoBean.setUpdateUrl(url_download);
            updateInfoBean.setForceUpdate("1");
            new UpdateAgentDownload(mActivity, updateInfoBean, "",
                    false, false, true, new DownloadFinishListener() {
                @Override
                public void onDownloadFinish() {
                    isDownloading = false;

                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("taskId", taskId);
                    requestTaskFinish(RequestBodyBuilder.build(hashMap), webView);
                }
            }).check();
        }
    }

    /**
     * 关闭当前页面并通知首页切换到指定tab
     */
    private void parseHome(final WebView webView, String url, final SchemeParams parameters) {
        // From MainActivity nothing happens. Any other activity is finished and then posts
        // RefreshUIEvent type 7 with the tabIndex string on EventBus.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (webView == null) {
            return;
        }
        String index = parameters.getParam("tabIndex");
        if (mActivity != null && !mActivity.isFinishing()
                && !(mActivity instanceof MainActivity)) {
            mActivity.finish();
            org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshUIEvent(7, index));
        }
    }

    /**
     * 领取红包
     */
    private void parseRedPack(final WebView webView) {
        // Hands the reward claim and its page update to the presenter. Without a presenter, as
        // after a null-activity construction, nothing happens.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (webView == null) {
            return;
        }
        if (presenter != null) {
            presenter.receiveTaskReward(mActivity, webView);
        }
    }

    /**
     * Maps taskId to an ad unit and writes the static ADUtils.adSource label as a side effect. An
     * empty taskId gets the sign-in label, and doubleResult may then overwrite it. Unlisted ids
     * such as "12" leave the label unchanged.
     */
    private String getAdId(boolean doubleResult, String taskId) {
        String codeId = "";
        if (TextUtils.isEmpty(taskId)) {
            ADUtils.adSource = "签到翻倍奖励";
            codeId = "";
        }
        if (!TextUtils.isEmpty(taskId)) {
            switch (taskId) {
                case "2"://看福利视频赚金币
                    ADUtils.adSource = "看福利视频赚金币";
                    codeId = "";
                    break;
                case "3":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "4":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "5":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "6":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "7":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "8":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "9":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "10":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "11":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "13":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                default:
                    break;
            }
        } else if (doubleResult) {
            ADUtils.adSource = "";
            codeId = "";
        }
        return codeId;
    }

    /**
     * Repeats getAdId's mapping, including the adSource writes, but returns ADUtils.getAdSource
     * for the chosen code id. Called right after getAdId with the same inputs, it leaves the same
     * label.
     */
    private int getSource(boolean doubleResult, String taskId) {
        String codeId = "";
        if (TextUtils.isEmpty(taskId)) {
            ADUtils.adSource = "签到翻倍奖励";
            codeId = "";
        }
        if (!TextUtils.isEmpty(taskId)) {
            switch (taskId) {
                case "2"://看福利视频赚金币
                    ADUtils.adSource = "看福利视频赚金币";
                    codeId = "";
                    break;
                case "3":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "4":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "5":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "6":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "7":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "8":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "9":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "10":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "11":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                case "13":
                    ADUtils.adSource = "";
                    codeId = "";
                    break;
                default:
                    break;
            }
        } else if (doubleResult) {
            ADUtils.adSource = "";
            codeId = "";
        }
        return ADUtils.getAdSource(codeId);
    }

    /**
     * Sends every parameter except need_login back as one JSON object. Parameters taskId=2 and
     * need_login=1 produce videoCallBack({"taskId":"2"}). Errors are only logged, and then the
     * page gets no callback.
     */
    private void callBackJs(SchemeParams parameters, WebView webView) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : parameters.getKeys()) {
                if (!TextUtils.equals("need_login", key)) {
                    jsonObject.put(key, parameters.getParam(key));
                }
            }
            Log.e("777", "jsonObject : " + jsonObject.toString());
            webView.loadUrl("javascript:videoCallBack(" + jsonObject.toString() + ")");
        } catch (Exception e) {
            Log.e("777", "" + e.getMessage());
        }
    }

    /**
     * 日历权限
     */
    String[] permissions = new String[]{Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    /**
     * Offers calendar reminders only for a logged-in user while no shared dialog is showing.
     * Without both calendar permissions it shows an explanation dialog, kept in the static
     * mBaseDialog, and requests them on click. With them, it writes the reminders directly.
     */
    private void addCalendarReminders() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            return;
        }
        if (!AndroidUtil.isLogin()) {//未登录不需要添加日历
        } else {
            // hasPermissions 在两项日历权限都已授予时返回 true
            if (!hasPermissions(permissions)) {
                String title = mActivity.getResources().getString(R.string.app_name) + "想访问您的日历方便为您及时提醒运动时间";
                mBaseDialog = DialogUtil.LoingAChangeDialog(mActivity, title, "", new ClickListener() {
                    @Override
                    public void onClick() {
                        // The rationale callback continues at once, so the system prompt follows
                        // the click with no extra UI. A denial does nothing.
                        AndPermission.with(mActivity).runtime()
                                .permission(permissions)
                                .rationale((context, list, executor) -> executor.execute())
                                .onGranted(list -> {
                                    String result = "" + mActivity.getResources().getString(R.string.app_name) + "】双倍签到奖励还有10秒开启，速领";
                                    // Clears events through CalendarEventUtil, then adds the same
                                    // reminder at day offsets 0, 1 and 2 from today's yyyy-MM-dd
                                    // date.
                                    CalendarEventUtil.deleteCalendarEvent(mActivity);
                                    CalendarEventUtil.addCalendarEventsAfterDays(mActivity,
                                            result, "", TimeUtil.getCurrentDate("yyyy-MM-dd"), 0);
                                    CalendarEventUtil.addCalendarEventsAfterDays(mActivity,
                                            result, "", TimeUtil.getCurrentDate("yyyy-MM-dd"), 1);
                                    CalendarEventUtil.addCalendarEventsAfterDays(mActivity,
                                            result, "", TimeUtil.getCurrentDate("yyyy-MM-dd"), 2);

                                })
                                .onDenied(list -> {
                                })
                                .start();
                    }
                });
            } else {
                String result = "" + mActivity.getResources().getString(R.string.app_name) + "】双倍签到奖励还有10秒开启，速领";
                CalendarEventUtil.deleteCalendarEvent(mActivity);
                CalendarEventUtil.addCalendarEventsAfterDays(mActivity,
                        result, "", TimeUtil.getCurrentDate("yyyy-MM-dd"), 0);
                CalendarEventUtil.addCalendarEventsAfterDays(mActivity,
                        result, "", TimeUtil.getCurrentDate("yyyy-MM-dd"), 1);
                CalendarEventUtil.addCalendarEventsAfterDays(mActivity,
                        result, "", TimeUtil.getCurrentDate("yyyy-MM-dd"), 2);

            }
        }
    }

    /**
     * Reads only the first two entries, so callers must pass at least two permissions (read, then
     * write) or indexing throws. Comparing against PERMISSION_DENIED is the same as requiring
     * PERMISSION_GRANTED. Returns false when no live activity exists.
     */
    private boolean hasPermissions(String... requested) {
        if (mActivity == null || mActivity.isFinishing()) {
            return false;
        }
        boolean read = ContextCompat.checkSelfPermission(mActivity,
                requested[0]) != PackageManager.PERMISSION_DENIED;
        boolean write = ContextCompat.checkSelfPermission(mActivity,
                requested[1]) != PackageManager.PERMISSION_DENIED;
        return read && write;
    }

    public void requestTaskFinish(RequestBody builder, final WebView webView) {
        // Builds a new ApiClient on each call and posts the body to finishTask on the schedulers
        // from RxUtil.rxSchedulerHelper.
        new ApiClient(AppApplication.getInstance()).getApi()
                .finishTask(builder)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new Common4Subscriber<BaseEntity>() {
                    @Override
                    public void getData(BaseEntity o) {
                        // Only code "200" refreshes the page. Other server codes show their
                        // message through showExtraOp, and network errors are ignored.
                        if (TextUtils.equals("200", o.code)) {
                            webView.loadUrl("javascript:refresh()");
                        }
                    }

                    @Override
                    public void showExtraOp(String code, String msg) {
                        MyToaste.getInstance(AppApplication.getInstance()).toastShort(msg);
                    }

                    @Override
                    public void netConnectError() {

                    }
                });
    }
}
