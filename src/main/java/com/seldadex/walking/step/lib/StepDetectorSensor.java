package com.seldadex.walking.step.lib;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.seldadex.walking.step.util.DateFormatUtil;

/**
 * Step detection from TYPE_ACCELEROMETER: a step is a rise of the acceleration magnitude above
 * PEAK after it fell below VALLEY, at least MIN_STEP_MS after the previous step. The count starts
 * from the stored one (or the detect offset the home tab sets, if higher) and is cleared on a new day.
 */
public class StepDetectorSensor implements SensorEventListener {

    private static final float PEAK = 11.5f;
    private static final float VALLEY = 9.0f;
    private static final long MIN_STEP_MS = 250;

    private final Context context;
    private final StepCallback callback;
    private int currentStep;
    private boolean peaked;
    private long lastStepMs = -MIN_STEP_MS;

    public StepDetectorSensor(Context context, StepCallback callback) {
        this.context = context;
        this.callback = callback;
        // Stores the default (today) so a later day is seen as a change.
        PreferencesHelper.setStepToday(context, PreferencesHelper.getStepToday(context));
        currentStep = (int) PreferencesHelper.getCurrentStep(context);
        checkNewDay();
    }

    public int getCurrentStep() {
        checkNewDay();
        return currentStep;
    }

    public void setCurrentStep(int step) {
        currentStep = step;
        PreferencesHelper.setCurrentStep(context, step);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        long nowMs = event.timestamp / 1000000;
        if (peaked) {
            if (magnitude < VALLEY) {
                peaked = false;
            }
            return;
        }
        if (magnitude <= PEAK || nowMs - lastStepMs < MIN_STEP_MS) {
            return;
        }
        peaked = true;
        lastStepMs = nowMs;
        checkNewDay();
        int base = (int) PreferencesHelper.getDetectOffset(context);
        setCurrentStep(Math.max(currentStep, base) + 1);
        callback.onStepChanged(currentStep);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void checkNewDay() {
        String today = DateFormatUtil.formatNow("yyyy-MM-dd");
        if (today.equals(PreferencesHelper.getStepToday(context))) {
            return;
        }
        PreferencesHelper.setStepToday(context, today);
        PreferencesHelper.setCurrStepLs(context, 0);
        setCurrentStep(0);
        callback.onStepCleared();
    }
}
