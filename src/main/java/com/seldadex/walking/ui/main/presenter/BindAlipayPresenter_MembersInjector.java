/*
 * Fills the injectable fields of a BindAlipayPresenter that already exists, using a BindAliModel
 * provider and an ImplPreferencesHelper provider. injectMembers goes through injectPresenter,
 * which rejects null, hands the model provider to RxPresenter_MembersInjector.injectMModel, and
 * then sets prefsHelper. The two steps always run in that order.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.BindAliModel;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BindAlipayPresenter_MembersInjector implements MembersInjector<BindAlipayPresenter> {
      private final Provider<BindAliModel> modelProvider;
  private final Provider<ImplPreferencesHelper> preferencesProvider;


  /**
   * The asserts only check when assertions are enabled; otherwise a null provider is stored as
   * given.
   */
  public BindAlipayPresenter_MembersInjector(Provider<BindAliModel> modelProvider, Provider<ImplPreferencesHelper> preferencesProvider) {
      assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BindAlipayPresenter> create(Provider<BindAliModel>  modelProvider, Provider<ImplPreferencesHelper> preferencesProvider) {
    return new BindAlipayPresenter_MembersInjector(modelProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(BindAlipayPresenter instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(BindAlipayPresenter instance) {
    // A null instance stops here with a NullPointerException, before either provider is asked for
    // a value.
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
    injectPreferences(instance, preferencesProvider);
  }

  public static void injectPreferences(BindAlipayPresenter instance, Provider<ImplPreferencesHelper> preferencesProvider) {
    // It calls get() on each injection, so whether two presenters share one helper depends on how
    // the provider is scoped.
    instance.prefsHelper = preferencesProvider.get();
  }
}
