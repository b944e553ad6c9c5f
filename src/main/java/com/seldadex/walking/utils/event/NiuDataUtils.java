/*
 * Builds analytics event records as JSON objects, one record per public method call, and tags each
 * with an event type. All methods share one static JSONObject. Each public method first calls
 * getJson, which replaces that object and stamps it with the device id and public IP. It then adds
 * its own fields through put and finally calls one of the track helpers, which sets event_type.
 * Because put always writes to whichever object getJson created last, that order must hold:
 * getJson first, track helper last. The risk-control methods end in trackRisk, which adds nothing.
 */
package com.seldadex.walking.utils.event;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.seldadex.walking.config.BottomIconConfig;
import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.common.scheme.parser.SchemeInfo;
import com.seldadex.walking.common.scheme.parser.SchemeParser;
import com.seldadex.walking.step.lib.StepCounter;
import com.seldadex.walking.ui.main.bean.BottomIconBean;
import com.seldadex.walking.ui.main.bean.StatisticalBean;
import com.seldadex.walking.utils.ADUtils;
import com.seldadex.walking.utils.AndroidUtil;
import com.seldadex.walking.utils.DeviceUtils;
import com.seldadex.walking.utils.prefs.ImplPreferencesHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NiuDataUtils {
    /**
     * Page index codes. The ad show and click methods compare an int page index or
     * StatisticalBean.getPageid() against these to choose the current_page_id value. Codes 3 to 6
     * are read only by the bean-based overloads.
     */
    public static final int page0    = 0;
    public static final int page1    = 1;
    public static final int page2    = 2;
    public static final int page3    = 3;
    public static final int page4    = 4;
    public static final int page5    = 5;
    public static final int page6    = 6;

    /**
     * The record currently being filled. It is replaced on every getJson call and written by every
     * put. It is null until the first getJson call.
     */
    private static JSONObject json;

    /**
     * Starts a new record: it discards the previous object, then adds the common device fields
     * through publicEvent. The fresh object must exist before publicEvent runs, because put writes
     * into the field. The object is also returned, but every caller in this class ignores the
     * return value.
     */
    private static JSONObject getJson() {
        json = new JSONObject();
        publicEvent();
        return json;
    }

    /**
     * 公用的事件，device_id,pub_ip
     */
    private static void publicEvent() {
        // Both values are fetched again on every event, so a change in network address shows up in
        // the next record.
        put("device_id", AndroidUtil.getDeviceID());
        put("pub_ip", DeviceUtils.GetNetIp());
    }

    /**
     * Marks the record as a click by writing event_type "click". It is called last, after the
     * caller has added all of its fields.
     */
    private static void trackClick(String eventCode, String eventName) {
        put("event_type", "click");
    }

    /**
     * Marks the record as a custom event. If a caller already set event_type, this value replaces
     * it, because JSONObject.put overwrites an existing key.
     */
    private static void trackCustom(String eventCode, String eventName) {
        put("event_type", "custom");
    }

    /**
     * All three view-page helpers write the same event_type "view_page". The start and end methods
     * differ only in which helper they call and in the event code they pass.
     */
    public static void trackViewPage(String eventCode, String eventName) {
        put("event_type", "view_page");
    }

    public static void trackViewPageST(String eventCode, String eventName) {
        put("event_type", "view_page");
    }

    public static void trackViewPageED(String eventCode, String eventName) {
        put("event_type", "view_page");
    }

    /**
     * Writes one field into the shared record and swallows any JSONException. A null value removes
     * the key instead of storing it, so a null argument leaves that field absent from the record.
     * Calling this before getJson ever ran fails, because the field is still null.
     */
    private static JSONObject put(String key, String value) {
        try {
            // For a key that is already present, the new value replaces the old one.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 　app金币展示页面
     */
    public static void trickCoinShow(String adPositionId, String coinNum) {
        // Records that the coin display was shown on the home page. The ad position and coin count
        // strings are stored exactly as passed.
        getJson();
        put("current_page_id", "home_page");
        put("ad_position_id", adPositionId);
        put("coin_num", coinNum);
        trackCustom("coin_show", "金币展示页面");
    }

    /**
     * 　老版首页顶部运营位点击
     */
    public static void homePageNewbieTaskClick(String taskType) {
        getJson();
        put("current_page_id", "home_page");
        put("task_type", taskType);
        trackCustom("home_page_icon_click", "老版首页顶部运营位点击");
    }

    /**
     * 　老版首页任务中心点击
     */
    public static void homePageTaskCenterClick() {
        getJson();
        put("current_page_id", "home_page");
        trackCustom("home_page_task_center_click", "老版首页任务中心点击");
    }

    /**
     * 　首页广告图标曝光
     */
    public static void trickAdIconShow(String contentTitle, String h5Url) {
        getJson();
        put("current_page_id", "home_page");
        // The position is always the fixed string "1" here, whatever the caller shows.
        put("position_id", "1");
        put("content_title", contentTitle);
        put("h5_url", h5Url);
        trackCustom("ad_icon", "双11弹窗曝光");
    }

    /**
     * 　app金币奖励弹窗
     */
    public static void trickCoinPopShow(String adSource, String userType) {
        getJson();
        // Unlike most methods, the page id here is a Chinese label and not an English page key.
        put("current_page_id", "金币领取弹窗页面");
        put("ad_source", adSource);
        put("user_type", userType);
        trackCustom("coin_pop_show", "金币领取弹窗曝光时");
    }

    /**
     * 　热门活动点击
     */
    public static void hotActivityClick(String buttonName) {
        getJson();
        put("current_page_id", "mine_page");
        // The stored button_type is a fixed Chinese prefix followed by buttonName. An empty name
        // leaves just the prefix.
        put("button_type", "个人中心" + buttonName);
        trackClick("hot_activity_click", "我的页面热门活动点击");
    }

    /**
     * 　首页广告图标点击
     */
    public static void trickAdIcon(String contentTitle, String h5Url) {
        getJson();
        put("current_page_id", "home_page");
        put("position_id", "1");
        put("content_title", contentTitle);
        put("h5_url", h5Url);
        trackClick("ad_icon", "首页悬浮广告位");
    }

    /**
     * 　app提现按钮点击
     */
    public static void trickHomeWithDrawClick() {
        getJson();
        put("current_page_id", "home_page");
        trackClick("cash_button_click", "提现按钮点击");
    }

    /**
     * 　app赚赚按钮点击
     */
    public static void trickToZhuanZhuanClick() {
        getJson();
        put("current_page_id", "home_page");
        trackClick("go_earn_money_click", "去赚钱点击");
    }

    /**
     * 　app新人福利红包弹窗点击
     */
    public static void trickWalletClick() {
        getJson();
        put("current_page_id", "home_page");
        trackClick("earn_pop_click", "新人福利红包弹窗点击");
    }

    /**
     * 　app在线客服按钮点击
     */
    public static void trickSeiviceClick() {
        getJson();
        put("current_page_id", "mine_page");
        trackClick("online_service_click", "在线客服按钮点击");
    }

    /**
     * 　app事件跟踪
     */
    public static void trickClickWithPageId(String pageId, String eventCode, String eventName) {
        getJson();
        put("current_page_id", pageId);
        trackClick(eventCode, eventName);
    }

    /**
     * 　app互动广告点击
     */
    public static void trickHomeAdClick(String h5Url) {
        getJson();
        put("current_page_id", "mine_page");
        put("h5_url", h5Url);
        trackClick("hudong_icon_click", "互动广告点击时");
    }

    /**
     * 　app微信登录
     */
    public static void trickWXLogin() {
        getJson();
        put("current_page_id", "login_page");
        // login_type is a fixed literal that combines the key and its description.
        put("login_type", "thirdparty_wechat_login：第三方微信联合登录");
        trackCustom("login", "登录成功");
    }

    /**
     * 　app领取金币
     */
    public static void trickStepStage(int coinNum, String stage) {
        getJson();
        put("current_page_id", "home_page");
        // Converts the int to its decimal text, so 30 becomes "30". All fields in this class are
        // written as strings.
        put("coin_num", coinNum + "");
        put("stage", stage);
        trackClick("get_coin_button_click", "“领取金币”按钮点击");
    }

    /**
     * 　领取步数阶段性金币
     */
    public static void trickNewStepStage(int coinNum, String stage) {
        getJson();
        put("current_page_id", "home_page");
        put("coin_num", coinNum + "");
        put("stage", stage);
        trackClick("get_step_coin_button_click", "领取步数阶段性金币点击");
    }

    /**
     * 　app点金币
     */
    public static void trickCoinBull(int coinNum, String positionId) {
        getJson();
        put("current_page_id", "home_page");
        put("coin_num", coinNum + "");
        put("position_id", positionId);
        trackClick("coin_click", "“幸运金币”点击");
    }

    /**
     * 　幸运金币点击
     */
    public static void trickNewCoinBull(int coinNum, String positionId) {
        getJson();
        put("current_page_id", "home_page");
        put("coin_num", coinNum + "");
        put("position_id", positionId);
        trackClick("lucky_coin_button_click", "幸运金币点击");
    }

    /**
     * 　幸运金币弹窗翻倍按钮点击
     */
    public static void trickDoubleCoin() {
        getJson();
        put("current_page_id", "home_page");
        trackClick("coin_pop_double_coin_click", "“幸运金币”弹窗翻倍按钮点击");
    }

    /**
     * 　手机号、user_id信息上报（风控）
     */
    public static void user_mobile_information(String information) {
        getJson();
        // user_id comes from the stored preferences helper and phone_num from the default SPUtils
        // store. A missing phone entry yields SPUtils' default string.
        put("user_id", new ImplPreferencesHelper().getCustomerId());
        put("phone_num", SPUtils.getInstance().getString("phone_num"));
        // trackCustom at the end overwrites this event_type with "custom", since put replaces an
        // existing key.
        put("event_type", "management");
        // Picks the login label in three cases: logged in through WeChat, logged in any other way
        // (stored as the guest label), or not logged in, which stores an empty string.
        if (AndroidUtil.isLogin()) {
            if (AndroidUtil.isWxLogin()) {
                put("login_type", "微信登陆");
            } else {
                put("login_type", "游客登陆");
            }
        } else {
            put("login_type", "");
        }

        trackCustom("user_mobile_information", "风控");

    }

    /**
     * 　app广告展示曝光
     */
    public static void trickADShow(int pageIndex, String adPositionId, String adType, String adId, String adTitle, String adSource, int agencyType, String adRequest) {
        // Records an ad impression from separate arguments. pageIndex 0, 1 and 2 map to home_page,
        // the splash label and earn_page. Any other index leaves current_page_id out of the
        // record.
        getJson();
        if (pageIndex == page0) {
            put("current_page_id", "home_page");
        } else if (page1 == pageIndex) {
            put("current_page_id", "开屏页");
        } else if (page2 == pageIndex) {
            put("current_page_id", "earn_page");
        }

        put("ad_position_id", adPositionId);
        put("ad_type", adType);
        put("ad_id", adId);
        put("ad_title", adTitle);
        put("ad_source", adSource);
        // agencyType 2 and 1 each select a fixed agency label. Any other value omits ad_agency.
        if (agencyType == 2) {
            put("ad_agency", "优量汇");
        } else if (agencyType == 1) {
            put("ad_agency", "穿山甲");
        }
        put("ad_request", adRequest);
        trackCustom("ad_show", "广告展示曝光");
    }

    /**
     * 　app广告请求
     */
    public static void trickAdRequest(StatisticalBean bean, String adSource) {
        getJson();
        // Falls back to the bean's ad_position_id only when ad_id is null or empty. For example,
        // ad_id "" with position "12" stores "12". The bean's codeId becomes ad_id.
        put("ad_position_id", TextUtils.isEmpty(bean.getAd_id()) ? bean.getAd_position_id() : bean.getAd_id());
        put("ad_id", bean.getCodeId());
        // Unlike the show and click methods, any source other than 2 gets the second agency label,
        // including 0.
        if (bean.getSource() == 2) {
            put("ad_agency", "优量汇");
        } else {
            put("ad_agency", "穿山甲");
        }
        put("ad_source", adSource);
        trackCustom("ad_request", "广告请求");
    }

    /**
     * 　app广告展示曝光
     */
    public static void trickADShow(StatisticalBean bean) {
        // A null bean produces no record. The check comes before getJson, so the previous record
        // stays untouched.
        if (bean == null)
            return;
        getJson();
        // For this overload, page 0 maps to home_popup01_page, not home_page. Pages 3 and 4 both
        // map to App_back. An unmatched page id omits current_page_id.
        if (bean.getPageid() == page0) {
            put("current_page_id", "home_popup01_page");
        } else if (page1 == bean.getPageid()) {
            put("current_page_id", "开屏页");
        } else if (page2 == bean.getPageid()) {
            put("current_page_id", "earn_page");
        } else if (page3 == bean.getPageid()) {
            put("current_page_id", "App_back");
        } else if (page4 == bean.getPageid()) {
            put("current_page_id", "App_back");
        } else if (page5 == bean.getPageid()) { // 我的页面惊喜金币弹窗
            put("current_page_id", "mine_page");
        } else if (page6 == bean.getPageid()) { // 看看页面-惊喜金币弹窗
            put("current_page_id", "see_video_list_page");
        }

        // The ad fields are copied from the bean as they are. Any null getter value drops that
        // key, as put describes.
        put("ad_position_id", bean.getAd_position_id());
        put("ad_type", bean.getAd_type());
        put("ad_id", bean.getAd_id());
        put("ad_title", bean.getAd_title());
        put("ad_source", bean.getAd_source());
        if (bean.getSource() == 2) {
            put("ad_agency", "优量汇");
        } else if (bean.getSource() == 1) {
            put("ad_agency", "穿山甲");
        }
        put("ad_request", bean.getAd_request());
        trackCustom("ad_show", "广告展示曝光");
    }

    /**
     * 　app广告展示曝光-H5
     */
    public static void trickADShowH5(StatisticalBean bean) {
        // Page id comes straight from the bean instead of from a page index, for impressions
        // reported from H5 pages.
        if (bean == null)
            return;
        getJson();
        // The bean's getCurrent_page_id value is stored exactly as it is, with no mapping.
        put("current_page_id", bean.getCurrent_page_id());
        put("ad_position_id", bean.getAd_position_id());
        put("ad_type", bean.getAd_type());
        put("ad_id", bean.getAd_id());
        put("ad_title", bean.getAd_title());
        put("ad_source", bean.getAd_source());
        if (bean.getSource() == 2) {
            put("ad_agency", "优量汇");
        } else if (bean.getSource() == 1) {
            put("ad_agency", "穿山甲");
        }
        put("ad_request", bean.getAd_request());
        trackCustom("ad_show", "广告展示曝光");
    }

    /**
     * 　app广告点击-H5
     */
    public static void trickADClickH5(StatisticalBean bean) {
        if (bean == null)
            return;
        getJson();
        put("current_page_id", bean.getCurrent_page_id());
        put("ad_position_id", bean.getAd_position_id());
        put("ad_type", bean.getAd_type());
        put("ad_id", bean.getAd_id());
        put("ad_title", bean.getAd_title());
        put("ad_source", bean.getAd_source());
        if (bean.getSource() == 2) {
            put("ad_agency", "优量汇");
        } else if (bean.getSource() == 1) {
            put("ad_agency", "穿山甲");
        }
        put("ad_request", bean.getAd_request());
        // The event name switches to the limited-time reward label when the bean's ad_source
        // contains that text. ad_source must be non-null here, because contains is called on it.
        trackClick("ad_click", bean.getAd_source().contains("限时奖励") ? "限时奖励弹窗点击" : "广告点击");
    }

    /**
     * 　app广告展示曝光-H5 ，增加ad_request字段
     */
    public static void trickADShowWithAdRequestH5(StatisticalBean bean) {
        // Like trickADShowH5, but it can adjust the bean and the event name before writing.
        // Non-null ad_source is required, because contains is called on it.
        if (bean == null)
            return;
        getJson();

        String event = "广告展示曝光";
        // Only an exact match of this source text forces the page to earn_page. The change is
        // written into the caller's bean, so the bean keeps earn_page after this call.
        if (TextUtils.equals(bean.getAd_source(), "赚赚页签到奖励-限时奖励")) {
            bean.setCurrent_page_id("earn_page");
        }
        // Any ad_source containing the limited-time text keeps event_type ad_show but changes the
        // event name. For example, the exact-match source above gets both earn_page and this name.
        if (bean.getAd_source().contains("限时奖励")) {
            event = "限时奖励弹窗曝光";
        }

        put("current_page_id", bean.getCurrent_page_id());
        put("ad_position_id", bean.getAd_position_id());
        put("ad_type", bean.getAd_type());
        put("ad_id", bean.getAd_id());
        put("ad_title", bean.getAd_title());
        put("ad_source", bean.getAd_source());

        put("ad_request", bean.getAd_request());
        if (bean.getSource() == 2) {
            put("ad_agency", "优量汇");
        } else if (bean.getSource() == 1) {
            put("ad_agency", "穿山甲");
        }
        trackCustom("ad_show", event);
    }

    /**
     * 　app广告展示曝光，增加ad_request字段
     */
    public static void trickADShowWithAdRequest(StatisticalBean bean) {
        // Chooses the event type and name from the page id, then lets the global ADUtils.adSource
        // override them, and only then copies the bean fields. The bean changes made for pages 5
        // and 6 therefore land in the record.
        if (bean == null)
            return;
        getJson();

        // These defaults are kept for pages 1 and 2 and for any unmatched page id.
        String event_type = "ad_show";
        String event = "广告展示曝光";

        // Page 0 becomes its own event type, popup01_ad, instead of ad_show.
        if (bean.getPageid() == page0) {
            put("current_page_id", "home_popup01_page");
            event_type = "popup01_ad";
            event = "点击首页金币后弹窗";
        } else if (page1 == bean.getPageid()) {
            put("current_page_id", "开屏页");
        } else if (page2 == bean.getPageid()) {
            put("current_page_id", "earn_page");
        } else if (page3 == bean.getPageid()) {
            put("current_page_id", "App_back");
            event_type = "popup";
            event = "用户退出App挽留弹窗";
        } else if (page4 == bean.getPageid()) {
            put("current_page_id", "App_back");
            event_type = "popup01";
            event = "退出挽留弹窗点击获取广告后弹窗";
        } else if (page5 == bean.getPageid()) { // 我的页面惊喜金币弹窗
            put("current_page_id", "mine_page");
            event_type = "surprised_popup";
            event = "我的页面惊喜金币弹窗";
            // The source and position are rewritten in the caller's bean before being read below.
            // Page 5 therefore stores position "41" and page 6 stores "39", whatever the bean held
            // before, and the bean keeps those values afterwards.
            bean.setAd_source("我的页面惊喜金币弹窗");
            bean.setAd_position_id("41");
        } else if (page6 == bean.getPageid()) { // 看看页面-惊喜金币弹窗
            put("current_page_id", "see_video_list_page");
            event_type = "surprised_popup";
            event = "看看页面-惊喜金币弹窗";
            bean.setAd_source("看看页面-惊喜金币弹窗");
            bean.setAd_position_id("39");
        }

        // This test reads the shared ADUtils.adSource, not the bean's source. When it matches, it
        // undoes any page-specific event type. For example, page 3 with a matching global source
        // sends ad_show instead of popup.
        if (ADUtils.adSource.contains("限时奖励")) {
            event_type = "ad_show";
            event = "限时奖励弹窗曝光";
        }

        // By this point ad_source and ad_position_id reflect any page 5 or 6 overrides.
        put("ad_position_id", bean.getAd_position_id());
        put("ad_type", bean.getAd_type());
        put("ad_id", bean.getAd_id());
        put("ad_title", bean.getAd_title());
        put("ad_source", bean.getAd_source());

        put("ad_request", bean.getAd_request());
        if (bean.getSource() == 2) {
            put("ad_agency", "优量汇");
        } else if (bean.getSource() == 1) {
            put("ad_agency", "穿山甲");
        }
        // The final event type is one of ad_show, popup01_ad, popup, popup01 or surprised_popup.
        trackCustom(event_type, event);
    }


    /**
     * 　app如何赚钱按钮点击
     */
    public static void trickEarnMethod() {
        getJson();
        put("current_page_id", "home_page");
        trackClick("how_to_earn_money_click", "“如何赚钱”按钮点击");
    }

    /**
     * 　app种红包点击
     */
    public static void trickGrowRedPacketClick() {
        getJson();
        put("current_page_id", "home_page");
        trackClick("grow_red_packet_click", "种红包点击");
    }

    /**
     * 　app悬浮窗点击
     */
    public static void trickFloatingWindowClick() {
        getJson();
        put("current_page_id", "home_page");
        trackClick("floating_window", "悬浮窗点击");
    }

    /**
     * 　新版本app如何赚钱点击
     */
    public static void trickNewEarnMethod() {
        getJson();
        put("current_page_id", "home_page");
        trackClick("how_to_earn_money_click", "如何赚钱点击");
    }

    /**
     * 　app广告点击事件
     */
    public static void trickADClick(int pageIndex, String adPositionId, String adType, String adId, String adTitle, String adSource, int agencyType, String adRequest) {
        // The click counterpart of the int-based trickADShow. It uses the same page mapping, 0, 1
        // and 2, and the same agency mapping, 2 and 1.
        getJson();
        if (pageIndex == page0) {
            put("current_page_id", "home_page");
        } else if (page1 == pageIndex) {
            put("current_page_id", "开屏页");
        } else if (page2 == pageIndex) {
            put("current_page_id", "earn_page");
        }

        put("ad_position_id", adPositionId);
        put("ad_type", adType);
        put("ad_id", adId);
        put("ad_title", adTitle);
        put("ad_source", adSource);
        if (agencyType == 2) {
            put("ad_agency", "优量汇");
        } else if (agencyType == 1) {
            put("ad_agency", "穿山甲");
        }
        put("ad_request", adRequest);
        trackClick("ad_click", "广告点击");
    }

    /**
     * 　app广告点击事件
     */
    public static void trickADClick(StatisticalBean bean) {
        // Uses the same page mapping as trickADClick's int overload, except that page 0 is
        // home_popup01_page.
        if (bean == null)
            return;
        getJson();

        if (bean.getPageid() == page0) {
            put("current_page_id", "home_popup01_page");
        } else if (page1 == bean.getPageid()) {
            put("current_page_id", "开屏页");
        } else if (page2 == bean.getPageid()) {
            put("current_page_id", "earn_page");
        } else if (page3 == bean.getPageid()) {
            put("current_page_id", "App_back");
        } else if (page4 == bean.getPageid()) {
            put("current_page_id", "App_back");
        } else if (page5 == bean.getPageid()) {
            put("current_page_id", "mine_page");
        } else if (page6 == bean.getPageid()) {// 看看页面-惊喜金币弹窗
            put("current_page_id", "see_video_list_page");
        }

        put("ad_position_id", bean.getAd_position_id());
        put("ad_type", bean.getAd_type());
        put("ad_id", bean.getAd_id());
        put("ad_title", bean.getAd_title());
        put("ad_source", bean.getAd_source());
        if (bean.getSource() == 2) {
            put("ad_agency", "优量汇");
        } else if (bean.getSource() == 1) {
            put("ad_agency", "穿山甲");
        }
        put("ad_request", bean.getAd_request());
        // As in trickADShowWithAdRequest, the name is chosen from the global ADUtils.adSource and
        // not from the bean.
        trackClick("ad_click", ADUtils.adSource.contains("限时奖励") ? "限时奖励弹窗点击" : "广告点击");
    }

    /**
     * 　底部的tab的点击
     */
    public static void trickTab(int tabPosition) {
        // Every failure in this method is caught and ignored, so a bad tabPosition or a null icon
        // field sends no event at all.
        try {
            getJson();
            // Defaults used when no branch below matches, for example an unknown icon code or a
            // type 3 icon with an empty link.
            String eventCode = "home_click";
            String event = "底部导航栏‘走走’入口点击";
            // When icon config is present, the icon's preIconName code (1 to 4) decides the event,
            // not the raw tab position.
            List<BottomIconBean.DataBean> data = BottomIconConfig.getInstance().getData();
            if (data != null && data.size() > 0) {
                // tabPosition is 1-based: 1 reads the first configured icon, and it must be at most
                // data.size().
                BottomIconBean.DataBean dataBean = data.get(tabPosition - 1);
                // Codes "1", "2" and "4" map to fixed home, video list and mine events. Code "3"
                // depends on the icon's link.
                if ("1".equals(dataBean.getPreIconName())) {
                    eventCode = "home_click";
                    event = "底部导航栏走走入口点击";
                    put("current_page_id", "home_page");
                } else if ("2".equals(dataBean.getPreIconName())) {
                    eventCode = "see_video_list_page";
                    event = "底部导航栏看看入口点击";
                    put("current_page_id", "see_video_list_page");
                } else if ("3".equals(dataBean.getPreIconName())) {
                    // linkUrl must be non-null here, otherwise contains throws and the catch drops
                    // the event. A link to the built-in earn page counts as the earn tab.
                    if (dataBean.getLinkUrl().contains("html/zhuanzhuan/index")) { //赚赚入口
                        eventCode = "earn_click";
                        event = "底部导航栏赚赚入口点击";
                        put("current_page_id", "earn_click");
                    } else {
                        // Any other non-empty link is treated as an activity tab. Its page id is
                        // read from the link's currentPageId parameter.
                        if (!TextUtils.isEmpty(dataBean.getLinkUrl())) {
                            // If parsing yields null, param stays "", so current_page_id is stored
                            // as an empty string. The event name embeds the icon's display name.
                            SchemeInfo schemeInfo = SchemeParser.parse(dataBean.getLinkUrl());
                            String param = "";
                            if (schemeInfo != null) {
                                param = schemeInfo.getParam("currentPageId");
                            }
                            eventCode = "activity_click";
                            event = "底部导航栏" + dataBean.getIconName() + "入口点击";
                            put("current_page_id", param);
                        }
                    }
                } else if ("4".equals(dataBean.getPreIconName())) {
                    eventCode = "mine_click";
                    event = "底部导航栏我的入口点击";
                    put("current_page_id", "mine_click");
                }
                // One click is sent for the configured case. When no code matches, the home_click
                // defaults apply, with no current_page_id.
                trackClick(eventCode, event);
            } else {
                // With no icon config, the fixed positions 1 to 4 are used. Any other tabPosition still
                // sends the home_click defaults.
                if (tabPosition == 1) {
                    eventCode = "home_click";
                    event = "底部导航栏走走入口点击";
                    put("current_page_id", "home_page");
                } else if (tabPosition == 2) {
                    eventCode = "see_video_list_page";
                    event = "底部导航栏看看入口点击";
                    put("current_page_id", "see_video_list_page");
                } else if (tabPosition == 3) {
                    eventCode = "earn_click";
                    event = "底部导航栏赚赚入口点击";
                    put("current_page_id", "earn_click");
                } else if (tabPosition == 4) {
                    eventCode = "mine_click";
                    event = "底部导航栏我的入口点击";
                    put("current_page_id", "mine_click");
                }
                // An out-of-range tabPosition sends home_click with the default event name and no
                // current_page_id.
                trackClick(eventCode, event);
            }
        } catch (Exception e) {

        }
    }

    /**
     * app新人福利红包弹窗展示
     */
    public static void trickShowReadBag() {
        getJson();
        put("current_page_id", "home_page");
        trackCustom("earn_pop_show", "新人福利红包弹窗展示");
    }

    /**
     * 　app新人福利红包弹窗点击
     */
    public static void trickClickReadBag() {
        getJson();
        put("current_page_id", "home_page");
        trackClick("earn_pop_click", "新人福利红包弹窗点击");
    }

    /**
     * 　退出弹窗的点击
     */
    public static void trickClickExitDialog(String pageId, String eventCode, String eventName) {
        getJson();
        put("current_page_id", pageId);
        trackClick(eventCode, eventName);
    }

    /**
     * 　新手引导的点击
     */
    public static void trickClickGuideCoin(String positionId, String coinNum, String eventCode, String eventName) {
        getJson();
        put("current_page_id", "pop_guide_page");
        put("position_id", positionId);
        put("coin_num", coinNum);
        trackClick(eventCode, eventName);
    }

    /**
     * 　新手引导的自定义事件
     */
    public static void trickCustomGuide(String pageId, String eventCode, String eventName) {
        getJson();
        put("current_page_id", pageId);
        trackCustom(eventCode, eventName);
    }

    /**
     * 　视频列表的视频点击
     */
    public static void video_play(String contentId, String contentTitle) {
        getJson();
        put("current_page_id", "see_video_list_page");
        put("content_id", contentId);
        put("content_title", contentTitle);
        // The category and tag fields are always sent as empty strings, so the record keeps these
        // keys.
        put("content_cate_id", "");
        put("content_cate_name", "");
        put("content_tag_id", "");
        put("content_tag_name", "");
        trackClick("video_enter_click", "视频点击");
    }

    /**
     * 　视频列表点击广告事件
     */
    public static void video_list_ad_click(String adPositionId, String adType, String adId, String adTitle, String adSource, String adAgency, String adRequest) {
        getJson();
        put("current_page_id", "see_video_list_page");
        put("ad_position_id", adPositionId);
        put("ad_type", adType);
        put("ad_id", adId);
        put("ad_title", adTitle);
        put("ad_source", adSource);
        put("ad_agency", adAgency);
        put("ad_request", adRequest);
        trackClick("ad_click", "广告点击");
    }

    /**
     * 　视频列表的广告展示
     */
    public static void video_list_ad_show(String adPositionId, String adType, String adId, String adTitle, String adSource, String adAgency, String adRequest) {
        getJson();
        put("current_page_id", "see_video_list_page");
        put("ad_position_id", adPositionId);
        put("ad_type", adType);
        put("ad_id", adId);
        put("ad_title", adTitle);
        put("ad_source", adSource);
        put("ad_agency", adAgency);
        put("ad_request", adRequest);
        trackCustom("ad_show", "广告展示曝光");
    }

    /**
     * 　视频详情的广告点击
     */
    public static void video_detail_ad_click(String adPositionId, String adType, String adId, String adTitle, String adSource, String adAgency) {
        getJson();
        put("current_page_id", "see_video_detail_page");
        put("ad_position_id", adPositionId);
        put("ad_type", adType);
        put("ad_id", adId);
        put("ad_title", adTitle);
        put("ad_source", adSource);
        put("ad_agency", adAgency);
        // ad_request is the fixed string "20000" here, not a caller value as in
        // video_detail_ad_show_click.
        put("ad_request", "20000");
        trackClick("ad_click", "广告点击");
    }


    /**
     * 　视频详情的广告展示
     */
    public static void video_detail_ad_show_click(String adPositionId, String adType, String adId, String adTitle, String adSource, String adAgency, String adRequest) {
        getJson();
        put("current_page_id", "see_video_detail_page");
        put("ad_position_id", adPositionId);
        put("ad_type", adType);
        put("ad_id", adId);
        put("ad_title", adTitle);
        put("ad_source", adSource);
        put("ad_agency", adAgency);
        put("ad_request", adRequest);
        trackCustom("ad_show", "广告展示曝光");
    }

    /**
     * 页面的统计开始
     */
    public static void pageViewStart(String pageId, String eventCode, String eventName) {
        getJson();
        put("current_page_id", pageId);
        trackViewPageST(eventCode, eventName);
    }

    /**
     * 页面的统计开始
     */
    public static void pageViewStartHasPos(String pageId, String eventCode, String eventName, String positionId) {
        getJson();
        put("current_page_id", pageId);
        put("position_id", positionId);
        trackViewPageST(eventCode, eventName);
    }

    /**
     * H5页面的统计开始
     */
    public static void pageViewStartH5(String pageId) {
        getJson();
        put("current_page_id", pageId);
        // The event code is derived from the page id, and the event name is empty. For example,
        // "earn_page" gives "earn_page_view_page".
        trackViewPageST(getViewPageH5Code(pageId), "");
    }

    /**
     * H5页面的统计结束
     */
    public static void pageViewEndH5(String pageId) {
        getJson();
        put("current_page_id", pageId);
        trackViewPageED(getViewPageH5Code(pageId), "");
    }

    /**
     * 游戏页面的统计开始
     */
    public static void pageViewStartGame() {
        getJson();
        put("current_page_id", "baoqu_game_page");
        trackViewPageST("baoqu_game_view_page", "豹趣小游戏页面浏览");
    }

    /**
     * 游戏页面的统计结束
     */
    public static void pageViewEndGame() {
        getJson();
        put("current_page_id", "baoqu_game_page");
        trackViewPageED("baoqu_game_view_page", "豹趣小游戏页面浏览");
    }

    /**
     * Appends "_view_page" to the page id. A null pageId gives "null_view_page", because string
     * concatenation turns null into that text.
     */
    private static String getViewPageH5Code(String pageId) {
        return pageId + "_view_page";
    }

    /**
     * 个人中心当前金币点击
     */
    public static void earn_guide_click() {
        getJson();
        put("current_page_id", "mine_page");
        trackClick("current_coin_click", "当前金币点击");
    }

    /**
     * 个人中心金额点击
     */
    public static void money_click() {
        getJson();
        put("current_page_id", "mine_page");
        trackClick("money_click", "金额点击");
    }

    /**
     * 个人中心赚钱攻略点击
     */
    public static void how_to_earn_money_click() {
        getJson();
        put("current_page_id", "mine_page");
        trackClick("how_to_earn_money_click", "赚钱攻略点击");
    }

    /**
     * 个人中心步数记录点击
     */
    public static void step_record_click() {
        getJson();
        put("current_page_id", "mine_page");
        trackClick("step_record_click", "步数记录点击");
    }

    /**
     * 　设置点击
     */
    public static void set_click() {
        getJson();
        put("current_page_id", "mine_page");
        trackClick("set_click", "设置点击");
    }

    /**
     * 签到翻倍领取金币点击
     */
    public static void sign_in_get_double_coin_click(String day_count, String coin_num) {
        getJson();
        put("current_page_id", "earn_page");
        put("day_count", day_count);
        put("coin_num", coin_num);
        trackClick("sign_in_get_double_coin_click", "签到翻倍领金币点击");
    }

    /**
     * 个人中心广告展示
     */
    public static void usercenter_ad_show(String adPositionId, String adType, String adId, String adTitle, String adSource, int agencyType, int adRequest) {
        getJson();
        put("current_page_id", "mine_page");
        put("ad_position_id", adPositionId);
        put("ad_type", adType);
        put("ad_id", adId);
        put("ad_title", adTitle);

        if (agencyType == 2) {
            put("ad_agency", "优量汇");
        } else if (agencyType == 1) {
            put("ad_agency", "穿山甲");
        }
        put("ad_source", adSource);
        // The int request value is stored as its decimal string, for example 20000 becomes
        // "20000".
        put("ad_request", adRequest + "");
        trackCustom("ad_show", "广告展示曝光");
    }

    /**
     * 个人中心广告点击
     */
    public static void usercenter_ad_click(String adPositionId, String adType, String adId, String adTitle, String adSource, int agencyType) {
        getJson();
        put("current_page_id", "mine_page");
        put("ad_position_id", adPositionId);
        put("ad_type", adType);
        put("ad_id", adId);
        put("ad_title", adTitle);

        if (agencyType == 2) {
            put("ad_agency", "优量汇");
        } else if (agencyType == 1) {
            put("ad_agency", "穿山甲");
        }
        put("ad_source", adSource);
        // The click version always stores "20000" for ad_request, unlike the show version, which
        // takes it as an argument.
        put("ad_request", 20000 + "");
        trackClick("ad_click", "广告点击");
    }

    /**
     * 页面的统计结束
     */
    public static void pageViewEnd(String pageId, String eventCode, String eventName) {
        getJson();
        put("current_page_id", pageId);
        trackViewPageED(eventCode, eventName);
    }

    /**
     * 页面的统计结束
     */
    public static void pageViewEndHasPos(String pageId, String eventCode, String eventName, String positionId) {
        getJson();
        put("current_page_id", pageId);
        put("position_id", positionId);
        trackViewPageED(eventCode, eventName);
    }

    /**
     * 登录
     */
    public static void login(String login_type, String user_type) {
        getJson();
        put("login_type", login_type);
        put("user_type", user_type);
        trackCustom("login", "登录成功");
    }

    /**
     * 邀请好友
     */
    public static void invite_friend() {
        getJson();
        put("current_page_id", "mine_page");
        trackClick("invite_friend", "邀请好友");
    }

    /**
     * 首页banner点击
     */
    public static void banner_click(int position, String contentTitle, String h5Url) {
        getJson();
        put("current_page_id", "home_page");
        // The int position is stored as its decimal string, for example 0 becomes "0".
        put("position_id", "" + position);
        put("content_title", contentTitle);
        put("h5_url", h5Url);
        trackClick("banner_click", "首页banner点击");
    }

    /**
     * 首页底部banner点击
     */
    public static void new_banner_click(int position, String contentTitle, String h5Url) {
        getJson();
        put("current_page_id", "home_page");
        put("position_id", "" + position);
        put("content_title", contentTitle);
        put("h5_url", h5Url);
        trackClick("banner_click", "首页底部Banner点击");
    }

    /**
     * 　app步数兑换点击
     */
    public static void step_exchange_click(String coinNum) {
        getJson();
        put("current_page_id", "home_page");
        put("coin_num", coinNum);
        trackClick("step_exchange_coin_button_click", "步数兑换点击");
    }

    /**
     * 　提现助力点击
     */
    public static void withdraw_click() {
        getJson();
        put("current_page_id", "home_page");
        trackClick("withdraw_click", "提现助力点击");
    }

    /**
     * 　提现助力弹窗点击
     */
    public static void withdraw_pop_click(String positionId, String contentTitle) {
        // No current_page_id is set, so this record carries only the device fields, the two
        // arguments and event_type.
        getJson();
        put("position_id", positionId);
        put("content_title", contentTitle);
        trackClick("withdraw_pop_click", "提现助力弹窗点击");
    }

    /**
     * 　补领金币
     */
    public static void repairCoin(int coinNum) {
        getJson();
        put("current_page_id", "home_page");
        put("coin_num", "" + coinNum);
        trackClick("replacement_coin_click", "补领金币点击");
    }

    /**
     * 　开启通知栏
     */
    public static void openNotify() {
        getJson();
        put("current_page_id", "home_page");
        trackClick("authorization_immediately_click", "开启通知栏按钮点击");
    }

    /**
     * 　自动翻倍点击
     */
    public static void switch_click(String buttonType) {
        getJson();
        put("current_page_id", "home_page");
        put("button_type", buttonType);
        trackClick("double_click", "自动翻倍点击");
    }

    /**
     * 　分享点击
     */
    public static void shareClick(String contentTitle) {
        getJson();
        put("current_page_id", "standards_competition_index_page");
        put("content_title", contentTitle);
        trackClick("share_click", "分享点击");
    }


    ///////////////////////////////// 风控 ////////////////////////////////////

    /**
     * 　app登录
     */
    public static void loginRisk(String login_type, String login_result) {
        getJson();
        // Reads the current step total from the step counter using the application context and
        // truncates it to an int before storing it as text. gold_sum is then stored as an empty
        // string.
        put("step_sum", "" + (int) StepCounter.getSteps(AppApplication.getAppContext()));
        put("gold_sum", "");
        put("login_type", login_type);
        put("login_result", login_result);
        trackRisk("login", "用户登陆");
    }

    /**
     * 　appList
     */
    public static void appListRisk(int step_sum, String applist) {
        getJson();
        // The app list string is stored as passed. The step total comes from the caller here, not
        // from the step counter as in loginRisk.
        put("applist", applist);
        put("step_sum", "" + step_sum);
        // gold_sum carries AppApplication.goldAmount, read at the moment of the call.
        put("gold_sum", "" + AppApplication.goldAmount);
        trackRisk("load_applist", "用户APPlist");
    }

    /**
     * 冷启动App
     */
    public static void coldStartRisk(int step_sum, String photo_num, String calls_num, String missed_calls_num,
                                     String address_books_num, String messages_num, String unread_messages_num) {
        getJson();
        put("step_sum", "" + step_sum);
        // Like appListRisk, it reads the gold amount from AppApplication at call time. The device
        // counts are passed in as strings and stored exactly as passed.
        put("gold_sum", "" + AppApplication.goldAmount);
        put("photo_num", photo_num);
        put("calls_num", calls_num);
        put("missed_calls_num", missed_calls_num);
        put("address_books_num", address_books_num);
        put("messages_num", messages_num);
        put("unread_messages_num", unread_messages_num);
        trackRisk("cold_start", "冷启动APP时");
    }

    /**
     * The risk-event terminator. It adds no event_type, so a risk record holds only the common
     * device fields and the fields its caller added.
     */
    private static void trackRisk(String eventCode, String eventName) {
        // 风控事件不做处理
    }



    /**
     * 　运营位点击
     */
    public static void operateIconClick(String positionId, String contentTitle, String h5Url) {
        // Records a home page click on an operating-position icon, with its position, title and
        // link.
        getJson();
        put("current_page_id", "home_page");
        put("position_id", positionId);
        put("content_title", contentTitle);
        put("h5_url", h5Url);
        trackClick("operate_icon_click", "运营位点击");
    }
}
