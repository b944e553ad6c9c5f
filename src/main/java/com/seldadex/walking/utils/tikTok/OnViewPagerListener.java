package com.seldadex.walking.utils.tikTok;

/**
 * Page events of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /** The first page is laid out. */
    void onInitComplete();

    /** A page left the screen; isNext when the list moved forward. */
    void onPageRelease(boolean isNext, int position);

    /** A page settled on screen; isBottom for the last item. */
    void onPageSelected(int position, boolean isBottom);
}
