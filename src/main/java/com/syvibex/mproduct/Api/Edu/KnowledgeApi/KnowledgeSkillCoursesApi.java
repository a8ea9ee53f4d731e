/*
 * Fetches the course catalogue attached to a major in two response layouts, and models both
 * payloads as nested beans. A single request bean turns majorId into a query map. The two GET
 * methods send that map to different endpoint constants through the inherited
 * requestDataWithHttpGet, and results come back only via the callback. The first layout groups
 * courses directly under knowledge items. The second adds summary totals and an extra grouping
 * level, so courses sit under steps inside coreData entries. The two layouts also differ in types:
 * course price is a Double in the first and a BigDecimal in the second.
 */
package com.syvibex.mproduct.Api.Edu.KnowledgeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseGetInfoBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless wrapper: each method builds nothing beyond the parameter map and does not return a
 * value.
 */
public class KnowledgeSkillCoursesApi extends BaseUwaRecruitmentApi {

    /**
     * Flat layout: the response is bound to KnowledgeSkillCoursesBean, and requestBean must be
     * non-null because getParams is called at once.
     */
    public void getKnowledgeSkillCoursesInfo(GetKnowledgeSkillCoursesRequestBean requestBean,
                                                 UwaRecruitmentApiCallback<KnowledgeSkillCoursesBean> callback) {
        requestDataWithHttpGet(UwaApiNames.GET_KNOWLEDGE_SKILL_COURSES_INFO, requestBean.getParams(), KnowledgeSkillCoursesBean.class, callback);
    }
    /**
     * Takes the same request bean as getKnowledgeSkillCoursesInfo but goes to a separate endpoint
     * and is bound to KnowledgeSkillCoursesBean2. The caller picks a method by the layout it
     * needs.
     */
    public void getKnowledgeSkillCoursesInfo2(GetKnowledgeSkillCoursesRequestBean requestBean,
                                             UwaRecruitmentApiCallback<KnowledgeSkillCoursesBean2> callback) {
        requestDataWithHttpGet(UwaApiNames.GET_KNOWLEDGE_SKILL_COURSES_INFO2, requestBean.getParams(), KnowledgeSkillCoursesBean2.class, callback);
    }
    public static class GetKnowledgeSkillCoursesRequestBean extends AbstractBaseGetInfoBean{
        private String majorId;

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        public String getMajorId() {
            return majorId;
        }

