/*
 * Drives manual phone binding. sendVerifyCode asks for a verification code, checkPhoneBound asks
 * whether a number is already bound, and bindPhone submits the number together with the code. Each
 * request goes through mModel with a Common4Subscriber. Its getData casts the BaseEntity to the
 * expected bean and hands it to the BindPhoneManualActivity held in mView. showExtraOp toasts the
 * error message, and netConnectError calls mView.netError(). A successful bind also writes the
 * returned user fields into preferencesHelper, which is set by field injection after construction.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.CpaManager;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.ui.main.activity.BindPhoneManualActivity;
import com.seldadex.walking.ui.main.bean.BindPhoneBean;
import com.seldadex.walking.ui.main.bean.IsPhoneBindBean;
import com.seldadex.walking.ui.main.model.PhoneBindModel;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 输入手机后验证码绑定
 */
public class BindPhoneManualPresenter extends RxPresenter<BindPhoneManualActivity, PhoneBindModel> {

    private final RxAppCompatActivity activity;

    @Inject
    public BindPhoneManualPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }
    /**
     * Set by field injection after the constructor returns, so it is null inside the constructor
     * and only usable in later calls.
     */
    @Inject
    ImplPreferencesHelper preferencesHelper;
    public void bindPhone(String phoneNum, String msgCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        // The same bizType value goes with the code request in sendVerifyCode, so the code and the
        // bind request share one business type.
        params.put("bizType", "wkBindPhone");
        params.put("msgCode", msgCode);
        RequestBody body = RequestBodyBuilder.build(params);

        mModel.bindPhone(body, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity data) {
                // The cast expects a BindPhoneBean from the model; any other BaseEntity subclass
                // would throw ClassCastException here.
                handleBindPhone((BindPhoneBean) data);
            }

            @Override
            public void showExtraOp(String flag, String errorMsg) {
                MyToaste.getInstance(AppApplication.getInstance()).toastShort(errorMsg);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            private void handleBindPhone(BindPhoneBean data) {
                BindPhoneBean.DataBean info=data.getData();
                // With no DataBean nothing is saved and the view gets no callback, so the screen
                // hears nothing back for that response.
                if(info!=null) {
                    //保存用户信息
                    preferencesHelper.setCustomerId(info.getUserId());
                    preferencesHelper.setNickName(info.getNickname());
                    preferencesHelper.setPhoneNum(info.getPhone());
                    preferencesHelper.setAvaterUrl(info.getUserAvatar());
                    preferencesHelper.setToken(info.getToken());
                    // The view is told only after all five preference values are written, so
                    // anything it reads from preferencesHelper already reflects the new user.
                    mView.onBindPhoneResult(data);
                    // The same user id is passed on to setTags and then, with mView, to
                    // CpaManager.openOfferWall.
                    mView.setTags(info.getUserId());
                    CpaManager.getInstance().openOfferWall(mView,info.getUserId());
                }
            }
        });
    }

    public void checkPhoneBound(String phoneNum) {
        mModel.isPhoneBinded(phoneNum, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity data) {
                handleIsPhoneBound((IsPhoneBindBean) data);
            }

            @Override
            public void showExtraOp(String flag, String errorMsg) {
                MyToaste.getInstance(AppApplication.getInstance()).toastShort(errorMsg);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            private void handleIsPhoneBound(IsPhoneBindBean data) {
                // Forwards the bean unchanged; deciding what to show for a bound or unbound number
                // is left to the view.
                mView.onPhoneBindStatus(data);
            }
        });
    }

    public void sendVerifyCode(String phoneNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("bizType", "wkBindPhone");
        RequestBody body = RequestBodyBuilder.build(params);


        mModel.getCode(body, new Common4Subscriber<BaseEntity>() {

            @Override
            public void getData(BaseEntity data) {
                // The response body is ignored; success only signals the view that a code was
                // sent.
                mView.onVerifyCodeSent();
            }

            @Override
            public void showExtraOp(String flag, String errorMsg) {
                MyToaste.getInstance(AppApplication.getInstance()).toastShort(errorMsg);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        });
    }
}
