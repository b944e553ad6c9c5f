// Stand-in for the one-key-login SDK's init callback.
package com.chuanglan.shanyan_sdk.d;

public interface c {
    void a(int code, String result);
}
