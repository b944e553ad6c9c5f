/*
 * Backs the video details screen. loadVideoList pages through videos, reportVideoPlay reports a
 * played video, loadRedPacket fetches a red packet id and receiveRedPacket claims it. Every
 * request goes through mModel with a Common4Subscriber, which casts the result to the expected
 * bean and forwards it to the VideoDetailsActivity in mView. Both red packet calls reset the
 * view's slide count on a server error and on a network failure. The video list only reports
 * network failures, through mView.netError().
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.ui.main.activity.VideoDetailsActivity;
import com.seldadex.walking.ui.main.bean.RedPacageID;
import com.seldadex.walking.ui.main.bean.RedPacketReceiveBean;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.ui.main.model.VideoModel;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class VideoDetailsPresenter extends RxPresenter<VideoDetailsActivity, VideoModel> {

    private final RxAppCompatActivity activity;

    @Inject
    public VideoDetailsPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }


    public void loadVideoList(String lastId, int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // watchMode is fixed at "1", and categoryCode and deviceNo go out empty; only lastId,
        // pageNo and pageSize change between pages.
        params.put("watchMode","1");
        params.put("categoryCode","");
        params.put("lastId",lastId);
        params.put("deviceNo","");
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        RequestBody body = RequestBodyBuilder.build(params);

        mModel.getVideoList(body, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity data) {
                showVideoList((VideoListBean) data);
            }

            // Server-side errors end here without any view call, so the view hears about a failed
            // list load only through netConnectError.
            @Override
            public void showExtraOp(String flag, String errorMsg) {

            }

            @Override
            public void netConnectError() {
                mView.netError();
            }


            public void showVideoList(VideoListBean data) {
                mView.showVideoList(data);
            }
        });
    }

    public void reportVideoPlay(VideoListBean.DataBean.ListBean item) {
        // Every callback is empty, so neither success nor failure of the report reaches the view.
        mModel.setVideoPlay(item.getVideoId(),item.getIsSample(), new Common4Subscriber<BaseEntity>() {
            @Override
            public void getData(BaseEntity data) {
            }

            @Override
            public void showExtraOp(String flag, String errorMsg) {

            }

            @Override
            public void netConnectError() {

            }
        });
    }

    /**
     * 请求红包ID
     */
    public void loadRedPacket() {
        Map<String, Object> params = new HashMap<>();
        // Sends the same type value "1" that receiveRedPacket sends.
        params.put("type","1");
        RequestBody body = RequestBodyBuilder.build(params);
        mModel.getRedPacketId(body, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity data) {
                showRedPacketId((RedPacageID) data);
            }

            @Override
            public void showExtraOp(String flag, String errorMsg) {
                // Both the error path and the network path reset the slide count, so a failed id
                // request is handled the same way whatever the cause.
                mView.resetSlideCount();
            }

            @Override
            public void netConnectError() {
                mView.resetSlideCount();
            }

            private void showRedPacketId(RedPacageID data) {
                // A null result is dropped without resetting the slide count, unlike the two
                // failure callbacks.
                if (data == null) return;
                mView.showRedPacketId(data);
            }
        });
    }

    /**
     * 领取红包通知
     */
    public void receiveRedPacket(String id,String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("type","1");
        // The raw id is not sent: AndroidUtil.hashByHmacSHA256 combines id and url, and its result
        // is what fills the id field.
        params.put("id", AndroidUtil.hashByHmacSHA256(id, url));
        RequestBody body = RequestBodyBuilder.build(params);
        mModel.getRedPacketReceive(body, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity data) {
                onReceived((RedPacketReceiveBean) data);
            }

            @Override
            public void showExtraOp(String flag, String errorMsg) {
                // A failed claim resets the slide count just as a failed id request does.
                mView.resetSlideCount();
            }

            @Override
            public void netConnectError() {
                mView.resetSlideCount();
            }

            /**
             * 红包领取成功
             */
            private void onReceived(RedPacketReceiveBean data) {
                // Comparing from the literal side means a null data field simply fails the test;
                // only the exact string "true" leads to onRedPacketReady.
                if ("true".equals(data.getData())){
                    mView.onRedPacketReady();
                }
            }
        });
    }
}
