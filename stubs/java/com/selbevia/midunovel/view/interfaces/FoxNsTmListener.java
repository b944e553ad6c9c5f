// Stand-in for the TuiA "Fox" ad unit's load callbacks.
package com.selbevia.midunovel.view.interfaces;

public interface FoxNsTmListener {
    void onReceiveAd(String result);

    void onFailedToReceiveAd(int code, String msg);

    void onAdActivityClose(String data);
}
