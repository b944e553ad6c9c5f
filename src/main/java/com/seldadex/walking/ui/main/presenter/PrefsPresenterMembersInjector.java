package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.TaskModel2;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import javax.inject.Provider;

/**
 * Fills PrefsPresenter after construction: first the model through RxPresenter_MembersInjector,
 * then prefsHelper.
 */
public final class PrefsPresenterMembersInjector implements dagger.MembersInjector<PrefsPresenter> {
  private final Provider<TaskModel2> modelProvider;
  private final Provider<ImplPreferencesHelper> prefsHelperProvider;

  public PrefsPresenterMembersInjector(Provider<TaskModel2> modelProvider, Provider<ImplPreferencesHelper> prefsHelperProvider) {  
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
    instance.preferencesHelper = prefsHelperProvider.get();
  }

  public static dagger.MembersInjector<PrefsPresenter> create(Provider<TaskModel2> modelProvider, Provider<ImplPreferencesHelper> prefsHelperProvider) {  
      return new PrefsPresenterMembersInjector(modelProvider, prefsHelperProvider);
  }

  /**
   * Sets only prefsHelper and leaves the model untouched.
   */
  public static void injectPrefsHelper(PrefsPresenter instance, Provider<ImplPreferencesHelper> prefsHelperProvider) {  
    instance.preferencesHelper = prefsHelperProvider.get();
  }
}
