/*
 * Creates VideoModel for Dagger: get takes an activity from activityProvider, builds a new model
 * with it, passes it through membersInjector, which fills apiService, and returns the same object,
 * whereas a model made with new and never injected has apiService null and fails on its first
 * request.
 */
package com.seldadex.walking.ui.main.model;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VideoModelFactory implements Factory<VideoModel> {
    private final MembersInjector<VideoModel> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;

    public VideoModelFactory(MembersInjector<VideoModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        // Checked only with assertions enabled; otherwise a null is stored and fails in get.
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert activityProvider != null;

        this.activityProvider = activityProvider;
    }

    @Override
    public VideoModel get() {
        return MembersInjectors.injectMembers(this.membersInjector, new VideoModel(this.activityProvider.get()));
    }

    public static Factory<VideoModel> create(MembersInjector<VideoModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new VideoModelFactory(membersInjector, activityProvider);
    }
}
