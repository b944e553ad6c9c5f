package com.seldadex.walking.step.lib;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import com.seldadex.walking.step.util.DateFormatUtil;
import com.seldadex.walking.utils.UtilsLog;

/**
 * Today's steps from TYPE_STEP_COUNTER, whose value is the total since boot: today = total - offset.
 * The offset is taken again on the first reading of a day and after a reboot, so today's count
 * goes on from the stored one.
 */
public class StepCounterSensor implements SensorEventListener {

    private final Context context;
    private final StepCallback callback;
    private int currentStep;
    private int offset;

    public StepCounterSensor(Context context, StepCallback callback) {
        this.context = context;
        this.callback = callback;
        // Stores the default (today) so a later day is seen as a change.
        PreferencesHelper2.setStepToday(context, PreferencesHelper2.getStepToday(context));
        currentStep = (int) PreferencesHelper2.getCurrentStep(context);
        offset = (int) PreferencesHelper2.getStepOffset(context);
        checkNewDay();
    }

    public int getCurrentStep() {
        checkNewDay();
        return currentStep;
    }

    /** The server's count replaces today's; the counter continues from it. */
    public void setStepAndOffset(int step, int offset) {
        int lastTotal = PreferencesHelper2.getLastStep(context);
        this.offset = lastTotal > 0 ? lastTotal - step : offset;
        currentStep = step;
        PreferencesHelper2.setStepOffset(context, this.offset);
        PreferencesHelper2.setCurrentStep(context, currentStep);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int total = (int) event.values[0];
        checkNewDay();
        // Time since boot of the last reading: a smaller one now, or a smaller total, means a reboot.
        long sinceBoot = SystemClock.elapsedRealtime();
        long lastSensorTime = context.getSharedPreferences(PreferencesHelper2.PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(PreferencesHelper2.KEY_LAST_SENSOR_TIME, 0);
        if (PreferencesHelper2.getCleanStep(context) || sinceBoot < lastSensorTime
                || total < PreferencesHelper2.getLastStep(context)) {
            offset = total - currentStep;
            PreferencesHelper2.setStepOffset(context, offset);
            PreferencesHelper2.setCleanStep(context, false);
        }
        currentStep = total - offset;
        UtilsLog.d("StepCounterSensor : total=" + total + " offset=" + offset + " step=" + currentStep);
        PreferencesHelper2.setLastStep(context, total);
        PreferencesHelper2.setCurrentStep(context, currentStep);
        context.getSharedPreferences(PreferencesHelper2.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(PreferencesHelper2.KEY_LAST_SENSOR_TIME, sinceBoot).apply();
        callback.onStepChanged(currentStep);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void checkNewDay() {
        String today = DateFormatUtil.formatNow("yyyy-MM-dd");
        if (today.equals(PreferencesHelper2.getStepToday(context))) {
            return;
        }
        PreferencesHelper2.setStepToday(context, today);
        PreferencesHelper2.setCleanStep(context, true);
        PreferencesHelper2.setCurrStepLs(context, 0);
        currentStep = 0;
        PreferencesHelper2.setCurrentStep(context, 0);
        callback.onStepCleared();
    }
}
