package com.seldadex.walking.utils;

import android.util.Log;

/**
 * Debug logging, written only while LogEnable is on (MyLogFile follows the same switch).
 */
public class UtilsLog {

    public static boolean LogEnable = false;
    private static final String TAG = "walking";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (LogEnable) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
