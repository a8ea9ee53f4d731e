/*
 * Receives WeChat SDK callbacks: the activity builds an IWXAPI from WiXinPayApi.APIID and passes
 * each incoming intent to it, which reports results back through onResp. Only pay responses are
 * handled; each one shows a toast chosen by its error code, posts WxPaySuccessEvent on the default
 * EventBus when payment succeeded, and closes the activity.
 */
package com.syvibex.mproduct.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syvibex.mproduct.Api.WiXinPayApi.WiXinPayApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivityLog";


    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must exist before handleIntent, and onNewIntent reuses this same field.
        iwxapi = WXAPIFactory.createWXAPI(this, WiXinPayApi.APIID);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so later getIntent calls see the new one, not the
        // one that started the activity.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type are ignored and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int resId = 0;
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    resId = R.string.errcode_success;
                    sendWxPaySuccessEvent();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    resId = R.string.errcode_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    resId = R.string.errcode_deny;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    resId = R.string.errcode_unsupported;
                    break;
                default:
                    resId = R.string.errcode_unknown;
                    break;


            }

            // Every branch of the switch sets resId, so each pay response ends with a toast and
            // finish.
            ToastUtil.showCenterTextToast(getString(resId));
            finish();
        }
    }

    private void sendWxPaySuccessEvent() {
        EventBus.getDefault().post(new WxPaySuccessEvent());
    }

    /**
     * Empty marker posted on success, so subscribers learn only that a payment succeeded, with no
     * order or amount.
     */
    public static class WxPaySuccessEvent {

    }
}
