/*
 * Builds BindAlipayPresenter instances for Dagger. get() defers to the instance create(), which
 * takes an RxAppCompatActivity from activityProvider, passes it to the presenter's constructor,
 * runs membersInjector on the new object and returns it. The static create() only wraps the two
 * dependencies in a new factory.
 */
package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BindAlipayPresenter_Factory implements Factory<BindAlipayPresenter> {
private final MembersInjector<BindAlipayPresenter> membersInjector;
private final Provider<RxAppCompatActivity> activityProvider;


@SuppressWarnings({"unchecked", "rawtypes"})
        @Override
public BindAlipayPresenter get() {
        return create();
        }

public BindAlipayPresenter_Factory(MembersInjector<BindAlipayPresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        }

public BindAlipayPresenter create() {
        // The constructor runs first and field injection second, so injected fields are still
        // unset while the constructor body executes.
        return MembersInjectors.injectMembers(membersInjector, new BindAlipayPresenter(activityProvider.get()));
        }

public static Factory<BindAlipayPresenter> create(MembersInjector<BindAlipayPresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new BindAlipayPresenter_Factory(membersInjector, activityProvider);
        }
        }
