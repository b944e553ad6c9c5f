/*
 * Dagger members injector for VideoListFragment. After a null check, injectMembers only sets the
 * presenter, through BaseFragment_MembersInjector; create is the factory entry point.
 */
package com.seldadex.walking.ui.main.fragment;

import dagger.MembersInjector;

import com.seldadex.walking.base.BaseFragment_MembersInjector;
import com.seldadex.walking.ui.main.presenter.VideoListPresenter;

import javax.inject.Provider;

public final class VideoListFragmentInjector implements MembersInjector<VideoListFragment> {
  private final Provider<VideoListPresenter> presenterProvider;

  public VideoListFragmentInjector(Provider<VideoListPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoListFragment> create(Provider<VideoListPresenter> presenterProvider) {  
      return new VideoListFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is the only member this fragment receives.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider);
  }
}
