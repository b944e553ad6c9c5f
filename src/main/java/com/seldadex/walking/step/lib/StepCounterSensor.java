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
        PreferencesHelper.setStepToday(context, PreferencesHelper.getStepToday(context));
        currentStep = (int) PreferencesHelper.getCurrentStep(context);
        offset = (int) PreferencesHelper.getStepOffset(context);
        checkNewDay();
    }

    public int getCurrentStep() {
        checkNewDay();
        return currentStep;
    }

    /** The server's count replaces today's; the counter continues from it. */
    public void setStepAndOffset(int step, int offset) {
        int lastTotal = PreferencesHelper.getLastStep(context);
        this.offset = lastTotal > 0 ? lastTotal - step : offset;
        currentStep = step;
        PreferencesHelper.setStepOffset(context, this.offset);
        PreferencesHelper.setCurrentStep(context, currentStep);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int total = (int) event.values[0];
        checkNewDay();
        // Time since boot of the last reading: a smaller one now, or a smaller total, means a reboot.
        long sinceBoot = SystemClock.elapsedRealtime();
        long lastSensorTime = context.getSharedPreferences(PreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(PreferencesHelper.KEY_LAST_SENSOR_TIME, 0);
        if (PreferencesHelper.getCleanStep(context) || sinceBoot < lastSensorTime
                || total < PreferencesHelper.getLastStep(context)) {
            offset = total - currentStep;
            PreferencesHelper.setStepOffset(context, offset);
            PreferencesHelper.setCleanStep(context, false);
        }
        currentStep = total - offset;
        UtilsLog.d("StepCounterSensor : total=" + total + " offset=" + offset + " step=" + currentStep);
        PreferencesHelper.setLastStep(context, total);
        PreferencesHelper.setCurrentStep(context, currentStep);
        context.getSharedPreferences(PreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(PreferencesHelper.KEY_LAST_SENSOR_TIME, sinceBoot).apply();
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
        PreferencesHelper.setCleanStep(context, true);
        PreferencesHelper.setCurrStepLs(context, 0);
        currentStep = 0;
        PreferencesHelper.setCurrentStep(context, 0);
        callback.onStepCleared();
    }
}
