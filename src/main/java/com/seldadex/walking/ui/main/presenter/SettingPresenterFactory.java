/*
 * Dagger factory that builds a SettingPresenter in two steps: the constructor gets the activity
 * from the provider, and then the members injector fills the @Inject fields. Each get therefore
 * returns a new, fully injected instance.
 */
package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;
  private final Provider<RxAppCompatActivity> provider;

  public SettingPresenterFactory(MembersInjector<SettingPresenter> membersInjector,
      Provider<RxAppCompatActivity> provider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public SettingPresenter get() {
    return newInstance();
  }

  public SettingPresenter newInstance() {
    // The presenter's model and preferences fields are not constructor parameters, so they are
    // only usable after this injection step.
    return MembersInjectors.injectMembers(
        membersInjector, new SettingPresenter(provider.get()));
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<RxAppCompatActivity> provider) {
    return new SettingPresenterFactory(membersInjector, provider);
  }
}
