/*
 * Sends a field-less bean as a PUT body to the cancellation endpoint. The result type has no
 * fields either, so the callback conveys only success or failure.
 */
package com.syvibex.mproduct.Api.Center.CancellationApi;

import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

/**
 * Cancels (deletes) the logged-in account; the request carries no fields.
 */
public class CancellationApi extends BaseUwaEduApi {
    public void putCancellationInfo(CancellationRequestBean requestBean, UwaEduApiCallback<CancellationResultBean> callback) {
        requestDataWithHttpPut(UwaApiNames.CANCELLATION, requestBean, CancellationResultBean.class, callback);
    }

    public static class CancellationRequestBean {
    }

    public static class CancellationResultBean {
    }
}
