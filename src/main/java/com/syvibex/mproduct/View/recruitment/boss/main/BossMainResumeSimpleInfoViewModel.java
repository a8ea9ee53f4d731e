/*
 * Adapts one résumé summary bean into the strings and flags that a candidate card shows. Each
 * getter reads the wrapped SimpleInfoBean at call time, either passing a field straight through or
 * handing it to DataInfoTransitionUtil or ArrayResUtil for display text, so replacing the bean
 * with setSimpleInfoBean changes every later result.
 */
package com.syvibex.mproduct.View.recruitment.boss.main;

import com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi.PostedJobSimpleResumeListApi.PostedJobSimpleResumeListResultBean.SimpleInfoBean;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;

/**
 * One candidate card of the recruiter's home lists, read from the résumé summary the server sends.
 */
public class BossMainResumeSimpleInfoViewModel {

    /**
     * Starts as an empty bean so the getters can run before setSimpleInfoBean is called; after
     * setting null, every getter that reads the bean throws a NullPointerException.
     */
    private SimpleInfoBean simpleInfoBean = new SimpleInfoBean();

    public SimpleInfoBean getSimpleInfoBean() {
        return simpleInfoBean;
    }

    public void setSimpleInfoBean(SimpleInfoBean simpleInfoBean) {
        this.simpleInfoBean = simpleInfoBean;
    }

    public String getHeadUrl() {
        return simpleInfoBean.getAvatarUrl();
    }

    public String getName() {
        return simpleInfoBean.getUserName();
    }

    /**
     * jobIdentity 0 is a student, 1 a working person.
     */
    public boolean isStudent() {
        // Integer.equals is used so that a null jobIdentity gives false rather than an unboxing
        // error; such a card is then neither a student nor an employee.
        return Integer.valueOf(0).equals(simpleInfoBean.getJobIdentity());
    }

    public boolean isEmployee() {
        return Integer.valueOf(1).equals(simpleInfoBean.getJobIdentity());
    }

    /**
     * A student's graduation year ("24届") or "在校生".
     */
    public String getEduExpInfo() {
        // The second argument is true only when eduIsEndToday is exactly 1; null or any other
        // value counts as false.
        return DataInfoTransitionUtil.getDisplayEduTimeInfo(simpleInfoBean.getEduEndTime(), Integer.valueOf(1).equals(simpleInfoBean.getEduIsEndToday()));
    }

    public String getWorkExp() {
        return DataInfoTransitionUtil.getDisplayWorkExp(simpleInfoBean.getJobMonth());
    }

    public String getEduExp() {
        return ArrayResUtil.getEduExp(simpleInfoBean.getDegree());
    }

    public String getExcSalary() {
        // Minimum, maximum and salaryNum are passed on unchanged; all formatting happens in the
        // util.
        return DataInfoTransitionUtil.getDisplayExpectationSalary(simpleInfoBean.getSalaryMin(), simpleInfoBean.getSalaryMax(), simpleInfoBean.getSalaryNum());
    }

    public String getFirstCompany() {
        return simpleInfoBean.getTopCompanyName();
    }

    public String getFirstPosition() {
        return simpleInfoBean.getTopCompanyPositionName();
    }

    public String getSecondCompany() {
        return simpleInfoBean.getSecCompanyName();
    }

    public String getSecondPosition() {
        return simpleInfoBean.getSecCompanyPositionName();
    }

    public String getSchoolName() {
        return simpleInfoBean.getSchoolName();
    }

    public String getMajor() {
        return simpleInfoBean.getFieldOfStudy();
    }

    public String getSimpleIntroduction() {
        return simpleInfoBean.getAdvantage();
    }

    /**
     * "女" for sex 1, otherwise "男" (0 and a missing value).
     */
    public String getSex() {
        return Integer.valueOf(1).equals(simpleInfoBean.getSex()) ? "女" : "男";
    }
}
