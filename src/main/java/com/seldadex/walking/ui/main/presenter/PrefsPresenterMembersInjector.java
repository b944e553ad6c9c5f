package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.PrefsModel;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import javax.inject.Provider;

/**
 * Fills PrefsPresenter after construction: first the model through RxPresenter_MembersInjector,
 * then prefsHelper.
 */
public final class PrefsPresenterMembersInjector implements a.g<PrefsPresenter> {
  private final Provider<PrefsModel> modelProvider;
  private final Provider<ImplPreferencesHelper> prefsHelperProvider;

  public PrefsPresenterMembersInjector(Provider<PrefsModel> modelProvider, Provider<ImplPreferencesHelper> prefsHelperProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // at get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert prefsHelperProvider != null;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  @Override
  public void injectMembers(PrefsPresenter instance) {  
    // Fails fast here instead of deeper inside the field assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
    // Calls get() on every injection, so sharing depends on the provider's scope.
    instance.prefsHelper = prefsHelperProvider.get();
  }

  public static a.g<PrefsPresenter> create(Provider<PrefsModel> modelProvider, Provider<ImplPreferencesHelper> prefsHelperProvider) {  
      return new PrefsPresenterMembersInjector(modelProvider, prefsHelperProvider);
  }

  /**
   * Sets only prefsHelper and leaves the model untouched.
   */
  public static void injectPrefsHelper(PrefsPresenter instance, Provider<ImplPreferencesHelper> prefsHelperProvider) {  
    instance.prefsHelper = prefsHelperProvider.get();
  }
}
