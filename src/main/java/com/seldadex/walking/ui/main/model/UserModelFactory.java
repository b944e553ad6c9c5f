package com.seldadex.walking.ui.main.model;

import javax.inject.Provider;

/**
 * get() delegates to createModel, so each call builds a new UserModel.
 */
public final class UserModelFactory implements a.a.e<UserModel> {
    @Override
    public UserModel get() {
        return createModel();
    }
    
    private final a.g<UserModel> membersInjector;
    private final Provider<com.trello.rxlifecycle2.components.support.c> activityProvider;

    public UserModelFactory(a.g<UserModel> membersInjector,
                                   Provider<com.trello.rxlifecycle2.components.support.c> activityProvider) {
        // These asserts run only with assertions enabled. Without them, null providers are
        // accepted here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public UserModel createModel(){
        // The activity comes from the provider at the moment each model is created.
        return a.a.j.a(membersInjector, new UserModel(activityProvider.get()));
    }

    public static a.a.e<UserModel> newInstance(
            a.g<UserModel> membersInjector,
            Provider<com.trello.rxlifecycle2.components.support.c> activityProvider){
        return new UserModelFactory(membersInjector, activityProvider);
}}
