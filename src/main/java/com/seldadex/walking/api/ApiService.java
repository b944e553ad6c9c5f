/*
 * Declares the Retrofit endpoints the app calls. Each one returns an RxJava Flowable that sends
 * the request when subscribed and yields the reply parsed into the named bean type. The calls
 * cover version and patch checks, login, logout and account binding, step counts and gold rewards,
 * tasks, short videos, red packets, and ad and icon configuration. Data goes either in query or
 * path parameters or in a prebuilt OkHttp RequestBody, so the caller sets that body's content type
 * and encoding. A path with a leading slash resolves from the host root; the rest are appended to
 * the base URL's path.
 */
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

import io.reactivex.Flowable;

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

/**
 * Retrofit creates the implementation at runtime and identifies each endpoint by its full method
 * signature. That is why the two queryAppVersion overloads below can hit different paths.
 */
public interface ApiService {

    /**
     * This no-argument overload goes to the gateway root path. The overload below goes under the
     * base URL path and sends app name, type and channel as query parameters.
     */
    @GET("/gateway/config/version")
    Flowable<UpdateInfoEntity> queryAppVersion();

    /**
     * //查询更新信息
     *
     * @param appName       来源
     * @param appType
     * @param marketChannel 渠道
     * @return
     */
    @GET("web/config/get-app-version")
    Flowable<UpdateInfoEntity> queryAppVersion(@Query("appName") String appName
            , @Query("appType") String appType,
                                         @Query("channel") String marketChannel);

    /**
     * 获取个人信息
     *
     * @return
     */
    @POST("account/info")
    Flowable<UserCtrInfoBean> getInfo();

    /**
     * 获取个人信息
     *
     * @return
     */
    @GET("user/walking-user/detail")
    Flowable<UpdateBodyDataBean> requestUserInfo();

    /**
     * 启动接口
     *
     * @param systemType
     * @return
     */
    @GET("user/get-sys-start-config")
    Flowable<SysStartBean> getSysStartConfig(@Query("systemType") String systemType);

    /**
     * 更新用户身体信息
     */
    @POST("user/body-data/save")
    Flowable<UpdateBodyDataBean> requestUpdateBodyData(@Body RequestBody body);

    /**
     * 第一次获取金币
     */
    @GET("user/gold-coin/getDrumGold")
    Flowable<BallRewardBean> getBallReward();

    /**
     * 获取用户步数和金币
     *
     * @return
     */
    @GET("user/user-steps/getWalk")
    Flowable<WalkRewardBean> getUserWalk();

    /**
     * 获取步数金币,增加了x等场景等值
     *
     * @return
     */
    @GET("user/user-steps/v2/getWalk")
    Flowable<WalkRewardBean> getUserWalkV2();

    /**
     * 提交步数和金币
     */
    @POST("user/gold-coin/receiveGold")
    Flowable<RewardGoldBean> getRewardGold(@Body RequestBody body);

    /**
     * 提交步数和金币
     */
    @POST("user/gold-coin/v2/receiveGold")
    Flowable<RewardGoldBean> getRewardGoldV2(@Body RequestBody body);


    /**
     * 绑定极光账号
     *
     * @param body
     * @return
     */
    @POST("/gateway/customer/login")
    Flowable<UserBean> queryLogin(@Body RequestBody body);

    /**
     * 获取用户基本信息
     *
     * @return
     */
    @GET("/gateway/customer/info")
    Flowable<UserBean> queryUserInfo();

    /**
     * 极光用户登出
     *
     * @return
     */
    @DELETE("/gateway/customer/logout")
    Flowable<UserBean> queryLogout();

    /**
     * 上传用户头像
     *
     * @return
     */
    @POST("/gateway/customer/upload")
    Flowable<UploadFileBean> queryuploadFile(@Body RequestBody body);

    /**
     * 更改极光用户信息
     *
     * @return
     */
    @PUT("/gateway/customer/update")
    Flowable<BaseEntity> updateUserInfo(@Body RequestBody body);

    /**
     * 查询合并包的补丁
     * overriddenPatchVersion 生成补丁时传入 {-DoverriddenPatchVersion} ，占位使用 {"overriddenPatchVersion"}
     *
     * @param baseVersionName 基础版本名称  ,baseVersionName ：baseVersionName= {安卓 1.0 iOS 001} ，占位使用 {"baseVersionName"}
     * @return
     */
    @GET("/gateway/config/patch")
    Flowable<Patch> queryPatch(@Query("baseVersionName") String baseVersionName
            , @Query("clientType") String clientType, @Query("patchVersion") String patchVersion);

    /*********************************消耗能量领取金币接口*****************************************/

    /**
     * 消耗能量领取金币
     */
    @POST("activity/task/gold/receive")
    Flowable<BaseEntity> receiveGold(@Body RequestBody body);


