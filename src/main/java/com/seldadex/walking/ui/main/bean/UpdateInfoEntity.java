/*
 * Holds the server's reply about the newest app version. The nested bean carries the version
 * string, the force flag and the download address. It is Serializable, so it can go into an Intent
 * or Bundle.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

import java.io.Serializable;

/**
 * The newest app version; forceUpdate "1" makes the update compulsory.
 */
public class UpdateInfoEntity extends BaseEntity {
    public UpdateInfoBean data;

    public static class UpdateInfoBean implements Serializable {
        private String appVersion;
        private String forceUpdate;
        private String updateUrl;

        public String getAppVersion() {
            return appVersion;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        /**
         * forceUpdate and updateUrl have setters, so code can change them after parsing.
         * appVersion has only a getter and keeps the value it was parsed with.
         */
        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }
    }
}
