/*
 * Dialog that, on each start, pins its window to the bottom with full width and content height.
 * This is applied in onStart, once the window exists, and skipped if there is no window.
 */
package com.seldadex.walking.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出、与屏幕同宽的 Dialog。
 */
public class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
