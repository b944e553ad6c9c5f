/*
 * Keeps one boolean flag in the private "walking_no_clear" preference file, which is opened
 * through the application instance when the helper is constructed; writes use apply(), so they are
 * saved asynchronously.
 */
package com.seldadex.walking.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldadex.walking.app.AppApplication;

import javax.inject.Inject;

/**
 * 退出登录时不清空的 SharedPreferences。
 */
public class NoClearSPHelper {
    private final SharedPreferences prefs;

    @Inject
    public NoClearSPHelper() {
        prefs = AppApplication.getInstance().getSharedPreferences("walking_no_clear", Context.MODE_PRIVATE);
    }

    public boolean getFristLoginSuccess() {
        // Defaults to true, so a read before any setFristLoginSuccess call returns true.
        return prefs.getBoolean("frist_login_success", true);
    }

    public void setFristLoginSuccess(boolean fristLoginSuccess) {
        prefs.edit().putBoolean("frist_login_success", fristLoginSuccess).apply();
    }
}
