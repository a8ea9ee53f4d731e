/*
 * Fetches one course by building the request path from a fixed prefix plus the numeric id, with no
 * query map. The response fills a tree of Serializable beans holding the course, its teacher,
 * tags, engines and lesson list. CourseInfoInfo is not filled from this response; it is a title
 * and text pair built through its constructor. DifficultyBean and TagsBean are also used by
 * CourseCatalogueApi.
 */
package com.syvibex.mproduct.Api.Edu.CourseInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

import java.io.Serializable;
import java.util.List;

/**
 * Gets one course with its lessons; the course id is the last path segment.
 */
public class CourseInfoApi extends BaseUwaEduApi {
    /**
     * Appends the int id directly to COURSE_INFO and adds no separator. For id 42 the path is
     * COURSE_INFO followed by the characters 42, and an unset id gives 0. Null is passed for the
     * query map, and the bean itself is not sent.
     */
    public void getCourseInfo(CourseInfoRequestBean requestBean, UwaEduApiCallback<CourseInfoBean> callback) {
        requestDataWithHttpGet(UwaApiNames.COURSE_INFO + requestBean.getCourseId(), null, CourseInfoBean.class, callback);
    }

    /**
     * Implementing Serializable lets the whole tree be written with Java serialization, which
     * requires every field's type to be serializable too, and each nested bean here implements it.
     * A new field of a non-serializable type would make writing fail with
     * NotSerializableException.
     */
    public static class CourseInfoBean implements Serializable {
        @SerializedName("course")
        private CourseInfoBean.CourseBean course;

        public CourseInfoBean.CourseBean getCourse() {
            return course;
        }

        /**
         * The JSON keys here differ from those of CourseCatalogueApi's course bean: difficulty is
         * read under difficultyBean, and engines under engineBeanList. purchased and
         * meetingPeriodCourses are primitives and read false when absent.
         */
        public static class CourseBean implements Serializable {
            @SerializedName("appBanner")
            private String appBanner;
            @SerializedName("appIntroduction")
            private String appIntroduction;
            @SerializedName("appLogo")
            private String appLogo;
            @SerializedName("buyNum")
            private String buyNum;
            @SerializedName("difficultyBean")
            private CourseInfoBean.CourseBean.DifficultyBean difficultyBean;
            @SerializedName("discount")
            private Double discount;
            @SerializedName("engineBeanList")
            private List<CourseInfoBean.CourseBean.EngineBean> engineBeanList;
            @SerializedName("id")
            private Integer id;
            @SerializedName("lessonList")
            private List<CourseInfoBean.CourseBean.LessonListBean> lessonList;
            @SerializedName("price")
            private Double price;
            @SerializedName("purchased")
            private boolean purchased;
            @SerializedName("summary")
            private String summary;
            @SerializedName("tags")
            private List<CourseInfoBean.CourseBean.TagsBean> tags;
            @SerializedName("teacher")
            private CourseInfoBean.CourseBean.TeacherBean teacher;
            @SerializedName("title")
            private String title;
            @SerializedName("type")
            private int type;
            @SerializedName("meetingPeriodCourses")
            private boolean meetingPeriodCourses;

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

            public CourseInfoBean.CourseBean.DifficultyBean getDifficultyBean() {
                return difficultyBean;
            }

            public Double getDiscount() {
                return discount;
            }

            public List<CourseInfoBean.CourseBean.EngineBean> getEngineBeanList() {
                return engineBeanList;
            }

            public Integer getId() {
                return id;
            }

            public List<CourseInfoBean.CourseBean.LessonListBean> getLessonList() {
                return lessonList;
            }

            public Double getPrice() {
                return price;
            }

            public boolean getPurchased() {
                return purchased;
            }

            public String getSummary() {
                return summary;
            }

            public List<CourseInfoBean.CourseBean.TagsBean> getTags() {
                return tags;
            }

            public CourseInfoBean.CourseBean.TeacherBean getTeacher() {
                return teacher;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public boolean isMeetingPeriodCourses() {
                return meetingPeriodCourses;
            }

            /**
             * Shared with CourseCatalogueApi, which fills it from the key difficulty rather than
             * difficultyBean.
             */
            public static class DifficultyBean implements Serializable {
                @SerializedName("name")
                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class TeacherBean implements Serializable {
                @SerializedName("id")
                private String id;
                @SerializedName("name")
                private String name;
                @SerializedName("avatar")
                private String avatar;
                @SerializedName("title")
                private String title;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getTitle() {
                    return title;
                }
            }

            public static class EngineBean implements Serializable {
                @SerializedName("name")
                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * free is an Integer that may be null, so a caller must check it before unboxing it.
             * id is a primitive int and reads 0 when absent.
             */
            public static class LessonListBean implements Serializable {
                @SerializedName("free")
                private Integer free;
                @SerializedName("id")
                private int id;
                @SerializedName("title")
                private String title;
                @SerializedName("url")
                private String url;

                public Integer getFree() {
                    return free;
                }

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * parentId is boxed and null when absent. CourseCatalogueApi reuses this class for its
             * tag list.
             */
            public static class TagsBean implements Serializable {
                @SerializedName("name")
                private String name;
                @SerializedName("parentId")
                private Integer parentId;

                public String getName() {
                    return name;
                }

                public Integer getParentId() {
                    return parentId;
                }
            }
        }
    }

    /**
     * Holds a title and its text. The constructor takes title first and then info, the reverse of
     * the field order. Nothing in this file fills it from a response.
     */
    public static class CourseInfoInfo {
        @SerializedName("info")
        private String info;
        @SerializedName("title")
        private String title;

        public String getInfo() {
            return info;
        }

        public String getTitle() {
            return title;
        }

        public CourseInfoInfo(String title, String info) {
            this.title = title;
            this.info = info;
        }
    }

    /**
     * courseId is read only through getCourseId to build the path, so its annotation has no effect
     * on that request.
     */
    public static class CourseInfoRequestBean {
        @SerializedName("courseId")
        private int courseId;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }
    }
}
