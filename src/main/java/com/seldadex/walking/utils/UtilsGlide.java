/*
 * Loads an image URL into an ImageView and, once the drawable arrives, resizes the view's height
 * so the image keeps its aspect ratio at the view's current width.
 */
package com.seldadex.walking.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class UtilsGlide {

    /** Loads url and sets the view's height so the image fills its width at its own ratio. */
    public static void loadIntoUseFitWidth(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Uses the laid-out content width; before layout it is 0 and the height is left
                // alone, as it is for drawables with no intrinsic width.
                int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                if (width > 0 && resource.getIntrinsicWidth() > 0) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // Example: content width 1080, image 540x960, no padding gives 1080 * 960 /
                    // 540 = 1920; integer division drops any fraction.
                    params.height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth()
                            + imageView.getPaddingTop() + imageView.getPaddingBottom();
                    imageView.setLayoutParams(params);
                }
                // Returning false lets Glide still put the drawable into the view.
                return false;
            }
        }).into(imageView);
    }
}
