// Stand-in for a GDT splash ad: shows a plain view, then on the main looper present, exposure, a last tick and dismissed (or dismissed on a skip tap).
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
    final Activity activity;
    final View skipView;
    final SplashADListener listener;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Map<String, String> ext = new HashMap<>();
    boolean dismissed;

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
                listener.onADTick(1000);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }
        });
    }

    void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
