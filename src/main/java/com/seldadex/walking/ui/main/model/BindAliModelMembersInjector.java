/*
 * Fills BindAliModel's injected apiService field from a Provider, either through injectMembers,
 * which Dagger calls right after construction, or through the static injectApiService, which does
 * the same single assignment.
 */
package com.seldadex.walking.ui.main.model;

import com.seldadex.walking.api.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BindAliModelMembersInjector implements MembersInjector<BindAliModel> {

    private final Provider<ApiService> apiServiceProvider;

    public BindAliModelMembersInjector(Provider<ApiService> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<BindAliModel> create(Provider<ApiService> apiServiceProvider) {
        return new BindAliModelMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(BindAliModel instance) {
        // Rejects null with an explicit message; the static injectApiService below has no such
        // check, so a null instance there fails with a plain NullPointerException from the field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiService = apiServiceProvider.get();
        }
    }

    public static void injectApiService(BindAliModel instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
