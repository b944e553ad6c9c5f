package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

/**
 * Result of taking gold: receiveAmount taken now, goldAmount the new total, doubleReword "1" when
 * it may be doubled by watching a video.
 */
public class RewardGoldBean extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        private int receiveAmount;
        private int goldAmount;
        private String doubleReword;

        public int getReceiveAmount() {
            return receiveAmount;
        }

        public void setReceiveAmount(int receiveAmount) {
            this.receiveAmount = receiveAmount;
        }

        public int getGoldAmount() {
            return goldAmount;
        }

        public void setGoldAmount(int goldAmount) {
            this.goldAmount = goldAmount;
        }

        public String getDoubleReword() {
            return doubleReword;
        }
    }
}
