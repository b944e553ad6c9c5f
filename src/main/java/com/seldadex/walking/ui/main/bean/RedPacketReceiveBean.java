package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

/**
 * data is "true" when the red packet was paid out.
 */
public class RedPacketReceiveBean extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }
}
