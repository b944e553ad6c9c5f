/*
 * Dagger members injector for StepNewFragment. After a null check, injectMembers only sets the
 * presenter, through BaseFragment_MembersInjector; create is the factory entry point.
 */
package com.seldadex.walking.ui.main.fragment;

import dagger.MembersInjector;

import com.seldadex.walking.base.BaseFragment_MembersInjector;
import com.seldadex.walking.ui.main.presenter.StepNewPresenter;

import javax.inject.Provider;

public final class StepNewFragmentInjector implements MembersInjector<StepNewFragment> {
  private final Provider<StepNewPresenter> presenterProvider;

  public StepNewFragmentInjector(Provider<StepNewPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StepNewFragment> create(Provider<StepNewPresenter> presenterProvider) {  
      return new StepNewFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StepNewFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is the only member this fragment receives, so no other fields are set here.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
