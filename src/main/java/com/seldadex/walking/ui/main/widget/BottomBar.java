/*
 * Horizontal tab bar that builds its tabs from BottomIconConfig data, capped at four, or three
 * default tabs when that data is null or empty. Tabs go in display order into an inner white
 * container, and each tab's index is the container's child count at the time it is added. Clicks
 * pass through onTabClick, which notifies an OnTabSelectedListener and moves the selected look
 * from the old tab to the new one using currentPosition. currentPosition is saved and restored
 * with instance state. The bar hides by sliding down by its own height. setCurrentPosition must be
 * called before initTabs for the matching tab to start selected.
 */
package com.seldadex.walking.ui.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.seldadex.walking.config.BottomIconConfig;
import com.seldadex.walking.ui.main.bean.BottomIconBean;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private static final int ANIMATION_DURATION = 200;
    /**
     * Shared by every animated show and hide.
     */
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private LinearLayout tabContainer;
    /**
     * Holds the target visibility and is flipped before any animation or deferred layout runs, so
     * a repeated show or hide call is ignored.
     */
    private boolean shown = true;
    /**
     * Mirrors the container's children in order, so a tab's index here equals its position;
     * onTabClick uses it to find the tab being deselected.
     */
    private List<BottomBarTab> tabs = new ArrayList<>();
    /**
     * One params object is shared by all tabs: zero width with weight 1 splits the container width
     * equally, e.g. three tabs each get a third.
     */
    private LinearLayout.LayoutParams tabLayoutParams;
    private OnTabSelectedListener tabListener;
    /**
     * Index of the selected tab; it starts at 0, so the first tab is selected unless
     * setCurrentPosition runs before the tabs are added.
     */
    private int currentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        tabContainer = new LinearLayout(context);
        tabContainer.setBackgroundColor(Color.WHITE);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tabLayoutParams.weight = 1;
    }

    public void initTabs() {
        Context context = getContext();
        // Only the first four config entries are used, the same cap BottomBarTab applies, so the
        // tab count matches the length of the tab's title and URL arrays.
        List<BottomIconBean.DataBean> data = BottomIconConfig.getInstance().getData();
        if (data != null && data.size() > 4) {
            data = data.subList(0, 4);
        }
        // With usable config data there is one tab per entry; otherwise three tabs, which
        // BottomBarTab fills from its built-in drawables and titles.
        if (null != data && data.size() > 0){
            for (int i = 0; i < data.size(); i++) {
                addTab(new BottomBarTab(context, i));
            }
        }else {
            addTab(new BottomBarTab(context, 0));
            addTab(new BottomBarTab(context, 1));
            addTab(new BottomBarTab(context, 2));
        }

    }

    public void addTab(BottomBarTab tab) {
        // The lambda captures the tab, so onTabClick knows which tab was pressed.
        tab.setOnClickListener(v -> BottomBar.this.onTabClick(tab, v));
        // A tab whose index equals currentPosition is marked selected as soon as it is added.
        tab.setPosition(tabContainer.getChildCount(), currentPosition);
        tab.setLayoutParams(tabLayoutParams);
        tabContainer.addView(tab);
        tabs.add(tab);
    }

    private void onTabClick(BottomBarTab newTab, View view) {
        // With no listener set, a click changes nothing, not even the selected tab.
        if (tabListener == null) {
            return;
        }
        int position = newTab.getTabPosition();
        // Tapping the selected tab only reports a reselect and leaves all state as it is.
        if (currentPosition == position) {
            tabListener.onTabReselected(position);
        } else {
            // Listeners run before currentPosition is updated, so onTabChanged receives the
            // previous index as its second argument.
            tabListener.onTabChanged(position, currentPosition);
            // Steps run in this order: select the new tab, call onTabSelected, deselect the old
            // tab, store the new index. Example: with tab 0 selected, tapping tab 2 calls
            // onTabChanged(2, 0) and then onTabSelected(2), deselects tabs.get(0), and sets
            // currentPosition to 2.
            newTab.setSelected(true);
            tabListener.onTabSelected(position);
            BottomBarTab oldTab = tabs.get(currentPosition);
            oldTab.setSelected(false);
            currentPosition = position;
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabListener = listener;
    }

    private void performTabClick(int position) {
        // Going through performClick sends a programmatic selection down the same path as a tap,
        // including the need for a listener.
        View tab = tabContainer.getChildAt(position);
        tab.performClick();
    }

    public void setCurrentItem(final int position) {
        // Posting to the container's queue delays the click until pending work such as adding tabs
        // has run.
        tabContainer.post(() -> BottomBar.this.performTabClick(position));
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public BottomBarTab getTab(int position) {
        // A position at or past the tab count returns null instead of throwing.
        if(tabs.size() <= position){
            return null;
        }
        return tabs.get(position);
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only the selected index is stored, next to the superclass state.
        return new SavedState(superState, currentPosition);
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // When the restored index differs, the two tabs' selected flags are swapped directly, so
        // no listener callback fires on restore.
        if (currentPosition != ss.position) {
            tabContainer.getChildAt(currentPosition).setSelected(false);
            tabContainer.getChildAt(ss.position).setSelected(true);
        }
        currentPosition = ss.position;
    }

    public void showAnimated() {
        show(true);
    }

    public void hideAnimated() {
        hide(true);
    }

    public void show(boolean animate) {
        applyVisibility(true, animate, false);
    }

    public void hide(boolean animate) {
        applyVisibility(false, animate, false);
    }

    public boolean isBarShown() {
        return shown;
    }

    private void applyVisibility(final boolean visible,
                                 final boolean animate, boolean forced) {
        // forced skips the equality check; the deferred pre-draw path needs this because shown was
        // already updated.
        if (shown != visible || forced) {
            shown = visible;
            int height = getHeight();
            // Before the first layout the height is 0, so the translation waits for the next
            // pre-draw, when the bar has been measured. The listener removes itself and reruns
            // with forced set.
            if (height == 0 && !forced) {
                final ViewTreeObserver vto = getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    ViewTreeObserver currentVto = getViewTreeObserver();
                                    if (currentVto.isAlive()) {
                                        currentVto.removeOnPreDrawListener(this);
                                    }
                                    applyVisibility(visible, animate, true);
                                    return true;
                                }
                            });
                    // The translation is left unchanged until that pre-draw; if the observer is
                    // not alive, the code falls through and uses a height of 0.
                    return;
                }
            }

            // Shown means translationY 0. Hidden moves the bar down by its full height; for
            // example, a 56-pixel bar ends at translationY 56, just below its own bounds.
            int offset = visible ? 0 : height;
            if (animate) {
                // Animates over ANIMATION_DURATION ms with the shared interpolator.
                animate().setInterpolator(interpolator).setDuration(ANIMATION_DURATION).
                        translationY(offset);
            } else {
                ViewCompat.setTranslationY(BottomBar.this, offset);
            }
        }
    }

    /**
     * A switch calls onTabChanged and then onTabSelected; tapping the current tab calls only
     * onTabReselected.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabChanged(int position, int previousPosition);

        void onTabReselected(int position);
    }

    /**
     * Carries the selected index. It is written after the superclass data, and the Parcel
     * constructor reads it back in the same order.
     */
    static class SavedState extends BaseSavedState {
        private int position;

        public SavedState(Parcel source) {
            super(source);
            position = source.readInt();
        }

        public SavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        /**
         * Parcelable needs this creator to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel source) {
                        return new SavedState(source);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
