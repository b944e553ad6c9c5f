/*
 * Sets the inherited mModel field on an existing BodyDataPresenter by passing a UserInfoModel
 * provider to RxPresenter_MembersInjector. It builds nothing itself; BodyDataPresenter_Factory
 * calls it right after constructing the presenter.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.UserInfoModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BodyDataPresenter_MembersInjector implements MembersInjector<BodyDataPresenter> {
  private final Provider<UserInfoModel> modelProvider;

  public BodyDataPresenter_MembersInjector(Provider<UserInfoModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<BodyDataPresenter> create(Provider<UserInfoModel> modelProvider) {
    return new BodyDataPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(BodyDataPresenter instance) {
    // A null instance fails here with a clear message instead of later inside the field setter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
  }

}
