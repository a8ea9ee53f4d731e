/*
 * Callback for one typed API result: success data or an error model.
 */
package com.syvibex.mproduct.ApiServer.common;

public interface ApiCallBack<T> {
    void onSuccess(T data);

    void onFail(SimpleErrorModel errorModel);
}
