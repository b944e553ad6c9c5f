/*
 * Splash screen contract with one success and one failure callback.
 */
package com.seldadex.walking.ui.main.view;

/**
 * 启动页: 广告配置加载完成或失败。
 */
public interface SplashView {
    void onAdConfigReady();

    void onSplashFailed();
}
