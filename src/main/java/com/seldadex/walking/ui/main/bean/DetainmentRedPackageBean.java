package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

/**
 * The red packet offered when leaving the app. show is 1 while it can still be taken.
 */
public class DetainmentRedPackageBean extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public int show;
        public int amount;
        public int totalAmount;
    }
}
