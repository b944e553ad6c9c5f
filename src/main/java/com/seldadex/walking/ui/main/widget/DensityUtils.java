package com.seldadex.walking.ui.main.widget;

import android.content.Context;

/**
 * dp to pixel conversion for the home widgets.
 */
public class DensityUtils {

    /**
     * Rounds to the nearest pixel: 150dp at density 3 gives 450.
     */
    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
