/*
 * Sends HTTP requests over one static OkHttpClient: JSON bodies for POST, PATCH, PUT and DELETE,
 * query-string GETs, multipart uploads, file downloads and URL probes. The JSON, GET and multipart
 * methods all go through request(), which builds the Request with buildRequest and enqueues it. It
 * then makes exactly one okHttpResponse or okHttpFailure call, unless the call was cancelled or no
 * callback was given. When the request cannot be built, failure is called synchronously on the
 * caller's thread and null is returned instead of a Call.
 */
package com.syvibex.mproduct.Model.remote;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP client shared by every Api class. Requests run asynchronously; every callback arrives on an
 * OkHttp worker thread, never on the UI thread, and a cancelled call gets no callback at all.
 * A 2xx reply hands its raw body to okHttpResponse; a non-2xx reply fails with the HTTP status as
 * code, and a transport error (no reply) fails with code 555.
 */
public class OkHttpController {

    /**
     * Content type of every JSON body; RequestBody.create encodes the string in the charset named
     * here, UTF-8.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Code used when there is no HTTP status: the request could not be built, the connection
     * failed, or the body could not be read.
     */
    private static final int NO_RESPONSE_CODE = 555;

    /**
     * One client for all calls, so they share its connection pool, dispatcher and default
     * timeouts.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * A null jsonBody is sent as an empty JSON-typed body. The returned Call can be cancelled,
     * which suppresses the callback.
     */
    public static Call postWithOkHttp(String url, Map<String, String> headers, String jsonBody, OkHttpResponseCallBack callBack) {
        return request("POST", url, headers, jsonRequestBody(jsonBody), callBack);
    }

    public static Call patchWithOkHttp(String url, Map<String, String> headers, String jsonBody, OkHttpResponseCallBack callBack) {
        return request("PATCH", url, headers, jsonRequestBody(jsonBody), callBack);
    }

    public static Call putWithOkHttp(String url, Map<String, String> headers, String jsonBody, OkHttpResponseCallBack callBack) {
        return request("PUT", url, headers, jsonRequestBody(jsonBody), callBack);
    }

    /**
     * DELETE carries its object as a JSON body, like POST.
     */
    public static Call deleteWithOkHttp(String url, Map<String, String> headers, String jsonBody, OkHttpResponseCallBack callBack) {
        return request("DELETE", url, headers, jsonRequestBody(jsonBody), callBack);
    }

    /**
     * Params go into the query string; null values are left out. Values are added as already
     * encoded (so a value passed through enCode is not encoded twice), while characters that would
     * break the query ('&', '=', '#', spaces...) are still escaped.
     * Returns null when the request could not be built (the failure callback has then been called).
     */
    public static Call getWithOkHttp(String url, Map<String, String> headers, HashMap<String, Object> params, OkHttpResponseCallBack callBack) {
        // HttpUrl.parse returns null for text that is not an http or https URL; null is checked
        // first so parse is never given null.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            failure(callBack, NO_RESPONSE_CODE, "请求地址异常");
            return null;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // String.valueOf turns numbers and booleans into text, so params {page=2,
                    // kw=null} add only page=2 to the query.
                    urlBuilder.addEncodedQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // GET is given a null body because OkHttp rejects a body on GET; the built URL is parsed
        // again inside buildRequest.
        return request("GET", urlBuilder.build().toString(), headers, null, callBack);
    }

    /**
     * Multipart form upload; the body's own content type (with its boundary) replaces any
     * Content-Type header given.
     */
    public static Call postFormToALiOssWithOkHttp(String url, Map<String, String> headers, MultipartBody multipartBody, OkHttpResponseCallBack callBack) {
        return request("POST", url, headers, multipartBody, callBack);
    }

