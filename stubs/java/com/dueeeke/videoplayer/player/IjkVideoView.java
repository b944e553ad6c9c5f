// Stand-in for DKPlayer's video view: a FrameLayout holding its controller and tracking the play/pause state (no decoding).
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class IjkVideoView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    protected BaseVideoController mVideoController;
    protected String mUrl;
    protected boolean mIsLooping;
    protected boolean mPlayOnMobileNetwork;
    protected int mScreenScale;
    protected int mCurrentPlayState = STATE_IDLE;

    public IjkVideoView(Context context) {
        super(context);
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
    }

    public void setPlayOnMobileNetwork(boolean play) {
        mPlayOnMobileNetwork = play;
    }

    public void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /** Prepares, then reports PLAYING from the main looper, as a player does once it has prepared. */
    public void start() {
        setPlayState(STATE_PREPARING);
        // The state reaches PLAYING on the next main-looper turn without loading mUrl, where the
        // real player decodes the media before it plays.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCurrentPlayState == STATE_PREPARING) {
                setPlayState(STATE_PLAYING);
            }
        });
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
    }
}
