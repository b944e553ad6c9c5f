/*
 * Callbacks for the new home page coin bubbles: a tap along with the current step count, the
 * loaded video limit and the granted reward for a given bubble, and the case where there is no
 * coin.
 */
package com.seldadex.walking.callback;

import com.seldadex.walking.ui.main.bean.BallRewardBean;
import com.seldadex.walking.ui.main.bean.RewardGoldBean;
import com.seldadex.walking.ui.main.bean.VideoLimitBean;

/**
 * 新版首页(StepNewFragment)的金币气泡和领取回调。
 */
public interface StepView {
    void onBallClicked(BallRewardBean.DataBean.BallBean ballBean, int currStep);

    void onVideoLimitLoaded(VideoLimitBean.LimitBean dataBean, BallRewardBean.DataBean.BallBean data);

    void onRewardGold(RewardGoldBean bean, BallRewardBean.DataBean.BallBean ballBean);

    void showZeroCoin();
}
