package com.seldadex.walking.app;

import android.app.Activity;

/**
 * CPA 任务墙: 登录后以用户 id 打开, 宿主页面销毁时关闭。
 */
public class CpaManager {
    private static final CpaManager INSTANCE = new CpaManager();
    private Activity activity;
    private String userId;

    public static CpaManager getInstance() {
        return INSTANCE;
    }

    public void openOfferWall(Activity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    public void closeOfferWall(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.userId = null;
        }
    }
}
