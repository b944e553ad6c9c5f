/*
 * Connects BindPhoneActivity's fields and click handling to its layout. The constructor looks each
 * view up by id under the given root, which defaults to the window's decor view, and stores
 * img_back and tv_title into the activity. Clicks on img_back, tv_bind and tv_manual all go to
 * onViewClicked through debouncing listeners. unbind reverses this and can succeed only once.
 */
package com.seldadex.walking.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldadex.walking.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is what makes a second unbind throw.
     */
    private BindPhoneActivity target;

    /**
     * Kept only so that unbind can detach the listeners; tv_bind and tv_manual have no field in
     * the activity.
     */
    private View viewImgBack;
    private View viewTvBind;
    private View viewTvManual;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source and puts this description in
        // the message, so a bad layout fails here rather than on a later click.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
        viewTvBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_manual, "method 'onViewClicked'");
        viewTvManual = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any repeat call reaches the throw above.
        this.target = null;

        target.img_back = null;
        target.mTvTitle = null;

        // The listeners capture the final target, so detaching them stops these views from
        // referring to the activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvBind.setOnClickListener(null);
        viewTvBind = null;
        viewTvManual.setOnClickListener(null);
        viewTvManual = null;
    }
}
