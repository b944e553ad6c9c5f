/*
 * SharedPreferences store for the signed-in user's identity and token and for the first-run and
 * voice switches. Each setter writes one key, and clear() wipes the file.
 */
package com.seldadex.walking.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldadex.walking.app.AppApplication;

import javax.inject.Inject;

/**
 * 用户信息和开关的 SharedPreferences; 退出登录时 clear() 清空。
 */
public class ImplPreferencesHelper implements PreferencesHelper {
    /**
     * File name of the store; changing it leaves every saved value behind in the old file.
     */
    private static final String PREFS_NAME = "walking_prefs";
    private final SharedPreferences prefs;

    @Inject
    public ImplPreferencesHelper() {
        // The application instance must already exist when this is injected.
        prefs = AppApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after a setter already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getCustomerId() {
        // String getters return an empty string for a missing key, so callers see an unset
        // customer id or token as empty, not null.
        return prefs.getString("customer_id", "");
    }

    public void setCustomerId(String customerId) {
        put("customer_id", customerId);
    }

    public String getNickName() {
        return prefs.getString("nick_name", "");
    }

    public void setNickName(String nickName) {
        put("nick_name", nickName);
    }

    public void setPhoneNum(String phoneNum) {
        put("phone_num", phoneNum);
    }

    public String getAvaterUrl() {
        return prefs.getString("avater_url", "");
    }

    public void setAvaterUrl(String avaterUrl) {
        put("avater_url", avaterUrl);
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getOpenID() {
        return prefs.getString("open_id", "");
    }

    public void setOpenID(String openID) {
        put("open_id", openID);
    }

    public boolean getWxLoginSuccess() {
        return prefs.getBoolean("wx_login_success", false);
    }

    public void setWxLoginSuccess(boolean success) {
        put("wx_login_success", success);
    }

    public boolean getFristStart() {
        // Defaults to true, so a fresh install or a cleared store counts as a first start.
        return prefs.getBoolean("frist_start", true);
    }

    public void setFristStart(boolean fristStart) {
        put("frist_start", fristStart);
    }

    public boolean getVoiceStart() {
        return prefs.getBoolean("voice_start", true);
    }

    public void setVoiceStart(boolean voiceStart) {
        put("voice_start", voiceStart);
    }

    public boolean getFristToVideo() {
        return prefs.getBoolean("frist_to_video", true);
    }

    public void setFristToVideo(boolean fristToVideo) {
        put("frist_to_video", fristToVideo);
    }

    public void clear() {
        // Removes every key, so the first-start, voice and first-video flags return to their true
        // defaults and the user fields read as empty.
        prefs.edit().clear().apply();
    }
}
