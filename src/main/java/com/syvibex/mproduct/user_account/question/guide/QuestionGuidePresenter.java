/*
 * Forwards the guide request to the API object and relays its result to the caller's model
 * callback, but only while isActive() reports true, so a response that arrives after the view is
 * gone is dropped. One API instance is created per presenter and reused for every request.
 */
package com.syvibex.mproduct.user_account.question.guide;

import com.syvibex.mproduct.Api.UserContent.QuestionGuideApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;

public class QuestionGuidePresenter extends BasePresenter2<QuestionGuideActivity> {

    private QuestionGuideApi questionGuideApi = new QuestionGuideApi();

    public void getQuestionGuide(BaseRecruitmentModel.BaseModelCallback<QuestionGuideApi.QuestionGuideBean> modelCallback) {
        questionGuideApi.getQuestionGuide(new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<QuestionGuideApi.QuestionGuideBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (isActive()) modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(QuestionGuideApi.QuestionGuideBean bean) {
                if (isActive()) modelCallback.modelSuccess(bean);
            }
        });
    }
}
