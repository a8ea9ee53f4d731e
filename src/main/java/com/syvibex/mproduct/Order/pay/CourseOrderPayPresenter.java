/*
 * Runs the course checkout-to-payment flow for the pay fragment. initData restores the product
 * list and order options from a Bundle, and checkProductsInfo posts them to a checkout API and
 * caches the resulting PayViewModel. tryPayTrade then creates a trade from that cached model,
 * stores its order number in tradeOrder, requests WeChat app payment arguments and hands them to
 * the WeChat app, or treats a zero amount as paid. queryTradeState polls the trade status on a
 * countdown timer. The calls must follow this order, because createOrder needs payViewModel and
 * both payTrade and queryPayTrade need tradeOrder. Every network callback returns early when
 * isActive() is false, so in that case the caller gets neither success nor failure.
 */
package com.syvibex.mproduct.Order.pay;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.Edu.TradeApi.CreateTradeApi2;
import com.syvibex.mproduct.Api.Edu.TradeApi.PayTradeApi;
import com.syvibex.mproduct.Api.Edu.TradeApi.ProductInfoBean;
import com.syvibex.mproduct.Api.Edu.TradeApi.QueryTradeApi2;
import com.syvibex.mproduct.Api.Edu.TradeApi.TradeCheckOutApi;
import com.syvibex.mproduct.Api.WiXinPayApi.WiXinPayApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Order.shoppingTrolley.TrolleyPresenter;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.View.center.coupon.item.CouponInfoItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseOrderPayPresenter extends BasePresenter2<CourseOrderPayFragment> {
    /**
     * Bundle keys read by initData. The fragment's arguments or saved state are expected to carry
     * these entries.
     */
    public static final String checkProductListKey = "checkProductList";
    public static final String courseOrderListKey = "buyCourseList";
    public static final String comeFromPageKey = "comeFromPageKey";
    public static final String removeFromBasketKey = "removeFromBasket";
    public static final String salesChannelInfoKey = "salesInfoKey";

    /**
     * Last checkout result. createOrder reads its product items and coupon selection, so it must
     * be set by a successful checkProductsInfo first.
     */
    private PayViewModel payViewModel;
    private ArrayList<TradeCheckOutApi.ProductInfo> productInfoList;

    /**
     * Empty until a trade is created. While it is empty, payTrade and queryPayTrade fail at once
     * without calling the network.
     */
    private String tradeOrder = "";
    /**
     * Sent as the sales channel on checkout and create-trade requests, but only when it is not
     * empty.
     */
    private String salesChannelInfo = "";

    /**
     * Each API object is created lazily by its getter at the bottom of the class and then reused.
     */
    private TradeCheckOutApi checkOutApi;
    private CreateTradeApi2 createTradeApi;
    private PayTradeApi payTradeApi;
    private QueryTradeApi2 queryTradeApi;

    /**
     * Set by the polling success path so that the timer's onFinish does not also report a failure.
     */
    private Boolean querySuccessFlag = false;

    public String getComeFromPage() {
        return comeFromPage;
    }

    /**
     * Source-page label passed to the analytics event after a trade is created. It defaults to the
     * course value when the Bundle gives none.
     */
    private String comeFromPage = comeFromPageEdu;

    /**
     * Labels used as comeFromPage values. They travel in the Bundle under comeFromPageKey.
     */
    public static final String comeFromPageEdu = "学堂课程";
    public static final String comeFromPageKnowledge = "知识体系";
    public static final String comeFromPageActivity = "活动";
    public static final String comeFromShopping = "购物车";

    /**
     * Forwarded to the create-trade request as its removeFromBasket flag.
     */
    private Boolean removeFromBasket = false;

    public CourseOrderPayPresenter() {

    }

    /**
     * Any key missing from a non-null Bundle falls back to its default. A missing product list
     * leaves productInfoList null, and checkProductsInfo later reports that null as a data error.
     * With no Bundle the list is empty, which gives the same error.
     */
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            productInfoList = (ArrayList<TradeCheckOutApi.ProductInfo>) savedInstanceState
                    .getSerializable(checkProductListKey);
            comeFromPage = savedInstanceState.getString(comeFromPageKey, comeFromPageEdu);
            removeFromBasket = savedInstanceState.getBoolean(removeFromBasketKey, false);
            salesChannelInfo = savedInstanceState.getString(salesChannelInfoKey, "");
        } else {
            productInfoList = new ArrayList<>();
        }
    }

    /**
     * 获取到订单号
     */
    public String getTradeOrder() {
        return tradeOrder;
    }

    public ArrayList<TradeCheckOutApi.ProductInfo> getProductInfoList() {
        return productInfoList;
    }

    /**
     * 检测商品信息
     */
    public void checkProductsInfo(BaseRecruitmentModel.BaseModelCallback<PayViewModel> modelCallback) {
        final BaseRecruitmentModel.BaseModelCallback<PayViewModel> callback = modelCallback;
        // A null or empty list fails synchronously with a message, and no request is sent.
        if (productInfoList == null || productInfoList.isEmpty()) {
            UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
            errorBean.setMessage("商品数据异常");
            modelCallback.modelFail(errorBean);
            return;
        }
        TradeCheckOutApi.ProductsIdInfoBean productsIdInfoBean = new TradeCheckOutApi.ProductsIdInfoBean();
        productsIdInfoBean.setItems(productInfoList);
        if (!TextUtils.isEmpty(salesChannelInfo)) {
            productsIdInfoBean.setSalesChannel(salesChannelInfo);
        }
        // The checkout response carries the priced items, the available coupons and the totals,
        // and getPayViewModelFromData maps these into the view model.
        getCheckOutApi().postCheckOutInfo(productsIdInfoBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<TradeCheckOutApi.CheckOutProductInfoBean>() {
            @Override
            public void onSuccess(TradeCheckOutApi.CheckOutProductInfoBean checkOutProductInfoBean) {
                // If the presenter is no longer active, the result is dropped and the callback is
                // never called.
                if (!isActive()) return;
                // Cached before notifying the caller so that a later tryPayTrade can build the
                // order from it.
                payViewModel = getPayViewModelFromData(checkOutProductInfoBean);
                callback.modelSuccess(payViewModel);
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (!isActive()) return;
                callback.modelFail(errorBean);
            }
        });
    }

    /**
     * A null response gives an empty model. Null list entries are skipped, and a list the server
     * omits is left unset in the model rather than set to an empty list.
     */
    private PayViewModel getPayViewModelFromData(TradeCheckOutApi.CheckOutProductInfoBean checkOutProductInfoBean) {
        PayViewModel payViewModel = new PayViewModel();

        if (checkOutProductInfoBean != null) {

            if (checkOutProductInfoBean.getItems() != null) {
                List<ProductInfoItem> productItems = new ArrayList<>();
                for (ProductInfoBean productInfoBean : checkOutProductInfoBean.getItems()) {
                    if (productInfoBean == null) continue;
                    productItems.add(new ProductInfoItem(productInfoBean));
                }
                payViewModel.setProductInfoItems(productItems);
            }

            if (checkOutProductInfoBean.getCoupons() != null) {
                List<CouponInfoItem> couponInfoItemList = new ArrayList<>();
                for (TradeCheckOutApi.CouponInfoBean couponInfoBean : checkOutProductInfoBean.getCoupons()) {
                    if (couponInfoBean == null) continue;
                    couponInfoItemList.add(new CouponInfoItem(couponInfoBean));
                }
                payViewModel.setAllCouponInfoItems(couponInfoItemList);
            }

            payViewModel.setTotalPrice(checkOutProductInfoBean.getTotalPrice());
            payViewModel.setTotalAmount(checkOutProductInfoBean.getTotalAmount());
            payViewModel.setTotalDiscount(checkOutProductInfoBean.getTotalDiscount());
            payViewModel.setTotalDiscountTip(checkOutProductInfoBean.getTotalDiscountTip());
            payViewModel.setCurrencyCode(checkOutProductInfoBean.getCurrencyCode());
        }

        return payViewModel;
    }


    /**
     * Precondition: payViewModel holds at least one product item, which means checkProductsInfo
     * has succeeded. Otherwise it fails without a request.
     */
    private void createOrder(BaseEduModel.BaseModelCallback<CreateTradeApi2.CreateTradeResultBean> modelCallback) {
        final BaseEduModel.BaseModelCallback<CreateTradeApi2.CreateTradeResultBean> callback = modelCallback;
        if (payViewModel == null || payViewModel.getProductInfoItems() == null || payViewModel
                .getProductInfoItems().isEmpty()) {
            UwaEduErrorModelBean errorBean = new UwaEduErrorModelBean();
            errorBean.setErrorModelMessage("订单数据异常");
            modelCallback.modelFail(errorBean);
            return;
        }
        CreateTradeApi2.CreateTradeRequestBean requestBean = new CreateTradeApi2.CreateTradeRequestBean();
        requestBean.setRemoveFromBasket(removeFromBasket);
        if (!TextUtils.isEmpty(salesChannelInfo)) {
            requestBean.setSalesChannel(salesChannelInfo);
        }
        // Product ids are parsed as integers. An unparsable id is printed and skipped, so ids
        // "12", "x" and "7" send [12, 7].
        ArrayList<Integer> productIds = new ArrayList<>();
        for (ProductInfoItem productInfoItem : payViewModel.getProductInfoItems()) {
            try {
                productIds.add(Integer.valueOf(productInfoItem.getProductId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        requestBean.setCourseIds(productIds);

        ArrayList<String> couponIds = new ArrayList<>();
        if (payViewModel.getAllCouponInfoItems() != null && !payViewModel
                .getAllCouponInfoItems().isEmpty()) {
            // Sends at most one coupon: the loop stops at the first coupon that is both usable and
            // selected. If there is none, an empty list is sent.
            for (CouponInfoItem couponInfoItem : payViewModel.getAllCouponInfoItems()) {
                try {
                    if (couponInfoItem.isUseAble() && couponInfoItem.isSelected()) {
                        couponIds.add(couponInfoItem.getCouponId());
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        requestBean.setCouponIds(couponIds);

        getCreateTradeApi().createTrade(requestBean, new BaseUwaRecruitmentApi
                .UwaRecruitmentApiCallback<CreateTradeApi2.CreateTradeResultBean>() {
            @Override
            public void onSuccess(CreateTradeApi2.CreateTradeResultBean createTradeResultBean) {
                if (!isActive()) return;
                if (createTradeResultBean != null) {
//                    已全部购买时按失败处理，否则视为提交订单成功
                    if (createTradeResultBean.getAllPayed()) {
                        UwaEduErrorModelBean modelBean = new UwaEduErrorModelBean();
                        modelBean.setErrorModelMessage("本课程您已全部购买，请挑选其它课程。");
                        callback.modelFail(modelBean);
                        return;
                    }
                    // Analytics errors are caught and printed so that they cannot stop a
                    // successful order.
                    try {
                        SaHelper.getInstance().payCourseEvent(createTradeResultBean.getTradeOrder(),
                                payViewModel, comeFromPage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Posted even when the result is null, and before the caller hears of success, so
                // the shopping trolley can drop or refresh items after an order.
                EventBus.getDefault().post(new TrolleyPresenter.RefreshTrolleyEvent());

                callback.modelSuccess(createTradeResultBean);
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (!isActive()) return;
                // Converts the recruitment-style error into the edu error model the callers use,
                // copying both the code and the message.
                UwaEduErrorModelBean modelBean = new UwaEduErrorModelBean();

                modelBean.setErrorModelCode(errorBean.getCode());
                modelBean.setErrorModelMessage(errorBean.getMessage());

                callback.modelFail(modelBean);
            }
        });

    }

    /**
     * Needs tradeOrder from a created trade. Only WeChat app payment is requested, and a null
     * request bean means the WeChat app is not installed.
     */
    private void payTrade(BaseEduModel.BaseModelCallback<PayTradeApi.ResultWeiXinPayTradeBean> modelCallback) {
        final BaseEduModel.BaseModelCallback<PayTradeApi.ResultWeiXinPayTradeBean> callback = modelCallback;
        if (TextUtils.isEmpty(tradeOrder)) {
            UwaEduErrorModelBean errorBean = new UwaEduErrorModelBean();
            errorBean.setErrorModelMessage("订单号数据异常");
            modelCallback.modelFail(errorBean);
            return;
        }

        PayTradeApi.RequestPayTradeBean requestPayTradeBean = getRequestPayTradeBean
                (PayModel.WEI_XIN);
        if (requestPayTradeBean == null) {
            UwaEduErrorModelBean errorBean = new UwaEduErrorModelBean();
            errorBean.setErrorModelMessage("支付应用未安装");
            modelCallback.modelFail(errorBean);
            return;
        }

        // The order number goes in the call itself, and the body carries only channel and method.
        getPayTradeApi().payTrade(tradeOrder, requestPayTradeBean, new BaseUwaEduApi
                .UwaEduApiCallback<PayTradeApi.ResultWeiXinPayTradeBean>() {
            @Override
            public void onSuccess(PayTradeApi.ResultWeiXinPayTradeBean resultWeiXinPayTradeBean) {
                if (!isActive()) return;
                callback.modelSuccess(resultWeiXinPayTradeBean);
            }

            @Override
            public void onFailure(UwaEduErrorModelBean errorBean) {
                if (!isActive()) return;
                callback.modelFail(errorBean);
            }
        });

    }

    /**
     * 查询支付状态
     */
    public void queryPayTrade(BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean> modelCallback) {
        // Uses whatever tradeOrder is current, so it must run after tryPayTrade has created a
        // trade.
        final BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean> callback = modelCallback;
        if (TextUtils.isEmpty(tradeOrder)) {
            UwaEduErrorModelBean modelBean = new UwaEduErrorModelBean();
            modelBean.setErrorModelMessage("订单号数据异常");
            callback.modelFail(modelBean);
            return;
        }
        QueryTradeApi2.QueryTradeRequestBean requestBean = new QueryTradeApi2.QueryTradeRequestBean();
        requestBean.setOderNum(tradeOrder);
        // On failure the recruitment error is mapped to the edu error model, keeping its message
        // and code.
        getQueryTradeApi().queryPurchaseTrade(requestBean, new BaseUwaRecruitmentApi
                .UwaRecruitmentApiCallback<QueryTradeApi2.QueryTradeResultBean>() {
            @Override
            public void onSuccess(QueryTradeApi2.QueryTradeResultBean queryTradeResultBean) {
                if (!isActive()) return;
                callback.modelSuccess(queryTradeResultBean);
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (!isActive()) return;
                UwaEduErrorModelBean modelBean = new UwaEduErrorModelBean();
                modelBean.setErrorModelMessage(errorBean.getMessage());
                modelBean.setErrorModelCode(errorBean.getCode());
                callback.modelFail(modelBean);
            }
        });

    }

    /**
     * 在倒计时内按间隔轮询交易是否成功，到时仍未成功就算失败
     */
    public void queryTradeState(long millisInFuture, long countDownInterval,
                                BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean>
                              modelCallback) {
        // Polls the trade until it reports paid or the countdown ends. For example, millisInFuture
        // 30000 and countDownInterval 3000 issue about ten queries.
        final BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean> callback = modelCallback;
        // Reset so that success from an earlier polling run cannot suppress this run's failure
        // report.
        querySuccessFlag = false;
        CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick sends a new query whether or not the previous one has answered, so
                // several may be in flight at once.
                queryPayTrade(new BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean>() {
                    @Override
                    public void modelSuccess(QueryTradeApi2.QueryTradeResultBean queryTradeResultBean) {
                        // Only a payment status equal to 1 counts as paid. A null result or any
                        // other status is ignored until the next tick.
                        if (queryTradeResultBean == null || queryTradeResultBean.getPaymentStatus() ==
                                null || !queryTradeResultBean.getPaymentStatus().equals(1)) {
                            return;
                        }
                        // The flag is set before success is reported, and cancel() then stops
                        // further ticks and keeps onFinish from running.
                        querySuccessFlag = true;
                        callback.modelSuccess(queryTradeResultBean);
                        cancel();
                    }

                    // Query failures are ignored, and the next tick retries.
                    @Override
                    public void modelFail(UwaEduErrorModelBean errorModelBean) {

                    }
                });
            }

            @Override
            public void onFinish() {
                // Failure is reported only if no tick saw a paid status before time ran out.
                if (!querySuccessFlag) {
                    UwaEduErrorModelBean errorModelBean = new UwaEduErrorModelBean();
                    errorModelBean.setErrorModelMessage("支付查询失败");
                    callback.modelFail(errorModelBean);
                }
                cancel();
            }
        };
        countDownTimer.start();
    }

    private enum PayModel {
        WEI_XIN
    }

    /**
     * Returns null when the WeChat app is not installed. Otherwise it builds a request with
     * channel "wechat" and method "app".
     */
    private PayTradeApi.RequestPayTradeBean getRequestPayTradeBean(PayModel payModel) {

        PayTradeApi.RequestPayTradeBean payTradeBean = null;
        switch (payModel) {
            case WEI_XIN:
                if (WiXinPayApi.api.isWXAppInstalled()) {
                    payTradeBean = new PayTradeApi.RequestPayTradeBean();
                    payTradeBean.setChannel("wechat");
                    payTradeBean.setMethod("app");
                }
                break;
        }
        return payTradeBean;
    }

    /**
     * GoWxPaySuccess means the payment request was handed to the WeChat app, not that the payment
     * has completed. PayOSuccess means the server gave no payment arguments and the amount due was
     * zero.
     */
    public enum PayOderResultType {
        GoWxPaySuccess,
        PayOSuccess,
    }

    /**
     * Chains createOrder and then payTrade. realPayMoney is consulted only when the pay response
     * carries no payment arguments.
     */
    public void tryPayTrade(final BigDecimal realPayMoney, BaseEduModel.BaseModelCallback<PayOderResultType>
            modelCallback) {
        final BaseEduModel.BaseModelCallback<PayOderResultType> callback = modelCallback;
        createOrder(new BaseEduModel.BaseModelCallback<CreateTradeApi2.CreateTradeResultBean>() {
            @Override
            public void modelSuccess(final CreateTradeApi2.CreateTradeResultBean successResult) {
                // Switches to the UI thread before storing tradeOrder and starting the pay
                // request.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result leaves tradeOrder empty, so payTrade then fails with its
                        // order-number message.
                        tradeOrder = successResult == null ? "" : successResult.getTradeOrder();
                        payTrade(new BaseEduModel.BaseModelCallback<PayTradeApi.ResultWeiXinPayTradeBean>() {
                            @Override
                            public void modelSuccess(final PayTradeApi.ResultWeiXinPayTradeBean
                                                             requestBean) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (requestBean != null) {
                                            if (requestBean.getPayargs() != null) {
                                                // Payment arguments present: hand them to the WeChat
                                                // app. The result depends only on whether the
                                                // request could be sent.
                                                if (!WiXinPayApi.sendWeiXinPayRequest(requestBean)) {
//                                                    调用微信支付失败
                                                    UwaEduErrorModelBean errorModelBean = new
                                                            UwaEduErrorModelBean();
                                                    errorModelBean.setErrorModelMessage("微信支付失败");
                                                    callback.modelFail(errorModelBean);
                                                } else {
//                                                    这里调用微信支付成功
                                                    callback.modelSuccess(PayOderResultType.GoWxPaySuccess);
                                                }
                                            } else if (realPayMoney.compareTo(BigDecimal.ZERO) == 0) {
//                                                    没有支付参数，但实际付款金额为0，视为支付成功
                                                callback.modelSuccess(PayOderResultType.PayOSuccess);
                                            } else {
//                                                    没有支付参数，实际付款金额不为0，视为支付失败
                                                UwaEduErrorModelBean errorModelBean = new UwaEduErrorModelBean();
                                                // For example, a real amount of 0.01 with no payment
                                                // arguments ends here, while 0 or 0.00 takes the
                                                // PayOSuccess branch, because compareTo ignores
                                                // scale.
                                                errorModelBean.setErrorModelMessage("支付异常");
                                                callback.modelFail(errorModelBean);
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void modelFail(UwaEduErrorModelBean callBackFailModel) {
                                // Failures from payTrade or createOrder are forwarded only while
                                // the presenter is active.
                                if (!isActive()) return;
                                callback.modelFail(callBackFailModel);

                            }
                        });
                    }
                });
            }

            @Override
            public void modelFail(UwaEduErrorModelBean failModel) {
                if (!isActive()) return;
                callback.modelFail(failModel);
            }
        });
    }

    /**
     * Created once per presenter and reused for later calls, as are the three getters below.
     */
    private CreateTradeApi2 getCreateTradeApi() {
        if (createTradeApi == null) {
            createTradeApi = new CreateTradeApi2();
        }
        return createTradeApi;
    }

    private PayTradeApi getPayTradeApi() {
        if (payTradeApi == null) {
            payTradeApi = new PayTradeApi();
        }
        return payTradeApi;
    }

    private QueryTradeApi2 getQueryTradeApi() {
        if (queryTradeApi == null) {
            queryTradeApi = new QueryTradeApi2();
        }
        return queryTradeApi;
    }

    private TradeCheckOutApi getCheckOutApi() {
        if (checkOutApi == null) {
            checkOutApi = new TradeCheckOutApi();
        }
        return checkOutApi;
    }

}
