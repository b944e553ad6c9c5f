// Stand-in for the TuiA "Fox" custom ad unit: loadAd answers with a plain ad JSON on the main looper; reports are counted.
package com.selbevia.midunovel.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.selbevia.midunovel.view.interfaces.FoxNsTmListener;

import org.json.JSONObject;

public class FoxCustomerTm {
    final Context context;
    FoxNsTmListener listener;
    public int exposedCount;
    public int clickedCount;
    public boolean destroyed;

    public FoxCustomerTm(Context context) {
        this.context = context;
    }

    public void setAdListener(FoxNsTmListener listener) {
        this.listener = listener;
    }

    public void loadAd(final int slotId, final String userId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                try {
                    JSONObject ad = new JSONObject();
                    ad.put("imageUrl", "");
                    ad.put("activityUrl", "about:blank?slotId=" + slotId + "&userId=" + userId);
                    listener.onReceiveAd(ad.toString());
                } catch (Exception e) {
                    listener.onFailedToReceiveAd(-1, e.getMessage());
                }
            }
        });
    }

    public void adExposed() {
        exposedCount++;
    }

    public void adClicked() {
        clickedCount++;
    }

    /** Opens the ad's activity page in a browser. */
    public void openFoxActivity(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void destroy() {
        destroyed = true;
    }
}
