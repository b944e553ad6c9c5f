/*
 * Sets UserInfoModel.apiService from a Provider once the model has been constructed, through
 * injectMembers, the entry point Dagger calls, or injectApiService, a static form of the same
 * assignment.
 */
package com.seldadex.walking.ui.main.model;

import com.seldadex.walking.api.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserInfoModelMembersInjector implements MembersInjector<UserInfoModel> {
    private final Provider<ApiService> apiServiceProvider;

    public UserInfoModelMembersInjector(Provider<ApiService> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<UserInfoModel> create(Provider<ApiService> apiServiceProvider) {
        return new UserInfoModelMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(UserInfoModel instance) {
        // Null is refused with a descriptive message before the provider is asked for a service.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiService = this.apiServiceProvider.get();
        }
    }

    /**
     * No null check; a null instance fails with a plain NullPointerException.
     */
    public static void injectApiService(UserInfoModel instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
