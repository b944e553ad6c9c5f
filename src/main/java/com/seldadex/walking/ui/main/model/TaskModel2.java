/*
 * Task-screen data layer bound to an activity, covering the version check, logout, start and ad
 * config, login, bottom icons, task detail, retention red packet and several gold-claim requests.
 * Each method gets a stream from ApiService, composes it with the RxUtil transformer built from
 * the held activity, and subscribes the caller's Common4Subscriber, which receives the result.
 * Some methods take RequestBody objects built by the caller. Others first assemble a map and turn
 * it into a body with RequestBodyBuilder. apiService is set by TaskModel2MembersInjector after
 * TaskModel2Factory constructs the model.
 */
package com.seldadex.walking.ui.main.model;

import android.annotation.SuppressLint;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.BaseModel;
import com.seldadex.walking.ui.main.bean.AdsConfigBean;
import com.seldadex.walking.ui.main.bean.BottomIconBean;
import com.seldadex.walking.ui.main.bean.DetainmentRedPackageBean;
import com.seldadex.walking.ui.main.bean.LoginBean;
import com.seldadex.walking.ui.main.bean.ReceiveSupriseGoldBean;
import com.seldadex.walking.ui.main.bean.RepairGoldBean;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.ui.main.bean.TaskDtBean;
import com.seldadex.walking.ui.main.bean.UpdateInfoEntity;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

import com.seldadex.walking.common.request.RequestBodyBuilder;

/**
 * 任务数据层
 */
public class TaskModel2 extends BaseModel {

    /**
     * TaskModel2MembersInjector sets this after construction. Every request method below
     * dereferences it, so none may run before injection.
     */
    @Inject
    ApiService apiService;

    /**
     * Activity passed to RxUtil for every request; fixed at construction.
     */
    private final RxAppCompatActivity activity;

    @Inject
    public TaskModel2(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取app新版本信息
     */
    public void getAppVersion(Common4Subscriber<UpdateInfoEntity> commonSubscriber) {
        // All three arguments are fixed strings; the caller cannot vary the query.
        apiService.queryAppVersion("1", "1","")
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 退出登录
     */
    public void logout(Common4Subscriber<BaseEntity> commonSubscriber) {
        // The result type is the base BaseEntity rather than a dedicated bean.
        apiService.logout()
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取启动配置
     */
    public void getSysStartConfig(String systemType, Common4Subscriber<SysStartBean> commonSubscriber) {
        // systemType is forwarded unchanged; HomeModel and UserModel expose the same call bound to
        // a fragment.
        apiService.getSysStartConfig(systemType)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取广告信息
     */
    public void getAdManagement(Common4Subscriber<AdsConfigBean> commonSubscriber) {
        // Same ad-config call HomeModel makes, bound here to the activity instead of a fragment.
        apiService.getAdManagement()
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 用户登陆
     */
    @SuppressLint("CheckResult")
    public void login(RequestBody body, Common4Subscriber<LoginBean> commonSubscriber) {
        // body comes prebuilt from the caller and is forwarded as is.
        apiService.getLogin(body)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取底部信息
     */
    @SuppressLint("CheckResult")
    public void getBottomIconList(Common4Subscriber<BottomIconBean> commonSubscriber) {
        // subscribeWith's returned subscriber is ignored; the CheckResult suppression only quiets
        // lint about that.
        apiService.getBottomIconList()
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * Takes no input besides the subscriber; the result is a plain BaseEntity.
     */
    public void getSmActivation(Common4Subscriber<BaseEntity> commonSubscriber) {
        apiService.getSMActivation()
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取任务信息
     */
    public void getTaskDetail(Common4Subscriber<TaskDtBean> commonSubscriber) {
        // Requests the detail with the fixed argument "1"; callers cannot pick another task.
        apiService.taskDetail("1")
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 挽留红包信息
     */
    public void getDetainmentRedPackage(Common4Subscriber<DetainmentRedPackageBean> commonSubscriber) {
        // No arguments; the result type is DetainmentRedPackageBean, also used by receiveWlGold.
        apiService.detainmentRedPackage()
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 领取任务金币
     */
    public void receiveTaskGold(Common4Subscriber<BaseEntity> commonSubscriber) {
        // Builds a one-entry body {taskId: "1"}, so the claim targets the same task getTaskDetail
        // loads.
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", "1");
        RequestBody requestBody = RequestBodyBuilder.build(params);
        apiService.receiveGold(requestBody)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * The caller supplies no parameters; whatever RequestBodyBuilder produces for an empty map is
     * what gets sent.
     */
    public void receiveWlGold(Common4Subscriber<DetainmentRedPackageBean> commonSubscriber) {
        RequestBody requestBody = RequestBodyBuilder.build(new HashMap<String, Object>());
        apiService.receiveWlGold(requestBody)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 领取惊喜金币
     */
    public void receiveSurpriseGold(String position, Common4Subscriber<ReceiveSupriseGoldBean> commonSubscriber) {
        HashMap<String, Object> params = new HashMap<>();
        // position is sent unchanged under the key "position". Null or empty values are not checked
        // here.
        params.put("position", position);
        RequestBody requestBody = RequestBodyBuilder.build(params);
        apiService.receiveSurpriseGold(requestBody)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 领取双倍惊喜金币
     */
    public void receiveSurpriseGoldDouble(String position, Common4Subscriber<ReceiveSupriseGoldBean> commonSubscriber) {
        // Same body as receiveSurpriseGold, with position under the key "position", but sent
        // through the double-reward call.
        HashMap<String, Object> params = new HashMap<>();
        params.put("position", position);
        RequestBody requestBody = RequestBodyBuilder.build(params);
        apiService.receiveSurpriseGoldDouble(requestBody)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取补步信息
     */
    @SuppressLint("CheckResult")
    public void getStepRepair(String position, Common4Subscriber<RepairGoldBean> commonSubscriber) {
        // position is passed straight through as a string, with no check here.
        apiService.getStepRepair(position)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 领取金币
     */
    @SuppressLint("CheckResult")
    public void receiveGold(RequestBody body, Common4Subscriber<BaseEntity> commonSubscriber) {
        // Shares the ApiService.receiveGold call with receiveTaskGold, but here the caller
        // supplies the whole body.
        apiService.receiveGold(body)
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 用户信息
     */
    @SuppressLint("CheckResult")
    public void getUserInfo(Common4Subscriber<UserCtrInfoBean> commonSubscriber) {
        // Calls ApiService.getInfo; the result arrives as a UserCtrInfoBean in the subscriber.
        apiService.getInfo()
                .compose(RxUtil.rxSchedulerHelper(activity))
                .subscribeWith(commonSubscriber);
    }
}
