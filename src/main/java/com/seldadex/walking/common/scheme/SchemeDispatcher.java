/*
 * Turns a URL string into navigation. Keyword matches open SDK or game screens, scheme URLs go to
 * SchemeChecker, and anything else opens BrowserActivity. The static block registers "home"
 * against MainActivity in SchemeRegistry before any method of this class runs. handleIntent passes
 * a launch intent on to SchemeRegistry for handling.
 */
package com.seldadex.walking.common.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.seldadex.walking.app.CpaManager;
import com.seldadex.walking.common.scheme.router.SchemeRegistry;
import com.seldadex.walking.common.scheme.parser.SchemeChecker;
import com.seldadex.walking.common.scheme.config.SchemeConfig;
import com.seldadex.walking.ui.main.activity.BaoquGameActivity;
import com.seldadex.walking.ui.main.activity.MainActivity;
import com.seldadex.walking.utils.SDKUtils;

public class SchemeDispatcher {
    static {
        SchemeRegistry.schemeMap.put("home", MainActivity.class);

    }

    public static void dispatchScheme(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Keywords are matched with contains anywhere in the URL, in this order, and the first
        // match wins. Keyword actions that need an Activity do nothing when given any other
        // context.
        if (url.contains("sdkYMNovel")) {
            if(context instanceof Activity){
                SDKUtils.toYMNovel((Activity)context,url);
            }
            return;
        }
       if (url.contains("YuyuetuiCpa")){
           if(context instanceof Activity){
               CpaManager.getInstance().openTaskCenter((Activity)context);
           }
           return;
       }  if (url.contains("BaoquGame")){
            context.startActivity(new Intent(context, BaoquGameActivity.class));
           return;
       }   if (url.contains("YuyuetuiMiniProgram")){
            if(context instanceof Activity){
                CpaManager.getInstance().openAdList((Activity)context);
            }
           return;
       }
        // A URL that is not a scheme falls through to the browser, with no "from" extra, so
        // BrowserActivity shows no banner.
        if (SchemeChecker.isScheme(url)) {

            SchemeChecker.handleScheme(context, url, null, 0);

        } else {

            openBrowser(context, url);
        }
    }
    public static void openBrowserOrScheme(Context context, String url,String from) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (SchemeChecker.isScheme(url)) {

            SchemeChecker.handleScheme(context, url, null, 0);

        } else {
            // The "from" extra reaches BrowserActivity, where "StepRecord" turns on the banner ad.
            context.startActivity(new Intent(context, BrowserActivity.class)
                    .putExtra("extra_url", url).putExtra("from",from));
        }
    }
    public static void openBrowser(Context context, String url) {

        context.startActivity(new Intent(context, BrowserActivity.class)
                .putExtra("extra_url", url));

    }

    public static void handleIntent(Activity activity, Intent intent) {
        if(activity==null||intent==null) return;
        // The intent is set on the activity before routing, so the registry can read it back from
        // the activity.
        activity.setIntent(intent);
        SchemeRegistry.getInstance().handle(activity, intent);
    }


    /**
     * 组装scheme打开原生页面
     * @param name
     * @param params
     */
    public static void openNativePage(Context context,  boolean isOld, String name, String params) {
        String url = SchemeConfig.scheme + "://" + SchemeConfig.host;
        if (isOld) {
            //老的跳转页面
            url += "/native?name=" + name;
        } else {
            url += "/native_new?a_name=" + name;
        }
        url += params;
       dispatchScheme(context,url);
    }

}
