// Stand-in for the one-key-login manager's obfuscated face (a()=instance, a(bool)=debug, init, prefetch, d()=close auth page).
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    boolean debug;
    Context appContext;
    String appId;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(boolean debug) {
        this.debug = debug;
    }

    /**
     * Reports success whatever the appId, where the real SDK checks it.
     */
    public void a(Context context, String appId, final com.chuanglan.shanyan_sdk.d.c listener) {
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(1000, "init ok");
            }
        });
    }

    /**
     * Reports success without fetching any phone info.
     */
    public void a(final com.chuanglan.shanyan_sdk.d.b listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(1000, "phone info ok");
            }
        });
    }

    public void d() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }
}
