/*
 * Provides course catalogue data through three calls that all take the same courseId request bean.
 * The detail call deserializes into CourseCatalogueCourseInfoBean. The lesson call and the reset
 * call ask the base helper for a String result, so no bean here describes those responses and any
 * parsing is left to the caller. The GET calls send the map from getParams, while the reset call
 * posts the bean itself as its body. The course part reuses the difficulty and tag types declared
 * in CourseInfoApi, so those classes serve both files.
 */
package com.syvibex.mproduct.Api.Edu.CourseInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Course catalogue page: course detail with lessons and learning state, lesson list and progress reset.
 */
public class CourseCatalogueApi extends BaseUwaRecruitmentApi {
    /**
     * Sends courseId as a query value and fills the whole bean, including lessons and learning
     * state, from one response.
     */
    public void getCourseCatalogueInfo(GetCourseCatalogueCourseInfoRequestBean requestBean, UwaRecruitmentApiCallback<CourseCatalogueCourseInfoBean> callback) {
        requestDataWithHttpGet(UwaApiNames.COURSE_CATALOGUE_COURSE_INFO, requestBean.getParams(), CourseCatalogueCourseInfoBean.class, callback);
    }

    /**
     * Sends the same query as getCourseCatalogueInfo, but to a different endpoint and with String
     * as the result class.
     */
    public void getCourseCatalogueLessonInfo(GetCourseCatalogueCourseInfoRequestBean requestBean, UwaRecruitmentApiCallback<String> callback) {
        requestDataWithHttpGet(UwaApiNames.COURSE_CATALOGUE_LESSON_INFO, requestBean.getParams(), String.class, callback);
    }

    /**
     * Despite the get prefix this is a POST. The request bean is the body, keyed courseId by its
     * annotation.
     */
    public void getResetCourseLearnProgress(GetCourseCatalogueCourseInfoRequestBean requestBean, UwaRecruitmentApiCallback<String> callback) {
        requestDataWithHttpPost(UwaApiNames.COURSE_CATALOGUE_RESET_LEARN_PROGRESS, requestBean, String.class, callback);
    }

    /**
     * admin and basketIn are primitive booleans and read false when absent. The nested objects and
     * lessonList stay null if their keys are missing.
     */
    public static class CourseCatalogueCourseInfoBean {
        @SerializedName("admin")
        private boolean admin;
        @SerializedName("basketIn")
        private boolean basketIn;
        @SerializedName("course")
        private CourseCatalogueCourseInfoBean.CourseBean course;
        @SerializedName("courseLearn")
        private CourseCatalogueCourseInfoBean.CourseLearnBean courseLearn;
        @SerializedName("lessonList")
        private ArrayList<CourseCatalogueCourseInfoBean.LessonListBean> lessonList;
        @SerializedName("notification")
        private CourseCatalogueCourseInfoBean.NotificationBean notification;
        @SerializedName("teacher")
        private CourseCatalogueCourseInfoBean.TeacherBean teacher;

        public boolean getAdmin() {
            return admin;
        }

        public boolean getBasketIn() {
            return basketIn;
        }

        public CourseCatalogueCourseInfoBean.CourseBean getCourse() {
            return course;
        }

        public CourseCatalogueCourseInfoBean.CourseLearnBean getCourseLearn() {
            return courseLearn;
        }

        /**
         * Returns the list itself, not a copy, so changes a caller makes to it show up in this
         * bean.
         */
        public ArrayList<CourseCatalogueCourseInfoBean.LessonListBean> getLessonList() {
            return lessonList;
        }

        public CourseCatalogueCourseInfoBean.NotificationBean getNotification() {
            return notification;
        }

        public CourseCatalogueCourseInfoBean.TeacherBean getTeacher() {
            return teacher;
        }

