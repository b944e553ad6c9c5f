/*
 * Callback for a tap on one stage reward bubble, carrying that bubble's walk data.
 */
package com.seldadex.walking.callback;

import com.seldadex.walking.ui.main.bean.WalkRewardBean;

/**
 * 阶段奖励气泡点击。
 */
public interface RewardView {
    void onStageRewardClick(WalkRewardBean.DataBean.WalkBean walkBean);
}
