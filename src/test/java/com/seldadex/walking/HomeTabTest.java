package com.seldadex.walking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.config.BottomIconConfig;
import com.seldadex.walking.step.lib.PreferencesHelper;
import com.seldadex.walking.step.lib.TodayStepService;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.fragment.StepFragment;
import com.seldadex.walking.ui.main.fragment.StepNewFragment;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.SPUtils;
import com.seldadex.walking.widget.WithdrawHelpDialog;
import com.seldadex.walking.widget.circleprogress.CircleProgress;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Jobs 4 and 5: the home tab in both versions, against the backend stand-in. */
public class HomeTabTest extends AppTest {

    private MainActivity main;

    /**
     * A new process: the app's start flags and step counts, an event bus without earlier tests' screens, and
     * auto-doubling switched off in settings so each claim shows its dialog.
     */
    @Before
    public void freshStart() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        AppApplication.resetFlags();
        StepFragment.currentStep = StepNewFragment.currentStep = 0;
        ReflectionHelpers.setStaticField(TodayStepService.class, "CURRENT_STEP", 0);
        SPUtils.setAutoFb(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void oldVersion() {
        AppApplication.homeMode = -1;
    }

    /** Calls the backend as this device's user (the one the app logs in as). */
    static JsonObject call(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.api.base.url") + path).openConnection();
            c.setRequestProperty("device-id", AndroidUtil.getDeviceID());
            if (json != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes("UTF-8"));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static int backendGold() {
        return call("account/info", null).getAsJsonObject("data").get("gold").getAsInt();
    }

    static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Android's part of the home tab's startService: the bound TodayStepService gets its start and registers the counter. */
    static void startCounter(Sensor counter) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(counter);
        TodayStepService[] service = new TodayStepService[1];
        app.bindService(new Intent(app, TodayStepService.class), new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((TodayStepService.LocalBinder) binder).getService();
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        service[0].onStartCommand(new Intent(app, TodayStepService.class), 0, 1);
    }

    static void sense(Sensor counter, int total) {
        senseWithNext(counter, total);
        settle(300);
    }

    /** A reading that comes together with the next one: nothing runs on the main looper between them. */
    static void senseWithNext(Sensor counter, int total) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).build());
    }

    static float progress(View tab) {
        return ((CircleProgress) tab.findViewById(R.id.arcprogress)).getValue();
    }

    /** A pull to refresh, as the layout runs it when it is pulled past its header; then waits until done holds. */
    static void pullToRefresh(View tab, BooleanSupplier done) {
        settle(2000);   // the app takes a refresh within 1500 ms (real time) of the last one for a double pull
        SmartRefreshLayout layout = tab.findViewById(R.id.smart_refresh);
        settleUntil(() -> layout.getState() == RefreshState.None);    // the last refresh may still be closing
        layout.autoRefresh();
        settleUntil(done);
    }

    /** The shown reward dialog's double button. */
    static View doubleButton() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.coin_double_rl) != null) return d.findViewById(R.id.coin_double_rl);
        }
        return null;
    }

    @Test
    public void homeTabShowsBackendStepsAndRewardsRaiseGold() throws Exception {
        call("user/user-steps/report", "{\"todaySteps\":\"3200\"}");
        main = launch();
        // The steps and stages have come, and the new user's red packet (188 gold) is credited a second after the start.
        settleUntil(() -> "满6000步领30金币".equals(text(shown(main).getView(), R.id.stepStage)) && backendGold() == 188);
        assertTrue(shown(main) instanceof StepFragment);
        View tab = shown(main).getView();
        assertEquals(3200f, progress(tab), 0.5f);
        assertEquals("满6000步领30金币", text(tab, R.id.stepStage));
        assertEquals("领取金币", text(tab, R.id.iv_reward_coin_anim));
        int gold = backendGold();

        tab.findViewById(R.id.ll_reward_coin).performClick();   // stage one: 10 gold
        settleUntil(() -> text(tab, R.id.coin1_tv).equals(String.valueOf(gold + 10)));
        assertEquals(gold + 10, backendGold());
        assertEquals(String.valueOf(gold + 10), text(tab, R.id.coin1_tv));

        assertEquals("13", text(tab, R.id.lftop));                // bubble: 10 + 1 per 1000 steps
        tab.findViewById(R.id.lftop).performClick();
        settleUntil(() -> text(tab, R.id.coin1_tv).equals(String.valueOf(gold + 23)));
        assertEquals(gold + 23, backendGold());
        assertEquals(String.valueOf(gold + 23), text(tab, R.id.coin1_tv));
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.lftop).getVisibility());

        doubleButton().performClick();   // the stage dialog's button: its reward video doubles the stage gold
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.SECONDS);
        settleUntil(() -> text(tab, R.id.coin1_tv).equals(String.valueOf(gold + 33)));
        assertEquals(gold + 33, backendGold());
        assertEquals(String.valueOf(gold + 33), text(tab, R.id.coin1_tv));
    }

    /** With auto-double on (the default), a bubble's claim plays its reward video at once, and the video doubles it. */
    @Test
    public void autoDoubleDoublesABubbleAfterItsVideo() throws Exception {
        SPUtils.setAutoFb(RuntimeEnvironment.getApplication(), true);
        call("user/user-steps/report", "{\"todaySteps\":\"3200\"}");
        main = launch();
        View tab = shown(main).getView();
        settleUntil(() -> text(tab, R.id.lftop).equals("13"));
        int gold = backendGold();
        tab.findViewById(R.id.lftop).performClick();
        settleUntil(() -> text(tab, R.id.coin1_tv).equals(String.valueOf(gold + 13)));
        assertEquals(gold + 13, backendGold());
        assertEquals(null, doubleButton());   // no dialog: the video plays instead
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.SECONDS);
        settleUntil(() -> text(tab, R.id.coin1_tv).equals(String.valueOf(gold + 26)));
        assertEquals(gold + 26, backendGold());
    }

    @Test
    public void newHomeTabShowsStepsClaimsStageAndStepsAndOpensWithdrawHelp() throws Exception {
        AppApplication.homeMode = 1;
        // The server's tab list as an earlier start cached it (nothing in this build fetches it yet).
        BottomIconConfig.save("cache_bottom_tab", call("web/config/bottom-icon-list", null).toString());
        call("user/user-steps/report", "{\"todaySteps\":\"3200\"}");
        main = launch();
        settleUntil(() -> "3,200".equals(text(shown(main).getView(), R.id.step_num_tv)) && backendGold() == 188   // as above
                && shown(main).getView().findViewById(R.id.stage1_lv).getVisibility() == View.VISIBLE);
        assertTrue(shown(main) instanceof StepNewFragment);
        View tab = shown(main).getView();
        assertEquals("3,200", text(tab, R.id.step_num_tv));
        int gold = backendGold();

        tab.findViewById(R.id.stage1_lv).performClick();
        settleUntil(() -> text(tab, R.id.coin1_tv).equals(String.valueOf(gold + 10)));
        assertEquals(gold + 10, backendGold());
        assertEquals(String.valueOf(gold + 10), text(tab, R.id.coin1_tv));

        tab.findViewById(R.id.exchange_tv).performClick();   // steps for gold: 3200 / 10
        settleUntil(() -> text(tab, R.id.coin1_tv).equals(String.valueOf(gold + 330)));
        assertEquals(gold + 330, backendGold());
        assertEquals(View.GONE, tab.findViewById(R.id.exchange_ll).getVisibility());

        settle(550);    // the tab drops a tap within 500 ms of the last one
        tab.findViewById(R.id.iv_withdraw_help).performClick();
        settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WithdrawHelpDialog && dialog.isShowing());
    }

    @Test
    public void liveStepsMoveProgressOpenTheStageClaimUploadEachHundredAndResetOnNewDay() throws Exception {
        main = launch();
        settleUntil(() -> "满1000步领10金币".equals(text(shown(main).getView(), R.id.stepStage)));
        View tab = shown(main).getView();
        assertEquals("满1000步领10金币", text(tab, R.id.stepStage));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        startCounter(counter);
        sense(counter, 5000);   // the counter's first reading today is its baseline
        sense(counter, 5999);
        assertEquals(999f, progress(tab), 0.5f);
        assertEquals("继续努力", text(tab, R.id.iv_reward_coin_anim));
        assertFalse(tab.findViewById(R.id.ll_reward_coin).isEnabled());

        sense(counter, 6000);
        assertEquals(1000f, progress(tab), 0.5f);
        assertEquals("领取金币", text(tab, R.id.iv_reward_coin_anim));
        assertTrue(tab.findViewById(R.id.ll_reward_coin).isEnabled());
        settleUntil(() -> call("user/user-steps/getWalk", null).getAsJsonObject("data").get("userSteps").getAsInt() == 1000);
        assertEquals(1000, call("user/user-steps/getWalk", null).getAsJsonObject("data").get("userSteps").getAsInt());

        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesHelper.PREFS_NAME, 0).edit()
                .putString(PreferencesHelper.KEY_STEP_TODAY, "2000-01-01").commit();   // the stored day is over
        sense(counter, 6010);
        assertEquals(0f, progress(tab), 0.5f);

        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesHelper.PREFS_NAME, 0).edit()
                .putString(PreferencesHelper.KEY_STEP_TODAY, "2000-01-01").commit();   // the next day is over too
        senseWithNext(counter, 6020);   // the clear animates the bar to 0 ...
        sense(counter, 6030);           // ... while the new day's first steps come in
        assertEquals(10f, progress(tab), 0.5f);
    }

    @Test
    public void progressArcEndsAtItsSpanAboveTheLastStage() throws Exception {
        call("user/user-steps/report", "{\"todaySteps\":\"20000\"}");   // the last stage starts at 15000
        main = launch();
        View tab = shown(main).getView();
        settleUntil(() -> Math.round(progress(tab)) == 20000);
        View bar = tab.findViewById(R.id.arcprogress);
        Canvas canvas = new Canvas();
        bar.draw(canvas);
        // The progress arc and the background arc after it each stay within the arc's span, leaving its bottom open.
        float span = ReflectionHelpers.getField(bar, "mSweepAngle");
        assertEquals(2, shadowOf(canvas).getArcPaintHistoryCount());
        for (int i = 0; i < 2; i++) {
            float sweep = shadowOf(canvas).getDrawnArc(i).sweepAngle;
            assertTrue(sweep >= 0 && sweep <= span);
        }
    }

    @Test
    public void closingTheHomeScreenStopsItsSpinningRing() throws Exception {
        main = launch();
        Thread ring = ReflectionHelpers.getField(shown(main).getView().findViewById(R.id.roatArcProgress), "thread");
        main.getWindowManager().removeViewImmediate(main.getWindow().getDecorView());   // Android's part of closing the screen
        ring.join(1000);
        assertFalse(ring.isAlive());
    }

    @Test
    public void pullToRefreshSyncsTheCounterAndFallsBackToLocalStepsWhenTheBackendFails() throws Exception {
        main = launch();
        settleUntil(() -> AndroidUtil.isLogin() && !text(shown(main).getView(), R.id.stepStage).isEmpty());
        View tab = shown(main).getView();
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        startCounter(counter);
        sense(counter, 5000);
        call("user/user-steps/report", "{\"todaySteps\":\"4000\"}");   // steps counted before a reinstall
        pullToRefresh(tab, () -> Math.round(progress(tab)) == 4000);
        assertEquals(4000f, progress(tab), 0.5f);
        sense(counter, 5050);                                               // the counter goes on from the server's count
        assertEquals(4050f, progress(tab), 0.5f);

        int port = backend.getPort();
        backend.stop();
        try {
            int toasts = ShadowToast.shownToastCount();
            pullToRefresh(tab, () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("网络信号差，请刷新重试", text(ShadowToast.getLatestToast().getView(), R.id.mess));
            assertEquals(4050f, progress(tab), 0.5f);
            assertEquals("满6000步领30金币", text(tab, R.id.stepStage));
        } finally {
            backend = new BackendServer(port);
            backend.start();
        }
    }
}
