/*
 * Redeems a voucher code for a course and returns the result to the order screen. checkCoupons
 * sends the code and course id through the model with a loading dialog up. Every outcome hides the
 * dialog again: failures show the server message as a toast, and success passes the response to
 * successAndBackView, which closes the activity.
 */
package com.syvibex.mproduct.Presenter.edu.coupons;

import android.content.Intent;

import com.syvibex.mproduct.Api.Edu.CouponsApi.CouponsApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaBarPresenter;
import com.syvibex.mproduct.Model.edu.coupons.CouponsModel;
import com.syvibex.mproduct.View.edu.coupons.CouponsActivity;
import com.syvibex.mproduct.View.edu.order.OrderActivity;

public class CouponsPresenter extends BaseUwaBarPresenter<CouponsActivity, CouponsModel> {

    private final int resultCouponsCode;

    public CouponsPresenter() {
        resultCouponsCode = 0;
    }

    /**
     * The loading dialog is shown before the request and dismissed first in both callbacks, so it
     * never outlives the call.
     */
    public void checkCoupons(int courseId, String couponsCode) {
        //  代金券兑换接口
        CouponsApi.CouponsRequestBean couponsRequestBean = new CouponsApi.CouponsRequestBean();
        couponsRequestBean.setCpsCode(couponsCode);
        couponsRequestBean.setCourseId(courseId);
        controlViewShowLoadingDialog();
        getModel().getCoupons(couponsRequestBean, new BaseUwaEduApi.UwaEduApiCallback<CouponsApi.CouponsResultBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModelBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModelBean.getErrorModelMessage());
            }

            @Override
            public void onSuccess(CouponsApi.CouponsResultBean successData) {
                controlViewDismissLoadingDialog();
                successAndBackView(successData);
            }
        });

    }

    /**
     * Puts the total fee from the response under "CouponsPrice" and the code typed in the input
     * field under "CouponsCode", then finishes with result code 0. A null response or missing view
     * leaves the screen open.
     */
    public void successAndBackView(CouponsApi.CouponsResultBean resultBean) {
        if (resultBean == null || getView() == null) return;
        //        成功
        Intent intent = new Intent(getView(), OrderActivity.class);
        //        返回价格和代金券码给Activity
        intent.putExtra("CouponsPrice", resultBean.getTotalFee());
        intent.putExtra("CouponsCode", getView().getInputEditText());
        getView().setResult(0, intent);
        //        结束当前Activity
        getView().finish();
    }
}
