// Stand-in for AgentWeb's WebView subclass (the app builds one early to warm up WebView).
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebView extends WebView {
    public AgentWebView(Context context) {
        super(context);
    }
}
