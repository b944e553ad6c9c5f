package com.seldadex.walking.utils.prefs;

/**
 * 应用的 SharedPreferences 存储, 实现为 {@link ImplPreferencesHelper}。
 */
public interface PreferencesHelper {
}
