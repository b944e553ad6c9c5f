/*
 * Sets a fragment's presenter from the given provider, writing the package-visible mPresenter
 * field directly.
 */
package com.seldadex.walking.base;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector {
  private BaseFragment_MembersInjector() {}

  public static <T extends RxPresenter> void injectMPresenter(BaseFragment<T> instance, Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
