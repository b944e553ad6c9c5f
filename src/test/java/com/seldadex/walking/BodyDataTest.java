package com.seldadex.walking;

import static com.seldadex.walking.LoginTest.await;
import static com.seldadex.walking.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.seldadex.walking.base.BaseActivity;
import com.seldadex.walking.ui.usercenter.activity.BMILevelActivity;
import com.seldadex.walking.ui.usercenter.activity.BodyDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class BodyDataTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        LoginTest.allowToasts();
        LoginTest.deviceLogin();
    }

    private BodyDataActivity openBodyData() { // as the user centre opens it, by its route
        return open(BodyDataActivity.class,
                BaseActivity.routeIntent(RuntimeEnvironment.getApplication(), "/usercenter/BodyDataActivity", null));
    }

    private static String text(BodyDataActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens a row's picker (tapping again while the screen ignores taps before its data has loaded),
     * picks the option at index (-1: keeps the one it opens at), confirms, and waits until the saved value is shown. */
    private static void pick(BodyDataActivity screen, int row, int index, int shownIn, String shown) {
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {   // up to 10 s
            screen.findViewById(row).performClick();
            settle(100);
        }
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        if (index >= 0) shadowOf(picker).clickOnItem(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shown.equals(text(screen, shownIn)));
        assertEquals(shown, text(screen, shownIn));
    }

    /** What the BMI gauge was given to draw. */
    private static float gauge(BMILevelActivity screen, String field) throws Exception {
        java.lang.reflect.Field f = screen.findViewById(R.id.circleProgress).getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.getFloat(screen.findViewById(R.id.circleProgress));
    }

    @Test
    public void bodyDataIsEditedSavedAndBmiOpensTheGauge() throws Exception {
        BodyDataActivity screen = openBodyData();
        pick(screen, R.id.ll_male, 0, R.id.tv_male, "男");
        assertEquals("保存成功", toast());
        pick(screen, R.id.ll_body_length, 70, R.id.tv_body_length, "170厘米");
        pick(screen, R.id.ll_body_weight, 55, R.id.tv_body_weight, "65公斤");
        pick(screen, R.id.ll_step_target, 8, R.id.tv_step_target, "10000");
        assertEquals("理想 22.5", text(screen, R.id.tv_BMI_level)); // 650000 / 170² = 22.49

        screen.findViewById(R.id.ll_BMI_level).performClick();
        Intent gaugeIntent = nextStarted(BMILevelActivity.class);
        assertEquals(22.5f, gaugeIntent.getFloatExtra(BMILevelActivity.EXTRA_BMI, 0), 0.001f);
        BMILevelActivity gauge = open(BMILevelActivity.class, gaugeIntent);
        assertEquals(25f + (22.5f - 18.4f) * 25f / 5.5f, gauge(gauge, "value"), 0.01f); // 18.4..23.9 → 25..50 %
        assertEquals(22.5f, gauge(gauge, "showValue"), 0.001f);

        // The backend kept them: the screen opened again shows the saved data.
        BodyDataActivity again = openBodyData();
        await(() -> "男".equals(text(again, R.id.tv_male)));
        assertEquals("170厘米", text(again, R.id.tv_body_length));
        assertEquals("65公斤", text(again, R.id.tv_body_weight));
        assertEquals("10000", text(again, R.id.tv_step_target));
        assertEquals("理想 22.5", text(again, R.id.tv_BMI_level));
    }

    @Test
    public void bmiBandsFollowHeightAndWeight() throws Exception {
        BodyDataActivity screen = openBodyData();
        pick(screen, R.id.ll_body_length, -1, R.id.tv_body_length, "160厘米"); // the picker opens at 160
        // Without a weight there is no BMI, and its row opens nothing.
        assertEquals("", text(screen, R.id.tv_BMI_level));
        screen.findViewById(R.id.ll_BMI_level).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        pick(screen, R.id.ll_body_weight, 37, R.id.tv_body_weight, "47公斤");
        assertEquals("偏瘦 18.4", text(screen, R.id.tv_BMI_level)); // 18.36, rounded before it is banded
        pick(screen, R.id.ll_body_weight, 52, R.id.tv_body_weight, "62公斤");
        assertEquals("偏胖 24.2", text(screen, R.id.tv_BMI_level));
        pick(screen, R.id.ll_body_weight, 62, R.id.tv_body_weight, "72公斤");
        assertEquals("肥胖 28.1", text(screen, R.id.tv_BMI_level));

        // The gauge puts the same BMI into the same band: 27.9..30 → 75..100 %.
        screen.findViewById(R.id.ll_BMI_level).performClick();
        BMILevelActivity gauge = open(BMILevelActivity.class, nextStarted(BMILevelActivity.class));
        assertEquals(75f + (28.1f - 27.9f) * 25f / 2.1f, gauge(gauge, "value"), 0.01f);
    }
}
