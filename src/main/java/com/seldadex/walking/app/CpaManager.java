/*
 * One shared instance keeps the host activity and user id for the offer wall. openOfferWall only
 * records them. The task center and the ad list open through OfferWallActivity with the recorded
 * id, and closeOfferWall clears both when the same host calls it.
 */
package com.seldadex.walking.app;

import android.app.Activity;

import offerwall.OfferWallActivity;

/**
 * CPA 任务墙: 登录后以用户 id 打开, 宿主页面销毁时关闭。任务中心和广告列表页属于 CPA SDK,
 * 本构建中由 stubs 里的 {@link OfferWallActivity} 代替, 以记下的用户 id 打开。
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

    public void openTaskCenter(Activity activity) {
        // userId is null here if openOfferWall was never called or closeOfferWall has already
        // cleared it.
        OfferWallActivity.open(activity, OfferWallActivity.TASK_CENTER, userId);
    }

    public void openAdList(Activity activity) {
        OfferWallActivity.open(activity, OfferWallActivity.AD_LIST, userId);
    }

    public void closeOfferWall(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.userId = null;
        }
    }
}
