/*
 * Two-button answer; NotifyHelper also uses it for its notification-permission prompt.
 */
package com.seldadex.walking.listener;

/**
 * 红包弹窗: 点击领取或关闭。
 */
public interface RedPackageCallback {
    void onConfirm();

    void onCancel();
}
