/*
 * Binds the fragment's web container and loading image from the inflated view, failing if either
 * id is missing, and clears both fields on unbind.
 */
package com.seldadex.walking.common.scheme;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldadex.walking.R;

public class BaseBrowserFragment_ViewBinding implements Unbinder {
    private BaseBrowserFragment target;

    @UiThread
    public BaseBrowserFragment_ViewBinding(BaseBrowserFragment target, View source) {
        this.target = target;

        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mLinearLayout'", LinearLayout.class);
        target.mLoadImg = Utils.findRequiredViewAsType(source, R.id.load_img, "field 'mLoadImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseBrowserFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayout = null;
        target.mLoadImg = null;
    }
}
