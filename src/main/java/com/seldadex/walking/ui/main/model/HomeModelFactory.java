/*
 * Dagger factory for HomeModel. It fetches the RxFragment from lifecycleProvider, constructs the
 * model with it, then runs the members injector to fill apiService. get() delegates to
 * createModel(), so each call builds a new model instead of reusing one.
 */
package com.seldadex.walking.ui.main.model;

import javax.inject.Provider;

public final class HomeModelFactory implements dagger.internal.Factory<HomeModel> {
    @Override
    public HomeModel get() {
        return createModel();
    }
    
    private final dagger.MembersInjector<HomeModel> membersInjector;
    private final Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider;

    public HomeModelFactory(dagger.MembersInjector<HomeModel> membersInjector,
                                   Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider) {
        // Checked only when Java assertions are enabled; with them off, a null provider is kept
        // and fails when createModel runs.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert lifecycleProvider != null;
        this.lifecycleProvider = lifecycleProvider;
    }

    public HomeModel createModel(){
        // The fragment is fetched from the provider for each new model.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new HomeModel(lifecycleProvider.get()));
    }

    public static dagger.internal.Factory<HomeModel> newInstance(
            dagger.MembersInjector<HomeModel> membersInjector,
            Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider){
        return new HomeModelFactory(membersInjector, lifecycleProvider);
}}
