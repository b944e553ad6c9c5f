/*
 * Public int amount and totalAmount sit under data; both are 0 unless set.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

public class ReceiveSupriseGoldBean extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public int amount;
        public int totalAmount;
    }
}
