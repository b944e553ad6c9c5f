/*
 * Video details screen contract. It shows one video, a further list, a red packet id and its
 * readiness, and resets a slide count. It also hands out two Activity references, getActivity and
 * getHostActivity.
 */
package com.seldadex.walking.ui.main.contract;

import android.app.Activity;

import com.seldadex.walking.ui.main.bean.RedPacageID;
import com.seldadex.walking.ui.main.bean.VideoDetailBean;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.ui.main.listener.FeedEventListener;

/**
 * 视频详情页, 也是其 FeedAdapter 的宿主。
 */
public interface VideoDetailsView extends FeedEventListener {
    void showVideoDetail(VideoDetailBean bean);

    void showVideoList(VideoListBean videoListBean);

    void showRedPacketId(RedPacageID redPacketId);

    void onRedPacketReady();

    void resetSlideCount();

    Activity getActivity();

    Activity getHostActivity();
}
