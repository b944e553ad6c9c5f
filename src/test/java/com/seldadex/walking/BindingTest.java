/*
 * Exercises phone and Alipay binding after a device login. Each test uses a fresh random phone
 * number, and backend.getSentCode reads the SMS code the backend recorded for it. openManual opens
 * the bind screen as offered after a first login, taps through to the manual screen, and fills in
 * the phone. The bind screen's reference is kept in a field so tests can check both screens close.
 * tapForToast checks the result message of each tap.
 */
package com.seldadex.walking;

import static com.seldadex.walking.LoginTest.tapForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seldadex.walking.ui.main.activity.BindAlipayIDActivity;
import com.seldadex.walking.ui.main.activity.BindPhoneActivity;
import com.seldadex.walking.ui.main.activity.BindPhoneManualActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;

public class BindingTest extends AppTest {
    String phone;
    BindPhoneActivity bind;

    @Before
    public void setUp() throws Exception {
        LoginTest.deviceLogin();
        // %08d zero-pads, so 1234 gives "13900001234", always 11 digits. Randomness keeps a number
        // bound by an earlier run from being reused.
        phone = String.format("139%08d", new Random().nextInt(100000000));
    }

    private BindPhoneManualActivity openManual() {
        // As LoginActivity opens it after a first login.
        bind = open(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", "no_back"));
        settle(500); // the screen drops a tap within 500 ms of the last one
        bind.findViewById(R.id.tv_manual).performClick();
        // The manual screen is built from the intent the bind screen started, as Android would
        // build it.
        BindPhoneManualActivity manual = open(BindPhoneManualActivity.class, nextStarted(BindPhoneManualActivity.class));
        ((EditText) manual.findViewById(R.id.bind_phone_et)).setText(phone);
        return manual;
    }

    @Test
    public void phoneIsBoundWithTheSmsCode() throws Exception {
        BindPhoneManualActivity manual = openManual();
        // The first bind screen is saved because a later openManual call replaces the field.
        BindPhoneActivity first = bind;
        // Offered after a first login, the screen can't be left without binding: no back arrow, back key ignored.
        assertEquals(View.GONE, first.findViewById(R.id.img_back).getVisibility());
        // A full back press is sent, down and then up.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(first.isFinishing());

        tapForToast(manual.findViewById(R.id.tv_verify), "验证码已发送");
        // Once the code is sent, the verify button turns into a countdown starting at 60s.
        assertEquals("60s", ((TextView) manual.findViewById(R.id.tv_verify)).getText().toString());
        ((EditText) manual.findViewById(R.id.input_code_et)).setText(backend.getSentCode(phone));
        tapForToast(manual.findViewById(R.id.tv_next), "绑定成功");
        assertTrue(manual.isFinishing());
        // A successful bind closes the manual screen and the bind screen that opened it.
        assertTrue(first.isFinishing());

        // The number is now bound: asking for a code again is refused and no code is sent.
        tapForToast(openManual().findViewById(R.id.tv_verify), "该手机号已绑定");
        assertNull(backend.getSentCode(phone));
    }

    /** The bind button binds this phone's own number by one-key login (the phone-state permission granted). */
    @Test
    public void bindButtonBindsThisPhonesNumberByOneKeyLogin() throws Exception {
        // The permission is granted first because one-key login reads this phone's number. Without
        // the "type" extra, the screen opens in its normal mode.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        bind = open(BindPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class));
        settle(500);
        tapForToast(bind.findViewById(R.id.tv_bind), "绑定成功");
        assertTrue(bind.isFinishing());
    }

    @Test
    public void wrongPhoneOrSmsCodeShowsErrorAndDoesNotBind() throws Exception {
        String wanted = phone;
        // "1390000" has only seven digits, so sending a code is refused as a wrong number.
        phone = "1390000";
        BindPhoneManualActivity manual = openManual();
        tapForToast(manual.findViewById(R.id.tv_verify), "请输入正确的手机号");
        ((EditText) manual.findViewById(R.id.bind_phone_et)).setText(wanted);
        tapForToast(manual.findViewById(R.id.tv_next), "请输入手机号和验证码");

        tapForToast(manual.findViewById(R.id.tv_verify), "验证码已发送");
        String code = backend.getSentCode(wanted);
        ((EditText) manual.findViewById(R.id.input_code_et)).setText(code.equals("000000") ? "111111" : "000000");
        tapForToast(manual.findViewById(R.id.tv_next), "验证码错误");
        assertFalse(manual.isFinishing());
        assertEquals(code, backend.getSentCode(wanted)); // a bind would have used it up
    }

    @Test
    public void alipayAccountIsSaved() throws Exception {
        BindAlipayIDActivity alipay = open(BindAlipayIDActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindAlipayIDActivity.class));
        ((EditText) alipay.findViewById(R.id.ali_account_et)).setText("user@example.com");
        // With only the account filled in, saving is refused and the screen stays open. Once the
        // real name is added, the same tap saves and closes it.
        tapForToast(alipay.findViewById(R.id.save_tv), "请输入支付宝账号和真实姓名");
        assertFalse(alipay.isFinishing());
        ((EditText) alipay.findViewById(R.id.real_name_et)).setText("张三");
        tapForToast(alipay.findViewById(R.id.save_tv), "绑定成功");
        assertTrue(alipay.isFinishing());
    }
}
