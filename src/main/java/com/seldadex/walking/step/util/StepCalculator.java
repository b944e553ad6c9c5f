package com.seldadex.walking.step.util;

import java.util.Locale;

/**
 * Step count conversions with an average stride of 0.7 m and 0.04 kcal per step.
 */
public class StepCalculator {

    private static final double KM_PER_STEP = 0.0007;
    private static final double KCAL_PER_STEP = 0.04;

    public static String stepsToKm(long steps) {
        return String.format(Locale.US, "%.2f", steps * KM_PER_STEP);
    }

    /** Same as stepsToKm; the result is parsed with Float.parseFloat. */
    public static String stepsToKmValue(int steps) {
        return stepsToKm(steps);
    }

    public static String stepsToCalories(long steps) {
        return String.format(Locale.US, "%.1f", steps * KCAL_PER_STEP);
    }
}
