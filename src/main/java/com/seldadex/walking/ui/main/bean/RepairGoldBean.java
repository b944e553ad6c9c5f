package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

/**
 * Gold for steps of an earlier day that were never exchanged; showWindow "1" offers it.
 */
public class RepairGoldBean extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        private String showWindow;
        private int goldAmount;

        public String getShowWindow() {
            return showWindow;
        }

        public int getGoldAmount() {
            return goldAmount;
        }
    }
}
