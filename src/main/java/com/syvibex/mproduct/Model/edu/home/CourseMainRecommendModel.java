/*
 * Supplies recommended courses and the details of a course, each through its own API object
 * created on first use and kept in a field. Both methods forward the request bean and callback
 * directly, so results and errors go back to the caller exactly as the API delivers them.
 */
package com.syvibex.mproduct.Model.edu.home;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Edu.CourseMainApi.RecommendApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

/**
 * 课程信息页面的Model
 */
public class CourseMainRecommendModel extends BaseEduModel{
    private RecommendApi recommendApi=null;
    private CourseInfoApi courseInfoApi=null;

    /**
     * Independent of getCourseInfoResult, so the two may be called in either order.
     */
    public void getRecommendResult(RecommendApi.RecommendRequestBean recommendRequestBean,final BaseUwaEduApi.UwaEduApiCallback<RecommendApi.RecommendResultBean> callback){
        getRecommendApi().getRecommend(recommendRequestBean,callback);
    }

    public void getCourseInfoResult(CourseInfoApi.CourseInfoRequestBean courseInfoRequestBean
            ,final BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean> callback){
        getCourseInfoApi().getCourseInfo(courseInfoRequestBean,callback);
    }

    private RecommendApi getRecommendApi(){
        if(recommendApi==null){
            recommendApi=new RecommendApi();
        }

        return recommendApi;
    }

    private CourseInfoApi getCourseInfoApi(){
        if(courseInfoApi==null){
            courseInfoApi=new CourseInfoApi();
        }

        return courseInfoApi;
    }

}
