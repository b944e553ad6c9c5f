/*
 * Connects BindPhoneManualActivity's fields and click handling to its layout. Under the root view
 * it looks up the title and service text views, the phone and code inputs (ClearAbleEditText), the
 * next button, the countdown verify button (CountDownTextView) and the back image, and stores each
 * in the activity. Clicks on next, verify and back go to the activity's onViewClicked. unbind sets
 * every field and listener to null and can succeed only once.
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
import com.seldadex.walking.widget.ClearAbleEditText;
import com.seldadex.walking.widget.CountDownTextView;

public class BindPhoneManualActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a later unbind finds it null and throws.
     */
    private BindPhoneManualActivity target;

    /**
     * Only the three clickable views are kept, because unbind must remove their listeners; the
     * four display and input views need no listener cleanup.
     */
    private View viewTvNext;
    private View viewTvVerify;
    private View viewImgBack;

    @UiThread
    public BindPhoneManualActivity_ViewBinding(BindPhoneManualActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneManualActivity_ViewBinding(final BindPhoneManualActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when a view is absent or of the wrong class. For example,
        // a plain EditText under bind_phone_et fails here, since the field expects
        // ClearAbleEditText.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
        target.mBindPhoneEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_et, "field 'mBindPhoneEt'", ClearAbleEditText.class);
        target.mInputCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code_et, "field 'mInputCodeEt'", ClearAbleEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNextTv' and method 'onViewClicked'");
        target.mNextTv = Utils.castView(view, R.id.tv_next, "field 'mNextTv'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'mDownTextView' and method 'onViewClicked'");
        // castView throws unless the view under tv_verify is a CountDownTextView.
        target.mDownTextView = Utils.castView(view, R.id.tv_verify, "field 'mDownTextView'", CountDownTextView.class);
        viewTvVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // All three listeners call the same onViewClicked, so the activity must tell the buttons
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImageBack' and method 'onViewClicked'");
        target.mImageBack = Utils.castView(view, R.id.img_back, "field 'mImageBack'", ImageView.class);
        viewImgBack = view;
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
        BindPhoneManualActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeat call hits the throw above before any field is touched.
        this.target = null;

        target.mTvTitle = null;
        target.mTvService = null;
        target.mBindPhoneEt = null;
        target.mInputCodeEt = null;
        target.mNextTv = null;
        target.mDownTextView = null;
        target.mImageBack = null;

        // Each listener holds the activity, so removing it releases the activity from these views.
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewTvVerify.setOnClickListener(null);
        viewTvVerify = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
