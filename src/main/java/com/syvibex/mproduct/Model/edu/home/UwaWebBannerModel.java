/*
 * Adds a course-info lookup to the web view model it extends, routing the request and callback
 * through a CourseInfoApi that is built on first use and reused for later lookups.
 */
package com.syvibex.mproduct.Model.edu.home;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseUwa.model.BaseUwaWebViewModel;

/**
 * Web Banner页面的Model
 */
public class UwaWebBannerModel extends BaseUwaWebViewModel {

    /**
     * Null until the first lookup; each model object holds its own instance.
     */
    private CourseInfoApi courseInfoApi=null;

    public void getCourseInfoResult(CourseInfoApi.CourseInfoRequestBean courseInfoRequestBean
            ,final BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean> callback){
        getCourseInfoApi().getCourseInfo(courseInfoRequestBean,callback);
    }

    private CourseInfoApi getCourseInfoApi(){
        if(courseInfoApi ==null){
            courseInfoApi =new CourseInfoApi();
        }

        return courseInfoApi;
    }
}
