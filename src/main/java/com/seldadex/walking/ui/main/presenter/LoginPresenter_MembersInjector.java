/*
 * Completes a LoginPresenter after construction by setting two fields: the inherited mModel
 * through RxPresenter_MembersInjector and preferencesHelper directly. injectMembers sets both,
 * while the static injectPreferencesHelper sets only the helper. Every injection calls the
 * providers' get, so each presenter receives whatever instance the provider returns on that call.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.AccountModel;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  /**
   * The two providers correspond to the two injected fields: the AccountModel for mModel and the
   * preferences helper for preferencesHelper.
   */
  private final Provider<AccountModel> modelProvider;
  private final Provider<ImplPreferencesHelper> preferencesHelperProvider;

  public LoginPresenter_MembersInjector(
      Provider<AccountModel> modelProvider,
      Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<AccountModel> modelProvider,
      Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    return new LoginPresenter_MembersInjector(modelProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // A null target fails immediately, before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mModel is declared in the RxPresenter base class, so its assignment is delegated rather than
    // written here.
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
    instance.preferencesHelper = preferencesHelperProvider.get();
  }

  /**
   * Sets only preferencesHelper and leaves mModel untouched; unlike injectMembers it has no null
   * check, so a null instance throws NullPointerException on the field write.
   */
  public static void injectPreferencesHelper(
      LoginPresenter instance, Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    instance.preferencesHelper = preferencesHelperProvider.get();
  }
}
