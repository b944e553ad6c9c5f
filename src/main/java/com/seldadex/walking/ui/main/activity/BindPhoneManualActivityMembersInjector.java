/*
 * Fills the injected members of a BindPhoneManualActivity. An instance holds one presenter
 * Provider, built by create or by the constructor. injectMembers passes that Provider on to
 * BaseActivity_MembersInjector.injectMPresenter and sets nothing else, so this activity gets only
 * the base-class member.
 */
package com.seldadex.walking.ui.main.activity;

import com.seldadex.walking.base.BaseActivity_MembersInjector;
import com.seldadex.walking.ui.main.presenter.BindPhoneManualPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BindPhoneManualActivityMembersInjector implements MembersInjector<BindPhoneManualActivity> {
  private final Provider<BindPhoneManualPresenter> presenterProvider;

  public BindPhoneManualActivityMembersInjector(Provider<BindPhoneManualPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BindPhoneManualActivity> create(Provider<BindPhoneManualPresenter> presenterProvider) {
    return new BindPhoneManualActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneManualActivity instance) {
    // A null activity is rejected here, before any Provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
