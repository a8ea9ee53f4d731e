/*
 * Declares the client calls that fetch a major's knowledge and skill data at three depths and post
 * one learning choice, along with the request and response beans for each call. Each GET method
 * asks its request bean for a fresh parameter map through getParams, then passes that map, an
 * endpoint constant and the response class to the inherited requestDataWithHttpGet. The parsed
 * bean or the failure reaches the caller only through the UwaRecruitmentApiCallback. The ids in
 * one response match the inputs of the next request bean: majorId in the level list, and
 * knowledgeId in the first-level result. A caller can therefore chain the calls. The POST call
 * passes its bean as a whole instead of as a map.
 */
package com.syvibex.mproduct.Api.Edu.KnowledgeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseGetInfoBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Every public method returns void and only forwards to an inherited request helper, so no state
 * is kept between calls. Results come back only through the callback passed in.
 */
public class KnowledgeSkillApi extends BaseUwaRecruitmentApi {

    /**
     * requestBean is dereferenced at once for getParams, so a null bean throws before any request
     * is made. The response is bound to KnowledgeSkillLevelBean by class token.
     */
    public void getKnowledgeSkillLevelInfo(GetKnowledgeSkillLevelRequestBean requestBean,
                                           UwaRecruitmentApiCallback<KnowledgeSkillLevelBean> callback) {
        requestDataWithHttpGet(UwaApiNames.EDU_KNOWLEDGE_SKILL_LEVE, requestBean.getParams(), KnowledgeSkillLevelBean.class, callback);
    }
    public static class GetKnowledgeSkillLevelRequestBean extends AbstractBaseGetInfoBean{
        @SerializedName("majorId")
        private String majorId="";

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        @Override
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>(1);
            params.put("majorId", getMajorId());
            return params;
        }
    }
    /**
     * Root of the level response: two titles for the selected major plus the entries that the
     * payload sends under "result".
     */
    public static class KnowledgeSkillLevelBean{

        public void setMajorGroupTitle(String majorGroupTitle) {
            MajorGroupTitle = majorGroupTitle;
        }

        public String getMajorGroupTitle() {
            return MajorGroupTitle;
        }

        /**
         * majorGroupTitle : 所属大类
         * majorTitle : 专业名称
         * result : [{"majorId":"专业id","groupId":"专业分组id","level":"专业层级(不能谁为前置专业)","title":"名称","introduce":"副标题"}]
         */

        @SerializedName("majorGroupTitle")
        private String MajorGroupTitle;

        public String getMajorTitle() {
            return MajorTitle;
        }

        public void setMajorTitle(String majorTitle) {
            MajorTitle = majorTitle;
        }

        @SerializedName("majorTitle")
        private String MajorTitle;
        /**
         * The JSON key "result" is bound to a field named list, so callers read it through
         * getList(). It stays null if the payload has no result array.
         */
        @SerializedName("result")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the level list. majorId and groupId are kept as strings, and level as a
         * nullable Integer.
         */
        public static class ListBean {
            /**
             * majorId : 专业id
             * groupId : 专业分组id
             * level : 专业层级(不能谁为前置专业)
             * title : 名称
             * introduce : 副标题
             */

            @SerializedName("majorId")
            private String majorId;
            @SerializedName("groupId")
            private String groupId;
            /**
             * Integer, not int, so a missing key leaves it null. Unboxing getLevel() into an int
             * would then throw NullPointerException.
             */
            @SerializedName("level")
            private Integer level;
            @SerializedName("title")
            private String title;
            @SerializedName("introduce")
            private String introduce;
            /**
             * Not listed in the sample above, but bound to "target". The false initializer holds
             * when the key is absent. An explicit JSON null from Gson still overwrites it, so
             * getTarget() can return null.
             */
            @SerializedName("target")
            private Boolean target=false;

            public void setTarget(Boolean target) {
                this.target = target;
            }

            public Boolean getTarget() {
                return target;
            }

            public String getMajorId() {
                return majorId;
            }

            public void setMajorId(String majorId) {
                this.majorId = majorId;
            }

            public Integer getLevel() {
                return level;
            }

            public void setLevel(Integer level) {
                this.level = level;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
    /**
     * Second depth: the same majorId query as the level call, sent to a different endpoint and
     * bound to KnowledgeSkillLevelFirstBean.
     */
    public void getKnowledgeSkillLevelFirstInfo(GetKnowledgeSkillLevelFirstRequestBean requestBean,
                                           UwaRecruitmentApiCallback<KnowledgeSkillLevelFirstBean> callback) {
        requestDataWithHttpGet(UwaApiNames.EDU_KNOWLEDGE_SKILL_LEVE_FIRST_LIST, requestBean.getParams(), KnowledgeSkillLevelFirstBean.class, callback);
    }
    /**
     * Same parameters and "" default as GetKnowledgeSkillLevelRequestBean. As a separate type, a
     * change here leaves the other endpoint's query untouched.
     */
    public static class GetKnowledgeSkillLevelFirstRequestBean extends AbstractBaseGetInfoBean{
        @SerializedName("majorId")
        private String majorId="";

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        @Override
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>(1);
            params.put("majorId", getMajorId());
            return params;
        }
    }
    /**
     * First-level response: the major's identity and flags, an optional action button, and the
     * list of knowledge domains with course counts under "result".
     */
    public static class KnowledgeSkillLevelFirstBean{

        /**
         * Has a false default, whereas globalTarget and target below have none. After parsing, an
         * absent majorKeyStatus reads false, but an absent globalTarget or target reads null.
         */
        @SerializedName("majorKeyStatus")
        private Boolean majorKeyStatus=false;
        @SerializedName("experience")
        private String experience;

        public Boolean getMajorKeyStatus() {
            return majorKeyStatus;
        }

        public void setMajorKeyStatus(Boolean majorKeyStatus) {
            this.majorKeyStatus = majorKeyStatus;
        }

        public String getMajorLastKey() {
            return MajorLastKey;
        }

        public void setMajorLastKey(String majorLastKey) {
            MajorLastKey = majorLastKey;
        }

        /**
         * Bound to "majorLastKey", which is absent from the sample above. It is a plain string
         * that this class does not interpret.
         */
        @SerializedName("majorLastKey")
        private String MajorLastKey;

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        @SerializedName("majorGroupTitle")
        private String MajorGroupTitle;

        public String getMajorGroupTitle() {
            return MajorGroupTitle;
        }

        public void setMajorGroupTitle(String majorGroupTitle) {
            MajorGroupTitle = majorGroupTitle;
        }

        /**
         * No initializer, so it is null when the key is missing. Test it with Boolean.TRUE.equals
         * rather than unboxing it.
         */
        @SerializedName("globalTarget")
        private Boolean globalTarget;

        public Boolean getGlobalTarget() {
            return globalTarget;
        }

        public void setGlobalTarget(Boolean globalTarget) {
            this.globalTarget = globalTarget;
        }

        /**
         * majorId : 专业id
         * result : [{"knowledgeId":"领域id","title":"标题 找毕业","level":"专业领域等级，从上到下，从小到大","iconUrl":"icon地址","allCourse":"总课程","selectCourse":"最高已选课程"}]
         * majorTitle : 专业名称
         * majorIntroduce : 介绍
         * target : 目标专业
         * button : {"salesChannel":"action|h5|pop","badgeText":"获得专业领域","text":"获取","subtext":"获取知识专业领域","badgeTextColor":"f23131","badgeBackgroundColor":"0062ff"}
         */

        @SerializedName("majorId")
        private String majorId;
        @SerializedName("majorTitle")
        private String majorTitle;
        @SerializedName("majorIntroduce")
        private String majorIntroduce;
        @SerializedName("target")
        private Boolean target;
        /**
         * A nested object that is null if the payload omits "button". Callers must check it before
         * reading its fields.
         */
        @SerializedName("button")
        private ButtonBean button;
        @SerializedName("result")
        private List<ResultBean> result;

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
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

        public Boolean getTarget() {
            return target;
        }

        public void setTarget(Boolean target) {
            this.target = target;
        }

        public ButtonBean getButton() {
            return button;
        }

        public void setButton(ButtonBean button) {
            this.button = button;
        }

        /**
         * Every field is a raw String. salesChannel is not checked against the documented choices,
         * and the colour strings are not parsed here.
         */
        public static class ButtonBean {
            /**
             * salesChannel : action|h5|pop
             * badgeText : 获得专业领域
             * text : 获取
             * subtext : 获取知识专业领域
             * badgeTextColor : f23131
             * badgeBackgroundColor : 0062ff
             */

            @SerializedName("salesChannel")
            private String salesChannel;
            @SerializedName("badgeText")
            private String badgeText;
            @SerializedName("text")
            private String text;
            /**
             * The Java name is subText, but the JSON key is lowercase "subtext". The annotation is
             * what makes the two match.
             */
            @SerializedName("subtext")
            private String subText;
            @SerializedName("badgeTextColor")
            private String badgeTextColor;
            @SerializedName("badgeBackgroundColor")
            private String badgeBackgroundColor;

            public String getBadgeBackgroundColor() {
                return badgeBackgroundColor;
            }

            public void setBadgeBackgroundColor(String badgeBackgroundColor) {
                this.badgeBackgroundColor = badgeBackgroundColor;
            }

            public String getBadgeTextColor() {
                return badgeTextColor;
            }

            public void setBadgeTextColor(String badgeTextColor) {
                this.badgeTextColor = badgeTextColor;
            }

            public String getSubText() {
                return subText;
            }

            public void setSubText(String subText) {
                this.subText = subText;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getSalesChannel() {
                return salesChannel;
            }

            public void setSalesChannel(String salesChannel) {
                this.salesChannel = salesChannel;
            }

            public String getBadgeText() {
                return badgeText;
            }

            public void setBadgeText(String badgeText) {
                this.badgeText = badgeText;
            }
        }

        /**
         * One knowledge domain. allCourse and selectCourse are nullable Integers sent by the
         * server. A ratio built from them needs both a null check and a check for allCourse of 0.
         */
        public static class ResultBean {
            /**
             * knowledgeId : 领域id
             * title : 标题 找毕业
             * level : 专业领域等级，从上到下，从小到大
             * iconUrl : icon地址
             * allCourse : 总课程
             * selectCourse : 最高已选课程
             */

            @SerializedName("knowledgeId")
            private String knowledgeId;
            @SerializedName("title")
            private String title;
            /**
             * Unlike ButtonBean values, level is numeric. A payload string that does not parse as
             * a whole number makes Gson fail to parse the whole response.
             */
            @SerializedName("level")
            private Integer level;
            @SerializedName("iconUrl")
            private String iconUrl;
            @SerializedName("allCourse")
            private Integer allCourse;
            @SerializedName("selectCourse")
            private Integer selectCourse;

            public Integer getAllCourse() {
                return allCourse;
            }

            public void setAllCourse(Integer allCourse) {
                this.allCourse = allCourse;
            }

            public Integer getSelectCourse() {
                return selectCourse;
            }

            public void setSelectCourse(Integer selectCourse) {
                this.selectCourse = selectCourse;
            }

            public String getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(String knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            public Integer getLevel() {
                return level;
            }

            public void setLevel(Integer level) {
                this.level = level;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
    /**
     * Third depth: needs both the domain's knowledgeId and the majorId. Both are sent as query
     * parameters and the result is bound to KnowledgeSkillLevelSecondBean.
     */
    public void getKnowledgeSkillLevelSecondInfo(GetKnowledgeSkillLevelSecondRequestBean requestBean,
                                                UwaRecruitmentApiCallback<KnowledgeSkillLevelSecondBean> callback) {
        requestDataWithHttpGet(UwaApiNames.EDU_KNOWLEDGE_SKILL_LEVE_SECOND_LIST, requestBean.getParams(), KnowledgeSkillLevelSecondBean.class, callback);
    }
    /**
     * Both ids default to "", so getParams always sends two keys even when a caller sets only one.
     */
    public static class GetKnowledgeSkillLevelSecondRequestBean extends AbstractBaseGetInfoBean{
        @SerializedName("knowledgeId")
        private String knowledgeId="";
        @SerializedName("majorId")
        private String majorId="";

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

        @Override
        public HashMap<String, Object> getParams() {
            // The capacity of 1 is only a sizing hint. HashMap grows to hold both entries, giving
            // {knowledgeId=..., majorId=...}.
            HashMap<String, Object> params = new HashMap<>(1);
            params.put("knowledgeId", getKnowledgeId());
            params.put("majorId",getMajorId());
            return params;
        }
    }
    /**
     * Second-level response: only the "result" list of knowledge items. It has no major summary,
     * unlike the first-level bean.
     */
    public static class KnowledgeSkillLevelSecondBean{

        /**
         * result : [{"knowledgeId":"知识id","level":"知识等级从上倒下，从小帮大","title":"标题 找毕业","iconUrl":""}]
         */
        @SerializedName("result")
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {
            /**
             * knowledgeId : 知识id
             * level : 知识等级从上倒下，从小帮大
             * title : 标题 找毕业
             * iconUrl :
             */

            @SerializedName("knowledgeId")
            private String knowledgeId;
            @SerializedName("level")
            private Integer level;
            @SerializedName("title")
            private String title;
            @SerializedName("iconUrl")
            private String iconUrl;
            /**
             * The -1 initializer marks "not sent by the server" and so stays apart from any value
             * the payload supplies. A JSON null still replaces it with null.
             */
            @SerializedName("isRequired")
            private  Integer isRequired=-1;

            public Integer getIsRequired() {
                return isRequired;
            }

            public void setIsRequired(Integer isRequired) {
                this.isRequired = isRequired;
            }

            public String getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(String knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            public Integer getLevel() {
                return level;
            }

            public void setLevel(Integer level) {
                this.level = level;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
    /**
     * The bean itself, not a getParams map, is handed to requestDataWithHttpPost. The callback is
     * typed String, so the reply is delivered as a String rather than parsed into a response bean.
     */
    public void postLearnKnowledgeSkill(SetLearnKnowledgeSkillRequestBean requestBean,
                                              UwaRecruitmentApiCallback<String> callback) {
        requestDataWithHttpPost(UwaApiNames.SET_LEARN_KNOWLEDGE_SKILL, requestBean, String.class, callback);
    }

    /**
     * Does not extend AbstractBaseGetInfoBean and has no getParams. majorId has no default, so it
     * stays null unless setMajorId is called before posting.
     */
    public static class SetLearnKnowledgeSkillRequestBean {
        /**
         * majorId : 专业id
         */

        @SerializedName("majorId")
        private String majorId;

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

    }

}
