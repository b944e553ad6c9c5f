/*
 * Dagger members injector for StepNewPresenter. On each injectMembers call it takes a HomeModel
 * from the provider and sets it through RxPresenter_MembersInjector; no other field is filled
 * here.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.HomeModel;

import javax.inject.Provider;

public final class StepNewPresenter_MembersInjector implements dagger.MembersInjector<StepNewPresenter> {
  private final Provider<HomeModel> modelProvider;

  public StepNewPresenter_MembersInjector(Provider<HomeModel> modelProvider) {  
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(StepNewPresenter instance) {  
    // Null is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
  }

  public static dagger.MembersInjector<StepNewPresenter> create(Provider<HomeModel> modelProvider) {  
      return new StepNewPresenter_MembersInjector(modelProvider);
  }
}
