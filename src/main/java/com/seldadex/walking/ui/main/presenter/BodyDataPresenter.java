/*
 * Saves and loads a user's body data for BodyDataActivity through the injected UserInfoModel. Both
 * requests pass a Common4Subscriber whose callbacks toast network failures and server messages,
 * and hand a non-null payload to the view through bindData. mModel is a field, so the presenter
 * must go through BodyDataPresenter_MembersInjector before either method runs. Replies that arrive
 * after mView is gone are dropped.
 */
package com.seldadex.walking.ui.main.presenter;

import com.seldadex.walking.R;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.ui.main.model.UserInfoModel;
import com.seldadex.walking.ui.usercenter.activity.BodyDataActivity;
import com.seldadex.walking.ui.usercenter.bean.UpdateBodyDataBean;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class BodyDataPresenter extends RxPresenter<BodyDataActivity, UserInfoModel> {
    private final RxAppCompatActivity activity;

    @Inject
    public BodyDataPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends map as the update request body; a null map returns at once and no request is made. On
     * success the returned data is bound to the view and a success toast is shown.
     */
    public void saveBodyData(HashMap<String, Object> map) {
        if (map == null) {
            return;
        }
        //准备参数
        RequestBody body = RequestBodyBuilder.build(map);
        mModel.updateBodyData(body, new Common4Subscriber() {
            @Override
            public void netConnectError() {
                MyToaste.getInstance(AppApplication.getInstance()).toastShort("您的网络好像不给力，稍后再试");
            }

            @Override
            public void getData(BaseEntity data) {
                // The result is cast to UpdateBodyDataBean, so a different entity type arriving
                // here would throw ClassCastException.
                handleBodyData((UpdateBodyDataBean) data);
            }

            public void handleBodyData(UpdateBodyDataBean updateBodyDataBean) {
                // The view may have detached before the reply arrives, so both the bind and the
                // toast are skipped when mView is null.
                if (mView != null) {
                    if (updateBodyDataBean != null && updateBodyDataBean.getData() != null) {
                        mView.bindData(updateBodyDataBean.getData());
                        MyToaste.getInstance(AppApplication.getInstance()).toastShort(mView.getResources().getString(R.string.save_data_success));
                    }
                }
            }

            @Override
            public void showExtraOp(String resultCode, String msg) {
                MyToaste.getInstance(AppApplication.getInstance()).toastShort(msg);
            }
        });

    }

    /**
     * Fetches the stored data through requestUserInfo; unlike saveBodyData, a successful reply is
     * bound without any toast.
     */
    public void loadBodyData() {
        mModel.requestUserInfo(new Common4Subscriber() {
            @Override
            public void netConnectError() {
                MyToaste.getInstance(AppApplication.getInstance()).toastShort("您的网络好像不给力，稍后再试");
            }

            @Override
            public void getData(BaseEntity data) {
                // The user-info reply is read as UpdateBodyDataBean, the same type saveBodyData
                // binds, so both paths give bindData the same data shape.
                handleBodyData((UpdateBodyDataBean) data);
            }

            public void handleBodyData(UpdateBodyDataBean updateBodyDataBean) {
                if (mView != null) {
                    if (updateBodyDataBean != null && updateBodyDataBean.getData() != null) {
                        mView.bindData(updateBodyDataBean.getData());
                    }
                }
            }

            @Override
            public void showExtraOp(String resultCode, String msg) {
                MyToaste.getInstance(AppApplication.getInstance()).toastShort(msg);
            }
        });
    }
}
