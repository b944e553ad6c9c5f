package com.seldadex.walking.utils;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.ui.main.bean.AdsConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Ad slot lookups in the server's ad config (AppApplication.getAdsConfig), keyed by ad id.
 */
public class ADUtils {

    /** Where the current reward video was opened from; used in event reports. */
    public static String adSource = "";

    private static AdsConfigBean.DataBean getConfig(String adId) {
        HashMap<String, AdsConfigBean.DataBean> data = AppApplication.getInstance().getAdsConfig().getData();
        return data == null ? null : data.get(adId);
    }

    /** The slot's code id; "" when the slot is not configured. */
    public static String getCodeId(String adId) {
        AdsConfigBean.DataBean bean = getConfig(adId);
        return bean == null || bean.getCodeId() == null ? "" : bean.getCodeId();
    }

    /** The slot's ad network (1 Pangolin, 2 YLH); 0 when not configured. */
    public static int getAdSource(String adId) {
        AdsConfigBean.DataBean bean = getConfig(adId);
        return bean == null ? 0 : bean.getSource();
    }

    /** Pangolin interaction type as reported in events. */
    public static String getAdType(int interactionType) {
        switch (interactionType) {
            case 2:
                return "浏览器";
            case 3:
                return "落地页";
            case 4:
                return "下载";
            case 5:
                return "拨打电话";
            default:
                return "其他";
        }
    }

    /** YLH ad pattern type as reported in events. */
    public static String getYLHAdType(int adPatternType) {
        return adPatternType == 2 ? "视频" : "图文";
    }

    /** Up to count items around index (index in the middle where the list allows). */
    public static <T> List<T> getBetweenList(List<T> list, int index, int count) {
        int start = Math.max(0, Math.min(index - count / 2, list.size() - count));
        int end = Math.min(list.size(), start + count);
        return new ArrayList<>(list.subList(start, end));
    }

    public static <T> int getListPosition(List<T> list, T item) {
        return list.indexOf(item);
    }
}
