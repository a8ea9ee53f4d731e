/*
 * Reads the points summary and pages through the points detail list for the credits detail screen,
 * passing results to callbacks the caller supplies. getCreditsInfo is a single call, and
 * loadMoreContentData keeps the paging state. The next-page token lives in the shared requestBean
 * and the more-pages flag in hasContentMore; both carry over from one call to the next, and a
 * refresh resets them. Both methods drop any response that arrives once isActive() is false.
 */
package com.syvibex.mproduct.credits.detail;

import com.syvibex.mproduct.Api.Credits.Detail.CreditsDetailApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.credits.detail.item.CreditsCountInfoItem;
import com.syvibex.mproduct.credits.detail.item.CreditsDetailInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Points summary and the paged points detail; an empty next token ends paging.
 */
public class CreditsDetailPresenter extends BasePresenter2<CreditsDetailActivity> {

    /**
     * One API object serves both the summary and the detail requests.
     */
    private final CreditsDetailApi creditsDetailApi = new CreditsDetailApi();
    /**
     * Reused across calls so that its page token works as the cursor: a refresh clears it, and
     * each successful page stores the next one.
     */
    private final CreditsDetailApi.CreditsDetailRequestBean requestBean = new CreditsDetailApi.CreditsDetailRequestBean();
    /**
     * Starts true so the first load is allowed. loadMoreContentData never reads it, so callers
     * check isHasContentMore before asking for another page.
     */
    private boolean hasContentMore = true;

    public boolean isHasContentMore() {
        return hasContentMore;
    }

    public void getCreditsInfo(BaseRecruitmentModel.BaseModelCallback<CreditsCountInfoItem> modelCallback) {
        creditsDetailApi.getCountInfo(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CreditsCountInfoItem>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }

            @Override
            public void onSuccess(CreditsCountInfoItem successResult) {
                // A null result or an inactive presenter calls neither modelSuccess nor modelFail,
                // so the caller gets no callback at all.
                if (isActive() && successResult != null) {
                    modelCallback.modelSuccess(successResult);
                }
            }
        });
    }

    public void loadMoreContentData(BaseRecruitmentModel.BaseModelCallback<List<CreditsDetailInfoItem>> modelCallback, boolean isRefresh) {
        if (isRefresh) {
            // An empty token asks for the first page, and the flag is reopened before the request
            // goes out.
            requestBean.setPageToken("");
            hasContentMore = true;
        }
        creditsDetailApi.getDetailInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<CreditsDetailApi.CreditsDetailResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                if (isActive()) {
                    modelCallback.modelFail(error);
                }
            }

            @Override
            public void onSuccess(CreditsDetailApi.CreditsDetailResultBean data) {
                if (isActive() && data != null) {
                    // For example, a next token "p2" gives true and is stored for the next call;
                    // an empty token gives false and leaves the previous token in the bean.
                    hasContentMore = !EmptyHelper.isEmpty(data.getNextPageToken());
                    if (hasContentMore) {
                        requestBean.setPageToken(data.getNextPageToken());
                    }
                    // A null list becomes an empty list, so the callback always gets a non-null
                    // list.
                    modelCallback.modelSuccess(data.getBeanList() == null ? new ArrayList<>() : data.getBeanList());
                }
            }
        });
    }
}
