// Stand-in for the one-key-login manager: the auth page "opens" and returns a login token (code 1000) on the main looper.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.UUID;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    ShanYanUIConfig themeConfig;
    boolean authPageOpen;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        themeConfig = config;
    }

    /**
     * No auth page is shown and autoFinish is ignored, unlike the real SDK; both callbacks report
     * 1000, the login one with a random 32-hex-digit token.
     */
    public void openLoginAuth(boolean autoFinish, final OpenLoginAuthListener openListener, final OneKeyLoginListener loginListener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                authPageOpen = true;
                openListener.getOpenLoginAuthStatus(1000, "{\"message\":\"auth page opened\"}");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"" + token + "\"}");
                    }
                });
            }
        });
    }

    public void finishAuthActivity() {
        authPageOpen = false;
    }
}
