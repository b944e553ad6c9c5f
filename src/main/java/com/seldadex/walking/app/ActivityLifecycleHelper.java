/*
 * Tracks the activity most recently created or resumed, and counts started activities to tell when
 * the whole app has gone to the background. The count is only right if these callbacks see every
 * activity's start and stop. When the count rises from zero more than five seconds after it last
 * fell to zero, it opens LoadAdActivity on top of the starting activity. The splash page and the
 * ad page itself never trigger this.
 */
package com.seldadex.walking.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.seldadex.walking.ui.main.activity.LoadAdActivity;
import com.seldadex.walking.ui.main.activity.SplashActivity;

/**
 * Activity 生命周期回调: 记录当前在前台(最近创建或恢复)的 Activity; 应用在后台超过 5 秒后回到前台时
 * 打开热启动开屏广告 LoadAdActivity。
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {
    private Activity currentActivity;
    private int startedCount;
    /**
     * Stays 0 until the first time the app goes fully to the background, so a cold launch never
     * shows the ad.
     */
    private long backgroundSince;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment always runs, because it is tested first. Example: stopped at t=10000
        // and restarted at t=16000 gives 6000 > 5000, so the ad opens; a restart at t=14000 gives
        // 4000, so it does not.
        if (startedCount++ == 0 && backgroundSince > 0 && System.currentTimeMillis() - backgroundSince > 5000
                && !(activity instanceof SplashActivity) && !(activity instanceof LoadAdActivity)) {
            activity.startActivity(new Intent(activity, LoadAdActivity.class));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When the count is back to zero, no activity of the app is started, so this time marks
        // the start of the background period.
        if (--startedCount == 0) {
            backgroundSince = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the field only if no newer activity has replaced it, so a later create or resume
        // is not lost.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
