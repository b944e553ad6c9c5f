// Stand-in for a GDT reward video: loads at once; showing it reports show/exposure, then after PLAY_MILLIS complete, reward, close.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    public static final long PLAY_MILLIS = 15000;   // a reward video's usual length
    final RewardVideoADListener listener;
    final String posId;
    final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Always succeeds without any request and never calls onError, unlike GDT.
     */
    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    /**
     * Shows no video; PLAY_MILLIS later it reports completion, reward and close by itself.
     */
    public void showAD(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", posId + "-" + System.currentTimeMillis());
                listener.onReward(reward);
                listener.onADClose();
            }
        }, PLAY_MILLIS);
    }
}
