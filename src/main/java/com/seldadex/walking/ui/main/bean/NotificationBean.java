package com.seldadex.walking.ui.main.bean;

import java.io.Serializable;

/**
 * Carried by a notification's Intent; linkUrl is opened when it is tapped.
 */
public class NotificationBean implements Serializable {
    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
