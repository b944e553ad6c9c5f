/*
 * Declares the Dagger component for activity-level objects. It takes app-wide bindings from
 * AppComponent and the activity itself from ActivityModule. It exposes that activity plus one
 * members-injection method per activity type.
 */
package com.seldadex.walking.app.di;

import com.seldadex.walking.app.di2.ActivityScope;
import com.seldadex.walking.app.di.module.ActivityModule;
import com.seldadex.walking.ui.main.activity.BindAlipayIDActivity;
import com.seldadex.walking.ui.main.activity.BindPhoneActivity;
import com.seldadex.walking.ui.main.activity.BindPhoneManualActivity;
import com.seldadex.walking.ui.main.activity.LoginActivity;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.activity.SettingActivity;
import com.seldadex.walking.ui.main.activity.SplashActivity;
import com.seldadex.walking.ui.main.activity.VideoDetailsActivity;
import com.seldadex.walking.ui.usercenter.activity.BodyDataActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Activity组件，用于同MVP Activity 层的交流。
 */
@ActivityScope
@dagger.Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {

    /**
     * Returns the activity bound by ActivityModule. The generated implementation memoizes it, so
     * one component yields one instance.
     */
    RxAppCompatActivity getActivity();

    /**
     * Each inject method fills the injected fields of the given activity, using the injector for
     * exactly the declared parameter type.
     */
    void injectMainActivity(MainActivity mainActivity);

    void injectSplashActivity(SplashActivity splashActivity);

    void injectBindPhoneManualActivity(BindPhoneManualActivity bindPhoneManualActivity);

    void injectVideoDetailsActivity(VideoDetailsActivity videoDetailsActivity);

    void injectLoginActivity(LoginActivity loginActivity);

    void injectSettingActivity(SettingActivity settingActivity);

    void injectBindAlipayIDActivity(BindAlipayIDActivity bindAlipayIDActivity);

    void injectBodyDataActivity(BodyDataActivity bodyDataActivity);

    void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity);
}
