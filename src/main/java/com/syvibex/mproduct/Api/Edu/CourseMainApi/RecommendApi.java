/*
 * Fetches the home page's recommended courses with an HTTP GET through the edu base API and passes
 * the parsed RecommendResultBean to the callback.
 */
package com.syvibex.mproduct.Api.Edu.CourseMainApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

import java.util.List;

/**
 * Gets the recommended courses of the course home page; the request has no parameters.
 */
public class RecommendApi extends BaseUwaEduApi {
    public void getRecommend(RecommendRequestBean requestBean, UwaEduApiCallback<RecommendResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.RECOMMENDATION_MAIN, null, RecommendResultBean.class, callback);
    }

    public static class RecommendRequestBean {
    }

    public static class RecommendResultBean {
        @SerializedName("courseList")
        private List<RecommendResultBean.CourseListBean> courseList;

        public List<RecommendResultBean.CourseListBean> getCourseList() {
            return courseList;
        }

        /**
         * Its own nested type, separate from CourseApi.CourseResultBean.CourseListBean despite the
         * same simple name; it holds only a banner, an id and a title.
         */
        public static class CourseListBean {
            @SerializedName("banner")
            private String banner;
            /**
             * id is a primitive int, unlike CourseApi's Integer id, so it is 0 rather than null
             * when unset.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("title")
            private String title;

            public String getBanner() {
                return banner;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
