/*
 * The setters only store gravity, width and height in fields. initOnCreate writes them to the
 * window, and onStart calls it on every show. So values set after show take effect at the next
 * start or at an explicit initOnCreate.
 */
package com.seldadex.walking.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义 Dialog: 位置和宽高在显示时作用到窗口上。宽高为 0 时保留窗口默认值。
 */
public class BaseDialog extends Dialog {
    private int gravity = Gravity.CENTER;
    private int width;
    private int height;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 2 居中, 其他值靠底部。
     */
    public void setGravityLayout(int gravityLayout) {
        // Example: setGravityLayout(1) and setGravityLayout(3) both give BOTTOM; only 2 centers
        // the dialog.
        gravity = gravityLayout == 2 ? Gravity.CENTER : Gravity.BOTTOM;
    }

    public void setWidthDialog(int width) {
        this.width = width;
    }

    public void setHeightDialog(int height) {
        this.height = height;
    }

    public void setFullScreen() {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 全屏并隐藏状态栏, 在 show() 之后调用。
     */
    public void setFullScreenNoStatusBar() {
        setFullScreen();
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Applied at once because the dialog is already showing and onStart will not run
            // again.
            initOnCreate();
        }
    }

    public void initOnCreate() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        // 0 means unset. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are non-zero, so they are
        // applied.
        if (width != 0) {
            lp.width = width;
        }
        if (height != 0) {
            lp.height = height;
        }
        window.setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initOnCreate();
    }
}
