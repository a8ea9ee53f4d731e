/*
 * Drives token paging for the product list and the exchange request for
 * CreditsExchangeListFragment. requestBean carries the page token between calls:
 * refreshRequestBean resets it to an empty string and marks more content available, and each
 * successful page stores the response's next token through setNextPageToken, which also sets
 * hasContentMore. For example, a first load sends an empty token, a reply with next token "t2"
 * keeps hasContentMore true and the next load sends "t2", and a reply with an empty next token
 * sets it false. Every API result reaches the fragment only while isActive() returns true.
 */
package com.syvibex.mproduct.credits.exchange.fragment;

import com.syvibex.mproduct.Api.Credits.Exchange.ExchangeProductsApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.InfoStream.TypePresenterInterface;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.UtilHelper.ErrorBeanUtilHelper;

import java.util.ArrayList;
import java.util.List;

public class CreditsExchangeListPresenter extends BasePresenter2<CreditsExchangeListFragment> implements
        TypePresenterInterface.RefreshListViewInterface<CreditsExchangeItem, ExchangeProductsApi.ExchangeProductListResultBean>,
        TypePresenterInterface.RefreshPageTokenRequestInterface<ExchangeProductsApi.ExchangeProductListRequestBean> {

    /**
     * Starts true from the constructor; only setHasContentMore changes it, called from
     * refreshRequestBean and setNextPageToken.
     */
    private boolean hasContentMore;

    private ExchangeProductsApi.ExchangeProductListRequestBean requestBean;
    private ExchangeProductsApi exchangeProductsApi;

    public CreditsExchangeListPresenter() {
        hasContentMore = true;
        exchangeProductsApi = new ExchangeProductsApi();
    }

    public void exchangeProduct(String productId, BaseRecruitmentModel.BaseModelCallback<ExchangeProductsApi.ExchangePopup> modelCallback) {
        // An empty product id calls modelFail synchronously with a generic request error and sends
        // no request.
        if (EmptyHelper.isEmpty(productId)) {
            modelCallback.modelFail(ErrorBeanUtilHelper.getRequestError());
            return;
        }
        // This local request bean is separate from the paging requestBean field and holds only the
        // product id.
        ExchangeProductsApi.ExchangeProductsRequestBean requestBean = new ExchangeProductsApi.ExchangeProductsRequestBean();
        requestBean.setProductId(productId);

        exchangeProductsApi.exchangeProduct(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ExchangeProductsApi.ExchangePopup>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }

            @Override
            public void onSuccess(ExchangeProductsApi.ExchangePopup successResult) {
                if (isActive()) {
                    modelCallback.modelSuccess(successResult);
                }
            }
        });
    }

    @Override
    public boolean isHasContentMore() {
        return hasContentMore;
    }

    @Override
    public List<CreditsExchangeItem> getContentListData(ExchangeProductsApi.ExchangeProductListResultBean bean) {
        // Never returns null: a null bean or an empty item list yields a new empty list.
        if (bean != null && !EmptyHelper.isEmpty(bean.getItems())) {
            return bean.getItems();
        }
        return new ArrayList<>();
    }

    @Override
    public void loadMoreContentData(BaseRecruitmentModel.BaseModelCallback<List<CreditsExchangeItem>> modelCallback, boolean isFirstLoad) {
        // Only the first load resets the token; later calls reuse whatever next token the previous
        // success stored.
        if (isFirstLoad) {
            refreshRequestBean();
        }
        exchangeProductsApi.getProductList(getRequestBean(), new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ExchangeProductsApi.ExchangeProductListResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }

            @Override
            public void onSuccess(ExchangeProductsApi.ExchangeProductListResultBean successResult) {
                if (isActive()) {
                    // A null response invokes neither callback and leaves the token and the
                    // has-more flag unchanged.
                    if (successResult != null) {
                        // The token is stored before the callback fires, so the fragment's
                        // isHasContentMore() check inside modelSuccess sees the updated flag.
                        setNextPageToken(successResult.getNextPageToken());
                        modelCallback.modelSuccess(getContentListData(successResult));
                    }
                }
            }
        });
    }

    @Override
    public void setHasContentMore(boolean hasContentMore) {
        this.hasContentMore = hasContentMore;
    }

    @Override
    public ExchangeProductsApi.ExchangeProductListRequestBean getRequestBean() {
        // Created lazily on first access, starting with an empty token.
        if (requestBean == null) {
            refreshRequestBean();
        }
        return requestBean;
    }

    @Override
    public void refreshRequestBean() {
        // Reuses the existing bean and only clears its token, so later getRequestBean calls return
        // the same object.
        if (requestBean == null) {
            requestBean = new ExchangeProductsApi.ExchangeProductListRequestBean();
        }
        requestBean.setPageToken("");
        setHasContentMore(true);
    }

    @Override
    public void setNextPageToken(String nextPageToken) {
        // An empty next token marks the end of the list and leaves the stored token as it was; a
        // non-empty one is stored for the next request.
        if (EmptyHelper.isEmpty(nextPageToken)) {
            setHasContentMore(false);
        } else {
            setHasContentMore(true);
            getRequestBean().setPageToken(nextPageToken);
        }
    }

}
