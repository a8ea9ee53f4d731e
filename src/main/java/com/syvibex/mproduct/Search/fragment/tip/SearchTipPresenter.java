/*
 * Fetches search suggestions for a keyword through SearchSuggestApi and converts them into
 * SearchTipItem objects for SearchTipFragment. Only the most recent call is tracked, and issuing a
 * new one cancels the previous call if it has not finished. Results reach the callback only while
 * isActive() is true. requestGetTipTimer offers the same request behind a restartable 500 ms
 * delay.
 */
package com.syvibex.mproduct.Search.fragment.tip;

import com.syvibex.mproduct.Api.Search.SearchSuggestApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.UtilHelper.ErrorBeanUtilHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class SearchTipPresenter extends BasePresenter2<SearchTipFragment> {


    private Timer searchTimer;


    private int time = 500;

    public void requestGetTipTimer(String inputKey, BaseRecruitmentModel.BaseModelCallback<List<SearchTipItem>> callback) {
        // Each call cancels the previous timer, so only the last key within the delay reaches
        // requestGetTip.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        searchTimer = new Timer();
        searchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestGetTip(inputKey, callback);
            }
        }, time);
    }


    private SearchSuggestApi searchSuggestApi = new SearchSuggestApi();

    /**
     * The last issued call is kept so a newer keyword can cancel it before its stale suggestions
     * arrive.
     */
    private Call searchSuggestCall = null;

    /**
     * A single request bean is reused across calls, and only its keyword changes.
     */
    private SearchSuggestApi.SearchSuggestRequestBean requestBean = new SearchSuggestApi.SearchSuggestRequestBean();

    //进行网络请求
    public void requestGetTip(String sKey, BaseRecruitmentModel.BaseModelCallback<List<SearchTipItem>> modelCallback) {
        // An empty key fails immediately through modelFail with a generic request error, and no
        // network call is made.
        if (EmptyHelper.isEmpty(sKey)) {
            UwaRecruitmentDataBean.ErrorBean errorBean = ErrorBeanUtilHelper.getRequestError();
            modelCallback.modelFail(errorBean);
            return;
        }
        if (searchSuggestCall != null && !searchSuggestCall.isCanceled()) {
            searchSuggestCall.cancel();
        }
        //设置参数
        requestBean.setKeyword(sKey);
        searchSuggestCall = searchSuggestApi.getSearchSuggestInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<SearchSuggestApi.SearchSuggestResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // Callbacks are dropped when isActive() returns false.
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }

            @Override
            public void onSuccess(SearchSuggestApi.SearchSuggestResultBean response) {
                if (isActive()) {
                    modelCallback.modelSuccess(getSuggestList(response));
                }
            }
        });
    }

    /**
     * Builds one item per non-null keyword entry, copying its text and highlight. A null response
     * or an empty keyword list yields an empty list, which the fragment treats as "clear the
     * rows".
     */
    private List<SearchTipItem> getSuggestList(SearchSuggestApi.SearchSuggestResultBean response) {
        List<SearchTipItem> tipItemList = new ArrayList<>();
        if (response != null && !EmptyHelper.isEmpty(response.getKeywords())) {
            for (SearchSuggestApi.SearchSuggestResultBean.KeywordsBean item : response.getKeywords()) {
                if (item == null) {
                    continue;
                }
                SearchTipItem tipItem = new SearchTipItem();
                tipItem.setNormalValue(item.getText());
                tipItem.setHighLightValue(item.getHighlight());
                tipItemList.add(tipItem);
            }
        }
        return tipItemList;
    }

}
