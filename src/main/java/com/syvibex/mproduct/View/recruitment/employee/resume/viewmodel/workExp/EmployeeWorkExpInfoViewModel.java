/*
 * Exposes one work-experience entry of a resume for display, reading each field from whichever
 * backing bean is attached. There are two optional sources: an employee-side preview bean and a
 * boss-side resume bean. Each text getter checks the employee bean first, then the boss bean, then
 * falls back to its own stored value. Start and end times are formatted through
 * StringUtil.getDisplayTimeFromDataTime, and the content line limit and arrow flag are settings
 * that the list adapter applies per row.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.Utils.StringUtil;

import java.io.Serializable;

public class EmployeeWorkExpInfoViewModel implements Serializable {
    /**
     * The adapter hands this to TextView.setMaxLines; the large default leaves the content
     * effectively uncut.
     */
    private int maxWorkContentShowLine = 999;
    /**
     * These fallbacks are returned only when neither bean is set; nothing in this class writes
     * them after initialisation.
     */
    private String companyName = "";
    private String timeQuantumStart = "";
    private String timeQuantumEnd = "";
    private String positionType = "";
    private String positionName = "";
    private String salary = "";
    private String workContent = "";
    private boolean isShowArrow = true;
    /**
     * When non-null, this wins over bJobExpBean in every getter, so attaching both beans shows the
     * employee data.
     */
    private EmployeeResumePreviewApi.ResumePreviewResultBean.JobExperienceBean.JobExpBean eJobExpBean = null;
    private BossGetResumeApi.BossGetResumeResultBean.JobExperienceBean.JobBean bJobExpBean = null;

    public void setEJobExpBean(EmployeeResumePreviewApi.ResumePreviewResultBean.JobExperienceBean.JobExpBean jobExpBean) {
        this.eJobExpBean = jobExpBean;
    }

    public EmployeeResumePreviewApi.ResumePreviewResultBean.JobExperienceBean.JobExpBean getEJobExpBean() {
        return eJobExpBean;
    }

    public BossGetResumeApi.BossGetResumeResultBean.JobExperienceBean.JobBean bJobExpBean() {
        return bJobExpBean;
    }

    public void setBJobExpBean(BossGetResumeApi.BossGetResumeResultBean.JobExperienceBean.JobBean jobExpBean) {
        this.bJobExpBean = jobExpBean;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    /**
     * Returns the same employee-side bean as getEJobExpBean; the boss-side bean is read through
     * bJobExpBean().
     */
    public EmployeeResumePreviewApi.ResumePreviewResultBean.JobExperienceBean.JobExpBean getJobExpBean() {
        return eJobExpBean;
    }

    public int getMaxWorkContentShowLine() {
        return maxWorkContentShowLine;
    }

    public void setMaxWorkContentShowLine(int maxWorkContentShowLine) {
        this.maxWorkContentShowLine = maxWorkContentShowLine;
    }

    public String getWorkContent() {
        if (eJobExpBean != null) {
            return eJobExpBean.getContent();
        }
        if (bJobExpBean != null) {
            return bJobExpBean.getContent();
        }
        return workContent;
    }

    public String getCompanyName() {
        if (eJobExpBean != null) {
            return eJobExpBean.getCompanyName();
        }
        if (bJobExpBean != null) {
            return bJobExpBean.getCompanyName();
        }
        return companyName;
    }

    public String getTimeQuantumStart() {
        if (eJobExpBean != null) {
            return StringUtil.getDisplayTimeFromDataTime(eJobExpBean.getStartTime());
        }
        if (bJobExpBean != null) {
            return StringUtil.getDisplayTimeFromDataTime(bJobExpBean.getStartTime());
        }
        return timeQuantumStart;
    }

    public String getTimeQuantumEnd() {
        if (eJobExpBean != null) {
            // The null check precedes the == 1 test so that a missing flag is not unboxed and
            // instead falls through to the formatted end time. A flag of 1 gives the fixed label
            // 至今, and other values format getEndTime().
            if (eJobExpBean.getIsEndToday() != null && eJobExpBean.getIsEndToday() == 1) {
                return "至今";
            }
            return StringUtil.getDisplayTimeFromDataTime(eJobExpBean.getEndTime());
        }
        if (bJobExpBean != null) {
            // The same ongoing rule applies here, reached only when no employee bean is attached.
            if (bJobExpBean.getIsEndToday() != null && bJobExpBean.getIsEndToday() == 1) {
                return "至今";
            }
            return StringUtil.getDisplayTimeFromDataTime(bJobExpBean.getEndTime());
        }

        return timeQuantumEnd;
    }

    public String getPositionType() {
        if (eJobExpBean != null) {
            return eJobExpBean.getPostCategoryName();
        }
        if (bJobExpBean != null) {
            return bJobExpBean.getPostCategoryName();
        }
        return positionType;
    }

    public String getPositionName() {
        if (eJobExpBean != null) {
            return eJobExpBean.getPositionName();
        }
        if (bJobExpBean != null) {
            return bJobExpBean.getPositionName();
        }
        return positionName;
    }
}
