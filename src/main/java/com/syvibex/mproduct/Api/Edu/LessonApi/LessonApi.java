/*
 * Fetches one lesson by its int id with an HTTP GET through the edu base API and passes the parsed
 * LessonResultBean to the callback.
 */
package com.syvibex.mproduct.Api.Edu.LessonApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

import java.util.HashMap;

/**
 * Gets the video of one lesson.
 */
public class LessonApi extends BaseUwaEduApi {
    public void getLessonResult(LessonRequestBean requestBean, UwaEduApiCallback<LessonResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.LESSON, requestBean.getParams(), LessonResultBean.class, callback);
    }

    public static class LessonRequestBean {
        @SerializedName("id")
        private int id;

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Puts the id under the key id in a new map; an unset id sends 0.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            return params;
        }
    }

    public static class LessonResultBean {
        /**
         * courseId and id are ints here, while ReportCourseLearnInfoRequestBean takes the same ids
         * as strings.
         */
        @SerializedName("courseId")
        private int courseId;
        @SerializedName("id")
        private int id;
        /**
         * videoUrl may be null when the response omits it.
         */
        @SerializedName("videoUrl")
        private String videoUrl;

        public int getCourseId() {
            return courseId;
        }

        public int getId() {
            return id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
