/*
 * Dagger members injector for StepFragment. injectMembers rejects null, sets the presenter through
 * BaseFragment_MembersInjector, then sets spHelper from a fresh prefsProvider.get(). create is the
 * factory entry point, and injectPrefs sets spHelper alone.
 */
package com.seldadex.walking.ui.main.fragment;

import dagger.MembersInjector;

import com.seldadex.walking.base.BaseFragment_MembersInjector;
import com.seldadex.walking.ui.main.presenter.StepPresenter;
import com.seldadex.walking.utils.prefs.NoClearSPHelper;

import javax.inject.Provider;

public final class StepFragmentInjector implements MembersInjector<StepFragment> {
  private final Provider<StepPresenter> presenterProvider;

  private final Provider<NoClearSPHelper> prefsProvider;

  public StepFragmentInjector(Provider<StepPresenter> presenterProvider, Provider<NoClearSPHelper> prefsProvider) {  
    // The asserts run only when assertions are enabled; otherwise, a null provider surfaces as a
    // NullPointerException at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<StepFragment> create(Provider<StepPresenter> presenterProvider, Provider<NoClearSPHelper> prefsProvider) {  
      return new StepFragmentInjector(presenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(StepFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
      instance.spHelper = prefsProvider.get();
  }

  public static void injectPrefs(StepFragment instance, Provider<NoClearSPHelper> prefsProvider) {  
      instance.spHelper = prefsProvider.get();
  }
}
