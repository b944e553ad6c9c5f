/*
 * Dagger factory for PreferencesHelper. Each get first asks the ImplPreferencesHelper provider for
 * an instance, then passes it through the module, which returns it unchanged, and throws a
 * NullPointerException if the result is null. The factory keeps no instance itself, so whether
 * callers share one object depends on the provider it is given.
 */
package com.seldadex.walking.app.di.module;

import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.seldadex.walking.utils.prefs.PreferencesHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModuleProviders implements Factory<PreferencesHelper> {
  private final PreferencesModule module;

  private final Provider<ImplPreferencesHelper> preferencesHelperProvider;

  public PreferencesModuleProviders(
      PreferencesModule module, Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public PreferencesHelper get() {
    return Preconditions.checkNotNull(
        module.providePreferencesHelper(preferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesHelper> providePreferencesHelper(
      PreferencesModule module, Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    return new PreferencesModuleProviders(module, preferencesHelperProvider);
  }
}
