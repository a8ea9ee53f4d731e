/*
 * A model layer that lazily creates a single ReportApi and adapts its callback interface to
 * BaseModelCallback. The success bean and the error bean are passed through unchanged, and the
 * reply is not transformed or filtered.
 */
package com.syvibex.mproduct.View.recruitment.common.chat.report;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.ReportApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class ReportMode extends BaseRecruitmentModel {
    private ReportApi reportApi = null;
    /**
     * The API object is created on the first report and reused for later calls on this model.
     */
    private ReportApi getReportApi() {
        if (reportApi == null) {
            reportApi = new ReportApi();
        }
        return reportApi;
    }

    public void postReportInfo(ReportApi.ReportChatRequestBean requestBean, BaseModelCallback<ReportApi.ReportChatResultBean> modelCallback) {
        // Each API result goes straight to the matching model callback, on whatever thread the API
        // delivers it.
        getReportApi().postReportChat(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<ReportApi.ReportChatResultBean>() {
            @Override
            public void onSuccess(ReportApi.ReportChatResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }
        });
    }


}
