/*
 * Pages through the exchange history for CreditsExchangeHistoryActivity. It keeps one request bean
 * whose page token advances with each response. hasContentMore is set from whether a response
 * carried a next-page token. A refresh resets both before the request is sent. Callbacks reach the
 * view only while isActive() holds.
 */
package com.syvibex.mproduct.credits.history;

import com.syvibex.mproduct.Api.Credits.Exchange.ExchangeProductsApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.InfoStream.TypePresenterInterface;
import com.syvibex.mproduct.Utils.EmptyHelper;

import java.util.ArrayList;
import java.util.List;

public class CreditsExchangeHistoryPresenter extends BasePresenter2<CreditsExchangeHistoryActivity> implements TypePresenterInterface.RefreshListViewInterface<CreditsExchangeHistoryItem, ExchangeProductsApi.ExchangeProductHistoryResultBean>{

    /**
     * Starts true so that the activity's first request passes its gate.
     */
    private boolean hasContentMore = true;

    private ExchangeProductsApi exchangeProductsApi;

    @Override
    public void setHasContentMore(boolean hasMore) {
        this.hasContentMore = hasMore;
    }

    @Override
    public boolean isHasContentMore() {
        return hasContentMore;
    }

    public CreditsExchangeHistoryPresenter(){
        exchangeProductsApi = new ExchangeProductsApi();
    }

    /**
     * Reused across pages. Its page token selects which page getHistory returns.
     */
    private ExchangeProductsApi.ExchangeProductHistoryRequestBean requestBean;

    /**
     * Creates the bean if needed, clears its page token and marks more content available, so the
     * next request starts over.
     */
    private void refreshRequestBean(){
        if (requestBean == null){
            requestBean = new ExchangeProductsApi.ExchangeProductHistoryRequestBean();
        }
        requestBean.setPageToken("");
        setHasContentMore(true);
    }

    private ExchangeProductsApi.ExchangeProductHistoryRequestBean getRequestBean(){
        if (requestBean == null) {
            refreshRequestBean();
        }
        return requestBean;
    }

    /**
     * A null or empty token marks the last page and leaves the stored token unchanged. For
     * example, a token "p2" is stored and sent with the next load-more.
     */
    private void setNextPage(String nextPage){
        if (EmptyHelper.isEmpty(nextPage)){
            setHasContentMore(false);
        }else {
            setHasContentMore(true);
            getRequestBean().setPageToken(nextPage);
        }
    }

    @Override
    public List<CreditsExchangeHistoryItem> getContentListData(ExchangeProductsApi.ExchangeProductHistoryResultBean exchangeProductHistoryResultBean) {
        if (exchangeProductHistoryResultBean != null) {
            return EmptyHelper.isEmpty(exchangeProductHistoryResultBean.getItems()) ? new ArrayList<CreditsExchangeHistoryItem>() : exchangeProductHistoryResultBean.getItems();
        } else {
            return new ArrayList<CreditsExchangeHistoryItem>();
        }
    }

    @Override
    public void loadMoreContentData(BaseRecruitmentModel.BaseModelCallback<List<CreditsExchangeHistoryItem>> modelCallback, boolean isRefresh) {
        // Only a refresh resets the token. A load-more sends the token saved from the previous
        // response.
        if (isRefresh){
            refreshRequestBean();
        }

        exchangeProductsApi.getHistory(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ExchangeProductsApi.ExchangeProductHistoryResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }

            @Override
            public void onSuccess(ExchangeProductsApi.ExchangeProductHistoryResultBean data) {
                if (isActive()) {
                    if (data != null) {
                        // Runs before modelSuccess so that the view reads the updated
                        // hasContentMore flag in its callback.
                        setNextPage(data.getNextPageToken());
                        modelCallback.modelSuccess(getContentListData(data));
                    }
                }
            }
        });
    }

}
