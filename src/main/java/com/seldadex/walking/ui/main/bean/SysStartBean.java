/*
 * Holds start-up settings in DataBean: popRate, clickNum, noviceGuide, interactionUrl,
 * interactionState and qqNum. All six are Strings with getters only, so any numeric use needs
 * parsing by the caller, and each is null until set.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

/**
 * Start-up settings of the app.
 */
public class SysStartBean extends BaseEntity {
    private DataBean data;

    /**
     * Null until set, so reading the DataBean values needs a check first.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String popRate;
        private String clickNum;
        private String noviceGuide;
        private String interactionUrl;
        private String interactionState;
        private String qqNum;

        public String getPopRate() {
            return popRate;
        }

        public String getClickNum() {
            return clickNum;
        }

        public String getNoviceGuide() {
            return noviceGuide;
        }

        public String getInteractionUrl() {
            return interactionUrl;
        }

        public String getInteractionState() {
            return interactionState;
        }

        public String getQqNum() {
            return qqNum;
        }
    }
}
