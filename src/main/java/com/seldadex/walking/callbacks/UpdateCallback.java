/*
 * Lets the caller go on when the version check ends without any update.
 */
package com.seldadex.walking.callbacks;

/**
 * 版本检查结束且没有进行更新时调用。
 */
public interface UpdateCallback {
    void onCancel();
}
