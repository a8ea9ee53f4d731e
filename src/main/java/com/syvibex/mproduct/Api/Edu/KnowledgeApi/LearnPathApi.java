/*
 * Fetches one learning path with an HTTP GET through the recruitment base API, keyed by the pathId
 * string set on LearnPathRequestBean. The parsed LearnPathResultBean holds a ToolbarBean, a
 * majorKeyStatus flag and a list of ContentsBean entries. Each entry pairs a DetailsBean with a
 * MissionBean. A mission's stepId is the same key LearnStepApi's request sends, and DetailsBean
 * repeats the majorId key used by KnowledgeTreeApi.
 */
package com.syvibex.mproduct.Api.Edu.KnowledgeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Gets the missions of one learning path.
 */
public class LearnPathApi extends BaseUwaRecruitmentApi {
    /**
     * Declared before the method but used by LearnPathResultBean. It is a separate type from
     * LearnStepApi.ToolbarBean even though both hold a title and a text.
     */
    public static class ToolbarBean {
        @SerializedName("title")
        private String title;
        @SerializedName("text")
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }

    public void getPathLearnInfo(LearnPathRequestBean requestBean, UwaRecruitmentApiCallback<LearnPathResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.EDU_KNOWLEDGE_LEARN_PATH, requestBean.getParams(), LearnPathResultBean.class, callback);
    }

    public static class DetailsBean {
        @SerializedName("title")
        private String title;
        @SerializedName("desc")
        private String desc;
        /**
         * extInfo and buttonInfo are held as plain strings; nothing here parses them further.
         */
        @SerializedName("extInfo")
        private String extInfo;
        @SerializedName("buttonInfo")
        private String buttonInfo;
        @SerializedName("majorId")
        private String majorId;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getExtInfo() {
            return extInfo;
        }

        public String getButtonInfo() {
            return buttonInfo;
        }

        public String getMajorId() {
            return majorId;
        }
    }

    public static class ContentsBean {
        /**
         * Either getter returns null when the response omits that part, so check both before use.
         */
        @SerializedName("details")
        private DetailsBean details;
        @SerializedName("mission")
        private MissionBean mission;

        public DetailsBean getDetails() {
            return details;
        }

        public MissionBean getMission() {
            return mission;
        }
    }

    public static class LearnPathRequestBean {
        @SerializedName("pathId")
        private String pathId;

        public void setPathId(String pathId) {
            this.pathId = pathId;
        }

        /**
         * Builds a new map with the single key pathId. If setPathId was never called, the entry is
         * still added with a null value, since HashMap accepts null values.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("pathId", pathId);
            return params;
        }
    }

    public static class LearnPathResultBean {
        @SerializedName("contents")
        private List<ContentsBean> contents;
        @SerializedName("majorKeyStatus")
        private boolean majorKeyStatus;
        @SerializedName("toolbar")
        private ToolbarBean toolbar;

        public List<ContentsBean> getContents() {
            return contents;
        }

        public boolean getMajorKeyStatus() {
            return majorKeyStatus;
        }

        public ToolbarBean getToolbar() {
            return toolbar;
        }
    }

    public static class MissionBean {
        @SerializedName("difficultyLevel")
        private String difficultyLevel;
        /**
         * durationText and difficultyLevel are held as strings, so no arithmetic or comparison on
         * them is possible without parsing.
         */
        @SerializedName("durationText")
        private String durationText;
        /**
         * knowledges and objectives are lists of plain strings and may be null if the response
         * omits them.
         */
        @SerializedName("knowledges")
        private List<String> knowledges;
        @SerializedName("objectives")
        private List<String> objectives;
        @SerializedName("rewardIcon")
        private String rewardIcon;
        @SerializedName("rewardText")
        private String rewardText;
        /**
         * stepId is the string LearnStepApi.LearnStepRequestBean.setStepId takes to load a step's
         * contents.
         */
        @SerializedName("stepId")
        private String stepId;
        @SerializedName("title")
        private String title;

        public String getDifficultyLevel() {
            return difficultyLevel;
        }

        public String getDurationText() {
            return durationText;
        }

        public List<String> getKnowledges() {
            return knowledges;
        }

        public List<String> getObjectives() {
            return objectives;
        }

        public String getRewardIcon() {
            return rewardIcon;
        }

        public String getRewardText() {
            return rewardText;
        }

        public String getStepId() {
            return stepId;
        }

        public String getTitle() {
            return title;
        }
    }
}
