/*
 * Wraps three fragment-screen requests (getShareDaily by type, getStepRepair by position, and
 * getTaskDetail), each passing its argument to ApiService, composing the stream with the RxUtil
 * transformer built from the RxFragment given at construction, and subscribing the caller's
 * subscriber, which receives the typed bean.
 */
package com.seldadex.walking.ui.main.model;

import android.annotation.SuppressLint;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.base.BaseModel;
import com.seldadex.walking.ui.main.bean.RepairGoldBean;
import com.seldadex.walking.ui.main.bean.ShareDailyBean;
import com.seldadex.walking.ui.main.bean.TaskDtBean;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;

import javax.inject.Inject;

public class TaskModel extends BaseModel {

    @Inject
    ApiService apiService;
    /**
     * A fragment rather than an activity, so the transformer for every request in this model is
     * built from this fragment.
     */
    private final com.trello.rxlifecycle3.components.support.RxFragment lifecycle;

    @Inject
    public TaskModel(com.trello.rxlifecycle3.components.support.RxFragment lifecycle) {

        this.lifecycle = lifecycle;
    }

    @SuppressLint("CheckResult")
    public void getShareDaily(String  type, Common4Subscriber<ShareDailyBean> subscriber) {
        apiService.getShareDaily(type)
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(subscriber);
    }
    @SuppressLint("CheckResult")
    public void getStepRepair(String position, Common4Subscriber<RepairGoldBean> subscriber) {
        apiService.getStepRepair(position)
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(subscriber);
    }
    public void getTaskDetail(Common4Subscriber<TaskDtBean> subscriber) {
        // The request always sends the fixed argument "1"; callers cannot choose another value
        // through this method.
        apiService.taskDetail("1")
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(subscriber);
    }

}
