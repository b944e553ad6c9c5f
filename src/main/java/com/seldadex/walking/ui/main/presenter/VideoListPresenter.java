/*
 * Supplies the video list fragment with pages of videos, red packet settings and single videos to
 * insert. Requests run through the VideoDetailModel in mModel. Each Common4Subscriber casts the
 * result to its bean and calls the matching VideoListFragment method on mView. loadVideoListPage
 * and loadVideoListByCategory both call mModel.getVideoList and pass the requested page number
 * back along with the list. Only those two report network failures, through netError.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.ui.main.bean.RedPacketConfig;
import com.seldadex.walking.ui.main.bean.VideoDetailBean;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.ui.main.fragment.VideoListFragment;
import com.seldadex.walking.ui.main.model.VideoDetailModel;
import com.seldadex.walking.utils.net.Common4Subscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class VideoListPresenter extends RxPresenter<VideoListFragment, VideoDetailModel> {

  /**
   * Assigned in the constructor; no method of this class reads it.
   */
  private final com.trello.rxlifecycle3.components.support.RxFragment fragment;

  @Inject
  public VideoListPresenter(com.trello.rxlifecycle3.components.support.RxFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * 加载视频列表
   */
   public void loadVideoListPage(String lastId,int pageNo, int pageSize) {
    Map<String, Object> params = new HashMap<String, Object>();
    // The same parameter set as VideoDetailsPresenter.loadVideoList: fixed watchMode "1", empty
    // categoryCode and deviceNo, and pageNo and pageSize boxed as Integer.
    params.put("watchMode", "1");
    params.put("categoryCode", "");
    params.put("lastId", lastId);
    params.put("deviceNo", "");
    params.put("pageNo", pageNo);
    params.put("pageSize", pageSize);

    RequestBody body = RequestBodyBuilder.build(params);
    mModel.getVideoList(body, new Common4Subscriber() {

        @Override
        public void getData(BaseEntity data) {
            handleVideoList((VideoListBean) data);
        }

        @Override
        public void showExtraOp(String flag, String errorMsg) {
        }

        @Override
        public void netConnectError() {
            mView.netError();
        }



        private void handleVideoList(VideoListBean data) {
            // pageNo is captured from the method argument, so the view gets the page this request
            // asked for even if another page was requested since.
            mView.onVideoListLoaded(data, pageNo);
        }
    });
  }


    public void loadRedPacketConfig() {
        mModel.getRedPacketConfig(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity data) {
                handleRedPacketConfig((RedPacketConfig) data);
            }

            // Neither failure callback calls the view, so a failed config request leaves the
            // fragment without any callback.
            @Override
            public void showExtraOp(String flag, String errorMsg) {

            }

            @Override
            public void netConnectError() {

            }

            private void handleRedPacketConfig(RedPacketConfig data) {
            mView.onRedPacketConfigLoaded(data);
        }
        });
    }

    public void loadVideoDetail(String videoId) {
        mModel.getVideoDetail(videoId, new Common4Subscriber() {

            @Override
            public void getData(BaseEntity data) {
                handleVideoDetail((VideoDetailBean) data);
            }

            @Override
            public void showExtraOp(String flag, String errorMsg) {
            }

            @Override
            public void netConnectError() {
            }

            private void handleVideoDetail(VideoDetailBean data) {
            // Hands the view only the inner data field of the bean; both failure callbacks are
            // empty, so a failed lookup inserts nothing.
            mView.onVideoInserted(data.data);
        }
        });
    }

    /**
     * 分类视频列表
     */
    public void loadVideoListByCategory(int pageIndex, int pageSize, int categoryNumber) {
        // A raw Map lets strings, a boolean and an int share one map. pageIndex and pageSize are
        // sent as strings, so 2 becomes "2", while webp stays a Boolean and categoryNumber an
        // Integer.
        Map map = new HashMap();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("webp", true);
        map.put("categoryNumber", categoryNumber);
        RequestBody body = RequestBodyBuilder.build(map);

        mModel.getVideoList(body, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity data) {
                handleVideoList((VideoListBean) data);
            }

            @Override
            public void showExtraOp(String flag, String errorMsg) {

            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            private void handleVideoList(VideoListBean data) {
            // pageIndex takes the place of pageNo, so the view handles category pages through the
            // same onVideoListLoaded path as plain pages.
            mView.onVideoListLoaded(data, pageIndex);
        }
        });
    }
}
