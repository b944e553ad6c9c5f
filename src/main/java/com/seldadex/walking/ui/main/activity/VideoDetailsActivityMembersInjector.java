/*
 * Fills the injected members of a VideoDetailsActivity. After rejecting null, injectMembers passes
 * the presenter Provider to BaseActivity_MembersInjector.injectMPresenter and then sets
 * preferencesHelper from one get on the second Provider. Both Providers are fixed when the
 * injector is built through create or the constructor, and one injector can serve any number of
 * activities.
 */
package com.seldadex.walking.ui.main.activity;

import com.seldadex.walking.base.BaseActivity_MembersInjector;
import com.seldadex.walking.ui.main.presenter.VideoDetailsPresenter;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoDetailsActivityMembersInjector implements MembersInjector<VideoDetailsActivity> {
  private final Provider<VideoDetailsPresenter> presenterProvider;

  private final Provider<ImplPreferencesHelper> preferencesHelperProvider;

  public VideoDetailsActivityMembersInjector(Provider<VideoDetailsPresenter> presenterProvider, Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<VideoDetailsActivity> create(Provider<VideoDetailsPresenter> presenterProvider, Provider<ImplPreferencesHelper> preferencesHelperProvider) {
    return new VideoDetailsActivityMembersInjector(presenterProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(VideoDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider);
    // Runs after the base-class step, and a new helper value is requested on every call.
    instance.preferencesHelper = preferencesHelperProvider.get();
  }
}
