/*
 * Supplies VideoDetailModel to Dagger: get obtains an RxFragment from lifecycleProvider,
 * constructs a new model with it, runs membersInjector to assign apiService, and returns that
 * instance, which is usable only after this second step because its request methods dereference
 * apiService.
 */
package com.seldadex.walking.ui.main.model;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VideoDetailModelFactory implements Factory<VideoDetailModel> {
    private final MembersInjector<VideoDetailModel> membersInjector;
    private final Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider;

    public VideoDetailModelFactory(MembersInjector<VideoDetailModel> membersInjector,
                                   Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider) {
        // Enforced only when assertions are enabled; with them off, a null provider fails later
        // inside get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert lifecycleProvider != null;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public VideoDetailModel get() {
        return MembersInjectors.injectMembers(membersInjector, new VideoDetailModel(lifecycleProvider.get()));
    }

    public static Factory<VideoDetailModel> create(
            MembersInjector<VideoDetailModel> membersInjector,
            Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider) {
        return new VideoDetailModelFactory(membersInjector, lifecycleProvider);
    }
}
