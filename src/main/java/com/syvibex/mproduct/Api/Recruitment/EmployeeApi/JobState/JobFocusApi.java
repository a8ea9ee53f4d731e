/*
 * Declares an education API client, extending BaseUwaEduApi, whose requestJobFocusData takes a
 * JobFocusRequest and a UwaEduApiCallback typed on JobFocusResult; neither nested bean declares
 * any field.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobState;

import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

public class JobFocusApi extends BaseUwaEduApi {

    public void requestJobFocusData(JobFocusRequest request,
                                    UwaEduApiCallback<JobFocusResult> callback) {
    }


    /**
     * 请求数据 Request
     */
    public static class JobFocusRequest {

    }

    /**
     * 请求数据 Result
     */
    public static class JobFocusResult {

    }





}
