/*
 * Subclasses implement onThrottleClick instead of onClick. The gap is timed with elapsedRealtime,
 * so changing the wall clock does not affect it.
 */
package com.seldadex.walking.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击: 距上次点击不足 500ms 的点击被忽略。
 */
public abstract class ThrottleClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500;
    /**
     * Kept per instance, so each listener object throttles separately.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= INTERVAL_MS) {
            lastClickTime = now;
            onThrottleClick(v);
        }
    }

    protected abstract void onThrottleClick(View v);
}
