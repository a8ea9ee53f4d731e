/*
 * Shows a paged, pull-to-refresh list of purchase records for one page type, and lets the user
 * repay or cancel orders that are waiting for payment. The presenter does the network work, and
 * the fragment passes it callbacks that push results into the adapter on the UI thread and close
 * the refresh or load-more indicators. Repaying first asks for the latest trade status, then calls
 * tryRepayTrade only if the order is still unpaid. A later WeChat pay success event acts only
 * while the presenter holds the repay order number stored in that first step. Refresh events from
 * other page types set needRefresh, and onResume uses that flag to refresh once.
 */
package com.syvibex.mproduct.View.center.purchase;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvibex.mproduct.Api.Edu.TradeApi.QueryTradeApi2;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.Order.payResult.OderPaySuccessActivity;
import com.syvibex.mproduct.Order.payResult.OderPaySuccessViewModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.AllDialog;
import com.syvibex.mproduct.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A list fragment whose base class supplies contentList and refreshLayout and calls the init and
 * setListeners hooks overridden here.
 */
public class PurchaseHistoryFragment extends BaseListTypeViewFragment {

    @InjectPresenter2
    private PurchaseHistoryPresenter presenter;

    private PurchaseHistoryAdapter contentAdapter;
    //空布局
    private View emptyView;

    //收到其他页面类型的刷新事件时置为true，在onResume时刷新列表
    private boolean needRefresh = false;

    //条目上下间距14dp，左右间距12dp

    private int paddingH = PxUtil.dipToPx(14.0F);
    /**
     * In the item decoration below, paddingH is used as the top and bottom offset and paddingV as
     * the left and right offset.
     */
    private int paddingV = PxUtil.dipToPx(12.0F);

    /**
     * The page type is stored under "requestPageTypeKey", and init hands the whole arguments
     * bundle to the presenter.
     */
    public static PurchaseHistoryFragment newInstance(String requestPageType) {
        Bundle bundle = new Bundle();
        bundle.putString("requestPageTypeKey", requestPageType);
        PurchaseHistoryFragment fragment = new PurchaseHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }

