/*
 * Callback run after a text change, with no text passed.
 */
package com.seldadex.walking.listener;

public interface TextAfterListener {
    void onTextAfter();
}
