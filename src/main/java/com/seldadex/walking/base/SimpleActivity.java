/*
 * Base for activities without a presenter or injection. onCreate sets the layout, binds views and
 * then calls initView, in that order; onDestroy unbinds the views before the framework teardown.
 */
package com.seldadex.walking.base;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * 无 Presenter 的 Activity 基类。
 */
public abstract class SimpleActivity extends RxAppCompatActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView is always called with this id, so getLayoutId must return a real layout.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
