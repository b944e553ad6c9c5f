package com.seldadex.walking.base;

/**
 * Presenter 基类: mModel 由 RxPresenter_MembersInjector 注入, mView 由 BaseActivity/BaseFragment 绑定。
 */
public class RxPresenter<V, M> {
    protected V mView;
    protected M mModel;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}
