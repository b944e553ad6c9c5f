package com.seldadex.walking.ui.main.bean;

/**
 * An event handed to the web page as JSON.
 */
public class H5EventBean {
    private String eventCode;

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }
}
