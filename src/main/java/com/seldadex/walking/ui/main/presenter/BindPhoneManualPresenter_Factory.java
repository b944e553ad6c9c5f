package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds BindPhoneManualPresenter instances. Each get() constructs a new one from the provided
 * activity and then injects its fields.
 */
public final class BindPhoneManualPresenter_Factory implements Factory<BindPhoneManualPresenter> {
private final MembersInjector<BindPhoneManualPresenter> membersInjector;
private final Provider<RxAppCompatActivity> activityProvider;


@SuppressWarnings({"unchecked", "rawtypes"})
        @Override
public BindPhoneManualPresenter get() {
        return create();
        }

public BindPhoneManualPresenter_Factory(MembersInjector<BindPhoneManualPresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        // These asserts run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        }

public BindPhoneManualPresenter create() {
        // Injection follows construction, so mModel and preferencesHelper are unset inside the
        // constructor.
        return MembersInjectors.injectMembers(membersInjector, new BindPhoneManualPresenter(activityProvider.get()));
        }

public static Factory<BindPhoneManualPresenter> create(MembersInjector<BindPhoneManualPresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new BindPhoneManualPresenter_Factory(membersInjector, activityProvider);
        }
        }
