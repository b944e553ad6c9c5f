// Stand-in for a Pangle splash ad: a plain view; once a listener is set it reports the show, then time-over after SHOW_MILLIS.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class TTSplashAd {
    public static final long SHOW_MILLIS = 3000;
    final View splashView;
    TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        splashView = new FrameLayout(context);
        splashView.setBackgroundColor(Color.WHITE);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return splashView;
    }

    /** A landing-page ad, not a download ad. */
    public int getInteractionType() {
        return 3;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * The show report and the SHOW_MILLIS time-over start as soon as the listener is set, whether
     * or not the view is attached; onAdSkip is never called here, although a real splash can be
     * skipped.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        final int type = getInteractionType();
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, type);
            }
        });
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(splashView, type);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, SHOW_MILLIS);
    }
}
