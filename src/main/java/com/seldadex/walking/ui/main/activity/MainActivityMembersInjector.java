/*
 * Fills the injected members of a MainActivity from three Providers given to the constructor or to
 * create. injectMembers rejects null and hands the presenter Provider to
 * BaseActivity_MembersInjector.injectMPresenter. It then reads one value from each
 * preference-helper Provider into preferencesHelper and noClearSPHelper, so the base-class member
 * is handled before the activity's own fields.
 */
package com.seldadex.walking.ui.main.activity;

import com.seldadex.walking.base.BaseActivity_MembersInjector;
import com.seldadex.walking.ui.main.presenter.MainPresenter;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.seldadex.walking.utils.prefs.NoClearSPHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<ImplPreferencesHelper> preferencesHelperProvider;

  private final Provider<NoClearSPHelper> noClearSPHelperProvider;

  public MainActivityMembersInjector(Provider<MainPresenter> presenterProvider, Provider<ImplPreferencesHelper> preferencesHelperProvider, Provider<NoClearSPHelper> noClearSPHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.noClearSPHelperProvider = noClearSPHelperProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider, Provider<ImplPreferencesHelper> preferencesHelperProvider, Provider<NoClearSPHelper> noClearSPHelperProvider) {
    return new MainActivityMembersInjector(presenterProvider, preferencesHelperProvider, noClearSPHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    // get runs on every injection, so injecting the same activity twice replaces both helper
    // fields with whatever the Providers return at that time.
    instance.preferencesHelper = preferencesHelperProvider.get();
    instance.noClearSPHelper = noClearSPHelperProvider.get();
  }
}
