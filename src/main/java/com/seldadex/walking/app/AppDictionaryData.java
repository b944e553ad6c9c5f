/*
 * Holds one lazily created, process-wide DictionaryConfig of feed and ad switches and
 * per-placement item settings, starting from hard-coded defaults. updateConfig overlays values
 * from a DictionaryBean reply. A null string field leaves the current value; a switch becomes true
 * only for the exact text "true". Item fields are JSON strings that parseItem turns into
 * DictionaryItemInfo objects, and readers get the shared object from getConfig.
 */
package com.seldadex.walking.app;

import android.text.TextUtils;

import com.seldadex.walking.ui.main.bean.DictionaryBean;
import com.seldadex.walking.utils.GsonUtil;

import java.io.Serializable;

public class AppDictionaryData {


    /**
     * Null until getConfig or updateConfig creates it; every later caller shares this one object.
     */
    private static AppDictionaryData.DictionaryConfig config;

    public static class DictionaryConfig {
        //首页推荐信息流
        public boolean recommend = false;

        //首页视频信息流
        public boolean video = false;

        /**
         * Unlike the two feed switches above, ads default to shown.
         */
        public boolean adShow = true;

        //视频页信息流 首次策略
        public AppDictionaryData.DictionaryItemInfo explore = new AppDictionaryData.DictionaryItemInfo(9, 4);

        public AppDictionaryData.DictionaryItemInfo indexOther = new AppDictionaryData.DictionaryItemInfo(2, 5);

        //竖版视频策略
        public AppDictionaryData.DictionaryItemInfo verticalVideo = new AppDictionaryData.DictionaryItemInfo(0, 5);

        //视频点击返回
        public AppDictionaryData.DictionaryItemInfo videoDetailBack = new AppDictionaryData.DictionaryItemInfo(0, 4);

    }

    /**
     * The public fields and setters let GsonUtil fill first and frequency from JSON, so
     * {"first":3,"frequency":6} yields first 3 and frequency 6.
     */
    public static class DictionaryItemInfo implements Serializable {

        public DictionaryItemInfo (int first, int frequency) {
            this.first = first ;
            this.frequency = frequency;
        }
        public int first;
        public int frequency;

        public int getFirst () {
            return first;
        }

        public int getFrequency () {
            return frequency;
        }

        public void setFirst (int first) {
            this.first = first;
        }

        public void setFrequency (int frequency) {
            this.frequency = frequency;
        }
    }

    public static AppDictionaryData.DictionaryConfig getConfig() {
        if (config == null) {
            config =  new AppDictionaryData.DictionaryConfig();
        }
        return config ;
    }

    /**
     * A null bean or null data returns early and leaves every current value in place.
     */
    public static void updateConfig(DictionaryBean  dataBean) {
        if(dataBean == null) {
            return ;
        }

        if (dataBean.data == null) {
            return ;
        }

        // Ensures the defaults exist before any field is overwritten.
        config = getConfig();
        if (dataBean.data.getRECOMMEND() != null) {
            // The match is exact, so "TRUE" or "1" sets the switch to false.
            if (TextUtils.equals("true", dataBean.data.getRECOMMEND())) {
                config.recommend = true;
            } else {
                config.recommend = false;
            }
        }

        if (dataBean.data.getVIDEO() != null) {
            if (TextUtils.equals("true", dataBean.data.getVIDEO())) {
                config.video = true;
            } else {
                config.video = false;
            }
        }

        if (dataBean.data.getAdShow()!= null) {
            if (TextUtils.equals("true", dataBean.data.getAdShow())) {
                config.adShow = true;
            } else {
                config.adShow = false;
            }
        }

        // An empty string is not null, so it passes this check; parseItem then returns null, and
        // that null replaces the current value.
        if(dataBean.data.getEXPLORE() != null) {
            config.explore = parseItem(dataBean.data.getEXPLORE());
        }
        if(dataBean.data.getINDEX_OTHER() != null) {
            config.indexOther = parseItem(dataBean.data.getINDEX_OTHER());
        }
        if(dataBean.data.getVERTICAL_VIDEO() != null) {
            config.verticalVideo = parseItem(dataBean.data.getVERTICAL_VIDEO());
        }
        if(dataBean.data.getVIDEO_DETAIL_BACK() != null) {
            config.videoDetailBack = parseItem(dataBean.data.getVIDEO_DETAIL_BACK());
        }

    }
    /**
     * Returns null for null or empty text; any other text goes to GsonUtil.parse as a
     * DictionaryItemInfo.
     */
    public static DictionaryItemInfo parseItem(String tags) {
        if(!TextUtils.isEmpty(tags))
        return GsonUtil.parse(tags,DictionaryItemInfo.class);
        return null;
    }
}
