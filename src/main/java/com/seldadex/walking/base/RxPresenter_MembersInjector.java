/*
 * Sets a presenter's model from the given provider, writing the package-visible mModel field
 * directly.
 */
package com.seldadex.walking.base;

import javax.inject.Provider;

public final class RxPresenter_MembersInjector {
  private RxPresenter_MembersInjector() {}

  public static <M> void injectMModel(RxPresenter<?, M> instance, Provider<M> mModelProvider) {
    instance.mModel = mModelProvider.get();
  }
}
