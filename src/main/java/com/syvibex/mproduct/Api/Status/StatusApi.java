/*
 * Reads status counts. requestGetStatus builds a StatusRequestBean for its fixed query parameters
 * and sends a GET to GET_STATUS, and the reply fills a StatusBean.
 */
package com.syvibex.mproduct.Api.Status;

import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class StatusApi extends BaseUwaRecruitmentApi {

    public void requestGetStatus(UwaRecruitmentApiCallback<StatusBean> callback) {

        StatusRequestBean statusRequestBean=new StatusRequestBean();

        final String requestUrl = UwaApiNames.GET_STATUS;

        requestDataWithHttpGet(requestUrl, statusRequestBean.getParams(), StatusBean.class, callback);
    }
}
