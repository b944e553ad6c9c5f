/*
 * Dagger factory for TaskModel2. It takes the activity from activityProvider, constructs the
 * model, and runs the members injector to set apiService before returning it. get() forwards to
 * createModel(), so every call produces a new model.
 */
package com.seldadex.walking.ui.main.model;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

public final class TaskModel2Factory implements dagger.internal.Factory<TaskModel2> {
    @Override
    public TaskModel2 get() {
        return createModel();
    }
    
    private final dagger.MembersInjector<TaskModel2> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;

    public TaskModel2Factory(dagger.MembersInjector<TaskModel2> membersInjector,
                                   Provider<RxAppCompatActivity> activityProvider) {
        // These asserts only fire with Java assertions on; otherwise a null argument is stored and
        // surfaces when createModel runs.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public TaskModel2 createModel(){
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new TaskModel2(activityProvider.get()));
    }

    public static dagger.internal.Factory<TaskModel2> newInstance(
            dagger.MembersInjector<TaskModel2> membersInjector,
            Provider<RxAppCompatActivity> activityProvider){
        return new TaskModel2Factory(membersInjector, activityProvider);
}}
