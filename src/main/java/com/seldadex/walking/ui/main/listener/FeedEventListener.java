package com.seldadex.walking.ui.main.listener;

/**
 * Host of a FeedAdapter (the video details screen). The adapter and its holders keep it but call
 * nothing on it.
 */
public interface FeedEventListener {
}
