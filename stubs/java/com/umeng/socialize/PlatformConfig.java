// Stand-in for Umeng's platform key holder.
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;
    static String weixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }
}
