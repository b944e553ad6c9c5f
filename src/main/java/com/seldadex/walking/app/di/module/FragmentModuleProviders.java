/*
 * Dagger factory that asks the given FragmentModule for its fragment on each get, and throws a
 * NullPointerException with the message shown if the module returns null.
 */
package com.seldadex.walking.app.di.module;

import com.trello.rxlifecycle3.components.support.RxFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModuleProviders implements Factory<RxFragment> {
  private final FragmentModule module;

  public FragmentModuleProviders(FragmentModule module) {
    this.module = module;
  }

  @Override
  public RxFragment get() {
    return Preconditions.checkNotNull(
        module.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxFragment> provideLifecycle(FragmentModule module) {
    return new FragmentModuleProviders(module);
  }
}
