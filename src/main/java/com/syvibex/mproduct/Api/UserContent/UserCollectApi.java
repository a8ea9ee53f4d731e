/*
 * Sends collect and uncollect requests for content and pages through the user's collected items.
 * collectQuestion and collectArticle have identical bodies: the isCollect flag picks the collect
 * or the uncollect endpoint. The same CollectRequestBean is posted either way, so only its type
 * field tells the server what kind of content is meant. getCollectList turns
 * CollectListRequestBean into GET parameters and parses the reply as InfoStreamResultBean.
 */
package com.syvibex.mproduct.Api.UserContent;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.BasePageTokenRequestBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;

public class UserCollectApi extends BaseUwaRecruitmentApi {
    /**
     * 收藏问答
     *
     * @param request
     */
    public void collectQuestion(CollectRequestBean request, boolean isCollect, UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> callback) {
        // true posts to the collect endpoint and false to the uncollect one, with the same request
        // body in both cases.
        if (isCollect) {
            requestDataWithHttpPost(UwaApiNames.USER_COLLECT_CONTENT, request,
                    AbstractBaseApi.NullBean.class, callback);
        } else {
            requestDataWithHttpPost(UwaApiNames.USER_UNCOLLECT_CONTENT, request,
                    AbstractBaseApi.NullBean.class, callback);
        }
    }

    /**
     * 收藏文章
     *
     * @param request
     */
    public void collectArticle(CollectRequestBean request, boolean isCollect, UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> callback) {
        if (isCollect) {
            requestDataWithHttpPost(UwaApiNames.USER_COLLECT_CONTENT, request,
                    AbstractBaseApi.NullBean.class, callback);
        } else {
            requestDataWithHttpPost(UwaApiNames.USER_UNCOLLECT_CONTENT, request,
                    AbstractBaseApi.NullBean.class, callback);
        }
    }

    /**
     * 获取收藏的内容
     *
     */
    public void getCollectList(CollectListRequestBean request, UwaRecruitmentApiCallback<InfoStreamResultBean> callback) {
        // request must be non-null, since getParams is called on it directly with no null check.
        requestDataWithHttpGet(UwaApiNames.GET_USER_COLLECT_CONTENT_LIST, request.getParams(),
                InfoStreamResultBean.class, callback);
    }


    public static class CollectListRequestBean extends BasePageTokenRequestBean {
        @SerializedName("query")
        String query; /* 查询内容. */


        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        /**
         * query is put first, even when null, and the default paging parameters from
         * BasePageTokenRequestBean are merged after it, so a default with the same key would
         * replace the query value.
         */
        @Override
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> hashMap = new HashMap<>(3);
            hashMap.put("query", getQuery());
            hashMap.putAll(getDefaultParams());

            return hashMap;
        }
    }

    public static class CollectRequestBean {
        @SerializedName("objectId")
        String objectId; /* 收藏或取消收藏的内容id */
        @SerializedName("type")
        String type;  /* "question" ：问答 "article" ：文章 "guide":经验指南 */

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}
