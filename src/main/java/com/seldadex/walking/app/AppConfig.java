package com.seldadex.walking.app;

import android.app.Application;
import android.content.Context;

/**
 * 环境配置。后端地址取自系统属性 app.api.base.url(默认 http://127.0.0.1:8080/), 总以 "/" 结尾。
 */
public class AppConfig {
    public static String apiBaseUrl = baseUrl();
    public static String appKey = "";
    public static String appSecret = "";
    public static String sdkKey = "";

    public static void applyEnvironment(Application application) {
        apiBaseUrl = baseUrl();
    }

    /**
     * 调试页的环境切换(1 测试, 2 正式): 两个环境都使用配置的后端地址。
     */
    public static void switchEnvironment(Context context, int env) {
        apiBaseUrl = baseUrl();
    }

    private static String baseUrl() {
        String url = System.getProperty("app.api.base.url", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
