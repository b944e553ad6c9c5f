package com.seldadex.walking.utils;

import android.app.Activity;

/**
 * The short-video SDK's channel page (initialised in AppApplication). The page opens once the
 * SDK has reported its channel list as loaded.
 */
public class BdVideoSdkManager {

    private static final BdVideoSdkManager instance = new BdVideoSdkManager();
    private boolean channelLoaded;

    public static BdVideoSdkManager getInstance() {
        return instance;
    }

    public void setVideoChannelLoadListener() {
        com.xiaodutv.a_2.setChannelLoadListener(() -> channelLoaded = true);
    }

    public void startVideoActivity(Activity activity) {
        if (channelLoaded) {
            com.xiaodutv.a_2.startVideoActivity(activity);
        } else {
            MyToaste.getInstance(activity).toastShort("视频频道加载中，请稍后再试");
        }
    }
}
