/*
 * Keeps the injected RxAppCompatActivity in a final field. The model has no other state or methods
 * of its own.
 */
package com.seldadex.walking.ui.usercenter.model;

import com.seldadex.walking.base.BaseModel;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import javax.inject.Inject;

public class UserCenterModel extends BaseModel {

    private final RxAppCompatActivity activity;

    @Inject
    public UserCenterModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }
}
