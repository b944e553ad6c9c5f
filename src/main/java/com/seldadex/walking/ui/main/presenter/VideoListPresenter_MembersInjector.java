/*
 * Injects the model provider into an existing VideoListPresenter. injectMembers goes through
 * injectPresenter, which rejects null and then hands the VideoDetailModel provider to
 * RxPresenter_MembersInjector.injectMModel. No other field is set.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.RxPresenter_MembersInjector;
import com.seldadex.walking.ui.main.model.VideoDetailModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoListPresenter_MembersInjector implements MembersInjector<VideoListPresenter> {
      private final Provider<VideoDetailModel> modelProvider;


  public VideoListPresenter_MembersInjector(Provider<VideoDetailModel> modelProvider) {
      assert modelProvider != null;
    this.modelProvider = modelProvider;
    
  }

  public static MembersInjector<VideoListPresenter> create(Provider<VideoDetailModel>  modelProvider) {
    return new VideoListPresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(VideoListPresenter instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(VideoListPresenter instance) {
    // A null instance throws before the model provider is passed on.
    if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    RxPresenter_MembersInjector.injectMModel(instance, modelProvider);
  }
}
