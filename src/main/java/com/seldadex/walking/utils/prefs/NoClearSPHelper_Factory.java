/*
 * Dagger factory held as one enum constant; each get() constructs a new NoClearSPHelper, so two
 * injections get separate objects over the same preference file.
 */
package com.seldadex.walking.utils.prefs;

import dagger.internal.Factory;

public enum NoClearSPHelper_Factory implements Factory<NoClearSPHelper> {
  INSTANCE;

  @Override
  public NoClearSPHelper get() {
    return new NoClearSPHelper();
  }

  public static Factory<NoClearSPHelper> create() {
    return INSTANCE;
  }
}
