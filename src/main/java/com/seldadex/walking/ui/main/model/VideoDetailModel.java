/*
 * Issues video requests for a fragment screen: getVideoList, getVideoSmallList, getVideoDetail and
 * getRedPacketConfig each pass the caller's argument to ApiService, compose the stream with the
 * RxUtil transformer built from the RxFragment held since construction, and subscribe the caller's
 * subscriber, which receives the parsed bean.
 */
package com.seldadex.walking.ui.main.model;

import android.annotation.SuppressLint;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.base.BaseModel;
import com.seldadex.walking.ui.main.bean.RedPacketConfig;
import com.seldadex.walking.ui.main.bean.VideoDetailBean;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class VideoDetailModel extends BaseModel {

    @Inject
    ApiService apiService;
    /**
     * Set once by the constructor and used to build a fresh transformer on every request;
     * apiService, by contrast, arrives only through field injection after construction.
     */
    private final com.trello.rxlifecycle3.components.support.RxFragment lifecycle;

    @Inject
    public VideoDetailModel(com.trello.rxlifecycle3.components.support.RxFragment lifecycle) {

        this.lifecycle = lifecycle;
    }

    @SuppressLint("CheckResult")
    public void getVideoList(RequestBody requestBody, Common4Subscriber<VideoListBean> subscriber) {
        // getVideoList and getVideoSmallList both call ApiService.getVideoSmallList with the body
        // as given, so they send the same request and deliver the same VideoListBean type.
        apiService.getVideoSmallList(requestBody)
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(subscriber);
    }

    @SuppressLint("CheckResult")
    public void getUserVideoList(RequestBody requestBody, Common4Subscriber<VideoListBean> subscriber) {

    }

    @SuppressLint("CheckResult")
    public void getVideoRecommend(RequestBody requestBody, Common4Subscriber<VideoListBean> subscriber) {

    }

    //小视频获取列表
    @SuppressLint("CheckResult")
    public void getVideoSmallList(RequestBody requestBody, Common4Subscriber<VideoListBean> subscriber) {
        apiService.getVideoSmallList(requestBody)
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(subscriber);
    }
    /**
     * videoNumber is passed unchanged to getVideoDetail.
     */
    @SuppressLint("CheckResult")
    public void getVideoDetail(String videoNumber, Common4Subscriber<VideoDetailBean> subscriber) {
        apiService.getVideoDetail(videoNumber)
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(subscriber);
    }
    @SuppressLint("CheckResult")
    public void getRedPacketConfig(Common4Subscriber<RedPacketConfig> subscriber) {
        // Takes no input; apiService must be injected before this runs, or the call throws
        // NullPointerException.
        apiService.getRedPacketConfig()
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(subscriber);
    }
}
