/*
 * Holds video red-packet settings in DataBean: redPacketSwitch, slideCount and secret as Strings
 * and expire as an int, with getters only. The outer bean and DataBean are both Serializable, so
 * the whole config can be written out.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

import java.io.Serializable;

/**
 * Video red packet settings: expire is the timer in seconds, secret signs the packet id.
 */
public class RedPacketConfig extends BaseEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String redPacketSwitch;
        /**
         * slideCount is text, so it must be parsed before any comparison.
         */
        private String slideCount;
        private int expire;
        private String secret;

        public String getRedPacketSwitch() {
            return redPacketSwitch;
        }

        public String getSlideCount() {
            return slideCount;
        }

        public int getExpire() {
            return expire;
        }

        public String getSecret() {
            return secret;
        }
    }
}
