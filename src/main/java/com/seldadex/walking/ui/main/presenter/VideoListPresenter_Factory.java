/*
 * Builds VideoListPresenter instances for Dagger. get() forwards to the instance create(), which
 * takes an RxFragment from fragmentProvider, constructs the presenter with it, runs
 * membersInjector and returns it. The static create() only wraps the two dependencies in a new
 * factory.
 */
package com.seldadex.walking.ui.main.presenter;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {
private final MembersInjector<VideoListPresenter> membersInjector;
private final Provider<com.trello.rxlifecycle3.components.support.RxFragment> fragmentProvider;


@SuppressWarnings({"unchecked", "rawtypes"})
        @Override
public VideoListPresenter get() {
        return create();
        }

public VideoListPresenter_Factory(MembersInjector<VideoListPresenter> membersInjector, Provider<com.trello.rxlifecycle3.components.support.RxFragment> fragmentProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
        }

public VideoListPresenter create() {
        // The fragment is fetched on every create(), so each presenter gets whatever the provider
        // returns at that moment, and field injection follows construction.
        return MembersInjectors.injectMembers(membersInjector, new VideoListPresenter(fragmentProvider.get()));
        }

public static Factory<VideoListPresenter> create(MembersInjector<VideoListPresenter> membersInjector, Provider<com.trello.rxlifecycle3.components.support.RxFragment> fragmentProvider) {
        return new VideoListPresenter_Factory(membersInjector, fragmentProvider);
        }
        }
