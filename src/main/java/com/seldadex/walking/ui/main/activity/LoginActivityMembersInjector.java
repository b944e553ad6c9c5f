/*
 * Fills the injected members of a LoginActivity from three Providers given to the constructor or
 * to create. injectMembers rejects null and hands the presenter Provider to
 * BaseActivity_MembersInjector.injectMPresenter. It then reads one value from each
 * preference-helper Provider into the activity's preferencesHelper and noClearPrefsHelper fields,
 * so the base-class member is handled before the activity's own.
 */
package com.seldadex.walking.ui.main.activity;

import com.seldadex.walking.base.BaseActivity_MembersInjector;
import com.seldadex.walking.ui.main.presenter.LoginPresenter;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.seldadex.walking.utils.prefs.NoClearSPHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<ImplPreferencesHelper> preferencesHelperProvider;

  private final Provider<NoClearSPHelper> noClearPrefsHelperProvider;

  public LoginActivityMembersInjector(Provider<LoginPresenter> presenterProvider, Provider<ImplPreferencesHelper> preferencesHelperProvider, Provider<NoClearSPHelper> noClearPrefsHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.noClearPrefsHelperProvider = noClearPrefsHelperProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider, Provider<ImplPreferencesHelper> preferencesHelperProvider, Provider<NoClearSPHelper> noClearPrefsHelperProvider) {
    return new LoginActivityMembersInjector(presenterProvider, preferencesHelperProvider, noClearPrefsHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    // Each injection calls get again, so whether two activities share one helper depends on how
    // the Provider is bound, not on this class.
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.noClearPrefsHelper = noClearPrefsHelperProvider.get();
  }
}
