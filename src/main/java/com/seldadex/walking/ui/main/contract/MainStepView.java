/*
 * Receives the home step screen's loaded data: the server's walk data through two separate calls,
 * ball rewards and the user's gold. Each of three banner slots (top, bottom and floating) has its
 * own call.
 */
package com.seldadex.walking.ui.main.contract;

import com.seldadex.walking.ui.main.bean.BallRewardBean;
import com.seldadex.walking.ui.main.bean.HomeBannerBean;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;
import com.seldadex.walking.ui.main.bean.WalkRewardBean;

/**
 * 首页两个版本(StepFragment, StepNewFragment)共同的数据回调。
 */
public interface MainStepView {
    void onServerWalkLoaded(WalkRewardBean.DataBean bean);

    void onWalkRewardLoaded(WalkRewardBean.DataBean walk);

    void onBallRewardLoaded(BallRewardBean.DataBean data);

    void onUserInfoLoaded(UserCtrInfoBean bean);

    void onTopBannerLoaded(HomeBannerBean bannerBean);

    void onBottomBannerLoaded(HomeBannerBean bannerBean);

    void onFloatBannerLoaded(HomeBannerBean bannerBean);
}
