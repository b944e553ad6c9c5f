package com.seldadex.walking.ui.main.presenter;

import javax.inject.Provider;

/**
 * Builds StepNewPresenter from the activity provider and passes it through presenterInjector.
 */
public final class StepNewPresenter_Factory implements dagger.internal.Factory<StepNewPresenter> {  
  private final dagger.MembersInjector<StepNewPresenter> presenterInjector;
  private final Provider<com.trello.rxlifecycle3.components.support.RxFragment> activityProvider;

  public StepNewPresenter_Factory(dagger.MembersInjector<StepNewPresenter> presenterInjector, Provider<com.trello.rxlifecycle3.components.support.RxFragment> activityProvider) {  
    // Asserts run only with assertions enabled.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public StepNewPresenter get() {  
    // Each get() creates a new presenter and fetches the activity at that moment.
    return (StepNewPresenter) dagger.internal.MembersInjectors.injectMembers(presenterInjector, new StepNewPresenter(activityProvider.get()));
  }

  public static dagger.internal.Factory<StepNewPresenter> create(dagger.MembersInjector<StepNewPresenter> presenterInjector, Provider<com.trello.rxlifecycle3.components.support.RxFragment> activityProvider) {  
    return new StepNewPresenter_Factory(presenterInjector, activityProvider);
  }
}
