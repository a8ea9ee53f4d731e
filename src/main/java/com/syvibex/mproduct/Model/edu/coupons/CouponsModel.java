/*
 * Requests the coupon list through a single CouponsApi, created lazily on the first getCoupons
 * call. The caller's callback is passed through, so results go straight back to the presenter.
 */
package com.syvibex.mproduct.Model.edu.coupons;

import com.syvibex.mproduct.Api.Edu.CouponsApi.CouponsApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

/**
 * 优惠券页面的Model
 */
public class CouponsModel extends BaseEduModel {

    /**
     * Null until getCoupons first runs.
     */
    private CouponsApi couponsApi=null;

    private CouponsApi getCouponsApi(){
        if(couponsApi==null){
            couponsApi=new CouponsApi();
        }

        return couponsApi;
    }
    public void getCoupons(CouponsApi.CouponsRequestBean requestBean
            ,BaseUwaEduApi.UwaEduApiCallback<CouponsApi.CouponsResultBean> callback){

        getCouponsApi().getCoupons(requestBean,callback);
    }

}
