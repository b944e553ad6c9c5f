// Stand-in for Umeng's share API: plays WeChat itself (always installed; getPlatformInfo posts a test profile built from the device).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Always true, unlike Umeng, which checks that the platform's app is installed.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = androidId == null ? Build.FINGERPRINT : androidId;
        final Map<String, String> profile = new HashMap<>();
        profile.put("openid", "o" + UUID.nameUUIDFromBytes(("openid" + device).getBytes()).toString().replace("-", ""));
        profile.put("unionid", "u" + UUID.nameUUIDFromBytes(("unionid" + device).getBytes()).toString().replace("-", ""));
        profile.put("uid", profile.get("unionid"));
        profile.put("name", "WeChat " + Build.MODEL);
        profile.put("iconurl", "");
        profile.put("gender", "");
        profile.put("city", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, 2, profile);
            }
        });
    }

    /**
     * Empty here, whereas Umeng's version handles the result of the platform's login or share
     * screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
