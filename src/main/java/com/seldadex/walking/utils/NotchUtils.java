package com.seldadex.walking.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class NotchUtils {

    /** true when the window reports a display cutout (API 28+); false before it is attached. */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
