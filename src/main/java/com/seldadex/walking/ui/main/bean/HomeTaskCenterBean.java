/*
 * A task-center summary in DataBean with surplusTaskNum, time and gold. All three are Strings with
 * getters only, so callers must parse them before doing arithmetic, and getData returns null until
 * set.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

public class HomeTaskCenterBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String surplusTaskNum;
        private String time;
        private String gold;

        public String getSurplusTaskNum() {
            return surplusTaskNum;
        }

        public String getTime() {
            return time;
        }

        public String getGold() {
            return gold;
        }
    }
}
