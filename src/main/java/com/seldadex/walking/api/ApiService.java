package com.seldadex.walking.api;

import com.seldadex.walking.base.BaseEntity;
import com.seldadex.walking.ui.main.bean.AdsConfigBean;
import com.seldadex.walking.ui.main.bean.AsListBean;
import com.seldadex.walking.ui.main.bean.BallRewardBean;
import com.seldadex.walking.ui.main.bean.BindAliBean;
import com.seldadex.walking.ui.main.bean.BindPhoneBean;
import com.seldadex.walking.ui.main.bean.BingWechatBean;
import com.seldadex.walking.ui.main.bean.BottomIconBean;
import com.seldadex.walking.ui.main.bean.CoefficientBean;
import com.seldadex.walking.ui.main.bean.CompleteTaskBean;
import com.seldadex.walking.ui.main.bean.DetainmentRedPackageBean;
import com.seldadex.walking.ui.main.bean.HomeBannerBean;
import com.seldadex.walking.ui.main.bean.HomeTaskCenterBean;
import com.seldadex.walking.ui.main.bean.IsPhoneBindBean;
import com.seldadex.walking.ui.main.bean.LoginBean;
import com.seldadex.walking.ui.main.bean.Patch;
import com.seldadex.walking.ui.main.bean.ReceiveSupriseGoldBean;
import com.seldadex.walking.ui.main.bean.RedPacageID;
import com.seldadex.walking.ui.main.bean.RedPacketConfig;
import com.seldadex.walking.ui.main.bean.RedPacketReceiveBean;
import com.seldadex.walking.ui.main.bean.RepairGoldBean;
import com.seldadex.walking.ui.main.bean.RequestPhoneBean;
import com.seldadex.walking.ui.main.bean.RewardGoldBean;
import com.seldadex.walking.ui.main.bean.ShareDailyBean;
import com.seldadex.walking.ui.main.bean.SysStartBean;
import com.seldadex.walking.ui.main.bean.TaskDtBean;
import com.seldadex.walking.ui.main.bean.TaskInfoBean;
import com.seldadex.walking.ui.main.bean.UpdateInfoEntity;
import com.seldadex.walking.ui.main.bean.UploadFileBean;
import com.seldadex.walking.ui.main.bean.UserBean;
import com.seldadex.walking.ui.main.bean.UserCtrInfoBean;
import com.seldadex.walking.ui.main.bean.VideoDetailBean;
import com.seldadex.walking.ui.main.bean.VideoLimitBean;
import com.seldadex.walking.ui.main.bean.VideoListBean;
import com.seldadex.walking.ui.main.bean.WalkRewardBean;
import com.seldadex.walking.ui.usercenter.bean.UpdateBodyDataBean;

