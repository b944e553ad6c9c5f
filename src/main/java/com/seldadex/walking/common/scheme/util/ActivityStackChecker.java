package com.seldadex.walking.common.scheme.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.seldadex.walking.app.AppApplication;

public class ActivityStackChecker {

    /**
     * True when one of the app's tasks has an activity of this class at its root or on top.
     */
    public static boolean isInStack(Class<?> activityClass) {
        ActivityManager manager = (ActivityManager) AppApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        String name = activityClass.getName();
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ComponentName base = task.getTaskInfo().baseActivity;
            ComponentName top = task.getTaskInfo().topActivity;
            if ((base != null && name.equals(base.getClassName())) || (top != null && name.equals(top.getClassName()))) {
                return true;
            }
        }
        return false;
    }
}
