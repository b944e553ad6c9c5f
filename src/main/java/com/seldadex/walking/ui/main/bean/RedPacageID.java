package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

/**
 * A video red packet handed out by the server; exceeds is "true" once today's packets are used up.
 */
public class RedPacageID extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String amount;
        private String exceeds;

        public String getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getExceeds() {
            return exceeds;
        }
    }
}
