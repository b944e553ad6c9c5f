/*
 * Argument-free listener, one method per button of that dialog.
 */
package com.seldadex.walking.listener;

/**
 * 红包开启成功弹窗: 点击打开或关闭。
 */
public interface RedPackageOpenListener {
    void onOpenClick();

    void onCloseClick();
}
