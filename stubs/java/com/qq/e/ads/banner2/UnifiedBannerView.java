// Stand-in for GDT's banner ad view: a plain FrameLayout; loadAD reports receive and exposure on the main looper, a tap reports a click.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    final UnifiedBannerADListener listener;
    boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, final UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onADReceive();
                    listener.onADExposure();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
