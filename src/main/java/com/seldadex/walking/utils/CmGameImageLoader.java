package com.seldadex.walking.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading for the mini-game SDK, through Glide.
 */
public class CmGameImageLoader {

    public void loadImage(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
