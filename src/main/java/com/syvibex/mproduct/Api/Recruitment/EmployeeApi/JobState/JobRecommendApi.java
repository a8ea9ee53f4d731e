/*
 * Declares an education API client, extending BaseUwaEduApi, whose requestJobRecommend takes a
 * JobRecommendRequest and a UwaEduApiCallback typed on JobRecommendResult; neither nested bean
 * declares any field at all.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobState;

import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

public class JobRecommendApi extends BaseUwaEduApi {

    public void requestJobRecommend(JobRecommendRequest request,
                                    UwaEduApiCallback<JobRecommendResult> callback) {
    }


    /**
     * 请求数据 Request
     */
    public static class JobRecommendRequest {

    }

    /**
     * 请求数据 Result
     */
    public static class JobRecommendResult {

    }





}
