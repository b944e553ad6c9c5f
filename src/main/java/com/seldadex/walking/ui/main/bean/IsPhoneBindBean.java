package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

/**
 * data is true when the phone number is already bound to an account.
 */
public class IsPhoneBindBean extends BaseEntity {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
