/*
 * Model layer of the scan screen that forwards scan lookups to a ScanApi instance, which it
 * creates lazily and then reuses for the life of the model.
 */
package com.syvibex.mproduct.UwaWidget.scan;

import com.syvibex.mproduct.Api.Edu.ScanApi.ScanApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class UwaZxingScanModel extends BaseEduModel {

    private ScanApi scanApi = null;
    /**
     * The first call creates the ScanApi and later calls return the same instance; there is no
     * locking, so concurrent first calls could each create one.
     */
    private ScanApi getScanApi() {
        if (scanApi == null) {
            scanApi = new ScanApi();
        }
        return scanApi;
    }

    public void getScan(ScanApi.ScanRequestBean requestBean, BaseUwaEduApi.UwaEduApiCallback<String> callback) {
        getScanApi().getScan(requestBean, callback);
    }
}
