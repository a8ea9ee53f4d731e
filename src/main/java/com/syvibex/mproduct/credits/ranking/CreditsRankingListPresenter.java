/*
 * Serves pages of ranking items to a refreshable list. The ranking type is a string read from the
 * launch Bundle, so initPresenterData must run before the first load: the request bean copies the
 * type only when it is first created. On refresh, loadMoreContentData resets the page token and
 * calls RankingListApi. On success it stores the next page token, which also sets hasContentMore,
 * and then passes the items to the model callback. Results that arrive after the presenter stops
 * being active are dropped.
 */
package com.syvibex.mproduct.credits.ranking;

import android.os.Bundle;

import com.syvibex.mproduct.Api.Credits.Ranking.RankingListApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.InfoStream.TypePresenterInterface;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.UtilHelper.ErrorBeanUtilHelper;

import java.util.ArrayList;
import java.util.List;

public class CreditsRankingListPresenter extends BasePresenter2<CreditsRankingListFragment> 
    implements TypePresenterInterface.RefreshListViewInterface<CreditsRankViewItem, RankingListApi.RankingListResultBean> {
    /**
     * Bundle key under which the ranking type string is passed to initPresenterData.
     */
    public static final String launchKeyKey = "launchKeyKey";
    
    /**
     * Empty means no type is known, and loadMoreContentData then fails at once without sending a
     * request.
     */
    private String launchKey = "";
    
    public void initPresenterData(Bundle launchBundle) {
        // A null bundle or a missing key both leave the type as the empty string.
        if (launchBundle != null) {
            launchKey = launchBundle.getString(launchKeyKey, "");
        }
    }
    
    private RankingListApi rankingListApi = new RankingListApi();
    /**
     * One bean is reused across pages and carries both the type and the current page token; it is
     * created lazily by getRequestBean or refreshRequestBean.
     */
    private RankingListApi.RankingListRequestBean requestBean;
    private RankingListApi.RankingListRequestBean getRequestBean() {
        if (requestBean == null) {
            refreshRequestBean();
        }
        return requestBean;
    }
    /**
     * Moves back to the first page by clearing the token and marking more content as available.
     * The type is copied from launchKey only when the bean is created, so later calls keep the
     * original type.
     */
    private void refreshRequestBean() {
        if (requestBean == null) {
            requestBean = new RankingListApi.RankingListRequestBean();
            requestBean.setType(launchKey);
        }
        requestBean.setPageToken("");
        setHasContentMore(true);
    }
    /**
     * A null or empty token marks the last page and leaves the bean's token unchanged. For
     * example, the token "abc" keeps paging on, and the next non-refresh load sends "abc".
     */
    private void setNextPageToken(String pageToken) {
        if (EmptyHelper.isEmpty(pageToken)) {
            setHasContentMore(false);
        } else {
            setHasContentMore(true);
            getRequestBean().setPageToken(pageToken);
        }
    }
    
    private boolean hasContentMore = true;
    
    @Override
    public void setHasContentMore(boolean hasContentMore) {
        this.hasContentMore = hasContentMore;
    }
    
    @Override
    public boolean isHasContentMore() {
        return hasContentMore;
    }
    
    @Override
    public List<CreditsRankViewItem> getContentListData(RankingListApi.RankingListResultBean data) {
        // A null result or an empty item list gives a new empty list, so the callback never
        // receives null.
        if (data == null || EmptyHelper.isEmpty(data.getItems())) {
            return new ArrayList<>();
        } else {
            return data.getItems();
        }
    }
    
    
    @Override
    public void loadMoreContentData(
        BaseRecruitmentModel.BaseModelCallback<List<CreditsRankViewItem>> modelCallback, 
        boolean isRefresh
    ) {
        // Without a ranking type no request is made, and the caller gets the generic request error
        // instead.
        if (EmptyHelper.isEmpty(launchKey)) {
            modelCallback.modelFail(ErrorBeanUtilHelper.getRequestError());
            return;
        }
        // A refresh restarts from the first page; a plain load-more reuses whatever token the last
        // success stored.
        if (isRefresh) {
            refreshRequestBean();
        }
        rankingListApi.getRankingList(
            getRequestBean(),
            new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<RankingListApi.RankingListResultBean>() {
                @Override
                public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    // Skipped once the presenter is no longer active, so a detached view is not
                    // updated after a late response.
                    if (isActive()) {
                        modelCallback.modelFail(errorBean);
                    }
                }
    
                @Override
                public void onSuccess(RankingListApi.RankingListResultBean data) {
                    if (isActive() && data != null) {
                        // The token is stored before the items are delivered, so a load-more
                        // started from the callback already sees the next page and the right
                        // hasContentMore.
                        setNextPageToken(data.getNextPageToken());
                        modelCallback.modelSuccess(getContentListData(data));
                    }
                }
            }
        );
    }
}
