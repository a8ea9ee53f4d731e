/*
 * Wraps the course-reminder schedule endpoints. One endpoint name serves reading, creating and
 * changing reminders, and the HTTP verb each method uses (GET, POST or PATCH) decides which of
 * these happens. Cancelling uses a separate endpoint. Reads flatten a
 * CourseNotificationRequestBean into a query map through its getParams, and the reply is parsed
 * into a CourseNotificationListBean of ItemsBean entries with paging data. Creates and edits send
 * a whole CourseNotificationBean as the body. Writes expect no payload back, so their callbacks
 * are typed with NullBean.
 */
package com.syvibex.mproduct.Api.Edu.CourseLearnApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseGetInfoBean;
import com.syvibex.mproduct.Base.BaseApi.PageInfoBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * 学习中心   编辑课程提醒页面
 */
public class CourseNotificationApi extends BaseUwaRecruitmentApi {
    /**
     * 获取日程表信息
     *
     * @param requestBean 获取日程信息请求bean
     * @param callback    回调函数
     */
    public void getNotificationInfo(CourseNotificationRequestBean requestBean, final UwaRecruitmentApiCallback<CourseNotificationListBean> callback) {
        // getParams is called here so that only non-null ids become query parameters. A null
        // requestBean throws NullPointerException before any request starts.
        requestDataWithHttpGet(UwaApiNames.COURSE_NOTIFICATION_EDIT, requestBean.getParams(), CourseNotificationListBean.class, callback);
    }

    /**
     * 建立日程表信息
     * @param requestBean  请求信息
     * @param callback 回调函数
     */
    public void createNotificationInfo(CourseNotificationBean requestBean, final UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> callback) {
        // This uses the same endpoint name as the read and modify calls; POST is the only thing
        // that separates creating from them.
        requestDataWithHttpPost(UwaApiNames.COURSE_NOTIFICATION_EDIT, requestBean, AbstractBaseApi.NullBean.class, callback);
    }

    /**
     * 修改日程表信息
     * @param requestBean  请求信息
     * @param callback 回调函数
     */
    public void modifyNotificationInfo(CourseNotificationBean requestBean, final UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> callback) {
        // PATCH sends the full bean, defaults included, so a caller that never touched type,
        // patternInterval or rangeType still sends "courseReminder", 1 and "noEnd".
        requestDataWithHttpPatch(UwaApiNames.COURSE_NOTIFICATION_EDIT, requestBean, AbstractBaseApi.NullBean.class, callback);
    }

    /**
     * 取消提醒
     * @param requestBean 取消请求
     * @param callback  回调函数
     */
    public void cancelNotificationInfo(CourseNotificationRequestBean requestBean, final UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> callback) {
        // Posts the bean object rather than getParams(), so courseId and id travel as JSON body
        // fields under their annotated keys. The null filtering in getParams does not apply on
        // this path.
        requestDataWithHttpPost(UwaApiNames.COURSE_NOTIFICATION_CANCEL, requestBean, AbstractBaseApi.NullBean.class, callback);
    }

    /**
     * Body for create and modify. Three fields start with defaults: type "courseReminder",
     * patternInterval 1 and rangeType "noEnd". A new bean therefore already carries those values,
     * and a caller only has to set startTime, courseId, patternType and rangeStartDate to send a
     * complete body.
     */
    public static class CourseNotificationBean {

        /**
         * id : 2
         * startTime : 2018-11-11 09:00:00
         * courseId : 1
         * type : courseReminder
         * patternType : monthly
         * patternInterval : 1
         * patternDaysOfWeek : []
         * rangeType : noEnd
         * rangeStartDate : 2018-11-11 09:00:00
         */

        @SerializedName("id")
        private String id;
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("courseId")
        private String courseId;
        @SerializedName("type")
        private String type = "courseReminder";
        @SerializedName("patternType")
        private String patternType;
        @SerializedName("patternInterval")
        private Integer patternInterval = 1;
        @SerializedName("patternDaysOfWeek")
        private String patternDaysOfWeek;
        @SerializedName("rangeType")
        private String rangeType = "noEnd";
        @SerializedName("rangeStartDate")
        private String rangeStartDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPatternType() {
            return patternType;
        }

        public void setPatternType(String patternType) {
            this.patternType = patternType;
        }

        public Integer getPatternInterval() {
            return patternInterval;
        }

        public void setPatternInterval(Integer patternInterval) {
            this.patternInterval = patternInterval;
        }

