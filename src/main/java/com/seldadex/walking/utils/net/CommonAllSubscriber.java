/*
 * RxJava subscriber that passes every response to getData whatever its code, leaving the code
 * check to the caller, and every stream error to netConnectError.
 */
package com.seldadex.walking.utils.net;

import com.seldadex.walking.base.BaseEntity;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 接口回调: 每个返回(不论 code)都交给 getData, 网络错误交给 netConnectError。
 */
public abstract class CommonAllSubscriber<T extends BaseEntity> extends ResourceSubscriber<T> {

    public abstract void getData(T t);

    public abstract void netConnectError();

    @Override
    public void onNext(T t) {
        getData(t);
    }

    @Override
    public void onError(Throwable e) {
        netConnectError();
    }

    @Override
    public void onComplete() {
    }
}
