/*
 * RxJava subscriber that sorts each response by its code. Exactly "200" goes to getData, and any
 * other code, null included, goes to showExtraOp with the message. Any stream error goes to
 * netConnectError.
 */
package com.seldadex.walking.utils.net;

import com.seldadex.walking.base.BaseEntity;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 接口回调: code "200" 交给 getData, 其他 code 交给 showExtraOp, 网络错误交给 netConnectError。
 */
public abstract class Common4Subscriber<T extends BaseEntity> extends ResourceSubscriber<T> {

    public abstract void getData(T t);

    public abstract void showExtraOp(String code, String message);

    public abstract void netConnectError();

    @Override
    public void onNext(T t) {
        if ("200".equals(t.code)) {
            getData(t);
        } else {
            showExtraOp(t.code, t.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Every throwable lands here, not only connection failures.
        netConnectError();
    }

    @Override
    public void onComplete() {
    }
}
