/*
 * Keeps the search history screen's data in step: history lists are stored and read back through
 * SearchHistoryUtils, and recommendation tabs are fetched through SearchContentRecommendApi.
 * Network replies reach the caller's BaseModelCallback only while isActive() holds, so a reply
 * arriving after that is dropped and no callback runs.
 */
package com.syvibex.mproduct.Search.fragment.history;

import com.syvibex.mproduct.Api.Search.SearchContentRecommendApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;

import java.util.List;

public class SearchHistoryPresenter extends BasePresenter2<SearchHistoryFragment> {

    private final SearchHistoryUtils mSearchHistoryUtils = SearchHistoryUtils.newInstance();
    /**
     * Cap on stored history entries; saveHistory cuts longer lists down to their leading entries
     * before storing them.
     */
    public static final int historyMax = 100;

    private SearchContentRecommendApi api = new SearchContentRecommendApi();

    /**
     * A null or empty list is passed through unchanged and is stored as an empty string, which
     * getHistory then reads back as an empty list.
     */
    public void saveHistory(List<String> history) {
        if (history != null && history.size() > historyMax) {
            history = history.subList(0, historyMax - 1);
        }
        mSearchHistoryUtils.save(history);
    }

    public List<String> getHistory() {
        return mSearchHistoryUtils.get();
    }

    public void getRecommendTabs(final BaseRecruitmentModel.BaseModelCallback<SearchContentRecommendApi.RecommendTabsBean> modelCallback) {
        api.requestGetRecommendTab(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<SearchContentRecommendApi.RecommendTabsBean>() {

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(SearchContentRecommendApi.RecommendTabsBean result) {
                if(isActive()) {
                    modelCallback.modelSuccess(result);
                }
            }
        });
    }

}
