/*
 * ViewPager banner that builds its pages eagerly. setData creates one center-cropped ImageView per
 * model, fills each one at once through the stored Adapter, and then installs a fresh PagerAdapter
 * over the built views. Because filling happens inside setData, setAdapter must come before it.
 * The Delegate is read at click time, so it can be set before or after setData.
 */
package com.seldadex.walking.widget.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: one ImageView page per model, filled by the Adapter; a tap on a page goes to the
 * Delegate.
 */
public class BGABanner extends ViewPager {
    private Adapter adapter;
    private Delegate delegate;
    /**
     * Holds the current pages; setData clears and refills it, and the PagerAdapter reads it by
     * position.
     */
    private final List<View> views = new ArrayList<>();

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overload only stores the fill callback; the pager itself receives a PagerAdapter inside
     * setData.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Replaces the pages. tips (page captions) are not shown.
     */
    @SuppressWarnings("unchecked")
    public void setData(final List<?> models, List<String> tips) {
        views.clear();
        // An empty model list leaves no pages and a count of 0.
        for (int i = 0; i < models.size(); i++) {
            // A final copy of the index is captured so that each page's click reports its own
            // position.
            final int position = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBannerItemClick(this, v, models.get(position), position);
                }
            });
            if (adapter != null) {
                adapter.fillBannerItem(this, view, models.get(i), i);
            }
            views.add(view);
        }
        // super is called explicitly, because this class's own setAdapter overload takes the fill
        // callback, not a PagerAdapter.
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is its own key, so identity comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Views are prebuilt and reused: instantiate only attaches the stored view, and
                // destroy only detaches it.
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Sets the page click callback.
     */
    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
