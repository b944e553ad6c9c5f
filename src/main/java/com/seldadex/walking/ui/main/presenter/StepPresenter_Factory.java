package com.seldadex.walking.ui.main.presenter;

import javax.inject.Provider;

/**
 * Builds a new StepPresenter from lifecycleProvider. It passes that presenter with membersInjector
 * to a.a.j.a and returns the result.
 */
public final class StepPresenter_Factory implements a.a.e<StepPresenter> {
  private final a.g<StepPresenter> membersInjector;

  private final Provider<com.trello.rxlifecycle2.components.support.c> lifecycleProvider;

  public StepPresenter_Factory(
      a.g<StepPresenter> membersInjector,
      Provider<com.trello.rxlifecycle2.components.support.c> lifecycleProvider) {
    // These checks run only with assertions enabled. Otherwise a null argument is stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public StepPresenter get() {
    // A fresh presenter, with a fresh lifecycleProvider.get(), is made on every get().
    return a.a.j.a(
        membersInjector, new StepPresenter(lifecycleProvider.get()));
  }

  public static a.a.e<StepPresenter> create(
      a.g<StepPresenter> membersInjector,
      Provider<com.trello.rxlifecycle2.components.support.c> lifecycleProvider) {
    return new StepPresenter_Factory(membersInjector, lifecycleProvider);
  }
}