        public String getPatternDaysOfWeek() {
            return patternDaysOfWeek;
        }

        public void setPatternDaysOfWeek(String patternDaysOfWeek) {
            this.patternDaysOfWeek = patternDaysOfWeek;
        }

        public String getRangeType() {
            return rangeType;
        }

        public void setRangeType(String rangeType) {
            this.rangeType = rangeType;
        }

        public String getRangeStartDate() {
            return rangeStartDate;
        }

        public void setRangeStartDate(String rangeStartDate) {
            this.rangeStartDate = rangeStartDate;
        }
    }

    /**
     * Reply of getNotificationInfo: one page of reminders in items, plus pageInfo. When Gson
     * builds it from a reply that lacks the items key, items stays null, so check it before
     * iterating.
     */
    public static class CourseNotificationListBean {

        @SerializedName("items")
        private List<ItemsBean> items;
        @SerializedName("pageInfo")
        private PageInfoBean pageInfo;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One stored reminder as the server returns it. Unlike the request body it declares no
         * defaults, so every field is null unless the reply supplies it. It also adds subject,
         * body, status and userId, which the request body does not carry.
         */
        public static class ItemsBean {
            /**
             * rangeType : noEnd
             * subject : 提醒测试
             * status : Done
             * courseId : 1
             * patternType : monthly
             * body : 注意了
             * type : courseReminder
             * userId : 4691
             * rangeStartDate : 2018-11-11T09:00:00+08:00
             * startTime : 2018-11-11T09:00:00+08:00
             * id : 0bdcd1fe-9b36-4d03-8aa4-d174e3c52313
             * patternInterval : 1
             * patternDaysOfWeek : []
             */

            @SerializedName("rangeType")
            private String rangeType;
            @SerializedName("subject")
            private String subject;
            @SerializedName("status")
            private String status;
            @SerializedName("courseId")
            private String courseId;
            @SerializedName("patternType")
            private String patternType;
            @SerializedName("body")
            private String body;
            @SerializedName("type")
            private String type;
            /**
             * userId is the only Integer identifier in the item; courseId and id are Strings, the
             * same type the request beans use for their id fields.
             */
            @SerializedName("userId")
            private Integer userId;
            @SerializedName("rangeStartDate")
            private String rangeStartDate;
            @SerializedName("startTime")
            private String startTime;
            @SerializedName("id")
            private String id;
            @SerializedName("patternInterval")
            private Integer patternInterval;
            @SerializedName("patternDaysOfWeek")
            private String patternDaysOfWeek;

            public String getPatternDaysOfWeek() {
                return patternDaysOfWeek;
            }

            public void setPatternDaysOfWeek(String patternDaysOfWeek) {
                this.patternDaysOfWeek = patternDaysOfWeek;
            }

            public Integer getPatternInterval() {
                return patternInterval;
            }

            public void setPatternInterval(Integer patternInterval) {
                this.patternInterval = patternInterval;
            }

            public String getRangeType() {
                return rangeType;
            }

            public void setRangeType(String rangeType) {
                this.rangeType = rangeType;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getPatternType() {
                return patternType;
            }

            public void setPatternType(String patternType) {
                this.patternType = patternType;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Integer getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public String getRangeStartDate() {
                return rangeStartDate;
            }

            public void setRangeStartDate(String rangeStartDate) {
                this.rangeStartDate = rangeStartDate;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }


            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

        }
    }

    /**
     * Shared by the read and cancel calls. The read uses the map from getParams, while the cancel
     * serializes the two fields directly as its body.
     */
    public static class CourseNotificationRequestBean extends AbstractBaseGetInfoBean {
        @SerializedName("courseId")
        private String courseId;    //课程ID

        @SerializedName("id")
        private String id;  //日程表id

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseId() {
            return courseId;
        }


        /**
         * getNotificationId and setNotificationId read and write the field serialized as "id". The
         * accessor name differs from the JSON key, so look for "id" when tracing what goes over
         * the wire.
         */
        public String getNotificationId() {
            return id;
        }

        public void setNotificationId(String notificationId) {
            this.id = notificationId;
        }

        /**
         * Builds a fresh map on every call and adds only the non-null fields. With courseId "1"
         * and no id the map is {courseId=1}; with both fields null the GET gets an empty map.
         */
        @Override
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            if (getCourseId() != null) {
                params.put("courseId", getCourseId());
            }
            if (getNotificationId() != null) {
                params.put("id", getNotificationId());
            }
            return params;
        }
    }
}
