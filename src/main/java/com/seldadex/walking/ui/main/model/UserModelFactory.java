/*
 * Dagger factory for UserModel. createModel() obtains the RxFragment from lifecycleProvider,
 * constructs the model, then has the members injector fill apiService and returns the injected
 * model. get() delegates to createModel(), so each call yields a new UserModel.
 */
package com.seldadex.walking.ui.main.model;

import javax.inject.Provider;

public final class UserModelFactory implements dagger.internal.Factory<UserModel> {
    @Override
    public UserModel get() {
        return createModel();
    }
    
    private final dagger.MembersInjector<UserModel> membersInjector;
    private final Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider;

    public UserModelFactory(dagger.MembersInjector<UserModel> membersInjector,
                                   Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider) {
        // Runs only with Java assertions enabled; otherwise a null injector or provider is stored
        // and fails inside createModel.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert lifecycleProvider != null;
        this.lifecycleProvider = lifecycleProvider;
    }

    public UserModel createModel(){
        // The fragment comes from the provider at the moment each model is created.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new UserModel(lifecycleProvider.get()));
    }

    /**
     * Static entry point equivalent to calling the constructor directly.
     */
    public static dagger.internal.Factory<UserModel> newInstance(
            dagger.MembersInjector<UserModel> membersInjector,
            Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider){
        return new UserModelFactory(membersInjector, lifecycleProvider);
}}
