/*
 * Small stateless helpers for UI, sharing and process checks. The exceptions are the two
 * throttles, which keep the last call time in static fields shared by every caller in the process.
 * Neither throttle is synchronized, so they are meant for main-thread click handling.
 */
package com.seldadex.walking.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.util.List;

public class CommonUtils {

    /**
     * Shared by every isFastDoubleClick caller. It is separate from DeviceUtils' own counter, so
     * the two throttles never see each other's clicks.
     */
    private static long lastClickTime;
    private static long lastOperateTime;

    /** true for a second click within 500 ms. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // The timestamp is updated on every call, even a rejected one. Taps every 300 ms keep
        // returning true after the first tap, because each one restarts the window.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** true when the previous operation was less than intervalMs ago. */
    public static boolean isFastOperate(long intervalMs) {
        long now = System.currentTimeMillis();
        // Worked example with intervalMs 1000: calls at 0 and 800 ms make the second one true. A
        // third call at 1900 ms gives 1100 ≥ 1000, so it is false.
        boolean fast = now - lastOperateTime < intervalMs;
        lastOperateTime = now;
        return fast;
    }

    /** 12345 gives "1.2万"; below 10000 the number itself. */
    public static String formatViewNumber(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // 12345 / 10000f is 1.2345, which "%.1f" rounds to "1.2万". 99999 gives 9.9999, which
        // prints as "10.0万".
        return String.format("%.1f万", count / 10000f);
    }

    /** An endless pulse (scale 1 → 1.1 → 1) of duration ms, already started. */
    public static AnimatorSet setAnimatorSet(View view, int duration) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
        // The repeat count sits on each child animator, so the children loop forever. The caller
        // must cancel the returned set to stop the pulse.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        // The set's duration overrides each child's duration, so one full 1 → 1.1 → 1 cycle takes
        // duration ms.
        set.setDuration(duration);
        set.start();
        return set;
    }

    /** true when the URL's path ends in ".apk". */
    public static boolean praseUrlApk(String url) {
        // Only the URL path is checked: "x.com/a.APK?v=1" matches after lowercasing, but
        // "x.com/get?file=a.apk" does not.
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase().endsWith(".apk");
    }

    public static boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return UMShareAPI.get(activity).isInstall(activity, media);
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null. Only the entry whose pid equals this process's pid is used.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // null when the system lists no entry for this process.
        return null;
    }

    /** Stops Android P's "hidden API" warning dialog from showing. */
    public static void closeAndroidPDialog() {
        // The field exists only on API 28, so every other version returns at once.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getDeclaredMethod("currentActivityThread").invoke(null);
            Field shown = threadClass.getDeclaredField("mHiddenApiWarningShown");
            shown.setAccessible(true);
            // The flag marks the warning as already shown. Any reflection failure is only logged,
            // and the dialog behaviour stays unchanged.
            shown.setBoolean(thread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
