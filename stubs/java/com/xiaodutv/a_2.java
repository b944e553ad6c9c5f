// Stand-in for the short-video SDK's entry point: init, activity resume/pause hooks, channel-list-loaded callback, video page.
package com.xiaodutv;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    static Context appContext;
    /** The activity of the last startVideoActivity call; no video page exists in this build. */
    public static Activity lastVideoActivityHost;

    public static void a(Context context, String appId, String appKey, String channel) {
        appContext = context.getApplicationContext();
    }

    public static void a(Activity activity) {
    }

    public static void b(Activity activity) {
    }

    /** The channel list is local here, so the listener hears "loaded" on the next main-looper turn. */
    public static void setChannelLoadListener(Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(onLoaded);
    }

    public static void startVideoActivity(Activity activity) {
        lastVideoActivityHost = activity;
    }
}
