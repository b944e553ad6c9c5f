// Stand-in for a GDT native ad: a plain image ad; bound views report clicks, exposure and video start come on the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeUnifiedADData {
    final Handler handler = new Handler(Looper.getMainLooper());
    String title = "Ad";
    String desc = "Ad";
    /**
     * Both URLs are empty, so no icon or image can be loaded from them.
     */
    String iconUrl = "";
    String imgUrl = "";
    /** 2 is a video ad; this one is an image ad. */
    int adPatternType = 1;
    NativeADEventListener eventListener;
    boolean destroyed;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public int getVideoDuration() {
        return 0;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /**
     * logoParams is unused: no ad logo is added to the container, unlike the real SDK.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            }
        };
        container.setOnClickListener(click);
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null && !destroyed) {
                    eventListener.onADExposed();
                }
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener listener) {
        // Reports init, ready and start with nothing played, even for this image ad; onVideoLoaded
        // is never called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoInit();
                listener.onVideoReady();
                listener.onVideoStart();
            }
        });
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
