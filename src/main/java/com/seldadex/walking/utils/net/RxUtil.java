/*
 * Transformers that subscribe a Flowable on the io scheduler and deliver its items on the Android
 * main thread.
 */
package com.seldadex.walking.utils.net;

import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /**
     * 请求在 io 线程, 结果回到主线程。
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同上, 并随 Activity/Fragment 的生命周期结束。
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper(LifecycleProvider<?> lifecycle) {
        // Scheduling is applied first, then the stream is bound to the given lifecycle so it ends
        // with the Activity or Fragment.
        return upstream -> upstream.compose(RxUtil.<T>rxSchedulerHelper()).compose(lifecycle.<T>bindToLifecycle());
    }
}
