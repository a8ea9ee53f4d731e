/*
 * Wraps one posted job and turns its fields into the strings that a list row shows. Each getter
 * reads from the wrapped job when one is set. Without a job, it returns a fixed placeholder held
 * in the matching field, so a bare instance still renders. Education and experience codes are
 * turned into text through ArrayResUtil, and the salary text is built from the job's min, max and
 * count.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.display.InRecruitmentView;

import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.StringUtil;

public class InRecruitmentDisplayViewModel {

    /**
     * The presenter sets this for each row. While it is null, every getter returns its
     * placeholder.
     */
    private InRecruitmentDisplayApi.InRecruitmentDisplayResultBean.PostedJobState simpleInfoBean = null;

    private String jobName = "Name";
    private String address = "Address";
    private String eduExp = "EduExp";
    private String workExp = "WorkExp";
    private String salary = "Salary";
    private String deliverCount = "Count";
    private String salaryMonth = "SalaryAndSalaryMonth";

    public void setSimpleInfoBean(InRecruitmentDisplayApi.InRecruitmentDisplayResultBean.PostedJobState simpleInfoBean) {
        this.simpleInfoBean = simpleInfoBean;
    }

    public InRecruitmentDisplayApi.InRecruitmentDisplayResultBean.PostedJobState getSimpleInfoBean() {
        return simpleInfoBean;
    }

    public String getJobName() {
        if(simpleInfoBean!=null){
            return simpleInfoBean.getName();
        }
        else return jobName;
    }

    public String getAddress() {
        if(simpleInfoBean!=null){
            return simpleInfoBean.getRegionName();
        }
        else return address;
    }

    public String getEduExp() {
        if(simpleInfoBean!=null){
            return ArrayResUtil.getEduExp(simpleInfoBean.getMinEducation());
        }
        else return eduExp;
    }

    public String getWorkExp() {
        if(simpleInfoBean!=null){
            return ArrayResUtil.getWorkExp(simpleInfoBean.getExperienceYear());
        }
        else return workExp;
    }

    public String getSalaryAndSalaryMonth() {
        if(simpleInfoBean!=null){
            // A minimum that starts with "-1" returns a fixed label in place of a range.
            if(simpleInfoBean.getSalaryMin().startsWith("-1")){
                return "面议";
            }
            else {
                // For example, min "10", max "15" and num "13" give "10-15K | 13", followed by a
                // fixed suffix.
                return simpleInfoBean.getSalaryMin()+"-"+simpleInfoBean.getSalaryMax() + "K | " + simpleInfoBean.getSalaryNum() + "薪";
            }
        }
        else return salary;
    }

    public String getDeliverCount() {
        if(simpleInfoBean!=null){
            // A check status of 0 returns a fixed resource text. Any other status returns the
            // count as text.
            if(simpleInfoBean.getCheckStatus()==0){
                return StringUtil.getStringFromRes(R.string.PositionOnAuditTip);
            }
            else {
                return simpleInfoBean.getCount().toString();
            }
        }
        else return deliverCount;
    }
}
