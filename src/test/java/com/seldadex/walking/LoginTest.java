package com.seldadex.walking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldadex.walking.common.scheme.BrowserActivity;
import com.seldadex.walking.ui.main.activity.BindPhoneActivity;
import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.fragment.UserCenterFragment;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class LoginTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        // Each test plays a different WeChat user (the share stand-in builds the openid from ANDROID_ID).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
        allowToasts();
    }

    /** MyToaste drops a toast shown within a second of the last one; tests start with that window closed. */
    static void allowToasts() throws Exception {
        java.lang.reflect.Field f = Class.forName("com.seldadex.walking.utils.click.UtilsFastAction").getDeclaredField("lastTimes");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    /** Runs the main looper until the condition holds, at most 10 s (a cold first request is slow); at least
     *  once, so that ButterKnife's (static) re-enabling of taps runs before a test ends. */
    static void await(java.util.function.BooleanSupplier condition) {
        settle(50);
        settleUntil(condition);
    }

    /** Taps the view and waits for the toast it should bring. */
    static void tapForToast(View view, String text) throws Exception {
        allowToasts();
        view.performClick();
        await(() -> text.equals(toast()));
        assertEquals(text, toast());
    }

    /** The text of the latest toast, whether shown by MyToaste (its own view) or a plain Toast. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView mess = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.mess);
        return mess != null ? mess.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A visitor account as the app's start makes it, stored as the app stores it. */
    static String deviceLogin() throws Exception {
        String body = "{\"userType\":\"2\",\"openId\":\"" + UUID.randomUUID() + "\"}";
        JsonObject data = new JsonParser().parse(new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + backend.getPort() + "/user/walking-user/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().body().string())
                .getAsJsonObject().getAsJsonObject("data");
        ImplPreferencesHelper prefs = new ImplPreferencesHelper();
        prefs.setToken(data.get("token").getAsString());
        prefs.setCustomerId(data.get("userId").getAsString());
        prefs.setWxLoginSuccess(false);
        return data.get("userId").getAsString();
    }

    /** The app drops a tap within 500 ms of the last one. */
    private static void tapWechat(LoginActivity login) {
        settle(500);
        login.findViewById(R.id.vx_login_ll).performClick();
    }

    private LoginActivity openLogin(String scheme) { // as LoginActivity.start(context, scheme) builds it
        return open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("extra_scheme", scheme));
    }

    @Test
    public void wechatLoginStoresSessionOffersPhoneOnceAndOpensScheme() {
        String scheme = "http://127.0.0.1:" + backend.getPort() + "/h5/after-login";
        LoginActivity login = openLogin(scheme);
        tapWechat(login);
        await(login::isFinishing);
        assertTrue(login.isFinishing());
        assertTrue(AndroidUtil.isWxLogin());
        String userId = AndroidUtil.getCustomerId();
        // Started last, the scheme's page comes first off Robolectric's stack.
        assertEquals(scheme, nextStarted(BrowserActivity.class).getStringExtra("extra_url"));
        assertEquals("no_back", nextStarted(BindPhoneActivity.class).getStringExtra("type"));

        // The same WeChat user again: the same account, and no second phone prompt.
        new ImplPreferencesHelper().clear();
        login = openLogin(null);
        tapWechat(login);
        await(login::isFinishing);
        assertEquals(userId, AndroidUtil.getCustomerId());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The user centre of the running main screen. */
    static UserCenterFragment userCentre(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) return (UserCenterFragment) f;
        }
        throw new AssertionError("no user centre");
    }

    @Test
    public void visitorFromStartLogsInWithWechatAndTheUserCentreRefreshes() {
        MainActivity main = launch();
        await(AndroidUtil::isLogin);
        assertTrue(AndroidUtil.isLogin());
        assertFalse(AndroidUtil.isWxLogin());
        String visitor = AndroidUtil.getCustomerId();
        TextView name = userCentre(main).getView().findViewById(R.id.phone_num_tv);

        userCentre(main).getView().findViewById(R.id.login_ll).performClick();
        LoginActivity login = open(LoginActivity.class, nextStarted(LoginActivity.class));
        tapWechat(login);
        await(login::isFinishing);
        // The visitor's account is bound to WeChat and kept; the login's refresh event reaches the user centre.
        assertTrue(AndroidUtil.isWxLogin());
        assertEquals(visitor, AndroidUtil.getCustomerId());
        settle(300);
        assertTrue(name.getText().toString().startsWith("WeChat "));
    }

    @Test
    public void agreementUncheckedBlocksLogin() throws Exception {
        LoginActivity login = openLogin(null);
        ((CheckBox) login.findViewById(R.id.bottom_btn)).setChecked(false);
        settle(500);
        tapForToast(login.findViewById(R.id.vx_login_ll), "请先同意《服务协议》和《隐私条款》");
        assertFalse(AndroidUtil.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void bindingAWechatOfAnotherAccountAsksBeforeSwitching() throws Exception {
        String owner = deviceLogin();
        LoginActivity login = openLogin(null);
        tapWechat(login);
        await(login::isFinishing);

        // Another visitor on this phone binds the same WeChat: 2028 asks first, confirming logs in as its owner.
        deviceLogin();
        login = openLogin(null);
        tapWechat(login);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账号已注册，登录后游客模式账号金币不同步,是否继续登录",
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertFalse(AndroidUtil.isWxLogin());
        dialog.findViewById(R.id.btnOk).performClick();
        await(login::isFinishing);
        assertTrue(AndroidUtil.isWxLogin());
        assertEquals(owner, AndroidUtil.getCustomerId());
    }
}
