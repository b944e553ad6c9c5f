/*
 * Fills the injectable fields of a BindPhonePresenter that has already been constructed. It uses a
 * PhoneNumModel provider and an ImplPreferencesHelper provider. injectMembers goes through
 * injectPresenter, which rejects null, hands the model provider to
 * RxPresenter_MembersInjector.injectMModel, and then assigns preferencesHelper. The steps always
 * run in that order.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.PhoneNumModel;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BindPhonePresenter_MembersInjector implements MembersInjector<BindPhonePresenter> {
      private final Provider<PhoneNumModel> modelProvider;
  private final Provider<ImplPreferencesHelper> preferencesProvider;


  public BindPhonePresenter_MembersInjector(Provider<PhoneNumModel> modelProvider, Provider<ImplPreferencesHelper> preferencesProvider) {
      assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BindPhonePresenter> create(Provider<PhoneNumModel>  modelProvider, Provider<ImplPreferencesHelper> preferencesProvider) {
    return new BindPhonePresenter_MembersInjector(modelProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(BindPhonePresenter instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(BindPhonePresenter instance) {
    // A null instance fails here before any provider is touched.
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
    injectPreferences(instance, preferencesProvider);
  }

  public static void injectPreferences(BindPhonePresenter instance, Provider<ImplPreferencesHelper> preferencesProvider) {
    // A static helper that asks the provider on every call, so repeated injection may assign a
    // different helper unless the provider is scoped.
    instance.preferencesHelper = preferencesProvider.get();
  }
}
