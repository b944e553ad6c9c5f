/*
 * Assigns PhoneNumModel.apiService from a Provider, either through injectMembers, which Dagger
 * calls after the constructor, or through the static injectApiService.
 */
package com.seldadex.walking.ui.main.model;

import com.seldadex.walking.api.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PhoneNumModelMembersInjector implements MembersInjector<PhoneNumModel> {
    private final Provider<ApiService> apiServiceProvider;

    public PhoneNumModelMembersInjector(Provider<ApiService> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<PhoneNumModel> create(Provider<ApiService> apiServiceProvider) {
        return new PhoneNumModelMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(PhoneNumModel instance) {
        // A null model is refused with a descriptive NullPointerException before the provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiService = this.apiServiceProvider.get();
        }
    }

    /**
     * Unlike injectMembers, there is no null check here: a null instance throws a plain
     * NullPointerException.
     */
    public static void injectApiService(PhoneNumModel instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
