/*
 * Binds a payout account to the user on the server and reports the result to the activity view.
 * bindAlipay puts the account and real name into a map, builds a request body from it and passes
 * it to the model together with a subscriber. The subscriber sends network failures to
 * mView.netError, shows server error messages as a toast, and passes a decoded response to
 * onSuccess. mModel and mView are the ones held by RxPresenter.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.ui.main.activity.BindAlipayIDActivity;
import com.seldadex.walking.ui.main.bean.BindAliBean;
import com.seldadex.walking.ui.main.model.BindAliModel;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class BindAlipayPresenter extends RxPresenter<BindAlipayIDActivity, BindAliModel> {
    private final RxAppCompatActivity activity;
    @Inject
    ImplPreferencesHelper prefsHelper;


    @Inject
    public BindAlipayPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }


    public void bindAlipay(String alipayAccount, String alipayRealName) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("alipayAccount", alipayAccount);
        params.put("alipayRealName", alipayRealName);

        RequestBody requestBody = RequestBodyBuilder.build(params);
        mModel.bindAccount(requestBody, new Common4Subscriber() {

            @Override
            public void netConnectError() {
                mView.netError();
            }

            @Override
            public void getData(BaseEntity data) {
                // The cast assumes the model delivers a BindAliBean for this request; any other
                // BaseEntity subtype would throw ClassCastException here.
                onSuccess((BindAliBean)data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {
                // Server-reported errors only show the message; the view is not notified, so it
                // keeps its current state.
                MyToaste.getInstance(AppApplication.getInstance()).toastShort(msg);
            }

            private void onSuccess(BindAliBean bean) {
                // A false result only toasts a failure; onBindSuccess is called only when
                // getData() is true.
                if(bean.getData()){
                    MyToaste.getInstance(AppApplication.getInstance()).toastShort("绑定成功");
                    mView.onBindSuccess();
                }else {
                    MyToaste.getInstance(AppApplication.getInstance()).toastShort("绑定失败");
                }
            }
        });

    }
}
