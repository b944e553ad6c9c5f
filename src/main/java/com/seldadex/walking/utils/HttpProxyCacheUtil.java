/*
 * Builds one video cache proxy, tied to the application context, the first time it is asked for,
 * and hands that same proxy to every later caller.
 */
package com.seldadex.walking.utils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.seldadex.walking.app.AppApplication;

/**
 * One video cache proxy for the app.
 */
public class HttpProxyCacheUtil {

    private static final HttpProxyCacheUtil instance = new HttpProxyCacheUtil();
    private HttpProxyCacheServer proxy;

    public static HttpProxyCacheUtil getInstance() {
        return instance;
    }

    /**
     * synchronized so two threads racing on first use cannot create two proxy servers.
     */
    public synchronized HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(AppApplication.getInstance());
        }
        return proxy;
    }
}
