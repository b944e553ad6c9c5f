package com.seldadex.walking.step.lib;

import android.content.Context;

/**
 * Today's steps as last stored by the step sensors.
 */
public class StepCounter {

    public static float getSteps(Context context) {
        return PreferencesHelper.getCurrentStep(context);
    }
}
