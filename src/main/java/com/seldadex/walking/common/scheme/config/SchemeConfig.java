package com.seldadex.walking.common.scheme.config;

/**
 * The app's own deep-link address: scheme + "://" + host + path, e.g. "…/jump?url=…".
 */
public class SchemeConfig {
    public static final String scheme = "walking";
    public static final String host = "seldadex";
}
