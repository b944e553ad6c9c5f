// Stand-in for AgentWeb's WebViewClient base: a plain android.webkit.WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
