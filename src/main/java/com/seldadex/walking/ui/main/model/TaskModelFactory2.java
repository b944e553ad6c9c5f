package com.seldadex.walking.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import javax.inject.Provider;

/**
 * get() delegates to createModel, so every call builds a new TaskModel2.
 */
public final class TaskModelFactory2 implements a.a.e<TaskModel2> {
    @Override
    public TaskModel2 get() {
        return createModel();
    }
    
    private final a.g<TaskModel2> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;

    public TaskModelFactory2(a.g<TaskModel2> membersInjector,
                                   Provider<RxAppCompatActivity> activityProvider) {
        // These asserts run only with assertions enabled. Without them, null providers are
        // accepted here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public TaskModel2 createModel(){
        // The activity is read from the provider for each model, not cached by the factory.
        return a.a.j.a(membersInjector, new TaskModel2(activityProvider.get()));
    }

    public static a.a.e<TaskModel2> newInstance(
            a.g<TaskModel2> membersInjector,
            Provider<RxAppCompatActivity> activityProvider){
        return new TaskModelFactory2(membersInjector, activityProvider);
}}
