/*
 * Builds UserCenterModel for Dagger. Each get() takes an activity from the provider, constructs
 * the model with it, and runs members injection on the new instance before returning it.
 */
package com.seldadex.walking.ui.usercenter.model;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

/**
 * 个人中心Model的工厂
 */
public final class UserCenterModelFactory implements Factory<UserCenterModel> {
    private final MembersInjector<UserCenterModel> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;

    /**
     * Returns a new model on each call; nothing is cached.
     */
    @Override
    public UserCenterModel get() {
        return createModel();
    }

    public UserCenterModelFactory(MembersInjector<UserCenterModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        // These asserts run only when assertions are enabled; otherwise a null argument is stored
        // unchecked.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public UserCenterModel createModel() {
        // Members injection runs after the constructor, so injected fields are set only after
        // construction.
        return MembersInjectors.injectMembers(membersInjector, new UserCenterModel(activityProvider.get()));
    }

    public static Factory<UserCenterModel> create(MembersInjector<UserCenterModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new UserCenterModelFactory(membersInjector, activityProvider);
    }

}
