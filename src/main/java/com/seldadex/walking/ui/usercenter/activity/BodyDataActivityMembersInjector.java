/*
 * Fills in a BodyDataActivity's presenter after the activity object exists. injectMembers first
 * rejects a null activity. It then hands the activity and the provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.seldadex.walking.ui.usercenter.activity;

import com.seldadex.walking.base.BaseActivity_MembersInjector;
import com.seldadex.walking.ui.main.presenter.BodyDataPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BodyDataActivityMembersInjector implements MembersInjector<BodyDataActivity> {
  private final Provider<BodyDataPresenter> presenterProvider;

  /**
   * The provider is stored as given; nothing here checks it for null.
   */
  public BodyDataActivityMembersInjector(Provider<BodyDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BodyDataActivity> create(Provider<BodyDataPresenter> presenterProvider) {
    return new BodyDataActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BodyDataActivity instance) {
    // The check comes before the provider is used, so a null activity never reaches the shared
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a presenter, so any presenter is taken from it inside
    // that call.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
