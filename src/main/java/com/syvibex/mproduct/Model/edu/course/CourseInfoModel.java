/*
 * Serves two independent requests, share data and lesson data, each through its own lazily created
 * API object held in a field. Neither call depends on the other, so they may be made in any order,
 * and each forwards its request bean and callback unchanged.
 */
package com.syvibex.mproduct.Model.edu.course;

import com.syvibex.mproduct.Api.Center.ShareApi.ShareApi;
import com.syvibex.mproduct.Api.Edu.LessonApi.LessonApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

/**
 * CourseInfoActivity 的model
 */
public class CourseInfoModel extends BaseEduModel {
    private ShareApi shareApi=null;
    /**
     * Each model creates its own LessonApi with new, so this instance is separate from the one in
     * VideoLessonModel.
     */
    private LessonApi lessonApi=null;

    public void getShareResultBean(ShareApi.ShareRequestBean shareRequestBean
            ,BaseUwaEduApi.UwaEduApiCallback<ShareApi.ShareResultBean> callback){
        getShareApi().getShareResult(shareRequestBean,callback);
    }

    private ShareApi getShareApi(){
        if(shareApi==null){
            shareApi=new ShareApi();
        }
        return shareApi;
    }

    private LessonApi getLessonApi(){
        if(lessonApi==null){
            lessonApi=new LessonApi();
        }

        return lessonApi;
    }

    public void getLesson(LessonApi.LessonRequestBean lessonRequestBean
    ,BaseUwaEduApi.UwaEduApiCallback<LessonApi.LessonResultBean> callback){
        getLessonApi().getLessonResult(lessonRequestBean,callback);
    }
}
