/*
 * Downloads the installer package with the system DownloadManager and then opens the package
 * installer. check queues the request and registers a receiver on the application context for
 * completion broadcasts. The receiver ignores other downloads' ids, unregisters itself on its own
 * id, notifies the listener, and then launches the installer if a file URI is available. The
 * application context is used so that the receiver and the install launch do not depend on the
 * activity still being alive.
 */
package com.seldadex.walking.utils.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.seldadex.walking.listener.DownloadFinishListener;
import com.seldadex.walking.ui.main.bean.UpdateInfoEntity;

/**
 * 下载 updateUrl 指向的安装包(系统 DownloadManager, 通知栏显示进度); 下载结束后通知 listener
 * 并打开安装界面。
 */
public class UpdateAgentDownload {
    private final Activity activity;
    private final UpdateInfoEntity.UpdateInfoBean info;
    private final DownloadFinishListener listener;

    /**
     * Only activity, info and listener are stored; the other arguments are accepted for a shared
     * signature.
     */
    public UpdateAgentDownload(Activity activity, UpdateInfoEntity.UpdateInfoBean info, String channel,
                               boolean wifiOnly, boolean silent, boolean showNotification,
                               DownloadFinishListener listener) {
        this.activity = activity;
        this.info = info;
        this.listener = listener;
    }

    public void check() {
        final DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(info.getUpdateUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        final long id = dm.enqueue(request);
        final Context app = activity.getApplicationContext();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The completion broadcast covers every download in the system, so the id filter
                // keeps this receiver tied to its own request.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregistered first so that it handles its download only once.
                app.unregisterReceiver(this);
                // The listener is told the download finished before the file URI is checked, so it
                // also hears about downloads that produced no file.
                if (listener != null) {
                    listener.onDownloadFinish();
                }
                // A null URI, as for a download that did not succeed, skips the install step.
                Uri apk = dm.getUriForDownloadedFile(id);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(apk, "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    app.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
