/*
 * Exposes one project-experience entry of a resume for display, reading each field from whichever
 * backing bean is attached. There are two optional sources: an employee-side preview bean and a
 * boss-side resume bean. Every text getter checks the employee bean first, then the boss bean,
 * then falls back to its own stored value. Times are formatted through
 * StringUtil.getDisplayTimeFromDataTime, and the line limit and arrow flag are plain settings that
 * the list adapter reads when it binds a row.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.Utils.StringUtil;

import java.io.Serializable;

public class EmployeeProjectExpInfoViewModel implements Serializable {
    /**
     * The adapter passes this straight to TextView.setMaxLines, so the large default leaves the
     * description effectively uncut and a smaller value clips it.
     */
    private int maxProjectDescriptionShowLine = 999;
    /**
     * These fallbacks are returned only when no bean is attached; nothing in this class writes
     * them, so they keep their initial values.
     */
    private String projectName = "";
    private String projectTimeStart = "";
    private String projectTimeEnd = "";
    private String projectDescription = "";
    private String projectResponsibility = "";
    private String projectPerformance = "";
    private boolean isShowArrow = true;
    /**
     * When set, this takes priority over bExpBean in every getter, so attaching both beans shows
     * the employee data.
     */
    private EmployeeResumePreviewApi.ResumePreviewResultBean.ProjectExperienceBean.ProjectExpBean eExpBean = null;
    private BossGetResumeApi.BossGetResumeResultBean.ProjectExperienceBean.ProjectBean bExpBean = null;

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public void setEExpBean(EmployeeResumePreviewApi.ResumePreviewResultBean.ProjectExperienceBean.ProjectExpBean eExpBean) {
        this.eExpBean = eExpBean;
    }

    public EmployeeResumePreviewApi.ResumePreviewResultBean.ProjectExperienceBean.ProjectExpBean getEExpBean() {
        return this.eExpBean;
    }

    public BossGetResumeApi.BossGetResumeResultBean.ProjectExperienceBean.ProjectBean getBExpBean() {
        return bExpBean;
    }

    public void setBExpBean(BossGetResumeApi.BossGetResumeResultBean.ProjectExperienceBean.ProjectBean bExpBean) {
        this.bExpBean = bExpBean;
    }

    public int getMaxProjectDescriptionShowLine() {
        return maxProjectDescriptionShowLine;
    }

    public void setMaxProjectDescriptionShowLine(int maxProjectDescriptionShowLine) {
        this.maxProjectDescriptionShowLine = maxProjectDescriptionShowLine;
    }

    public String getProjectName() {
        if (this.eExpBean != null) {
            return this.eExpBean.getName();
        }
        if (this.bExpBean != null) {
            return this.bExpBean.getName();
        }
        return projectName;
    }

    public String getProjectTimeStart() {
        if (this.eExpBean != null) {
            return StringUtil.getDisplayTimeFromDataTime(this.eExpBean.getStartTime());
        }
        if (this.bExpBean != null) {
            return StringUtil.getDisplayTimeFromDataTime(this.bExpBean.getStartTime());
        }
        return projectTimeStart;
    }

    public String getProjectTimeEnd() {
        if (this.eExpBean != null) {
            // The null check runs first so that a missing flag falls through to the formatted end
            // time instead of failing when unboxed for == 1. A value of 1 yields the fixed label
            // 至今, and any other value, such as 0, formats getEndTime().
            if (this.eExpBean.getIsEndToday() != null && this.eExpBean.getIsEndToday() == 1) {
                return "至今";
            }
            return StringUtil.getDisplayTimeFromDataTime(this.eExpBean.getEndTime());
        }
        if (this.bExpBean != null) {
            // The same ongoing rule applies here, reached only when no employee bean is attached.
            if (this.bExpBean.getIsEndToday() != null && this.bExpBean.getIsEndToday() == 1) {
                return "至今";
            }
            return StringUtil.getDisplayTimeFromDataTime(this.bExpBean.getEndTime());
        }
        return projectTimeEnd;
    }

    public String getProjectDescription() {
        if (this.eExpBean != null) {
            return this.eExpBean.getDesc();
        }
        if (this.bExpBean != null) {
            return this.bExpBean.getDesc();
        }
        return projectDescription;
    }

    public String getProjectResponsibility() {
        if (this.eExpBean != null) {
            return this.eExpBean.getDuty();
        }
        if (this.bExpBean != null) {
            return this.bExpBean.getDuty();
        }
        return projectResponsibility;
    }

    public String getProjectPerformance() {
        if (this.eExpBean != null) {
            return this.eExpBean.getResult();
        }
        if (this.bExpBean != null) {
            return this.bExpBean.getResult();
        }
        return projectPerformance;
    }
}
