package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.PhoneBindModel;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects the phone bind model and the preferences helper into a BindPhoneManualPresenter, taking
 * both from their providers on every call.
 */
public final class BindPhoneManualPresenter_MembersInjector implements MembersInjector<BindPhoneManualPresenter> {
      private final Provider<PhoneBindModel> modelProvider;
  private final Provider<ImplPreferencesHelper> preferencesProvider;


  public BindPhoneManualPresenter_MembersInjector(Provider<PhoneBindModel> modelProvider, Provider<ImplPreferencesHelper> preferencesProvider) {
      assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BindPhoneManualPresenter> create(Provider<PhoneBindModel>  modelProvider, Provider<ImplPreferencesHelper> preferencesProvider) {
    return new BindPhoneManualPresenter_MembersInjector(modelProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(BindPhoneManualPresenter instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(BindPhoneManualPresenter instance) {
    // A null instance is rejected before either provider is touched.
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // The model is set first, then preferences. A failure in the model step leaves
    // preferencesHelper unset.
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
    injectPreferences(instance, preferencesProvider);
  }

  public static void injectPreferences(BindPhoneManualPresenter instance, Provider<ImplPreferencesHelper> preferencesProvider) {
    // This assigns the field directly, so preferencesHelper must stay accessible from this
    // package.
    instance.preferencesHelper = preferencesProvider.get();
  }
}
