/*
 * Fills the injected members of a SplashActivity from a presenter Provider and a
 * preferences-helper Provider passed to the constructor or to create. After a null check,
 * injectMembers gives the presenter Provider to BaseActivity_MembersInjector.injectMPresenter. It
 * then stores one preferencesHelper value from its Provider.
 */
package com.seldadex.walking.ui.main.activity;

import com.seldadex.walking.base.BaseActivity_MembersInjector;
import com.seldadex.walking.ui.main.presenter.SplashPresenter;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<ImplPreferencesHelper> preferencesHelperProvider;

  public SplashActivityMembersInjector(Provider<SplashPresenter> presenterProvider, Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider, Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    return new SplashActivityMembersInjector(presenterProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity fails here with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    // The field is assigned directly from this class, so preferencesHelper cannot be private, and
    // each injection asks the Provider again.
    instance.preferencesHelper = preferencesHelperProvider.get();
  }
}