        /**
         * Maps the key difficulty onto CourseInfoApi's DifficultyBean and tags onto its TagsBean,
         * while CourseInfoApi reads difficulty under the key difficultyBean. A change to those
         * shared classes therefore affects both responses. engines uses this file's own
         * EnginesBean. buyNum and lessonCount arrive as strings, and purchased is a Boolean that
         * may be null, unlike the primitive field in CourseInfoApi.
         */
        public static class CourseBean {
            @SerializedName("appBanner")
            private String appBanner;
            @SerializedName("appIntroduction")
            private String appIntroduction;
            @SerializedName("appLogo")
            private String appLogo;
            @SerializedName("buyNum")
            private String buyNum;
            @SerializedName("difficulty")
            private CourseInfoApi.CourseInfoBean.CourseBean.DifficultyBean difficulty;
            @SerializedName("discount")
            private Double discount;
            @SerializedName("engines")
            private List<CourseCatalogueCourseInfoBean.EnginesBean> engines;
            @SerializedName("id")
            private Integer id;
            @SerializedName("lessonCount")
            private String lessonCount;
            @SerializedName("price")
            private Double price;
            @SerializedName("purchased")
            private Boolean purchased;
            @SerializedName("summary")
            private String summary;
            @SerializedName("tags")
            private List<CourseInfoApi.CourseInfoBean.CourseBean.TagsBean> tags;
            @SerializedName("title")
            private String title;
            @SerializedName("type")
            private int type;

            public String getAppBanner() {
                return appBanner;
            }

            public String getAppIntroduction() {
                return appIntroduction;
            }

            public String getAppLogo() {
                return appLogo;
            }

            public String getBuyNum() {
                return buyNum;
            }

            public CourseInfoApi.CourseInfoBean.CourseBean.DifficultyBean getDifficulty() {
                return difficulty;
            }

            public Double getDiscount() {
                return discount;
            }

            public List<CourseCatalogueCourseInfoBean.EnginesBean> getEngines() {
                return engines;
            }

            public Integer getId() {
                return id;
            }

            public String getLessonCount() {
                return lessonCount;
            }

            public Double getPrice() {
                return price;
            }

            public Boolean getPurchased() {
                return purchased;
            }

            public String getSummary() {
                return summary;
            }

            public List<CourseInfoApi.CourseInfoBean.CourseBean.TagsBean> getTags() {
                return tags;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }
        }

        /**
         * Both values are boxed, so unboxing a missing one throws.
         */
        public static class CourseLearnBean {
            @SerializedName("learnStatus")
            private Integer learnStatus;
            @SerializedName("percent")
            private Integer percent;

            public Integer getLearnStatus() {
                return learnStatus;
            }

            public Integer getPercent() {
                return percent;
            }
        }

        public static class EnginesBean {
            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * One lesson row with its learning state. learnPercent is a string, while learnCompleted
         * and learnLast are Integers. free is a nullable Boolean here, but an Integer in
         * CourseInfoApi's lesson bean.
         */
        public static class LessonListBean {
            @SerializedName("courseId")
            private Integer courseId;
            @SerializedName("free")
            private Boolean free;
            @SerializedName("id")
            private Integer id;
            @SerializedName("learnCompleted")
            private Integer learnCompleted;
            @SerializedName("learnLast")
            private Integer learnLast;
            @SerializedName("learnPercent")
            private String learnPercent;
            @SerializedName("pageUrl")
            private String pageUrl;
            @SerializedName("title")
            private String title;
            @SerializedName("type")
            private String type;

            public Integer getCourseId() {
                return courseId;
            }

            public Boolean getFree() {
                return free;
            }

            public Integer getId() {
                return id;
            }

            public Integer getLearnCompleted() {
                return learnCompleted;
            }

            public Integer getLearnLast() {
                return learnLast;
            }

            public String getLearnPercent() {
                return learnPercent;
            }

            public String getPageUrl() {
                return pageUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Holds the notification fields as three raw strings. Nothing here parses them.
         */
        public static class NotificationBean {
            @SerializedName("patternDaysOfWeek")
            private String patternDaysOfWeek;
            @SerializedName("patternType")
            private String patternType;
            @SerializedName("rangeStartDate")
            private String rangeStartDate;

            public String getPatternDaysOfWeek() {
                return patternDaysOfWeek;
            }

            public String getPatternType() {
                return patternType;
            }

            public String getRangeStartDate() {
                return rangeStartDate;
            }
        }

        /**
         * Has the same fields as CourseInfoApi's TeacherBean but is a separate class, so the two
         * are not interchangeable.
         */
        public static class TeacherBean {
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;
            @SerializedName("title")
            private String title;

            public String getAvatar() {
                return avatar;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * courseId is a string here, unlike the int in CourseInfoApi's request bean. It is the only
     * value that any call in this file sends.
     */
    public static class GetCourseCatalogueCourseInfoRequestBean {
        @SerializedName("courseId")
        private String courseId;

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        /**
         * Returns a new single-entry map. An unset courseId is put as a null value.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            return params;
        }
    }
}
