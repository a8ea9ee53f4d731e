/*
 * Fetches course details through one CourseInfoApi that is created on the first request and reused
 * afterwards, forwarding the caller's callback unchanged.
 */
package com.syvibex.mproduct.Model.edu.home;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

/**
 * 课程信息页面的Model
 */
public class CourseMainModel extends BaseEduModel{

    /**
     * Null until getCourseInfoResult first runs.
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
