/*
 * Reads the tag tree used when tagging an article through a GET whose only parameter is
 * searchName. The result is a list of named groups, each holding InfoTag children. Tag ids chosen
 * from these children are what EditBlogInfoRequestBean.setTagIds takes.
 */
package com.syvibex.mproduct.Api.UserContent;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Gets the article tag tree, filtered by searchName when set.
 */
public class GetBlogTagsTreeApi extends BaseUwaRecruitmentApi {
    public void getBlogTags(SearchBlogTagsRequestBean requestBean, UwaRecruitmentApiCallback<SearchBlogTagsTreeResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.GET_BLOG_TAGS, requestBean.getParams(), SearchBlogTagsTreeResultBean.class, callback);
    }

    public static class SearchBlogTagsRequestBean {
        @SerializedName("searchName")
        private String searchName;

        public void setSearchName(String searchName) {
            this.searchName = searchName;
        }

        /**
         * Builds a new map on each call, with searchName put even when it is null.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("searchName", searchName);
            return params;
        }
    }

    public static class SearchBlogTagsTreeResultBean {
        /**
         * Null rather than empty when the response has no result key.
         */
        @SerializedName("result")
        private List<SearchBlogTagsTreeResultBean.ResultBean> result;

        public List<SearchBlogTagsTreeResultBean.ResultBean> getResult() {
            return result;
        }

        /**
         * One group of the tree: name labels the group and child holds its tags. The children are
         * InfoTag, not ResultBean, so the tree is only two levels deep.
         */
        public static class ResultBean {
            @SerializedName("child")
            private List<InfoTag> child;
            @SerializedName("name")
            private String name;

            public List<InfoTag> getChild() {
                return child;
            }

            public String getName() {
                return name;
            }
        }
    }
}