    /**
     * URL-encodes a query value (UTF-8); null stays null.
     */
    public static String enCode(String value) {
        if (value == null) {
            return null;
        }
        try {
            // URLEncoder uses form encoding, so a space becomes '+', not %20: "a b&c" gives
            // "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Downloads url into dirPath/fileName (the directory is created if missing), reporting the
     * percentage while the length is known.
     */
    public static void download(String url, Map<String, String> headers, String dirPath, String fileName, OnDownloadListener listener) {
        Request request;
        try {
            // A bad url or header is reported through onDownloadFailed before any network use.
            request = buildRequest("GET", url, headers, null);
        } catch (Exception e) {
            if (listener != null) listener.onDownloadFailed(e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (!call.isCanceled() && listener != null) listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx status or a missing body becomes an IOException, so the catch
                        // below is the single failure path; a 404 gives "下载失败(404)".
                        throw new IOException("下载失败(" + response.code() + ")");
                    }
                    File dir = new File(dirPath);
                    // exists is checked first because mkdirs returns false for a directory that is
                    // already there.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("无法创建目录 " + dirPath);
                    }
                    File file = new File(dir, fileName);
                    // contentLength is -1 when the server sends no length. The total > 0 check
                    // then skips progress and also prevents division by zero.
                    long total = body.contentLength();
                    long written = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            written += read;
                            if (total > 0 && listener != null) {
                                // Multiplying in long before the cast avoids int overflow on large
                                // files. 50,000 of 200,000 bytes gives 25, and the same percentage
                                // may be reported for several chunks in a row; these calls run on
                                // an OkHttp worker thread.
                                listener.onDownloading((int) (written * 100 / total));
                            }
                        }
                    }
                    if (listener != null) listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    if (listener != null) listener.onDownloadFailed(e);
                }
            }
        });
    }

    /**
     * Probes url with a GET: a 2xx reply calls callSuccess, anything else (including an empty url)
     * calls callFail.
     */
    public static void checkResourceUrlIsSuccess(String url, CheckUrlCallBack callBack) {
        Request request;
        try {
            request = buildRequest("GET", url, null, null);
        } catch (Exception e) {
            if (callBack != null) callBack.callFail();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (callBack != null) callBack.callFail();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean success = response.isSuccessful();
                // Only the status matters, so the response is closed at once to free the
                // connection before the callback runs.
                response.close();
                if (callBack == null) return;
                if (success) {
                    callBack.callSuccess();
                } else {
                    callBack.callFail();
                }
            }
        });
    }

    private static RequestBody jsonRequestBody(String jsonBody) {
        return RequestBody.create(jsonBody == null ? "" : jsonBody, JSON_TYPE);
    }

    private static Request buildRequest(String method, String url, Map<String, String> headers, RequestBody body) {
        // url() throws on a null or malformed url; each caller catches the exception and reports
        // it as a failure.
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // header() replaces any earlier value for that name. Entries with a null key
                    // or value are skipped, and a value with illegal characters throws.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        // OkHttp checks the method against the body here: POST, PUT and PATCH need one, and GET
        // must have none.
        return builder.method(method, body).build();
    }

    private static Call request(String method, String url, Map<String, String> headers, RequestBody body, OkHttpResponseCallBack callBack) {
        Request request;
        try {
            request = buildRequest(method, url, headers, body);
        } catch (Exception e) {
            // A null or malformed url, or an illegal header value, fails before any network use.
            failure(callBack, NO_RESPONSE_CODE, "请求地址异常");
            return null;
        }
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A cancelled call ends silently; cancelling from the caller shows up here as an
                // IOException.
                if (!call.isCanceled()) {
                    failure(callBack, NO_RESPONSE_CODE, "网络连接异常，请稍后重试");
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String bodyString;
                try (ResponseBody responseBody = response.body()) {
                    // string() reads the whole body into memory before the status is looked at, so
                    // error bodies are read too and then discarded.
                    bodyString = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    if (!call.isCanceled()) failure(callBack, NO_RESPONSE_CODE, "网络连接异常，请稍后重试");
                    return;
                }
                // Cancellation is checked again after reading, since it can happen while the body
                // streams in; a null callBack makes the call fire-and-forget.
                if (call.isCanceled() || callBack == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    callBack.okHttpResponse(bodyString);
                } else {
                    // The server's error body is not passed on; a 404 reaches okHttpFailure with
                    // code 404 and message "请求失败(404)".
                    failure(callBack, response.code(), "请求失败(" + response.code() + ")");
                }
            }
        });
        return call;
    }

    private static void failure(OkHttpResponseCallBack callBack, int code, String message) {
        if (callBack != null) {
            HttpErrorModelBean errorModelBean = new HttpErrorModelBean();
            errorModelBean.setErrorModelCode(code);
            errorModelBean.setErrorModelMessage(message);
            callBack.okHttpFailure(errorModelBean);
        }
    }

    /**
     * For each call that is neither cancelled nor given a null callback, exactly one of these
     * methods is called.
     */
    public interface OkHttpResponseCallBack {
        void okHttpFailure(HttpErrorModelBean httpErrorModelBean);

        void okHttpResponse(String responseString);
    }

    /**
     * onDownloading can fire many times, with values from 0 to 100 and only when the length is
     * known, before success or failure.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    /**
     * Exactly one of these is called per probe when a callback is given.
     */
    public interface CheckUrlCallBack {
        void callSuccess();

        void callFail();
    }

    public static class HttpErrorModelBean {
        private Integer errorModelCode;
        private String errorModelMessage;

        public Integer getErrorModelCode() {
            return errorModelCode;
        }

        public void setErrorModelCode(Integer errorModelCode) {
            this.errorModelCode = errorModelCode;
        }

        public String getErrorModelMessage() {
            return errorModelMessage;
        }

        public void setErrorModelMessage(String errorModelMessage) {
            this.errorModelMessage = errorModelMessage;
        }
    }
}
