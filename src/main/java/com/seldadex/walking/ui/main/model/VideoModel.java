/*
 * Collects the video requests of an activity screen: list and favourite queries, like and
 * cancel-like, share, play reports, and red-packet id and receive calls. Each request passes its
 * input to an ApiService method, composes the stream with the transformer RxUtil.rxSchedulerHelper
 * builds from the stored activity, and subscribes the caller's Common4Subscriber, which receives
 * the typed result. The subscriber returned by subscribeWith is dropped, hence the CheckResult
 * suppressions.
 */
package com.seldadex.walking.ui.main.model;

import android.annotation.SuppressLint;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.app.AppConfig;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.BaseModel;
import com.seldadex.walking.ui.main.bean.RedPacageID;
import com.seldadex.walking.ui.main.bean.RedPacketReceiveBean;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class VideoModel extends BaseModel {

    @Inject
    ApiService apiService;
    /**
     * Received through the constructor and reused for every request; apiService is set by field
     * injection afterwards and is null until then.
     */
    private final RxAppCompatActivity activity;

    @Inject
    public VideoModel(RxAppCompatActivity activity) {

        this.activity = activity;
    }

    @SuppressLint("CheckResult")
    public void getVideoList(RequestBody requestBody, Common4Subscriber<VideoListBean> subscriber) {
        // Same endpoint as getVideoSmallList below: both forward the body unchanged to
        // ApiService.getVideoSmallList, so either yields the same list.
        apiService.getVideoSmallList(requestBody)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }

    @SuppressLint("CheckResult")
    public void getVideoListByPage(String userId, int page, int pageSize, Common4Subscriber<VideoListBean> subscriber) {

    }

    @SuppressLint("CheckResult")
    public void getUserVideoList(RequestBody requestBody, Common4Subscriber<VideoListBean> subscriber) {

    }

    @SuppressLint("CheckResult")
    public void getUserVideoListByPage(String userId, int page, int pageSize, Common4Subscriber<VideoListBean> subscriber) {

    }

    //获取我的收藏列表
    @SuppressLint("CheckResult")
    public void getMyFavorite(RequestBody requestBody, Common4Subscriber<VideoListBean> subscriber) {
        apiService.getMyFavorite(requestBody)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }

    @SuppressLint("CheckResult")
    public void getVideoRecommend(RequestBody requestBody, Common4Subscriber<VideoListBean> subscriber) {

    }

    //点赞视频
    @SuppressLint("CheckResult")
    public void setVideoLike(String videoNumber, Common4Subscriber<BaseEntity> subscriber) {
        // videoNumber goes through unchanged; like and cancel-like use separate ApiService methods
        // and both report a plain BaseEntity.
        apiService.setVideoLike(videoNumber)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }

    //取消点赞视频
    @SuppressLint("CheckResult")
    public void setVideoCancelLike(String videoNumber, Common4Subscriber<BaseEntity> subscriber) {
        apiService.setVideoCancelLike(videoNumber)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }

    //分享视频
    @SuppressLint("CheckResult")
    public void shareVideo(String id, Common4Subscriber<BaseEntity> subscriber) {
        // The id is forwarded as given, with no check for null or empty in this model.
        apiService.shareVideo(id)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }

    @SuppressLint("CheckResult")
    public void unshareVideo(String id, Common4Subscriber<BaseEntity> subscriber) {

    }

    //视屏播放，上报
    @SuppressLint("CheckResult")
    public void setVideoPlay(String id,int isSameple, Common4Subscriber<BaseEntity> subscriber) {
        // The full request URL is built by string concatenation: with id "42" and isSameple 1 it
        // is AppConfig.apiBaseUrl followed by "user/kankan-video/42/broadcast?isSample=1". No
        // separator is added, so apiBaseUrl must end with a slash for the path to join correctly,
        // and a null id becomes the text "null".
        final String url = AppConfig.apiBaseUrl + "user/kankan-video/" + id + "/broadcast?isSample=" + isSameple;
        apiService.setVideoPlay(url)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }

    //视屏播放，上报
    @SuppressLint("CheckResult")
    public void setVideoPlayOfDis(String id, Common4Subscriber<BaseEntity> subscriber) {
        // Unlike setVideoPlay, only the id is passed, and the ApiService method receives it as
        // given.
        apiService.setVideoPlayOfDis(id)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }

    @SuppressLint("CheckResult")
    public void cancelVideoPlay(String url, Common4Subscriber<BaseEntity> subscriber) {

    }

    @SuppressLint("CheckResult")
    public void getVideoSmallList(RequestBody requestBody, Common4Subscriber<VideoListBean> subscriber) {
        apiService.getVideoSmallList(requestBody)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }

    @SuppressLint("CheckResult")
    public void getRedPacketId(RequestBody requestBody, Common4Subscriber<RedPacageID> subscriber) {
        // The red-packet id request and the receive request below each take a caller-built body
        // and deliver RedPacageID and RedPacketReceiveBean respectively.
        apiService.getRedPacketId(requestBody)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }

    @SuppressLint("CheckResult")
    public void getRedPacketReceive(RequestBody requestBody, Common4Subscriber<RedPacketReceiveBean> subscriber) {
        apiService.getRedPacketReceive(requestBody)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }

}
