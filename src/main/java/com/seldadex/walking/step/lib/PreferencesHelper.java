/*
 * Holds the step-counting state in one private preferences file: the sensor offset, the last raw
 * total, today's date key, the clean flag, today's steps and the walk time. StepCounterSensor and
 * StepDetectorSensor keep their state across restarts through the static get/set pairs, and every
 * accessor logs its value through UtilsLog.
 */
package com.seldadex.walking.step.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldadex.walking.step.util.DateFormatUtil;
import com.seldadex.walking.utils.UtilsLog;

/**
 * Static accessors over one private preferences file. Setters use apply(), so getters in this
 * process see a value at once while the disk write happens later. Step counts are floats, exact
 * for whole numbers up to 16,777,216.
 */
public class PreferencesHelper {

	/**
	 * StepCounterSensor opens this same file by name to read and write KEY_LAST_SENSOR_TIME.
	 */
	public static final String PREFS_NAME = "today_step_share_prefs";
	private static final String TAG = "PreferencesHelper";

	/**
	 * Subtracted from the sensor's since-boot total to give today's steps. For example, total
	 * 15000 with today at 2000 gives offset 13000, so a later total of 15100 reads as 2100.
	 */
	public static final String KEY_STEP_OFFSET = "step_offset";
	public static final String KEY_STEP_TODAY = "step_today";
	public static final String KEY_CLEAN_STEP = "clean_step";
	public static final String KEY_CURR_STEP = "curr_step";
	public static final String KEY_CURR_STEP_LS = "curr_step_ls";
	public static final String KEY_WALK_TIME = "walk_time";
	/**
	 * No accessor here; StepCounterSensor stores elapsedRealtime under this key directly.
	 */
	public static final String KEY_LAST_SENSOR_TIME = "last_sensor_time";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void setStepOffset(Context context, float stepOffset) {
		UtilsLog.d("SP : setStepOffset : "+stepOffset);
		getPrefs(context).edit().putFloat(KEY_STEP_OFFSET, stepOffset).apply();
	}
	/**
	 * Defaults to 0. A first reading still rebases, because getCleanStep defaults to true.
	 */
	public static float getStepOffset(Context context) {
		float ret = getPrefs(context).getFloat(KEY_STEP_OFFSET, 0f);
		UtilsLog.d("SP : getStepOffset : "+ret);
		return ret;
	}
	public static void setDetectOffset(Context context, float stepOffset) {
		UtilsLog.d("SP : setDetectOffset : "+stepOffset);
		// Its key, "detect_off", is not among the constants above.
		getPrefs(context).edit().putFloat("detect_off", stepOffset).apply();
	}
	public static float getDetectOffset(Context context) {
		float ret = getPrefs(context).getFloat("detect_off", 0f);
		UtilsLog.d("SP : getDetectOffset : "+ret);
		return ret;
	}

	/**
	 * The raw sensor total from the last reading. A smaller new total tells StepCounterSensor the
	 * device rebooted, and setStepAndOffset rebases a server count on it.
	 */
	public static void setLastStep(Context context, int last) {
		UtilsLog.d("SP : setLastStep : "+ last);
		getPrefs(context).edit().putInt("last_step", last).apply();
	}
	/**
	 * At 0, setStepAndOffset keeps the offset passed in instead of deriving one.
	 */
	public static int getLastStep(Context context) {
		int ret = getPrefs(context).getInt("last_step", 0);
		UtilsLog.d("SP : getLastStep : "+ ret);
		return ret;
	}




	public static void setStepToday(Context context, String today) {
		UtilsLog.d("SP : setStepToday : "+today);
		getPrefs(context).edit().putString(KEY_STEP_TODAY, today).apply();
	}
	public static String getStepToday(Context context) {
		String now = DateFormatUtil.formatNow("yyyy-MM-dd");
		// Defaults to today, so a first run never looks like a day change.
		String ret = getPrefs(context).getString(KEY_STEP_TODAY, now);
		UtilsLog.d("SP : getStepToday : "+ret);
		return ret;
	}



	/**
	 * True makes StepCounterSensor take a new offset at its next reading. It sets this on a day
	 * change and clears it after rebasing.
	 */
	public static void setCleanStep(Context context, boolean clean) {
		UtilsLog.d("SP : setCleanStep : "+ clean);
		getPrefs(context).edit().putBoolean(KEY_CLEAN_STEP, clean).apply();
	}
	public static boolean getCleanStep(Context context) {
		// Defaults to true when never set.
		boolean ret = getPrefs(context).getBoolean(KEY_CLEAN_STEP, true);
		UtilsLog.d("SP : getCleanStep : "+ret);
		return ret;
	}



	/**
	 * Today's count, shared by both sensors and read by StepCounter.getSteps; readers cast it to
	 * int.
	 */
	public static void setCurrentStep(Context context, float curr) {
		UtilsLog.d("SP : setCurrentStep : "+curr);
		getPrefs(context).edit().putFloat(KEY_CURR_STEP, curr).apply();
	}
	public static float getCurrentStep(Context context) {
		float ret = getPrefs(context).getFloat(KEY_CURR_STEP, 0f);
		UtilsLog.d("SP : getCurrentStep : "+ret);
		return ret;
	}
	/**
	 * Both sensors reset this to 0 when the day changes.
	 */
	public static void setCurrStepLs(Context context,float curr) {
		UtilsLog.d("SP : setCurrStepLs : "+curr);
		getPrefs(context).edit().putFloat(KEY_CURR_STEP_LS, curr).apply();
	}
	public static float getCurrStepLs(Context context) {
		float ret = getPrefs(context).getFloat(KEY_CURR_STEP_LS, 0f);
		UtilsLog.d("SP : getCurreStepLs : "+ret);
		return ret;
	}



	public static void setWalkTime(Context context, int time) {
		// Negative times are dropped and the previous stored value stays.
		if ( time < 0) return;
		UtilsLog.d("SP : setWalkTime : "+time);
		getPrefs(context).edit().putInt(KEY_WALK_TIME, time).apply();

	}
	/**
	 * 0 until a non-negative time has been stored.
	 */
	public static int getWalkTime(Context context) {
		int ret =  getPrefs(context).getInt(KEY_WALK_TIME, 0);
		UtilsLog.d("SP : getWalkTime : "+ret);
		return ret;
	}
}
