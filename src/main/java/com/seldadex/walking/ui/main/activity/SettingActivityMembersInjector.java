/*
 * Fills the injected members of a SettingActivity from a presenter Provider and a
 * preferences-helper Provider. injectMembers rejects null and hands the presenter Provider to
 * BaseActivity_MembersInjector.injectMPresenter. It then sets preferencesHelper from one get call,
 * so the base-class member is handled first.
 */
package com.seldadex.walking.ui.main.activity;

import com.seldadex.walking.base.BaseActivity_MembersInjector;
import com.seldadex.walking.ui.main.presenter.SettingPresenter;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  private final Provider<ImplPreferencesHelper> preferencesHelperProvider;

  public SettingActivityMembersInjector(Provider<SettingPresenter> presenterProvider, Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<SettingActivity> create(Provider<SettingPresenter> presenterProvider, Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    return new SettingActivityMembersInjector(presenterProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Throws before either Provider is used, so a null activity causes no get call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    // This class writes the field directly, so the field must stay non-private.
    instance.preferencesHelper = preferencesHelperProvider.get();
  }
}
