package com.seldadex.walking.ui.main.model;

import javax.inject.Provider;

/**
 * get() delegates to createModel, so every call returns a new HomeModel.
 */
public final class HomeModelFactory implements a.a.e<HomeModel> {
    @Override
    public HomeModel get() {
        return createModel();
    }
    
    private final a.g<HomeModel> membersInjector;
    private final Provider<com.trello.rxlifecycle2.components.support.c> activityProvider;

    public HomeModelFactory(a.g<HomeModel> membersInjector,
                                   Provider<com.trello.rxlifecycle2.components.support.c> activityProvider) {
        // Active only with assertions enabled. Otherwise null providers are stored without
        // complaint.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public HomeModel createModel(){
        // The activity is fetched from the provider for each new model.
        return a.a.j.a(membersInjector, new HomeModel(activityProvider.get()));
    }

    public static a.a.e<HomeModel> newInstance(
            a.g<HomeModel> membersInjector,
            Provider<com.trello.rxlifecycle2.components.support.c> activityProvider){
        return new HomeModelFactory(membersInjector, activityProvider);
}}
