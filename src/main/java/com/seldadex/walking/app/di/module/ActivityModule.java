/*
 * Dagger module that binds the activity it was built with as RxAppCompatActivity in the activity
 * scope, so every object in one activity component receives that same instance.
 */
package com.seldadex.walking.app.di.module;

import com.seldadex.walking.app.di2.ActivityScope;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final RxAppCompatActivity activity;

    public ActivityModule(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    RxAppCompatActivity provideActivity() {
        return activity;
    }
}
