/*
 * Builds BindAliModel instances for Dagger in two steps: get asks activityProvider for the
 * activity and passes it to the constructor, then runs membersInjector on the new object so its
 * apiService field is set before the model is returned.
 */
package com.seldadex.walking.ui.main.model;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BindAliModelFactory implements Factory<BindAliModel> {

    private final MembersInjector<BindAliModel> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;

    public BindAliModelFactory(MembersInjector<BindAliModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null argument is
        // stored here and fails later, inside get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public BindAliModel get() {
        return MembersInjectors.injectMembers(this.membersInjector, new BindAliModel(this.activityProvider.get()));
    }

    public static Factory<BindAliModel> create(MembersInjector<BindAliModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new BindAliModelFactory(membersInjector, activityProvider);
    }
}
