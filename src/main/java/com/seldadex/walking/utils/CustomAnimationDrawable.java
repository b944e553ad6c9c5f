/*
 * Builds a frame animation from consecutively numbered drawable resources. For one-shot runs, it
 * calls a listener on the main thread once the expected play time has passed. That finish time is
 * estimated from the frame count, not observed from the drawable itself.
 */
package com.seldadex.walking.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * The red-packet icon frames (drawables red_00000, red_00001, ...) as an AnimationDrawable that
 * reports when a one-shot run has finished.
 */
public class CustomAnimationDrawable extends AnimationDrawable {

    /**
     * The same duration is used both for each added frame and for computing the finish delay in
     * start, so the two must stay equal.
     */
    private static final int FRAME_MS = 40;

    public interface OnAnimationFinish {
        void finish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAnimationFinish onAnimationFinish;

    public static CustomAnimationDrawable getInstance(Context context) {
        CustomAnimationDrawable drawable = new CustomAnimationDrawable();
        // The loop stops at the first missing index. If red_00003 is absent, the animation has 3
        // frames even when red_00004 and later exist.
        for (int i = 0; ; i++) {
            int id = context.getResources().getIdentifier(String.format("red_%05d", i), "drawable", context.getPackageName());
            if (id == 0) {
                break;
            }
            drawable.addFrame(context.getResources().getDrawable(id), FRAME_MS);
        }
        return drawable;
    }

    public void setOnAnimationFinish(OnAnimationFinish onAnimationFinish) {
        this.onAnimationFinish = onAnimationFinish;
    }

    @Override
    public void start() {
        super.start();
        if (isOneShot()) {
            // Delay = frames × 40 ms; 25 frames gives 1000 ms. Looping animations never get the
            // callback, so setOneShot(true) has to be called before start.
            handler.postDelayed(() -> {
                if (onAnimationFinish != null) {
                    onAnimationFinish.finish();
                }
            }, (long) getNumberOfFrames() * FRAME_MS);
        }
    }
}
