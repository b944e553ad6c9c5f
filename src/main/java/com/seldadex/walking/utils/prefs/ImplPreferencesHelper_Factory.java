/*
 * Dagger factory kept as a single enum constant: create() always hands out that constant, and each
 * get() builds a new ImplPreferencesHelper with no dependencies.
 */
package com.seldadex.walking.utils.prefs;

import dagger.internal.Factory;

public enum ImplPreferencesHelper_Factory implements Factory<ImplPreferencesHelper> {
  INSTANCE;

  @Override
  public ImplPreferencesHelper get() {
    return new ImplPreferencesHelper();
  }

  public static Factory<ImplPreferencesHelper> create() {
    return INSTANCE;
  }
}
