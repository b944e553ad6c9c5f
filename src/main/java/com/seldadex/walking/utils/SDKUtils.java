/*
 * Opens the novel reader for a logged-in user with a customer id, optionally at a page taken from
 * the incoming URL. Anyone else is sent to the login screen.
 */
package com.seldadex.walking.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.utils.click.UtilsFastAction;
import com.iBookStar.views.YmConfig;

public class SDKUtils {

    public static final String SDK_YM_NOVEL = "sdkYMNovel";

    public static void toYMNovel(Activity activity, String url) {
        if (activity == null || activity.isFinishing()) return;
        if (UtilsFastAction.check("toYMNovel")) return;
        String novelUrl = "";
        // Keeps the text after "novelUrl=", so "a?novelUrl=xyz" yields "xyz". If the marker ends
        // the string, split drops the empty tail and indexing [1] throws. The catch then leaves
        // novelUrl empty, and the default reader opens.
        if (!TextUtils.isEmpty(url) && url.contains("novelUrl=")) {
            try {
                novelUrl = url.split("novelUrl=")[1];
            } catch (Exception e) {
                novelUrl = "";
            }
        }
        if (AndroidUtil.isLogin() && !TextUtils.isEmpty(AndroidUtil.getCustomerId())) {
            YmConfig.setTitleBarColors(Color.WHITE, Color.BLACK);
            YmConfig.setOutUserId(AndroidUtil.getCustomerId());
            if (TextUtils.isEmpty(novelUrl)) {
                YmConfig.openReader();
            } else {
                YmConfig.openReader(novelUrl);
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

}