    @Override
    protected boolean needRefresh() {
        return true;
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        // The presenter must get its page type before any request, because the refresh and status
        // events compare against it.
        presenter.initPresenterData(getArguments());

        contentList.setLayoutManager(new LinearLayoutManager(getContext()));
        contentList.setBackgroundResource(R.color.uwa_gray_F5F6);

        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Only the adapter item at position 0 gets a top offset, and every item gets a
                // bottom offset, so rows end up 14dp apart and the first row is 14dp from the top.
                outRect.set(paddingV, position == 0 ? paddingH : 0, paddingV, paddingH);
            }
        });
        contentAdapter = new PurchaseHistoryAdapter();
        contentList.setAdapter(contentAdapter);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestLoadMoreData();
            }
        });
        // The item click listener is attached only when the presenter was injected; without one,
        // the order buttons do nothing.
        if (presenter != null) {
            contentAdapter.setOnClickListener(new PurchaseHistoryAdapter.PurchaseHistoryClickListener() {
                @Override
                public void repayOder(PurchaseHistoryItem item) {
                    //重新付款时去系统请求一次最新的订单状态，如果还未关闭就正常付款流程，如果已关闭就刷新数据并提示订单已经关闭
                    requestCheckOderStateBeforeRepay(item);
                }

                @Override
                public void cancelOder(PurchaseHistoryItem item) {
                    //判定Item的状态，如果还是待支付再取消
                    startCancelPayOder(item);
                }

                @Override
                public void dismissRepayView(PurchaseHistoryItem item) {
                    dismissItemWaitPay(item);
                }
            });
        }
        // The first load is started here, once the listeners are in place, so its result can close
        // the refresh header.
        requestRefreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            // The flag is cleared even when a refresh or load-more is already running, so a stale
            // mark triggers at most one auto refresh.
            if (refreshLayout != null && !refreshLayout.isRefreshing() && !refreshLayout.isLoading()) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    private void requestRefreshData() {
        if (presenter != null) {
            // The empty view is removed before the request so it doesn't show over the list while
            // data loads; loadContentListData puts it back on a refresh.
            if (contentAdapter.hasEmptyView()) {
                contentAdapter.removeEmptyView();
            }
            presenter.refreshContentData(new BaseRecruitmentModel.BaseModelCallback<List<PurchaseHistoryItem>>() {
                @Override
                public void modelSuccess(List<PurchaseHistoryItem> successResult) {
                    loadContentListData(successResult, true);
                    dismissRefresh();
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    showToast(errorBean.getMessage());
                    dismissRefresh();
                }
            });
        }
    }

    /**
     * Callbacks may arrive off the main thread, so every adapter change is posted with
     * runOnUiThread.
     */
    private void loadContentListData(List<PurchaseHistoryItem> successResult, boolean isRefresh) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A refresh replaces the whole list and scrolls to the top, while load-more
                // appends the new page to the existing rows.
                if (isRefresh) {
                    //刷新
                    if (!contentAdapter.hasEmptyView() && getEmptyView() != null) {
                        contentAdapter.setEmptyView(getEmptyView());
                    }
                    contentList.scrollToPosition(0);
                    contentAdapter.setList(successResult);
                } else {
                    //加载更多
                    contentAdapter.addData(successResult);
                }
            }
        });
    }

    private void requestLoadMoreData() {
        // When the presenter reports no further pages, the footer goes straight to its no-more
        // state and no request is sent.
        if (presenter.isHasMoreContent()) {
            presenter.loadMoreContentData(new BaseRecruitmentModel.BaseModelCallback<List<PurchaseHistoryItem>>() {
                @Override
                public void modelSuccess(List<PurchaseHistoryItem> successResult) {

                    loadContentListData(successResult, false);
                    if (presenter != null) {
                        // After a page is appended, the footer state follows the presenter's
                        // has-more flag; for example, a last page closes the footer as no-more.
                        if (presenter.isHasMoreContent()) {
                            dismissLoadMore();
                        } else {
                            dismissLoadMoreWithNoMore();
                        }
                    }
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    showToast(errorBean.getMessage());
                    dismissLoadMore();
                }
            });
        } else {
            dismissLoadMoreWithNoMore();
        }
    }

    /**
     * The empty view is inflated once on first use and the same instance is reused for every
     * refresh.
     */
    private View getEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null, false);
            TextView textView60 = emptyView.findViewById(R.id.textView60);
            ImageView imageView41 = emptyView.findViewById(R.id.imageView41);
            imageView41.setImageResource(R.drawable.purchase_empty_pic);
            textView60.setText("暂无记录");
        }
        return emptyView;
    }

    private void gotoOderPaySuccess(QueryTradeApi2.QueryTradeResultBean queryTradeResultBean) {
        // Only a payment status of 1 opens the success screen; any other status, or a null result,
        // does nothing here.
        if (queryTradeResultBean != null && queryTradeResultBean.getPaymentStatus().equals(1)) {
            OderPaySuccessViewModel oderPaySuccessViewModel = new OderPaySuccessViewModel();
            oderPaySuccessViewModel.setOderNum(queryTradeResultBean.getTradeOrder());
            oderPaySuccessViewModel.setOderAmount(queryTradeResultBean.getOrderPrice());
            oderPaySuccessViewModel.setOderDate(queryTradeResultBean.getOrderTime());
            oderPaySuccessViewModel.setPayType(queryTradeResultBean.getOrderWay());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OderPaySuccessActivity.launcherActivity(getContext(), oderPaySuccessViewModel);
                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayEntryActivity.WxPaySuccessEvent event) {
        // Acts only after requestCheckOderStateBeforeRepay has stored a repay order number. On
        // success it refreshes this list, posts a refresh event for the other page types, and then
        // opens the success screen if the trade is paid.
        if (presenter != null && !TextUtils.isEmpty(presenter.getRepayOderNum())) {
            showLoadingDialog();
            presenter.queryTradeState(15000L, 3000L,
                    new BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean>() {
                        @Override
                        public void modelSuccess(QueryTradeApi2.QueryTradeResultBean successResult) {
                            dismissLoadingDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestRefreshData();
                                }
                            });
                            if (presenter != null) {
                                presenter.sendNeedRefreshPurchaseStatusListEvent();
                            }
                            gotoOderPaySuccess(successResult);
                        }

                        @Override
                        public void modelFail(UwaEduErrorModelBean errorBean) {
                            dismissLoadingDialog();
                            showToast(errorBean.getErrorModelMessage());
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseHistoryPresenter.NeedRefreshPurchaseStatusListEvent event) {
        // Events with a null type or with this fragment's own page type are ignored; other types
        // mark the list stale until the next onResume.
        if (event != null && presenter != null) {
            String requestType = event.getRequestType();
            if (requestType != null && !requestType.equals(presenter.getRequestPageType())) {
                needRefresh = true;
            }
        }
    }


    /**
     * Runs a single trade query after an immediate repay result and opens the success screen when
     * the order turns out paid.
     */
    private void queryPay0OrderState() {
        if (presenter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog();
                    presenter.queryPayTrade(new BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean>() {
                        @Override
                        public void modelSuccess(QueryTradeApi2.QueryTradeResultBean successResult) {

                            dismissLoadingDialog();
                            gotoOderPaySuccess(successResult);
                        }

                        @Override
                        public void modelFail(UwaEduErrorModelBean errorBean) {
                            dismissLoadingDialog();
                            showToast(errorBean.getErrorModelMessage());
                        }
                    });
                }
            });
        }
    }

    private void startCancelPayOder(PurchaseHistoryItem item) {
        // Only waiting-for-payment items get the confirmation dialog; the positive button
        // dismisses it and continues to cancelPayOder.
        if (item != null && presenter != null && PurchaseHistoryItem.ODER_WAIT_PAY.equals(item.getOderState())) {
            AllDialog dialog = new AllDialog(getContext(), "normalDialog");
            dialog.setFull(false);
            dialog.setTitleText("订单提示");
            dialog.setMessageText("确定要取消该订单吗？");
            dialog.setPositiveText("确定");
            dialog.setNegativeText("取消");
            dialog.setListener(new AllDialog.InfoTipDialogListener() {
                @Override
                public void positive(Dialog dialogLike) {
                    dialogLike.dismiss();
                    cancelPayOder(item);
                }

                @Override
                public void negative(Dialog dialogLike) {
                    dialogLike.dismiss();

                }
            });
            dialog.show();
        }
    }

    private void cancelPayOder(PurchaseHistoryItem item) {
        // The state is checked again because the item can change while the dialog is open, for
        // example when dismissItemWaitPay marks it failed.
        if (item != null && presenter != null && PurchaseHistoryItem.ODER_WAIT_PAY.equals(item.getOderState())) {
            showLoadingDialog();
            presenter.cancelTradeOder(item.getOderNum(),
                    new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
                        @Override
                        public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                            dismissLoadingDialog();
                            showToast(errorBean.getMessage());
                        }

                        @Override
                        public void onSuccess(AbstractBaseApi.NullBean successResultBean) {
                            dismissLoadingDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // After a successful cancel, the whole list is reloaded rather
                                    // than the single row being updated.
                                    requestRefreshData();
                                    //刷新界面
                                }
                            });
                        }
                    });
        }
    }

    private void startRepayOder(PurchaseHistoryItem item) {
        if (item != null && presenter != null && PurchaseHistoryItem.ODER_WAIT_PAY.equals(item.getOderState())) {
            // needPay is kept as text, so it is parsed here; "19.90" becomes 19.90, and a null or
            // non-numeric value falls back to BigDecimal.TEN.
            BigDecimal needPayInt;
            try {
                needPayInt = new BigDecimal(item.getNeedPay());
            } catch (Exception e) {
                needPayInt = BigDecimal.TEN;
            }
            //再使用原需支付金额来重新请求PayOder
            presenter.tryRepayTrade(item.getOderNum(), needPayInt,
                    new BaseEduModel.BaseModelCallback<PurchaseHistoryPresenter.PayOderResultType>() {
                        @Override
                        public void modelSuccess(PurchaseHistoryPresenter.PayOderResultType successResult) {
                            dismissLoadingDialog();
                            // The analytics call sits in its own try so that an exception there
                            // cannot stop the pay result from being handled.
                            try {
                                //重新发起支付事件
                                SaHelper.getInstance().repayCourseEvent(item.getOderNum(),
                                        item.getProductInfoItems(), "购课记录");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only PayOSuccess goes on to the trade query; every other result ends
                            // the flow here.
                            switch (successResult) {
                                case PayOSuccess:
                                    //执行去查询支付状态
                                    queryPay0OrderState();
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void modelFail(UwaEduErrorModelBean errorBean) {
                            dismissLoadingDialog();
                            showToast(errorBean.getErrorModelMessage());
                        }
                    });
        }
    }


    /**
     * Marks the item failed on the client only, without a server call. PurchaseHistoryItem doesn't
     * override equals, so indexOf finds this exact instance, and an item no longer in the list is
     * left alone.
     */
    private void dismissItemWaitPay(PurchaseHistoryItem item) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //检测当前对象状态，是否还是待支付，如果是，就取消，并更新列表
                if (item != null && PurchaseHistoryItem.ODER_WAIT_PAY.equals(item.getOderState())) {
                    //检查adapter
                    if (contentAdapter != null) {
                        Integer position = contentAdapter.getData().indexOf(item);
                        if (position != null && position > -1) {
                            item.setOderState(PurchaseHistoryItem.ODER_FAIL);
                            contentAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
    }

    private void requestCheckOderStateBeforeRepay(PurchaseHistoryItem item) {
        if (item != null && presenter != null && PurchaseHistoryItem.ODER_WAIT_PAY.equals(item.getOderState())) {
            //判定订单的状态，如果状态失效，也需要刷新数据，显示已失效
            presenter.setRepayOderNum(item.getOderNum());
            presenter.queryPayTrade(new BaseEduModel.BaseModelCallback<QueryTradeApi2.QueryTradeResultBean>() {
                @Override
                public void modelSuccess(QueryTradeApi2.QueryTradeResultBean successResult) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkOderState(successResult.getPaymentStatus(), item);
                        }
                    });
                }

                @Override
                public void modelFail(UwaEduErrorModelBean errorBean) {
                    showToast(errorBean.getErrorModelMessage());
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Status 0 goes on to repay, 1 marks the item complete and 2 marks it failed, each with a
     * toast; any other value leaves the item untouched.
     */
    private void checkOderState(int orderStatus, PurchaseHistoryItem item) {
        switch (orderStatus) {
            case 1:
                ToastUtil.showCenterTextToast("该订单已支付完成");
                item.setOderState(PurchaseHistoryItem.ODER_COMPLETE);
                upDataState(item);
                break;
            case 0:
                //去执行付款

                startRepayOder(item);
                break;
            case 2:
                //提示已关闭
                ToastUtil.showCenterTextToast("该订单已失效");
                item.setOderState(PurchaseHistoryItem.ODER_FAIL);
                upDataState(item);
                break;
        }
    }

    private void upDataState(PurchaseHistoryItem item) {
        // Only the changed row is redrawn, and an item that isn't found in the adapter is skipped.
        Integer position = contentAdapter.getItemPosition(item);
        if (position != null && position > -1) {
            contentAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDestroy() {
        if (contentAdapter != null) {
            // The adapter's countdowns are cleared before the fragment is torn down.
            contentAdapter.clearCountDownUtilList();
        }
        super.onDestroy();
    }
}
