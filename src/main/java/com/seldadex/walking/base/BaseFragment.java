/*
 * Base for fragments with a presenter. onCreateView inflates getLayoutId, then onViewCreated binds
 * views, injects through the subclass, attaches the presenter and calls initView; onDestroyView
 * detaches and unbinds. LazyLoading fires once per fragment instance, the first time the fragment
 * is both resumed and not hidden. This covers fragments shown directly and fragments switched in
 * with show and hide.
 */
package com.seldadex.walking.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.app.di.FragmentComponent;
import com.seldadex.walking.app.di.FragmentComponentImpl;
import com.seldadex.walking.app.di.module.FragmentModule;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.Collections;

import javax.inject.Inject;

/**
 * MVP Fragment 基类。LazyLoading 在 Fragment 第一次显示时调用一次。
 */
public abstract class BaseFragment<T extends RxPresenter> extends RxFragment {
    @Inject
    protected T mPresenter;
    protected View mView;
    protected Activity mActivity;
    protected Context mContext;
    private Unbinder mUnbinder;
    /**
     * Never reset, so the lazy load does not run again when the view is recreated.
     */
    private boolean mLazyLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // Runs for every new view, so a recreated view injects again and attaches the presenter
        // again.
        inject(FragmentComponentImpl.builder()
                .appComponent(AppApplication.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment added in a hidden state resumes without loading; it loads later, in
        // onHiddenChanged.
        if (!isHidden()) {
            lazyLoadOnce();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The isResumed check keeps a fragment shown before it resumes from loading early;
        // onResume does the load in that case.
        if (!hidden && isResumed()) {
            lazyLoadOnce();
        }
    }

    private void lazyLoadOnce() {
        if (!mLazyLoaded) {
            // The flag is set before the call, so a second trigger from inside LazyLoading cannot
            // run it again.
            mLazyLoaded = true;
            LazyLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached together with the view, not in onDestroy, so it holds no view
        // that has been torn down.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void inject(FragmentComponent fragmentComponent);

    public abstract void netError();

    protected void LazyLoading() {
    }

    /**
     * 配置推送标签: 登录后以用户 id 作为推送标签。
     */
    public void setTags(String tag) {
        JPushInterface.setTags(mContext, 0, Collections.singleton(tag));
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void startActivity(String path) {
        // Uses the same ROUTES table as BaseActivity; mActivity is set in onAttach, so this works
        // only while the fragment is attached.
        startActivity(BaseActivity.routeIntent(mActivity, path, null));
    }
}
