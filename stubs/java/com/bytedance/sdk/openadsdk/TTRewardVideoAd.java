// Stand-in for a Pangle reward video: showing it reports the show, then after PLAY_MILLIS completion, reward verified and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    public static final long PLAY_MILLIS = 15000;   // a reward video's usual length
    RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        // Nothing appears on screen and the activity is ignored, unlike the real SDK, which opens
        // a video player.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShow();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                l.onVideoComplete();
                // Amount 0 and an empty name, not the reward configured for the real ad slot.
                l.onRewardVerify(true, 0, "");
                l.onAdClose();
            }
        }, PLAY_MILLIS);
    }
}