        @Override
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params=new HashMap<>(1);
            params.put("majorId",getMajorId());
            return params;
        }
    }
    /**
     * majorLevel : 级别 1基础知识体系 2动手推导式自定义专业知识体系 3 目标专业 4已购买的目标专业
     * majorTitle : 专业标题
     * majorIntroduce : 专业介绍
     * knowledgeList : [{"knowledgeId":"知识id","knowledgeTitle":"知识title","knowledgeIntroduce":"知识介绍","courseList":[{"courseId":"课程id","courseTitle":"课程title","coursePrice":"原价","courseIntroduce":"课程介绍","ifPay":false}]}]
     */
    public static class KnowledgeSkillCoursesBean{
        /**
         * Flat course response: major summary fields plus knowledgeList, where each knowledge item
         * holds its own course list.
         */
        public Integer getMajorLevel() {
            return majorLevel;
        }

        public void setMajorLevel(Integer majorLevel) {
            this.majorLevel = majorLevel;
        }

        public String getMajorTitle() {
            return majorTitle;
        }

        public void setMajorTitle(String majorTitle) {
            this.majorTitle = majorTitle;
        }

        public String getMajorIntroduce() {
            return majorIntroduce;
        }

        public void setMajorIntroduce(String majorIntroduce) {
            this.majorIntroduce = majorIntroduce;
        }
        /**
         * Held as a nullable Integer. The level codes in the comment above are not validated or
         * mapped to constants here.
         */
        @SerializedName("majorLevel")
        private Integer majorLevel;
        @SerializedName("majorTitle")
        private String majorTitle;
        @SerializedName("majorIntroduce")
        private String majorIntroduce;
        @SerializedName("knowledgeList")
        private List<KnowledgeListBean>knowledgeList;

        public List<KnowledgeListBean> getKnowledgeList() {
            return knowledgeList;
        }

        public void setKnowledgeList(List<KnowledgeListBean> knowledgeList) {
            this.knowledgeList = knowledgeList;
        }

        /**
         * One knowledge item of the flat layout. courseList is null when the payload omits it, not
         * an empty list.
         */
        public static class KnowledgeListBean {
            /**
             * knowledgeId : 知识id
             * knowledgeTitle : 知识title
             * knowledgeIntroduce : 知识介绍
             * courseList : [{"courseId":"课程id","courseTitle":"课程title","coursePrice":"原价","courseIntroduce":"课程介绍","ifPay":false}]
             */

            @SerializedName("knowledgeId")
            private String knowledgeId;
            @SerializedName("knowledgeTitle")
            private String knowledgeTitle;
            @SerializedName("knowledgeIntroduce")
            private String knowledgeIntroduce;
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
             * Shares its simple name with StepListBean.CourseListBean in the second layout. Code
             * that uses both must name them through their enclosing classes.
             */
            public static class CourseListBean {
                /**
                 * courseId : 课程id
                 * courseTitle : 课程title
                 * coursePrice : 原价
                 * courseIntroduce : 课程介绍
                 * ifPay : false
                 */

                @SerializedName("courseId")
                private Integer courseId;
                @SerializedName("courseTitle")
                private String courseTitle;
                /**
                 * Double here versus BigDecimal in the second layout, so prices from the two
                 * endpoints are not the same type. A Double can show binary rounding, for example
                 * 0.1 + 0.2 gives 0.30000000000000004.
                 */
                @SerializedName("coursePrice")
                private Double coursePrice;
                @SerializedName("courseIntroduce")
                private String courseIntroduce;
                /**
                 * The false default survives a missing key, so getIfPay() is non-null unless the
                 * payload sends an explicit null. The second layout's ifPay has no such default.
                 */
                @SerializedName("ifPay")
                private Boolean ifPay=false;
                /**
                 * Not in the sample payload above, so it is null whenever the server omits it.
                 */
                @SerializedName("courseCoverUrl")
                private String courseCoverUrl;

                public Boolean getIfPay() {
                    return ifPay;
                }

                public void setIfPay(Boolean ifPay) {
                    this.ifPay = ifPay;
                }

                public String getCourseTitle() {
                    return courseTitle;
                }

                public void setCourseTitle(String courseTitle) {
                    this.courseTitle = courseTitle;
                }

                public Double getCoursePrice() {
                    return coursePrice;
                }

                public void setCoursePrice(Double coursePrice) {
                    this.coursePrice = coursePrice;
                }

                public String getCourseIntroduce() {
                    return courseIntroduce;
                }

                public void setCourseIntroduce(String courseIntroduce) {
                    this.courseIntroduce = courseIntroduce;
                }

                /**
                 * Declared Integer even though the sample shows an id string, so the value must
                 * parse as a whole number or the response fails to parse.
                 */
                public Integer getCourseId() {
                    return courseId;
                }

                public void setCourseId(Integer courseId) {
                    this.courseId = courseId;
                }

                public String getCourseCoverUrl() {
                    return courseCoverUrl;
                }

                public void setCourseCoverUrl(String courseCoverUrl) {
                    this.courseCoverUrl = courseCoverUrl;
                }
            }
        }
    }
    /**
     * majorTitle : 专业标题
     * majorLevel : 专业级别 1基础知识体系 2动手推导式自定义专业知识体系 3 目标专业 4已购买的目标专业
     * majorIntroduce : 专业介绍
     * totalChapter : 总战役
     * totalStep : 总步骤
     * totalKnowledge : 总知识
     * coreData : [{"step":"战役名称 战役1","stepList":[{"knowledgeId":"知识id","knowledgeTitle":"课程标题","knowledgeLevel":"知识等级","courseList":[{"courseId":"课程id","courseTitle":"课程标题","difficulty":"难度","coursePrice":"单课程价格","courseIntroduce":"课程介绍","ifPay":false,"ifChoose":false}]}]}]
     */
    public static class KnowledgeSkillCoursesBean2{

        /**
         * majorTitle : 专业标题
         * majorLevel : 专业级别 1基础知识体系 2动手推导式自定义专业知识体系 3 目标专业 4已购买的目标专业
         * majorIntroduce : 专业介绍
         * totalChapter : 总战役
         * totalStep : 总步骤
         * totalKnowledge : 总知识
         * coreData : [{"step":"战役名称 战役1","stepList":[{"knowledgeId":"知识id","knowledgeTitle":"课程标题","knowledgeLevel":"知识等级","courseList":[{"courseId":"课程id","courseTitle":"课程标题","difficulty":"难度","coursePrice":"单课程价格","courseIntroduce":"课程介绍","ifPay":false,"ifChoose":false}]}]}]
         */

        @SerializedName("majorLevel")
        private Integer majorLevel;
        @SerializedName("majorTitle")
        private String majorTitle;
        @SerializedName("majorIntroduce")
        private String majorIntroduce;
        /**
         * totalChapter, totalStep and totalKnowledge are taken from the payload as sent. They are
         * never computed from coreData, and nothing checks them against the list sizes.
         */
        @SerializedName("totalChapter")
        private Integer totalChapter;
        @SerializedName("totalStep")
        private Integer totalStep;

        public Integer getMajorLevel() {
            return majorLevel;
        }

        public void setMajorLevel(Integer majorLevel) {
            this.majorLevel = majorLevel;
        }

        @SerializedName("totalKnowledge")
        private Integer totalKnowledge;

        public String getMajorTitle() {
            return majorTitle;
        }

        public void setMajorTitle(String majorTitle) {
            this.majorTitle = majorTitle;
        }

        public Integer getTotalStep() {
            return totalStep;
        }

        public void setTotalStep(Integer totalStep) {
            this.totalStep = totalStep;
        }

        public Integer getTotalChapter() {
            return totalChapter;
        }

        public void setTotalChapter(Integer totalChapter) {
            this.totalChapter = totalChapter;
        }

        /**
         * The course tree of the second layout: each CoreDataBean holds a display label in step
         * plus stepList. Each StepListBean is a knowledge item holding its courseList.
         */
        @SerializedName("coreData")
        private List<CoreDataBean> coreData;

        public List<CoreDataBean> getCoreData() {
            return coreData;
        }

        public void setCoreData(List<CoreDataBean> coreData) {
            this.coreData = coreData;
        }

        public String getMajorIntroduce() {
            return majorIntroduce;
        }

        public void setMajorIntroduce(String majorIntroduce) {
            this.majorIntroduce = majorIntroduce;
        }

        public Integer getTotalKnowledge() {
            return totalKnowledge;
        }

        public void setTotalKnowledge(Integer totalKnowledge) {
            this.totalKnowledge = totalKnowledge;
        }

        /**
         * step is a display label, as in the sample "战役1", not a numeric index. Ordering comes
         * only from the position in coreData.
         */
        public static class CoreDataBean {
            /**
             * step : 战役名称 战役1
             * stepList : [{"knowledgeId":"知识id","knowledgeTitle":"课程标题","knowledgeLevel":"知识等级","courseList":[{"courseId":"课程id","courseTitle":"课程标题","difficulty":"难度","coursePrice":"单课程价格","courseIntroduce":"课程介绍","ifPay":false,"ifChoose":false}]}]
             */

            @SerializedName("step")
            private String step;
            @SerializedName("stepList")
            private List<StepListBean> stepList;

            public String getStep() {
                return step;
            }

            public void setStep(String step) {
                this.step = step;
            }

            public List<StepListBean> getStepList() {
                return stepList;
            }

            public void setStepList(List<StepListBean> stepList) {
                this.stepList = stepList;
            }

            /**
             * One knowledge item inside a step. Its knowledgeId and knowledgeTitle match the first
             * layout's knowledge item, but here knowledgeLevel is added as a nullable Integer.
             */
            public static class StepListBean {
                /**
                 * knowledgeId : 知识id
                 * knowledgeTitle : 课程标题
                 * knowledgeLevel : 知识等级
                 * courseList : [{"courseId":"课程id","courseTitle":"课程标题","difficulty":"难度","coursePrice":"单课程价格","courseIntroduce":"课程介绍","ifPay":false,"ifChoose":false}]
                 */

                @SerializedName("knowledgeId")
                private String knowledgeId;
                @SerializedName("knowledgeTitle")
                private String knowledgeTitle;
                @SerializedName("knowledgeLevel")
                private Integer knowledgeLevel;
                @SerializedName("courseList")
                private List<CourseListBean> courseList;

                public String getKnowledgeId() {
                    return knowledgeId;
                }

                public void setKnowledgeId(String knowledgeId) {
                    this.knowledgeId = knowledgeId;
                }

                public Integer getKnowledgeLevel() {
                    return knowledgeLevel;
                }

                public void setKnowledgeLevel(Integer knowledgeLevel) {
                    this.knowledgeLevel = knowledgeLevel;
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
                 * The same role as the first layout's CourseListBean, but with difficulty and
                 * ifChoose added, a BigDecimal price, and no defaults on the flags.
                 */
                public static class CourseListBean {
                    /**
                     * courseId : 课程id
                     * courseTitle : 课程标题
                     * difficulty : 难度
                     * coursePrice : 单课程价格
                     * courseIntroduce : 课程介绍
                     * ifPay : false
                     * ifChoose : false
                     */

                    @SerializedName("courseId")
                    private Integer courseId;
                    @SerializedName("courseTitle")
                    private String courseTitle;
                    /**
                     * A nullable Integer. No range or scale for difficulty is enforced in this
                     * class.
                     */
                    @SerializedName("difficulty")
                    private Integer difficulty;
                    /**
                     * BigDecimal keeps the price exactly as sent. Compare prices with compareTo,
                     * because equals also checks scale: new BigDecimal("10.0") is not equal to new
                     * BigDecimal("10.00").
                     */
                    @SerializedName("coursePrice")
                    private BigDecimal coursePrice;
                    @SerializedName("courseIntroduce")
                    private String courseIntroduce;
                    /**
                     * No initializer on ifPay or ifChoose, so both are null when absent. Use
                     * Boolean.TRUE.equals(getIfPay()) rather than unboxing.
                     */
                    @SerializedName("ifPay")
                    private Boolean ifPay;
                    @SerializedName("ifChoose")
                    private Boolean ifChoose;
                    /**
                     * Absent from the sample payload, so expect null when the server leaves it
                     * out.
                     */
                    @SerializedName("courseCoverUrl")
                    private String courseCoverUrl;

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

                    /**
                     * Returns the raw Boolean, which may be null, as set by parsing or by
                     * setIfChoose. Nothing here keeps it consistent with ifPay.
                     */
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
        }
    }
}
