package com.seldadex.walking.utils;

import android.view.View;
import android.widget.TextView;

public class ViewHelper {

    /** Sets text on a view that may be null; with showView the view is also made visible. */
    public static void safelySetText(TextView view, CharSequence text, boolean showView) {
        if (view == null) {
            return;
        }
        view.setText(text);
        if (showView) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
