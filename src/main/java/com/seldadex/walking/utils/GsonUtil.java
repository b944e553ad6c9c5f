/*
 * Converts objects to JSON and back through one shared Gson instance, returning null rather than
 * throwing on unparseable input.
 */
package com.seldadex.walking.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /** null when json does not parse. */
    public static <T> T parse(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
