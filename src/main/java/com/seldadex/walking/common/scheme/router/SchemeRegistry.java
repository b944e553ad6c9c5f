/*
 * A single shared router that turns one of the app's scheme urls into an Intent and starts it.
 * open checks the scheme, parses the query with UrlParser and branches on the url path. Extras
 * passed in are added after the query extras, so on a shared key they replace the query value.
 */
package com.seldadex.walking.common.scheme.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.seldadex.walking.common.scheme.BrowserActivity;
import com.seldadex.walking.common.scheme.parser.SchemeChecker;
import com.seldadex.walking.common.scheme.parser.SchemeParams;
import com.seldadex.walking.common.scheme.parser.UrlParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes the app's scheme urls: "/jump?url=X" opens X in BrowserActivity (the whole scheme goes
 * along as "extra_uri"); "/native?name=N" and "/native_new?a_name=N" open the page registered
 * under N in schemeMap, with the query parameters as String extras. Other urls are ignored.
 */
public class SchemeRegistry {
    /**
     * Needs an entry for each native page name; a name with no entry makes open return without
     * starting anything.
     */
    public static final Map<String, Class<?>> schemeMap = new HashMap<>();
    private static final SchemeRegistry instance = new SchemeRegistry();

    public static SchemeRegistry getInstance() {
        return instance;
    }

    public void handle(Activity activity, Intent intent) {
        // getDataString is null for an intent with no data, and isScheme rejects that.
        open(activity, intent.getDataString(), null, 0);
    }

    public void open(Context context, String url, Bundle extras, int requestCode) {
        if (!SchemeChecker.isScheme(url)) {
            return;
        }
        SchemeParams params = UrlParser.parse(url);
        String path = Uri.parse(url).getPath();
        Intent intent;
        if ("/jump".equals(path)) {
            intent = new Intent(context, BrowserActivity.class)
                    .putExtra("extra_url", params.getParam("url")).putExtra("extra_uri", url);
        } else {
            // Any path other than /native reads a_name, including /native_new and unknown paths.
            String name = params.getParam("/native".equals(path) ? "name" : "a_name");
            Class<?> page = name == null ? null : schemeMap.get(name);
            if (page == null) {
                return;
            }
            intent = new Intent(context, page);
            for (String key : params.getKeys()) {
                // Every query parameter becomes a String extra, including the name key itself.
                intent.putExtra(key, params.getParam(key));
            }
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A requestCode of 0 or below, or a context that is not an Activity, starts the page
        // without asking for a result.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
