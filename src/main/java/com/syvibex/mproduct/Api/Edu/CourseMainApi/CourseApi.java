/*
 * Loads one page of courses with an HTTP GET through the recruitment base API. The caller sets
 * pageNo, sort and type on a CourseRequestBean, and getCourse flattens them, with the fixed
 * pageSize, into a query map and hands the parsed CourseResultBean to the callback. Each
 * CourseListBean carries its own learning progress in a nested CourseLearnBean. Setters on the
 * item and on that progress let a caller change a course it already holds without fetching it
 * again.
 */
package com.syvibex.mproduct.Api.Edu.CourseMainApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Pages through the course list of one category (type), sorted by sort.
 */
public class CourseApi extends BaseUwaRecruitmentApi {
    public void getCourse(CourseRequestBean requestBean, UwaRecruitmentApiCallback<CourseResultBean> callback) {
        // The map is built fresh from the bean on each call, so changing pageNo between calls and
        // calling again fetches another page with the same sort and type.
        requestDataWithHttpGet(UwaApiNames.COURSE_MAIN_LIST, requestBean.getParams(), CourseResultBean.class, callback);
    }

    public static class CourseRequestBean {
        /**
         * Holds 0, the int default, until setPageNo is called; the code sets no first-page number
         * of its own.
         */
        @SerializedName("pageNo")
        private int pageNo;
        /** Page size; a page shorter than this is the last one. */
        @SerializedName("pageSize")
        private int pageSize = 10;
        @SerializedName("sort")
        private int sort;
        @SerializedName("type")
        private int type;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        /**
         * pageSize has no setter, so every request built from this bean sends 10.
         */
        public int getPageSize() {
            return pageSize;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            params.put("sort", sort);
            params.put("type", type);
            return params;
        }
    }

    public static class CourseResultBean {
        @SerializedName("courseList")
        private List<CourseResultBean.CourseListBean> courseList;

        public List<CourseResultBean.CourseListBean> getCourseList() {
            return courseList;
        }

        public static class CourseListBean {
            @SerializedName("appLogo")
            private String appLogo;
            /**
             * category, id and newTag are Integer rather than int, so they can be null and must be
             * checked before unboxing, for example before comparing newTag with an int.
             */
            @SerializedName("category")
            private Integer category;
            @SerializedName("categoryName")
            private String categoryName;
            @SerializedName("courseLearn")
            private CourseResultBean.CourseListBean.CourseLearnBean courseLearn;
            @SerializedName("id")
            private Integer id;
            @SerializedName("lessonCount")
            private String lessonCount;
            @SerializedName("newTag")
            private Integer newTag;
            @SerializedName("notification")
            private CourseResultBean.CourseListBean.NotificationBean notification;
            /**
             * A primitive boolean, so a missing value reads as false.
             */
            @SerializedName("purchased")
            private boolean purchased;
            @SerializedName("summary")
            private String summary;
            @SerializedName("title")
            private String title;

            public String getAppLogo() {
                return appLogo;
            }

            public Integer getCategory() {
                return category;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public CourseResultBean.CourseListBean.CourseLearnBean getCourseLearn() {
                return courseLearn;
            }

            public void setCourseLearn(CourseResultBean.CourseListBean.CourseLearnBean courseLearn) {
                this.courseLearn = courseLearn;
            }

            public Integer getId() {
                return id;
            }

            public String getLessonCount() {
                return lessonCount;
            }

            public Integer getNewTag() {
                return newTag;
            }

            public void setNewTag(Integer newTag) {
                this.newTag = newTag;
            }

            public CourseResultBean.CourseListBean.NotificationBean getNotification() {
                return notification;
            }

            public void setNotification(CourseResultBean.CourseListBean.NotificationBean notification) {
                this.notification = notification;
            }

            public boolean getPurchased() {
                return purchased;
            }

            public String getSummary() {
                return summary;
            }

            public String getTitle() {
                return title;
            }

            public static class CourseLearnBean {
                @SerializedName("learnStatus")
                private Integer learnStatus;
                /**
                 * percent is an int while learnStatus is an Integer, so only learnStatus can be
                 * null.
                 */
                @SerializedName("percent")
                private int percent;

                public Integer getLearnStatus() {
                    return learnStatus;
                }

                public void setLearnStatus(Integer learnStatus) {
                    this.learnStatus = learnStatus;
                }

                public int getPercent() {
                    return percent;
                }

                public void setPercent(int percent) {
                    this.percent = percent;
                }
            }

            public static class NotificationBean {
            }
        }
    }
}
