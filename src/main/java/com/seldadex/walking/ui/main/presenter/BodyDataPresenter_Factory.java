/*
 * Dagger factory for BodyDataPresenter: get builds a presenter around the activity from
 * activityProvider and then runs membersInjector, which fills mModel, so a presenter from get is
 * ready for its request methods. create is the static entry that wraps the two dependencies.
 */
package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BodyDataPresenter_Factory implements Factory<BodyDataPresenter> {
  private final MembersInjector<BodyDataPresenter> membersInjector;
  private final Provider<RxAppCompatActivity> activityProvider;

  public BodyDataPresenter_Factory(
      MembersInjector<BodyDataPresenter> membersInjector,
      Provider<RxAppCompatActivity> activityProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null argument is stored
    // and fails later inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public BodyDataPresenter get() {
    // Construction comes before injection because mModel is a field, not a constructor argument;
    // each call builds a new presenter.
    return MembersInjectors.injectMembers(membersInjector, new BodyDataPresenter(activityProvider.get()));
  }

  public static Factory<BodyDataPresenter> create(
      MembersInjector<BodyDataPresenter> membersInjector,
      Provider<RxAppCompatActivity> activityProvider) {
    return new BodyDataPresenter_Factory(membersInjector, activityProvider);
  }
}
