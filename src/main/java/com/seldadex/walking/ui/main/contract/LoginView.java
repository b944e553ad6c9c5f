/*
 * Login screen callbacks: a login result, a WeChat binding result with the WeChat profile values,
 * or an error message.
 */
package com.seldadex.walking.ui.main.contract;

import com.seldadex.walking.ui.main.bean.BingWechatBean;
import com.seldadex.walking.ui.main.bean.LoginBean;

public interface LoginView {
    void onLoginSuccess(LoginBean result);

    void onWechatBound(BingWechatBean result, String openId, String nickName, String headimgurl);

    void showError(String msg);
}
