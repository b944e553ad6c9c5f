/*
 * Dagger factory for LoginPresenter: get builds a presenter around the activity from
 * activityProvider, then runs membersInjector, which sets both mModel and preferencesHelper before
 * the presenter is returned. create is the static way to build the factory from its two
 * dependencies.
 */
package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<RxAppCompatActivity> activityProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<RxAppCompatActivity> activityProvider) {
    // Asserts are active only with assertions enabled; without them a null provider is kept and
    // fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public LoginPresenter get() {
    // Injection has to follow construction, since wechatLogin relies on preferencesHelper and
    // mModel, which are set only as fields.
    return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(activityProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<RxAppCompatActivity> activityProvider) {
    return new LoginPresenter_Factory(membersInjector, activityProvider);
  }
}
