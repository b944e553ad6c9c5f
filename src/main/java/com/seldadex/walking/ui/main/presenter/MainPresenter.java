/*
 * Presenter for the main screen. Each public method sends one request through the injected
 * TaskModel2 and handles it with a Common4Subscriber, which has three outcomes: data, a server
 * error code, or a network failure. Each outcome is routed to the MainActivity view, to app-wide
 * state, to preferences or to a callback from the caller. checkUpdate, showRedPackage and
 * loadVideoSwitch take callbacks so the caller can go on once the server answers. State shared
 * across calls is the checkingUpdate flag and the dialog field. mModel and preferencesHelper are
 * set by member injection after construction, so no method may run before that.
 */
package com.seldadex.walking.ui.main.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.CpaManager;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.callbacks.RedPackageOpenListener;
import com.seldadex.walking.callbacks.StringCallback;
import com.seldadex.walking.callbacks.UpdateCallback;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.listener.RedPackageCallback;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.ui.main.bean.AdsConfigBean;
import com.seldadex.walking.ui.main.bean.DetainmentRedPackageBean;
import com.seldadex.walking.ui.main.bean.LoginBean;
import com.seldadex.walking.ui.main.bean.ReceiveSupriseGoldBean;
import com.seldadex.walking.ui.main.bean.RepairGoldBean;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.ui.main.bean.TaskDtBean;
import com.seldadex.walking.ui.main.bean.UpdateInfoEntity;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;
import com.seldadex.walking.ui.main.model.TaskModel2;
import com.seldadex.walking.ui.main.widget.BottomBar;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.AsyncTaskUtils;
import com.seldadex.walking.utils.DialogUtil;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.NotchUtils;
import com.seldadex.walking.utils.event.NiuDataUtils;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;
import com.seldadex.walking.utils.update.UpdateAgent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * The view type is MainActivity and the model is TaskModel2; mView and mModel are inherited from
 * RxPresenter.
 */
public class MainPresenter extends RxPresenter<MainActivity, TaskModel2> {
    @Inject
    ImplPreferencesHelper preferencesHelper;
    private Handler handler = new Handler();
    /**
     * Guard for checkUpdate: it is set on the first call, and while it is true any later call
     * returns at once without sending a request.
     */
    boolean checkingUpdate = false;
    /**
     * Injected activity used for the toast and the UpdateAgent in checkUpdate, rather than the
     * Activity argument that method receives.
     */
    private final RxAppCompatActivity activity;

    /**
     * Set and read in showRedPackage. While it is non-null and showing, no new red-package dialog
     * or gold request is started.
     */
    Dialog dialog;

    @Inject
    public MainPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The four fields go into a map that RequestBodyBuilder turns into the request body. Both
     * failure paths log a login risk event with "1" before telling the view which kind of failure
     * happened.
     */
    public void login(final String userType, final String openId, final String nickname, final String userAvatar) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userType", userType);
        hashMap.put("openId", openId);
        hashMap.put("nickname", nickname);
        hashMap.put("userAvatar", userAvatar);
        RequestBody body = RequestBodyBuilder.build(hashMap);
        mModel.login(body, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                onLoginResult((LoginBean) entity);
            }

            @Override
            public void showExtraOp(String code, String mes) {
                NiuDataUtils.loginRisk(userType, "1");
                mView.onLoginFailed();
            }

            @Override
            public void netConnectError() {
                NiuDataUtils.loginRisk(userType, "1");
                mView.netError();
            }

