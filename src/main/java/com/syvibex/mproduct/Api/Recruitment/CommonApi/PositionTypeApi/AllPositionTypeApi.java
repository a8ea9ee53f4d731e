/*
 * Fetches the whole position type tree in one GET with no parameters and reads it into nested
 * beans. The result is a list of first-level groups, each holding second-level types, each of
 * which holds third-level entries. Only the second and third levels carry a positionId, and only
 * the third level carries custom, level and parentId. Third-level entries have setters, so code
 * can edit them or build new ones, for instance from the custom, name and positionId that
 * PositionDefApi returns after creating a position.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.List;

/**
 * Gets the three-level position type tree, with the user-defined positions.
 */
public class AllPositionTypeApi extends BaseUwaRecruitmentApi {
    /**
     * The request bean is unused and may be null; the call passes null as the parameter map.
     */
    public void requestAllPositionType(AllPositionTypeRequestBean requestBean, UwaRecruitmentApiCallback<AllPositionTypeResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.ALL_POSITION, null, AllPositionTypeResultBean.class, callback);
    }

    public static class AllPositionTypeRequestBean {
    }

    public static class AllPositionTypeResultBean {
        @SerializedName("result")
        private List<AllPositionTypeResultBean.PositionFirstTypeBean> result;

        public List<AllPositionTypeResultBean.PositionFirstTypeBean> getResult() {
            return result;
        }

        /**
         * A first-level group has only a name and its children, with no id of its own.
         */
        public static class PositionFirstTypeBean {
            @SerializedName("name")
            private String name;
            @SerializedName("positionTypeSecondBeans")
            private List<AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean> positionTypeSecondBeans;

            public String getName() {
                return name;
            }

            public List<AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean> getPositionTypeSecondBeans() {
                return positionTypeSecondBeans;
            }

            /**
             * A second-level type has its own positionId and the list of third-level entries under
             * it. That list is null when the response omits the key.
             */
            public static class PositionTypeSecondBean {
                @SerializedName("name")
                private String name;
                @SerializedName("positionId")
                private String positionId;
                @SerializedName("positionThirdTypeBeans")
                private List<AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean> positionThirdTypeBeans;

                public String getName() {
                    return name;
                }

                public String getPositionId() {
                    return positionId;
                }

                public List<AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean> getPositionThirdTypeBeans() {
                    return positionThirdTypeBeans;
                }

                /**
                 * Each third-level entry is a leaf of the tree and has no list of children.
                 */
                public static class PositionThirdTypeBean {
                    /**
                     * custom is an Integer, so it stays null when the response omits it. level, by
                     * contrast, is an int and reads as 0.
                     */
                    @SerializedName("custom")
                    private Integer custom;
                    @SerializedName("name")
                    private String name;
                    @SerializedName("positionId")
                    private String positionId;
                    @SerializedName("level")
                    private int level;
                    @SerializedName("parentId")
                    private String parentId;

                    public Integer getCustom() {
                        return custom;
                    }

                    public void setCustom(Integer custom) {
                        this.custom = custom;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getPositionId() {
                        return positionId;
                    }

                    public void setPositionId(String positionId) {
                        this.positionId = positionId;
                    }

                    /**
                     * level and parentId have setters but no getters, so code outside this class
                     * can write them but not read them back.
                     */
                    public void setLevel(int level) {
                        this.level = level;
                    }

                    public void setParentId(String parentId) {
                        this.parentId = parentId;
                    }
                }
            }
        }
    }
}
