/*
 * Injects both the inherited model and preferencesHelper into a constructed UserCenterPresenter,
 * taking values from its two providers on each call.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.UserModel;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import javax.inject.Provider;

public final class UserCenterPresenter_MembersInjector implements dagger.MembersInjector<UserCenterPresenter> {
  private final Provider<UserModel> modelProvider;

  private final Provider<ImplPreferencesHelper> preferencesProvider;

  public UserCenterPresenter_MembersInjector(
      Provider<UserModel> modelProvider,
      Provider<ImplPreferencesHelper> preferencesProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static dagger.MembersInjector<UserCenterPresenter> create(
      Provider<UserModel> modelProvider,
      Provider<ImplPreferencesHelper> preferencesProvider) {
    return new UserCenterPresenter_MembersInjector(modelProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(UserCenterPresenter instance) {
    if (instance == null) {
      // Rejects null before any field is written, so no partial injection happens.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
    // preferencesHelper must be set here, because handleLogin writes to it once the login
    // succeeds.
    instance.preferencesHelper = preferencesProvider.get();
  }

  /**
   * Sets only preferencesHelper and leaves the model as it is. It has no null check, so a null
   * instance throws when the field is set.
   */
  public static void injectPreferencesHelper(
      UserCenterPresenter instance, Provider<ImplPreferencesHelper> preferencesProvider) {
    instance.preferencesHelper = preferencesProvider.get();
  }
}
