/*
 * Dagger factory that builds a MainPresenter in two steps. The constructor gets the activity from
 * the provider, then the members injector fills the @Inject fields. Each get therefore returns a
 * new, fully injected instance.
 */
package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;
  private final Provider<RxAppCompatActivity> provider;

  public MainPresenterFactory(MembersInjector<MainPresenter> membersInjector,
      Provider<RxAppCompatActivity> provider) {
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public MainPresenter get() {
    return newInstance();
  }

  public MainPresenter newInstance() {
    // Injection must follow construction because the presenter's model and preferences fields are
    // not constructor parameters.
    return MembersInjectors.injectMembers(membersInjector, new MainPresenter(provider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<RxAppCompatActivity> provider) {
    return new MainPresenterFactory(membersInjector, provider);
  }
}
