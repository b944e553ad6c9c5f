package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

/**
 * The user's gold and its money value (amount, in yuan).
 */
public class UserCtrInfoBean extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int gold;
        private String amount;

        public int getGold() {
            return gold;
        }

        public String getAmount() {
            return amount;
        }
    }
}
