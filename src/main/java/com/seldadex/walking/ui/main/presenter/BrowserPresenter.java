/*
 * Drives the task web page hosted by BaseBrowserFragment. Share-daily and repair-gold lookups go
 * through the injected TaskModel, while finishing a task and claiming its gold call the API
 * service directly through a newly built ApiClient. The reward flow is a chain: fetch the task
 * detail, show a red-package dialog when the task is claimable, post receiveGold on confirm, then
 * run the page's JavaScript refresh() in the given WebView and show the opened-packet dialog.
 * Network errors from the TaskModel calls in loadShareDaily and loadRepairGold reach
 * mView.netError; in the other flows they are ignored.
 */
package com.seldadex.walking.ui.main.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.di.module.ApiClient;
import com.seldadex.walking.listener.RedPackageCallback;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.common.scheme.BaseBrowserFragment;
import com.seldadex.walking.ui.main.bean.RepairGoldBean;
import com.seldadex.walking.ui.main.bean.ShareDailyBean;
import com.seldadex.walking.ui.main.bean.TaskDtBean;
import com.seldadex.walking.ui.main.model.TaskModel;
import com.seldadex.walking.utils.DialogUtil;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class BrowserPresenter extends RxPresenter<BaseBrowserFragment, TaskModel> {

    private final RxFragment fragment;

    @Inject
    public BrowserPresenter(RxFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * activityId is final so the callback can report which activity the loaded ShareDailyBean
     * belongs to.
     */
    public void loadShareDaily(final String activityId) {
        mModel.getShareDaily(activityId, new Common4Subscriber() {
            @Override
            public void netConnectError() {
                mView.netError();
            }

            @Override
            public void getData(BaseEntity data) {
                handleShareDaily((ShareDailyBean) data);
            }

            public void handleShareDaily(ShareDailyBean shareDailyBean) {
                // A null bean is dropped; mView is not null-checked here, so the reply must arrive
                // while the view is attached.
                if (shareDailyBean != null) {
                    mView.onShareDailyLoaded(activityId, shareDailyBean);
                }
            }

            @Override
            public void showExtraOp(String resultCode, String msg) {
            }
        });
    }


    /**
     * Requests step-repair data with the fixed page key "taskPage"; a network failure reports
     * netError to the view.
     */
    public void loadRepairGold() {
        mModel.getStepRepair("taskPage", new Common4Subscriber() {
            @Override
            public void netConnectError() {
                mView.netError();
            }

            @Override
            public void getData(BaseEntity data) {
                handleRepairGold((RepairGoldBean) data);
            }

            public void handleRepairGold(RepairGoldBean repairGoldBean) {
            }

            @Override
            public void showExtraOp(String resultCode, String msg) {
            }
        });
    }


    /**
     * The activity hosts the dialogs and the WebView receives the refresh, so both are captured as
     * final for the nested callbacks.
     */
    public void receiveTaskReward(final  Activity activity,final WebView webView) {
        mModel.getTaskDetail(new Common4Subscriber() {
            @Override
            public void netConnectError() {


            }

            @Override
            public void getData(BaseEntity data) {
                handleTaskDetail((TaskDtBean) data);
            }

            public void handleTaskDetail(TaskDtBean taskListBean) {
                // A missing detail or missing data ends the flow with no dialog.
                if (taskListBean == null || taskListBean.data == null) {
                    return;
                }
                // Only taskState 2 opens the red-package dialog; any other state returns without
                // showing anything.
                if (taskListBean.data.taskState == 2) {
                    DialogUtil.redPackageDialog(activity, taskListBean.data.exchangeGoldNum, new RedPackageCallback() {
                        @Override
                        public void onConfirm() {

                            HashMap<String, Object> map = new HashMap<>();
                            // The claim is sent with task id "1", whatever detail was fetched.
                            map.put("taskId", "1");
                            //准备参数
                            RequestBody body = RequestBodyBuilder.build(map);
                            // A new ApiClient per claim bypasses TaskModel, so this request goes
                            // straight to the API service on the schedulers set by
                            // RxUtil.rxSchedulerHelper.
                            ApiClient client = new ApiClient(AppApplication.getInstance());
                            client.getApiService().receiveGold(body).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new Common4Subscriber<BaseEntity>() {
                                @Override
                                public void netConnectError() {

                                }

                                @Override
                                public void getData(BaseEntity data) {

                                    // Only code "200" refreshes the page, but the opened-packet
                                    // dialog shows for any reply that reaches getData; for example
                                    // an exchangeGoldNum of 50 displays "50" whatever the code.
                                    if (TextUtils.equals("200", data.code)) {
                                        webView.loadUrl("javascript:refresh()");
                                    }
                                    DialogUtil.redPackageOpenDialog(activity, taskListBean.data.exchangeGoldNum + "", null);

                                }


                                @Override
                                public void showExtraOp(String resultCode, String msg) {
                                    // Null or empty messages are not toasted.
                                    if (!TextUtils.isEmpty(msg)) {
                                        MyToaste.getInstance(AppApplication.getInstance()).toastShort(msg);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }

            @Override
            public void showExtraOp(String resultCode, String msg) {
            }
        });

    }

    /**
     * Submits the caller's prepared body to finishTask directly through a new ApiClient; network
     * errors and server messages are ignored.
     */
    public void finishTask(RequestBody body, final WebView webView) {
        ApiClient client = new ApiClient(AppApplication.getInstance());
        client.getApiService().finishTask(body).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new Common4Subscriber<BaseEntity>() {
            @Override
            public void netConnectError() {

            }

            @Override
            public void showExtraOp(String resultCode, String msg) {
            }

            @Override
            public void getData(BaseEntity data) {

                // TextUtils.equals tolerates null, so a null code skips the refresh.
                if (TextUtils.equals("200", data.code)) {
                    webView.loadUrl("javascript:refresh()");
                }
            }
        });
    }
}
