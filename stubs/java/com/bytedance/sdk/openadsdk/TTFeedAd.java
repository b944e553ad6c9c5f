// Stand-in for a Pangle feed ad: a plain native ad.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
}
