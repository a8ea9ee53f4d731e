/*
 * Drives the payment step of an order: it creates a trade, requests WeChat payment for it, and
 * reports results to a listener installed by the owning presenter. createTrade adds the coupon
 * code to the request, then stores the returned trade number and the course id before calling
 * onCreateTradeSuccess. payTrade sends that stored trade number, so it only works after a
 * successful createTrade. When the server returns payment arguments, payTrade starts WeChat
 * payment. When it returns none and the cost is zero, it sends the listener to the bought course.
 * Price and coupon values are passed straight through to the fragment.
 */
package com.syvibex.mproduct.Presenter.edu.order;

import com.syvibex.mproduct.Api.Edu.TradeApi.CreateTradeApi;
import com.syvibex.mproduct.Api.Edu.TradeApi.PayTradeApi;
import com.syvibex.mproduct.Api.WiXinPayApi.WiXinPayApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.edu.order.OrderPayModel;
import com.syvibex.mproduct.View.edu.order.OrderPayFragment;

import java.util.ArrayList;

public class OrderPayPresenter extends BasePresenter<OrderPayFragment, OrderPayModel> {

    /**
     * Set from the request's course id once a trade is created, then handed to gotoBoughtCourse
     * for zero-cost orders.
     */
    private int tradeId;
    /**
     * Trade number returned by createTrade; it is empty until then and is what payTrade sends to
     * the server.
     */
    private String tradeNo;

    private float tradePrice = 0f;
    /**
     * Until setTradeCost is called this stays 0f, which payTrade treats as a free order.
     */
    private float tradeCost = 0f;

    /**
     * Copied into every create-trade request; it is empty until a coupon is chosen through
     * setCpsCode.
     */
    private String cpsCode;
    private PayTradeApi.RequestPayTradeBean requestPayTradeBean = null;

    /**
     * Picks the branch in setPayRequest; WEIXIN is the only mode.
     */
    private PayMode payMode = PayMode.WEIXIN;

    //传递的monitor
    private OrderPayPresenterListener listener;

    //订单确认界面事件接口
    public interface OrderPayPresenterListener {
        /**
         * Reached through this presenter's requestPayTrade and requestCoupons, so the owner
         * decides what those user actions do.
         */
        void requestPayTrade();

        void requestCoupons();

        /**
         * Called with the server result after createTrade succeeds; OrderPresenter responds by
         * calling payTrade.
         */
        void onCreateTradeSuccess(CreateTradeApi.TradeResultBean resultBean);

        /**
         * Receives the stored tradeId when a zero-cost trade comes back without payment arguments.
         */
        void gotoBoughtCourse(int courseId);

        /**
         * Receives a one-element list holding the pay response's trade number after the WeChat
         * request is sent.
         */
        void setTradeBuList(ArrayList<String> tradeNoList);

    }


    //支付方式
    private enum PayMode {
        WEIXIN;
    }

    /**
     * Starts tradeNo and cpsCode as empty strings so they hold a value before any trade exists.
     */
    public OrderPayPresenter() {
        this.tradeId = 0;
        this.tradeNo = "";
        this.cpsCode = "";
    }

    public void createTrade(final CreateTradeApi.TradeRequestBean requestBean) {
        // The coupon code is written into the caller's bean before sending, so the bean is changed
        // in place.
        requestBean.setCpsCode(getCpsCode());
        controlViewShowLoadingDialog();
        getModel().createTradeResult(requestBean, new BaseUwaEduApi.UwaEduApiCallback<CreateTradeApi.TradeResultBean>() {
            @Override
            public void onSuccess(CreateTradeApi.TradeResultBean createTradeReturnBean1) {
                // If the view has detached, the result is dropped and neither the trade number nor
                // the id is stored.
                if (getView() == null)
                    return;

                setTradeNo(createTradeReturnBean1.getTradeNumber());
                // The stored trade id comes from the request's course id, not from the server
                // result.
                setTradeId(requestBean.getCourseId());

                controlViewDismissLoadingDialog();

                if (getListener() != null) {
                    listener.onCreateTradeSuccess(createTradeReturnBean1);
                }

            }

            @Override
            public void onFailure(UwaEduErrorModelBean uwaEduErrorModelBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(uwaEduErrorModelBean.getErrorModelMessage());
            }
        });
    }


