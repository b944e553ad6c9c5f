package com.seldadex.walking.utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Look of the one-key-login auth page.
 */
public class ConfigUtils {

    public static ShanYanUIConfig getCJSConfig(Context context) {
        return new ShanYanUIConfig.Builder()
                .setNavText("一键登录")
                .setLogBtnText("本机号码一键登录")
                .build();
    }
}
