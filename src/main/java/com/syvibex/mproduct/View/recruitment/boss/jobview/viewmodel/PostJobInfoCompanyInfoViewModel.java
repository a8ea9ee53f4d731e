/*
 * Gives the company card its logo URL, name and a one-line extra description. Each getter reads
 * from the stored API result when it is set, and otherwise returns an empty-string default. The
 * extra line is built from the result, not stored.
 */
package com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;

public class PostJobInfoCompanyInfoViewModel {
    //老板信息请求成功的返回结果
    private PostedJobInfoApi.PostedJobInfoResultBean successResult = null;

    private String companyLogoUrl = "";
    private String companyName = "";
    private String companyExtraInfo = "";

    public PostedJobInfoApi.PostedJobInfoResultBean getSuccessResult() {
        return successResult;
    }

    /**
     * Passing null makes all three getters fall back to their empty-string defaults.
     */
    public void setSuccessResult(PostedJobInfoApi.PostedJobInfoResultBean successResult) {
        this.successResult = successResult;
    }

    public String getCompanyLogoUrl() {
        if(successResult != null) return successResult.getLogoUrl();
        return companyLogoUrl;
    }

    public String getCompanyName() {
        if(successResult != null) return successResult.getCompanyName();
        return companyName;
    }

    public String getCompanyExtraInfo() {
        // The extra line is the company scale text looked up from getScaleId, then two spaces,
        // then the address built from province and region names; with a scale text S and an
        // address A, it reads "S  A".
        if(successResult != null) {
            //拼接公司描述信息
            return ArrayResUtil.getCompanyScale(successResult.getScaleId())
                    + "  " + DataInfoTransitionUtil.getDisplayPointAddress(successResult.getProvinceName(), successResult.getRegionName());
        }
        return companyExtraInfo;
    }
}
