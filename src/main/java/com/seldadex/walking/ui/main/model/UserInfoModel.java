/*
 * Sends user profile requests (updateBodyData posts the caller's body to requestUpdateBodyData,
 * and requestUserInfo fetches without arguments), both composing the stream with the RxUtil
 * transformer for the stored activity and delivering an UpdateBodyDataBean to the caller's
 * subscriber, so one result type serves the update and the fetch.
 */
package com.seldadex.walking.ui.main.model;

import android.annotation.SuppressLint;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.base.BaseModel;
import com.seldadex.walking.ui.usercenter.bean.UpdateBodyDataBean;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class UserInfoModel extends BaseModel {

    @Inject
    ApiService apiService;
    private final RxAppCompatActivity activity;

    @Inject
    public UserInfoModel(RxAppCompatActivity activity) {

        this.activity = activity;
    }

    @SuppressLint("CheckResult")
    public void updateBodyData(RequestBody requestBody, Common4Subscriber<UpdateBodyDataBean> subscriber) {
        apiService.requestUpdateBodyData(requestBody)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }
    @SuppressLint("CheckResult")
    public void requestUserInfo(Common4Subscriber<UpdateBodyDataBean> subscriber) {
        // apiService must already be injected; it stays null until the members injector runs after
        // the constructor.
        apiService.requestUserInfo()
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }

}
