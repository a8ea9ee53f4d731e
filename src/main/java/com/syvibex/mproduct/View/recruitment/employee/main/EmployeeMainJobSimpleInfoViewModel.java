package com.syvibex.mproduct.View.recruitment.employee.main;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobListApi.JobInfoListApi.JobInfoListResultBean.JobInfoBean;
import com.syvibex.mproduct.Utils.ArrayResUtil;

/**
 * One job card of the job seeker's home lists, read from the job summary the server sends.
 */
public class EmployeeMainJobSimpleInfoViewModel {

    /**
     * Every getter reads this bean on each call, so the card always shows whatever the bean holds
     * now.
     */
    private final JobInfoBean jobInfoBean;

    public EmployeeMainJobSimpleInfoViewModel(JobInfoBean jobInfoBean) {
        this.jobInfoBean = jobInfoBean;
    }

    public JobInfoBean getJobInfoBean() {
        return jobInfoBean;
    }

    public String getJobName() {
        return jobInfoBean.getName();
    }

    /**
     * "10-20K | 13薪", or "面议" when the server marks the salary negotiable with "-1".
     */
    public String getSalary() {
        String min = jobInfoBean.getSalaryMin();
        // A null minimum is treated like "-1" and shows 面议 instead of "null-…K". Only the minimum
        // is checked; the maximum and month count are appended as they come.
        if (min == null || min.startsWith("-1")) {
            return "面议";
        }
        return min + "-" + jobInfoBean.getSalaryMax() + "K | " + jobInfoBean.getSalaryNum() + "薪";
    }

    public String getAddress() {
        return jobInfoBean.getRegionName();
    }

    /**
     * The job list carries no location of the job seeker, so no distance is shown.
     */
    public String getDistance() {
        return "";
    }

    public String getCompanyName() {
        return jobInfoBean.getCompanyName();
    }

    public String getCompanyLogo() {
        return jobInfoBean.getLogoUrl();
    }

    public String getCompanyPeopleNumber() {
        // The card shows the scale label that ArrayResUtil maps from the id, not the id itself.
        return ArrayResUtil.getCompanyScale(jobInfoBean.getScaleId());
    }

    public String getBossHeadUrl() {
        return jobInfoBean.getAvatarUrl();
    }

    public String getBossName() {
        return jobInfoBean.getRecruitName();
    }

    public String getBossPosition() {
        return jobInfoBean.getRecruitDuty();
    }

    public String getSendTime() {
        return jobInfoBean.getSendTime();
    }

    public String getFocusTime() {
        return jobInfoBean.getCollectTime();
    }

    public String getDeliverState() {
        // The delivery status id is mapped to its label in the same way.
        return ArrayResUtil.getRelateStatus(jobInfoBean.getRelateStatus());
    }
}
