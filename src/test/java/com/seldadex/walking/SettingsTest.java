/*
 * Drives the settings screen through Robolectric against the test backend. One test reaches it
 * from the main screen's user centre and works its switches, links and logout; the other checks
 * for updates. The backend's appVersion and forceUpdate entries decide whether an update is
 * offered and whether it may be put off, and tearDown restores them after every test.
 */
package com.seldadex.walking;

import static com.seldadex.walking.LoginTest.await;
import static com.seldadex.walking.LoginTest.tapForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seldadex.walking.app.UrlConstants;
import com.seldadex.walking.common.scheme.BrowserActivity;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.activity.SettingActivity;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.SPUtils;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

    /**
     * Runs after each test, pass or fail, so a 9.9.9 version or a forced update does not stay set
     * for later tests.
     */
    @After
    public void tearDown() {
        backend.settings.put("appVersion", "");
        backend.settings.put("forceUpdate", "0");
    }

    /**
     * Reads the current text of a view by id; the cast fails if the id names a view that is not a
     * TextView.
     */
    private static String text(SettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /**
     * Waits out the tap filter first and only then looks the view up, so the caller's performClick
     * is not dropped: 550 ms leaves 50 ms over the 500 ms window.
     */
    private static View tap(SettingActivity settings, int id) {
        settle(550); // the screen drops a tap within 500 ms of the last one
        return settings.findViewById(id);
    }

    @Test
    public void switchesPagesAndLogoutFromTheUserCentre() throws Exception {
        MainActivity main = launch();
        await(AndroidUtil::isLogin);
        new ImplPreferencesHelper().setWxLoginSuccess(true); // as a WeChat login leaves it
        LoginTest.userCentre(main).getView().findViewById(R.id.setting_ll).performClick();
        SettingActivity settings = open(SettingActivity.class, nextStarted(SettingActivity.class));
        // The QQ line is filled in after the screen opens, so waiting on its ending keeps the next
        // assertion from racing it.
        await(() -> text(settings, R.id.tv_qq).endsWith("123456789"));
        assertEquals("加QQ群:123456789", text(settings, R.id.tv_qq));
        assertEquals("v1.0.0", text(settings, R.id.verson_tv));

        // Each box starts checked and takes effect at once: one click leaves the box, the stored
        // voice preference and the SPUtils setting all false.
        settings.findViewById(R.id.voice_cb).performClick();
        assertFalse(((CheckBox) settings.findViewById(R.id.voice_cb)).isChecked());
        assertFalse(new ImplPreferencesHelper().getVoiceStart());
        settings.findViewById(R.id.switch_cb).performClick();
        assertFalse(SPUtils.getAutoFb(settings));

        tap(settings, R.id.link_us_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        // The contact link leaves the qq_qun string resource as the clipboard's first item.
        assertEquals(settings.getString(R.string.qq_qun), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(settings, R.id.fwxy).performClick();
        assertEquals(UrlConstants.SERVICE_AGREEMENT_URL, nextStarted(BrowserActivity.class).getStringExtra("extra_url"));
        tap(settings, R.id.proxy).performClick();
        assertEquals(UrlConstants.PROXY_URL, nextStarted(BrowserActivity.class).getStringExtra("extra_url"));

        tap(settings, R.id.exit_app_tv).performClick();
        // The logout button only shows a confirm dialog; the dialog's OK button ends the session,
        // toasts, and finishes the screen.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        tapForToast(confirm.findViewById(R.id.btnOk), "退出成功");
        assertFalse(AndroidUtil.isLogin());
        assertTrue(settings.isFinishing());
        // The user centre's label changes after the logout, so a short settle comes before it is
        // read back as the login prompt.
        settle(300);
        assertEquals("立即登录", ((TextView) LoginTest.userCentre(main).getView().findViewById(R.id.phone_num_tv)).getText().toString());
    }

    @Test
    public void updateCheckOffersNewVersionAndDownloadsIt() throws Exception {
        LoginTest.deviceLogin();
        SettingActivity settings = open(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertEquals(View.GONE, settings.findViewById(R.id.exit_app_tv).getVisibility()); // logout: WeChat users only
        // appVersion is empty here, as tearDown leaves it, so the check finds nothing newer and
        // answers with a toast only.
        tapForToast(tap(settings, R.id.checkUpdate), "当前已是最新版本");

        // A version above the shown v1.0.0 makes the next check offer an update in an AlertDialog.
        backend.settings.put("appVersion", "9.9.9");
        tap(settings, R.id.checkUpdate).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Accepting hands the APK URL to DownloadManager, whose shadow records the request.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        DownloadManager dm = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("http://127.0.0.1:" + backend.getPort() + "/download/app.apk",
                shadowOf(shadowOf(dm).getRequest(0)).getUri().toString()); // 0: the first download's id

        // A forced update can't be put off.
        backend.settings.put("forceUpdate", "1");
        tap(settings, R.id.checkUpdate).performClick();
        // The earlier offer stays the latest dialog until this check answers, so the wait is for a
        // different dialog.
        await(() -> ShadowDialog.getLatestDialog() != offer);
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        // Not cancelable and with its negative button hidden, the forced offer cannot be dismissed
        // by back or by a second button.
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }
}
