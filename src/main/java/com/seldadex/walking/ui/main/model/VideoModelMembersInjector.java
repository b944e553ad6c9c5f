/*
 * Fills VideoModel.apiService from a Provider after construction, with injectMembers as Dagger's
 * entry point and injectApiService as the static equivalent for this one field.
 */
package com.seldadex.walking.ui.main.model;

import com.seldadex.walking.api.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoModelMembersInjector implements MembersInjector<VideoModel> {
    private final Provider<ApiService> apiServiceProvider;

    public VideoModelMembersInjector(Provider<ApiService> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<VideoModel> create(Provider<ApiService> apiServiceProvider) {
        return new VideoModelMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(VideoModel instance) {
        // Refuses null with a descriptive NullPointerException instead of a bare one from the
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiService = this.apiServiceProvider.get();
        }
    }

    /**
     * No null check, and a new provider lookup on each call; a null instance throws a plain
     * NullPointerException.
     */
    public static void injectApiService(VideoModel instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
