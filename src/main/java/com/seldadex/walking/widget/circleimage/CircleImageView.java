/*
 * Subclass of the circleimageview library view that only forwards the three standard constructors,
 * so that layouts and code can refer to it under this package.
 */
package com.seldadex.walking.widget.circleimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar image; all drawing comes from the library view.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
