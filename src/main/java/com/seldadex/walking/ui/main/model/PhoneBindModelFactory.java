/*
 * Creates PhoneBindModel for Dagger: get builds the model with the activity from activityProvider,
 * hands it to membersInjector, which sets apiService, and returns that same instance, so
 * apiService is still null while the constructor runs.
 */
package com.seldadex.walking.ui.main.model;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PhoneBindModelFactory implements Factory<PhoneBindModel> {
    private final MembersInjector<PhoneBindModel> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;

    public PhoneBindModelFactory(MembersInjector<PhoneBindModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        // The asserts check only when assertions are enabled at runtime; with them off, a null
        // here surfaces later as a NullPointerException in get.
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert activityProvider != null;

        this.activityProvider = activityProvider;
    }

    @Override
    public PhoneBindModel get() {
        return MembersInjectors.injectMembers(this.membersInjector, new PhoneBindModel(
                this.activityProvider.get()));
    }

    public static Factory<PhoneBindModel> create(MembersInjector<PhoneBindModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new PhoneBindModelFactory(membersInjector, activityProvider);
    }
}
