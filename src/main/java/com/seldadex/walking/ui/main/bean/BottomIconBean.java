/*
 * Holds the bottom-tab list. Each DataBean gives iconName, preIconName, two icon images and a
 * link, all as Strings with getters only.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The bottom tabs. preIconName carries the tab type: "1" steps, "2" videos, "3" web page, "4" me.
 */
public class BottomIconBean extends BaseEntity implements Serializable {
    /**
     * Null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable like the outer bean, because the list is written out along with it.
     */
    public static class DataBean implements Serializable {
        private String iconName;
        private String preIconName;
        private String preIconImg;
        private String aftIconImg;
        private String linkUrl;

        public String getIconName() {
            return iconName;
        }

        public String getPreIconName() {
            return preIconName;
        }

        public String getPreIconImg() {
            return preIconImg;
        }

        public String getAftIconImg() {
            return aftIconImg;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
