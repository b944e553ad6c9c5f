/*
 * Reports whether the active network is connected. It uses the application instance, so callers
 * need no Context; the result is false when there is no connectivity service or no active network.
 */
package com.seldadex.walking.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seldadex.walking.app.AppApplication;

public class NetWorkUtils {

    public static boolean isNetConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
