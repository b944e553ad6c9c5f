/*
 * Drives the home step screen: fetches banners, walk rewards, coin balls, user gold, task data, ad
 * config and a gold coefficient through HomeModel, and passes each result to the StepNewFragment
 * view. Each load method sends one request with its own Common4Subscriber, so results arrive
 * independently and in no fixed order. Banner results are also cached to files through FileUtil
 * under fixed keys. The handler keeps a once-a-minute coin-ball refresh going: startTimer
 * schedules it and detachView stops it. refreshGold chains after loadVideoLimit, and rewardGold
 * rewrites the server's reward amount by the ball's coefficient before the view sees it.
 */
package com.seldadex.walking.ui.main.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.seldadex.walking.ui.main.fragment.StepNewFragment;
import com.seldadex.walking.ui.main.model.HomeModel;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.FileUtil;
import com.seldadex.walking.utils.MyToaste;
import com.seldadex.walking.utils.UtilsLog;
import com.seldadex.walking.utils.click.UtilsFastAction;
import com.seldadex.walking.utils.net.Common4Subscriber;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class StepNewPresenter extends RxPresenter<StepNewFragment, HomeModel> {

    // 每分钟刷新一次金币球
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what 1 trigger a refresh; any other message is passed to the
            // superclass and otherwise ignored.
            if(msg.what == 1){
                loadBallReward();
                // Re-posts itself every 60 000 ms. The loop never ends on its own; it runs until
                // detachView removes messages with what 1 from this handler.
                sendEmptyMessageDelayed(1,1000*60);
            }
        }
    };

    private final com.trello.rxlifecycle3.components.support.RxFragment fragment;


    @Inject
    public StepNewPresenter(com.trello.rxlifecycle3.components.support.RxFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * The response is cached under "banner" before the view gets it. A network failure gives the
     * view null, and a server error reaches neither the cache nor the view.
     */
    public void loadBanner(String location) {

        mModel.getHomeBanner(location, new Common4Subscriber() {

            @Override
            public void netConnectError() {
                mView.onTopBannerLoaded(null);
            }

            @Override
            public void getData(BaseEntity data) {
                onSuccess((HomeBannerBean) data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {

            }

            private void onSuccess(HomeBannerBean bean) {
                FileUtil.setObjectData(mView.getContext(), bean, "banner");
                mView.onTopBannerLoaded(bean);
            }
        });

    }

    /**
     * Trims the copy it caches but gives the view the full response.
     */
    public void loadBottomBanner(String location) {
        mModel.getHomeBanner(location, new Common4Subscriber() {

            @Override
            public void netConnectError() {
                mView.onBottomBannerLoaded(null);
            }

            @Override
            public void getData(BaseEntity data) {
                onSuccess((HomeBannerBean) data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {

            }

            private void onSuccess(HomeBannerBean bean) {

                // 只缓存前两个底部横幅
                HomeBannerBean homeBannerBean = new HomeBannerBean();
                homeBannerBean.data = new ArrayList<>();
                // Example: with three banners, the cache keeps items 0 and 1. With only one
                // banner, or a null bean, an empty list is cached.
                if(bean != null&&bean.data != null&&bean.data.size()>=2){
                    homeBannerBean.data.clear();
                    homeBannerBean.data.add(bean.data.get(0));
                    homeBannerBean.data.add(bean.data.get(1));
                }
                FileUtil.setObjectData(mView.getContext(), homeBannerBean, "banner_bottom");
                mView.onBottomBannerLoaded(bean);
            }
        });

    }


    /**
     * Same flow as loadBanner, but the response is cached under "home_float" and sent to
     * onFloatBannerLoaded.
     */
    public void loadFloatBanner(String location) {
        mModel.getHomeBanner(location, new Common4Subscriber() {

            @Override
            public void netConnectError() {
                mView.onFloatBannerLoaded(null);
            }

            @Override
            public void getData(BaseEntity data) {
                onSuccess((HomeBannerBean) data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {

            }

            private void onSuccess(HomeBannerBean bean) {
                FileUtil.setObjectData(mView.getContext(), bean, "home_float");
                mView.onFloatBannerLoaded(bean);


            }
        });

    }

    /**
     * @param isfirst 是否同步步数
     */
    public void loadWalkRewards(boolean isfirst) {
        UtilsLog.d(" 获取服务端步数列表 ：");
        UtilsLog.d(" getUserWalkV2(final boolean isfirst) 是否同步步数："+isfirst);
        // With no device ID the method returns without any view callback, so
        // onServerWalkLoaded(null) is not delivered even when isfirst is true.
        if (TextUtils.isEmpty(AndroidUtil.getDeviceID()))
            return;
        mModel.getUserWalkV2(new Common4Subscriber() {

            @Override
            public void netConnectError() {
                mView.netError();
                // When isfirst is set, failures still call onServerWalkLoaded(null), so the sync
                // step that waits on it gets an answer.
                if (isfirst) {
                    mView.onServerWalkLoaded(null);
                }
            }

            @Override
            public void getData(BaseEntity data) {
                onSuccess((WalkRewardBean) data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {
                if (isfirst) {
                    mView.onServerWalkLoaded(null);
                }
            }

            private void onSuccess(WalkRewardBean walkRewardBean) {
                // If the bean or its data is null, neither view callback runs, whatever isfirst
                // is.
                if (walkRewardBean != null && walkRewardBean.data != null) {
                    UtilsLog.d("getData(WalkRewardBean walkRewardBean)  : "+walkRewardBean.toString());
                    mView.onWalkRewardLoaded(walkRewardBean.data);
                    if (isfirst) {
                        mView.onServerWalkLoaded(walkRewardBean.data);
                    }
                }
            }
        });
    }

    /**
     * Called directly and by the handler every minute. It returns with no request when there is no
     * device ID, and server errors are silent.
     */
    public void loadBallReward() {
        if (TextUtils.isEmpty(AndroidUtil.getDeviceID()))
            return;
        mModel.getBallReward(new Common4Subscriber() {

            @Override
            public void netConnectError() {
                mView.netError();

            }

            @Override
            public void getData(BaseEntity data) {
                onSuccess((BallRewardBean) data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {
            }

            private void onSuccess(BallRewardBean bean) {
                if (bean != null && bean.data != null) {
                    mView.onBallRewardLoaded(bean.data);
                }

            }
        });

    }


    /**
     * The first of two chained requests: on a usable video-limit result it calls refreshGold, so
     * onVideoLimitLoaded fires only after both requests succeed.
     */
    public void loadVideoLimit(BallRewardBean.DataBean.BallBean ball) {

        mModel.getVideoLimit(new Common4Subscriber() {

            @Override
            public void netConnectError() {
                mView.netError();

            }

            @Override
            public void getData(BaseEntity data) {
                onSuccess((VideoLimitBean) data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {
            }

            private void onSuccess(VideoLimitBean bean) {
                if (bean != null && bean.data != null) {
                    refreshGold(bean, ball);
                }
            }
        });

    }


    /**
     * 获取用户金币总数后再展示
     */
    public void refreshGold(final VideoLimitBean videoLimit, final BallRewardBean.DataBean.BallBean ball) {
        // Writes the user's current gold into the ball passed in, then hands that same ball
        // object, now updated, to the view.
        mModel.getUserInfo(new Common4Subscriber() {

                               @Override
                               public void netConnectError() {
                                   mView.netError();

                               }

                               @Override
                               public void getData(BaseEntity data) {
                                   onSuccess((UserCtrInfoBean) data);

                               }

                               @Override
                               public void showExtraOp(String errorCode, String msg) {

                               }

                               private void onSuccess(
                                       UserCtrInfoBean userCtrInfoBean) {
                                   ball.setTotalGoldAmount(userCtrInfoBean.getData().getGold());
                                   mView.onVideoLimitLoaded(videoLimit.data, ball);

                               }
                           }
        );

    }

    public void loadUserCtrInfo() {

        mModel.getUserInfo(new Common4Subscriber() {

            @Override
            public void netConnectError() {
                mView.netError();
            }

            @Override
            public void getData(BaseEntity data) {
                onSuccess((UserCtrInfoBean) data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {
                // A server error shows zero coins rather than a network error.
                mView.showZeroCoin();
            }

            private void onSuccess(UserCtrInfoBean bean) {
                mView.onUserInfoLoaded(bean);
            }
        });

    }



    /**
     * Linear scan that returns the first entry with this id, or null. dataBean.rewordsList must be
     * non-null.
     */
    public WalkRewardBean.DataBean.WalkBean findWalkById(WalkRewardBean.DataBean dataBean, int id) {
        for (WalkRewardBean.DataBean.WalkBean walkBean : dataBean.rewordsList) {
            if (walkBean.getId() == id) {
                return walkBean;
            }
        }
        return null;
    }

    /**
     * Returns the first entry whose lower limit is above step, which relies on the list's order.
     * Example: lower limits 0, 1000, 3000 and step 1500 give the 3000 entry; null if step reaches
     * every limit.
     */
    public WalkRewardBean.DataBean.WalkBean findWalkByLowerLimit(WalkRewardBean.DataBean dataBean, int step) {
        for (WalkRewardBean.DataBean.WalkBean walkBean : dataBean.rewordsList) {
            if (step < walkBean.getStepLowerLimit()) {
                return walkBean;
            }

        }
        return null;
    }

    /**
     * Returns the first entry whose upper limit is above step. Example: upper limits 1000, 3000,
     * 6000 and step 1500 give the 3000 entry, and step 7000 gives null.
     */
    public WalkRewardBean.DataBean.WalkBean findWalkByUpperLimit(WalkRewardBean.DataBean dataBean, int step) {
        for (WalkRewardBean.DataBean.WalkBean walkBean : dataBean.rewordsList) {
            if (step < walkBean.getStepUpperLimit()) {
                return walkBean;
            }
        }
        return null;
    }
    /**
     * 领取奖励金币
     */
    public void rewardGold(final BallRewardBean.DataBean.BallBean ball, UserCtrInfoBean.DataBean userCtrInfoBean) {
        // The 4000 ms window is keyed by "getRewardGoldV2" plus the ball's string form, so a
        // repeat for the same key returns without sending a request.
        if (UtilsFastAction.checkWithTime("getRewardGoldV2" + ball, 4000))// 防重复
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", ball.getCode());
        params.put("goldAmount", ball.getActualGetGold() + "");// 金币数量

        // Only the exchangeStep and stageReword codes add an extra field: the step count or the
        // stage position.
        if (TextUtils.equals("exchangeStep", ball.getCode())) {
            params.put("steps", ball.getSteps());// 步数
        }

        if (TextUtils.equals("stageReword", ball.getCode())) {
            params.put("stageId", ball.getPosition());
        }


        RequestBody requestBody = RequestBodyBuilder.build(params);

        mModel.getRewardGoldV2(requestBody, new Common4Subscriber() {

            @Override
            public void netConnectError() {
                mView.netError();

            }

            @Override
            public void getData(BaseEntity data) {
                onSuccess((RewardGoldBean) data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {

            }


            private void onSuccess(RewardGoldBean bean) {

                if (bean != null && bean.data != null) {
                    // For exchangeStep the server's amount is used unchanged for both ball fields,
                    // and bean.data's gold total is not recomputed.
                    if (ball.getCode().equals("exchangeStep")) {
                        ball.setGoldAmount(bean.data.getReceiveAmount());
                        ball.setActualGetGold(bean.data.getReceiveAmount());
                    } else {
                        /**
                         * 矿石领取金币如果领取的个数乘以概率小于1就固定的只给1个金币。概率计算之后如果结果不是一个整数则是向下取整（取整数部分即可）
                         */
                        int totalGoldAmount = (int) (bean.data.getReceiveAmount() * ball.getCoefficient());
                        if(totalGoldAmount < 1){
                            ball.setGoldAmount(1);
                        }else {
                            ball.setGoldAmount(totalGoldAmount);// 金币数量
                        }
                        // actualGetGold keeps the raw server amount, while the response's
                        // receiveAmount is overwritten with the adjusted figure the view will
                        // show.
                        ball.setActualGetGold(bean.data.getReceiveAmount());
                        bean.data.setReceiveAmount(ball.getGoldAmount());

                        // The new total is the user's known gold plus the adjusted amount; it is
                        // computed only when user info was passed in.
                        if (userCtrInfoBean != null)
                            bean.data.setGoldAmount(userCtrInfoBean.getGold() + bean.data.getReceiveAmount());
                    }

                    mView.onRewardGold(bean, ball);
                }

            }
        });
    }


    /**
     * Only a successful response is acted on: it is stored through saveAdsConfig. Failures leave
     * the saved config as it was.
     */
    public void loadAdsConfig() {

        if (TextUtils.isEmpty(AndroidUtil.getDeviceID()))
            return;

        mModel.getAdManagement(new Common4Subscriber() {

            @Override
            public void netConnectError() {


            }

            @Override
            public void getData(BaseEntity data) {
                onSuccess((AdsConfigBean) data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {
            }

            private void onSuccess(AdsConfigBean adsConfigBean) {

                AppApplication.getInstance().saveAdsConfig(adsConfigBean);
            }
        });

    }

    /**
     * The first refresh comes 60 s after this call, not at once; after that the handler re-posts
     * itself.
     */
    public void startTimer() {
        handler.sendEmptyMessageDelayed(1,1000*60);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Removing what-1 messages breaks the re-posting chain, so no refresh runs against a
        // detached view.
        handler.removeMessages(1);
    }

    public void adjustImageSize(ImageView iv){
        // The cast requires LinearLayout params; other layout params throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
        // Example: on a 1080 px screen where dip2px(40) is 120, the width is (1080 - 120) / 2 =
        // 480. The height is then 480 * 300 / 503 = 284 after integer division, since the multiply
        // happens first.
        params.width = (DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(40))/2;
        params.height = params.width * 300/503;
        iv.setLayoutParams(params);
    }

    public void loadTaskCenter() {
        mModel.getHomeTaskCenterInfo(new Common4Subscriber() {
            @Override
            public void netConnectError() {
                mView.netError();
            }

            @Override
            public void getData(BaseEntity data) {
                onSuccess((HomeTaskCenterBean) data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {
                // Server errors are toasted; network errors go to netError instead.
                MyToaste.getInstance(AppApplication.getInstance()).toastShort(msg);
            }

            private void onSuccess(HomeTaskCenterBean bean) {

                if(bean != null){
                   mView.updateTaskCenter(bean.getData());
                }
            }

        });

    }

    public void loadTaskInfo() {
        mModel.getTaskList(new Common4Subscriber() {
            @Override
            public void netConnectError() {
                // Every failure path, including an empty response, hides the withdraw help, so it
                // shows only with loaded task data.
                mView.hideWithdrawHelp();
            }

            @Override
            public void getData(BaseEntity data) {
                onSuccess((TaskInfoBean) data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {
                mView.hideWithdrawHelp();
            }

            private void onSuccess(TaskInfoBean bean) {

                if(bean != null&& bean.getDataBean() != null){
                   mView.onTaskInfoLoaded(bean.getDataBean());
                }else {
                    mView.hideWithdrawHelp();
                }
            }

        });
    }

    /**
     * Falls back to coefficient 1 on every failure or empty response, and always passes toReload
     * through unchanged.
     */
    public void loadCoefficient(final boolean toReload) {
        mModel.getCoefficient(new Common4Subscriber() {
            @Override
            public void netConnectError() {
                mView.setCoefficientAndRefresh(1, toReload);
            }

            @Override
            public void getData(BaseEntity data) {
                onSuccess((CoefficientBean) data);
            }

            @Override
            public void showExtraOp(String errorCode, String msg) {
                mView.setCoefficientAndRefresh(1, toReload);
            }

            private void onSuccess(CoefficientBean bean) {
                if(bean != null&& bean.getData() != null){
                   mView.setCoefficientAndRefresh(bean.getData().getCoefficient(), toReload);
                }else {
                    mView.setCoefficientAndRefresh(1, toReload);
                }
            }

        });

    }
}
