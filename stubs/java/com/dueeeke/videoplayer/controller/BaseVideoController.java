// Stand-in for DKPlayer's controller base: a FrameLayout laid over the player that is told each play-state change.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseVideoController extends FrameLayout {
    protected int mCurrentPlayState;

    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by the player with one of IjkVideoView's STATE_ values. */
    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
    }
}
