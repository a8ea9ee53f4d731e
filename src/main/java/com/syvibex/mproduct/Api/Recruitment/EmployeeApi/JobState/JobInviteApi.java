/*
 * Declares an education API client, extending BaseUwaEduApi, whose requestJobInviteData takes a
 * JobInviteRequest and a UwaEduApiCallback typed on JobInviteResult; both nested beans have no
 * fields.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobState;

import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

public class JobInviteApi extends BaseUwaEduApi {

    public void requestJobInviteData(JobInviteRequest request,
                                     UwaEduApiCallback<JobInviteResult> callback) {
    }


    /**
     * 请求数据 Request
     */
    public static class JobInviteRequest {

    }

    /**
     * 请求数据 Result
     */
    public static class JobInviteResult {

    }





}
