/*
 * Drives the user center screen. login posts the account details, saves the returned user fields
 * in preferencesHelper and then tells the view. The other methods fetch user info and two banner
 * slots and forward them. Each login reports a risk outcome to NiuDataUtils: "1" on failure and
 * "0" on success.
 */
package com.seldadex.walking.ui.main.presenter;

import android.text.TextUtils;

import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.ui.main.bean.HomeBannerBean;
import com.seldadex.walking.ui.main.bean.LoginBean;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;
import com.seldadex.walking.ui.main.fragment.UserCenterFragment;
import com.seldadex.walking.ui.main.model.UserModel;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.FileUtil;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class UserCenterPresenter extends RxPresenter<UserCenterFragment, UserModel> {


    /**
     * Set by the members injector after construction and read only in handleLogin, so it must be
     * injected before a login response arrives.
     */
    @Inject
    ImplPreferencesHelper preferencesHelper;

    private final com.trello.rxlifecycle3.components.support.RxFragment fragment;

    @Inject
    public UserCenterPresenter(com.trello.rxlifecycle3.components.support.RxFragment fragment) {
        this.fragment = fragment;
    }



    /**
     * The four arguments go into the request body unchanged. userType is final because the
     * callbacks use it for risk reporting.
     */
    public void login(final String userType, String openId, String nickname,
                      String userAvatar) {

        Map<String, Object> params = new HashMap<>();
        params.put("userType", userType);
        params.put("openId", openId);
        params.put("nickname", nickname);
        params.put("userAvatar", userAvatar);

        RequestBody body = RequestBodyBuilder.build(params);

        mModel.login(body, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleLogin((LoginBean) baseEntity);
            }


            @Override
            public void showExtraOp(String code, String messge) {
                // Every server error code is reported as a failed login, and code "2029" also
                // shows the logged-out state.
                NiuDataUtils.loginRisk(userType,"1");
                if ("2029".equals(code)){
                    mView.showLoggedOut();
                }
            }

            @Override
            public void netConnectError() {
                NiuDataUtils.loginRisk(userType,"1");
                mView.netError();
            }

            public void handleLogin(LoginBean bean) {
                if (bean != null) {
                    LoginBean.DataBean data = bean.getData();
                    // A response without data ends here, with no view callback and no risk report.
                    if (data != null){

                        NiuDataUtils.login("auto_login","visitor");
                        NiuDataUtils.loginRisk(userType, "0");

                        // The preferences are written before the view is told, so anything the
                        // view reads from preferencesHelper in onLoginSuccess already holds the
                        // new user's token.
                        preferencesHelper.setCustomerId(data.getUserId());
                        preferencesHelper.setNickName(data.getNickname());
                        preferencesHelper.setPhoneNum(data.getPhone());
                        preferencesHelper.setAvaterUrl(data.getUserAvatar());
                        preferencesHelper.setToken(data.getToken());

                        mView.onLoginSuccess(bean);


                        // Tags are keyed by the user id from this response.
                        mView.setTags(data.getUserId()); // 设置tags

                    }

                }
            }
        });

    }


    public void loadUserInfo() {

        // Without a device ID no request is sent and the view gets no callback.
        if (TextUtils.isEmpty(AndroidUtil.getDeviceID())) {
            return;
        }

        mModel.getUserInfo(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleUserInfo((UserCtrInfoBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
                mView.showUserInfoUnavailable();
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            public void handleUserInfo(UserCtrInfoBean bean) {
                if (bean != null)
                    mView.showUserCtrInfo(bean);
            }
        });
    }

    /**
     * Caches under "user_float" and then shows the bean. A server error code leaves the view
     * unchanged, while a network error passes null.
     */
    public void loadUserFloatBanner(String position) {
        mModel.getHomeBanner(position, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleUserFloatBanner((HomeBannerBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
            }

            @Override
            public void netConnectError() {
                mView.showFloatBanner(null);
            }

            public void handleUserFloatBanner(HomeBannerBean bean) {
                FileUtil.setObjectData(mView.getContext(),bean, "user_float");
                mView.showFloatBanner(bean);
            }
        });
    }
    /**
     * Not cached, unlike the float banner. Both kinds of failure hide the hot activity section,
     * and success passes the bean straight through.
     */
    public void loadUserBanner(String position) {
        mModel.getHomeBanner(position, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleUserBanner((HomeBannerBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
                mView.hideHotActivity();
            }

            @Override
            public void netConnectError() {
                mView.hideHotActivity();
            }

            public void handleUserBanner(HomeBannerBean bean) {
                mView.showHotActivities(bean);
            }
        });
    }

}
