// Stand-in for the JPush entry point: keeps the settings it is given; no push connection is made.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JPushInterface {
    static boolean debugMode;
    static boolean initialized;
    static final Map<Integer, CustomPushNotificationBuilder> builders = new HashMap<>();
    /** The tags of the last setTags call. */
    public static Set<String> tags;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setPushNotificationBuilder(Integer id, CustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = newTags;
    }
}
