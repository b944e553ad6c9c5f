package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

/**
 * isLimit 1: exchanging steps now needs a reward video first.
 */
public class VideoLimitBean extends BaseEntity {
    public LimitBean data;

    public static class LimitBean {
        private int isLimit;

        public int getIsLimit() {
            return isLimit;
        }
    }
}
