/*
 * Hands a single string result back to the caller once the work finishes.
 */
package com.seldadex.walking.callbacks;

public interface StringCallback {
    void onResult(String s);
}
