/*
 * Supplies the display text for one education entry, taking each field from the employee preview
 * bean if set, else from the boss-side resume bean, else from the empty defaults. The degree is
 * turned into text through ArrayResUtil and times through StringUtil, and the end time can be
 * replaced by a fixed label. The arrow flag is read by the list adapter when it binds a row.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.StringUtil;

import java.io.Serializable;

public class EmployeeEduExpInfoViewModel implements Serializable {

    private int maxEduDescription = 999;

    private String schoolName = "";

    private String eduExp = "";

    private String major = "";

    private String timeQuantumStart = "";

    private String timeQuantumEnd = "";

    private boolean isShowArrow = true;

    private EmployeeResumePreviewApi.ResumePreviewResultBean.EducationExperienceBean.EducationExpBean eExpBean = null;

    private BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean.EduBean bExpBean = null;

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public void setEExpBean(EmployeeResumePreviewApi.ResumePreviewResultBean.EducationExperienceBean.EducationExpBean eExpBean) {
        this.eExpBean = eExpBean;
    }

    public EmployeeResumePreviewApi.ResumePreviewResultBean.EducationExperienceBean.EducationExpBean getEExpBean() {
        return eExpBean;
    }

    public BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean.EduBean getBExpBean() {
        return bExpBean;
    }

    public void setBExpBean(BossGetResumeApi.BossGetResumeResultBean.EducationExperienceBean.EduBean bExpBean) {
        this.bExpBean = bExpBean;
    }

    public int getMaxEduDescription() {
        return maxEduDescription;
    }

    public void setMaxEduDescription(int maxEduDescription) {
        this.maxEduDescription = maxEduDescription;
    }

    /**
     * Every text getter checks beans in the same order: eExpBean, then bExpBean, then the field's
     * default. If both beans are set, bExpBean is ignored entirely.
     */
    public String getSchoolName() {
        if (eExpBean != null) {
            return eExpBean.getSchoolName();
        } else if (bExpBean != null) {
            return bExpBean.getSchoolName();
        }
        return schoolName;
    }

    /**
     * The bean's degree value is handed to ArrayResUtil.getEduExp, and that call's result is
     * returned as is.
     */
    public String getEduExp() {
        if (eExpBean != null) {
            return ArrayResUtil.getEduExp(eExpBean.getDegree());
        } else if (bExpBean != null) {
            return ArrayResUtil.getEduExp(bExpBean.getDegree());
        }
        return eduExp;
    }

    public String getMajor() {
        if (eExpBean != null) {
            return eExpBean.getFieldOfStudy();
        } else if (bExpBean != null) {
            return bExpBean.getFieldOfStudy();
        }
        return major;
    }

    public String getTimeQuantumStart() {
        if (eExpBean != null) {
            return StringUtil.getDisplayTimeFromDataTime(eExpBean.getStartTime());
        } else if (bExpBean != null) {
            return StringUtil.getDisplayTimeFromDataTime(bExpBean.getStartTime());
        }
        return timeQuantumStart;
    }

    /**
     * An entry counts as ongoing only when getIsEndToday() is non-null and equals 1, and then the
     * fixed label replaces the end date. The null check keeps the comparison from unboxing null.
     * Any other value, such as 0, formats getEndTime() instead.
     */
    public String getTimeQuantumEnd() {
        if (eExpBean != null) {
            if (eExpBean.getIsEndToday() != null && eExpBean.getIsEndToday() == 1) {
                return "至今";
            } else {
                return StringUtil.getDisplayTimeFromDataTime(eExpBean.getEndTime());
            }
        } else if (bExpBean != null) {
            if (bExpBean.getIsEndToday() != null && bExpBean.getIsEndToday() == 1) {
                return "至今";
            } else {
                return StringUtil.getDisplayTimeFromDataTime(bExpBean.getEndTime());
            }
        }
        return timeQuantumEnd;
    }
}
