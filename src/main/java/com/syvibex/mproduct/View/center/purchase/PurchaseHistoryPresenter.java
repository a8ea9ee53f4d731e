/*
 * Presenter behind one purchase history page: it pages through purchase orders of one type, turns
 * each page into PurchaseHistoryItem rows, and drives re-paying and cancelling an order. Paging
 * state lives in a single request bean whose page token is reset by refreshContentData and
 * advanced by each response. hasMoreContent stops loadMoreContentData once the server returns an
 * empty token. Re-payment uses the order number stored with setRepayOderNum: tryRepayTrade obtains
 * WeChat pay arguments and launches the WeChat client, and queryTradeState then polls the trade
 * with a CountDownTimer until it is reported paid or time runs out. Results are forwarded mostly
 * only while isActive() holds.
 */
package com.syvibex.mproduct.View.center.purchase;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvibex.mproduct.Api.Center.PurchaseApi.QueryPurchaseApi;
import com.syvibex.mproduct.Api.Edu.TradeApi.CancelTradeApi;
import com.syvibex.mproduct.Api.Edu.TradeApi.PayTradeApi;
import com.syvibex.mproduct.Api.Edu.TradeApi.QueryTradeApi2;
import com.syvibex.mproduct.Api.WiXinPayApi.WiXinPayApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PurchaseHistoryPresenter extends BasePresenter2<PurchaseHistoryFragment> {
    /**
     * Bundle key that initPresenterData reads to choose which order type this presenter requests.
     */
    public static final String requestPageTypeKey = "requestPageTypeKey";

    public static final String requestPageAllType = "";
    /**
     * These values are sent as the request type and match the payment status codes "0", "1" and
     * "2" that getViewModelFromData switches on.
     */
    public static final String requestPageNeedPayType = "0";// 待支付
    public static final String requestPagePaidType = "1";// 已支付
    public static final String requestPagePayCancelType = "2";//取消支付，失败订单

    //================================= api =================
    private QueryPurchaseApi queryPurchaseApi = new QueryPurchaseApi();
    /**
     * The three trade APIs are built lazily by their private getters. Only queryPurchaseApi is
     * created up front, because every list load uses it.
     */
    private CancelTradeApi cancelTradeApi = null;
    private PayTradeApi payTradeApi = null;
    private QueryTradeApi2 queryTradeApi = null;

    //=====================================我的记录分页数据 Data==============================================
    private QueryPurchaseApi.PurchaseRequestBean requestBean = null;
    /**
     * Starts true so the first loadMoreContentData is allowed. It is set false when a response
     * carries an empty next-page token and set back to true by refreshContentRequestBean.
     */
    private boolean hasMoreContent = true;
    /**
     * Only initPresenterData changes this. It is copied into the request bean when that bean is
     * first built, so a later change does not reach list requests, though
     * sendNeedRefreshPurchaseStatusListEvent still reads the current value.
     */
    private String requestPageType = requestPageAllType;

    //=====================================我的记录分页数据 Data  end==============================================

    //=====================================pay Oder Data==============================================
    private boolean querySuccessFlag = false;
    /**
     * Order number shared by payTrade, queryPayTrade and queryTradeState. Each of them fails at
     * once with an error callback when it is empty, so setRepayOderNum must be called before a
     * repay flow starts.
     */
    private String repayOderNum = "";
    //=====================================pay Oder Data end==============================================

    public String getRequestPageType() {
        return requestPageType;
    }

    /**
     * Call this before the first list request, since the request bean captures requestPageType
     * only at creation.
     */
    public void initPresenterData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.requestPageType = savedInstanceState.getString(requestPageTypeKey, requestPageAllType);
        }
    }

    //=====================分页状态===============
    public void setHasMoreContent(boolean hasMoreContent) {
        this.hasMoreContent = hasMoreContent;
    }

    public boolean isHasMoreContent() {
        return hasMoreContent;
    }

    //============================== 购买记录分页请求数据 handle ===========================

    /**
     * 获取 分页请求 RequestBean 数据实例
     *
     * @return
     */
    private QueryPurchaseApi.PurchaseRequestBean getContentRequestBean() {
        // Lazily creates the bean, so the first load through either entry point starts at the
        // first page.
        if (this.requestBean == null) {
            refreshContentRequestBean();
        }
        return this.requestBean;
    }

    /**
     * 刷新分页类的的数据 为首次请求的页面
     */
    private void refreshContentRequestBean() {
        //初始化数据
        if (requestBean == null) {
            // The type is set only here; later refreshes reuse this bean and keep its type.
            requestBean = new QueryPurchaseApi.PurchaseRequestBean();
            requestBean.setType(requestPageType);
        }
        // An empty token requests the first page.
        this.requestBean.setPageToken("");
        //设置有更多数据
        setHasMoreContent(true);
    }

    /**
     * 设置下一页的请求数据
     *
     * @param responsePageToken
     */
    private void setNextContentRequestBean(String responsePageToken) {
        // A non-empty token becomes the next request's token and paging continues. A null or empty
        // token leaves the old token in place but sets hasMoreContent false, so
        // loadMoreContentData stops sending requests. Both callers obtain the bean through
        // getContentRequestBean first, so requestBean is not null here.
        if (TextUtils.isEmpty(responsePageToken)) {
            setHasMoreContent(false);
        } else {
            this.requestBean.setPageToken(responsePageToken);
            setHasMoreContent(true);
        }
    }

    /**
     * 加载更多数据
     *
     * @param base
     */
    public void loadMoreContentData(@NonNull final BaseRecruitmentModel.BaseModelCallback<List<PurchaseHistoryItem>> base) {
        // 没有更多数据就不请求
        if (!isHasMoreContent()) {
            return;
        }
        // The token advances only in onSuccess, so a second call made before the first response
        // arrives sends the same token again. Callers should wait for each response before loading
        // more.
        queryPurchaseApi.getPurchaseList(getContentRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<QueryPurchaseApi.PurchaseResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    base.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(QueryPurchaseApi.PurchaseResultBean resultBean) {
                if (isActive()) {
                    // The token is advanced before the rows are delivered, so a callback that
                    // immediately loads more already uses the next page.
                    setNextContentRequestBean(resultBean.getNextPageToken());
                    List<PurchaseHistoryItem> dataList = PurchaseHistoryPresenter.this.getViewModelFromData(resultBean);
                    base.modelSuccess(dataList);
                }
            }
        });
    }

    /**
     * 刷新获取 购买记录分页数据
     *
     * @param base
     */
    public void refreshContentData(@NonNull final BaseRecruitmentModel.BaseModelCallback<List<PurchaseHistoryItem>> base) {
        //初始化分页面前的状态
        refreshContentRequestBean();
        // The reset to the first page and the re-enabled hasMoreContent happen before the request,
        // so a refresh works even after paging has reached the end.
        queryPurchaseApi.getPurchaseList(getContentRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<QueryPurchaseApi.PurchaseResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    base.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(QueryPurchaseApi.PurchaseResultBean resultBean) {
                if (isActive()) {
                    // A null result invokes neither modelSuccess nor modelFail on the caller.
                    if (resultBean != null) {
                        setNextContentRequestBean(resultBean.getNextPageToken());
                        List<PurchaseHistoryItem> dataList = PurchaseHistoryPresenter.this.getViewModelFromData(resultBean);
                        base.modelSuccess(dataList);
                    }
                }
            }
        });
    }

    //============================== 购买记录分页请求数据 handle========================= end

    //===============================支付业务处理 start===============================
    public void setRepayOderNum(String oderNum) {
        this.repayOderNum = oderNum;
    }

    public void clearRepayOderNum() {
        this.repayOderNum = "";
    }

    public String getRepayOderNum() {
        return this.repayOderNum;
    }

    /**
     * Two checks fail before any network call: an empty stored order number, and a missing WeChat
     * app, which getRequestPayTradeBean signals by returning null.
     */
    private void payTrade(@NonNull final BaseEduModel.BaseModelCallback<PayTradeApi.ResultWeiXinPayTradeBean> base) {
        String oderNum = getRepayOderNum();
        if (TextUtils.isEmpty(oderNum)) {
            UwaEduErrorModelBean errorBean = new UwaEduErrorModelBean();
            errorBean.setErrorModelMessage("订单号数据异常");
            base.modelFail(errorBean);
            return;
        }
        PayTradeApi.RequestPayTradeBean requestPayTradeBean = getRequestPayTradeBean(PayModel.WEI_XIN);
        if (requestPayTradeBean == null) {
            //检查支付应用是否安装
            UwaEduErrorModelBean errorBean = new UwaEduErrorModelBean();
            errorBean.setErrorModelMessage("支付应用未安装");
            base.modelFail(errorBean);
            return;
        }
        this.getPayTradeApi().payTrade(oderNum, requestPayTradeBean, new BaseUwaEduApi.UwaEduApiCallback<PayTradeApi.ResultWeiXinPayTradeBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorBean) {
                if (isActive()) {
                    base.modelFail(errorBean);
                }

            }

            @Override
            public void onSuccess(PayTradeApi.ResultWeiXinPayTradeBean resultBean) {
                if (isActive()) {
                    base.modelSuccess(resultBean);
                }
            }
        });

    }

    /**
     * Runs one status query for the stored order number. On a network failure it clears that
     * number, so every later poll in queryTradeState hits the empty-number check and sends no
     * request.
     */
    public void queryPayTrade(@NonNull final BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean> base) {
        String oderNum = getRepayOderNum();
        if (TextUtils.isEmpty(oderNum)) {
            UwaEduErrorModelBean errorBean = new UwaEduErrorModelBean();
            errorBean.setErrorModelMessage("订单号数据异常");
            base.modelFail(errorBean);
            return;
        }
        QueryTradeApi2.QueryTradeRequestBean requestBean = new QueryTradeApi2.QueryTradeRequestBean();
        requestBean.setOderNum(oderNum);
        this.getQueryTradeApi().queryPurchaseTrade(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<QueryTradeApi2.QueryTradeResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    clearRepayOderNum();
                    // The recruitment-style error is copied into an edu error bean, so the whole
                    // pay flow reports a single error type.
                    UwaEduErrorModelBean modelBean = new UwaEduErrorModelBean();
                    modelBean.setErrorModelMessage(errorBean.getMessage());
                    modelBean.setErrorModelCode(errorBean.getCode());
                    base.modelFail(modelBean);

                }

            }

            @Override
            public void onSuccess(QueryTradeApi2.QueryTradeResultBean resultBean) {
                if (isActive()) {
                    base.modelSuccess(resultBean);
                }
            }
        });
    }

    /**
     * Polls every intervalTime ms for up to timeOut ms; CountDownTimer must be created on a thread
     * with a Looper. Example: timeOut 10000 and intervalTime 2000 tick at the start and then about
     * every 2 seconds, so roughly five queries run before onFinish.
     */
    public void queryTradeState(long timeOut, final long intervalTime, @NonNull final BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean> base) {
        String oderNum = getRepayOderNum();
        if (TextUtils.isEmpty(oderNum)) {
            UwaEduErrorModelBean errorBean = new UwaEduErrorModelBean();
            errorBean.setErrorModelMessage("订单号数据异常");
            base.modelFail(errorBean);
            return;
        }
        // Reset so that a success from an earlier polling run cannot suppress this run's timeout
        // error.
        querySuccessFlag = false;
        CountDownTimer countDownTimer = new CountDownTimer(timeOut, intervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                queryPayTrade(new BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean>() {
                    @Override
                    public void modelSuccess(QueryTradeApi2.QueryTradeResultBean successResult) {
                        // Only payment status 1 counts as paid. Other statuses and query failures
                        // are ignored, and polling continues.
                        if (successResult != null && successResult.getPaymentStatus() != null && successResult.getPaymentStatus().equals(1)) {
                            querySuccessFlag = true;
                            clearRepayOderNum();
                            base.modelSuccess(successResult);
                            // cancel() stops further ticks and keeps onFinish from running, so the
                            // timeout error is not reported after a success.
                            cancel();
                        }
                    }

                    @Override
                    public void modelFail(UwaEduErrorModelBean errorBean) {

                    }
                });
            }

            @Override
            public void onFinish() {

                // Failure is reported only when no tick has seen a paid status. The order number
                // is cleared either way, which ends this repay attempt.
                if (!querySuccessFlag) {
                    UwaEduErrorModelBean modelBean = new UwaEduErrorModelBean();
                    modelBean.setErrorModelMessage("支付查询失败");
                    base.modelFail(modelBean);
                }
                clearRepayOderNum();
                this.cancel();
            }
        };
        countDownTimer.start();
    }

    /**
     * Re-pays the order stored with setRepayOderNum. realPayMoney is read only when the server
     * returns no WeChat pay arguments, where it decides between success and error.
     */
    public void tryRepayTrade(String oderNum, final BigDecimal realPayMoney, @NonNull final BaseEduModel.BaseModelCallback<PayOderResultType> base) {
        this.payTrade(new BaseEduModel.BaseModelCallback<PayTradeApi.ResultWeiXinPayTradeBean>() {
            @Override
            public void modelSuccess(final PayTradeApi.ResultWeiXinPayTradeBean successResult) {
                // The pay result is handled on the UI thread, where the WeChat request is sent and
                // the caller's callback runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (successResult != null) {
                            if (successResult.getPayargs() != null) {
                                // True means the request was handed to WeChat, not that payment
                                // completed. Completion is confirmed separately, for example by
                                // queryTradeState.
                                boolean result = WiXinPayApi.sendWeiXinPayRequest(successResult);
                                if (!result) {
                                    UwaEduErrorModelBean errorBean = new UwaEduErrorModelBean();
                                    errorBean.setErrorModelMessage("微信支付失败");
                                    base.modelFail(errorBean);
                                } else {
                                    base.modelSuccess(PayOderResultType.GoWxPaySuccess);
                                }
                            } else {
                                // compareTo is used because BigDecimal.equals also compares scale,
                                // so 0.00 would not equal BigDecimal.ZERO.
                                if (realPayMoney.compareTo(BigDecimal.ZERO) == 0) {
                                    // 当支付金额为0 时
                                    base.modelSuccess(PayOderResultType.PayOSuccess);
                                } else {
                                    UwaEduErrorModelBean errorBean = new UwaEduErrorModelBean();
                                    errorBean.setErrorModelMessage("支付异常");
                                    base.modelFail(errorBean);
                                }
                            }

                        }
                    }
                });

            }

            @Override
            public void modelFail(UwaEduErrorModelBean errorBean) {
                if (isActive()) {
                    base.modelFail(errorBean);
                }
            }
        });
    }


    /**
     * 取消订单，成功后通知刷新购买记录列表
     *
     * @param oderNum
     * @param base
     */
    public void cancelTradeOder(String oderNum, final BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> base) {
        // Validation errors are built as recruitment error beans here, matching the callback type
        // this method takes.
        if (TextUtils.isEmpty(oderNum)) {
            UwaRecruitmentDataBean.ErrorBean errorBean = new UwaRecruitmentDataBean.ErrorBean();
            errorBean.setMessage("订单号数据异常");
            base.onFailure(errorBean);
            return;
        }
        CancelTradeApi.CancelTradeRequestBean requestBean = new CancelTradeApi.CancelTradeRequestBean();
        requestBean.setTradeNumber(oderNum);
        this.getCancelTradeApi().cancelTradeRequest(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    base.onFailure(errorBean);
                }
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean resultBean) {

                if (isActive()) {
                    // The list-refresh event is posted before the caller's success callback runs.
                    PurchaseHistoryPresenter.this.sendNeedRefreshPurchaseStatusListEvent();
                    base.onSuccess(resultBean);
                }

            }
        });
    }

    //===============================支付业务处理 end===============================

    //============ private api 相关请求处理 =================

    private List<PurchaseHistoryItem> getViewModelFromData(QueryPurchaseApi.PurchaseResultBean resultBean) {
        // Returns an empty list rather than null when the result or its item list is missing, so
        // callers can always use the return value.
        List<PurchaseHistoryItem> viewModel = new ArrayList<>();
        if (resultBean == null) {
            return viewModel;
        }
        List<QueryPurchaseApi.PurchaseBean> beans = resultBean.getPurchaseBeans();
        if (beans == null) {
            return viewModel;
        }
        for (QueryPurchaseApi.PurchaseBean item : beans) {
            if (item == null) {
                continue;
            }
            PurchaseHistoryItem viewModelItem = null;
            // Items with a status other than "0", "1" or "2" leave viewModelItem null and are
            // skipped.
            switch (item.getPaymentStatus()) {
                case "0"://after create oder, wait pay oder
                    try {
                        viewModelItem = new PurchaseHistoryItem(item);
                        viewModelItem.setOderState(PurchaseHistoryItem.ODER_WAIT_PAY);
                        // A pending order needs a numeric expiry. If parsing throws, the whole
                        // item is dropped rather than shown without one.
                        viewModelItem.setExpires(Long.parseLong(item.getExpires()));
                    } catch (Exception e) {
                        viewModelItem = null;
                        e.printStackTrace();
                    }
                    break;
                case "1"://  pay oder success
                    viewModelItem = new PurchaseHistoryItem(item);
                    viewModelItem.setOderState(PurchaseHistoryItem.ODER_COMPLETE);
                    break;
                case "2"://  pay oder fail
                    viewModelItem = new PurchaseHistoryItem(item);
                    viewModelItem.setOderState(PurchaseHistoryItem.ODER_FAIL);
                    break;
            }
            if (viewModelItem == null) {
                continue;
            }
            viewModel.add(viewModelItem);
        }
        return viewModel;
    }

    /**
     * Each of these getters builds its API on first use and reuses that instance for later calls.
     */
    private QueryTradeApi2 getQueryTradeApi() {
        if (this.queryTradeApi == null) {
            this.queryTradeApi = new QueryTradeApi2();
        }
        return queryTradeApi;
    }

    private PayTradeApi getPayTradeApi() {
        if (this.payTradeApi == null) {
            this.payTradeApi = new PayTradeApi();
        }
        return payTradeApi;
    }

    private CancelTradeApi getCancelTradeApi() {
        if (this.cancelTradeApi == null) {
            this.cancelTradeApi = new CancelTradeApi();
        }
        return this.cancelTradeApi;
    }

    private enum PayModel {
        WEI_XIN
    }

    /**
     * Returns null when WeChat is not installed or the pay model has no case; payTrade reports
     * null as a missing pay app.
     */
    private PayTradeApi.RequestPayTradeBean getRequestPayTradeBean(PayModel payModel) {
        PayTradeApi.RequestPayTradeBean requestBean = null;
        switch (payModel) {
            case WEI_XIN:
                if (WiXinPayApi.api.isWXAppInstalled()) {
                    //检查安装微信应用
                    requestBean = new PayTradeApi.RequestPayTradeBean();
                    requestBean.setChannel("wechat");
                    requestBean.setMethod("app");
                }
                break;
            default:
                break;
        }
        return requestBean;
    }

    /**
     * GoWxPaySuccess means the WeChat client was launched; PayOSuccess means a zero amount needed
     * no payment.
     */
    public enum PayOderResultType {
        GoWxPaySuccess,
        PayOSuccess
    }

    /**
     * The event carries this presenter's page type, so subscribers can tell which list asked for a
     * refresh.
     */
    public void sendNeedRefreshPurchaseStatusListEvent() {
        if (this.requestPageType != null) {
            PurchaseHistoryPresenter.NeedRefreshPurchaseStatusListEvent event = new PurchaseHistoryPresenter.NeedRefreshPurchaseStatusListEvent();
            event.setRequestType(this.requestPageType);
            EventBus.getDefault().post(event);
        }

    }

    /**
     * Payload posted on the default EventBus instance when a cancelled order requires purchase
     * lists to reload.
     */
    public static class NeedRefreshPurchaseStatusListEvent {
        private String requestType;

        public String getRequestType() {
            return requestType;
        }

        public void setRequestType(String requestType) {
            this.requestType = requestType;
        }
    }

}
