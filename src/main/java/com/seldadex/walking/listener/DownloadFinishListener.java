/*
 * Callback run when a download finishes, with no result passed.
 */
package com.seldadex.walking.listener;

public interface DownloadFinishListener {
    void onDownloadFinish();
}
