package com.syvibex.mproduct.Api.WiXinPayApi;

import com.syvibex.mproduct.Api.Edu.TradeApi.PayTradeApi;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay through the WeChat SDK: the app handle registered under APIID, and the pay request
 * built from the arguments signed by the server (PAY_TRADE). The result comes back to wxapi/WXPayEntryActivity.
 */
public class WiXinPayApi {
    /**
     * WeChat open-platform app id of this app; the real id is not in the tree and must be set here.
     */
    public static final String APIID = "YOUR_WECHAT_APP_ID";

    /**
     * Built when the class is first loaded, so BaseApplication's context must already exist before
     * anything touches this class.
     */
    public static final IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getBaseApplicationContext(), APIID, true);

    static {
        // Registers under the same APIID the handle was created with; this runs once, before any
        // sendReq through this handle.
        api.registerApp(APIID);
    }

    /**
     * Hands the signed pay arguments to the WeChat app; false when WeChat did not take the request.
     */
    public static boolean sendWeiXinPayRequest(PayTradeApi.ResultWeiXinPayTradeBean payTradeBean) {
        // payTradeBean and its payargs must not be null, or this throws NullPointerException. Each
        // field is copied unchanged, because the server's sign covers these exact values and any
        // edit would make WeChat reject the request.
        PayTradeApi.ResultWeiXinPayTradeBean.PayargsBean payargs = payTradeBean.getPayargs();
        PayReq request = new PayReq();
        request.appId = payargs.getAppId();
        request.partnerId = payargs.getPartnerId();
        request.prepayId = payargs.getPrepayId();
        request.packageValue = payargs.getPackageValue();
        request.nonceStr = payargs.getNonceStr();
        request.timeStamp = payargs.getTimeStamp();
        request.sign = payargs.getSign();
        return api.sendReq(request);
    }
}
