/*
 * Dagger members injector for BindAlipayIDActivity. It holds a BindAlipayPresenter provider and,
 * in injectMembers, passes it to BaseActivity_MembersInjector.injectMPresenter to set the
 * activity's presenter. A null activity throws NullPointerException instead of being skipped.
 */
package com.seldadex.walking.ui.main.activity;

import com.seldadex.walking.base.BaseActivity_MembersInjector;
import com.seldadex.walking.ui.main.presenter.BindAlipayPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BindAlipayIDActivityMembersInjector implements MembersInjector<BindAlipayIDActivity> {
  private final Provider<BindAlipayPresenter> presenterProvider;

  public BindAlipayIDActivityMembersInjector(Provider<BindAlipayPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<BindAlipayIDActivity> create(Provider<BindAlipayPresenter> presenterProvider) {
    return new BindAlipayIDActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindAlipayIDActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
