/*
 * Lets the payment-completion screen fetch course info. getCourseInfoResult passes the request and
 * the caller's edu callback unchanged to a CourseInfoApi, which is built on first use and then
 * reused.
 */
package com.syvibex.mproduct.Model.edu.order;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class OrderPayCompletionModel extends BaseEduModel {

    private CourseInfoApi courseInfoApi = null;

    private CourseInfoApi getCourseInfoApi() {
        if (courseInfoApi == null) {
            courseInfoApi = new CourseInfoApi();
        }
        return courseInfoApi;
    }

    public void getCourseInfoResult(CourseInfoApi.CourseInfoRequestBean requestBean, BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean> resultCallback) {
        getCourseInfoApi().getCourseInfo(requestBean, resultCallback);
    }
}
