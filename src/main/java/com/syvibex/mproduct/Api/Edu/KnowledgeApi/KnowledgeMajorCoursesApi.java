/*
 * Loads the courses linked to one knowledge point within a major. The request bean turns majorId
 * and knowledgeId into a query map, and the inherited GET helper sends it. The reply is parsed
 * into a KnowledgeMajorCoursesResultBean, which holds the knowledge point's id, title and
 * introduction plus a list of CourseListBean entries. Each entry carries display data for one
 * course, along with pay and choose flags that default to false.
 */
package com.syvibex.mproduct.Api.Edu.KnowledgeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class KnowledgeMajorCoursesApi extends BaseUwaRecruitmentApi {
    /**
     * 获取知识对应国别专业课程
     *
     * @param requestBean bean
     * @param callback    回调函数
     */
    public void getKnowledgeCourseInfo(KnowledgeMajorCoursesRequestBean requestBean, final UwaRecruitmentApiCallback<KnowledgeMajorCoursesResultBean> callback) {
        // A null requestBean throws NullPointerException here, before any request is made.
        requestDataWithHttpGet(UwaApiNames.EDU_KNOWLEDGE_SKILL_COURSES, requestBean.getParams(), KnowledgeMajorCoursesResultBean.class, callback);
    }

    public static class KnowledgeMajorCoursesResultBean {
        /**
         * knowledgeId : 1
         * knowledgeIntroduce : 9688ab6aaea24d558405c6bd4ccdf00d
         * knowledgeTitle : 知识点
         * courseList : [{"chapterNum":null,"courseTitle":"C语言","ifPay":false,"difficulty":1,"coursePrice":200,"courseId":1,"ifChoose":false,"courseIntroduce":"hello，world","courseCoverUrl":"/Files/CoursePicture/3168052ea6864ab99700fa0b52b8c370.png"}]
         */

        @SerializedName("knowledgeId")
        private String knowledgeId;
        @SerializedName("knowledgeIntroduce")
        private String knowledgeIntroduce;
        @SerializedName("knowledgeTitle")
        private String knowledgeTitle;
        /**
         * courseList stays null when the reply has no courseList key, so callers must check it
         * before looping.
         */
        @SerializedName("courseList")
        private List<CourseListBean> courseList;

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeId(String knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public String getKnowledgeIntroduce() {
            return knowledgeIntroduce;
        }

        public void setKnowledgeIntroduce(String knowledgeIntroduce) {
            this.knowledgeIntroduce = knowledgeIntroduce;
        }

        public String getKnowledgeTitle() {
            return knowledgeTitle;
        }

        public void setKnowledgeTitle(String knowledgeTitle) {
            this.knowledgeTitle = knowledgeTitle;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * One course in the list. When Gson builds it, the defaults declared here survive only for
         * keys the reply leaves out; an explicit null in the JSON, such as chapterNum null,
         * replaces a default with null. Callers should therefore null-check chapterNum even though
         * it starts at 0.
         */
        public static class CourseListBean {
            /**
             * chapterNum : null
             * courseTitle : C语言
             * ifPay : false
             * difficulty : 1
             * coursePrice : 200
             * courseId : 1
             * ifChoose : false
             * courseIntroduce : hello，world
             * courseCoverUrl : /Files/CoursePicture/3168052ea6864ab99700fa0b52b8c370.png
             */
            @SerializedName("chapterNum")
            private Integer chapterNum = 0;
            @SerializedName("courseTitle")
            private String courseTitle;
            /**
             * ifPay and ifChoose start false, so a course whose reply omits these keys reads as
             * unpaid and unchosen. Both are boxed and can still become null as described above.
             */
            @SerializedName("ifPay")
            private Boolean ifPay = false;
            @SerializedName("difficulty")
            private Integer difficulty;
            /**
             * BigDecimal keeps the price as an exact decimal, so a price such as 199.9 adds and
             * compares without binary rounding. Use its methods rather than converting to double.
             */
            @SerializedName("coursePrice")
            private BigDecimal coursePrice;
            @SerializedName("courseId")
            private Integer courseId;
            @SerializedName("ifChoose")
            private Boolean ifChoose = false;
            @SerializedName("courseIntroduce")
            private String courseIntroduce;
            @SerializedName("courseCoverUrl")
            private String courseCoverUrl;

            public void setChapterNum(Integer chapterNum) {
                this.chapterNum = chapterNum;
            }

            public Integer getChapterNum() {
                return chapterNum;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public Integer getDifficulty() {
                return difficulty;
            }

            public void setDifficulty(Integer difficulty) {
                this.difficulty = difficulty;
            }

            public BigDecimal getCoursePrice() {
                return coursePrice;
            }

            public void setCoursePrice(BigDecimal coursePrice) {
                this.coursePrice = coursePrice;
            }

            public String getCourseIntroduce() {
                return courseIntroduce;
            }

            public void setCourseIntroduce(String courseIntroduce) {
                this.courseIntroduce = courseIntroduce;
            }

            public Boolean getIfPay() {
                return ifPay;
            }

            public void setIfPay(Boolean ifPay) {
                this.ifPay = ifPay;
            }

            public Integer getCourseId() {
                return courseId;
            }

            public void setCourseId(Integer courseId) {
                this.courseId = courseId;
            }

            public Boolean getIfChoose() {
                return ifChoose;
            }

            public void setIfChoose(Boolean ifChoose) {
                this.ifChoose = ifChoose;
            }

            public String getCourseCoverUrl() {
                return courseCoverUrl;
            }

            public void setCourseCoverUrl(String courseCoverUrl) {
                this.courseCoverUrl = courseCoverUrl;
            }
        }
    }

    /**
     * Query parameters for getKnowledgeCourseInfo. Only getParams is used on the wire, so the
     * annotations here do not affect the GET.
     */
    public static class KnowledgeMajorCoursesRequestBean {
        @SerializedName("majorId")
        private String majorId;
        @SerializedName("knowledgeId")
        private String knowledgeId;

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeId(String knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        /**
         * Unlike CourseNotificationRequestBean, this always puts both keys, even when their values
         * are null. With majorId "1" and no knowledgeId the map holds majorId=1 and
         * knowledgeId=null; HashMap accepts the null value.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("majorId", getMajorId());
            params.put("knowledgeId", getKnowledgeId());
            return params;
        }

    }
}
