/*
 * Keeps app downloads from overlapping through a lazily created singleton: downloadApp wraps the
 * URL in an UpdateInfoBean for UpdateAgentDownload, and the isDownloading flag, raised before the
 * download starts and cleared only by the finish callback, makes any call in between show a toast
 * instead.
 */
package com.seldadex.walking.utils;

import android.app.Activity;
import android.webkit.WebView;

import com.seldadex.walking.app.AppApplication;
import com.seldadex.walking.listener.DownloadFinishListener;
import com.seldadex.walking.ui.main.bean.UpdateInfoEntity;
import com.seldadex.walking.utils.update.UpdateAgentDownload;

/**
 * 下载
 */
public class XianWanDownLoadManager {

    private volatile static XianWanDownLoadManager instance;
    boolean isDownloading = false;

    public static XianWanDownLoadManager getInstance() {
        if (instance == null) {
            synchronized (XianWanDownLoadManager.class) {
                if (instance == null) {
                    instance = new XianWanDownLoadManager();
                }
            }
        }
        return instance;
    }


    private XianWanDownLoadManager() {
    }

    public void downloadApp(WebView webView, String url, Activity activity) {

        // Returns without a toast and without touching the flag when the activity is gone or
        // finishing, or when no WebView is given.
        if (activity == null || activity.isFinishing() || webView == null)
            return;

        if (isDownloading) {
            MyToaste.getInstance(AppApplication.getInstance()).toastShort("正在下载中");
        } else {
            isDownloading = true;
            UpdateInfoEntity.UpdateInfoBean updateInfoBean = new UpdateInfoEntity.UpdateInfoBean();
            updateInfoBean.setUpdateUrl(url);
            updateInfoBean.setForceUpdate("1");
            new UpdateAgentDownload(activity, updateInfoBean, "", false, false, true, new DownloadFinishListener() {
                @Override
                public void onDownloadFinish() {
                    // Only this callback clears the flag, so until it runs every downloadApp call
                    // just shows the toast.
                    isDownloading = false;
                }
            }).check();
        }
    }
}
