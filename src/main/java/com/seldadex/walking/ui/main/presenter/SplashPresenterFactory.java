package com.seldadex.walking.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import javax.inject.Provider;

/**
 * Each get() builds a new PrefsPresenter with the activity taken from the provider. It then
 * returns the result of a.a.j.a applied to membersInjector and that presenter.
 */
public final class SplashPresenterFactory implements a.a.e<PrefsPresenter> {
  private final a.g<PrefsPresenter> membersInjector;

  private final Provider<RxAppCompatActivity> provider;

  @Override
  public PrefsPresenter get() {
    return newInstance();
  }

  public SplashPresenterFactory(
      a.g<PrefsPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    // These asserts run only when assertions are enabled. Otherwise null arguments are accepted.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  public PrefsPresenter newInstance() {
    return a.a.j.a(
        membersInjector, new PrefsPresenter(provider.get()));
  }

  public static a.a.e<PrefsPresenter> create(
      a.g<PrefsPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new SplashPresenterFactory(membersInjector, provider);
  }
}
