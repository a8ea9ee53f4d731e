/*
 * Forwards a purchase-trade query from its caller to a lazily created QueryPurchaseTradeApi. The
 * caller's callback is passed straight through, so the result or error reaches the caller without
 * being touched here.
 */
package com.syvibex.mproduct.Model.center;

import com.syvibex.mproduct.Api.Center.PurchaseApi.QueryPurchaseTradeApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class PurchaseHistoryModel extends BaseEduModel {
    /**
     * Stays null until the first query; after that, the same instance serves every later call on
     * this model.
     */
    private QueryPurchaseTradeApi queryPurchaseTradeApi=null;
    /**
     * 获取数据并回调给presenter
     * @param queryPurchaseTradeRequestBean
     * @param callback
     */
    public void queryPurchaseTrade(QueryPurchaseTradeApi.QueryPurchaseTradeRequestBean queryPurchaseTradeRequestBean
        ,BaseUwaEduApi.UwaEduApiCallback<QueryPurchaseTradeApi.QueryPurchaseTradeResultBean> callback){
        getQueryPurchaseTradeApi().queryPurchaseTrade(queryPurchaseTradeRequestBean,callback);
    }

    private QueryPurchaseTradeApi getQueryPurchaseTradeApi(){
        if(queryPurchaseTradeApi==null){
            queryPurchaseTradeApi=new QueryPurchaseTradeApi();
        }
        return queryPurchaseTradeApi;
    }
}