    /*
    确定跳转至支付页面
     */
    public void payTrade(int courseId) {

        //设置支付请求
        if (!setPayRequest()) {
            // A false result means the WeChat app is not installed; no pay request is sent and no
            // dialog is shown.
            controlViewShowToast("支付应用未安装");
            return;
        }

        controlViewShowLoadingDialog();

        // Sends the trade number stored by createTrade together with the shared request bean that
        // setPayRequest just filled.
        getModel().payTradeResult(tradeNo, getRequestPayTradeBean(), new BaseUwaEduApi.UwaEduApiCallback<PayTradeApi.ResultWeiXinPayTradeBean>() {
            @Override
            public void onSuccess(PayTradeApi.ResultWeiXinPayTradeBean resultWeiXinPayTradeBean) {
                // The dialog is dismissed before the null checks, so it closes in every success
                // case.
                controlViewDismissLoadingDialog();
                if (resultWeiXinPayTradeBean == null)
                    return;

                if (getView() == null)
                    return;

                //if payarg is not exist, that means pay is success ,button dispose success or have a bug
                if (resultWeiXinPayTradeBean.getPayargs() != null) {
                    // Only once the WeChat request is sent is the trade number passed on, which
                    // OrderPresenter later polls for status.
                    if (!WiXinPayApi.sendWeiXinPayRequest(resultWeiXinPayTradeBean)) {
                        controlViewShowToast("微信支付失败");
                    } else {
                        setTradeBuList(resultWeiXinPayTradeBean);
                    }
                } else {
                    //trade cost is 0,boughtCoursesPay
                    if (Float.compare(tradeCost, 0) == 0) {
                        if (listener != null) {
                            listener.gotoBoughtCourse(getTradeId());
                        }
                    }
                    //cost > 0, pay is null, have a bug
                    else {
                        controlViewShowToast("支付异常");
                    }
                }

            }

            @Override
            public void onFailure(UwaEduErrorModelBean uwaEduErrorModelBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(uwaEduErrorModelBean.getErrorModelMessage());
            }
        });

    }

    public void setListener(OrderPayPresenterListener listener) {
        this.listener = listener;
    }

    public OrderPayPresenterListener getListener() {
        return listener;
    }

    public void requestPayTrade() {
        if (getListener() != null) {
            getListener().requestPayTrade();
        }
    }

    public void requestCoupons() {
        if (getListener() != null) {
            getListener().requestCoupons();
        }

    }

    /**
     * Has an empty body; WeChat payment is actually started inside payTrade.
     */
    private void payWithWeiXin() {

    }

    /**
     * This no-argument overload has an empty body; the working version takes a TradeRequestBean.
     */
    public void createTrade() {

    }

    /**
     * Wraps the single trade number from the response in a list for the listener.
     */
    private void setTradeBuList(PayTradeApi.ResultWeiXinPayTradeBean resultTrade) {
        ArrayList<String> tradeNoList = new ArrayList<>();
        tradeNoList.add(resultTrade.getTradeNo());
        listener.setTradeBuList(tradeNoList);
    }

    /**
     * Forwards to the fragment and needs an attached view.
     */
    public void initPrice(float coursePrice) {
        getView().initPrice(coursePrice);
    }

    public void setCouponsView(Float couponsPrice) {
        getView().setCouponsView(couponsPrice);
    }


    /*
    根据选择执行不同的支付操作
     */
    private boolean setPayRequest() {
        // Returns whether the WeChat app is installed. Channel "wechat" and method "app" are
        // written to the shared bean even when it returns false.
        boolean flagSuccess = false;
        switch (payMode) {
            case WEIXIN:
                flagSuccess = WiXinPayApi.api.isWXAppInstalled();
                getRequestPayTradeBean().setChannel("wechat");
                getRequestPayTradeBean().setMethod("app");
                break;
        }
        return flagSuccess;
    }

    /**
     * This one lazily built instance is shared by setPayRequest and payTrade, so the fields set
     * there reach the request.
     */
    public PayTradeApi.RequestPayTradeBean getRequestPayTradeBean() {
        if (requestPayTradeBean == null) {
            requestPayTradeBean = new PayTradeApi.RequestPayTradeBean();
        }
        return requestPayTradeBean;
    }

    public PayMode getPayMode() {
        return payMode;
    }

    public void setPayMode(PayMode payMode) {
        this.payMode = payMode;
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradePrice(float tradePrice) {
        this.tradePrice = tradePrice;
    }

    public float getTradePrice() {
        return tradePrice;
    }

    public String getCpsCode() {
        return cpsCode;
    }

    public void setCpsCode(String cpsCode) {
        this.cpsCode = cpsCode;
    }

    public void setTradeCost(float tradeCost) {
        this.tradeCost = tradeCost;
    }

}
