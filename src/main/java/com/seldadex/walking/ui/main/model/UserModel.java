/*
 * User-screen requests bound to a fragment: login, user info, start configuration and banners.
 * Each method gets a stream from ApiService, composes it with the RxUtil transformer built from
 * the held RxFragment, and subscribes the caller's Common4Subscriber, which receives the result.
 * apiService is field-injected after construction, so no method may run before injection.
 */
package com.seldadex.walking.ui.main.model;

import android.annotation.SuppressLint;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.base.BaseModel;
import com.seldadex.walking.ui.main.bean.HomeBannerBean;
import com.seldadex.walking.ui.main.bean.LoginBean;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 用户数据层
 */
public class UserModel extends BaseModel {

    /**
     * Package-private so a same-package injector can write it; null until then.
     */
    @Inject
    ApiService apiService;

    private final com.trello.rxlifecycle3.components.support.RxFragment lifecycle;

    @Inject
    public UserModel(com.trello.rxlifecycle3.components.support.RxFragment lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * 用户登陆
     */
    @SuppressLint("CheckResult")
    public void login(RequestBody body, Common4Subscriber<LoginBean> commonSubscriber) {
        // body is prebuilt by the caller; AccountModel and TaskModel2 make the same login call
        // bound to an activity.
        apiService.getLogin(body)
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取用户信息
     */
    @SuppressLint("CheckResult")
    public void getUserInfo(Common4Subscriber<UserCtrInfoBean> commonSubscriber) {
        apiService.getInfo()
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取启动配置
     */
    public void getSysStartConfig(String systemType, Common4Subscriber<SysStartBean> commonSubscriber) {
        // systemType is forwarded unchanged to the start-config request.
        apiService.getSysStartConfig(systemType)
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取轮播信息
     */
    @SuppressLint("CheckResult")
    public void getHomeBanner(String position, Common4Subscriber<HomeBannerBean> commonSubscriber) {
        // position is passed straight into the banner query, unchecked here.
        apiService.getHomeBanner(position)
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }
}
