package com.seldadex.walking.ui.main.presenter;

import javax.inject.Provider;

/**
 * Creates a new UserCenterPresenter on every get(), from a fresh lifecycleProvider.get(). It
 * passes that presenter with membersInjector to a.a.j.a.
 */
public final class UserCenterPresenter_Factory implements a.a.e<UserCenterPresenter> {
  private final a.g<UserCenterPresenter> membersInjector;

  private final Provider<com.trello.rxlifecycle2.components.support.c> lifecycleProvider;

  public UserCenterPresenter_Factory(
      a.g<UserCenterPresenter> membersInjector,
      Provider<com.trello.rxlifecycle2.components.support.c> lifecycleProvider) {
    // These asserts run only when assertions are enabled. Otherwise null providers are stored and
    // fail later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public UserCenterPresenter get() {
    return a.a.j.a(
        membersInjector, new UserCenterPresenter(lifecycleProvider.get()));
  }

  public static a.a.e<UserCenterPresenter> create(
      a.g<UserCenterPresenter> membersInjector,
      Provider<com.trello.rxlifecycle2.components.support.c> lifecycleProvider) {
    return new UserCenterPresenter_Factory(membersInjector, lifecycleProvider);
  }
}
