/*
 * Fetches lesson data for a presenter by handing a LessonRequestBean and callback to a LessonApi
 * that is created on the first request and then reused.
 */
package com.syvibex.mproduct.Model.edu.categroy;

import com.syvibex.mproduct.Api.Edu.LessonApi.LessonApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

/**
 * VideoLessonFragment的Model
 */
public class VideoLessonModel extends BaseEduModel {
    private LessonApi lessonApi=null;

    private LessonApi getLessonApi(){
        if(lessonApi==null){
            lessonApi=new LessonApi();
        }

        return lessonApi;
    }

    /**
     * The public name getLesson maps onto LessonApi.getLessonResult, and the callback receives the
     * LessonResultBean unchanged.
     */
    public void getLesson(LessonApi.LessonRequestBean requestBean
    ,BaseUwaEduApi.UwaEduApiCallback<LessonApi.LessonResultBean> callback){
        getLessonApi().getLessonResult(requestBean,callback);
    }

}
