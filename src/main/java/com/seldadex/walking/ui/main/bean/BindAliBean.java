/*
 * A response whose only payload is a boolean, false unless set.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

public class BindAliBean extends BaseEntity {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
