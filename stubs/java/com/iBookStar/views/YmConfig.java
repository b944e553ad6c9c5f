// Stand-in for the novel-reader SDK config: keeps the settings; the reader itself is not part of this build.
package com.iBookStar.views;

import android.content.Context;

public class YmConfig {
    static Context appContext;
    static String appId;
    static int titleBarBgColor;
    static int titleBarTextColor;
    static String outUserId;
    /** The book URL of the last openReader call ("" for the shelf), or null if none was made. */
    public static String lastOpened;

    public static void initNovel(Context context, String id) {
        appContext = context.getApplicationContext();
        appId = id;
    }

    public static void setTitleBarColors(int bgColor, int textColor) {
        titleBarBgColor = bgColor;
        titleBarTextColor = textColor;
    }

    public static void setOutUserId(String userId) {
        outUserId = userId;
    }

    public static void openReader() {
        lastOpened = "";
    }

    public static void openReader(String novelUrl) {
        lastOpened = novelUrl;
    }
}
