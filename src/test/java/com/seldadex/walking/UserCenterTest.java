/*
 * Tests the user centre tab with Robolectric against the local test backend, and provides helpers
 * that the other test classes import statically. Each test first stores a visitor login with
 * login(), then launches the main screen and opens the tab with openTab. It waits with settleUntil
 * until the backend's data has been drawn, then taps each entry and checks the intent it started.
 * The app's preferences and the backend are state shared with the app: helpers read the token from
 * preferences on every request. next() removes the oldest queued intent, so calling it just before
 * a tap leaves the queue holding only what that tap starts.
 */
package com.seldadex.walking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldadex.walking.app.AgreementUrls;
import com.seldadex.walking.base.BaseFragment;
import com.seldadex.walking.common.scheme.BrowserActivity;
import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.activity.SettingActivity;
import com.seldadex.walking.ui.main.fragment.UserCenterFragment;
import com.seldadex.walking.ui.main.widget.BottomBar;
import com.seldadex.walking.ui.usercenter.activity.BodyDataActivity;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.SPUtils;
import com.seldadex.walking.utils.event.RefreshUIEvent;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UserCenterTest extends AppTest {

    /** A user's tap (the app drops one within 500 ms of the last). */
    static void tap(View view) {
        // The wait before the click keeps a tap that closely follows an earlier one from being
        // dropped. The wait after it lets the handlers the click posted run.
        settle(550);
        assertTrue(view.performClick());
        settle(300);
    }

    /** Opens the bottom tab holding this kind of page, as the user does, and returns the page. */
    static <T extends Fragment> T openTab(MainActivity main, Class<T> page) {
        tap(((BottomBar) main.findViewById(R.id.bottomBar)).getTab(tabIndex(main, page)));
        // A tap alone is not enough: the tab switch is posted, so the loop settles until the shown
        // page has the requested type.
        settleUntil(() -> page.isInstance(shown(main)));
        assertTrue(String.valueOf(shown(main)), page.isInstance(shown(main)));
        return page.cast(shown(main));
    }

    /**
     * Counts the BaseFragment entries that come before the first fragment of the given type,
     * skipping other fragments. For example, with [Home, a plain Fragment, Video, UserCenter] it
     * returns 2 for UserCenter. When nothing matches, it returns the total number of
     * BaseFragments.
     */
    static int tabIndex(MainActivity main, Class<?> page) {
        int index = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) break;
            if (f instanceof BaseFragment) index++;
        }
        return index;
    }

    /**
     * Keeps the last visible BaseFragment in the manager's order, and returns null when all of
     * them are hidden.
     */
    static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) shown = f;
        }
        return shown;
    }

    /** The backend's answer to a request (JSON body if given) as the app's logged-in user. */
    static JsonObject backendGet(String path, String... body) {
        try {
            // The token is read again on each call, so a login stored between calls applies to the
            // next request.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.getPort() + "/" + path).openConnection();
            c.setRequestProperty("access-token", new ImplPreferencesHelper().getToken());
            if (body.length > 0) {
                // Turning on output makes HttpURLConnection send a POST. Only the first body
                // argument is sent; without one, the request is a GET.
                c.setDoOutput(true);
                c.getOutputStream().write(body[0].getBytes("UTF-8"));
            }
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            // Wrapping the unchecked exception lets callers such as gold() be used inside
            // settleUntil lambdas, which cannot throw checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    /** The device's visitor account as an earlier start left it: logged in, its new-user packet already offered. */
    static void login() throws Exception {
        // The device ID acts as the openId for user type "2", so repeated calls log in the same
        // visitor account.
        JsonObject data = backendGet("user/walking-user/login",
                "{\"userType\":\"2\",\"openId\":\"" + AndroidUtil.getDeviceID() + "\"}").getAsJsonObject("data");
        ImplPreferencesHelper prefs = new ImplPreferencesHelper();
        prefs.setCustomerId(data.get("userId").getAsString());
        prefs.setNickName(data.get("nickname").getAsString());
        prefs.setToken(data.get("token").getAsString());
        // Marks the new-user red packet as already offered.
        SPUtils.setNewUserHb(RuntimeEnvironment.getApplication(), false);
    }

    static int gold() {
        return backendGet("account/info").getAsJsonObject("data").get("gold").getAsInt();
    }

    /**
     * Returns null when no activity start is queued.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Does a depth-first search over the view tree and matches only a TextView whose whole text
     * equals the argument.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void userCentreShowsAccountAndOpensItsEntries() throws Exception {
        login();
        View tab = openTab(launch(), UserCenterFragment.class).getView();
        // All four conditions are checked together because the account, the ad and the banner list
        // arrive as separate answers that can come in any order.
        settleUntil(() -> tab.findViewById(R.id.money_tv).getVisibility() == View.VISIBLE   // the account, banners and ad
                && tab.findViewById(R.id.iv_inter_ad).getVisibility() == View.VISIBLE
                && ((ViewGroup) tab.findViewById(R.id.banner_ad_ll)).getChildCount() == 1
                && ((RecyclerView) tab.findViewById(R.id.rv_hot_activity)).getAdapter().getItemCount() == 3);
        JsonObject account = backendGet("account/info").getAsJsonObject("data");
        assertEquals(new ImplPreferencesHelper().getNickName(), text(tab, R.id.phone_num_tv));
        assertEquals(account.get("gold").getAsString(), text(tab, R.id.gold_coin_tv));
        assertEquals(account.get("amount").getAsString(), text(tab, R.id.money_tv));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_inter_ad).getVisibility());
        assertEquals(1, ((ViewGroup) tab.findViewById(R.id.banner_ad_ll)).getChildCount());
        // Measuring and laying out the list at screen size creates its item views, which
        // findViewHolderForAdapterPosition needs.
        RecyclerView hot = VideoTest.laidOut(tab.findViewById(R.id.rv_hot_activity));
        assertEquals(3, hot.getAdapter().getItemCount());
        // Drops any start left queued by the launch, so nextStarted checks only what the tap
        // started.
        next();
        tap(hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llt_root));
        assertTrue(nextStarted(BrowserActivity.class).getStringExtra("extra_url").contains("h5/banner?position=8"));

        tap(tab.findViewById(R.id.wallet_ll));
        Intent wallet = nextStarted(BrowserActivity.class);
        assertEquals(AgreementUrls.walletUrl, wallet.getStringExtra("extra_url"));
        assertTrue(wallet.getStringExtra("extra_uri").endsWith("&isfullscreen=1"));
        tap(tab.findViewById(R.id.step_record_ll));
        Intent record = nextStarted(BrowserActivity.class);
        assertEquals(AgreementUrls.stepRecordUrl, record.getStringExtra("extra_url"));
        assertEquals("StepRecord", record.getStringExtra("from"));
        tap(tab.findViewById(R.id.iv_inter_ad));
        assertTrue(nextStarted(BrowserActivity.class).getStringExtra("extra_url").contains("h5/banner?position=7"));
        tap(tab.findViewById(R.id.llt_invite_friend));
        assertEquals(AgreementUrls.inviteUrl, nextStarted(BrowserActivity.class).getStringExtra("extra_url"));
        tap(tab.findViewById(R.id.body_data_ll));
        nextStarted(BodyDataActivity.class);
        tap(tab.findViewById(R.id.setting_ll));
        nextStarted(SettingActivity.class);
        // A visitor (device) login may not withdraw: that needs WeChat.
        tap(tab.findViewById(R.id.withdrawal_ll));
        nextStarted(LoginActivity.class);
        // The step record page carries its own banner ad.
        assertEquals(1, ((ViewGroup) open(BrowserActivity.class, record).findViewById(R.id.banner_ad_ll)).getChildCount());
    }

    @Test
    public void loggedOutUserCentreAsksForLogin() throws Exception {
        login();
        MainActivity main = launch();
        View tab = openTab(main, UserCenterFragment.class).getView();
        // The account has come, and so has the start's own login (a later answer would log the user in again).
        settleUntil(() -> tab.findViewById(R.id.money_tv).getVisibility() == View.VISIBLE
                && ReflectionHelpers.getField(main, "detainmentRedPackage") != null);
        // Blank token and customer ID stand for logged out. The event then makes the tab redraw
        // from these values.
        new ImplPreferencesHelper().setToken("");
        new ImplPreferencesHelper().setCustomerId("");
        EventBus.getDefault().post(new RefreshUIEvent(0, null));
        settle(300);
        assertEquals("立即登录", text(tab, R.id.phone_num_tv));
        assertEquals("--", text(tab, R.id.gold_coin_tv));
        assertEquals(View.GONE, tab.findViewById(R.id.money_tv).getVisibility());
        next();
        // In the logged-out state every entry, including support, leads to the login page. tap's
        // wait keeps the loop's consecutive taps from being dropped.
        for (int id : new int[]{R.id.wallet_ll, R.id.step_record_ll, R.id.body_data_ll, R.id.llt_invite_friend,
                R.id.login_ll, R.id.kefu_ll}) {
            tap(tab.findViewById(id));
            nextStarted(LoginActivity.class);
        }
    }
}
