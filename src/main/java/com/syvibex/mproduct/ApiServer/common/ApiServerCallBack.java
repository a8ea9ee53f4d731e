/*
 * Callback that server classes use to hand results or errors to callers.
 */
package com.syvibex.mproduct.ApiServer.common;

public interface ApiServerCallBack<S> {
    void onSuccess(S model);
    void onFail(SimpleErrorModel exceptionModel);
}
