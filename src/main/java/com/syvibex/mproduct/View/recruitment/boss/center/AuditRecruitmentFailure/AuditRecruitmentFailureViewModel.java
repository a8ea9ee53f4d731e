/*
 * Wraps one posted-job entry from the job list response and turns it into display strings for a
 * row. Each getter reads the wrapped entry when one is set and otherwise returns its own field.
 * Those fields have no setters, so a view model without an entry yields empty strings everywhere.
 * Education and experience codes are converted through ArrayResUtil.
 */
package com.syvibex.mproduct.View.recruitment.boss.center.AuditRecruitmentFailure;

import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.BossCenterJobListApi;
import com.syvibex.mproduct.Utils.ArrayResUtil;

public class AuditRecruitmentFailureViewModel {

    private BossCenterJobListApi.BossCenterJobListResultBean.PostedJobState simpleInfoBean = null;

    private String jobName = "";
    private String address = "";
    private String eduExp = "";
    private String workExp = "";
    private String salary = "";

    public void setSimpleInfoBean(BossCenterJobListApi.BossCenterJobListResultBean.PostedJobState simpleInfoBean) {
        this.simpleInfoBean = simpleInfoBean;
    }

    public BossCenterJobListApi.BossCenterJobListResultBean.PostedJobState getSimpleInfoBean() {
        return simpleInfoBean;
    }

    public String getJobName() {
        if (simpleInfoBean != null) {
            return simpleInfoBean.getName();
        }
        return jobName;
    }

    public String getAddress() {
        if (simpleInfoBean != null) {
            return simpleInfoBean.getRegionName();
        }
        return address;
    }

    public String getEduExp() {
        if (simpleInfoBean != null) {
            return ArrayResUtil.getEduExp(simpleInfoBean.getMinEducation());
        }
        return eduExp;
    }

    public String getWorkExp() {
        if (simpleInfoBean != null) {
            return ArrayResUtil.getWorkExp(simpleInfoBean.getExperienceYear());
        }
        return workExp;
    }

    public String getSalary() {
        if (simpleInfoBean != null) {
            // This is a prefix test on the minimum, so any value starting with "-1" gives the
            // fixed label below. Otherwise, a minimum of "5" and a maximum of "10" give "5-10K".
            if (simpleInfoBean.getSalaryMin().startsWith("-1")) {
                return "面议";
            } else {
                return simpleInfoBean.getSalaryMin() + "-" + simpleInfoBean.getSalaryMax() + "K";
            }
        }
        return salary;
    }

}
