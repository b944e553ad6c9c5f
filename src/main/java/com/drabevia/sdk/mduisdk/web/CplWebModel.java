/*
 * Builds the CPL page address and sends two kinds of reports for an app package. Each request
 * identifies the user by cid from SdkConfig and the device by DeviceUtil's id. buildCplUrl and
 * reportStatus sign a parameter string followed by the stored secret with SignUtils, while
 * reportAction posts a plain map through HttpUtil. SdkConfig.isTest selects test or production
 * hosts.
 */
package com.drabevia.sdk.mduisdk.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.drabevia.sdk.mduisdk.Config;
import com.drabevia.sdk.mduisdk.HttpCallback;
import com.drabevia.sdk.mduisdk.SdkConfig;
import com.drabevia.sdk.mduisdk.util.DeviceUtil;
import com.drabevia.sdk.mduisdk.util.HttpUtil;
import com.drabevia.sdk.mduisdk.util.LogUtil;
import com.drabevia.sdk.mduisdk.util.PrefsUtils;
import com.drabevia.sdk.mduisdk.util.SignUtils;

import java.util.HashMap;
import java.util.Map;

public class CplWebModel {
    private Activity activity;

    public CplWebModel(Activity activity) {
        this.activity = activity;
    }

    public String buildCplUrl(Intent intent) {
        // A non-empty stored "cplh5_url" overrides both choices.
        String urls = SdkConfig.isTest?"https://test.cplh5.adhost.example/?":"https://cplh5.adhost.example/?";

        String urlCpl = PrefsUtils.getString(activity, Config.PREFS_NAME, "cplh5_url", "");
        if (!TextUtils.isEmpty(urlCpl)) {
            urls = urlCpl;
        }

        String cid = SdkConfig.getInstance(activity).getString(Config.KEY_CID);
        String cuid = SdkConfig.getInstance(activity).getString(Config.KEY_CUID);
        String secret = SdkConfig.getInstance(activity).getString(Config.KEY_SECRET);
        StringBuilder params = new StringBuilder();
        // Every pair starts with "&" right after a base ending in "?", giving "?&t=2&cid=...". The
        // millisecond time makes each signature differ.
        params.append("&t=2").append("&cid=").append(cid).append("&cuid=").append(cuid).append("&unixt=").append(System.currentTimeMillis());
        // The secret is appended only to the signed text and never sent.
        String text = params.toString() + secret;
        String keycode = SignUtils.sign(text);
        // keycode, version, device id, OS version and model are appended after signing, so the
        // signature does not cover them.
        params.append("&keycode=").append(keycode)
                .append("&versionCode=").append(SdkConfig.SDK_VERSION)
                .append("&deviceid=").append(DeviceUtil.getImei(activity))
                .append("&osversion=").append(Build.VERSION.RELEASE)
                .append("&phonemodel=").append(Build.MODEL.replaceAll(" ", ""));
        LogUtil.d("CplWebModel", "urls + params.toString():" + urls + params.toString());
        return urls + params.toString();
    }

    /**
     * 上报状态到 CPL 监控接口
     */
    public void reportStatus(String pkgName, int isNewUser) {
        // The signed text is imei, cid, adid (the package name) and cuid followed by the secret.
        // sdkversion and status are added afterwards, and sign goes last, uncovered by itself.
        String imei = DeviceUtil.getImei(activity);
        String cid = SdkConfig.getInstance(activity).getString(Config.KEY_CID);
        String cuid = SdkConfig.getInstance(activity).getString(Config.KEY_CUID);
        String monitorUrl =
                SdkConfig.isTest?"https://testad.adhost.example/api/cpl/monitor":"https://ad.adhost.example/api/cpl/monitor";

        StringBuilder builder = new StringBuilder();
        builder.append("imei=").append(imei)
                .append("&cid=").append(cid)
                .append("&adid=").append(pkgName)
                .append("&cuid=").append(cuid);
        String text = builder.toString() + SdkConfig.getInstance(activity).getString(Config.KEY_SECRET);
        LogUtil.d("CplWebModel", "text:" + text);
        String sign = SignUtils.sign(text);
        builder.append("&sdkversion=").append(SdkConfig.SDK_VERSION).append("&status=").append(isNewUser);
        String params = builder.toString() + "&sign=" + sign;
        LogUtil.i("CplWebModel", "params:" + params);
        LogUtil.i("CplWebModel", "url:" + monitorUrl);
        // The response is only logged; failure is neither retried nor reported to the caller.
        HttpUtil.post(monitorUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                LogUtil.d("CplWebModel", "posUninstallpackage onSuccess:" + content);
            }

            @Override
            public void onFailure() {
                LogUtil.d("CplWebModel", "posUninstallpackage onFailure");
            }

            @Override
            public void onFailure(String content) {
                LogUtil.d("CplWebModel", "posUninstallpackage onFailure:" + content);
            }
        });
    }


    /**
     * @param packageName 包名
     * @param adid        应用id
     * @param activities  活动地址
     */
    public void reportAction(String type, String packageName, String adid, String activities) {
        // This report carries no signature and no cuid. The map and the Activity go to HttpUtil's
        // map overload, and the outcome is only logged.
        String imei = DeviceUtil.getImei(activity);
        String cid = SdkConfig.getInstance(activity).getString(Config.KEY_CID);
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("cid", cid);
        map.put("imei", imei);
        map.put("package", packageName);
        map.put("adid", adid);
        map.put("url_activity", activities);

        LogUtil.v("CplWebModel", "map:" + map);

        HttpUtil.post(map, activity, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                LogUtil.v("CplWebModel", "onSuccess:" + content);
            }

            @Override
            public void onFailure() {
                LogUtil.i("CplWebModel", "onFailure:");
            }

            @Override
            public void onFailure(String content) {
                LogUtil.i("CplWebModel", "onFailure:" + content);
            }
        });
    }
}
