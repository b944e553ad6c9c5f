/*
 * Settings screen contract with one callback, logout.
 */
package com.seldadex.walking.ui.main.view;

public interface SettingView {
    /**
     * 退出登录成功。
     */
    void logout();
}
