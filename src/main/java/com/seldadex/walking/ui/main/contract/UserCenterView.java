/*
 * Lets the user center show a login result, the user's gold info, a logged-out state, an
 * unavailable-info state, the start config and a floating banner.
 */
package com.seldadex.walking.ui.main.contract;

import com.seldadex.walking.ui.main.bean.HomeBannerBean;
import com.seldadex.walking.ui.main.bean.LoginBean;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;

/**
 * 个人中心(UserCenterFragment)。
 */
public interface UserCenterView {
    void onLoginSuccess(LoginBean data);

    void showUserCtrInfo(UserCtrInfoBean data);

    void showLoggedOut();

    void showUserInfoUnavailable();

    void onSysStartConfig(SysStartBean sysStartConfig);

    void showFloatBanner(HomeBannerBean homeBannerBean);
}
