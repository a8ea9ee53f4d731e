/*
 * Wraps the basket endpoints of the recruitment API: adding items by POST, removing them by
 * DELETE, and reading either the item count or the full item list by GET. An add request carries a
 * list of variant id and quantity pairs, and a remove request carries a list of variant ids. Add,
 * remove and count all answer with TrolleyNumberResultBean. Both read calls send null parameters.
 */
package com.syvibex.mproduct.Api.Edu.TradeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.ArrayList;
import java.util.List;

public class ShoppingTrolleyApi extends BaseUwaRecruitmentApi {

    // 只需要StockKeepingUnitId，即variantId与quantity，默认1
    public static class ProductInfoRequestBean {

        @SerializedName("variantId")
        private String variantId;
        /**
         * Quantity is held as a string, not a number, and defaults to "1", so one unit is sent
         * unless setQuantity changes it.
         */
        @SerializedName("quantity")
        private String quantity = "1";

        public String getVariantId() {
            return variantId;
        }

        public void setVariantId(String variantId) {
            this.variantId = variantId;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

    }

    public static class AddTrolleyRequestBean {

        @SerializedName("basketItemInfoList")
        private List<ProductInfoRequestBean> basketItemInfoList;

        public List<ProductInfoRequestBean> getBasketItemInfoList() {
            return basketItemInfoList;
        }

        public void setBasketItemInfoList(List<ProductInfoRequestBean> basketItemInfoList) {
            this.basketItemInfoList = basketItemInfoList;
        }

        /**
         * Creates the list on first use, so callers can add items without calling
         * setBasketItemInfoList. Adding the same variant twice gives two entries; nothing is
         * merged.
         */
        public void addBasketItemInfoList(ProductInfoRequestBean productInfoRequestBean) {
            if (basketItemInfoList == null) {
                basketItemInfoList = new ArrayList<>();
            }
            basketItemInfoList.add(productInfoRequestBean);
        }

    }

    public static class RemoveTrolleyRequestBean {

        @SerializedName("variantIdList")
        private List<String> variantIdList;

        public List<String> getVariantIdList() {
            return variantIdList;
        }

        public void setVariantIdList(List<String> variantIdList) {
            this.variantIdList = variantIdList;
        }

        /**
         * Uses the same lazy creation as the add bean, and duplicate ids are kept in insertion
         * order.
         */
        public void addToVariantIdList(String skuId) {
            if (variantIdList == null) {
                variantIdList = new ArrayList<>();
            }
            variantIdList.add(skuId);
        }

    }

    public static class TrolleyNumberResultBean {

        /**
         * The count arrives as a String, so callers that need a number must parse it.
         */
        @SerializedName("count")
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

    }

    public static class TrolleyListResultBean {

        @SerializedName("items")
        private List<ProductInfoBean> items;

        public List<ProductInfoBean> getItems() {
            return items;
        }

        public void setItems(List<ProductInfoBean> items) {
            this.items = items;
        }

    }

    /**
     * 加入购物车
     */
    public void addToTrolley(AddTrolleyRequestBean trolleyRequestBean,
                             UwaRecruitmentApiCallback<TrolleyNumberResultBean> apiCallback) {
        // The whole item list is sent in one POST, so several variants can be added in a single
        // call.
        requestDataWithHttpPost(UwaApiNames.ADD_TO_TROLLEY, trolleyRequestBean, TrolleyNumberResultBean.class, apiCallback);
    }

    /**
     * 从购物车移除
     */
    public void removeFromTrolley(RemoveTrolleyRequestBean removeTrolleyRequestBean,
                                  UwaRecruitmentApiCallback<TrolleyNumberResultBean> apiCallback) {
        // The remove bean is handed to requestDataWithHttpDelete in the same way the add bean is
        // handed to the POST helper.
        requestDataWithHttpDelete(UwaApiNames.REMOVE_FROM_TROLLEY, removeTrolleyRequestBean, TrolleyNumberResultBean.class, apiCallback);
    }

    /**
     * 查询购物车数量
     */
    public void getNumberTrolley(UwaRecruitmentApiCallback<TrolleyNumberResultBean> apiCallback){
        // Null means no query parameters, and the count arrives in the same result type that the
        // add and remove calls use.
        requestDataWithHttpGet(UwaApiNames.GET_TROLLEY_NUM, null, TrolleyNumberResultBean.class, apiCallback);
    }

    /**
     * 查询购物车内容
     */
    public void getTrolleyList(UwaRecruitmentApiCallback<TrolleyListResultBean> apiCallback){
        // Also sent with null parameters; the basket contents come back as the items list of
        // TrolleyListResultBean.
        requestDataWithHttpGet(UwaApiNames.GET_ALL_TROLLEY_INFO, null, TrolleyListResultBean.class, apiCallback);
    }

}
