// Stand-in for the mini-game SDK entry point: keeps the config; no game is served in this build.
package com.cmcm.cmgame;

import android.content.Context;

public class a_2 {
    static Context appContext;
    static com.cmcm.cmgame.gamedata.a_2 config;
    static Object imageLoader;
    static boolean debug;

    public static void a(Context context, com.cmcm.cmgame.gamedata.a_2 appConfig, Object loader, boolean isDebug) {
        appContext = context.getApplicationContext();
        config = appConfig;
        imageLoader = loader;
        debug = isDebug;
    }

    public static String p() {
        return "stand-in";
    }
}
