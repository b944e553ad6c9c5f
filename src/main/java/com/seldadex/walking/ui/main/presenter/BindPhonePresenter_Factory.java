/*
 * Builds BindPhonePresenter instances for Dagger. get() forwards to the instance create(), which
 * takes an RxAppCompatActivity from activityProvider, constructs the presenter with it, runs
 * membersInjector on it and returns it. The static create() just wraps both dependencies in a new
 * factory.
 */
package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {
private final MembersInjector<BindPhonePresenter> membersInjector;
private final Provider<RxAppCompatActivity> activityProvider;


@SuppressWarnings({"unchecked", "rawtypes"})
        @Override
public BindPhonePresenter get() {
        return create();
        }

public BindPhonePresenter_Factory(MembersInjector<BindPhonePresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        }

public BindPhonePresenter create() {
        // Constructor injection comes before field injection, so preferencesHelper is still null
        // while the presenter's constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new BindPhonePresenter(activityProvider.get()));
        }

public static Factory<BindPhonePresenter> create(MembersInjector<BindPhonePresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new BindPhonePresenter_Factory(membersInjector, activityProvider);
        }
        }
