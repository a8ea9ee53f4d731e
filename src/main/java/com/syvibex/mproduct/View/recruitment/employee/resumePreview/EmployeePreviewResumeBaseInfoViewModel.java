/*
 * Turns one of two API results, the employee's own preview result or the boss-side resume result,
 * into display strings for the resume header. Each setter stores the whole result and its
 * base-info bean. Every getter reads the preview bean first, then the boss-side bean, and falls
 * back to its own default field when neither is set. Only getWorkEx caches its result, in workEx,
 * and it needs the whole result to reach the education experience.
 */
package com.syvibex.mproduct.View.recruitment.employee.resumePreview;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;

public class EmployeePreviewResumeBaseInfoViewModel {

    private String age = "";

    private String edu = "";

    private String workEx = "";

    private String address = "";

    private String phone = "";

    private String email = "";

    private String userHeadUrl = "";

    private String userName = "";

    private String workState = "";

    /**
     * getSex returns this default of 0 when no bean is set.
     */
    private Integer sex = 0;

    /**
     * The whole result is kept beside the tiny preview bean because getWorkEx reads the education
     * experience from it.
     */
    private EmployeeResumePreviewApi.ResumePreviewResultBean previewResultBean = null;

    public EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean getResumeTinyPreviewBean() {
        return resumeTinyPreviewBean;
    }

    /**
     * Calls getResumeTinyPreview on the argument, so a null result throws here. This bean takes
     * priority over the boss-side one in every getter.
     */
    public void setResumeTinyPreviewBean(EmployeeResumePreviewApi.ResumePreviewResultBean resultBean) {
        this.previewResultBean = resultBean;
        this.resumeTinyPreviewBean = resultBean.getResumeTinyPreview();
    }

    private EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean resumeTinyPreviewBean = null;

    public BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean getEmployeeBaseInfoBean() {
        return employeeBaseInfoBean;
    }

    /**
     * This setter also dereferences its argument; the boss-side bean is consulted only when no
     * preview bean is set.
     */
    public void setEmployeeBaseInfoBean(BossGetResumeApi.BossGetResumeResultBean resultBean) {
        this.resumeResultBean = resultBean;
        this.employeeBaseInfoBean = resultBean.getEmployeeBaseInfoBean();
    }

    private BossGetResumeApi.BossGetResumeResultBean resumeResultBean = null;

    private BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean employeeBaseInfoBean = null;

    /**
     * Appends "岁" to the numeric age, so 25 becomes "25岁". A null age gives "" instead of falling
     * through to the next source.
     */
    public String getAge() {
        if (resumeTinyPreviewBean != null){
            Integer age = resumeTinyPreviewBean.getAge();
            if (age == null){
                return "";
            }
            return age + "岁";
        }
        if (employeeBaseInfoBean != null){
            Integer age = employeeBaseInfoBean.getAge();
            if (age == null){
                return "";
            }
            return age + "岁";
        }
        return age;
    }

    public String getEdu() {
        if (resumeTinyPreviewBean != null){
            return ArrayResUtil.getEduExp(resumeTinyPreviewBean.getDegree());
        }
        if (employeeBaseInfoBean != null){
            return ArrayResUtil.getEduExp(employeeBaseInfoBean.getDegree());
        }
        return edu;
    }

    /**
     * The text is computed once and cached in workEx, and later calls return it without re-reading
     * the beans. A jobIdentity of 1 formats the job months, and 0 formats the education time info
     * from the whole result's education experience. Any other value leaves workEx empty, so the
     * next call tries again.
     */
    public String getWorkEx() {
        try {
            if (TextUtils.isEmpty(workEx) && resumeTinyPreviewBean != null && resumeTinyPreviewBean.getJobIdentity() != null){
                if (resumeTinyPreviewBean.getJobIdentity().equals(1)){
                    workEx = DataInfoTransitionUtil.getDisplayWorkExp(resumeTinyPreviewBean.getJobMonth());
                }
                if (resumeTinyPreviewBean.getJobIdentity().equals(0)){
                    workEx = DataInfoTransitionUtil.getDisplayEduTimeInfo(previewResultBean.getEducationExperience());
                }
            } else if (TextUtils.isEmpty(workEx) && employeeBaseInfoBean.getJobIdentity() != null){
                if (employeeBaseInfoBean.getJobIdentity().equals(1)){
                    workEx = DataInfoTransitionUtil.getDisplayWorkExp(employeeBaseInfoBean.getJobMonth());
                }
                if (employeeBaseInfoBean.getJobIdentity().equals(0)){
                    workEx = DataInfoTransitionUtil.getDisplayEduTimeInfo(resumeResultBean.getEducationExperience());
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return workEx;
    }

    /**
     * The address text comes from the province and city names through getDisplayAddress.
     */
    public String getAddress() {
        if (resumeTinyPreviewBean != null){
            return DataInfoTransitionUtil.getDisplayAddress(resumeTinyPreviewBean.getProvinceName(), resumeTinyPreviewBean.getCityName());
        }
        if (employeeBaseInfoBean != null){
            return DataInfoTransitionUtil.getDisplayAddress(employeeBaseInfoBean.getProvinceName(), employeeBaseInfoBean.getCityName());
        }
        return address;
    }

    public String getPhone() {
        if (resumeTinyPreviewBean != null){
            return resumeTinyPreviewBean.getPhone();
        }
        if (employeeBaseInfoBean != null){
            return employeeBaseInfoBean.getPhone();
        }
        return phone;
    }

    public String getEmail() {
        if (resumeTinyPreviewBean != null){
            return resumeTinyPreviewBean.getEmail();
        }
        if (employeeBaseInfoBean != null){
            return employeeBaseInfoBean.getEmail();
        }
        return email;
    }

    public String getUserHeadUrl() {
        if (resumeTinyPreviewBean != null){
            return resumeTinyPreviewBean.getAvatarUrl();
        }
        if (employeeBaseInfoBean != null){
            return employeeBaseInfoBean.getAvatarUrl();
        }
        return userHeadUrl;
    }

    public String getUserName() {
        if (resumeTinyPreviewBean != null){
            return resumeTinyPreviewBean.getName();
        }
        if (employeeBaseInfoBean != null){
            return employeeBaseInfoBean.getName();
        }
        return userName;
    }

    /**
     * The job status code is turned into text by ArrayResUtil.getWorkState.
     */
    public String getWorkState() {
        if (resumeTinyPreviewBean != null){
            return ArrayResUtil.getWorkState(resumeTinyPreviewBean.getJobStatus());
        }
        if (employeeBaseInfoBean != null){
            return ArrayResUtil.getWorkState(employeeBaseInfoBean.getJobStatus());
        }
        return workState;
    }

    public Integer getSex() {
        if (resumeTinyPreviewBean != null){
            return resumeTinyPreviewBean.getSex();
        }
        if (employeeBaseInfoBean != null){
            return employeeBaseInfoBean.getSex();
        }
        return sex;
    }
}
