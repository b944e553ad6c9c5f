/*
 * Dagger members injector for BaseBrowserFragment. create wraps a BrowserPresenter provider, and
 * injectMembers passes each fragment to injectFragment. injectFragment rejects null and hands the
 * provider to BaseFragment_MembersInjector.injectMPresenter, which injects the presenter.
 */
package com.seldadex.walking.common.scheme;

import dagger.MembersInjector;

import com.seldadex.walking.base.BaseFragment_MembersInjector;
import com.seldadex.walking.ui.main.presenter.BrowserPresenter;

import javax.inject.Provider;

public final class BrowserFragmentInjector implements MembersInjector<BaseBrowserFragment> {
    private final Provider<BrowserPresenter> presenterProvider;

    public BrowserFragmentInjector(Provider<BrowserPresenter> presenterProvider) {
        // The assert is checked only when assertions are enabled, so a null provider can otherwise
        // get through construction.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BaseBrowserFragment> create(
            Provider<BrowserPresenter> presenterProvider) {
        return new BrowserFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BaseBrowserFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(BaseBrowserFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
    }
}
