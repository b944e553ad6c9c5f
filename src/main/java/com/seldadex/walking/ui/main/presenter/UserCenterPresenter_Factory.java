/*
 * Pairs the UserCenterPresenter constructor with its members injector, so each get() returns a
 * presenter whose model and preferences are already set. The asserts on the two providers run only
 * when Java assertions are enabled.
 */
package com.seldadex.walking.ui.main.presenter;

import javax.inject.Provider;

/**
 * Creates a new UserCenterPresenter on every get(), from a fresh lifecycleProvider.get(). It
 * passes that presenter with membersInjector to MembersInjectors.injectMembers.
 */
public final class UserCenterPresenter_Factory implements dagger.internal.Factory<UserCenterPresenter> {
  private final dagger.MembersInjector<UserCenterPresenter> membersInjector;

  private final Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider;

  public UserCenterPresenter_Factory(
      dagger.MembersInjector<UserCenterPresenter> membersInjector,
      Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public UserCenterPresenter get() {
    // Both the fragment and the injected members come from providers on each call, so separate
    // calls may share or differ in those values, depending on the providers.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new UserCenterPresenter(lifecycleProvider.get()));
  }

  /**
   * A static shortcut with the same arguments and checks as the constructor.
   */
  public static dagger.internal.Factory<UserCenterPresenter> create(
      dagger.MembersInjector<UserCenterPresenter> membersInjector,
      Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider) {
    return new UserCenterPresenter_Factory(membersInjector, lifecycleProvider);
  }
}
