/*
 * Holds ad settings as a map from key to DataBean, each entry with a codeId, a source and
 * kankanAdIntervalNumber. Only getters exist, so the values come from whatever fills the fields.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Ad switches keyed by ad position id. Saved to a file, so it is Serializable.
 */
public class AdsConfigBean extends BaseEntity implements Serializable {
    private HashMap<String, DataBean> data;

    public HashMap<String, DataBean> getData() {
        return data;
    }

    /**
     * Must be Serializable too, or writing the map out fails.
     */
    public static class DataBean implements Serializable {
        private String codeId;
        private int source;
        private String kankanAdIntervalNumber;

        public String getCodeId() {
            return codeId;
        }

        public int getSource() {
            return source;
        }

        public String getKankanAdIntervalNumber() {
            return kankanAdIntervalNumber;
        }
    }
}
