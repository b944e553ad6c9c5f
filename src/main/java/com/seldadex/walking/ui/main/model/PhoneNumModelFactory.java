/*
 * Supplies PhoneNumModel to Dagger: every get calls activityProvider.get, constructs a fresh model
 * with that activity, and passes the model through membersInjector to set apiService before
 * returning it, while whether the activity is shared depends on the provider.
 */
package com.seldadex.walking.ui.main.model;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PhoneNumModelFactory implements Factory<PhoneNumModel> {
    private final MembersInjector<PhoneNumModel> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;

    public PhoneNumModelFactory(MembersInjector<PhoneNumModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        // Enforced only with assertions enabled; otherwise a null is kept until get dereferences
        // it.
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert activityProvider != null;

        this.activityProvider = activityProvider;
    }

    @Override
    public PhoneNumModel get() {
        return MembersInjectors.injectMembers(this.membersInjector, new PhoneNumModel(
                this.activityProvider.get()));
    }

    public static Factory<PhoneNumModel> create(MembersInjector<PhoneNumModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new PhoneNumModelFactory(membersInjector, activityProvider);
    }
}
