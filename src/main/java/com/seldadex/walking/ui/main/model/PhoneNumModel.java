/*
 * Requests phone-number data for a token by composing the ApiService stream with the RxUtil
 * transformer built from the stored activity and subscribing the caller's subscriber, which
 * receives the RequestPhoneBean result.
 */
package com.seldadex.walking.ui.main.model;

import android.annotation.SuppressLint;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.base.BaseModel;
import com.seldadex.walking.ui.main.bean.RequestPhoneBean;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Inject;

/**
 * One request only. The token goes unchanged to getGetPhoneNum. apiService is null until
 * injection.
 */
public class PhoneNumModel extends BaseModel {

    @Inject
    ApiService apiService;
    /**
     * Comes from the constructor rather than field injection, so it is set before apiService, and
     * it is passed to RxUtil.rxSchedulerHelper on each request.
     */
    private final RxAppCompatActivity activity;

    @Inject
    public PhoneNumModel(RxAppCompatActivity activity) {

        this.activity = activity;
    }

    @SuppressLint("CheckResult")
    public void getPhoneNum(String token, Common4Subscriber<RequestPhoneBean> subscriber) {
        apiService.getGetPhoneNum(token)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }

}
