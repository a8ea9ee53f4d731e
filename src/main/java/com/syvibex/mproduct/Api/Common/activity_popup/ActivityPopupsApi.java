/*
 * Requests the list of activity popups for a scope with a GET. PopupsRequestBean turns its scope
 * into the single query parameter, and the reply's items array is parsed into
 * ActivityPopupInfoBean objects held by PopupsResultBean.
 */
package com.syvibex.mproduct.Api.Common.activity_popup;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

public class ActivityPopupsApi extends BaseUwaRecruitmentApi {
    public void getPopupsInfo(PopupsRequestBean requestBean, UwaRecruitmentApiCallback<PopupsResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.POPUPS_INFO, requestBean.getParams(), PopupsResultBean.class, callback);
    }

    public static class PopupsResultBean {
        @SerializedName("items")
        private List<ActivityPopupInfoBean> list;

        public List<ActivityPopupInfoBean> getList() {
            return list;
        }

        public void setList(List<ActivityPopupInfoBean> list) {
            this.list = list;
        }
    }

    public static class PopupsRequestBean {
        /**
         * Has a default value, so a bean created without calling setScope still sends a scope;
         * setScope(null) would put a null value into the map.
         */
        @SerializedName("scope")
        private String scope = "zailiMobileAppHome";

        public HashMap<String, Object> getParams() {
            HashMap<String, Object> infoHashMap = new HashMap<>();
            infoHashMap.put("scope", getScope());
            return infoHashMap;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }
    }
}
