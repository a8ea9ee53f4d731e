/*
 * Reads credit information with two GET calls: getDetailInfo pages through credit detail records,
 * and getCountInfo fetches summary counts with no parameters. The detail call takes a page-token
 * request bean whose getParams supplies the page size, token and a fixed type. The reply carries
 * the items plus the token for the next page.
 */
package com.syvibex.mproduct.Api.Credits.Detail;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.BasePageTokenRequestBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.credits.detail.item.CreditsCountInfoItem;
import com.syvibex.mproduct.credits.detail.item.CreditsDetailInfoItem;

import java.util.HashMap;
import java.util.List;

public class CreditsDetailApi extends BaseUwaRecruitmentApi {

    /**
     * 获取积分详情信息
     */
    public void getDetailInfo(CreditsDetailRequestBean requestBean, UwaRecruitmentApiCallback<CreditsDetailResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.ALL_CREDITS_DETAIL_INFO, requestBean.getParams(), CreditsDetailResultBean.class, callback);
    }

    /**
     * 获取积分统计信息
     */
    public void getCountInfo(UwaRecruitmentApiCallback<CreditsCountInfoItem> callback) {
        requestDataWithHttpGet(UwaApiNames.ALL_CREDITS_COUNT_INFO, null, CreditsCountInfoItem.class, callback);
    }


    public static class CreditsDetailRequestBean extends BasePageTokenRequestBean {

        @Override
        public HashMap<String, Object> getParams() {
            // All three keys are always put, even when getPageToken() returns null, since HashMap
            // accepts null values; whether a null value is sent is up to the request helper.
            HashMap<String, Object> params = new HashMap<>(3);
            params.put("maxResults", getMaxResults());
            params.put("pageToken", getPageToken());
            // type is fixed to "all", so this bean cannot ask for a filtered type.
            params.put("type","all");
            return params;
        }
    }

    public static class CreditsDetailResultBean {

        @SerializedName("items")
        private List<CreditsDetailInfoItem> beanList;
        @SerializedName("nextPageToken")
        private String nextPageToken;

        public List<CreditsDetailInfoItem> getBeanList() {
            return beanList;
        }

        public void setBeanList(List<CreditsDetailInfoItem> beanList) {
            this.beanList = beanList;
        }

        public String getNextPageToken() {
            return nextPageToken;
        }

        public void setNextPageToken(String nextPageToken) {
            this.nextPageToken = nextPageToken;
        }
    }
}
