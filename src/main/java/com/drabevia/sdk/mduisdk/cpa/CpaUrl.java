/*
 * Builds the CPA page address for the current device. It starts from a base address, which a
 * stored override replaces when present, and adds a signature over cid, cuid, device id, OS
 * version, model and time. Token, ids and SDK version follow as further query pairs.
 */
package com.drabevia.sdk.mduisdk.cpa;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.drabevia.sdk.mduisdk.Config;
import com.drabevia.sdk.mduisdk.SdkConfig;
import com.drabevia.sdk.mduisdk.util.DeviceUtil;
import com.drabevia.sdk.mduisdk.util.LogUtil;
import com.drabevia.sdk.mduisdk.util.PrefsUtils;
import com.drabevia.sdk.mduisdk.util.SignUtil;

import java.net.URLEncoder;

public class CpaUrl {
    /**
     * Static and mutable: once buildUrl finds a stored override, it replaces this value for every
     * later call in the process, even if the override is later cleared.
     */
    public static String cpaBaseUrl = "https://cpah5.adhost.example/#/aso";

    public static String buildUrl(Context context) {
        String urlCpaH5 = PrefsUtils.getString(context, Config.PREFS_NAME, "cpah5_url", "");
        if (!TextUtils.isEmpty(urlCpaH5)) {
            cpaBaseUrl = urlCpaH5;
        }
        String cid = SdkConfig.getInstance(context).getString(Config.KEY_CID);
        String cuid = SdkConfig.getInstance(context).getString(Config.KEY_CUID);
        // The cast means the context passed in must be an Activity, or a ClassCastException is
        // thrown here.
        String imei = DeviceUtil.getImei((Activity) context);

        // Spaces are removed from the model name. The millisecond timestamp makes the signed text
        // differ on each call, so two calls a millisecond apart produce different signatures.
        String strSign = "cid=" + cid + "&cuid=" + cuid + "&deviceid=" + imei
                + "&osversion=" + Build.VERSION.RELEASE + "&phonemodel=" + Build.MODEL.replaceAll(" ", "") + "&time=" + System.currentTimeMillis();
        String sign = SignUtil.encode(strSign);
        // The signature is URL-encoded so it travels as a single query value. Token, cid, cuid and
        // device id are appended unencoded.
        String urlSign = URLEncoder.encode(sign);

        String token = PrefsUtils.getString(context, Config.PREFS_NAME, "token", "");
        // Every pair, the first included, is appended with a leading "&" directly after the base
        // address. versionCode and sdkversion both carry SDK_VERSION.
        StringBuilder builder = new StringBuilder()
                .append(cpaBaseUrl).append("&sign=").append(urlSign).append("&token=").append(token).append("&cid=").append(cid)
                .append("&imei=").append(DeviceUtil.getImei((Activity) context)).append("&cuid=").append(cuid)
                .append("&versionCode=").append(SdkConfig.SDK_VERSION).append("&sdkversion=").append(SdkConfig.SDK_VERSION);
        LogUtil.v("sdkdebug", "url:" + cpaBaseUrl);
        return builder.toString();
    }

}
