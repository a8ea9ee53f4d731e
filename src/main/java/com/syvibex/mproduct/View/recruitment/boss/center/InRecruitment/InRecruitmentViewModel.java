/*
 * Wraps one posted-job record for the list and turns its raw fields into display text. Each getter
 * reads the record when one has been set and otherwise returns a fixed placeholder, so a model
 * without a record still renders.
 */
package com.syvibex.mproduct.View.recruitment.boss.center.InRecruitment;

import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.BossCenterJobListApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.StringUtil;

/**
 * Describe：已招人页面的数据ViewModel
 * <p>
 */

public class InRecruitmentViewModel {

    // 已招人的数据
    private BossCenterJobListApi.BossCenterJobListResultBean.PostedJobState simpleInfoBean = null;

    // 默认数据
    private String jobName = "Name";
    private String address = "Address";
    private String eduExp = "EduExp";
    private String workExp = "WorkExp";
    private String salary = "Salary";
    private String deliverCount = "Count";

    public void setSimpleInfoBean(BossCenterJobListApi.BossCenterJobListResultBean.PostedJobState simpleInfoBean) {
        this.simpleInfoBean = simpleInfoBean;
    }

    public BossCenterJobListApi.BossCenterJobListResultBean.PostedJobState getSimpleInfoBean() {
        return simpleInfoBean;
    }

    public String getJobName() {
        if (null != simpleInfoBean) {
            return simpleInfoBean.getName();
        }
        return jobName;
    }

    public String getAddress() {
        if (null != simpleInfoBean) {
            return simpleInfoBean.getRegionName();
        }
        return address;
    }

    public String getEduExp() {
        if (null != simpleInfoBean) {
            // Education and experience codes are turned into labels through resource arrays
            // instead of being shown raw.
            return ArrayResUtil.getEduExp(simpleInfoBean.getMinEducation());
        }
        return eduExp;
    }

    public String getWorkExp() {
        if (null != simpleInfoBean) {
            return ArrayResUtil.getWorkExp(simpleInfoBean.getExperienceYear());
        }
        return workExp;
    }

    public String getSalary() {
        if (null != simpleInfoBean) {
            // A minimum beginning with -1 returns the fixed 面议 text instead of a range. Otherwise
            // a minimum of 10 and a maximum of 15 give "10-15K".
            if (simpleInfoBean.getSalaryMin().startsWith("-1")) {
                return "面议";
            }
            return simpleInfoBean.getSalaryMin() + "-" + simpleInfoBean.getSalaryMax() + "K";
        }
        return salary;
    }

    public String getDeliverCount() {
        // A check status of 0 replaces the count with the review notice text, and the adapter
        // compares against that text to switch the row layout.
        if (null != simpleInfoBean) {
            if (simpleInfoBean.getCheckStatus() == 0) {
                // 未审核状态
                return StringUtil.getStringFromRes(R.string.PositionOnAuditTip);
            }
            return simpleInfoBean.getCount().toString();
        }
        return deliverCount;
    }
}
