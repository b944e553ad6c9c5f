package com.seldadex.walking.utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Look of the one-key-login auth page: the SDK's default.
 */
public class ConfigUtils {

    public static ShanYanUIConfig getCJSConfig(Context context) {
        return new ShanYanUIConfig.Builder().build();
    }
}