    /*********************************新手任务任务中心*****************************************/
    /**
     * 新手任务列表
     */
    @GET("activity/novice/task/list")
    Flowable<TaskInfoBean> getTaskList();

    /**
     * 新手任务完成
     */
    @GET("activity/novice/task/completion")
    Flowable<CompleteTaskBean> taskCompletion(@Query("id") String id);

    /**
     * 获取首页任务中心信息
     */
    @GET("activity/surplus/task/info")
    Flowable<HomeTaskCenterBean> getHomeTaskCenterInfo();

    /**
     * 任务列表
     */
    @GET("activity/task/detail")
    Flowable<TaskDtBean> taskDetail(@Query("taskId") String taskId);

    /**
     * 激活任务变为进行中
     */
    @POST("activity/task/finish")
    Flowable<BaseEntity> finishTask(@Body RequestBody body);


    /*********************************获取短视频列表*****************************************/
    @POST("user/get-video")
    Flowable<VideoListBean> getVideoSmallList(@Body RequestBody body);

    /**
     * Every path segment comes from an argument. The ints are written as decimal numbers and the
     * boolean as true or false. For example, tag "12", page 1, size 20 and webp true build
     * /gateway/video/12/tag/1/20/true. Retrofit URL-encodes each value before substituting it.
     */
    @GET("/gateway/video/{tagNumber}/tag/{pageIndex}/{pageSize}/{webp}")
    Flowable<VideoListBean> getVideoTagList(@Path("tagNumber") String tagNumber, @Path("pageIndex") int pageIndex, @Path("pageSize") int pageSize
            , @Path("webp") boolean webp);

    /**
     * FormUrlEncoded sends the Field values as a form body, for example
     * pageIndex=1&pageSize=20&webp=false. Only categoryNumber goes into the path. Retrofit rejects
     * a form-encoded method that has no Field parameter.
     */
    @FormUrlEncoded
    @POST("/gateway/video/{categoryNumber}/latest")
    Flowable<VideoListBean> getVideoCategoryList(@Path("categoryNumber") String categoryNumber, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize
            , @Field("webp") boolean webp);

    /**
     * The video number fills the single path segment, and the reply is parsed as one
     * VideoDetailBean rather than a list.
     */
    @GET("/gateway/video/{videoNumber}/detail")
    Flowable<VideoDetailBean> getVideoDetail(@Path("videoNumber") String videoNumber);

    /**
     * The annotation carries no path, so the caller passes the whole target in url. An absolute
     * URL replaces the base URL entirely, while a relative one is resolved against it.
     */
    @PUT
    Flowable<BaseEntity> setVideoPlay(@Url String url);

    /**
     * This PUT has no Body parameter, so Retrofit sends it with an empty body. Only the number in
     * the path identifies the video.
     */
    @PUT("/gateway/video/{videoNumber}/explore-play")
    Flowable<BaseEntity> setVideoPlayOfDis(@Path("videoNumber") String videoNumber);

    /**
     * The value named videoNumber fills the {audioNumber} segment. Unlike the other play calls,
     * this one also sends a caller-built body.
     */
    @PUT("/gateway/video/{audioNumber}/play")
    Flowable<BaseEntity> audioPlay(@Path("audioNumber") String videoNumber, @Body RequestBody body);

    /**
     * Liking uses PUT on the like path, and undoing it uses DELETE on the cancel-like path for the
     * same number.
     */
    @PUT("/gateway/video/{videoNumber}/like")
    Flowable<BaseEntity> setVideoLike(@Path("videoNumber") String videoNumber);

    @DELETE("/gateway/video/{videoNumber}/cancel-like")
    Flowable<BaseEntity> setVideoCancelLike(@Path("videoNumber") String videoNumber);

    /**
     * Like the play and like calls, this sends no body and returns only the base entity, so the
     * result is read from its status fields.
     */
    @PUT("/gateway/video/{videoNumber}/share")
    Flowable<BaseEntity> shareVideo(@Path("videoNumber") String videoNumber);

    /**
     * The favourites list is fetched by POST, with its request data in the caller-built body
     * rather than in the URL.
     */
    @POST("/gateway/video/favorite")
    Flowable<VideoListBean> getMyFavorite(@Body RequestBody requestBody);


    /**************************专属红包相关接口***********************************/

    @GET("user/config/shield-ad-management")
    Flowable<AdsConfigBean> getAdManagement();

    /**
     * The reply type matches the BottomIconBean that AppApplication keeps through
     * setBottomIconConfig.
     */
    @GET("web/config/bottom-icon-list")
    Flowable<BottomIconBean> getBottomIconList();

    /**
     * Despite its name, this is a POST to the sendMsg path. It returns only the base entity, so no
     * code value comes back from it.
     */
    @POST("user/walking-user/sendMsg")
    Flowable<BaseEntity> getCode(@Body RequestBody requestBody);

