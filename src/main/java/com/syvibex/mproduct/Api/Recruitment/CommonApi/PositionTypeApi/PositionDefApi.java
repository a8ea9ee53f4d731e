/*
 * Posts requests that add a user-defined position below a parent in the position tree, or remove
 * one by its id. Both calls use POST, each with its own endpoint name, and pass the whole request
 * bean to the base class. Creation answers with the new entry's custom value, name and positionId;
 * deletion answers with a plain string.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * Creates and deletes user-defined third-level positions.
 */
public class PositionDefApi extends BaseUwaRecruitmentApi {
    /**
     * level and sort are ints, so if they are left unset they hold 0. parentId and positionName
     * stay null unless set.
     */
    public void requestCreatePosition(PositionDefCreateRequestBean requestBean, UwaRecruitmentApiCallback<PositionDefCreateResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.CREATE_USER_DEF_POSITION, requestBean, PositionDefCreateResultBean.class, callback);
    }

    /**
     * The positionId to remove can come from PositionDefCreateResultBean or from a third-level
     * entry read from the tree.
     */
    public void requestDeletePosition(PositionDefDeleteRequestBean requestBean, UwaRecruitmentApiCallback<String> callback) {
        requestDataWithHttpPost(UwaApiNames.DELETE_USER_DEF_POSITION, requestBean, String.class, callback);
    }

    public static class PositionDefCreateRequestBean {
        @SerializedName("level")
        private int level;
        @SerializedName("parentId")
        private String parentId;
        @SerializedName("positionName")
        private String positionName;
        @SerializedName("sort")
        private int sort;

        public void setLevel(int level) {
            this.level = level;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * Holds the same three fields that PositionThirdTypeBean in AllPositionTypeApi accepts through
     * its setters, so a created entry can be copied into the tree one field at a time.
     */
    public static class PositionDefCreateResultBean {
        @SerializedName("custom")
        private Integer custom;
        @SerializedName("name")
        private String name;
        @SerializedName("positionId")
        private String positionId;

        public Integer getCustom() {
            return custom;
        }

        public String getName() {
            return name;
        }

        public String getPositionId() {
            return positionId;
        }
    }

    public static class PositionDefDeleteRequestBean {
        @SerializedName("positionId")
        private String positionId;

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }
    }
}
