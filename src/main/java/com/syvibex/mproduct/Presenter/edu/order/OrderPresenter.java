/*
 * Coordinates the order screen: it links the presenters of the order list and payment fragments,
 * totals course prices, opens the coupon screen, and polls trade status after payment.
 * setAllPresenter must run before any payment work, because it installs the listener through which
 * OrderPayPresenter reports back. From there, requestPayTrade leads to createTrade, a created
 * trade leads to payTrade, and a sent WeChat payment stores the trade number list. queryTradeState
 * reads the first entry of that list, so it needs a payment to have been sent. Each success path
 * opens OrderPayCompletionActivity with a course id and finishes this activity.
 */
package com.syvibex.mproduct.Presenter.edu.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Edu.TradeApi.CreateTradeApi;
import com.syvibex.mproduct.Api.Edu.TradeApi.QueryTradeApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaBarPresenter;
import com.syvibex.mproduct.Model.edu.order.OrderModel;
import com.syvibex.mproduct.View.edu.coupons.CouponsActivity;
import com.syvibex.mproduct.View.edu.order.OrderActivity;
import com.syvibex.mproduct.View.edu.order.OrderPayCompletionActivity;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/*
生成订单资料以及价格信息
 */
public class OrderPresenter extends BaseUwaBarPresenter<OrderActivity, OrderModel> {

    private static final String TAG = "OrderPresenter";
    //判断查询是否是成功
    boolean querySuccessFlag = false;

    /*
    课程列表界面
     */
    private SoftReference<OrderListPresenter> orderListPresenter;

    /*
    支付界面
     */
    private SoftReference<OrderPayPresenter> orderPayPresenter;

    //跳转至返回价格请求参数
    private final int requestCouponsCode = 0;

    //跳转至返回价格结果参数
    private final int resultCouponsCode = 0;

    /**
     * Trade numbers from the pay response; null until the listener's setTradeBuList callback runs.
     */
    private ArrayList<String> tradeBuList;

    private String tradeNum = "";

    /**
     * Calls super first, then pulls each fragment's presenter, so both fragments must already have
     * their presenters when this runs.
     */
    @Override
    public void setAllPresenter() {
        super.setAllPresenter();

        setOrderListPresenter(getView().getOrderListFragment().getPresenter());
        setOrderPayPresenter(getView().getOrderPayFragment().getPresenter());

    }


    private void setOrderListPresenter(OrderListPresenter orderListPresenter) {
        // Held through a SoftReference, so getOrderListPresenter can return null once the referent
        // is gone.
        this.orderListPresenter = new SoftReference<>(orderListPresenter);
        getOrderListPresenter();
    }


    private void setOrderPayPresenter(OrderPayPresenter orderPayPresenter) {
        this.orderPayPresenter = new SoftReference<>(orderPayPresenter);
        // The listener is installed only if the soft reference still resolves at this moment.
        if (getOrderPayPresenter() != null) {
            getOrderPayPresenter().setListener(new OrderPayPresenter.OrderPayPresenterListener() {
                @Override
                public void onCreateTradeSuccess(CreateTradeApi.TradeResultBean resultBean) {
                    // Only the first course in the view's list is paid for; its id is passed to
                    // payTrade.
                    getOrderPayPresenter().payTrade(getView().getCourseList().get(0).getCourse().getId());
                }

                @Override
                public void requestPayTrade() {
                    createTrade();
                }

                @Override
                public void requestCoupons() {
                    gotoCouponsView(getView().getCourseList());
                }

                @Override
                public void gotoBoughtCourse(int courseId) {
                    gotoPaySuccessView(courseId);
                }

                @Override
                public void setTradeBuList(ArrayList<String> tradeBuList) {
                    setTradeNoList(tradeBuList);
                }
            });
        }
    }

    /**
     * Used on the zero-cost path. The course id goes under "CourseId", the same key gotoPaySuccess
     * uses, and finishing this activity keeps back from returning to the order.
     */
    private void gotoPaySuccessView(int courseId) {
        Intent intent = new Intent(getView(), OrderPayCompletionActivity.class);
        intent.putExtra("CourseId", courseId);
        getView().startActivity(intent);
        getView().finish();
    }

    private ArrayList<String> getTradeNoList() {
        return tradeBuList;
    }

    private void setTradeNoList(ArrayList<String> tradeBuList) {
        this.tradeBuList = tradeBuList;
    }

    private OrderListPresenter getOrderListPresenter() {
        if (orderListPresenter != null) {
            return orderListPresenter.get();
        }
        return null;
    }

    private OrderPayPresenter getOrderPayPresenter() {
        if (orderPayPresenter != null) {
            return orderPayPresenter.get();
        }
        return null;
    }


    //产生订单
    private void createTrade() {
        // Creates the trade for the first course in the list only, through the payment presenter.
        if (getView() != null) {
            //构建订单基本信息参数
            CreateTradeApi.TradeRequestBean requestBean = new CreateTradeApi.TradeRequestBean();
            requestBean.setCourseId(getView().getCourseList().get(0).getCourse().getId());
            getOrderPayPresenter().createTrade(requestBean);
        }
    }

