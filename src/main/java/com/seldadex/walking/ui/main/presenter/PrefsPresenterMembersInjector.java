/*
 * Dagger members injector for PrefsPresenter. The two providers are kept from construction, and
 * each injectMembers call takes a value from each one at that moment. The model goes through
 * RxPresenter_MembersInjector, and preferencesHelper is assigned directly.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.TaskModel2;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import javax.inject.Provider;

/**
 * Fills PrefsPresenter after construction: first the model through RxPresenter_MembersInjector,
 * then preferencesHelper.
 */
public final class PrefsPresenterMembersInjector implements dagger.MembersInjector<PrefsPresenter> {
  private final Provider<TaskModel2> modelProvider;
  private final Provider<ImplPreferencesHelper> preferencesHelperProvider;

  public PrefsPresenterMembersInjector(Provider<TaskModel2> modelProvider, Provider<ImplPreferencesHelper> preferencesHelperProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public void injectMembers(PrefsPresenter instance) {  
    // A null instance is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
    instance.preferencesHelper = preferencesHelperProvider.get();
  }

  public static dagger.MembersInjector<PrefsPresenter> create(Provider<TaskModel2> modelProvider, Provider<ImplPreferencesHelper> preferencesHelperProvider) {  
      return new PrefsPresenterMembersInjector(modelProvider, preferencesHelperProvider);
  }

  /**
   * Sets only preferencesHelper and leaves the model alone; unlike injectMembers it does not check
   * instance for null.
   */
  public static void injectPreferencesHelper(PrefsPresenter instance, Provider<ImplPreferencesHelper> preferencesHelperProvider) {  
    instance.preferencesHelper = preferencesHelperProvider.get();
  }
}
