/*
 * Sets an activity's presenter from the given provider; it can write mPresenter because it sits in
 * the same package.
 */
package com.seldadex.walking.base;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {}

  public static <T extends RxPresenter> void injectMPresenter(BaseActivity<T> instance, Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
