package com.seldadex.walking.utils;

/**
 * The app's message channel. The code base holds no broker address and handles no message, so
 * connect and close only keep the state.
 */
public class MQTTUtils {

    private static final MQTTUtils instance = new MQTTUtils();
    private boolean connected;

    public static MQTTUtils getInstance() {
        return instance;
    }

    public void connect() {
        connected = true;
    }

    public void close() {
        connected = false;
    }
}
