/*
 * Fetches popup data with a GET that takes no parameters, and hands the caller a result holding
 * the list parsed from the response's dialog key.
 */
package com.syvibex.mproduct.Api.Common;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Utils.Helper.Popup.bean.PopupInfoBean;

import java.util.List;

public class PopupInfoApi extends BaseUwaRecruitmentApi {

    public void getPopupInfoResult(UwaRecruitmentApiCallback<PopupInfoResultBean> callback) {
        // No query parameters are sent; if the response has no dialog key, Gson leaves
        // popupInfoBeans null, so callers should check it before iterating.
        requestDataWithHttpGet(UwaApiNames.GET_POPUP_INFO, null, PopupInfoResultBean.class, callback);
    }

    public static class PopupInfoResultBean {

        @SerializedName("dialog")
        private List<PopupInfoBean> popupInfoBeans;

        public List<PopupInfoBean> getPopupInfoBeans() {
            return popupInfoBeans;
        }

        public void setPopupInfoBeans(List<PopupInfoBean> popupInfoBeans) {
            this.popupInfoBeans = popupInfoBeans;
        }
    }

}
