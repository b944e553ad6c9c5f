// Stand-in for a Pangle draw (full-screen feed) ad: a native ad with a plain ad view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class TTDrawFeedAd extends TTFeedAd {
    final View adView;
    boolean canInterruptVideoPlay = true;

    TTDrawFeedAd(Context context) {
        adView = new FrameLayout(context);
        adView.setBackgroundColor(Color.BLACK);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public View getAdView() {
        return adView;
    }
}
