/*
 * Issues the account requests, login and WeChat binding, for a screen tied to an activity. Each
 * method gets a request stream from ApiService and composes it with the RxUtil transformer built
 * from the held activity. It then subscribes the caller's subscriber, which alone receives the
 * outcome; nothing is returned. ApiService is field-injected after construction, so no method may
 * run before AccountModelMembersInjector has filled it.
 */
package com.seldadex.walking.ui.main.model;

import android.annotation.SuppressLint;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.base.BaseModel;
import com.seldadex.walking.ui.main.bean.BingWechatBean;
import com.seldadex.walking.ui.main.bean.LoginBean;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.CommonAllSubscriber;
import com.seldadex.walking.utils.net.RxUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class AccountModel extends BaseModel {

    @Inject
    ApiService apiService;

    private final RxAppCompatActivity activity;

    @Inject
    public AccountModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 用户登陆
     */
    @SuppressLint("CheckResult")
    public void login(RequestBody body, Common4Subscriber<LoginBean> commonSubscriber) {
        apiService.getLogin(body)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 微信绑定
     */
    @SuppressLint("CheckResult")
    public void bindWechat(RequestBody body, final CommonAllSubscriber<BingWechatBean> commonAllSubscriber) {
        // Same flow as login, but the result goes to a CommonAllSubscriber instead of a
        // Common4Subscriber.
        apiService.bindWechat(body)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonAllSubscriber);
    }
}
