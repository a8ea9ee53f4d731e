/*
 * Contract for a typed HTTP client. post, delete and get each take optional extra headers, a URL,
 * a JSON body or query map, the response class and an ApiCallBack, and cancel stops the client's
 * work. The shared getHeader builds the header map that implementations may use.
 */
package com.syvibex.mproduct.ApiServer.common;

import androidx.collection.ArrayMap;

import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Utils.EmptyHelper;

import java.util.Iterator;
import java.util.Map;

public interface HttpApiClientInterface<T> {

    /**
     * The default bodies are empty, so neither callback runs unless an implementing client
     * overrides these methods.
     */
    default void post(Map<String, String> customHeaders, String url, String jsonBody, Class<T> clazz, ApiCallBack<T> callback){

    }
    default void delete(Map<String, String> customHeaders, String url, String jsonBody, Class<T> clazz, ApiCallBack<T> callback){

    }

    default void get(Map<String, String> customHeaders, String URL, Map<String, Object> params, Class<T> clazz, ApiCallBack<T> callback) {

    }

    /**
     * Custom headers are merged after the defaults, so one with the same name replaces the
     * default, and empty values are stripped last. Passing Content-Type with an empty value
     * therefore sends no Content-Type at all. The Cookie header is only added when a non-empty
     * login token is stored.
     */
    default Map<String, String> getHeader(Map<String, String> customHeaders) {
        Map<String, String> headers = new ArrayMap<>();
        String uwa_login_token = LocalSharePreference.getLoginToken();
        if (uwa_login_token != null && !uwa_login_token.isEmpty())
            headers.put("Cookie", "uwa_login_token=" + uwa_login_token);

        headers.put("zaili-client-version", "2.17.1");
        headers.put("zaili-client-name", "android");
        headers.put("Content-Type", "application/json");
        headers.put("Referer", "https://www.uwa4d.com/");
        headers.put("x-uwa-api-minor-version", "v1.0.1");

        if (customHeaders != null) {
            headers.putAll(customHeaders);
        }

        // 移除值为空的请求头
        Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
        while (iterator.hasNext()) {
            if (EmptyHelper.isEmpty(iterator.next().getValue())) {
                iterator.remove();
            }
        }
        return headers;
    }

    void cancel();
}
