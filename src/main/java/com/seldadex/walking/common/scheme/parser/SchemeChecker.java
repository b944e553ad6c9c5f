package com.seldadex.walking.common.scheme.parser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.seldadex.walking.common.scheme.config.SchemeConfig;
import com.seldadex.walking.common.scheme.router.SchemeRegistry;

public class SchemeChecker {

    public static boolean isScheme(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(SchemeConfig.scheme + "://");
    }

    /**
     * Opens the page the scheme names. extras may be null; a requestCode above 0 starts it for a
     * result when context is an Activity.
     */
    public static void handleScheme(Context context, String url, Bundle extras, int requestCode) {
        SchemeRegistry.getInstance().open(context, url, extras, requestCode);
    }
}
