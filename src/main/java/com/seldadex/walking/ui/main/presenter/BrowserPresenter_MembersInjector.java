/*
 * Fills the inherited mModel field of a BrowserPresenter from a TaskModel provider, delegating the
 * assignment to RxPresenter_MembersInjector. BrowserPresenter_Factory runs it on every presenter
 * it builds.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.TaskModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BrowserPresenter_MembersInjector implements MembersInjector<BrowserPresenter> {
  private final Provider<TaskModel> modelProvider;

  public BrowserPresenter_MembersInjector(Provider<TaskModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<BrowserPresenter> create(Provider<TaskModel> modelProvider) {
    return new BrowserPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(BrowserPresenter instance) {
    // Rejects a null target up front so the failure names the injection rather than the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
  }

}
