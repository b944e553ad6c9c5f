/*
 * The ball being handled is passed along through the tap, the video-limit check and the reward
 * result, so an implementer can tie each stage to the same ball. Its position comes only with the
 * tap, and resetCoinText takes no data.
 */
package com.seldadex.walking.listener;

import com.seldadex.walking.ui.main.bean.BallRewardBean;
import com.seldadex.walking.ui.main.bean.RewardGoldBean;
import com.seldadex.walking.ui.main.bean.VideoLimitBean;

/**
 * 首页(StepFragment)的金币气泡和领取回调。
 */
public interface StepView {
    void onBallClick(BallRewardBean.DataBean.BallBean ball, int position);

    void onVideoLimitChecked(VideoLimitBean.LimitBean bean, BallRewardBean.DataBean.BallBean ball);

    void onRewardGoldSuccess(RewardGoldBean bean, BallRewardBean.DataBean.BallBean ballBean);

    void resetCoinText();
}
