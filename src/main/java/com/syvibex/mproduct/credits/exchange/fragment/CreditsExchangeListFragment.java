/*
 * Shows exchangeable products in a two-column grid with token-based paging and runs the exchange
 * flow for a tapped product. setListeners wires item taps and load-more, then starts the first
 * load; getProducts asks CreditsExchangeListPresenter for a page, replaces or appends adapter
 * data, and closes the refresh or load-more indicator with the presenter's has-more flag. Tapping
 * a product waits 300 ms, opens a popup with the product and the credits value from
 * CreditsExchangeViewModel, and on confirmation waits another 300 ms before calling the
 * presenter's exchangeProduct. A successful exchange posts RefreshPointsEvent so the hosting
 * activity fetches the points balance again.
 */
package com.syvibex.mproduct.credits.exchange.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Credits.Exchange.ExchangeProductsApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.Helper.TimerUtil;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.widget.AllPopupWindow;
import com.syvibex.mproduct.credits.exchange.CreditsExchangeActivity;
import com.syvibex.mproduct.credits.exchange.CreditsExchangeViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreditsExchangeListFragment extends BaseListTypeViewFragment {

    @InjectPresenter2
    private CreditsExchangeListPresenter presenter;

    private CreditsExchangeViewModel creditsExchangeViewModel;
    private BaseQuickAdapter<CreditsExchangeItem, BaseViewHolder> exchangeListAdapter;

    public static CreditsExchangeListFragment newInstance() {
        return new CreditsExchangeListFragment();
    }

    @Override
    protected void init() {
        super.init();
        creditsExchangeViewModel = getFragmentScopeViewModel(CreditsExchangeViewModel.class);

        // Two columns; the decoration below is also given a span count of 2 with 14 dp spacing, so
        // a column change must update both.
        contentList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        int spacing = PxUtil.dipToPx(14);
        contentList.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        contentList.setBackgroundResource(R.color.transparent);
        refreshLayout.setBackgroundResource(R.color.transparent);

        exchangeListAdapter = new BaseQuickAdapter<CreditsExchangeItem, BaseViewHolder>(R.layout.item_credits_exchange) {
            @Override
            protected void convert(BaseViewHolder helper, CreditsExchangeItem item) {
                // The image loads from item.getImageUrl(); the title and points strings go into
                // the two text views unchanged.
                ImageView commodityImage = helper.findView(R.id.imageView62);
                ImageLoaderUtil.loadImage(item.getImageUrl(), commodityImage);

                helper.setText(R.id.textView102, item.getTitle());
                helper.setText(R.id.textView103, item.getPoints());
            }
        };
        contentList.setAdapter(exchangeListAdapter);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        exchangeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes straight into the adapter's current data, so it must match
                // the list as displayed.
                showExchangePopup(exchangeListAdapter.getData().get(position));
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getProducts(false);
            }
        });

        // The first load passes true, which makes the presenter reset its page token before
        // requesting.
        getProducts(true);
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }

    private void getProducts(boolean isRefresh) {
        // This check runs before loadMoreContentData can reset paging, so while hasContentMore is
        // false a refresh request is skipped as well as a load-more.
        if (presenter != null && presenter.isHasContentMore()) {
            presenter.loadMoreContentData(new BaseRecruitmentModel.BaseModelCallback<List<CreditsExchangeItem>>() {
                @Override
                public void modelSuccess(List<CreditsExchangeItem> successResult) {
                    // The list update is posted to the UI thread, while the indicator dismissal
                    // below runs directly in this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setList(successResult, isRefresh);
                        }
                    });
                    // The presenter stores the new page token before calling modelSuccess, so this
                    // flag reflects this response: an empty next token passes false.
                    if (isRefresh) {
                        dismissRefresh(presenter.isHasContentMore());
                    } else {
                        dismissLoadMore(presenter.isHasContentMore());
                    }
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean failError) {
                    // Failure leaves the adapter data and the stored page token unchanged, so the
                    // next load-more asks for the same page again.
                    showToast(failError.getMessage());
                    if (isRefresh) {
                        dismissRefresh(presenter.isHasContentMore());
                    } else {
                        dismissLoadMore(presenter.isHasContentMore());
                    }
                }
            }, isRefresh);
        }
    }

    private void setList(List<CreditsExchangeItem> list, boolean isRefresh) {
        // An empty page returns without touching the adapter, so a refresh that yields no items
        // keeps the previous items on screen.
        if (EmptyHelper.isEmpty(list)) {
            return;
        }
        // A refresh replaces the whole adapter list; a load-more appends after the existing items.
        if (isRefresh) {
            exchangeListAdapter.setList(list);
        } else {
            exchangeListAdapter.addData(list);
        }
    }

    private void showExchangePopup(CreditsExchangeItem creditsExchangeItem) {
        // Without the view model there is no credits value to show, so the tap is ignored.
        if (creditsExchangeViewModel == null) {
            return;
        }
        // The popup is built after a 300 ms wait and is posted to the UI thread from the timer
        // callback.
        TimerUtil.getInstance().waitTime(new TimerUtil.TimeCall() {
            @Override
            public void callBack() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AllPopupWindow popupWindow = new AllPopupWindow(getActivity(), "CREDITS_EXCHANGE_PRODUCTS");
                        // Passes the credits string held by this fragment's view model instance at
                        // the moment the popup opens.
                        popupWindow.setExchangeCreditsProductViewData(creditsExchangeItem, creditsExchangeViewModel.credits.get());
                        // Confirming dismisses the popup first, then starts the exchange, which
                        // waits its own 300 ms.
                        popupWindow.addViewListener(v -> {
                            popupWindow.dismiss();
                            requestExchange(creditsExchangeItem);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                        popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
                    }
                });
            }
        }, 300L);
    }

    private void requestExchange(CreditsExchangeItem creditsExchangeItem) {
        TimerUtil.getInstance().waitTime(new TimerUtil.TimeCall() {
            @Override
            public void callBack() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The presenter and item checks run inside the delayed runnable, so a null
                        // item simply does nothing after the delay.
                        if (presenter == null) {
                            return;
                        }
                        if (creditsExchangeItem != null) {
                            // The loading dialog is closed on both the success and failure paths;
                            // exchangeProduct reports an empty product id as a failure right away,
                            // so the dialog also closes then.
                            showLoadingDialog();
                            presenter.exchangeProduct(creditsExchangeItem.getProductId(), new BaseRecruitmentModel.BaseModelCallback<ExchangeProductsApi.ExchangePopup>() {
                                @Override
                                public void modelSuccess(ExchangeProductsApi.ExchangePopup successResult) {
                                    if (successResult != null) {
                                        // The success toast appears only when the result is
                                        // non-null and carries no popup data.
                                        if (successResult.getPopupDataBean() == null) {
                                            showToast("兑换成功");
                                        }
                                    }
                                    // Posted on every success, even with a null result, so the
                                    // activity's onMessageEvent fetches the balance again.
                                    EventBus.getDefault().post(new CreditsExchangeActivity.RefreshPointsEvent());

                                    SaHelper.getInstance().commodityExchangeEvent(creditsExchangeItem);
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void modelFail(UwaRecruitmentDataBean.ErrorBean failError) {
                                    showToast(failError.getMessage());
                                    dismissLoadingDialog();
                                }
                            });
                        }
                    }
                });
            }
        }, 300L);
    }
}
