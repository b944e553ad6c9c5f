/*
 * Starts Glide requests into ImageViews, with an optional placeholder, a fixed decode size, or a
 * center-crop with rounded corners. Most overloads bind the request to the target view's
 * lifecycle; with binds it to the given context. A separate string helper appends an image-resize
 * query parameter to a URL.
 */
package com.seldadex.walking.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide image loading into ImageViews. A placeholder of 0 means none.
 */
public class ImageUtil {

    public static void display(String url, ImageView imageView) {
        display(url, imageView, 0);
    }

    public static void display(String url, ImageView imageView, int placeholder) {
        // The same drawable id is used both while loading and on failure.
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void display(String url, ImageView imageView, int placeholder, int width, int height) {
        // override decodes the image at the given pixel size instead of the view's measured size.
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).override(width, height))
                .into(imageView);
    }

    /** Center-cropped with 8 dp corners. */
    public static void displayRoundedCorner(String url, ImageView imageView) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DeviceUtils.dip2px(8))))
                .into(imageView);
    }

    public static void with(Context context, ImageView imageView, String url) {
        // No placeholder or error drawable is set here, and the request follows the given
        // context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    /** Asks the image server (OSS) for the image scaled to width px. */
    public static String resizeImageUrl(String url, int width) {
        // "a.jpg" with 300 gives "a.jpg?x-oss-process=image/resize,w_300". "a.jpg?v=1" gets
        // "&x-oss-process=image/resize,w_300" instead.
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + width;
    }
}
