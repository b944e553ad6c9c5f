package com.seldadex.walking.utils;

import android.os.Message;

/**
 * Holds the callback interface of a handler's owner (SplashActivity implements it).
 */
public class WeakHandler {

    public interface IHandler {
        void handleMsg(Message msg);
    }
}
