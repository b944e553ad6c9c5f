/*
 * Supplies StepPresenter instances for injection. The constructor only stores its two providers,
 * and the asserts check them only when Java assertions are enabled. create is a static shortcut
 * for the same constructor.
 */
package com.seldadex.walking.ui.main.presenter;

import javax.inject.Provider;

/**
 * Builds a new StepPresenter from lifecycleProvider. It passes that presenter with membersInjector
 * to MembersInjectors.injectMembers and returns the result.
 */
public final class StepPresenter_Factory implements dagger.internal.Factory<StepPresenter> {
  private final dagger.MembersInjector<StepPresenter> membersInjector;

  private final Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider;

  public StepPresenter_Factory(
      dagger.MembersInjector<StepPresenter> membersInjector,
      Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public StepPresenter get() {
    // The presenter is built first, so its mModel stays null until injectMembers returns it.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new StepPresenter(lifecycleProvider.get()));
  }

  public static dagger.internal.Factory<StepPresenter> create(
      dagger.MembersInjector<StepPresenter> membersInjector,
      Provider<com.trello.rxlifecycle3.components.support.RxFragment> lifecycleProvider) {
    return new StepPresenter_Factory(membersInjector, lifecycleProvider);
  }
}
