/*
 * Binds the PreferencesHelper interface to ImplPreferencesHelper as a singleton, so Dagger builds
 * the implementation and hands it out under the interface type.
 */
package com.seldadex.walking.app.di.module;

import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.seldadex.walking.utils.prefs.PreferencesHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class PreferencesModule {

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(ImplPreferencesHelper preferencesHelper) {
        return preferencesHelper;
    }
}
