/*
 * A BroadcastReceiver whose onReceive ignores every intent it receives, so a delivered broadcast
 * changes no state.
 */
package com.seldadex.walking.step.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TodayStepShutdownReceiver extends BroadcastReceiver {
    private static final String TAG = "TodayStepShutdownReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
