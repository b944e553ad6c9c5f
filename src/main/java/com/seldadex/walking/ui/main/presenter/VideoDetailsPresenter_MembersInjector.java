/*
 * Injects the one field dependency of VideoDetailsPresenter, its VideoModel provider.
 * injectMembers goes through injectPresenter, which rejects a null instance and then hands the
 * provider to RxPresenter_MembersInjector.injectMModel. There are no other fields to set.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.VideoModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoDetailsPresenter_MembersInjector implements MembersInjector<VideoDetailsPresenter> {
      private final Provider<VideoModel> modelProvider;


  public VideoDetailsPresenter_MembersInjector(Provider<VideoModel> modelProvider) {
      assert modelProvider != null;
    this.modelProvider = modelProvider;
    
  }

  public static MembersInjector<VideoDetailsPresenter> create(Provider<VideoModel>  modelProvider) {
    return new VideoDetailsPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(VideoDetailsPresenter instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(VideoDetailsPresenter instance) {
    // A null instance throws here before the provider is used.
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
  }
}
