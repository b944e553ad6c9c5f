/*
 * Wraps three phone-related server calls (binding a number, asking whether a number is already
 * bound, and requesting a code), each passing the caller's argument unchanged to ApiService,
 * composing the stream with the RxUtil transformer for the stored activity, and subscribing the
 * caller's Common4Subscriber, which receives the result.
 */
package com.seldadex.walking.ui.main.model;

import android.annotation.SuppressLint;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.BaseModel;
import com.seldadex.walking.ui.main.bean.BindPhoneBean;
import com.seldadex.walking.ui.main.bean.IsPhoneBindBean;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class PhoneBindModel extends BaseModel {

    @Inject
    ApiService apiService;
    private final RxAppCompatActivity activity;

    @Inject
    public PhoneBindModel(RxAppCompatActivity activity) {

        this.activity = activity;
    }

    //绑定手机号
    @SuppressLint("CheckResult")
    public void bindPhone(RequestBody requestBody, Common4Subscriber<BindPhoneBean> subscriber) {
        // subscribeWith returns the subscriber, and that return value is dropped here; the ignored
        // result is why the CheckResult lint warning is suppressed on each method.
        apiService.getBindPhone(requestBody)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);

    }
    //获取是否绑定
    @SuppressLint("CheckResult")
    public void isPhoneBinded(String phoneNum, Common4Subscriber<IsPhoneBindBean> subscriber) {
        // phoneNum is sent as given, with no trimming or format check in this model; an empty
        // string goes straight to getIsPhoneBinded.
        apiService.getIsPhoneBinded(phoneNum)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);

    }
    //获取验证码
    @SuppressLint("CheckResult")
    public void getCode(RequestBody requestBody, Common4Subscriber<BaseEntity> subscriber) {
        apiService.getCode(requestBody)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);

    }

}
