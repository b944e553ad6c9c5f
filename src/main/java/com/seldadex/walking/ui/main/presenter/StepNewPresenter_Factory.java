/*
 * Supplies StepNewPresenter instances to the Dagger graph. get builds a presenter from the
 * fragment the provider returns at that moment, then runs presenterInjector on it, so the model is
 * in place before the presenter is handed out. Both dependencies are fixed at construction.
 */
package com.seldadex.walking.ui.main.presenter;

import javax.inject.Provider;

/**
 * Builds StepNewPresenter from the fragment provider and passes it through presenterInjector.
 */
public final class StepNewPresenter_Factory implements dagger.internal.Factory<StepNewPresenter> {  
  private final dagger.MembersInjector<StepNewPresenter> presenterInjector;
  private final Provider<com.trello.rxlifecycle3.components.support.RxFragment> fragmentProvider;

  public StepNewPresenter_Factory(dagger.MembersInjector<StepNewPresenter> presenterInjector, Provider<com.trello.rxlifecycle3.components.support.RxFragment> fragmentProvider) {  
    // These asserts check for null only when assertions are enabled.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public StepNewPresenter get() {  
    // Each get() creates a new presenter and fetches the fragment at that moment.
    return dagger.internal.MembersInjectors.injectMembers(presenterInjector, new StepNewPresenter(fragmentProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static dagger.internal.Factory<StepNewPresenter> create(dagger.MembersInjector<StepNewPresenter> presenterInjector, Provider<com.trello.rxlifecycle3.components.support.RxFragment> fragmentProvider) {  
    return new StepNewPresenter_Factory(presenterInjector, fragmentProvider);
  }
}
