package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Provider;

/**
 * Each get() builds a new SplashPresenter with the activity taken from the provider. It then
 * returns the result of MembersInjectors.injectMembers applied to membersInjector and that presenter.
 */
public final class SplashPresenterFactory implements dagger.internal.Factory<SplashPresenter> {
  private final dagger.MembersInjector<PrefsPresenter> membersInjector;

  private final Provider<RxAppCompatActivity> provider;

  @Override
  public SplashPresenter get() {
    return newInstance();
  }

  public SplashPresenterFactory(
      dagger.MembersInjector<PrefsPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    // These asserts run only when assertions are enabled. Otherwise null arguments are accepted.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  public SplashPresenter newInstance() {
    return (SplashPresenter) dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new SplashPresenter(provider.get()));
  }

  public static dagger.internal.Factory<SplashPresenter> create(
      dagger.MembersInjector<PrefsPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new SplashPresenterFactory(membersInjector, provider);
  }
}
