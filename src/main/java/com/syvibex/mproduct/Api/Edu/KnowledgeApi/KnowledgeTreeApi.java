/*
 * Covers two calls on the recruitment base API. get fetches the tree of majors as a GET with a
 * realPage query value. postChoosePostId posts one chosen major, and its callback is typed on a
 * plain String. The tree comes back as KnowledgeTreeBean, a list of DataBean groups each holding
 * ChildBean leaves. ChildBean carries both a majorId, the one key ChoosePostInfoBean sends, and a
 * pathId, the key LearnPathApi's request takes.
 */
package com.syvibex.mproduct.Api.Edu.KnowledgeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Knowledge tree: the majors to choose from, and choosing one.
 */
public class KnowledgeTreeApi extends BaseUwaRecruitmentApi {
    public void get(KnowledgeTreeBeanRequestBean requestBean, UwaRecruitmentApiCallback<KnowledgeTreeBean> callback) {
        // The query map holds only realPage and is built from the bean on each call.
        requestDataWithHttpGet(UwaApiNames.EDU_KNOWLEDGE_WORK_TREE, requestBean.getParams(), KnowledgeTreeBean.class, callback);
    }

    public void postChoosePostId(ChoosePostInfoBean requestBean, UwaRecruitmentApiCallback<String> callback) {
        // Posts the bean itself, so its only field, majorId, is the sole key sent; the callback is
        // typed on String rather than on a result bean.
        requestDataWithHttpPost(UwaApiNames.CHOOSE_EDU_KNOWLEDGE_WORK_TREE, requestBean, String.class, callback);
    }

    public static class ChoosePostInfoBean {
        @SerializedName("majorId")
        private String majorId;

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }
    }

    public static class KnowledgeTreeBean {
        @SerializedName("data")
        private List<KnowledgeTreeBean.DataBean> data;
        /**
         * Top-level values beside the tree; this pathId is separate from the pathId each ChildBean
         * carries.
         */
        @SerializedName("lastChoose")
        private String lastChoose;
        @SerializedName("majorKeyStatus")
        private boolean majorKeyStatus;
        @SerializedName("pathId")
        private String pathId;

        public List<KnowledgeTreeBean.DataBean> getData() {
            return data;
        }

        public String getLastChoose() {
            return lastChoose;
        }

        public boolean getMajorKeyStatus() {
            return majorKeyStatus;
        }

        public String getPathId() {
            return pathId;
        }

        public static class DataBean {
            @SerializedName("child")
            private List<KnowledgeTreeBean.DataBean.ChildBean> child;
            @SerializedName("iconUrl")
            private String iconUrl;
            @SerializedName("introduce")
            private String introduce;
            @SerializedName("title")
            private String title;

            public List<KnowledgeTreeBean.DataBean.ChildBean> getChild() {
                return child;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getTitle() {
                return title;
            }

            public static class ChildBean {
                @SerializedName("experience")
                private String experience;
                /**
                 * level is Integer and target is Boolean, so both can be null; unboxing them, as
                 * in if (child.getTarget()), throws a NullPointerException when null.
                 */
                @SerializedName("level")
                private Integer level;
                @SerializedName("majorId")
                private String majorId;
                @SerializedName("pathId")
                private String pathId;
                @SerializedName("target")
                private Boolean target;
                @SerializedName("title")
                private String title;

                public String getExperience() {
                    return experience;
                }

                public Integer getLevel() {
                    return level;
                }

                public String getMajorId() {
                    return majorId;
                }

                public String getPathId() {
                    return pathId;
                }

                public Boolean getTarget() {
                    return target;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }

    public static class KnowledgeTreeBeanRequestBean {
        @SerializedName("realPage")
        private int realPage;

        /**
         * realPage is an int and stays 0 until set, so getParams sends realPage=0 by default.
         */
        public void setRealPage(int realPage) {
            this.realPage = realPage;
        }

        /**
         * Returns a new single-entry map on each call, for example {realPage=1} after
         * setRealPage(1).
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("realPage", realPage);
            return params;
        }
    }
}
