/*
 * Holds the backend base url and empty key fields. The url is picked by environment number, where
 * 1 means test and anything else means production. The result is always normalized to end with
 * "/".
 */
package com.seldadex.walking.app;

import android.app.Application;
import android.content.Context;

import com.seldadex.walking.utils.SPUtils;

/**
 * 环境配置。后端地址取自系统属性: 正式环境 app.api.base.url(默认 http://127.0.0.1:8080/), 测试环境
 * app.api.test.url(默认 http://127.0.0.1:8081/), 总以 "/" 结尾。
 */
public class AppConfig {
    /**
     * Starts as the production url (environment 2) until applyEnvironment reads the saved choice.
     */
    public static String apiBaseUrl = baseUrl(2);
    public static String appKey = "";
    public static String appSecret = "";
    public static String sdkKey = "";

    public static void applyEnvironment(Application application) {
        // Any stored value other than 1 selects production, including a missing value, which
        // defaults to 2.
        apiBaseUrl = baseUrl(SPUtils.getInt(application, SPUtils.ENVIRONMENT, 2));
    }

    /**
     * 调试页的环境切换(1 测试, 2 正式): 选择存入 SPUtils, 下次启动时由 applyEnvironment 使用
     * (ApiClient 的基础地址在启动时固定)。
     */
    public static void switchEnvironment(Context context, int env) {
        SPUtils.setInt(context, SPUtils.ENVIRONMENT, env);
    }

    private static String baseUrl(int env) {
        String url = env == 1 ? System.getProperty("app.api.test.url", "http://127.0.0.1:8081/")
                : System.getProperty("app.api.base.url", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
