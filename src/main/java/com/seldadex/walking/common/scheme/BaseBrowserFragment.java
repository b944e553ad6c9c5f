/*
 * Hosts an H5 page inside an AgentWeb view and bridges it to native code. onCreate reads the URL
 * and reload flag from the arguments that newInstance builds, and it registers for EventBus.
 * initView then adjusts the URL, decides whether to load it now or leave the view blank, and
 * installs the WebView client, the chrome client and two JavaScript interfaces. Visibility
 * changes, resume and pause drive page-view tracking, JavaScript refresh() calls and the reward
 * task request. RefreshUIEvent messages trigger ad loading or a reload after login, and the stored
 * ad handles are destroyed along with the web view in onDestroyView.
 */
package com.seldadex.walking.common.scheme;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.di.FragmentComponent;
import com.seldadex.walking.base.BaseFragment;
import com.seldadex.walking.listener.ClickListener;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.common.scheme.parser.SchemeParams;
import com.seldadex.walking.common.scheme.parser.UrlParser;
import com.seldadex.walking.step.notify.NotifyHelper;
import com.seldadex.walking.ui.main.contract.BrowserView;
import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.bean.ShareDailyBean;
import com.seldadex.walking.ui.main.bean.TuiABean;
import com.seldadex.walking.ui.main.presenter.BrowserPresenter;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.DialogUtil;
import com.seldadex.walking.utils.MyBaseWebViewClient;
import com.seldadex.walking.utils.QRCodeUtil;
import com.seldadex.walking.utils.TuiASdkManager;
import com.seldadex.walking.utils.UtilsLog;
import com.seldadex.walking.utils.XianWanDownLoadManager;
import com.seldadex.walking.utils.XianWanSdkManager;
import com.seldadex.walking.utils.animutils.TuiALoadListener;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.selbevia.midunovel.view.FoxCustomerTm;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BaseBrowserFragment extends BaseFragment<BrowserPresenter> implements BrowserView {
    /**
     * Static, so every instance shares it: the first onHiddenChanged of any instance loads both
     * share-daily types, and onDestroy of any instance resets it.
     */
    private static boolean initialized;
    @BindView(R.id.web_container)
    LinearLayout mLinearLayout;
    @BindView(R.id.load_img)
    ImageView mLoadImg;
    /**
     * Created in initView and later given the ad beans and handles; the ad callbacks dereference
     * it, so they rely on initView having run first.
     */
    MyBaseWebViewClient webViewClient;
    Dialog loginDialog;
    private FoxCustomerTm tuiAd;
    private FoxCustomerTm walletTuiAd;
    private FoxCustomerTm niuDanJiTuiAd;
    private AgentWeb agentWeb;
    private String url;
    private boolean needReloadOnShow;
    private TitleListener titleListener;
    private boolean wxLogin;
    /**
     * Starts as "1" and is overwritten only by page scripts through JsInterface.setBackable.
     */
    private String backable = "1";
    /**
     * Filled from the parsed URL's currentPageId parameter; while it is empty, every page-view
     * start and end tracking call is skipped.
     */
    String currentPageId = "";
    /**
     * Set only by onHiddenChanged; it decides whether a page hosted in MainActivity loads during
     * initView, and whether onResume refreshes or requests the reward.
     */
    public boolean pageVisible = false;
    /**
     * The first qualifying onResume refreshes at once; later ones refresh after a 300 ms delay.
     */
    boolean firstResume = true;
    /**
     * Class name of the app's current activity, captured in onStop and compared by
     * isReturnFromOtherApp on the next onResume.
     */
    private String currentActivityName = null;

    public String getBackable() {
        return backable;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_browser;
    }

    @Override
    protected void initView() {
        // The version parameter is appended once, here, so any later reload of url carries it too.
        if (!TextUtils.isEmpty(url)) {
            appendXnVersion();
        }
        // For this host, url is replaced by the URL that XianWanSdkManager supplies, which drops
        // the appended version.
        if (url.contains("https://h5.17xianwan.com")) {
            url = XianWanSdkManager.getInstance().getUrl();
        }
        // Inside MainActivity a tab that has not been shown starts blank; onHiddenChanged loads
        // url on the first show when needReloadOnShow is set.
        String loadUrl;
        if (!TextUtils.isEmpty(url) && getActivity() instanceof MainActivity) {
            if (!pageVisible) {
                loadUrl = "";
            } else {
                loadUrl = url;
            }
        } else {
            loadUrl = url;
        }
        // The zhuanzhuan task page always starts blank and waits for the reload on show.
        if (!TextUtils.isEmpty(url) && url.contains("html/zhuanzhuan/index")) {
            loadUrl = "";
        }
        Log.d("zhc", "mUrl:" + url);
        // If parsing yields null, currentPageId stays empty and tracking is skipped.
        SchemeParams params = UrlParser.parse(url);
        if (params != null) {
            currentPageId = params.getParam("currentPageId");
        }
        Log.d("zhc", "current_page_id:" + currentPageId);
        // The client gets the presenter and page id; page scripts reach JsInterface as
        // window.native and SdkJsInterface as window.android.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebViewClient(webViewClient = new MyBaseWebViewClient(this, getActivity(), mLoadImg, mPresenter, currentPageId))
                .setMainFrameErrorView(R.layout.common_view_no_network, R.id.no_network_tv)
                .addJavascriptInterface("native", new JsInterface())
                .addJavascriptInterface("android", new SdkJsInterface())
                .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())
                .createAgentWeb()
                .ready()
                .go(loadUrl);
        agentWeb.getWebCreator().getWebView().setHorizontalScrollBarEnabled(false);
        // Replaces AgentWeb's chrome client so that titles reach titleListener; a text zoom of 100
        // stops the system font scale from resizing page text.
        getWebView().setWebChromeClient(new TitleWebChromeClient());
        getWebView().getSettings().setTextZoom(100);
        // Shifts the web container down 25 dp for this host; the cast requires the container's
        // layout params to be FrameLayout params.
        if (url.contains("https://h5.17xianwan.com")) { // 17玩
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLinearLayout.getLayoutParams();
            layoutParams.topMargin = DeviceUtils.dip2px(25.0F);
            mLinearLayout.setLayoutParams(layoutParams);
        }
    }

    private void appendXnVersion() {
        // Example: "a.html?x=1" becomes "a.html?x=1&xnVersion=" plus the version name, while
        // "a.html" becomes "a.html?xnVersion=" plus the version name.
        if (url.contains("?")) {
            url += ("&xnVersion=" + AndroidUtil.getAppVersionName());
        } else {
            url += ("?xnVersion=" + AndroidUtil.getAppVersionName());
        }
    }

    @Override
    public void onShareDailyLoaded(String type, ShareDailyBean shareDailyBean) {
        // Type "2" stores the invite share image and any other type stores the general one;
        // nothing is stored without data or before initView has created the client.
        if (shareDailyBean.data != null && webViewClient != null) {
            if (TextUtils.equals(type, "2")) {
                AppApplication.inviteShareImageUrl = shareDailyBean.data.getImageUrl();
            } else {
                AppApplication.shareImageUrl = shareDailyBean.data.getImageUrl();
            }
        }
    }

    /**
     * Calls the page's global refresh() function; any exception is printed and swallowed so that
     * the lifecycle callbacks that call this keep going.
     */
    public void refreshWebView() {
        try {
            if (getWebView() != null) {
                getWebView().loadUrl("javascript:" + "refresh()");
                UtilsLog.d("h5log", "refreshWebView" + getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void netError() {

    }

    @Override
    protected void inject(FragmentComponent component) {
        // 执行注入
        component.injectBaseBrowserFragment(this);
    }

    public static BaseBrowserFragment newInstance(String url) {
        return newInstance(true, url);
    }

    /**
     * needFirstRequestReload becomes needReloadOnShow, which makes the first show of the fragment
     * reload url.
     */
    public static BaseBrowserFragment newInstance(boolean needFirstRequestReload, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        bundle.putBoolean("extra_need_first_request_reload", needFirstRequestReload);
        BaseBrowserFragment fragment = new BaseBrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        wxLogin = AndroidUtil.isWxLogin();
        url = getArguments().getString("extra_url");
        needReloadOnShow = getArguments().getBoolean("extra_need_first_request_reload");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // For a logged-out user on this host only the login dialog is shown; visibility, tracking,
        // reload and the static share-data load are all skipped by the return.
        if (!hidden) { // 切换显示
            if (!AndroidUtil.isLogin() && url.contains("https://h5.17xianwan.com")) {
                showLoginDialog();
                return;
            }
            pageVisible = true;
            mPresenter.loadRepairGold();
            if (agentWeb != null) {
                agentWeb.getWebLifeCycle().onResume();
            }
            refreshWebView();
            // Clearing the flag first means only the first show reloads, which fills the page that
            // initView left blank.
            if (needReloadOnShow) {
                needReloadOnShow = false;
                getWebView().loadUrl(url);
            }
            // The task page requests its reward only when notifications are enabled; pageVisible
            // was just set to true, so that inner check passes here.
            if (url.contains("html/zhuanzhuan/index")) {
                if (NotifyHelper.isNotificationEnabled(getContext())) {
                    if (pageVisible) {
                        requestTaskReward();
                    }
                }
            }
            if (!TextUtils.isEmpty(currentPageId)) {
                NiuDataUtils.pageViewStartH5(currentPageId);
            }
        } else {
            pageVisible = false;
            if (!TextUtils.isEmpty(currentPageId)) {
                NiuDataUtils.pageViewEndH5(currentPageId);
            }
        }
        // Runs once until some instance is destroyed, because the flag is static.
        if (!initialized) {
            initialized = true;
            mPresenter.loadShareDaily("1");
            mPresenter.loadShareDaily("2");
        }
    }

    /**
     * The dialog is kept so that a login event (code 0) can dismiss it; its button opens
     * LoginActivity.
     */
    public void showLoginDialog() {
        loginDialog = DialogUtil.loginDialog(getContext(), new ClickListener() {
            @Override
            public void onClick() {
                startActivity(LoginActivity.class);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page view that onResume or onHiddenChanged started.
        if (!TextUtils.isEmpty(currentPageId)) {
            NiuDataUtils.pageViewEndH5(currentPageId);
        }
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }

        // Refreshes only while visible, and only when returning from another activity of this app
        // or when the URL is a wallet, invitation or needRefresh page.
        if ((isReturnFromOtherApp() || (!TextUtils.isEmpty(url) && url.contains("wallet/wallet.html")) || url.contains("invitationActivities/index") || url.contains("needRefresh"))
                && pageVisible) {
            UtilsLog.d("h5log", "fragment : onResume");

            // Later resumes wait 300 ms on the main thread, then refresh through onPageClosed.
            if (firstResume) {
                refreshWebView();
                firstResume = false;
            } else {
                // refresh again after a short delay on the main thread
                Flowable.just("")
                        .delay(300L, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            onPageClosed(s);
                        });
            }
        }

        super.onResume();
        AndroidUtil.hideSoftKeyboard(getActivity());

        if (url.contains("html/zhuanzhuan/index")) {
            if (NotifyHelper.isNotificationEnabled(getContext())) {
                if (pageVisible) {
                    requestTaskReward();
                }
            }
        }

        if (!TextUtils.isEmpty(currentPageId)) {
            NiuDataUtils.pageViewStartH5(currentPageId);
        }
    }

    private void onPageClosed(String s) throws Exception {
        refreshWebView();
        UtilsLog.d("h5log", "一级页面parseClose");
    }

    /**
     * Posts a finish-task request with taskId "16"; the presenter also receives the WebView.
     */
    public void requestTaskReward() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskId", "16");
        RequestBody body = RequestBodyBuilder.build(map);
        mPresenter.finishTask(body, getWebView());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Recording the top activity at the moment this fragment stops lets the next onResume tell
        // where the user went.
        if (AppApplication.getInstance().getCurrentActivity() != null && AppApplication.getInstance().getCurrentActivity().getClass() != null) {
            currentActivityName = AppApplication.getInstance().getCurrentActivity().getClass().getName();
        }
        Log.e("777", "" + currentActivityName);
    }

    @Override
    public void onDestroy() {
        if (!TextUtils.isEmpty(currentPageId)) {
            NiuDataUtils.pageViewEndH5(currentPageId);
        }
        EventBus.getDefault().unregister(this);
        // Resetting the static flag lets the next fragment that is shown load the share data
        // again.
        initialized = false;
        super.onDestroy();
    }

    /**
     * Throws if called before initView has created agentWeb.
     */
    public WebView getWebView() {
        return agentWeb.getWebCreator().getWebView();
    }

    /**
     * Delegates the back step to AgentWeb and returns its result.
     */
    public boolean goBack() {
        return agentWeb.back();
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public interface TitleListener {
        void onReceivedTitle(String title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent eventRefresh) {
        // Code 9 loads all three ad slots; code 0 reloads this host's page with a fresh SDK URL
        // and closes an open login dialog; other codes are ignored.
        if (eventRefresh != null) {
            switch (eventRefresh.getCode()) {
                case 9:
                    loadTuiAd();
                    loadWalletTuiAd();
                    loadNiuDanJiTuiAd();
                    break;
                case 0:
                    if (url.contains("https://h5.17xianwan.com")) { // 17玩
                        url = XianWanSdkManager.getInstance().getUrl();
                        getWebView().loadUrl(url);
                        if (loginDialog != null && loginDialog.isShowing()) {
                            loginDialog.dismiss();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The slot number selects the ad; the callback keeps the handle for onDestroyView and passes
     * both the bean and the handle to the client.
     */
    public void loadTuiAd() {
        TuiASdkManager.getInstance().initTuiAAD(320303,
                (bean, tm) -> onTuiAdLoaded(bean, tm));
    }

    private void onTuiAdLoaded(TuiABean tuiABean, FoxCustomerTm tm) {
        tuiAd = tm;
        webViewClient.setTuiABean(tuiABean);
        webViewClient.setFoxCustomerTm(tuiAd);
    }

    public void loadWalletTuiAd() {
        TuiASdkManager.getInstance().initTuiAAD(322376,
                (bean, tm) -> onWalletTuiAdLoaded(bean, tm));
    }

    private void onWalletTuiAdLoaded(TuiABean tuiABean, FoxCustomerTm tm) {
        walletTuiAd = tm;
        webViewClient.setTuiABeanWallet(tuiABean);
        webViewClient.setFoxCustomerTmWallet(walletTuiAd);
    }


    // 牛蛋机
    public void loadNiuDanJiTuiAd() {
        // Same pattern as the other two slots, with an anonymous listener in place of a lambda.
        TuiASdkManager.getInstance().initTuiAAD(322553,
                new TuiALoadListener() {
                    @Override
                    public void loadSuccess(TuiABean tuiABean, FoxCustomerTm tm) {
                        niuDanJiTuiAd = tm;
                        webViewClient.setTuiABeanNiuDanJi(tuiABean);
                        webViewClient.setFoxCustomerTmNiuDanJi(niuDanJiTuiAd);
                    }
                });
    }

    /**
     * Exposed to page scripts as window.native; WebView invokes these methods on its own
     * background thread, not on the main thread.
     */
    public class JsInterface {

        @JavascriptInterface
        public String getXnData() {
            return AndroidUtil.getXnData();
        }

        @JavascriptInterface
        public void setBackable(String back) {
            backable = back;
        }

        @JavascriptInterface
        public void toPage(final String path) {
            try {
                Log.e("zhc", "路由" + path);
                // Empty paths are ignored; an exception while starting the route is logged and
                // swallowed so the script call returns normally.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                startActivity(path);
            } catch (Exception ex) {
                Log.e("zhc", "路由错误");
                ex.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getLogin() {
            // Returns "2" when isWxLogin holds, otherwise "1" when logged in, otherwise "0"; the
            // isWxLogin check comes first.
            if (AndroidUtil.isWxLogin()) {
                return "2";
            } else if (AndroidUtil.isLogin()) {
                return "1";
            }
            return "0";
        }

        @JavascriptInterface
        public void rqImage(String path) {
            // Encodes path plus the customer id and source=2 as a QR bitmap in Base64, and passes
            // {"rqImage": base64} to the page's setQrImg.
            if (mActivity != null && !mActivity.isFinishing()) {
                String qrBase64 = QRCodeUtil.bitmapToBase64(QRCodeUtil.createQRCodeBitmap(false, path + "?uid=" + AndroidUtil.getCustomerId() + "&source=2", 380));
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("rqImage", qrBase64);
                    Log.e("777", "jsonObject : " + jsonObject.toString());

                    // loadUrl must run on the UI thread, and this method runs on the bridge
                    // thread, so the call is posted there.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getWebView().loadUrl("javascript:" + "setQrImg(" + jsonObject.toString() + ")");
                        }
                    });
                } catch (Exception e) {
                    Log.e("777", "" + e.getMessage());
                }
            }
        }
    }

    /**
     * Exposed as window.android; each method acts on a package name or URL that the page supplies.
     */
    public class SdkJsInterface {

        @JavascriptInterface
        public void CheckInstall(final String packageName) {
            // Posting to the view moves loadUrl onto the UI thread; the page receives
            // CheckInstall_Return(1) or CheckInstall_Return(0).
            getWebView().post(new Runnable() {
                @Override
                public void run() {
                    String resultStr = "javascript:CheckInstall_Return(" + (AndroidUtil.isAppInstalled(packageName) ? "1)" : "0)");
                    getWebView().loadUrl(resultStr);
                }
            });

        }

        /**
         * 启动第三方App
         */
        @JavascriptInterface
        public void OpenAPP(String packageName) {
            // Does nothing when the package is not installed.
            if (AndroidUtil.isAppInstalled(packageName)) {
                PackageManager packageManager = getContext().getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                startActivity(intent);
            }
        }

        /**
         * 启动下载App
         */
        @JavascriptInterface
        public void InstallAPP(final String packageName) {
            XianWanDownLoadManager.getInstance().downloadApp(getWebView(), packageName, getActivity());
        }

        /**
         * 启动浏览器访问
         */
        @JavascriptInterface
        public void Browser(String url) {
            // Hands the URL to whichever activity handles ACTION_VIEW for it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private class TitleWebChromeClient extends WebChromeClient {

        // webpage 调用window.alert
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            try {

                super.onReceivedTitle(view, title);
                // ignore titles that are just part of the page URL
                if (view != null && !TextUtils.isEmpty(view.getUrl()) && view.getUrl().contains(title)) {
                    return;
                }
                // Forwarded only while the fragment is attached to an activity and a listener is
                // set.
                if (getActivity() != null && titleListener != null) {
                    titleListener.onReceivedTitle(title);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private boolean isReturnFromOtherApp() {
        // True only when a recorded name belongs to this app's package and is neither MainActivity
        // nor BrowserActivity; a null or empty name gives false.
        boolean notMain = !TextUtils.isEmpty(currentActivityName) && !currentActivityName.contains("MainActivity");
        boolean notBrowser = !TextUtils.isEmpty(currentActivityName) && !currentActivityName.contains("BrowserActivity");
        boolean isApp = !TextUtils.isEmpty(currentActivityName) && currentActivityName.contains(getContext().getPackageName());
        return isApp && notMain && notBrowser;
    }

    public void callJsEvent(String event) {
        if (getWebView() != null) {
            // The event string is placed inside single quotes as the argument of the page's
            // eventCallBack.
            getWebView().loadUrl("javascript:eventCallBack('" + event + "')");
        }
    }

    @Override
    public void onDestroyView() {
        // Ad handles and the WebView are destroyed before the view hierarchy goes; onDestroy later
        // ends tracking and unregisters from EventBus.
        if (walletTuiAd != null) {
            walletTuiAd.destroy();
        }
        if (tuiAd != null) {
            tuiAd.destroy();
        }
        if (niuDanJiTuiAd != null) {
            niuDanJiTuiAd.destroy();
        }
        if (agentWeb != null) {
            getWebView().destroy();
        }
        super.onDestroyView();
    }
}
