/*
 * Finishes a one-tap phone binding. requestPhoneBinding sends a token to mModel.getPhoneNum and
 * reacts to the RequestPhoneBean that comes back. A non-empty phone closes the activity, saves the
 * number in preferencesHelper and toasts success. A missing or empty phone toasts the response
 * message instead. The a_2.a().d() call runs before the toast or netError in every outcome except
 * a null response.
 */
package com.seldadex.walking.ui.main.presenter;

import android.text.TextUtils;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.ui.main.activity.BindPhoneActivity;
import com.seldadex.walking.ui.main.bean.RequestPhoneBean;
import com.seldadex.walking.ui.main.model.PhoneNumModel;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Inject;

/**
 * 一键绑定手机号
 */
public class BindPhonePresenter extends RxPresenter<BindPhoneActivity, PhoneNumModel> {

    private final RxAppCompatActivity activity;

    @Inject
    public BindPhonePresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Set by field injection after construction, so it is only usable once the presenter has been
     * built.
     */
    @Inject
    ImplPreferencesHelper preferencesHelper;

    public void requestPhoneBinding(String token) {
        mModel.getPhoneNum(token, new Common4Subscriber() {

            @Override
            public void getData(BaseEntity data) {
                handleRequestPhone((RequestPhoneBean) data);
            }

            @Override
            public void showExtraOp(String flag, String errorMsg) {
                com.chuanglan.shanyan_sdk.a_2.a().d();
                MyToaste.getInstance(AppApplication.getInstance()).toastShort(errorMsg);
            }

            @Override
            public void netConnectError() {
                com.chuanglan.shanyan_sdk.a_2.a().d();
                mView.netError();
            }

            private void handleRequestPhone(RequestPhoneBean data) {
                // A null response ends the callback with no toast and no a_2.a().d() call.
                if(data!=null) {
                    RequestPhoneBean.DataBean dataBean=data.getData();
                    if(dataBean!=null) {
                        String phone = dataBean.getPhone();
                        // TextUtils.isEmpty treats both null and "" as empty, so either one falls
                        // through to the failure toast below.
                        if (!TextUtils.isEmpty(phone)) {
                            // finish() only schedules the activity's end, so the preference write
                            // and the toast after it still run.
                            activity.finish();
                            preferencesHelper.setPhoneNum(phone);
                            com.chuanglan.shanyan_sdk.a_2.a().d();
                            MyToaste.getInstance(AppApplication.getInstance()).toastShort("绑定成功");
                            return;
                        }
                    }
                    // Reached when DataBean is null or its phone is empty; data.message supplies
                    // the text shown to the user.
                    com.chuanglan.shanyan_sdk.a_2.a().d();
                    MyToaste.getInstance(AppApplication.getInstance()).toastShort(data.message);
                }
            }
        });
    }
}
