package com.seldadex.walking.ui.main.bean;

/**
 * An activity ad: its picture and the page it opens.
 */
public class TuiABean {
    private String imageUrl;
    private String activityUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }
}
