/*
 * Offers one update record in a dialog; confirming hands the record, channel and flags to
 * UpdateAgentDownload with no finish listener. With force the dialog ignores back and outside taps
 * and gets no negative button, so updating is the only way out. The callback is used only by the
 * negative button.
 */
package com.seldadex.walking.utils.update;

import android.app.Activity;
import android.app.AlertDialog;

import com.seldadex.walking.callbacks.UpdateCallback;
import com.seldadex.walking.ui.main.bean.UpdateInfoEntity;

/**
 * 新版本提示: 确认后下载安装包; 非强制更新可以取消, 取消时调用 callback.onCancel。
 */
public class UpdateAgent {
    private final Activity activity;
    private final UpdateInfoEntity.UpdateInfoBean info;
    private final String channel;
    private final boolean wifiOnly;
    private final boolean silent;
    private final boolean showNotification;
    private final boolean force;
    private final UpdateCallback callback;

    public UpdateAgent(Activity activity, UpdateInfoEntity.UpdateInfoBean info, String channel,
                       boolean wifiOnly, boolean silent, boolean showNotification, boolean force,
                       UpdateCallback callback) {
        this.activity = activity;
        this.info = info;
        this.channel = channel;
        this.wifiOnly = wifiOnly;
        this.silent = silent;
        this.showNotification = showNotification;
        this.force = force;
        this.callback = callback;
    }

    /**
     * Each call builds and shows a new dialog, so calling check twice shows two dialogs.
     */
    public void check() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 v" + info.getAppVersion())
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) ->
                        new UpdateAgentDownload(activity, info, channel, wifiOnly, silent, showNotification, null).check());
        if (!force) {
            builder.setNegativeButton("以后再说", (dialog, which) -> callback.onCancel());
        }
        builder.show();
    }
}
