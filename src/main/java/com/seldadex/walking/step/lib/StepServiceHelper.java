package com.seldadex.walking.step.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts TodayStepService; a running service only gets another onStartCommand.
 */
public class StepServiceHelper {

    public static void startStepService(Activity activity) {
        activity.startService(new Intent(activity, TodayStepService.class));
    }

    public static void init(Activity activity) {
        startStepService(activity);
    }
}
