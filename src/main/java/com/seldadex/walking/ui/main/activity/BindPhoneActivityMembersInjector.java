/*
 * Dagger members injector for BindPhoneActivity. injectMembers passes the BindPhonePresenter
 * provider to BaseActivity_MembersInjector.injectMPresenter, which fills the activity's presenter
 * field. Passing null fails at once with NullPointerException.
 */
package com.seldadex.walking.ui.main.activity;

import com.seldadex.walking.base.BaseActivity_MembersInjector;
import com.seldadex.walking.ui.main.presenter.BindPhonePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BindPhoneActivityMembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<BindPhonePresenter> presenterProvider;

  public BindPhoneActivityMembersInjector(Provider<BindPhonePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equal to calling the constructor.
   */
  public static MembersInjector<BindPhoneActivity> create(Provider<BindPhonePresenter> presenterProvider) {
    return new BindPhoneActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
