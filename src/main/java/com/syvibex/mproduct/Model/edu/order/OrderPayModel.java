/*
 * Runs the two network steps of paying for an edu order. createTradeResult asks CreateTradeApi to
 * create a trade. payTradeResult asks PayTradeApi to pay an existing trade named by tradeNo, and
 * its result is typed as a WeiXin pay bean. Both pass the caller's callback through unchanged.
 * Each API object is created on first use and kept in its field. The model does not chain the
 * calls; the caller supplies tradeNo for the second.
 */
package com.syvibex.mproduct.Model.edu.order;

import com.syvibex.mproduct.Api.Edu.TradeApi.CreateTradeApi;
import com.syvibex.mproduct.Api.Edu.TradeApi.PayTradeApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class OrderPayModel extends BaseEduModel {

    private CreateTradeApi createTradeApi = null;

    private PayTradeApi payTradeApi = null;

    public void createTradeResult(CreateTradeApi.TradeRequestBean requestBean, BaseUwaEduApi.UwaEduApiCallback<CreateTradeApi.TradeResultBean> resultCallback) {
        getCreateTradeApi().createTrade(requestBean, resultCallback);
    }

    public void payTradeResult(String tradeNo, PayTradeApi.RequestPayTradeBean requestBean, BaseUwaEduApi.UwaEduApiCallback<PayTradeApi.ResultWeiXinPayTradeBean> resultCallback) {
        getPayTradeApi().payTrade(tradeNo, requestBean, resultCallback);
    }

    private CreateTradeApi getCreateTradeApi() {
        if (createTradeApi == null) {
            createTradeApi = new CreateTradeApi();
        }
        return createTradeApi;
    }

    private PayTradeApi getPayTradeApi() {
        if (payTradeApi == null) {
            payTradeApi = new PayTradeApi();
        }
        return payTradeApi;
    }
}