            // A null entity does nothing at all. A non-null entity with null data still logs the
            // login, reports risk "0" and calls onLoginSuccess, but stores nothing and skips the
            // tags and the offer wall.
            public void onLoginResult(LoginBean entity) {
                if (entity != null) {
                    LoginBean.DataBean data = entity.getData();
                    if (data != null) {
                        // The user fields and token are written to preferences before the view is
                        // told of success.
                        preferencesHelper.setCustomerId(data.getUserId());
                        preferencesHelper.setNickName(data.getNickname());
                        preferencesHelper.setPhoneNum(data.getPhone());
                        preferencesHelper.setAvaterUrl(data.getUserAvatar());
                        preferencesHelper.setToken(data.getToken());
                        mView.setTags(data.getUserId());
                    }
                    NiuDataUtils.login("auto_login", "visitor");
                    NiuDataUtils.loginRisk(userType, "0");
                    mView.onLoginSuccess();
                    if (data != null) {
                        // The offer wall opens after onLoginSuccess, keyed by the same user id
                        // that was just stored.
                        CpaManager.getInstance().openOfferWall(mView, data.getUserId());
                    }
                }
            }
        });
    }

    /**
     * Fire-and-forget: all three outcomes are ignored, so the caller learns nothing of the result.
     */
    public void reportStatus() {
        mModel.getSmActivation(new Common4Subscriber<BaseEntity>() {
            @Override
            public void getData(BaseEntity entity) {

            }

            @Override
            public void showExtraOp(String code, String mes) {

            }

            @Override
            public void netConnectError() {

            }
        });
    }

    /**
     * The notch check runs before the request, so AndroidUtil.haveLiuhai is set whatever the
     * server answers. updateCallback.onCancel is called on every path that does not hand off to
     * UpdateAgent: server error, network error, null data or the same version.
     */
    public void checkUpdate(Activity activity, UpdateCallback updateCallback) {
        if (checkingUpdate) {
            return;
        }
        checkingUpdate = true;

        detectNotch(activity);
        mModel.getAppVersion(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                onUpdateInfo((UpdateInfoEntity) entity);
            }

            @Override
            public void showExtraOp(String code, String mes) {
                Toast.makeText(MainPresenter.this.activity, mes, Toast.LENGTH_SHORT).show();
                updateCallback.onCancel();
            }

            @Override
            public void netConnectError() {
                updateCallback.onCancel();
            }

            void onUpdateInfo(UpdateInfoEntity entity) {
                if (entity != null && entity.data != null) {
                    String localVersion = AndroidUtil.getAppVersionName();
                    // Any difference in the version name counts as an update, whichever is higher.
                    // For example, local "1.2.0" against server "1.1.9" starts the agent, while
                    // equal strings, or both null, cancel.
                    if (!TextUtils.equals(localVersion, entity.data.getAppVersion())) {
                        // Only the exact string "1" forces the update; null or any other value
                        // does not.
                        boolean force = "1".equals(entity.data.getForceUpdate());
                        UpdateAgent updateAgent = new UpdateAgent(MainPresenter.this.activity, entity.data,"",
                                false, false, false,
                                force, updateCallback);
                        // On this path updateCallback is not called here; it is passed to
                        // UpdateAgent instead.
                        updateAgent.check();
                    } else {
                        updateCallback.onCancel();
                    }
                } else {
                    updateCallback.onCancel();
                }
            }
        });
    }

    /**
     * Writes a static flag on AndroidUtil, so every reader of that flag sees the result, not just
     * this presenter.
     */
    public void detectNotch(Activity activity) {
        AndroidUtil.haveLiuhai = NotchUtils.hasNotchScreen(activity);
    }

    /**
     * savedInstanceState must not be null, because it is read before the try. A missing or
     * non-numeric "main_index" makes parseInt throw; the exception is swallowed and the current
     * tab is kept. For example, "2" selects tab 2, while "7" or "x" changes nothing.
     */
    public void restoreTab(Bundle savedInstanceState, BottomBar mainBottomBar) {
        String itemIndex = savedInstanceState.getString("main_index");
        try {
            int index = Integer.parseInt(itemIndex);
            if (index < 4) {
                mainBottomBar.setCurrentItem(index);
            }
        } catch (Exception e) {
        }
    }

    /**
     * force decides nothing here; it is only passed on to the view with the loaded config. Both
     * error paths are dropped, so the view hears nothing on failure.
     */
    public void loadAdsConfig(boolean force) {
        mModel.getAdManagement(new Common4Subscriber() {
            @Override
            public void netConnectError() {

            }

            @Override
            public void showExtraOp(String code, String mes) {

            }

            @Override
            public void getData(BaseEntity entity) {
                onAdsConfig((AdsConfigBean) entity);
            }

            void onAdsConfig(AdsConfigBean entity) {
                // The config is saved on the application before the view is told, so it is already
                // stored when onAdsConfigLoaded runs.
                AppApplication.getInstance().saveAdsConfig(entity);
                mView.onAdsConfigLoaded(entity, force);
            }
        });
    }

    /**
     * The listener is the continuation: onFailure on a server or network error, onSuccess on null
     * data or any task state other than 2. When the state is 2, onSuccess runs only after a click
     * on the dialog.
     */
    public void showRedPackage(Activity activity, RedPackageOpenListener listener) {
        mModel.getTaskDetail(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                onTaskInfo((TaskDtBean) entity);
            }

            @Override
            public void showExtraOp(String code, String mes) {
                listener.onFailure();
            }

            @Override
            public void netConnectError() {
                listener.onFailure();
            }

            void onTaskInfo(TaskDtBean entity) {
                // Only task state 2 leads to the dialog. The show event is logged even when a
                // dialog is already up and nothing more happens.
                if (entity != null && entity.data != null && entity.data.taskState == 2) {
                    NiuDataUtils.trickShowReadBag();
                    // While a dialog is showing, this returns without calling the listener and
                    // without claiming gold again.
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }
                    // Gold is claimed when the dialog appears, not on the click. The callback is
                    // empty, and receiveTaskGold ignores failures, so the dialog shows either way.
                    receiveTaskGold(new StringCallback() {
                        @Override
                        public void onResult(final String s) {
                        }
                    });
                    // The returned dialog is kept in the field so the check above can block a
                    // second one.
                    dialog = DialogUtil.redPackageDialogLottie(activity, 5000, new RedPackageCallback() {
                        @Override
                        public void onConfirm() {
                            NiuDataUtils.trickClickReadBag();
                            listener.onSuccess();
                        }

                        // Dismissing the dialog without a click never calls the listener.
                        @Override
                        public void onCancel() {
                        }
                    });

                } else {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * The callback gets an empty string only on success; on a server or network error it is not
     * called at all.
     */
    public void receiveTaskGold(StringCallback callback) {
        mModel.receiveTaskGold(new Common4Subscriber<BaseEntity>() {
            @Override
            public void getData(BaseEntity entity) {
                callback.onResult("");
            }

            @Override
            public void showExtraOp(String code, String mes) {

            }

            @Override
            public void netConnectError() {

            }
        });
    }

    /**
     * On success the view gets the bean as cast, which may be null. A server error shows its
     * message as a short toast through the application context, and a network error is dropped.
     */
    public void loadDetainmentPackage() {
        mModel.receiveWlGold(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                onDetainmentResult((DetainmentRedPackageBean) entity);
            }

            @Override
            public void showExtraOp(String code, String mes) {
                MyToaste.getInstance(AppApplication.getInstance())
                        .toastShort(mes);
            }

            void onDetainmentResult(DetainmentRedPackageBean entity) {
                mView.onDetainmentPackageReceived(entity);
            }

            @Override
            public void netConnectError() {

            }
        });
    }


    /**
     * true tells the view this came from the single claim. receiveSupriseGoldDouble passes false
     * for the doubled request.
     */
    public void receiveSupriseGold(final String position) {
        mModel.receiveSurpriseGold(position, new Common4Subscriber() {
            @Override
            public void netConnectError() {

            }

            @Override
            public void showExtraOp(String code, String mes) {

            }

            @Override
            public void getData(BaseEntity entity) {
                onReceiveGold((ReceiveSupriseGoldBean) entity);
            }

            void onReceiveGold(ReceiveSupriseGoldBean entity) {
                mView.onSupriseGoldReceived(entity, true, position);
            }
        });
    }


    /**
     * Same flow as receiveSupriseGold but against the doubled request, so the view gets false with
     * the same position; both error paths are dropped.
     */
    public void receiveSupriseGoldDouble(final String position) {
        mModel.receiveSurpriseGoldDouble(position, new Common4Subscriber() {
            @Override
            public void netConnectError() {

            }

            @Override
            public void showExtraOp(String code, String mes) {

            }

            @Override
            public void getData(BaseEntity entity) {
                onReceiveGold((ReceiveSupriseGoldBean) entity);
            }

            void onReceiveGold(ReceiveSupriseGoldBean entity) {
                mView.onSupriseGoldReceived(entity, false, position);
            }
        });

    }

    /**
     * Always asks for the "homePage" repair data. Only network errors reach the view. A null bean
     * is skipped, while a bean whose data is null still passes that null to the view.
     */
    public void loadRepairGold() {
        mModel.getStepRepair("homePage", new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                onRepairGold((RepairGoldBean) entity);
            }

            @Override
            public void showExtraOp(String code, String mes) {

            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            void onRepairGold(RepairGoldBean entity) {
                if (entity != null) {
                    mView.onRepairGoldLoaded(entity.data);
                }
            }
        });

    }

    /**
     * On success the view is told the taskId the caller gave. A network error calls netError, and
     * a server error is dropped.
     */
    public void completeTask(final int taskId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("taskId", "9");
        RequestBody body = RequestBodyBuilder.build(hashMap);
        mModel.receiveGold(body, new Common4Subscriber<BaseEntity>() {
            @Override
            public void getData(BaseEntity entity) {
                mView.onTaskGoldReceived(taskId);
            }

            @Override
            public void showExtraOp(String code, String mes) {

            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        });
    }

    /**
     * Calls getDetainmentRedPackage rather than receiveWlGold, and passes the result, possibly
     * null, to onDetainmentRedPackageLoaded; network errors go to netError.
     */
    public void loadRedPackageStatus() {
        mModel.getDetainmentRedPackage(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                onDetainmentRedPackage((DetainmentRedPackageBean) entity);
            }

            @Override
            public void showExtraOp(String code, String mes) {

            }

            void onDetainmentRedPackage(DetainmentRedPackageBean entity) {
                mView.onDetainmentRedPackageLoaded(entity);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        });

    }

    /**
     * fromBackground is echoed to the view with the gold amount. Nothing is reported when the bean
     * or its data is null, or on a server error.
     */
    public void loadGold(final boolean fromBackground) {
        mModel.getUserInfo(new Common4Subscriber() {
            @Override
            public void netConnectError() {
                mView.netError();
            }

            @Override
            public void showExtraOp(String code, String mes) {

            }

            @Override
            public void getData(BaseEntity entity) {
                onUserInfo((UserCtrInfoBean) entity);
            }

            void onUserInfo(UserCtrInfoBean entity) {
                if (entity != null && entity.getData() != null) {
                    mView.onGoldAmountLoaded(entity.getData().getGold(), fromBackground);
                }
            }
        });

    }

    /**
     * The deletion is handed as a lambda to AsyncTaskUtils.background; the context is captured by
     * that lambda.
     */
    public void clearDownloads(Context context) {
        AsyncTaskUtils.background(()->{
            deleteDownloadFiles(context);
        });
    }

    /**
     * Returns early when external storage gives no folder or the folder does not exist. Only
     * direct children are deleted and each result is ignored; a non-empty child directory stays,
     * because File.delete does not remove non-empty directories.
     */
    private static void deleteDownloadFiles(Context context) {
        File downloads = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (null == downloads) return;
        if (!downloads.exists()) {
            return;
        }

        if (downloads.isDirectory()) {
            File[] files = downloads.listFiles();
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * The video switch comes with the start-up config. onDone runs once the server has answered,
     * whatever the answer, so login goes on.
     */
    public void loadVideoSwitch(Activity activity, Runnable onDone) {
        mModel.getSysStartConfig("systemStartConfig", new Common4Subscriber() {
            @Override
            public void getData(BaseEntity entity) {
                // The config is stored on the application before onDone runs.
                AppApplication.getInstance().setSysStartConfig((SysStartBean) entity);
                onDone.run();
            }

            @Override
            public void showExtraOp(String code, String mes) {
                onDone.run();
            }

            @Override
            public void netConnectError() {
                onDone.run();
            }
        });
    }

    /**
     * Unlike loadVideoSwitch there is no continuation. A network error goes to netError, a server
     * error is dropped, and a null bean stores nothing and does not notify the view.
     */
    public void loadSysStart(String systemType) {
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
                    AppApplication.getInstance().setSysStartConfig(entity);
                    mView.onSysStartLoaded();
                }
            }
        });
    }

    /**
     * Debug mode is switched off before init, and init gets the application rather than an
     * activity.
     */
    public void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(AppApplication.getInstance());
    }

    /**
     * The same offer-wall call that login makes after success, for a caller that already has the
     * user id.
     */
    public void openOfferWall(String userId) {
        CpaManager.getInstance().openOfferWall(mView, userId);
    }
}
