/*
 * Fetches the points summary through CreditsDetailApi.getCountInfo and relays the outcome to the
 * activity's callback. Success and failure are both forwarded only while isActive() returns true,
 * so once the presenter is inactive the callback is never invoked and the activity keeps its old
 * header values.
 */
package com.syvibex.mproduct.credits.exchange;

import com.syvibex.mproduct.Api.Credits.Detail.CreditsDetailApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.credits.detail.item.CreditsCountInfoItem;

public class CreditsExchangePresenter extends BasePresenter2<CreditsExchangeActivity> {

    /**
     * One API instance per presenter, created along with it.
     */
    private CreditsDetailApi creditsDetailApi = new CreditsDetailApi();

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
                if (isActive()) {
                    modelCallback.modelSuccess(successResult);
                }
            }
        });
    }
}
