package com.seldadex.walking;

import static com.seldadex.walking.UserCenterTest.login;
import static com.seldadex.walking.UserCenterTest.next;
import static com.seldadex.walking.UserCenterTest.tap;
import static com.seldadex.walking.WebAndSchemeTest.follow;
import static com.seldadex.walking.WebAndSchemeTest.lastScript;
import static com.seldadex.walking.WebAndSchemeTest.page;
import static com.seldadex.walking.WebAndSchemeTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.seldadex.walking.app.AppConfig;
import com.seldadex.walking.common.scheme.BrowserActivity;
import com.seldadex.walking.ui.main.activity.DebugActivity;
import com.seldadex.walking.ui.main.activity.LoadAdActivity;
import com.seldadex.walking.ui.main.activity.StepRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class AdsTest extends AppTest {

    /** Time passes for the app (its timers and the ad stand-ins' playing time). */
    static void advance(long seconds) {
        // Every task due within the given seconds runs at once. The settle after it gives answers
        // from network threads real time to be posted back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle(300);
    }

    static WebView browser(String url) {
        return web(open(BrowserActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("extra_url", url)));
    }

    @Test
    public void hotStartSplashShowsAdUntilItsTimeIsOver() {
        LoadAdActivity splash = open(LoadAdActivity.class, new Intent());
        // One child in the splash container means the ad view was added to it.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        // True means the back key was consumed, and the next assertion shows the splash did not
        // close because of it.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        // Four seconds of looper time is enough for the ad's time to run out, so the splash
        // finishes itself.
        advance(4);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rewardAdsEndWithThePagesCallback() throws Exception {
        login();
        WebView web = browser(page("sign.html"));
        // The link's values reach the pop: coin=10 fills the obtained-coin text, isDouble=1 shows
        // the double button, and codeId2 comes back later in the video callback.
        assertTrue(follow(web, "walking://seldadex/rewardPop?source=1&codeId=c1&adDes=sign&coin=10&totalCoin=100"
                + "&isDouble=1&codeId2=c2&source2=1&adPosition=1"));
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());
        assertEquals("10", ((TextView) pop.findViewById(R.id.obtain_coin_count)).getText().toString());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.coin_double_rl).getVisibility());
        // The pop carries a native ad (slot from the link), filled in before it shows.
        assertFalse(((TextView) pop.findViewById(R.id.title_tv)).getText().toString().isEmpty());
        tap(pop.findViewById(R.id.coin_double_rl));
        assertFalse(pop.isShowing());
        // After the doubling video closes, the page is told so with its own parameters.
        advance(16);
        // lastScript is also the failure message, so a wrong callback shows what the page actually
        // received.
        assertTrue(lastScript(web), lastScript(web).startsWith("javascript:videoCallBack({"));
        assertTrue(lastScript(web).contains("\"codeId2\":\"c2\""));
        // Pangle (source 1), GDT (source 2), or no ad configured: each ends with the page's callback.
        for (String query : new String[]{"source=1&codeId=c1&taskId=5", "source=2&codeId=g1&taskId=6", "source=1&codeId=&taskId=8"}) {
            web.loadUrl("about:blank");
            assertTrue(follow(web, "walking://seldadex/rewardVideo?adDes=d&" + query));
            advance(16);
            assertTrue(lastScript(web), lastScript(web).startsWith("javascript:videoCallBack({")
                    && lastScript(web).contains("\"taskId\":\"" + query.substring(query.length() - 1) + "\""));
        }
    }

    @Test
    public void debugScreenSwitchesEnvironmentAndOpensSchemeTestPage() throws Exception {
        // The base URL is saved first, so the check below shows that the first two buttons
        // together leave it as it was.
        String base = AppConfig.apiBaseUrl;
        DebugActivity debug = open(DebugActivity.class, new Intent());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) debug.findViewById(android.R.id.content)).getChildAt(0);
        tap(buttons.getChildAt(0));
        tap(buttons.getChildAt(1));
        assertEquals(base, AppConfig.apiBaseUrl);
        next();
        tap(buttons.getChildAt(2));
        Intent page = nextStarted(BrowserActivity.class);
        assertEquals("file:////android_asset/scheme.html", page.getStringExtra("extra_url"));

        // The test page's links are the app's own scheme, so the app (not the web view) takes them.
        String html = new java.util.Scanner(debug.getAssets().open("scheme.html"), "UTF-8").useDelimiter("\\A").next();
        // Takes the first href up to the "jump" link text; the +6 skips the six characters of
        // href=". Unescaping &amp; gives the query as the app receives it.
        String link = html.substring(html.indexOf("href=\"") + 6, html.indexOf("\">jump<")).replace("&amp;", "&");
        // follow returns true only when the app, not the web view, handled the link.
        assertTrue(link, follow(web(open(BrowserActivity.class, page)), link));

        // Opening the step record screen shows its title text.
        assertTrue(UserCenterTest.hasText(open(StepRecordActivity.class, new Intent()).getWindow().getDecorView(), "步数记录"));
    }
}