import io.reactivex.i_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    @GET("/gateway/config/version")
    i_2<UpdateInfoEntity> queryAppVersion();

    /**
     * //查询更新信息
     *
     * @param appName       来源
     * @param appType
     * @param marketChannel 渠道
     * @return
     */
    @GET("web/config/get-app-version")
    i_2<UpdateInfoEntity> queryAppVersion(@Query("appName") String appName
            , @Query("appType") String appType,
                                         @Query("channel") String marketChannel);

    /**
     * 获取个人信息
     *
     * @return
     */
    @POST("account/info")
    i_2<UserCtrInfoBean> getInfo();

    /**
     * 获取个人信息
     *
     * @return
     */
    @GET("user/walking-user/detail")
    i_2<UpdateBodyDataBean> requestUserInfo();

    /**
     * 启动接口
     *
     * @param systemType
     * @return
     */
    @GET("user/get-sys-start-config")
    i_2<SysStartBean> getSysStartConfig(@Query("systemType") String systemType);

    /**
     * 更新用户身体信息
     */
    @POST("user/body-data/save")
    i_2<UpdateBodyDataBean> requestUpdateBodyData(@Body RequestBody body);

    /**
     * 第一次获取金币
     */
    @GET("user/gold-coin/getDrumGold")
    i_2<BallRewardBean> getBallReward();

    /**
     * 获取用户步数和金币
     *
     * @return
     */
    @GET("user/user-steps/getWalk")
    i_2<WalkRewardBean> getUserWalk();

    /**
     * 获取步数金币,增加了x等场景等值
     *
     * @return
     */
    @GET("user/user-steps/v2/getWalk")
    i_2<WalkRewardBean> getUserWalkV2();

    /**
     * 提交步数和金币
     */
    @POST("user/gold-coin/receiveGold")
    i_2<RewardGoldBean> getRewardGold(@Body RequestBody body);

    /**
     * 提交步数和金币
     */
    @POST("user/gold-coin/v2/receiveGold")
    i_2<RewardGoldBean> getRewardGoldV2(@Body RequestBody body);


    /**
     * 绑定极光账号
     *
     * @param body
     * @return
     */
    @POST("/gateway/customer/login")
    i_2<UserBean> queryLogin(@Body RequestBody body);

    /**
     * 获取用户基本信息
     *
     * @return
     */
    @GET("/gateway/customer/info")
    i_2<UserBean> queryUserInfo();

    /**
     * 极光用户登出
     *
     * @return
     */
    @DELETE("/gateway/customer/logout")
    i_2<UserBean> queryLogout();

    /**
     * 上传用户头像
     *
     * @return
     */
    @POST("/gateway/customer/upload")
    i_2<UploadFileBean> queryuploadFile(@Body RequestBody body);

    /**
     * 更改极光用户信息
     *
     * @return
     */
    @PUT("/gateway/customer/update")
    i_2<BaseEntity> updateUserInfo(@Body RequestBody body);

    /**
     * 查询合并包的补丁
     * overriddenPatchVersion 生成补丁时传入 {-DoverriddenPatchVersion} ，占位使用 {"overriddenPatchVersion"}
     *
     * @param baseVersionName 基础版本名称  ,baseVersionName ：baseVersionName= {安卓 1.0 iOS 001} ，占位使用 {"baseVersionName"}
     * @return
     */
    @GET("/gateway/config/patch")
    i_2<Patch> queryPatch(@Query("baseVersionName") String baseVersionName
            , @Query("clientType") String clientType, @Query("patchVersion") String patchVersion);

    /*********************************消耗能量领取金币接口*****************************************/

    /**
     * 消耗能量领取金币
     */
    @POST("activity/task/gold/receive")
    i_2<BaseEntity> receiveGold(@Body RequestBody body);


    /*********************************新手任务任务中心*****************************************/
    /**
     * 新手任务列表
     */
    @GET("activity/novice/task/list")
    i_2<TaskInfoBean> getTaskList();

    /**
     * 新手任务完成
     */
    @GET("activity/novice/task/completion")
    i_2<CompleteTaskBean> taskCompletion(@Query("id") String id);

    /**
     * 获取首页任务中心信息
     */
    @GET("activity/surplus/task/info")
    i_2<HomeTaskCenterBean> getHomeTaskCenterInfo();

    /**
     * 任务列表
     */
    @GET("activity/task/detail")
    i_2<TaskDtBean> taskDetail(@Query("taskId") String taskId);

    /**
     * 激活任务变为进行中
     */
    @POST("activity/task/finish")
    i_2<BaseEntity> finishTask(@Body RequestBody body);


    /*********************************获取短视频列表*****************************************/
    @POST("user/get-video")
    i_2<VideoListBean> getVideoSmallList(@Body RequestBody body);

    @GET("/gateway/video/{tagNumber}/tag/{pageIndex}/{pageSize}/{webp}")
    i_2<VideoListBean> getVideoTagList(@Path("tagNumber") String tagNumber, @Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize
            , @Path("webp") boolean webp);

    @FormUrlEncoded
    @POST("/gateway/video/{categoryNumber}/latest")
    i_2<VideoListBean> getVideoCategoryList(@Path("categoryNumber") String categoryNumber, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize
            , @Field("webp") boolean webp);

    @GET("/gateway/video/{videoNumber}/detail")
    i_2<VideoDetailBean> getVideoDetail(@Path("videoNumber") String videoNumber);

    @PUT
    i_2<BaseEntity> setVideoPlay(@Url String url);

    @PUT("/gateway/video/{videoNumber}/explore-play")
    i_2<BaseEntity> setVideoPlayOfDis(@Path("videoNumber") String videoNumber);

    @PUT("/gateway/video/{audioNumber}/play")
    i_2<BaseEntity> audioPlay(@Path("audioNumber") String videoNumber, @Body RequestBody body);

    @PUT("/gateway/video/{videoNumber}/like")
    i_2<BaseEntity> setVideoLike(@Path("videoNumber") String videoNumber);

    @DELETE("/gateway/video/{videoNumber}/cancel-like")
    i_2<BaseEntity> setVideoCancelLike(@Path("videoNumber") String videoNumber);

    @PUT("/gateway/video/{videoNumber}/share")
    i_2<BaseEntity> shareVideo(@Path("videoNumber") String videoNumber);

    @POST("/gateway/video/favorite")
    i_2<VideoListBean> getMyFavorite(@Body RequestBody requestBody);


    /**************************专属红包相关接口***********************************/

    @GET("user/config/shield-ad-management")
    i_2<AdsConfigBean> getAdManagement();

    @GET("web/config/bottom-icon-list")
    i_2<BottomIconBean> getBottomIconList();

    @POST("user/walking-user/sendMsg")
    i_2<BaseEntity> getCode(@Body RequestBody requestBody);

    @POST("account/save-alipay-amount")
    i_2<BindAliBean> bindAccount(@Body RequestBody requestBody);

    //查询用户是公安部等级
    @GET("risk/walking-risk/activation")
    i_2<BaseEntity> getSMActivation();

    //查询用户步数比率
    @GET("risk/getCoefficient")
    i_2<CoefficientBean> getCoefficient();

    @GET("user/walking-user/isPhoneBinded")
    i_2<IsPhoneBindBean> getIsPhoneBinded(@Query("phoneNum") String phoneNum);

    @POST("user/walking-user/bindPhone")
    i_2<BindPhoneBean> getBindPhone(@Body RequestBody requestBody);

    @POST("user/walking-user/login")
    i_2<LoginBean> getLogin(@Body RequestBody requestBody);


    @GET("user/walking-user/quickBinding")
    i_2<RequestPhoneBean> getGetPhoneNum(@Query("token") String token);

    @GET("user/walking-user/logout")
    i_2<BaseEntity> logout();

    @POST("user/walking-user/bindWechat")
    i_2<BingWechatBean> bindWechat(@Body RequestBody requestBody);

    @GET("web/config/os-banner-list")
    i_2<HomeBannerBean> getHomeBanner(@Query("bannerPosition") String bannerPosition);

    @GET("web/config/get-share-daily")
    i_2<ShareDailyBean> getShareDaily(@Query("type") String type);

    @GET("user/detainmentRedPackage/query")
    i_2<DetainmentRedPackageBean> detainmentRedPackage();

    @POST("user/detainmentRedPackage/receive")
    i_2<DetainmentRedPackageBean> receiveWlGold(@Body RequestBody requestBody);

    @GET("user/user-steps/exchangeIsLimit")
    i_2<VideoLimitBean> getVideoLimit();

    @GET("user/user-steps/getStepRepair")
    i_2<RepairGoldBean> getStepRepair(@Query("position") String position);

    @POST("user/surpriseGold/v2/getAmount")
    i_2<ReceiveSupriseGoldBean> receiveSurpriseGold(@Body RequestBody requestBody);

    @POST("user/surpriseGold/v2/receive")
    i_2<ReceiveSupriseGoldBean> receiveSurpriseGoldDouble(@Body RequestBody requestBody);

    @POST("user/redPacket/config")
    i_2<RedPacketConfig> getRedPacketConfig();

    @POST("user/redPacket/id")
    i_2<RedPacageID> getRedPacketId(@Body RequestBody requestBody);

    @POST("user/redPacket/receive")
    i_2<RedPacketReceiveBean> getRedPacketReceive(@Body RequestBody requestBody);

    @POST("/gateway/customer/dic/asm")
    i_2<AsListBean> asm(@Body RequestBody requestBody);

    @POST("/gateway/customer/dic/asm/report")
    i_2<AsListBean> asmReport(@Body RequestBody requestBody);

}
