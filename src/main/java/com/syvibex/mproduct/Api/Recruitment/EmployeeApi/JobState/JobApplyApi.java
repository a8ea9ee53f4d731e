/*
 * Declares an education API client, extending BaseUwaEduApi, whose requestJobApplyData takes a
 * JobApplyRequest and a UwaEduApiCallback typed on JobApplyResult; both nested beans have no
 * fields.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobState;

import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

public class JobApplyApi extends BaseUwaEduApi {

    public void requestJobApplyData(JobApplyRequest request,
                                    UwaEduApiCallback<JobApplyResult> callback) {
    }


    /**
     * 请求数据 Request
     */
    public static class JobApplyRequest {

    }

    /**
     * 请求数据 Result
     */
    public static class JobApplyResult {

    }





}
