/*
 * Holds seven String settings under data, which is a public field with no getter. Each DataBean
 * value has only a getter that keeps the field's capitalization, as in getRECOMMEND and
 * getVIDEO_DETAIL_BACK.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

public class DictionaryBean extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        private String RECOMMEND;
        private String VIDEO;
        /**
         * adShow is the one camel-case field, and its getter is getAdShow.
         */
        private String adShow;
        private String EXPLORE;
        private String INDEX_OTHER;
        private String VERTICAL_VIDEO;
        private String VIDEO_DETAIL_BACK;

        public String getRECOMMEND() {
            return RECOMMEND;
        }

        public String getVIDEO() {
            return VIDEO;
        }

        public String getAdShow() {
            return adShow;
        }

        public String getEXPLORE() {
            return EXPLORE;
        }

        public String getINDEX_OTHER() {
            return INDEX_OTHER;
        }

        public String getVERTICAL_VIDEO() {
            return VERTICAL_VIDEO;
        }

        public String getVIDEO_DETAIL_BACK() {
            return VIDEO_DETAIL_BACK;
        }
    }
}
