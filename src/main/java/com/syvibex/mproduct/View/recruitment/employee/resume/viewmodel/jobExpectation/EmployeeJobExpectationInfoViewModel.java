/*
 * Provides the job-expectation text for a resume screen: position, city with post category, and
 * salary range. Here the boss-side base-info bean is checked first and the employee preview bean
 * second, the reverse of the advantage view model. The field defaults are used when neither bean
 * is set, and a click listener is kept for the view.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.jobExpectation;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;

import java.io.Serializable;

public class EmployeeJobExpectationInfoViewModel implements Serializable {

    private EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean tinyPreviewBean = null;

    private BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean employeeBaseInfoBean = null;

    private String expectationPosition = "";

    private String expectationWorkLocation = "";

    /**
     * Salary falls back to "0" rather than an empty string when no bean is set.
     */
    private String expectationWorkSalary = "0";

    private EmployeeJobExpectationInfoViewModelListener listener = null;

    public EmployeeJobExpectationInfoViewModelListener getListener() {
        return listener;
    }

    public void setListener(EmployeeJobExpectationInfoViewModelListener listener) {
        this.listener = listener;
    }

    public BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean getEmployeeBaseInfoBean() {
        return employeeBaseInfoBean;
    }

    public void setEmployeeBaseInfoBean(BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean employeeBaseInfoBean) {
        this.employeeBaseInfoBean = employeeBaseInfoBean;
    }

    public EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean getTinyPreviewBean() {
        return tinyPreviewBean;
    }

    public void setTinyPreviewBean(EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean tinyPreviewBean) {
        this.tinyPreviewBean = tinyPreviewBean;
    }

    public String getExpectationPosition() {
        if (employeeBaseInfoBean != null) {
            return employeeBaseInfoBean.getExpectPositionName();
        } else if (tinyPreviewBean != null) {
            return tinyPreviewBean.getExpectPositionName();
        }
        return expectationPosition;
    }

    /**
     * Joins city and post category with a dot. A null from either side appears as the text "null",
     * since string concatenation converts it.
     */
    public String getExpectationWorkLocation() {
        if (employeeBaseInfoBean != null) {
            return employeeBaseInfoBean.getExpectCityName() + "・" + employeeBaseInfoBean.getExpectPostCategoryName();
        } else if (tinyPreviewBean != null) {
            return tinyPreviewBean.getExpectCityName() + "・" + tinyPreviewBean.getExpectPostCategoryName();
        }
        return expectationWorkLocation;
    }

    /**
     * A minimum of -1 selects the fixed label in place of a range; only the minimum is tested.
     * Otherwise the range is built from both ends, so a minimum of 10 and a maximum of 15 give
     * "10-15K".
     */
    public String getExpectationWorkSalary() {
        if (employeeBaseInfoBean != null) {
            if (employeeBaseInfoBean.getExpectSalaryMin() == -1) {
                return "面议";
            } else {
                return employeeBaseInfoBean.getExpectSalaryMin() + "-" + employeeBaseInfoBean.getExpectSalaryMax() + "K";
            }
        } else if (tinyPreviewBean != null) {
            if (tinyPreviewBean.getExpectSalaryMin() == -1) {
                return "面议";
            } else {
                return tinyPreviewBean.getExpectSalaryMin() + "-" + tinyPreviewBean.getExpectSalaryMax() + "K";
            }
        }
        return expectationWorkSalary;
    }

    public interface EmployeeJobExpectationInfoViewModelListener {
        void onClick();
    }
}