    //设置课程列表同时设置价格
    public void setPrice() {
        if (getView() == null)
            return;

        if (getView().getCourseList() == null)
            return;

        // Example: price 100 with discount 30 gives 70; price 20 with discount 50 gives -30, which
        // is clamped to 0; discount 0 uses the full price. Each double is narrowed into the float
        // sum by the compound +=.
        float priceSum = 0;
        for (CourseInfoApi.CourseInfoBean courseInfoBean : getView().getCourseList()) {

            double coursePrice;

            if (courseInfoBean.getCourse().getDiscount() != 0d) {
                coursePrice = courseInfoBean.getCourse().getPrice() - courseInfoBean.getCourse().getDiscount();
                if (Double.compare(coursePrice, 0) < 0)
                    coursePrice = 0;
            } else {
                coursePrice = courseInfoBean.getCourse().getPrice();
            }

            priceSum += coursePrice;
        }
        getOrderPayPresenter().initPrice(priceSum);
    }

    private void gotoCouponsView(List<CourseInfoApi.CourseInfoBean> orderList) {
        if (getView() != null) {
            //课程传递至优惠券界面，计算优惠券的使用
            Intent intent = new Intent(getView(), CouponsActivity.class);
            Bundle bundle = new Bundle();
            // The cast is needed because Bundle stores the list as a Serializable under
            // "OrderList".
            bundle.putSerializable("OrderList", (Serializable) orderList);
            intent.putExtras(bundle);

            // Started for result with requestCouponsCode, which is 0.
            getView().startActivityForResult(intent, requestCouponsCode);
        }
    }

    /*
    设置价格信息
     */
    public void setCoupons(Float courseDisPirce, String cpsCode) {
        // A negative discount is ignored and leaves both the price view and the coupon code
        // unchanged; zero is accepted.
        if (courseDisPirce < 0) {
            return;
        }
        getOrderPayPresenter().setCouponsView(courseDisPirce);
        getOrderPayPresenter().setCpsCode(cpsCode);
    }

    public void queryTradeState(long totalTime, long intervalTime) {

        // Resetting the flag stops an earlier successful poll from hiding this run's timeout
        // toast.
        querySuccessFlag = false;
        QueryTradeApi query = new QueryTradeApi();
        QueryTradeApi.RequestQueryTradeBean requestQueryTradeBean = new QueryTradeApi.RequestQueryTradeBean();
        // Uses the first trade number stored by the setTradeBuList callback.
        requestQueryTradeBean.setTradeNumber(getTradeNoList().get(0));
        controlViewShowLoadingDialog();
        // CountDownTimer takes milliseconds. For example, totalTime 10000 and intervalTime 2000
        // give about five ticks, and each tick sends a query.
        new CountDownTimer(totalTime, intervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick starts its own asynchronous query, so responses may arrive after later
                // ticks. Failures are ignored and the next tick tries again.
                query.queryTrade(requestQueryTradeBean, new BaseUwaEduApi.UwaEduApiCallback<QueryTradeApi.ResultQueryTradeBean>() {
                    @Override
                    public void onSuccess(QueryTradeApi.ResultQueryTradeBean queryTradeReturnBean) {
                        if (queryTradeReturnBean == null)
                            return;
                        if (getView() == null)
                            return;
                        if (queryTradeReturnBean.getPaymentStatus() == null)
                            return;
                        // Only status 1 counts as paid; any other value or a null status keeps
                        // polling until the timer ends.
                        if (queryTradeReturnBean.getPaymentStatus() == 1) {
                            controlViewDismissLoadingDialog();
                            querySuccessFlag = true;
                            gotoPaySuccess(queryTradeReturnBean);
                            //支付成功关闭倒计时，直接跳转至支付成功界面
                            cancel();
                        }
                    }

                    @Override
                    public void onFailure(UwaEduErrorModelBean uwaEduErrorModelBean) {}
                });
            }

            @Override
            public void onFinish() {
                // If no paid status was seen before time ran out, the user gets a failure toast
                // and the dialog is dismissed.
                if (querySuccessFlag == false) {
                    controlViewShowToast("订单查询失败");
                    controlViewDismissLoadingDialog();
                }
                this.cancel();
            }
        }.start();
    }

    /**
     * The completion screen gets the course id from the query response, not from the order list.
     */
    public void gotoPaySuccess(QueryTradeApi.ResultQueryTradeBean queryTradeReturnBean) {
        if (getView() != null) {
            Intent intent = new Intent(getView(), OrderPayCompletionActivity.class);
            intent.putExtra("CourseId", queryTradeReturnBean.getCourseId());
            getView().startActivity(intent);
            getView().finish();
        }
    }

    /**
     * The request code and the result code are both 0.
     */
    public int getRequestCouponsCode() {
        return requestCouponsCode;
    }

    public int getResultCouponsCode() {
        return resultCouponsCode;
    }

}
