package com.seldadex.walking.utils.click;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Throttles repeated actions by key: true means the same key ran too recently and should be
 * skipped. Time is the device's elapsed time since boot, which no clock change moves.
 */
public class UtilsFastAction {

    private static final long DEFAULT_MS = 1000;
    private static final Map<String, Long> lastTimes = new HashMap<>();

    public static boolean check(String key) {
        return checkWithTime(key, DEFAULT_MS);
    }

    public static synchronized boolean checkWithTime(String key, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastTimes.get(key);
        if (last != null && now - last < intervalMs) {
            return true;
        }
        lastTimes.put(key, now);
        return false;
    }
}
