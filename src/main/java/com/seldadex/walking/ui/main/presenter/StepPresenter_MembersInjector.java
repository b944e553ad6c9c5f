/*
 * Fills a constructed StepPresenter's inherited model field by passing modelProvider to
 * RxPresenter_MembersInjector, so every injected instance gets its HomeModel that way.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.HomeModel;

import javax.inject.Provider;

public final class StepPresenter_MembersInjector implements dagger.MembersInjector<StepPresenter> {
  private final Provider<HomeModel> modelProvider;

  public StepPresenter_MembersInjector(Provider<HomeModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static dagger.MembersInjector<StepPresenter> create(Provider<HomeModel> modelProvider) {
    return new StepPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(StepPresenter instance) {
    // A null instance fails at once rather than leaving a presenter without a model.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
  }
}
