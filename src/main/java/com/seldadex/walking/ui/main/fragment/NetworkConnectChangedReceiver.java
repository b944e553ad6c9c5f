/*
 * Logs connectivity changes. On a CONNECTIVITY_ACTION broadcast it reads the NetworkInfo extra. It
 * logs one message when a Wi-Fi or mobile network is connected and available, and another for any
 * state that is not both. Nothing else is done.
 */
package com.seldadex.walking.ui.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // A broadcast without this extra yields null and is ignored.
            NetworkInfo netWorkInfo = intent
                    .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            if(netWorkInfo!= null) { // 网络变化的广播，一来到这里，就首先判断当前是否联网
                if(NetworkInfo.State.CONNECTED == netWorkInfo.getState() && netWorkInfo.isAvailable()) {// 如果连网了
                    // A connected network of any other type logs nothing.
                    if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI || netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) { // 判断该网络类型是WIFI还是移动网络
                        Log.e("123qwe", "连上");
                    }
                } else {
                    Log.e("123qwe", "断开");
                }
            }
        }
    }
}
