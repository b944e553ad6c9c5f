/*
 * Gathers the home-screen requests: banners, walk and ball rewards, video limits, gold rewards, ad
 * and start configuration, user info, tasks and coefficients. Every method follows one pattern:
 * get a stream from ApiService, compose it with the RxUtil transformer built from the held
 * RxFragment, and hand it to the caller's Common4Subscriber. That subscriber receives the result;
 * nothing is returned to the caller. apiService is filled by HomeModelMembersInjector after
 * HomeModelFactory constructs the model, so no request method may run before that.
 */
package com.seldadex.walking.ui.main.model;

import android.annotation.SuppressLint;

import com.seldadex.walking.api.ApiService;
import com.seldadex.walking.base.BaseModel;
import com.seldadex.walking.ui.main.bean.AdsConfigBean;
import com.seldadex.walking.ui.main.bean.BallRewardBean;
import com.seldadex.walking.ui.main.bean.CoefficientBean;
import com.seldadex.walking.ui.main.bean.HomeBannerBean;
import com.seldadex.walking.ui.main.bean.HomeTaskCenterBean;
import com.seldadex.walking.ui.main.bean.RewardGoldBean;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.ui.main.bean.TaskInfoBean;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;
import com.seldadex.walking.ui.main.bean.VideoLimitBean;
import com.seldadex.walking.ui.main.bean.WalkRewardBean;
import com.seldadex.walking.utils.net.Common4Subscriber;
import com.seldadex.walking.utils.net.RxUtil;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 首页数据加载层
 */
public class HomeModel extends BaseModel {

    /**
     * Package-private so HomeModelMembersInjector can assign it; null until injection, and every
     * request method dereferences it.
     */
    @Inject
    ApiService apiService;

    /**
     * Fragment given to RxUtil for each request; set once in the constructor and never replaced.
     */
    private final com.trello.rxlifecycle3.components.support.RxFragment lifecycle;

    @Inject
    public HomeModel(com.trello.rxlifecycle3.components.support.RxFragment lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * 获取首页轮播信息
     */
    @SuppressLint("CheckResult")
    public void getHomeBanner(String position, Common4Subscriber<HomeBannerBean> commonSubscriber) {
        // position is forwarded unchanged as the banner query; no check is made here.
        apiService.getHomeBanner(position)
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取步数信息
     */
    @SuppressLint("CheckResult")
    public void getUserWalk(Common4Subscriber<WalkRewardBean> commonSubscriber) {
        // The returned subscriber is dropped; the CheckResult suppression above only silences
        // lint's unused-result warning.
        apiService.getUserWalk()
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取步数信息
     */
    public void getUserWalkV2(Common4Subscriber<WalkRewardBean> commonSubscriber) {
        // Same flow as getUserWalk but against the V2 call, delivering the same WalkRewardBean
        // type.
        apiService.getUserWalkV2()
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取球体奖励
     */
    @SuppressLint("CheckResult")
    public void getBallReward(Common4Subscriber<BallRewardBean> commonSubscriber) {
        apiService.getBallReward()
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取视频限制信息
     */
    @SuppressLint("CheckResult")
    public void getVideoLimit(Common4Subscriber<VideoLimitBean> commonSubscriber) {
        apiService.getVideoLimit()
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 金币奖励接口
     */
    @SuppressLint("CheckResult")
    public void getRewardGold(RequestBody body, Common4Subscriber<RewardGoldBean> commonSubscriber) {
        // body is built by the caller; this method forwards it as is.
        apiService.getRewardGold(body)
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 金币奖励接口
     */
    public void getRewardGoldV2(RequestBody body, Common4Subscriber<RewardGoldBean> commonSubscriber) {
        // V2 counterpart of getRewardGold: same body and result type, different ApiService call.
        apiService.getRewardGoldV2(body)
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 广告信息配置
     */
    @SuppressLint("CheckResult")
    public void getAdManagement(Common4Subscriber<AdsConfigBean> commonSubscriber) {
        // Ad configuration returns as AdsConfigBean; TaskModel2 makes the same call bound to an
        // activity instead.
        apiService.getAdManagement()
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取用户信息
     */
    @SuppressLint("CheckResult")
    public void getUserInfo(Common4Subscriber<UserCtrInfoBean> commonSubscriber) {
        // The ApiService call is named getInfo; the result is a UserCtrInfoBean.
        apiService.getInfo()
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取启动配置
     */
    @SuppressLint("CheckResult")
    public void getSysStartConfig(String systemType, Common4Subscriber<SysStartBean> commonSubscriber) {
        // systemType is passed straight through to the start-config request.
        apiService.getSysStartConfig(systemType)
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取任务信息
     */
    @SuppressLint("CheckResult")
    public void getTaskList(Common4Subscriber<TaskInfoBean> commonSubscriber) {
        apiService.getTaskList()
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取任务中心信息
     */
    @SuppressLint("CheckResult")
    public void getHomeTaskCenterInfo(Common4Subscriber<HomeTaskCenterBean> commonSubscriber) {
        // Separate from getTaskList: a different ApiService call with a HomeTaskCenterBean result.
        apiService.getHomeTaskCenterInfo()
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }

    /**
     * 获取倍数信息
     */
    @SuppressLint("CheckResult")
    public void getCoefficient(Common4Subscriber<CoefficientBean> commonSubscriber) {
        // Result arrives as a CoefficientBean in the subscriber's callbacks.
        apiService.getCoefficient()
                .compose(RxUtil.rxSchedulerHelper(lifecycle))
                .subscribeWith(commonSubscriber);
    }
}
