package com.seldadex.walking.app.di;

import android.app.Application;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.app.di.module.ApiClient;
import com.seldadex.walking.app.di.module.PreferencesModule;
import com.seldadex.walking.utils.prefs.PreferencesHelper;

import javax.inject.Singleton;

/**
 * Application级别的依赖块。
 */
@Singleton
@dagger.Component(modules = {ApiClient.class, PreferencesModule.class})
public interface AppComponent {

    /**
     * 提供Api扩展接口 {@link ApiService}。
     * <p>
     * provision方法可以从component中获取它的内部object类型。
     *
     * @return api扩展接口
     */
    ApiService getApiService();

    /**
     * 提供SharedPreferences {@link PreferencesHelper}.
     *
     * @return SharedPreferences
     */
    PreferencesHelper getPreferencesHelper();

    /**
     * 允许注入{@link Application}类型的对象
     */
    void injectApplication(Application application);

}
