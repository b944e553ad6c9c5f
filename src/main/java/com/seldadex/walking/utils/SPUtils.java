/*
 * Wraps two SharedPreferences files. The generic getters and setters use the file named by
 * XML_NAME, which is cached in sp from the first Context passed in. The named accessors reopen the
 * file named by APP_SHARD on every call. Because the files are separate, a value written by a
 * named accessor such as setFlgToday cannot be read through getString with the same key constant.
 * Writes use apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package com.seldadex.walking.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SP存储
 */

public class SPUtils {

    /**
     * Keys are matched by their exact string, case included. Changing a key's value leaves data
     * stored under the old string unreadable.
     */
    public static final String START_TODAY = "start_today";
    public static final String START_TODAY_STARTUP = "start_today_startup";
    public static final String START_TODAY_STARTUP_REFRESH_STEP = "start_today_startup_refresh_step";
    public static final String START_TODAY_SUPRISEGOLD = "start_today_suprisegold";
    public static final String NOTFY_START_TODAY = "notfy_start_today";
    public static final String FIRST_CLICK_ZHUANZHUAN = "first_click_zhuanzhuan";
    public static final String FIRST_CAN_RECEIVE_GOLD = "first_can_receive_gold";
    public static final String FIRST_THREE_GOLD = "first_three_gold";

    public static final String FIRST_IMEI_ONE = "first_imei_one";
    public static final String FIRST_IMEI_TWO = "FIRST_IMEI_TWO";

    public static final String SWITCH_KANKAN = "switch_kankan";
    public static final String SWITCH_WODE = "switch_wode";
    /** 调试页选的环境(1 测试, 2 正式), 见 AppConfig。 */
    public static final String ENVIRONMENT = "environment";

    /**
     * Created lazily by whichever generic accessor runs first. Each accessor repeats the null
     * check, so any of them can be the first call.
     */
    private static SharedPreferences sp;
    private static String XML_NAME = "zuilaidian";

    public static boolean getBoolean(Context context, String key, boolean value) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, value);
    }

    public static String getString(Context context, String key, String value) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        return sp.getString(key, value);
    }

    public static void setInt(Context context, String key, int value) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        // apply returns before the disk write finishes, but a later read in the same process
        // already sees the new value.
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int value) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        return sp.getInt(key, value);
    }

    /**
     * Removing a key that was never stored changes nothing.
     */
    public static void remove(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().remove(key).apply();
    }

    private static String APP_SHARD = "aibux";
    private static String AUTOFBFLAG = "autofb_flag";
    private static String AUTOFBFLAGSTATE = "autofb_flag_state";
    private static String NEWUSERBAG = "newuser_redbag";

    /**
     * Not cached, unlike sp. Each named accessor asks the Context for the APP_SHARD file again.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_SHARD,
                Context.MODE_PRIVATE);
    }

    public static void setAutoFb(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean(AUTOFBFLAG, value).apply();
    }

    /**
     * Defaults to true when never written.
     */
    public static boolean getAutoFb(Context context) {
        return getSharedPreferences(context).getBoolean(AUTOFBFLAG, true);
    }

    public static void setAutoFbState(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean(AUTOFBFLAGSTATE, value).apply();
    }

    public static boolean getAutoFbState(Context context) {
        // Unlike getAutoFb, this one defaults to false.
        return getSharedPreferences(context).getBoolean(AUTOFBFLAGSTATE, false);
    }

    public static void setNewUserHb(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean(NEWUSERBAG, value).apply();
    }

    public static boolean getNewUserHb(Context context) {
        return getSharedPreferences(context).getBoolean(NEWUSERBAG, true);
    }

    public static void setFlgToday(Context context, String value) {
        getSharedPreferences(context).edit().putString(START_TODAY, value).apply();
    }

    /**
     * Returns an empty string until a value is stored, so an unset day never equals any non-empty
     * value.
     */
    public static String getFlgToday(Context context) {
        return getSharedPreferences(context).getString(START_TODAY, "");
    }

    public static void setNotfyToday(Context context, String value) {
        getSharedPreferences(context).edit().putString(NOTFY_START_TODAY, value).apply();
    }

    public static String getNotfyToday(Context context) {
        return getSharedPreferences(context).getString(NOTFY_START_TODAY, "");
    }

    // 首次点击赚赚
    public static void setFirstClickZhuanzhuan(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean(FIRST_CLICK_ZHUANZHUAN, value).apply();
    }

    public static boolean getFirstClickZhuanzhuan(Context context) {
        // The first-time flags default to true, so they read as "first" until something stores
        // false.
        return getSharedPreferences(context).getBoolean(FIRST_CLICK_ZHUANZHUAN, true);
    }

    public static void setFirstCanReceiveGold(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean(FIRST_CAN_RECEIVE_GOLD, value).apply();
    }

    public static boolean getFirstCanReceiveGold(Context context) {
        return getSharedPreferences(context).getBoolean(FIRST_CAN_RECEIVE_GOLD, true);
    }

    public static void setFirstThreeGold(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean(FIRST_THREE_GOLD, value).apply();
    }

    public static boolean getFirstThreeGold(Context context) {
        return getSharedPreferences(context).getBoolean(FIRST_THREE_GOLD, true);
    }

    public static void setStartUpToday(Context context, String value) {
        getSharedPreferences(context).edit().putString(START_TODAY_STARTUP, value).apply();
    }

    public static String getStartUpToday(Context context) {
        return getSharedPreferences(context).getString(START_TODAY_STARTUP, "");
    }

    public static void setStartUpTodayRefreshStep(Context context, String value) {
        getSharedPreferences(context).edit().putString(START_TODAY_STARTUP_REFRESH_STEP, value).apply();
    }

    public static String getStartUpTodayRefreshStep(Context context) {
        return getSharedPreferences(context).getString(START_TODAY_STARTUP_REFRESH_STEP, "");
    }

    public static void setFirstImeiOne(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean(FIRST_IMEI_ONE, value).apply();
    }

    public static boolean getFirstImeiOne(Context context) {
        return getSharedPreferences(context).getBoolean(FIRST_IMEI_ONE, true);
    }

    public static void setFirstImeiTwo(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean(FIRST_IMEI_TWO, value).apply();
    }

    public static boolean getFirstImeiTwo(Context context) {
        return getSharedPreferences(context).getBoolean(FIRST_IMEI_TWO, true);
    }

    public static void setStartUpSupriseGold(Context context, String value) {
        getSharedPreferences(context).edit().putString(START_TODAY_SUPRISEGOLD, value).apply();
    }

    public static String getStartUpSupriseGold(Context context) {
        return getSharedPreferences(context).getString(START_TODAY_SUPRISEGOLD, "");
    }

    /* 开关配置 */
    public static void setSwitchKankan(Context context, int value) {
        getSharedPreferences(context).edit().putInt(SWITCH_KANKAN, value).apply();
    }

    public static int getSwitchKankan(Context context) {
        // Switch values default to 0 when never stored.
        return getSharedPreferences(context).getInt(SWITCH_KANKAN, 0);
    }

    public static void setSwitchWode(Context context, int value) {
        getSharedPreferences(context).edit().putInt(SWITCH_WODE, value).apply();
    }

    public static int getSwitchWode(Context context) {
        return getSharedPreferences(context).getInt(SWITCH_WODE, 0);
    }
}
