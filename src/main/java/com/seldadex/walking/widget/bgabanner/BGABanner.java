package com.seldadex.walking.widget.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The library banner with callbacks that receive this class, so callers can keep using it as
 * the banner type.
 */
public class BGABanner extends cn.bingoogolapple.bgabanner.BGABanner {

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        super.setAdapter((banner, itemView, model, position) -> adapter.fillBannerItem(this, itemView, model, position));
    }

    /**
     * Sets the item click callback.
     */
    @SuppressWarnings("unchecked")
    public void setoBannerClick(Delegate delegate) {
        setDelegate((banner, itemView, model, position) -> delegate.onBannerItemClick(this, itemView, model, position));
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
