package com.seldadex.walking.common.scheme.parser;

import java.util.Map;
import java.util.Set;

/**
 * Query parameters of one url, in the order they appear.
 */
public class SchemeParams {
    final Map<String, String> params;

    SchemeParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Returns null when the url has no such parameter.
     */
    public String getParam(String key) {
        return params.get(key);
    }

    public Set<String> getKeys() {
        return params.keySet();
    }
}
