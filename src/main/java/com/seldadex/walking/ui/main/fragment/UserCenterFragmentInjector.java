/*
 * Dagger members injector for UserCenterFragment. injectMembers rejects null, sets the presenter
 * through BaseFragment_MembersInjector, then takes preferencesHelper and noClearSpHelper each from
 * its own provider with a fresh get(). create is the factory entry point, and the two static
 * helpers set one preference field each without touching the presenter.
 */
package com.seldadex.walking.ui.main.fragment;

import dagger.MembersInjector;

import com.seldadex.walking.base.BaseFragment_MembersInjector;
import com.seldadex.walking.ui.main.presenter.UserCenterPresenter;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.seldadex.walking.utils.prefs.NoClearSPHelper;

import javax.inject.Provider;

public final class UserCenterFragmentInjector implements MembersInjector<UserCenterFragment> {
  private final Provider<UserCenterPresenter> presenterProvider;

  private final Provider<ImplPreferencesHelper> implPrefsProvider;

  private final Provider<NoClearSPHelper> noClearPrefsProvider;

  public UserCenterFragmentInjector(Provider<UserCenterPresenter> presenterProvider, Provider<ImplPreferencesHelper> implPrefsProvider, Provider<NoClearSPHelper> noClearPrefsProvider) {  
    // The asserts run only when assertions are enabled; otherwise, a null provider fails later, at
    // the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert implPrefsProvider != null;
    this.implPrefsProvider = implPrefsProvider;
    assert noClearPrefsProvider != null;
    this.noClearPrefsProvider = noClearPrefsProvider;
  }

  public static MembersInjector<UserCenterFragment> create(Provider<UserCenterPresenter> presenterProvider, Provider<ImplPreferencesHelper> implPrefsProvider, Provider<NoClearSPHelper> noClearPrefsProvider) {  
      return new UserCenterFragmentInjector(presenterProvider, implPrefsProvider, noClearPrefsProvider);
  }

  @Override
  public void injectMembers(UserCenterFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
      // Each field is given whatever its provider returns on this call, so it is up to the
      // provider's scope whether the fragment shares an instance with other code.
      instance.preferencesHelper = implPrefsProvider.get();
      instance.noClearSpHelper = noClearPrefsProvider.get();
  }

  /**
   * Sets only preferencesHelper, which lets that field be injected on its own.
   */
  public static void injectImplPrefs(UserCenterFragment instance, Provider<ImplPreferencesHelper> implPrefsProvider) {  
      instance.preferencesHelper = implPrefsProvider.get();
  }

  public static void injectNoClearPrefs(UserCenterFragment instance, Provider<NoClearSPHelper> noClearPrefsProvider) {  
      instance.noClearSpHelper = noClearPrefsProvider.get();
  }
}
