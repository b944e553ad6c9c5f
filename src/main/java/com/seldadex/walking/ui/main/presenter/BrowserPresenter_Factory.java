/*
 * Dagger wiring for BrowserPresenter: the static create stores the members injector and fragment
 * provider, and every get call yields a separate presenter bound to whichever RxFragment the
 * provider supplies at that moment.
 */
package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle3.components.support.RxFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a BrowserPresenter from the provided fragment, then runs the members injector so mModel
 * is set before the presenter is returned.
 */
public final class BrowserPresenter_Factory implements Factory<BrowserPresenter> {
  private final MembersInjector<BrowserPresenter> membersInjector;
  private final Provider<RxFragment> fragmentProvider;

  public BrowserPresenter_Factory(
      MembersInjector<BrowserPresenter> membersInjector,
      Provider<RxFragment> fragmentProvider) {
    // These asserts are skipped unless assertions are enabled, in which case a null dependency
    // surfaces only when get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BrowserPresenter get() {
    // The fragment is resolved per call, and injection must follow construction because mModel is
    // filled in as a field.
    return MembersInjectors.injectMembers(membersInjector, new BrowserPresenter(fragmentProvider.get()));
  }

  public static Factory<BrowserPresenter> create(
      MembersInjector<BrowserPresenter> membersInjector,
      Provider<RxFragment> fragmentProvider) {
    return new BrowserPresenter_Factory(membersInjector, fragmentProvider);
  }
}
