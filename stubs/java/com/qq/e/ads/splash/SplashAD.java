// Stand-in for a GDT splash ad: shows a plain view, then (main looper) present, exposure, a tick a second, dismissed after SHOW_MILLIS or a skip tap.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    public static final long SHOW_MILLIS = 3000;
    final Activity activity;
    final View skipView;
    final SplashADListener listener;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Map<String, String> ext = new HashMap<>();
    long remaining = SHOW_MILLIS;
    boolean dismissed;

    /**
     * appId, posId and fetchTimeout are ignored and onNoAD is never called, whereas the GDT SDK
     * fetches an ad over the network and reports a failure through onNoAD.
     */
    public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener, int fetchTimeout) {
        this.activity = activity;
        this.skipView = skipView;
        this.listener = listener;
        ext.put("clickUrl", "");
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public void fetchAndShowIn(ViewGroup container) {
        View adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.WHITE);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (skipView != null) {
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADExposure();
                tick();
            }
        });
    }

    void tick() {
        if (dismissed) {
            return;
        }
        if (remaining <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(remaining);
        remaining -= 1000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 1000);
    }

    void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
