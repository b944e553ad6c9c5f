/*
 * Sets TaskModel2's package-private apiService from a Provider; TaskModel2Factory runs it on each
 * newly built model, before any request method may be called.
 */
package com.seldadex.walking.ui.main.model;

import com.seldadex.walking.api.ApiService;

import javax.inject.Provider;

public final class TaskModel2MembersInjector implements dagger.MembersInjector<TaskModel2> {
    private final Provider<ApiService> apiServiceProvider;

    @Override
    public void injectMembers(TaskModel2 instance) {
        injectFields(instance);
    }

    public TaskModel2MembersInjector(Provider<ApiService> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static dagger.MembersInjector<TaskModel2> create(Provider<ApiService> apiServiceProvider){
        return new TaskModel2MembersInjector(apiServiceProvider);
    }

    /**
     * Rejects a null instance with an explicit message, then calls the provider once per injected
     * model.
     */
    public void injectFields(TaskModel2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();

}
    /**
     * Assigns the same field, but without that null check.
     */
    public static void injectApiService(TaskModel2 instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
