/*
 * Reads and sets a user's interest tags. getUserInterestTagsInfo sends a GET to GET_FAVORITE_TAG
 * with no query parameters and receives the tag list. setInterestTagsInfo posts an
 * InterTagsSetRequestBean of tag ids to SET_FAVORITE_TAG.
 */
package com.syvibex.mproduct.Api.User;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.ArrayList;
import java.util.List;

public class InterestTagsApi extends BaseUwaRecruitmentApi {


    public static class InterestTagsResultBean {

        /**
         * The reply's "items" array fills interestTagList as an ArrayList of InfoTag, and the
         * field is null when the key is missing.
         */
        @SerializedName("items")
        private ArrayList<InfoTag> interestTagList;

        public ArrayList<InfoTag> getInterestTagList() {
            return interestTagList;
        }

        public void setInterestTagList(ArrayList<InfoTag> interestTagList) {
            this.interestTagList = interestTagList;
        }
    }

    public static class InterTagsSetRequestBean {

        /**
         * The request carries only ids under "tagIds", as strings, not InfoTag objects.
         */
        @SerializedName("tagIds")
        private List<String> tagIds;

        public List<String> getTagIds() {
            return tagIds;
        }

        public void setTagIds(List<String> tagIds) {
            this.tagIds = tagIds;
        }
    }

    public void getUserInterestTagsInfo(UwaRecruitmentApiCallback<InterestTagsResultBean> callback) {
        final String path =UwaApiNames.GET_FAVORITE_TAG;
        requestDataWithHttpGet(path, null, InterestTagsResultBean.class, callback);
    }

    public void setInterestTagsInfo(InterTagsSetRequestBean bean,UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> callback) {
        final String path =UwaApiNames.SET_FAVORITE_TAG;
        // The callback is typed to NullBean, matching the NullBean.class passed here.
        requestDataWithHttpPost(path,bean, AbstractBaseApi.NullBean.class, callback);
    }
}
