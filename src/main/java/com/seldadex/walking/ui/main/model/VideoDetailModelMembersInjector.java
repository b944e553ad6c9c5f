/*
 * Assigns VideoDetailModel.apiService from a Provider after construction, through injectMembers
 * for Dagger or the static injectApiService for a direct call.
 */
package com.seldadex.walking.ui.main.model;

import com.seldadex.walking.api.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoDetailModelMembersInjector implements MembersInjector<VideoDetailModel> {

    private final Provider<ApiService> apiServiceProvider;

    public VideoDetailModelMembersInjector(Provider<ApiService> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<VideoDetailModel> create(Provider<ApiService> apiServiceProvider) {
        return new VideoDetailModelMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(VideoDetailModel instance) {
        // Guarding here gives a clear message rather than a bare NullPointerException from the
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the provider again; whether models share one ApiService depends on
            // the provider's binding scope.
            instance.apiService = this.apiServiceProvider.get();
        }
    }

    public static void injectApiService(VideoDetailModel instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
