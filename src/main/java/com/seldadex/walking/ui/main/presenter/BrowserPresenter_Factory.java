package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle3.components.support.RxFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a BrowserPresenter from the provided activity, then runs the members injector so mModel
 * is set before the presenter is returned.
 */
public final class BrowserPresenter_Factory implements Factory<BrowserPresenter> {
  private final MembersInjector<BrowserPresenter> membersInjector;
  private final Provider<RxFragment> activityProvider;

  public BrowserPresenter_Factory(
      MembersInjector<BrowserPresenter> membersInjector,
      Provider<RxFragment> activityProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public BrowserPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new BrowserPresenter(activityProvider.get()));
  }

  public static Factory<BrowserPresenter> create(
      MembersInjector<BrowserPresenter> membersInjector,
      Provider<RxFragment> activityProvider) {
    return new BrowserPresenter_Factory(membersInjector, activityProvider);
  }
}
