/*
 * Maps each request the splash screen makes onto loaders inherited from PrefsPresenter. It keeps
 * no state of its own.
 */
package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Inject;

/**
 * 启动页 Presenter: SplashActivity 的请求名, 由 {@link PrefsPresenter} 的加载方法完成。
 */
public class SplashPresenter extends PrefsPresenter {

    /**
     * Built by injection; the activity goes straight to PrefsPresenter.
     */
    @Inject
    public SplashPresenter(RxAppCompatActivity activity) {
        super(activity);
    }

    /**
     * 设备激活(风控), 并缓存底部图标供主页使用。
     */
    public void requestDeviceInit() {
        // Both loaders are started from this one call, activation first.
        requestSmActivation();
        loadBottomIcons();
    }

    public void requestSystemConfig(String systemType) {
        // systemType is passed to loadSysStart unchanged.
        loadSysStart(systemType);
    }

    /**
     * 结果回到 SplashActivity.onAdConfigReady / onSplashFailed。
     */
    public void requestAdConfig() {
        loadAds();
    }
}
