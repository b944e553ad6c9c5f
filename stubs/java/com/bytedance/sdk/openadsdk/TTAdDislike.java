// Stand-in for Pangle's dislike dialog: lists a reason and reports the pick (or the cancel) to the callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class TTAdDislike {
    /**
     * There is one fixed reason here, whereas Pangle lists the dislike reasons that come with the
     * ad.
     */
    static final String[] REASONS = {"不感兴趣"};
    final Activity activity;
    DislikeInteractionCallback callback;

    TTAdDislike(Activity activity) {
        this.activity = activity;
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        new AlertDialog.Builder(activity)
                .setItems(REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onSelected(which, REASONS[which]);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .show();
    }
}
