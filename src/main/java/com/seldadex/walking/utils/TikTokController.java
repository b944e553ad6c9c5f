/*
 * Overlay controller for a video player that stacks a center-cropped cover image and a centered
 * play icon over the video. It turns each reported play state into view visibility and one
 * StartPlayCallback call. The screen sets the callback and loads a cover into getThumb(), and the
 * player drives setPlayState.
 */
package com.seldadex.walking.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Full-screen player overlay for the video pager: a cover image until playback starts, a pause
 * icon while paused, and play-state callbacks for the screen.
 */
public class TikTokController extends BaseVideoController {

    // DKPlayer play states
    private static final int STATE_ERROR = -1;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Each method matches one handled play state; a player error becomes playError or notNetWork
     * depending on connectivity.
     */
    public interface StartPlayCallback {
        void playing();

        void notNetWork();

        void playError();

        void pause();

        void preparing();

        void completed();
    }

    private final ImageView thumb;
    public ImageView pause_iv;
    private StartPlayCallback startPlayCallback;

    public TikTokController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the cover, so it draws above it; it starts hidden and is shown only while
        // paused.
        pause_iv = new ImageView(context);
        pause_iv.setImageResource(android.R.drawable.ic_media_play);
        pause_iv.setVisibility(View.GONE);
        addView(pause_iv, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void setStartPlayCallback(StartPlayCallback callback) {
        this.startPlayCallback = callback;
    }

    @Override
    public void setPlayState(int playState) {
        // The base controller handles the state first; any state value not listed below changes
        // nothing here.
        super.setPlayState(playState);
        switch (playState) {
            case STATE_PREPARING:
                pause_iv.setVisibility(View.GONE);
                if (startPlayCallback != null) startPlayCallback.preparing();
                break;
            case STATE_PLAYING:
                // The cover is hidden on first playback and nothing here shows it again, so later
                // pauses show the video frame under the play icon.
                thumb.setVisibility(View.GONE);
                pause_iv.setVisibility(View.GONE);
                if (startPlayCallback != null) startPlayCallback.playing();
                break;
            case STATE_PAUSED:
                pause_iv.setVisibility(View.VISIBLE);
                if (startPlayCallback != null) startPlayCallback.pause();
                break;
            case STATE_PLAYBACK_COMPLETED:
                if (startPlayCallback != null) startPlayCallback.completed();
                break;
            case STATE_ERROR:
                if (startPlayCallback != null) {
                    // A player error while the network is up counts as a playback error; with no
                    // connection it is reported as a network loss instead.
                    if (NetWorkUtils.isNetConnected()) {
                        startPlayCallback.playError();
                    } else {
                        startPlayCallback.notNetWork();
                    }
                }
                break;
        }
    }
}
