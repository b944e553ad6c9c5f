/*
 * Serves SplashActivity through a TaskModel2 model. Each public method sends one model request
 * with a Common4Subscriber and routes its success, server-error and network-error callbacks. Login
 * results go to injected preferences and view tags, system config goes into AppApplication, ad
 * config is saved and followed by a ready or failed view call, and bottom icons are cached as
 * JSON. mModel and mView come from RxPresenter and preferencesHelper is field-injected, so all
 * must be set before any callback runs.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.config.BottomIconConfig;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.ui.main.activity.SplashActivity;
import com.seldadex.walking.ui.main.bean.AdsConfigBean;
import com.seldadex.walking.ui.main.bean.BottomIconBean;
import com.seldadex.walking.ui.main.bean.LoginBean;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.ui.main.model.TaskModel2;
import com.seldadex.walking.utils.encypt.rsa.JsonUtils;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class PrefsPresenter extends RxPresenter<SplashActivity, TaskModel2> {

    private final RxAppCompatActivity activity;
    @Inject
    ImplPreferencesHelper preferencesHelper;

    @Inject
    public PrefsPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    // ===== 自动登录 =====
    public void login(final String userType, final String openId, String userName, String userAvate) {
        // Values go into the map as given, including nulls.
        Map<String, Object> map = new HashMap<>();
        map.put("userType", userType);
        map.put("openId", openId);
        map.put("nickname", userName);
        map.put("userAvatar", userAvate);

        RequestBody requestBody = RequestBodyBuilder.build(map);

        mModel.login(requestBody, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                // The entity is cast directly. A response of another type throws
                // ClassCastException here.
                LoginBean bean = (LoginBean) entity;
                if (bean != null) {
                    LoginBean.DataBean data = bean.getData();
                    // With no data, nothing is stored and no tags are set, but the tracking below
                    // still records success.
                    if (data != null) {
                        preferencesHelper.setCustomerId(data.getUserId());
                        preferencesHelper.setNickName(data.getNickname());
                        preferencesHelper.setPhoneNum(data.getPhone());
                        preferencesHelper.setAvaterUrl(data.getUserAvatar());
                        preferencesHelper.setToken(data.getToken());
                        // 回调 View 绑定 Tag
                        mView.setTags(data.getUserId());
                    }
                    // 其他埋点逻辑
                    NiuDataUtils.login("auto_login", "visitor");
                    // The second argument is "0" on success and "1" on both failure paths, always
                    // paired with the requested userType.
                    NiuDataUtils.loginRisk(userType, "0");
                }
            }

            @Override
            public void showExtraOp(String resultCode, String resultMsg) {
                NiuDataUtils.loginRisk(userType, "1");
            }

            @Override
            public void netConnectError() {
                NiuDataUtils.loginRisk(userType, "1");
                // Only a network failure reaches the view. A server error is only tracked.
                mView.netError();
            }
        });
    }

    // ===== 拉取系统配置 =====
    public void loadSysStart(String systemType) {
        mModel.getSysStartConfig(systemType, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                SysStartBean bean = (SysStartBean) entity;
                if (bean != null) {
                    // A null result leaves the stored config unchanged. Server errors are ignored
                    // and network errors go to netError.
                    AppApplication.getInstance().setSysStartConfig(bean);
                }
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            @Override
            public void showExtraOp(String resultCode, String resultMsg) { }
        });
    }

    private int attemptCount = 0;
    private int maxAttempts = 3;

    // ===== 加载广告配置 ===
    public void loadAds() {
        mModel.getAdManagement(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                // There is no null check, so a null bean is still passed to saveAdsConfig and the
                // view still gets onAdConfigReady.
                saveAds((AdsConfigBean) entity);
            }

            private void saveAds(AdsConfigBean bean) {
                AppApplication.getInstance().saveAdsConfig(bean);
                // Saved before notifying, so the view can read the new config as soon as
                // onAdConfigReady runs.
                mView.onAdConfigReady();
            }

            @Override
            public void netConnectError() {
                mView.onSplashFailed();
            }

            // Both failure kinds end in onSplashFailed.
            @Override
            public void showExtraOp(String resultCode, String resultMsg) {
                mView.onSplashFailed();
            }
        });
    }

    // ===== 拉取底部图标 =====
    public void loadBottomIcons() {
        mModel.getBottomIconList(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                cacheBottomIcons((BottomIconBean) entity);
            }

            private void cacheBottomIcons(BottomIconBean bean) {
                if (bean != null && bean.getData() != null) {
                    // Stored under "cache_bottom_tab". A null response or one without data keeps
                    // the previous cache, and both failure paths leave it untouched as well.
                    BottomIconConfig.save("cache_bottom_tab", JsonUtils.toJson(bean));
                }
            }

            @Override
            public void netConnectError() {
            }

            @Override
            public void showExtraOp(String resultCode, String resultMsg) {

            }
        });
    }

    /**
     * Sends the request and ignores every outcome.
     */
    public void requestSmActivation() {
        mModel.getSmActivation(new Common4Subscriber<BaseEntity>() {
            @Override
            public void getData(BaseEntity entity) { }

            @Override
            public void netConnectError() { }

            @Override
            public void showExtraOp(String resultCode, String resultMsg) { }
        });
    }

}
