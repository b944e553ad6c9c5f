package com.seldadex.walking.common.scheme.parser;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits the query of any url (scheme or web, null gives no params) on "&". Everything after the
 * first "?" is the query, so a "url" value keeps its own "?" part.
 */
public class UrlParser {

    public static SchemeParams parse(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int start = url == null ? -1 : url.indexOf('?');
        if (start >= 0) {
            for (String pair : url.substring(start + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
                }
            }
        }
        return new SchemeParams(params);
    }
}
