/*
 * Fetches the share text for one course with a GET built from getParams. The callback receives a
 * title, content and link.
 */
package com.syvibex.mproduct.Api.Center.ShareApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

import java.util.HashMap;

/**
 * Gets the title, text and link used to share a course.
 */
public class ShareApi extends BaseUwaEduApi {
    public void getShareResult(ShareRequestBean requestBean, UwaEduApiCallback<ShareResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.SHARE, requestBean.getParams(), ShareResultBean.class, callback);
    }

    /**
     * Both keys always go into the query map. An unset courseId is put as a null value and an
     * unset type as 0.
     */
    public static class ShareRequestBean {
        @SerializedName("courseId")
        private Integer courseId;
        @SerializedName("type")
        private int type;

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns a fresh map on each call, so it reflects the fields as they are when the request
         * is made.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("type", type);
            return params;
        }
    }

    /**
     * Each of the three strings is null when the response omits it.
     */
    public static class ShareResultBean {
        @SerializedName("content")
        private String content;
        @SerializedName("link")
        private String link;
        @SerializedName("title")
        private String title;

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
