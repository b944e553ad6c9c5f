/*
 * Presenter for the settings screen: it checks for an app update, logs out, and loads the start-up
 * config whose data is shown as group info. Each method sends one request through TaskModel2 and
 * reacts in a Common4Subscriber. Server error messages are toasted with the injected activity,
 * while the up-to-date toast uses the context passed to checkUpdate. Local preferences are cleared
 * only after the server confirms the logout.
 */
package com.seldadex.walking.ui.main.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.callbacks.UpdateCallback;
import com.seldadex.walking.ui.main.activity.SettingActivity;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.ui.main.bean.UpdateInfoEntity;
import com.seldadex.walking.ui.main.model.TaskModel2;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.seldadex.walking.utils.update.UpdateAgent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Inject;

public class SettingPresenter extends RxPresenter<SettingActivity, TaskModel2> {
    private final RxAppCompatActivity activity;

    @Inject
    public SettingPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Holds the last UpdateAgent created; it is replaced each time a different version is found.
     */
    private UpdateAgent updateAgent;

    @Inject
    ImplPreferencesHelper preferencesHelper;

    /**
     * Unlike MainPresenter.checkUpdate there is no re-entry guard and no notch check.
     * updateCallback reaches only UpdateAgent: on errors or when up to date it is not called, and
     * the user sees a toast instead, except on network errors, which are silent.
     */
    public void checkUpdate(Context context, UpdateCallback updateCallback) {
        mModel.getAppVersion(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                onUpdateInfo((UpdateInfoEntity) entity);
            }

            @Override
            public void showExtraOp(String code, String mes) {
                Toast.makeText(activity, mes, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void netConnectError() {

            }

            void onUpdateInfo(UpdateInfoEntity entity) {
                if (entity != null && entity.data != null) {
                    String localVersion = AndroidUtil.getAppVersionName();
                    // Any mismatch in the version string counts as new; a null entity or null data
                    // is treated the same as being up to date.
                    if (!TextUtils.equals(localVersion, entity.data.getAppVersion())) {
                        // Only the exact string "1" marks the update as forced.
                        boolean force = "1".equals(entity.data.getForceUpdate());
                        updateAgent = new UpdateAgent(activity, entity.data,"",
                                false, false, false,
                                force, updateCallback);
                        updateAgent.check();
                    } else {
                        MyToaste.getInstance(context).toastShort("当前已是最新版本");
                    }
                } else {
                    MyToaste.getInstance(context).toastShort("当前已是最新版本");
                }
            }
        });
    }

    /**
     * Preferences are cleared only on a successful reply, and then the view is told. On a server
     * error the message is toasted and the local login data stays; a network error does nothing.
     */
    public void logout() {
        mModel.logout(new Common4Subscriber<BaseEntity>() {
            @Override
            public void getData(BaseEntity entity) {
                MyToaste.getInstance(AppApplication.getInstance()).toastShort("退出成功");
                preferencesHelper.clear();
                mView.logout();
            }

            @Override
            public void showExtraOp(String code, String mes) {
                Toast.makeText(activity, mes, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void netConnectError() {

            }
        });
    }

    /**
     * Both the bean and its data must be non-null before the config is stored app-wide and shown;
     * a server error is silent and a network error goes to netError.
     */
    public void loadSettings(String systemType) {
        mModel.getSysStartConfig(systemType, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                onSysStart((SysStartBean) entity);
            }

            @Override
            public void showExtraOp(String code, String mes) {
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            void onSysStart(SysStartBean entity) {
                if (entity != null) {
                    SysStartBean.DataBean data = entity.getData();
                    if (data != null) {
                        AppApplication.getInstance().setSysStartConfig(entity);
                        mView.showQqGroup(data);
                    }
                }
            }
        });
    }
}
