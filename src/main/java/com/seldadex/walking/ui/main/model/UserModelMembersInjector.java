/*
 * Injects UserModel's apiService through two entry points: injectMembers, which checks for null
 * first, and the static injectApiService, which assigns directly.
 */
package com.seldadex.walking.ui.main.model;

import com.seldadex.walking.api.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets UserModel.apiService after construction. The provider is asked again on every call, so
 * the value depends on its scope.
 */
public final class UserModelMembersInjector implements MembersInjector<UserModel> {
    private final Provider<ApiService> apiServiceProvider;

    public UserModelMembersInjector(Provider<ApiService> apiServiceProvider) {
        // Checked only when Java assertions are enabled; otherwise a null provider is stored and
        // fails on the first injectMembers call.
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<UserModel> create(Provider<ApiService> apiServiceProvider) {
        return new UserModelMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(UserModel instance) {
        // Throws with an explicit message instead of letting the field assignment fail.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiService = this.apiServiceProvider.get();
        }
    }

    public static void injectApiService(UserModel instance, Provider<ApiService> apiServiceProvider) {
        // A null instance here throws a plain NullPointerException, with no message.
        instance.apiService = apiServiceProvider.get();
    }
}
