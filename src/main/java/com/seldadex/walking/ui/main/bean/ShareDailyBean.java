/*
 * Carries one imageUrl under data, which is a public field; DataBean reads the value with a
 * getter.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

public class ShareDailyBean extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
