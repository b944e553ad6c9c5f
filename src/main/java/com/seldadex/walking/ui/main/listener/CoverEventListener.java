package com.seldadex.walking.ui.main.listener;

import com.seldadex.walking.ui.main.bean.RedPacketConfig;
import com.seldadex.walking.ui.main.bean.VideoListBean;

/**
 * Video grid callbacks: the presenter's results for VideoListFragment and the cover taps from
 * CoverAdapter's holders.
 */
public interface CoverEventListener {

    void netError();

    void onVideoListLoaded(VideoListBean responseBean, int requestPage);

    void onVideoClicked(String videoId);

    void onVideoInserted(VideoListBean.DataBean.ListBean videoData);

    void onRedPacketConfigLoaded(RedPacketConfig config);
}
