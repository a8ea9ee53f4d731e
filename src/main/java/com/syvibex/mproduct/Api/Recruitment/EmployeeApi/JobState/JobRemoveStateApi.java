/*
 * Declares an education API client, extending BaseUwaEduApi, whose requestJobRemoveStateData takes
 * a JobRemoveStateRequest and a UwaEduApiCallback typed on JobRemoveStateResult; both nested beans
 * have no fields at all.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobState;

import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

public class JobRemoveStateApi extends BaseUwaEduApi {

    public void requestJobRemoveStateData(JobRemoveStateRequest request,
                                          UwaEduApiCallback<JobRemoveStateResult> callback) {
    }


    /**
     * 请求数据 Request
     */
    public static class JobRemoveStateRequest {

    }

    /**
     * 请求数据 Result
     */
    public static class JobRemoveStateResult {

    }





}
