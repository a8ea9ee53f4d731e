/*
 * Covers the credits store: getProductList pages through exchangeable products, exchangeProduct
 * places an order for one product by POST, and getHistory pages through past exchanges. Both list
 * calls use BasePageTokenRequestBean subclasses whose getParams return the base class's default
 * parameters. Their results pair an items list with nextPageToken for fetching the following page.
 * The order call returns an ExchangePopup holding the dialog data parsed from pointDialog.
 */
package com.syvibex.mproduct.Api.Credits.Exchange;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.BasePageTokenRequestBean;
import com.syvibex.mproduct.Base.BaseApi.PopupDataBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.credits.exchange.fragment.CreditsExchangeItem;
import com.syvibex.mproduct.credits.history.CreditsExchangeHistoryItem;

import java.util.HashMap;
import java.util.List;

public class ExchangeProductsApi extends BaseUwaRecruitmentApi {


    /**
     * 获取积分可兑换商品信息
     */
    public void getProductList(ExchangeProductListRequestBean requestBean, UwaRecruitmentApiCallback<ExchangeProductListResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.ALL_CREDITS_PRODUCTS_INFO, requestBean.getParams(), ExchangeProductListResultBean.class, callback);
    }

    /**
     * 兑换商品
     */
    public void exchangeProduct(ExchangeProductsRequestBean data, UwaRecruitmentApiCallback<ExchangePopup> callback) {
        // Unlike the list calls, the bean object itself is handed to the POST helper instead of a
        // parameter map; productId is its only field.
        requestDataWithHttpPost(UwaApiNames.CREDITS_PRODUCTS_ODER, data, ExchangePopup.class, callback);
    }

    public void getHistory(ExchangeProductHistoryRequestBean requestBean, UwaRecruitmentApiCallback<ExchangeProductHistoryResultBean> callback) {
        // requestBean must not be null, since getParams is called on it before the request is
        // made; the same holds for getProductList.
        requestDataWithHttpGet(UwaApiNames.ALL_CREDITS_PRODUCTS_ODER_LIST, requestBean.getParams(), ExchangeProductHistoryResultBean.class, callback);
    }

    public static class ExchangeProductsRequestBean {
        @SerializedName("productId")
        private String productId;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    public static class ExchangeProductListRequestBean extends BasePageTokenRequestBean{

        @Override
        public HashMap<String, Object> getParams() {
            // Sends only the inherited default parameters, unlike CreditsDetailRequestBean, which
            // adds a fixed type key; any extra query key for this list would have to be added
            // here.
            return getDefaultParams();
        }
    }

    public static class ExchangeProductListResultBean{
        @SerializedName("nextPageToken")
        private String nextPageToken;
        @SerializedName("items")
        private List<CreditsExchangeItem> items;

        public String getNextPageToken() {
            return nextPageToken;
        }

        public void setNextPageToken(String nextPageToken) {
            this.nextPageToken = nextPageToken;
        }

        public List<CreditsExchangeItem> getItems() {
            return items;
        }

        public void setItems(List<CreditsExchangeItem> items) {
            this.items = items;
        }
    }

    public static class ExchangePopup{

        /**
         * Gson leaves popupDataBean null when the reply has no pointDialog key, so callers should
         * check it before showing a dialog.
         */
        @SerializedName("pointDialog")
        private PopupDataBean popupDataBean;

        public PopupDataBean getPopupDataBean() {
            return popupDataBean;
        }

        public void setPopupDataBean(PopupDataBean popupDataBean) {
            this.popupDataBean = popupDataBean;
        }
    }

    //////////////////////////////兑换记录///////////////////////////////

    public static class ExchangeProductHistoryRequestBean extends BasePageTokenRequestBean{

        @Override
        public HashMap<String, Object> getParams() {
            // Same default parameters as the product list request; the two calls differ only in
            // endpoint and result type.
            return getDefaultParams();
        }
    }

    public static class ExchangeProductHistoryResultBean{
        @SerializedName("items")
        private List<CreditsExchangeHistoryItem> items;
        @SerializedName("nextPageToken")
        private String nextPageToken;

        public List<CreditsExchangeHistoryItem> getItems() {
            return items;
        }

        public void setItems(List<CreditsExchangeHistoryItem> items) {
            this.items = items;
        }

        public String getNextPageToken() {
            return nextPageToken;
        }

        public void setNextPageToken(String nextPageToken) {
            this.nextPageToken = nextPageToken;
        }
    }
}
