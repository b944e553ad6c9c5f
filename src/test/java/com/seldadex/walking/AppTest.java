package com.seldadex.walking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.step.lib.TodayStepService;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.activity.SplashActivity;
import com.seldadex.walking.utils.click.UtilsFastAction;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs on this machine and the app's base-URL setting points at it;
 * Robolectric builds AppApplication from the manifest, and each test drives the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer(0);
            backend.start();
            System.setProperty("app.api.base.url", "http://127.0.0.1:" + backend.getPort() + "/");
        }
    }

    /**
     * Each test is a new start of the app's process, which begins with these flags set and no throttled actions
     * (Robolectric keeps statics, and starts each test's clock anew).
     */
    @Before
    public void freshProcess() {
        AppApplication.resetFlags();
        ReflectionHelpers.<Map<?, ?>>getStaticField(UtilsFastAction.class, "lastTimes").clear();
    }

    /** Runs what the last click left on the main looper (ButterKnife re-enables clicks there, in a static flag). */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets about ms milliseconds pass on the main looper's clock and in real time, so that answers from the network
     * threads and the app's own timers reach the main looper.
     */
    protected static void settle(long ms) {
        for (long t = 0; t < ms; t += 25) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Settles until done holds, up to 10 s: an answer from the network or a timer may come late on a busy machine. */
    protected static void settleUntil(BooleanSupplier done) {
        for (long t = 0; t < 10_000 && !done.getAsBoolean(); t += 25) {
            settle(25);
        }
    }

    /** The next activity the app started, checked against the expected screen. */
    protected static Intent nextStarted(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(300);
        return activity;
    }

    /** The host's part of binding: Android creates TodayStepService and hands its binder to whoever binds it. */
    protected static TodayStepService stepService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TodayStepService.class);
        TodayStepService service = Robolectric.buildService(TodayStepService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class),
                service.onBind(intent));
        return service;
    }

    /** Starts the app from the manifest's launcher and follows it to the main screen, as a user's first start does. */
    protected static MainActivity launch() {
        stepService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, start).setup();
        settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return open(MainActivity.class, nextStarted(MainActivity.class));
    }
}
