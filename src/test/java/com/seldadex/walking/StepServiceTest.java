/*
 * Runs TodayStepService under Robolectric with shadow sensors and checks, against the test
 * backend, what it makes of step readings. Those readings become today's count in its
 * notification, kept across service restarts and counter resets and cleared on a new day. The
 * count is then uploaded on a cycle or on demand and turned into gold. Each test first logs the
 * device in. It then builds the service, feeds it sensor events and idles the main looper so that
 * the service's handlers and timers run. The call helper reads back steps and gold from the
 * backend, or seeds them there, without going through the app.
 */
package com.seldadex.walking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldadex.walking.step.lib.PreferencesHelper;
import com.seldadex.walking.step.lib.TodayStepService;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.bean.BallRewardBean;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/** Job 3: TodayStepService counts, keeps and resets today's steps, shows them, uploads them and queries gold. */
public class StepServiceTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Tests register sensors here and push events through it to whatever listeners the service has
     * registered.
     */
    private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    /**
     * Null until login sets it; call sends it as the access-token header, so the login request
     * itself goes out without one.
     */
    private String token;

    /** Logs this device in at the backend and keeps the session as the app's login does. */
    @Before
    public void login() throws Exception {
        // Logs in as a type-2 user keyed by this device's id and stores the session where the app
        // reads it, so the service uploads as this account.
        JsonObject data = call("user/walking-user/login", "userType=2&openId=" + AndroidUtil.getDeviceID())
                .getAsJsonObject("data");
        token = data.get("token").getAsString();
        new ImplPreferencesHelper().setCustomerId(data.get("userId").getAsString());
        new ImplPreferencesHelper().setToken(token);
    }

    /**
     * A given form goes out as the request body, which setDoOutput turns into a POST; otherwise
     * the request is a GET. The whole reply is parsed as one JSON object, because the \A delimiter
     * makes Scanner return the entire stream as a single token.
     */
    private JsonObject call(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.api.base.url") + path).openConnection();
            if (token != null) c.setRequestProperty("access-token", token);
            if (form != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (IOException e) {
            // Rethrown unchecked, so these helpers can sit inside settleUntil's BooleanSupplier
            // lambdas, which cannot throw checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    private int backendSteps() {
        return call("user/user-steps/getWalk", null).getAsJsonObject("data").get("userSteps").getAsInt();
    }

    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    private TodayStepService start() {
        // Creates the service and delivers one start command (flags 0, start id 1); the short
        // settle lets its start-up work run before any event is sent.
        ServiceController<TodayStepService> c = Robolectric.buildService(TodayStepService.class).create().startCommand(0, 1);
        settle(100);
        return c.get();
    }

    private void sense(Sensor sensor, float... values) {
        senseAt(sensor, 0, values);
    }

    /**
     * Sensor timestamps are in nanoseconds, so ms is scaled by 1,000,000; idling the main looper
     * then runs whatever the service posted in reply.
     */
    private void senseAt(Sensor sensor, long ms, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
                .setTimestamp(ms * 1000000).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notification's "steps，km|gold" text after its 5 s refresh. */
    private String notice() {
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        return shownNotice();
    }

    /** The notification's "steps，km|gold" text as it is now. */
    private String shownNotice() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1000 is the service's notification; a missing text or subtext reads as "null" through
        // String.valueOf and the concatenation.
        Notification n = shadowOf(nm).getNotification(1000);
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)) + "|" + n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
    }

    @Test
    public void stepCounterReachesNotificationBackendAndGold() throws Exception {
        Sensor counter = addSensor(Sensor.TYPE_STEP_COUNTER);
        TodayStepService service = start();
        sense(counter, 5000);   // first reading since install: the baseline
        sense(counter, 5250);
        // The count is the reading minus the baseline, 5250 − 5000 = 250. The expected distances
        // fit 0.7 m a step: 250 × 0.7 m = 175 m, shown as 0.18.
        assertEquals("250步，0.18公里", notice().split("\\|")[0]);

        // With the 5 s already idled inside notice(), this completes the 30 s cycle; the backend
        // is then polled until the upload lands.
        shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.SECONDS);   // the 30 s upload cycle
        settleUntil(() -> backendSteps() == 250);
        assertEquals(250, backendSteps());

        ((TodayStepService.LocalBinder) service.onBind(new Intent(app, TodayStepService.class))).exchangeCoin();
        // exchangeCoin makes the service query gold for the steps; 25 for 250 here and 320 for
        // 3200 below are one gold per ten steps.
        settleUntil(() -> shownNotice().endsWith("|可兑换25金币"));
        assertEquals("250步，0.18公里|可兑换25金币", notice());
    }

    @Test
    public void notificationTapOpensMainWhichClaimsTheStepExchangeBall() throws Exception {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);   // no screens of earlier tests
        // Seeds the backend directly, with no sensor at all; the service's gold query then reports
        // 320 for these steps.
        call("user/user-steps/report", "todaySteps=3200");
        int gold = gold();
        stepService();   // the running service, as the home tab binds it
        settleUntil(() -> shownNotice().endsWith("|可兑换320金币"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the content intent plays a tap on the notification; the MainActivity intent it
        // starts carries the ball and the broadcas flag.
        shadowOf(nm).getNotification(1000).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tap = nextStarted(MainActivity.class);
        assertEquals("1", tap.getStringExtra("broadcas"));
        assertEquals("exchangeStep", ((BallRewardBean.DataBean.BallBean) tap.getSerializableExtra("ballbean")).getCode());
        open(MainActivity.class, tap);
        // Opening that intent is what claims the ball, so the gold is polled until the backend has
        // added the 320.
        settleUntil(() -> gold() == gold + 320);
        assertEquals(gold + 320, gold());
    }

    private int gold() {
        return call("account/info", null).getAsJsonObject("data").get("gold").getAsInt();
    }

    @Test
    public void todayKeptAcrossRestartAndRebootAndClearedOnNewDay() {
        Sensor counter = addSensor(Sensor.TYPE_STEP_COUNTER);
        ServiceController<TodayStepService> first = Robolectric.buildService(TodayStepService.class).create().startCommand(0, 1);
        sense(counter, 1000);
        sense(counter, 1300);
        first.destroy();   // its sensor listeners go with it

        start();   // service re-created: the stored offset still applies
        sense(counter, 1350);
        // 1350 − 1000 = 350: the first instance's baseline still applies after the service is
        // re-created.
        assertEquals("350步，0.25公里", notice().split("\\|")[0]);
        sense(counter, 20);    // reboot: the counter starts again, today's count goes on
        // The lower reading is taken as a restarted counter, so 70 − 20 = 50 more steps: 350 + 50
        // = 400.
        sense(counter, 70);
        assertEquals("400步，0.28公里", notice().split("\\|")[0]);

        // Once the stored day is rewritten in the step library's preferences, the next reading
        // starts a new day: 90 becomes the baseline, so 100 shows 10.
        app.getSharedPreferences(PreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(PreferencesHelper.KEY_STEP_TODAY, "2000-01-01").commit();   // the stored day is over
        sense(counter, 90);
        assertEquals("0步，0.00公里", notice().split("\\|")[0]);
        sense(counter, 100);
        assertEquals("10步，0.01公里", notice().split("\\|")[0]);
    }

    @Test
    public void destroyedServiceStopsSensingAndReporting() {
        Sensor counter = addSensor(Sensor.TYPE_STEP_COUNTER);
        ServiceController<TodayStepService> c = Robolectric.buildService(TodayStepService.class).create().startCommand(0, 1);
        sense(counter, 1000);
        sense(counter, 1300);
        c.destroy();
        // Destroying the service unregisters every sensor listener it held.
        assertTrue(sensors.getListeners().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);   // the upload cycle
        settle(1000);
        // The 300 steps sensed before destroy are never uploaded, so after a full cycle the
        // backend still holds 0.
        assertEquals(0, backendSteps());
    }

    @Test
    public void uploadCapsAt50000AndNeedsLogin() throws Exception {
        Sensor counter = addSensor(Sensor.TYPE_STEP_COUNTER);
        TodayStepService.LocalBinder binder = (TodayStepService.LocalBinder) start().onBind(new Intent());
        sense(counter, 100);
        sense(counter, 60100);
        // 60100 − 100 = 60000 steps, 60000 × 0.7 m = 42 km; the notification shows the count
        // uncapped.
        assertEquals("60000步，42.00公里", notice().split("\\|")[0]);
        binder.uploadStepsNow();
        // uploadStepsNow does not wait for the timer; the backend is expected to hold the 50000
        // cap, not 60000.
        settleUntil(() -> backendSteps() == 50000);
        assertEquals(50000, backendSteps());

        new ImplPreferencesHelper().setToken("");   // logged out: the notification and backend keep their values
        sense(counter, 70100);
        binder.uploadStepsNow();
        settle(500);
        assertEquals("60000步，42.00公里", notice().split("\\|")[0]);
        assertEquals(50000, backendSteps());
    }

    @Test
    public void accelerometerCountsPeaksWhenNoStepCounter() {
        // With only an accelerometer registered, steps come from acceleration peaks rather than
        // from a step counter.
        Sensor accel = addSensor(Sensor.TYPE_ACCELEROMETER);
        start();
        // Values are x, y and z; only z changes, starting from about 9.8, gravity at rest.
        senseAt(accel, 1000, 0, 0, 9.8f);
        senseAt(accel, 1100, 0, 0, 13f);      // peak: one step
        senseAt(accel, 1200, 0, 0, 12.5f);    // no valley yet: same step
        senseAt(accel, 1250, 0, 0, 8f);
        senseAt(accel, 1300, 0, 0, 13f);      // peak within 250 ms of the last step: dropped
        senseAt(accel, 1350, 0, 0, 8f);
        senseAt(accel, 1400, 0, 0, 13f);      // second step
        // Two steps give 2 × 0.7 m = 1.4 m, which shows as 0.00 km.
        assertEquals("2步，0.00公里", notice().split("\\|")[0]);
    }
}
