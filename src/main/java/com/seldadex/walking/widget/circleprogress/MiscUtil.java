package com.seldadex.walking.widget.circleprogress;

import android.content.Context;
import android.view.View;

/**
 * Size helpers for the circle progress views.
 */
public class MiscUtil {

    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    /**
     * EXACTLY takes the given size, AT_MOST the smaller of it and the default, UNSPECIFIED the
     * default.
     */
    public static int measure(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        } else if (mode == View.MeasureSpec.AT_MOST) {
            return Math.min(size, defaultSize);
        }
        return defaultSize;
    }
}
