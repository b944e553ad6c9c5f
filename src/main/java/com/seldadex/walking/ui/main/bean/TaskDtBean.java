package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

/**
 * One task; taskState 2 means its gold (exchangeGoldNum) is ready to be taken.
 */
public class TaskDtBean extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public int taskState;
        public int exchangeGoldNum;
    }
}
