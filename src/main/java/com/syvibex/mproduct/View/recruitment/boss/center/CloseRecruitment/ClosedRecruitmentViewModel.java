/*
 * Adapts one posted-job entry for a closed-job row, producing name, region, education, experience
 * and salary strings. Each getter prefers the wrapped entry and falls back to its own field only
 * when no entry is set. Those fields are private and have no setters, so the fallback is always an
 * empty string. Education and experience codes go through ArrayResUtil instead of being shown raw.
 */
package com.syvibex.mproduct.View.recruitment.boss.center.CloseRecruitment;

import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.BossCenterJobListApi;
import com.syvibex.mproduct.Utils.ArrayResUtil;

public class ClosedRecruitmentViewModel {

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
            // This is a prefix check, so any minimum beginning with "-1" returns the fixed label.
            // Otherwise, a minimum of "8" and a maximum of "12" become "8-12K", with K appended
            // after the maximum.
            if (simpleInfoBean.getSalaryMin().startsWith("-1")) {
                return "面议";
            } else {
                return simpleInfoBean.getSalaryMin() + "-" + simpleInfoBean.getSalaryMax() + "K";
            }
        }
        return salary;
    }

}
