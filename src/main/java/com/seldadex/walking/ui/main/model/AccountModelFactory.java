/*
 * Builds AccountModel instances for Dagger. The activity comes from its provider and the model is
 * constructed with it, then the members injector fills apiService. get() delegates to
 * createModel(), so every call yields a new, fully injected model rather than a cached one.
 */
package com.seldadex.walking.ui.main.model;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

public final class AccountModelFactory implements dagger.internal.Factory<AccountModel> {
    @Override
    public AccountModel get() {
        return createModel();
    }
    
    private final dagger.MembersInjector<AccountModel> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;

    public AccountModelFactory(dagger.MembersInjector<AccountModel> membersInjector,
                                   Provider<RxAppCompatActivity> activityProvider) {
        // These asserts only run with Java assertions enabled; otherwise a null provider is stored
        // and fails on first use.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public AccountModel createModel(){
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new AccountModel(activityProvider.get()));
    }

    public static dagger.internal.Factory<AccountModel> newInstance(
            dagger.MembersInjector<AccountModel> membersInjector,
            Provider<RxAppCompatActivity> activityProvider){
        return new AccountModelFactory(membersInjector, activityProvider);
}}
