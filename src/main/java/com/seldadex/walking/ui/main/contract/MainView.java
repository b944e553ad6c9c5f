/*
 * Callbacks to the main screen covering ad preloading and ad config, repaired and new-user gold,
 * surprise gold, detainment red packets, the login outcome, task gold and the home guide. Two
 * calls carry a flag. onGoldAmountLoaded says whether the load came from the background, and
 * onAdsConfigLoaded passes callCustom.
 */
package com.seldadex.walking.ui.main.contract;

import com.seldadex.walking.ui.main.bean.AdsConfigBean;
import com.seldadex.walking.ui.main.bean.DetainmentRedPackageBean;
import com.seldadex.walking.ui.main.bean.ReceiveSupriseGoldBean;
import com.seldadex.walking.ui.main.bean.RepairGoldBean;

/**
 * 主页面(MainActivity)。
 */
public interface MainView {
    void preloadNativeAds();

    void onRepairGoldLoaded(RepairGoldBean.DataBean dataBean);

    void showNewUserRewardDialog(int gold);

    void onGoldAmountLoaded(int gold, boolean fromBackground);

    void onSupriseGoldReceived(ReceiveSupriseGoldBean bean, boolean success, String type);

    void onLoginSuccess();

    void onLoginFailed();

    void onAdsConfigLoaded(AdsConfigBean configBean, boolean callCustom);

    void onDetainmentRedPackageLoaded(DetainmentRedPackageBean data);

    void onDetainmentPackageReceived(DetainmentRedPackageBean data);

    void showHomeGuide();

    /**
     * 任务金币领取成功(MainPresenter.completeTask)。
     */
    void onTaskGoldReceived(int taskId);

    /**
     * 启动配置已保存到 AppApplication(MainPresenter.loadSysStart)。
     */
    void onSysStartLoaded();
}
