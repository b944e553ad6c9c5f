package com.seldadex.walking.ui.main.presenter;

import javax.inject.Provider;

/**
 * Builds StepNewPresenter from the activity provider and passes it through presenterInjector.
 */
public final class StepNewPresenter_Factory implements a.a.e<StepNewPresenter> {  
  private final a.g<StepNewPresenter> presenterInjector;
  private final Provider<com.trello.rxlifecycle2.components.support.c> activityProvider;

  public StepNewPresenter_Factory(a.g<StepNewPresenter> presenterInjector, Provider<com.trello.rxlifecycle2.components.support.c> activityProvider) {  
    // Asserts run only with assertions enabled.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public StepNewPresenter get() {  
    // Each get() creates a new presenter and fetches the activity at that moment.
    return (StepNewPresenter) a.a.j.a(presenterInjector, new StepNewPresenter(activityProvider.get()));
  }

  public static a.a.e<StepNewPresenter> create(a.g<StepNewPresenter> presenterInjector, Provider<com.trello.rxlifecycle2.components.support.c> activityProvider) {  
    return new StepNewPresenter_Factory(presenterInjector, activityProvider);
  }
}
