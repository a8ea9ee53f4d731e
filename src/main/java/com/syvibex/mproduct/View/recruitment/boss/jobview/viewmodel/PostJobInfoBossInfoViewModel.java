/*
 * Supplies the recruiter's head image, name, company and role to the job view. Each getter returns
 * the value from the stored API result when one is set, and otherwise returns its own empty-string
 * default. Setting a result switches every getter at once, and setting null brings back the
 * defaults.
 */
package com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi;

public class PostJobInfoBossInfoViewModel {

    //老板信息请求成功的返回结果
    private PostedJobInfoApi.PostedJobInfoResultBean successResult = null;

    //公司信息
    private String bossHeadUrl = "";
    private String bossName = "";
    private String companyName = "";
    private String bossPosition = "";
    /**
     * No setter writes this field and the result is never consulted for it, so getBossState
     * returns an empty string.
     */
    private String bossState = "";

    public PostedJobInfoApi.PostedJobInfoResultBean getSuccessResult() {
        return successResult;
    }

    public void setSuccessResult(PostedJobInfoApi.PostedJobInfoResultBean successResult) {
        this.successResult = successResult;
    }

    public String getBossState() {
        return bossState;
    }

    public String getBossHeadUrl() {
        // When a result is present, its value is returned even if it is null; the empty-string
        // default is used only when there is no result at all.
        if(successResult != null) return successResult.getAvatarUrl();
        return bossHeadUrl;
    }

    public String getBossName() {
        if(successResult != null) return successResult.getRecruitName();
        return bossName;
    }

    public String getCompanyName() {
        if(successResult != null) return successResult.getCompanyName();
        return companyName;
    }

    public String getBossPosition() {
        if(successResult != null) return successResult.getRecruitDuty();
        return bossPosition;
    }
}
