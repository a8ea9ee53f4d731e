/*
 * Groups three small contracts for paged list presenters: rebuilding a request bean and storing
 * the next page token, loading or setting list data for refresh versus load-more, and fetching
 * more content while tracking whether more remains.
 */
package com.syvibex.mproduct.InfoStream;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

import java.util.List;

public interface TypePresenterInterface {

    interface RefreshPageTokenRequestInterface<T> {
        void refreshRequestBean();

        T getRequestBean();

        void setNextPageToken(String nextPageToken);

    }

    interface LoadListDataInterface<T> {

        void requestListData(boolean isLoadMore);

        void setListData(List<T> listData, boolean isLoadMore);

    }

    interface RefreshListViewInterface<T, ResponseBean> {

        void loadMoreContentData(BaseRecruitmentModel.BaseModelCallback<List<T>> modelCallback, boolean isFirstRefresh);

        void setHasContentMore(boolean hasContentMore);

        boolean isHasContentMore();

        List<T> getContentListData(ResponseBean responseBean);
    }

}
