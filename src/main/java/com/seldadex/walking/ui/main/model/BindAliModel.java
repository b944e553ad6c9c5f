/*
 * Sends a bind-account request: bindAccount passes the caller's body to ApiService.bindAccount,
 * composes the stream with the transformer RxUtil.rxSchedulerHelper builds from the stored
 * activity, and subscribes the caller's subscriber, which receives the BindAliBean result.
 */
package com.seldadex.walking.ui.main.model;

import android.annotation.SuppressLint;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.base.BaseModel;
import com.seldadex.walking.ui.main.bean.BindAliBean;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class BindAliModel extends BaseModel {

    @Inject
    ApiService apiService;
    private final RxAppCompatActivity activity;

    @Inject
    public BindAliModel(RxAppCompatActivity activity) {

        this.activity = activity;
    }

    @SuppressLint("CheckResult")
    public void bindAccount(RequestBody body, Common4Subscriber<BindAliBean> subscriber) {
        // apiService is filled by field injection after the constructor runs, so calling this on a
        // model made with plain new and never injected throws NullPointerException.
        apiService.bindAccount(body)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(subscriber);
    }
}
