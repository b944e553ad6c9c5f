package com.seldadex.walking.common.scheme.parser;

public class SchemeParser {

    /**
     * Returns null when the url is not one of the app's own schemes.
     */
    public static SchemeInfo parse(String url) {
        return SchemeChecker.isScheme(url) ? new SchemeInfo(UrlParser.parse(url)) : null;
    }
}
