/*
 * Loads and shapes the data for the step home screen. Each load method sends one HomeModel request
 * through a Common4Subscriber and hands the result, or a fallback, to the StepFragment view in
 * mView. Banner loads first save the bean to a file under a key for each slot, then show it.
 * Claiming a ball runs in order: loadVideoLimit, then loadUserGoldForBall, then the view's
 * onVideoLimitChecked, and later receiveBallReward posts the claim and rescales the gold by the
 * ball's coefficient. startBallTimer starts a one-minute poll of loadBallReward that detachView
 * stops.
 */
package com.seldadex.walking.ui.main.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.base.RxPresenter;
import com.seldadex.walking.common.request.RequestBodyBuilder;
import com.seldadex.walking.ui.main.bean.AdsConfigBean;
import com.seldadex.walking.ui.main.bean.BallRewardBean;
import com.seldadex.walking.ui.main.bean.CoefficientBean;
import com.seldadex.walking.ui.main.bean.HomeBannerBean;
import com.seldadex.walking.ui.main.bean.HomeTaskCenterBean;
import com.seldadex.walking.ui.main.bean.RewardGoldBean;
import com.seldadex.walking.ui.main.bean.TaskInfoBean;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;
import com.seldadex.walking.ui.main.bean.VideoLimitBean;
import com.seldadex.walking.ui.main.bean.WalkRewardBean;
import com.seldadex.walking.ui.main.fragment.StepFragment;
import com.seldadex.walking.ui.main.model.HomeModel;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.FileUtil;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.UtilsLog;
import com.seldadex.walking.utils.click.UtilsFastAction;
import com.seldadex.walking.utils.net.Common4Subscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class StepPresenter extends RxPresenter<StepFragment,HomeModel> {

    private final com.trello.rxlifecycle3.components.support.RxFragment fragment;

    /**
     * The handler runs on the main looper. Message 1 reloads the ball rewards and then posts
     * itself again, so once started the poll repeats every 60000 ms (one minute) until
     * detachView removes it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled; any other message falls through after the base call and does
            // nothing.
            switch (msg.what){
                case 1:
                    loadBallReward();
                    // The loop stays alive only because of this post. loadBallReward returns early
                    // without a device ID, but the poll is still scheduled again.
                    sendEmptyMessageDelayed(1,60000);
                    break;
            }
        }
    };


    /**
     * The constructor only stores the fragment. mModel is set later by the members injector, so no
     * load method can run until injection is done.
     */
    @Inject
    public StepPresenter(com.trello.rxlifecycle3.components.support.RxFragment fragment) {
        this.fragment = fragment;
    }

    //请求banner链接
    public void loadBanner(String position){
        // On success the bean is cached under "banner" and then shown. A network error passes null
        // so the view can fall back. A server error code (showExtraOp) leaves the view as it is.
        mModel.getHomeBanner(position, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleBanner((HomeBannerBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
            }

            @Override
            public void netConnectError() {
                mView.onTopBannerLoaded(null);
            }


            public void handleBanner(HomeBannerBean bean) {
                // The bean is written to the file before the view gets it, so the cache holds the
                // same object that was last shown.
                FileUtil.setObjectData(mView.getContext(),bean, "banner");
                mView.onTopBannerLoaded(bean);
            }
        });
    }

    /**
     * Same flow as loadBanner, but it caches under "banner_bottom" and reports through
     * onBottomBannerLoaded.
     */
    public void loadBottomBanner(String position) {
        mModel.getHomeBanner(position, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleBottomBanner((HomeBannerBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
            }

            @Override
            public void netConnectError() {
                mView.onBottomBannerLoaded(null);
            }

            public void handleBottomBanner(HomeBannerBean bean) {
                FileUtil.setObjectData(mView.getContext(),bean, "banner_bottom");
                mView.onBottomBannerLoaded(bean);
            }
        });
    }

    /**
     * Same flow as loadBanner, but it caches under "home_float" and reports through
     * onFloatBannerLoaded.
     */
    public void loadFloatBanner(String position) {
        mModel.getHomeBanner(position, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleFloatBanner((HomeBannerBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
            }

            @Override
            public void netConnectError() {
                mView.onFloatBannerLoaded(null);
            }

            public void handleFloatBanner(HomeBannerBean bean) {
                FileUtil.setObjectData(mView.getContext(),bean, "home_float");
                mView.onFloatBannerLoaded(bean);
            }
        });
    }

    /**
     * 获取服务端步数列表
     * @param isfirst 是否同步步数
     */
    public void loadWalkSteps(final boolean isfirst) {
        UtilsLog.d(" 获取服务端步数列表 ：");
        UtilsLog.d(" getUserWalk(final boolean isfirst) 是否同步步数："+isfirst);

        // Without a device ID no request is sent and no callback fires, so a first-sync caller
        // never gets onServerWalkLoaded.
        if (TextUtils.isEmpty(AndroidUtil.getDeviceID())){
            return;
        }
        mModel.getUserWalk(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleWalkRewards((WalkRewardBean)baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
                // On the first sync a null result tells the view that the server list is
                // unavailable, so it can go on with local steps.
                if (isfirst)
                    mView.onServerWalkLoaded(null);
            }

            @Override
            public void netConnectError() {
                mView.netError();
                if (isfirst)
                    mView.onServerWalkLoaded(null);
            }

            public void handleWalkRewards(WalkRewardBean walkRewardBean) {
                // An empty response returns quietly, even when isfirst is true, so
                // onServerWalkLoaded is skipped in that case.
                if (walkRewardBean == null || walkRewardBean.data == null){
                    return;
                }
                UtilsLog.d("getData(WalkRewardBean walkRewardBean)  : " + walkRewardBean.toString());
                mView.onWalkRewardLoaded(walkRewardBean.data);
                // The reward list always goes to the view. Only the first sync also passes it to
                // onServerWalkLoaded.
                if (isfirst){
                    mView.onServerWalkLoaded(walkRewardBean.data);
                }
            }

        });
    }
    /**
     * 获取及时奖励
     *
     */
    public void loadBallReward() {
        if (TextUtils.isEmpty(AndroidUtil.getDeviceID())) {
            return;
        }
        mModel.getBallReward(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleBallReward((BallRewardBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            // Empty data is dropped with no callback, so the view keeps its last balls until the
            // next poll.
            public void handleBallReward(BallRewardBean ballRewardBean) {
                if (ballRewardBean == null || ballRewardBean.data == null)
                    return;

                mView.onBallRewardLoaded(ballRewardBean.data);
            }
        });
    }

    /**
     * The first step of the ball claim chain. If the limit data is empty the chain stops here
     * without telling the view.
     */
    public void loadVideoLimit(final BallRewardBean.DataBean.BallBean ball) {
        mModel.getVideoLimit(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleVideoLimit((VideoLimitBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {

            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            public void handleVideoLimit(VideoLimitBean videoLimitBean) {
                if (videoLimitBean == null || videoLimitBean.data == null)
                    return;

                loadUserGoldForBall(videoLimitBean,ball);
            }
        });
    }

    public void loadUserGoldForBall(final VideoLimitBean videoLimit, final BallRewardBean.DataBean.BallBean ball) {
        mModel.getUserInfo(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleUserCtrInfo((UserCtrInfoBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {

            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            public void handleUserCtrInfo(UserCtrInfoBean userCtrInfoBean) {
                // The user's current gold is copied onto the ball, so onVideoLimitChecked gets the
                // limit and the total together.
                ball.setTotalGoldAmount(userCtrInfoBean.getData().getGold());
                mView.onVideoLimitChecked(videoLimit.data,ball);
            }
        });
    }

    /**
     * A server error code resets the coin text, while a network error only reports netError.
     */
    public void loadUserCtrInfo() {
        mModel.getUserInfo(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleUserCtrInfo((UserCtrInfoBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
                mView.resetCoinText();
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            public void handleUserCtrInfo(UserCtrInfoBean userCtrInfoBean) {
                mView.onUserInfoLoaded(userCtrInfoBean);
            }
        });
    }

    /**
     * A linear scan that returns the first entry with a matching id, or null when none matches.
     * rewordsList must not be null.
     */
    public WalkRewardBean.DataBean.WalkBean findWalkById(WalkRewardBean.DataBean data, int id) {
        for (WalkRewardBean.DataBean.WalkBean walkBean : data.rewordsList) {
            if (walkBean.getId() == id) {
                return walkBean;
            }
        }
        return null;
    }


    //根据步数下限寻找合适奖励
    public WalkRewardBean.DataBean.WalkBean findWalkByLowerLimit(WalkRewardBean.DataBean data, int steps) {
        for (WalkRewardBean.DataBean.WalkBean walkBean : data.rewordsList) {
            if (steps < walkBean.getStepLowerLimit()) {
                return walkBean;
            }
        }
        return null;
    }

    //根据步数上限寻找合适奖励
    public WalkRewardBean.DataBean.WalkBean findWalkByUpperLimit(WalkRewardBean.DataBean data, int steps) {
        for (WalkRewardBean.DataBean.WalkBean walkBean : data.rewordsList) {
            if (steps < walkBean.getStepUpperLimit()) {
                return walkBean;
            }
        }
        return null;
    }


    public void receiveBallReward(final BallRewardBean.DataBean.BallBean ball, final UserCtrInfoBean.DataBean userData) {


        // The key joins "getRewardGoldV2" with the ball's string form. A second claim on the same
        // ball within 4000 ms is dropped with no callback.
        if(UtilsFastAction.checkWithTime("getRewardGoldV2" + ball, 4000)) {
            //短时间多次点击
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("code", ball.getCode());
        // The amount is sent as a string taken from actualGetGold, not from goldAmount.
        params.put("goldAmount", ball.getActualGetGold() + "");

        // Only the "exchangeStep" and "stageReword" codes send a step count.
        if (TextUtils.equals("exchangeStep", ball.getCode()) || TextUtils.equals("stageReword", ball.getCode())) {
            params.put("steps", ball.getSteps());
        }

        RequestBody body = RequestBodyBuilder.build(params);
        mModel.getRewardGold(body, new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleRewardGold((RewardGoldBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            public void handleRewardGold(RewardGoldBean rewardGoldBean) {
                if (rewardGoldBean == null || rewardGoldBean.data == null)
                    return;

                // For step exchange the server amount is used as it is for both the shown amount
                // and the actual amount.
                if (ball.getCode().equals("exchangeStep")) {
                    ball.setGoldAmount(rewardGoldBean.data.getReceiveAmount());
                    ball.setActualGetGold(rewardGoldBean.data.getReceiveAmount());
                } else { // 按照系数计算
                    // For example, receiveAmount 10 with coefficient 1.5 gives 15. With
                    // coefficient 0.05 it gives (int)0.5 = 0, which is raised to the minimum of 1.
                    // actualGetGold keeps the unscaled server amount.
                    int gold = (int) (rewardGoldBean.data.getReceiveAmount() * ball.getCoefficient());
                    if (gold < 1) {
                        ball.setGoldAmount(1);
                    } else {
                        ball.setGoldAmount(gold);
                    }
                    ball.setActualGetGold(rewardGoldBean.data.getReceiveAmount());

                    // The response's receiveAmount is replaced with the scaled amount. The total
                    // becomes userData gold plus that amount. Without userData the server's
                    // goldAmount is kept.
                    rewardGoldBean.data.setReceiveAmount(ball.getGoldAmount());
                    if (userData != null) // 总金币数
                        rewardGoldBean.data.setGoldAmount(userData.getGold() + rewardGoldBean.data.getReceiveAmount());
                }

                mView.onRewardGoldSuccess(rewardGoldBean, ball);

            }
        });
    }

    /**
     * The config is stored on the application object. Server errors and network failures are
     * ignored without any callback.
     */
    public void loadAdsConfig(){

        if (TextUtils.isEmpty(AndroidUtil.getDeviceID())) {
            return;
        }
        mModel.getAdManagement(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleAdsConfig((AdsConfigBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {

            }

            @Override
            public void netConnectError() {

            }

            public void handleAdsConfig(AdsConfigBean adsConfigBean){
                AppApplication.getInstance().saveAdsConfig(adsConfigBean);
            }
        });
    }


    /**
     * The first reload comes after 60000 ms, not at once. Each call queues one more message that
     * posts itself again, so two calls run two polls until detachView removes them.
     */
    public void startBallTimer() {
        handler.sendEmptyMessageDelayed(1,60000);
    }

    @Override
    public void detachView() {
        super.detachView();
        // removeMessages(1) clears every pending poll message, so no reload reaches a detached
        // view.
        handler.removeMessages(1);
    }


    /**
     * 获取运动系数，请求失败或无数据时按1.0处理
     * @param isFirst
     */
    public void loadCoefficient(final boolean isFirst){
        // Every path calls updateCoefficient exactly once and passes isFirst through unchanged.
        mModel.getCoefficient(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleCoefficient((CoefficientBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
                mView.updateCoefficient(1.0, isFirst);
            }

            @Override
            public void netConnectError() {
                mView.updateCoefficient(1.0, isFirst);
            }

            public void handleCoefficient(CoefficientBean coefficientBean){
                if (coefficientBean!= null && coefficientBean.getData() != null){
                    mView.updateCoefficient(coefficientBean.getData().getCoefficient(),isFirst);
                }else{
                    mView.updateCoefficient(1.0,isFirst);
                }
            }
        });
    }

    //请求任务列表
    public void loadTaskInfo(){
        // Any failure, or a response without data, hides the withdraw help. Only a filled response
        // reaches onTaskInfoLoaded.
        mModel.getTaskList(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleTaskInfo((TaskInfoBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
                mView.hideWithdrawHelp();
            }

            @Override
            public void netConnectError() {
                mView.hideWithdrawHelp();
            }

            public void handleTaskInfo(TaskInfoBean taskInfoBean){
                if (taskInfoBean != null && taskInfoBean.getDataBean() != null){
                    mView.onTaskInfoLoaded(taskInfoBean.getDataBean());
                }else{
                    mView.hideWithdrawHelp();
                }
            }
        });
    }

    //请求首页任务中心接口
    public void loadHomeTaskCenter(){
        mModel.getHomeTaskCenterInfo(new Common4Subscriber() {
            @Override
            public void getData(BaseEntity baseEntity) {
                handleHomeTaskCenter((HomeTaskCenterBean) baseEntity);
            }

            @Override
            public void showExtraOp(String code, String messge) {
                // The server message is shown as a toast using the application context, not the
                // view.
                MyToaste.getInstance(AppApplication.getInstance()).toastShort(messge);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }

            public void handleHomeTaskCenter(HomeTaskCenterBean bean){
                // A null bean is ignored. bean.getData() is passed on even if it is null.
                if(bean != null){
                    mView.updateTaskCenter(bean.getData());
                }
            }
        });
    }


}