    /**
     * Posts the caller-built body to the account save path and parses the reply as BindAliBean.
     */
    @POST("account/save-alipay-amount")
    Flowable<BindAliBean> bindAccount(@Body RequestBody requestBody);

    //查询用户是公安部等级
    @GET("risk/walking-risk/activation")
    Flowable<BaseEntity> getSMActivation();

    //查询用户步数比率
    @GET("risk/getCoefficient")
    Flowable<CoefficientBean> getCoefficient();

    /**
     * The phone number travels as a query parameter, so it is URL-encoded into the request URL
     * itself.
     */
    @GET("user/walking-user/isPhoneBinded")
    Flowable<IsPhoneBindBean> getIsPhoneBinded(@Query("phoneNum") String phoneNum);

    /**
     * Binding posts the caller-built body and parses the reply as BindPhoneBean.
     */
    @POST("user/walking-user/bindPhone")
    Flowable<BindPhoneBean> getBindPhone(@Body RequestBody requestBody);

    /**
     * This login goes under the base URL path, unlike queryLogin, which posts to the gateway root
     * path and returns a UserBean.
     */
    @POST("user/walking-user/login")
    Flowable<LoginBean> getLogin(@Body RequestBody requestBody);


    /**
     * The token is sent as a query parameter on a GET, and the reply is parsed as
     * RequestPhoneBean.
     */
    @GET("user/walking-user/quickBinding")
    Flowable<RequestPhoneBean> getGetPhoneNum(@Query("token") String token);

    /**
     * This logout is a GET under the base URL path, while queryLogout sends a DELETE to the
     * gateway root path.
     */
    @GET("user/walking-user/logout")
    Flowable<BaseEntity> logout();

    /**
     * Posts the caller-built body to the bind path and parses the reply as BingWechatBean.
     */
    @POST("user/walking-user/bindWechat")
    Flowable<BingWechatBean> bindWechat(@Body RequestBody requestBody);

    /**
     * The bannerPosition argument is passed straight through as a query parameter.
     */
    @GET("web/config/os-banner-list")
    Flowable<HomeBannerBean> getHomeBanner(@Query("bannerPosition") String bannerPosition);

    /**
     * The type argument is sent as a query parameter, and the reply is parsed as ShareDailyBean.
     */
    @GET("web/config/get-share-daily")
    Flowable<ShareDailyBean> getShareDaily(@Query("type") String type);

    /**
     * The query call and receiveWlGold below share the DetainmentRedPackageBean reply type. This
     * one takes no arguments; the other sends a body.
     */
    @GET("user/detainmentRedPackage/query")
    Flowable<DetainmentRedPackageBean> detainmentRedPackage();

    @POST("user/detainmentRedPackage/receive")
    Flowable<DetainmentRedPackageBean> receiveWlGold(@Body RequestBody requestBody);

    /**
     * Takes no parameters, and the reply is parsed as VideoLimitBean from the exchangeIsLimit
     * path.
     */
    @GET("user/user-steps/exchangeIsLimit")
    Flowable<VideoLimitBean> getVideoLimit();

    /**
     * The position argument is sent as a query parameter, and the reply is parsed as
     * RepairGoldBean.
     */
    @GET("user/user-steps/getStepRepair")
    Flowable<RepairGoldBean> getStepRepair(@Query("position") String position);

    /**
     * Both surprise-gold calls use v2 paths and the same ReceiveSupriseGoldBean reply. This one
     * posts to getAmount, and receiveSurpriseGoldDouble posts to receive.
     */
    @POST("user/surpriseGold/v2/getAmount")
    Flowable<ReceiveSupriseGoldBean> receiveSurpriseGold(@Body RequestBody requestBody);

    @POST("user/surpriseGold/v2/receive")
    Flowable<ReceiveSupriseGoldBean> receiveSurpriseGoldDouble(@Body RequestBody requestBody);

    /**
     * This is a POST with no Body parameter, so Retrofit sends an empty body.
     */
    @POST("user/redPacket/config")
    Flowable<RedPacketConfig> getRedPacketConfig();

    /**
     * Sends the caller-built body and parses the reply as RedPacageID. getRedPacketReceive posts
     * to the sibling receive path.
     */
    @POST("user/redPacket/id")
    Flowable<RedPacageID> getRedPacketId(@Body RequestBody requestBody);

    @POST("user/redPacket/receive")
    Flowable<RedPacketReceiveBean> getRedPacketReceive(@Body RequestBody requestBody);

    /**
     * asm and asmReport share the AsListBean reply type and differ only by the trailing report
     * path segment.
     */
    @POST("/gateway/customer/dic/asm")
    Flowable<AsListBean> asm(@Body RequestBody requestBody);

    @POST("/gateway/customer/dic/asm/report")
    Flowable<AsListBean> asmReport(@Body RequestBody requestBody);

}
