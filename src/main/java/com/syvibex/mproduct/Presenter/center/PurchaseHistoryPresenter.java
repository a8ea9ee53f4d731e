/*
 * Pages through the user's purchase orders. Each queryPurchaseTrade call sends the shared request
 * bean through the model and appends the returned orders to the list that the view's adapter
 * shows. When a full page comes back, the offset advances by one; a short page, or an empty first
 * result, marks everything loaded, and further calls then do nothing. Only the first call shows
 * and dismisses the loading dialog, and an empty first result switches the view to its no-purchase
 * state. Later successful calls and every failure end the refresh layout's load-more state
 * instead.
 */
package com.syvibex.mproduct.Presenter.center;

import com.syvibex.mproduct.Api.Center.PurchaseApi.QueryPurchaseTradeApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaBarPresenter;
import com.syvibex.mproduct.Model.center.PurchaseHistoryModel;
import com.syvibex.mproduct.View.center.purchase.PurchaseHistoryActivity;

import java.util.ArrayList;

public class PurchaseHistoryPresenter extends BaseUwaBarPresenter<PurchaseHistoryActivity, PurchaseHistoryModel> {

    /**
     * Orders gathered across pages; rows are only appended, because the adapter is told about each
     * page by its index range.
     */
    private ArrayList<QueryPurchaseTradeApi.QueryPurchaseTradeResultBean.OrderListBean> listBeans = null;
    /**
     * The same request bean is reused for every page, so the offset set after one page carries
     * into the next call.
     */
    private QueryPurchaseTradeApi.QueryPurchaseTradeRequestBean requestBean = null;

    /**
     * Once set, nothing here clears it, so this presenter stops querying for good.
     */
    private boolean allPurchaseIsLoad = false;
    /**
     * Stays true until the first response arrives, whether it succeeds or fails, and decides
     * whether that response handles the loading dialog.
     */
    private boolean firstQuery = true;

    @Override
    public void setAllPresenter() {
        super.setAllPresenter();
    }

    public void queryPurchaseTrade() {
        if (!isAllPurchaseIsLoad()) {
            if (firstQuery) {
                controlViewShowLoadingDialog();
            }
            getModel().queryPurchaseTrade(getRequestBean(), new BaseUwaEduApi.UwaEduApiCallback<QueryPurchaseTradeApi.QueryPurchaseTradeResultBean>() {
                @Override
                public void onFailure(UwaEduErrorModelBean bean) {
                    if (firstQuery) {
                        controlViewDismissLoadingDialog();
                        firstQuery = false;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().getRefreshLayout().endLoadingMore();
                        }
                    });
                    controlViewShowToast(bean.getErrorModelMessage());
                }

                @Override
                public void onSuccess(QueryPurchaseTradeApi.QueryPurchaseTradeResultBean bean) {
                    if (getView() != null && bean != null) {
                        // start and end are taken before the rows are added on the UI thread, so
                        // start is the insertion index: holding 20 rows and receiving 10 gives
                        // start 20, end 30 and notifyItemRangeInserted(20, 10).
                        int start = getListBeans().size();
                        int end = start + bean.getOrderList().size();

                        // With limit 10, a page of 7 rows marks all loaded, while a page of 10
                        // moves the offset up by 1, not by the row count.
                        if ((end - start) < getRequestBean().getLimit()) {
                            setAllPurchaseIsLoad(true);
                        } else {
                            getRequestBean().setOffset(getRequestBean().getOffset() + 1);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The rows join the adapter's list here on the UI thread, together
                                // with the insert notice, so no layout sees them unannounced.
                                getListBeans().addAll(bean.getOrderList());
                                if (getView() != null && getView().getAdapter() != null) {
                                    getView().getAdapter().notifyItemRangeInserted(start, end - start);
                                }
                            }
                        });


                        if (firstQuery) {
                            controlViewDismissLoadingDialog();

                            // end is 0 only when the list was empty and the first page returned no
                            // rows.
                            if (end == 0) {
                                setAllPurchaseIsLoad(true);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().setNoPurchaseView();
                                    }
                                });
                            }

                            firstQuery = false;
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getView().getRefreshLayout().endLoadingMore();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Created on first use; the same instance is returned afterwards, so rows appended later are
     * seen by whoever already holds it.
     */
    public ArrayList<QueryPurchaseTradeApi.QueryPurchaseTradeResultBean.OrderListBean> getListBeans() {
        if (listBeans == null) {
            listBeans = new ArrayList<>();
        }
        return listBeans;
    }

    private QueryPurchaseTradeApi.QueryPurchaseTradeRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new QueryPurchaseTradeApi.QueryPurchaseTradeRequestBean();
        }

        return requestBean;
    }

    public boolean isAllPurchaseIsLoad() {
        return allPurchaseIsLoad;
    }

    public void setAllPurchaseIsLoad(boolean allPurchaseIsLoad) {
        this.allPurchaseIsLoad = allPurchaseIsLoad;
    }
}
