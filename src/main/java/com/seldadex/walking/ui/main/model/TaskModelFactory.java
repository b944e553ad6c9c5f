/*
 * Produces TaskModel for Dagger: each get fetches an RxFragment from lifecycleProvider, constructs
 * a new model with it, and passes the model through membersInjector so apiService is set before it
 * is returned.
 */
package com.seldadex.walking.ui.main.model;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskModelFactory implements Factory<TaskModel> {
    private final MembersInjector<TaskModel> membersInjector;
    private final Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider;

    public TaskModelFactory(MembersInjector<TaskModel> membersInjector, Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider) {
        // These checks only fire with assertions enabled; with them off, a null provider leads to
        // a NullPointerException in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert lifecycleProvider != null;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public TaskModel get() {
        return MembersInjectors.injectMembers(membersInjector, new TaskModel(lifecycleProvider.get()));
    }

    public static Factory<TaskModel> create(
            MembersInjector<TaskModel> membersInjector,
            Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider) {
        return new TaskModelFactory(membersInjector, lifecycleProvider);
    }
}
