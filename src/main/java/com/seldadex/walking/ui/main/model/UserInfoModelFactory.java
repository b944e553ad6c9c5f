/*
 * Builds UserInfoModel for Dagger in construct-then-inject order: get creates the model with an
 * activity from activityProvider, runs membersInjector to fill apiService, and returns the same
 * object, so code in the constructor sees apiService as null.
 */
package com.seldadex.walking.ui.main.model;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserInfoModelFactory implements Factory<UserInfoModel> {
    private final MembersInjector<UserInfoModel> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;

    public UserInfoModelFactory(MembersInjector<UserInfoModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        // Active only when assertions are enabled at runtime; a null slipping past shows up as a
        // NullPointerException in get.
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert activityProvider != null;

        this.activityProvider = activityProvider;
    }

    @Override
    public UserInfoModel get() {
        return MembersInjectors.injectMembers(this.membersInjector, new UserInfoModel(
                this.activityProvider.get()));
    }

    public static Factory<UserInfoModel> create(MembersInjector<UserInfoModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new UserInfoModelFactory(membersInjector, activityProvider);
    }
}
