package com.seldadex.walking;

import static com.seldadex.walking.UserCenterTest.backendGet;
import static com.seldadex.walking.UserCenterTest.gold;
import static com.seldadex.walking.UserCenterTest.login;
import static com.seldadex.walking.UserCenterTest.next;
import static com.seldadex.walking.UserCenterTest.openTab;
import static com.seldadex.walking.UserCenterTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.common.scheme.BaseBrowserFragment;
import com.seldadex.walking.common.scheme.BrowserActivity;
import com.seldadex.walking.common.scheme.DispatcherActivity;
import com.seldadex.walking.common.scheme.SchemeDispatcher;
import com.seldadex.walking.config.BottomIconConfig;
import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.fragment.UserCenterFragment;
import com.seldadex.walking.ui.usercenter.activity.BodyDataActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class WebAndSchemeTest extends AppTest {
    static final String SCHEME = "walking://seldadex";
    static String page(String name) {
        return "http://127.0.0.1:" + backend.getPort() + "/h5/" + name;
    }

    /** A deep link: the system hands it to DispatcherActivity, which opens home and the page. */
    static BrowserActivity openLink(String deepLink) {
        assertTrue(open(DispatcherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))).isFinishing());
        Intent page = nextStarted(BrowserActivity.class);
        nextStarted(MainActivity.class);
        return open(BrowserActivity.class, page);
    }

    static WebView web(BrowserActivity browser) {
        return ((BaseBrowserFragment) browser.getSupportFragmentManager()
                .findFragmentById(R.id.browser_fragment_container)).getWebView();
    }

    /** The page follows a link (tapped, or set by its script); true if the app took it. */
    static boolean follow(WebView web, String url) {
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        settle(300);
        return handled;
    }

    static String lastScript(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void deepLinkOpensWebPageWhoseLinksReachTheApp() throws Exception {
        login();
        BrowserActivity browser = openLink(SCHEME + "/jump?url=" + page("a.html") + "&isfullscreen=1");
        WebView web = web(browser);
        assertEquals(View.GONE, browser.findViewById(R.id.title_bar).getVisibility());
        BaseBrowserFragment.JsInterface js = (BaseBrowserFragment.JsInterface) shadowOf(web).getJavascriptInterface("native");
        assertEquals("1", js.getLogin());
        // The page's script opens a native page by its route, and may take the back key itself.
        js.toPage("/usercenter/BodyDataActivity");
        nextStarted(BodyDataActivity.class);
        js.setBackable("0");
        browser.onBackPressed();
        assertTrue(lastScript(web).startsWith("javascript:eventCallBack("));
        assertFalse(browser.isFinishing());
        assertFalse(follow(web, page("b.html")));
        assertTrue(follow(web, SCHEME + "/rqImage?share_url=http://x.example/invite"));
        assertTrue(lastScript(web).startsWith("javascript:setQrImg({\"rqImage\":\""));

        // New user red packet (task 1): the dialog offers it, opening it claims the gold and refreshes the page.
        int before = gold();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(follow(web, SCHEME + "/redPackage"));
        settleUntil(() -> ShadowDialog.getLatestDialog() != shown);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.vOpen));
        settleUntil(() -> "javascript:refresh()".equals(lastScript(web)));
        assertEquals(before + 188, gold());
        assertEquals("javascript:refresh()", lastScript(web));

        // Share to a WeChat friend finishes the page's task.
        assertTrue(follow(web, SCHEME + "/share?title=T&content=C&share_url=http://x.example/s&taskId=7"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wechat_tv));
        settleUntil(() -> "javascript:refresh()".equals(lastScript(web)));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.platform);
        assertTrue(ShareAction.lastShared.media instanceof UMWeb);
        assertEquals(2, backendGet("activity/task/detail?taskId=7").getAsJsonObject("data").get("taskState").getAsInt());
        assertEquals("javascript:refresh()", lastScript(web));
        // A reward video whose amount is a decimal plays, and the page gets its callback.
        assertTrue(follow(web, SCHEME + "/rewardVideo?source=1&codeId=c1&adDes=d&coin=0.5&taskId=3"));
        AdsTest.advance(16);
        assertTrue(lastScript(web), lastScript(web).startsWith("javascript:videoCallBack({"));

        // Downloads (page link, script): once the system reports the first complete, the page's task is finished.
        assertTrue(follow(web, SCHEME + "/downloadUrl?url=" + page("app.apk") + "&taskId=12"));
        ((BaseBrowserFragment.SdkJsInterface) shadowOf(web).getJavascriptInterface("android")).InstallAPP(page("other.apk"));
        DownloadManager dm = (DownloadManager) web.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(2, shadowOf(dm).getRequestCount());
        assertEquals(Uri.parse(page("app.apk")), shadowOf(shadowOf(dm).getRequest(0)).getUri());
        web.loadUrl("about:blank");
        web.getContext().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        settleUntil(() -> "javascript:refresh()".equals(lastScript(web)));
        assertEquals(2, backendGet("activity/task/detail?taskId=12").getAsJsonObject("data").get("taskState").getAsInt());
        assertEquals("javascript:refresh()", lastScript(web));
        // A visitor login is not enough for a page link that needs a (WeChat) login.
        assertTrue(follow(web, SCHEME + "/share?share_url=http://x.example/s&need_login=1"));
        nextStarted(LoginActivity.class);
        // Native routes carry their parameters; unknown names open nothing.
        SchemeDispatcher.dispatchScheme(browser, SCHEME + "/native?name=home&main_index=2");
        assertEquals("2", nextStarted(MainActivity.class).getStringExtra("main_index"));
        SchemeDispatcher.dispatchScheme(browser, SCHEME + "/native_new?a_name=nothing");
        assertNull(next());
        assertTrue(follow(web, SCHEME + "/close?target=" + SCHEME + "/native?name=home"));
        assertTrue(browser.isFinishing());
        nextStarted(MainActivity.class);
    }

    /** The task tab (here with the page the server's tab list names) shows its page when the user first opens it. */
    @Test
    public void taskTabShowsItsPageWhenFirstOpened() throws Exception {
        login();
        JsonObject tabs = backendGet("web/config/bottom-icon-list");
        tabs.getAsJsonArray("data").get(2).getAsJsonObject().addProperty("linkUrl", page("task.html"));
        BottomIconConfig.save("cache_bottom_tab", tabs.toString());
        try {
            WebView web = openTab(launch(), BaseBrowserFragment.class).getWebView();
            assertTrue(web.getUrl(), web.getUrl().startsWith(page("task.html")));
        } finally {
            BottomIconConfig.save("cache_bottom_tab", "{}");
        }
    }

    @Test
    public void taskTabLoadsShareImagesAndSharesInviteQrToMoments() throws Exception {
        login();
        ReflectionHelpers.setStaticField(BaseBrowserFragment.class, "initialized", false);   // a new process: not yet fetched
        AppApplication.shareImageUrl = AppApplication.inviteShareImageUrl = "";
        MainActivity main = launch();
        openTab(main, BaseBrowserFragment.class);
        // The daily share images (types 1 and 2) are fetched once per process, when a web page first shows.
        settleUntil(() -> !AppApplication.shareImageUrl.isEmpty() && !AppApplication.inviteShareImageUrl.isEmpty());
        assertTrue(AppApplication.shareImageUrl, AppApplication.shareImageUrl.contains("/static/share_1_"));
        assertTrue(AppApplication.inviteShareImageUrl, AppApplication.inviteShareImageUrl.contains("/static/share_2_"));

        // Invite share: a picture of the invite QR code on the server's background, shared to a friend,
        BrowserActivity browser = openLink(SCHEME + "/jump?url=" + page("invite.html"));
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(follow(web(browser), SCHEME + "/inviteFriend/share?share_url=http://x.example/i"));
        settleUntil(() -> ShadowDialog.getLatestDialog() != before   // the share sheet, once the background has loaded
                && ShadowDialog.getLatestDialog().findViewById(R.id.wechat_tv) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wechat_tv));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.platform);
        assertTrue(((UMImage) ShareAction.lastShared.media).bitmap != null);
        // or, without one, on the app's own background, shared to moments.
        AppApplication.inviteShareImageUrl = "";
        shadowOf(web(browser)).getWebChromeClient().onReceivedTitle(web(browser), "邀请好友");
        assertTrue(UserCenterTest.hasText(browser.findViewById(R.id.title_bar), "邀请好友"));
        assertTrue(follow(web(browser), SCHEME + "/inviteFriend/share?share_url=http://x.example/i"));
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.circle_tv));
        settle(500);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShared.platform);
        assertTrue(((UMImage) ShareAction.lastShared.media).bitmap != null);
        assertFalse(share.isShowing());
        // The page's "home" link closes it and switches the main screen to the tab it names.
        assertTrue(follow(web(browser), SCHEME + "/home?tabIndex=" + UserCenterTest.tabIndex(main, UserCenterFragment.class)));
        assertTrue(browser.isFinishing());
        assertTrue(UserCenterTest.shown(main) instanceof UserCenterFragment);
    }
}
