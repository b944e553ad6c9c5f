// Stand-in for the one-key-login SDK's phone-info prefetch callback.
package com.chuanglan.shanyan_sdk.d;

public interface b {
    void a(int code, String result);
}
