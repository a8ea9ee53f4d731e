/*
 * Sends POST, DELETE and GET requests through OkHttpController, keeps each returned Call so that
 * cancel() can reach it, and builds one response callback per request. That callback turns the
 * body into T with Gson. A null or unparsable body becomes a "数据解析异常" error; otherwise
 * checkResponse decides the outcome, and subclasses override it to read their envelope.
 * getErrorModel gives every error a message, using the fallback text when the given error has
 * none.
 */
package com.syvibex.mproduct.ApiServer.api;

import com.google.gson.Gson;
import com.syvibex.mproduct.ApiServer.common.ApiCallBack;
import com.syvibex.mproduct.ApiServer.common.HttpApiClientInterface;
import com.syvibex.mproduct.ApiServer.common.SimpleErrorModel;
import com.syvibex.mproduct.Model.remote.OkHttpController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

/**
 * Client whose response body is T itself, with no envelope. Callbacks arrive on the network
 * thread; cancel() stops every call still running and their callbacks are then dropped.
 */
public class SimpleApiClient<T> implements HttpApiClientInterface<T> {

    /**
     * A copy-on-write list lets cancel() iterate while network threads add new calls, without a
     * ConcurrentModificationException.
     */
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    @Override
    public void post(Map<String, String> customHeaders, String url, String jsonBody, Class<T> clazz, ApiCallBack<T> callback) {
        keep(OkHttpController.postWithOkHttp(url, getHeader(customHeaders), jsonBody, getResponseCallBack(clazz, callback)));
    }

    @Override
    public void delete(Map<String, String> customHeaders, String url, String jsonBody, Class<T> clazz, ApiCallBack<T> callback) {
        keep(OkHttpController.deleteWithOkHttp(url, getHeader(customHeaders), jsonBody, getResponseCallBack(clazz, callback)));
    }

    @Override
    public void get(Map<String, String> customHeaders, String url, Map<String, Object> params, Class<T> clazz, ApiCallBack<T> callback) {
        // OkHttpController gets a HashMap copy of the params; null params stay null and are not
        // turned into an empty map.
        HashMap<String, Object> query = params == null ? null : new HashMap<>(params);
        keep(OkHttpController.getWithOkHttp(url, getHeader(customHeaders), query, getResponseCallBack(clazz, callback)));
    }

    @Override
    public void cancel() {
        for (Call call : calls) {
            call.cancel();
        }
        // Clearing after the loop drops the cancelled calls, so later requests start from an empty
        // list.
        calls.clear();
    }

    /**
     * Checks a parsed body; a null return means success, otherwise the error to report.
     */
    protected SimpleErrorModel checkResponse(T data) {
        return null;
    }

    /**
     * Keeps the given error only when its message is non-empty. For example, an error whose
     * message is "" or null is replaced by a new model carrying defaultMessage.
     */
    protected static SimpleErrorModel getErrorModel(SimpleErrorModel error, String defaultMessage) {
        if (error != null && error.getErrorMessage() != null && !error.getErrorMessage().isEmpty()) {
            return error;
        }
        SimpleErrorModel errorModel = new SimpleErrorModel();
        errorModel.setErrorMessage(defaultMessage);
        return errorModel;
    }

    private void keep(Call call) {
        // A null Call is not tracked.
        if (call != null) {
            calls.add(call);
        }
    }

    private OkHttpController.OkHttpResponseCallBack getResponseCallBack(Class<T> clazz, ApiCallBack<T> callback) {
        return new OkHttpController.OkHttpResponseCallBack() {
            @Override
            public void okHttpFailure(OkHttpController.HttpErrorModelBean httpErrorModelBean) {
                if (callback != null) {
                    // Transport failures skip parsing and checkResponse and report
                    // OkHttpController's own message.
                    callback.onFail(getErrorModel(null, httpErrorModelBean.getErrorModelMessage()));
                }
            }

            @Override
            public void okHttpResponse(String responseString) {
                if (callback == null) {
                    return;
                }
                T data = null;
                try {
                    // Gson returns null for an empty body and throws on malformed JSON; both cases
                    // end as the parse error below.
                    data = new Gson().fromJson(responseString, clazz);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SimpleErrorModel error = data == null ? getErrorModel(null, "数据解析异常") : checkResponse(data);
                if (error == null) {
                    callback.onSuccess(data);
                } else {
                    callback.onFail(error);
                }
            }
        };
    }
}
