/*
 * Dagger factory that asks the given ActivityModule for its activity on each get. It throws a
 * NullPointerException with the message shown if the module returns null. The static
 * provideActivity builds a factory from a module.
 */
package com.seldadex.walking.app.di.module;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleProviders implements Factory<RxAppCompatActivity> {
  private final ActivityModule module;

  public ActivityModuleProviders(ActivityModule module) {
    this.module = module;
  }

  @Override
  public RxAppCompatActivity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxAppCompatActivity> provideActivity(ActivityModule module) {
    return new ActivityModuleProviders(module);
  }
}
