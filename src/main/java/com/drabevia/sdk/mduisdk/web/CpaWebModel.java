/*
 * Turns the query parameters of a URI into an AppData offer, records it in SdkConfig's shared
 * maps, and shows either SdkConfig's download dialog or a CpaDialog. openAppDownload and
 * showCpaDialog read the same keys through getQueryString, getQueryInt and getQueryDouble. The
 * offer is stored under its id, and a package-name entry holding id and from is added only if that
 * package has none yet. The Activity given to the constructor supplies SdkConfig, and the handler
 * created here is handed to each CpaDialog.
 */
package com.drabevia.sdk.mduisdk.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.drabevia.sdk.mduisdk.CpaDialog;
import com.drabevia.sdk.mduisdk.PermissionDialog;
import com.drabevia.sdk.mduisdk.SdkConfig;
import com.drabevia.sdk.mduisdk.bean.AppInfo.AppData;
import com.drabevia.sdk.mduisdk.util.AppUtils;
import com.drabevia.sdk.mduisdk.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class CpaWebModel {
    private Activity activity;
    private CpaDialog cpaDialog;
    /**
     * Created on the thread that builds the model and passed to every CpaDialog shown.
     */
    private Handler handler = new Handler();

    public CpaWebModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * 跳转到浏览器
     * @param context       上下文
     * @param url           url地址
     */
    public static void openBrowser(Activity context, String url) {
        // When no app can view the URL, ActivityNotFoundException is swallowed and nothing
        // happens.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * A missing or empty parameter gives 0. Otherwise Double.valueOf parses it, so "1.5" gives
     * 1.5, while "abc" throws NumberFormatException to the caller.
     */
    private double getQueryDouble(Uri uri, String name) {
        String param = uri.getQueryParameter(name);
        LogUtil.i("CpaWebModel", name + ":" + param);
        if (TextUtils.isEmpty(param)) {
            return 0;
        } else {
            return Double.valueOf(param);
        }

    }

    /**
     * A missing or empty value gives "". An exception, such as getQueryParameter's
     * UnsupportedOperationException on a non-hierarchical URI, is caught, and the method returns
     * whatever param holds at that point.
     */
    public String getQueryString(Uri uri, String name) {
        String param = "";
        try {
            param = uri.getQueryParameter(name);
            LogUtil.i("CpaWebModel", name + ":" + param);
            if (TextUtils.isEmpty(param)) {
                return "";
            } else {
                return param; // getQueryParameter 已解码
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Only the dialog created by the latest showCpaDialog call is tracked, so earlier ones cannot
     * be dismissed here.
     */
    public void closeDialog() {
        if (cpaDialog != null && cpaDialog.isShowing()) {
            cpaDialog.dismiss();
        }
    }

    /**
     * The activity argument is used for the dialog and the browser, while the SdkConfig maps come
     * from the constructor's activity.
     */
    public void openAppDownload(final Activity activity, Uri uri) {

        final AppData appData = new AppData();
        appData.setActivities(getQueryString(uri, "activities"));
        appData.setName(getQueryString(uri, "name"));
        appData.setIsUpdateInstall(getQueryInt(uri, "is_update_install"));
        appData.setDuration(getQueryInt(uri, "duration"));
        appData.setSignDuration(getQueryInt(uri, "sign_duration"));
        appData.setPrice(getQueryString(uri, "price"));
        appData.setUprice(getQueryDouble(uri, "uprice"));
        appData.setTime(getQueryString(uri, "time"));
        appData.setExdw(getQueryString(uri, "exdw"));
        appData.setDownloadType(getQueryString(uri, "downloadType"));

        appData.setUsignPriceTotal(getQueryDouble(uri, "usign_price_total"));
        appData.setSignPriceTotalExdw(getQueryString(uri, "sign_price_total_exdw"));
        appData.setUpriceAll(getQueryDouble(uri, "uprice_all"));

        appData.setDownloaded(getQueryInt(uri, "downloaded"));
        appData.setExchange(getQueryDouble(uri, "exchange"));
        appData.setPriceAllExdw(getQueryString(uri, "price_all_exdw"));
        appData.setFrom(getQueryString(uri, "from"));
        String id = getQueryString(uri, "id");
        appData.setId(id);
        appData.setDescription(getQueryString(uri, "description"));
        appData.setLogo(getQueryString(uri, "logo"));
        appData.setDownloadLink(getQueryString(uri, "download_link"));
        appData.setSize(getQueryString(uri, "size"));
        String packageName = getQueryString(uri, "package_name");
        appData.setPackageName(packageName);
        appData.setType(getQueryString(uri, "type"));
        appData.setPriceDeep(getQueryString(uri, "price_deep"));

        Map<String, AppData> maps = SdkConfig.getInstance(this.activity).getAppDataMap();
        Map<String, Map<String, String>> cacheMap = SdkConfig.getInstance(this.activity).getCacheMap();
        // With an empty id nothing is recorded. The id map always takes the latest offer, but an
        // existing package entry is kept, so the first id and from seen for a package stay.
        if (!TextUtils.isEmpty(id)) {
            maps.put(id, appData);
            if (!TextUtils.isEmpty(packageName) && !cacheMap.containsKey(packageName)) {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                map.put("from", appData.getFrom());
                cacheMap.put(packageName, map);
            }
        }

        LogUtil.i("CpaWebModel", "data:" + appData.toString());
        // Passes mode 1 to the dialog. On confirm, the browser opens only if the network is up,
        // the package is not installed and downloadType is "1"; any other type does nothing here.
        SdkConfig.getInstance(activity).showDownloadDialog(activity, appData, 1, new PermissionDialog.OnSureListener() {
            @Override
            public void onSure() {
                LogUtil.d("sdkdebug","openAppUrlWithBrowser");
                if (AppUtils.isNetworkAvailable(activity)
                        && !AppUtils.isAppInstalled(activity, appData.getPackageName())) {
                    if ("1".equals(appData.getDownloadType())) {
                        openBrowser(activity, appData.getDownloadLink());
                    }
                }
            }
        });
    }

    public void showCpaDialog(Uri uri) {
        final AppData appData = new AppData();
        // When isSignType is "1", the activities field is filled from sign_activities, and the
        // same flag is passed to the dialog.
        appData.setActivities(getQueryString(uri, "1".equals(getQueryString(uri, "isSignType")) ? "sign_activities" : "activities"));
        appData.setName(getQueryString(uri, "name"));
        appData.setIsUpdateInstall(getQueryInt(uri, "is_update_install"));
        appData.setDuration(getQueryInt(uri, "duration"));
        appData.setSignDuration(getQueryInt(uri, "sign_duration"));
        appData.setPrice(getQueryString(uri, "price"));
        appData.setUprice(getQueryDouble(uri, "uprice"));
        appData.setTime(getQueryString(uri, "time"));
        appData.setExdw(getQueryString(uri, "exdw"));
        appData.setDownloadType(getQueryString(uri, "downloadType"));

        appData.setUsignPriceTotal(getQueryDouble(uri, "usign_price_total"));
        appData.setSignPriceTotalExdw(getQueryString(uri, "sign_price_total_exdw"));
        appData.setUpriceAll(getQueryDouble(uri, "uprice_all"));

        appData.setDownloaded(getQueryInt(uri, "downloaded"));
        appData.setExchange(getQueryDouble(uri, "exchange"));
        appData.setPriceAllExdw(getQueryString(uri, "price_all_exdw"));
        appData.setFrom(getQueryString(uri, "from"));
        String id = getQueryString(uri, "id");
        appData.setId(id);
        appData.setDescription(getQueryString(uri, "description"));
        appData.setLogo(getQueryString(uri, "logo"));
        appData.setDownloadLink(getQueryString(uri, "download_link"));
        appData.setSize(getQueryString(uri, "size"));
        String packageName = getQueryString(uri, "package_name");
        appData.setPackageName(packageName);
        appData.setType(getQueryString(uri, "type"));
        appData.setPriceDeep(getQueryString(uri, "price_deep"));

        Map<String, AppData> maps = SdkConfig.getInstance(activity).getAppDataMap();
        Map<String, Map<String, String>> cacheMap = SdkConfig.getInstance(activity).getCacheMap();
        if (!TextUtils.isEmpty(id)) {
            maps.put(id, appData);
            if (!TextUtils.isEmpty(packageName) && !cacheMap.containsKey(packageName)) {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                map.put("from", appData.getFrom());
                cacheMap.put(packageName, map);
            }
        }

        LogUtil.i("CpaWebModel", "data:" + appData.toString());
        // An offer with id "2" is still recorded but shows no dialog. Each call replaces cpaDialog
        // with a new instance.
        if (!"2".equals(appData.getId())) {
            cpaDialog = new CpaDialog(activity);
            cpaDialog.setHandler(handler);
            cpaDialog.show(appData,"1".equals(getQueryString(uri,"isSignType")));
        }
    }

    /**
     * Empty or missing values give 0. Integer.valueOf throws NumberFormatException on "1.5" or on
     * non-numeric text.
     */
    public int getQueryInt(Uri uri, String name) {
        String param = uri.getQueryParameter(name);
        LogUtil.i("CpaWebModel", name + ":" + param);
        if (TextUtils.isEmpty(param)) {
            return 0;
        } else {
            return Integer.valueOf(param);
        }
    }

}
