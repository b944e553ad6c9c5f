/*
 * Callback for the browser screen when share data arrives, tagged with its type.
 */
package com.seldadex.walking.ui.main.contract;

import com.seldadex.walking.ui.main.bean.ShareDailyBean;

public interface BrowserView {
    void onShareDailyLoaded(String type, ShareDailyBean shareDailyBean);
}
