/*
 * Completes a TaskModel after construction by assigning its apiService field from a Provider,
 * either through injectMembers, which Dagger calls, or through the static injectApiService.
 */
package com.seldadex.walking.ui.main.model;

import com.seldadex.walking.api.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TaskModelMembersInjector implements MembersInjector<TaskModel> {

    private final Provider<ApiService> apiServiceProvider;

    public TaskModelMembersInjector(Provider<ApiService> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<TaskModel> create(Provider<ApiService> apiServiceProvider) {
        return new TaskModelMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(TaskModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Provider.get runs on each injection, so whether models share an ApiService depends
            // on the provider's scope.
            instance.apiService = this.apiServiceProvider.get();
        }
    }

    /**
     * No null check here; a null instance gives a plain NullPointerException.
     */
    public static void injectApiService(TaskModel instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
