// Stand-in for videocache's proxy server: no local proxy runs, so a(url) hands back the original URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String a(String url) {
        return url;
    }
}
