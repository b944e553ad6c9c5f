// Stand-in for the short-video SDK's entry point (init and activity resume/pause hooks).
package com.xiaodutv;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    static Context appContext;

    public static void a(Context context, String appId, String appKey, String channel) {
        appContext = context.getApplicationContext();
    }

    public static void a(Activity activity) {
    }

    public static void b(Activity activity) {
    }
}
