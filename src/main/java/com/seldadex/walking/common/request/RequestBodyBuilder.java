/*
 * Serializes a parameter map with Gson into a UTF-8 JSON request body, creating a new Gson
 * instance on each call.
 */
package com.seldadex.walking.common.request;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把请求参数转成 JSON 请求体。
 */
public class RequestBodyBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody build(Map<String, ?> params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
