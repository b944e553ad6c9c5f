/*
 * Builds VideoDetailsPresenter instances for Dagger. get() delegates to the instance create(),
 * which takes an RxAppCompatActivity from activityProvider, constructs the presenter, runs
 * membersInjector on it and returns it. The static create() only bundles the two dependencies into
 * a new factory.
 */
package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VideoDetailsPresenter_Factory implements Factory<VideoDetailsPresenter> {
private final MembersInjector<VideoDetailsPresenter> membersInjector;
private final Provider<RxAppCompatActivity> activityProvider;


@SuppressWarnings({"unchecked", "rawtypes"})
        @Override
public VideoDetailsPresenter get() {
        return create();
        }

public VideoDetailsPresenter_Factory(MembersInjector<VideoDetailsPresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        }

public VideoDetailsPresenter create() {
        // Field injection runs only after the constructor returns, so the presenter's model is not
        // yet set during construction.
        return MembersInjectors.injectMembers(membersInjector, new VideoDetailsPresenter(activityProvider.get()));
        }

public static Factory<VideoDetailsPresenter> create(MembersInjector<VideoDetailsPresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new VideoDetailsPresenter_Factory(membersInjector, activityProvider);
        }
        }
