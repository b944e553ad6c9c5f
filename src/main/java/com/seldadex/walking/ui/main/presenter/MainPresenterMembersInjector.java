/*
 * Dagger members injector that fills MainPresenter's injected fields after construction. The model
 * is set through RxPresenter_MembersInjector, and the preferences helper is written straight into
 * the package-visible field. Both providers are asked again each time injectMembers runs, so each
 * instance gets whatever the providers hand out at that moment.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.TaskModel2;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<TaskModel2> modelProvider;

  private final Provider<ImplPreferencesHelper> preferencesProvider;

  public MainPresenterMembersInjector(Provider<TaskModel2> modelProvider,
      Provider<ImplPreferencesHelper> preferencesProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<TaskModel2> modelProvider,
      Provider<ImplPreferencesHelper> preferencesProvider) {
    return new MainPresenterMembersInjector(modelProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A null instance fails here with an explicit message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
    instance.preferencesHelper = preferencesProvider.get();
  }

  /**
   * Sets only the preferences helper and leaves the model untouched.
   */
  public static void injectPreferences(
      MainPresenter instance, Provider<ImplPreferencesHelper> preferencesProvider) {
    instance.preferencesHelper = preferencesProvider.get();
  }
}
