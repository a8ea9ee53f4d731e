/*
 * Holds the data behind a resume's advantage section, reading the advantage text and edit tips
 * from whichever of two API result beans has been set and falling back to its own empty strings
 * otherwise. A click listener is kept for the view to call.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.adavantage;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;

import java.io.Serializable;

public class EmployeeAdvantageInfoViewModel implements Serializable {

    private EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean tinyPreviewBean = null;

    private BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean baseInfoBean = null;

    private String advantage = "";

    private String editTips = "";

    private EmployeeAdvantageInfoViewModelListener listener = null;

    public EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean getTinyPreviewBean() {
        return tinyPreviewBean;
    }

    public void setTinyPreviewBean(EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean tinyPreviewBean) {
        this.tinyPreviewBean = tinyPreviewBean;
    }

    public BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean getBaseInfoBean() {
        return baseInfoBean;
    }

    public void setBaseInfoBean(BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean baseInfoBean) {
        this.baseInfoBean = baseInfoBean;
    }

    public EmployeeAdvantageInfoViewModelListener getListener() {
        return listener;
    }

    public void setListener(EmployeeAdvantageInfoViewModelListener listener) {
        this.listener = listener;
    }

    /**
     * The preview bean wins only when its advantage is non-null. A preview bean with a null
     * advantage falls through to the base-info bean, and with neither the empty default is
     * returned.
     */
    public String getAdvantage() {
        if (tinyPreviewBean != null && tinyPreviewBean.getAdvantage() != null) {
            return tinyPreviewBean.getAdvantage();
        } else if (baseInfoBean != null && baseInfoBean.getAdvantage() != null){
            return baseInfoBean.getAdvantage();
        }
        return advantage;
    }

    /**
     * Unlike getAdvantage, any set preview bean is used even when its tips are null, so this can
     * return null. The base-info bean is never consulted here.
     */
    public String getEditTips() {
        if (tinyPreviewBean != null) {
            return tinyPreviewBean.getAdvantageTips();
        }
        return editTips;
    }

    public interface EmployeeAdvantageInfoViewModelListener {
        void onClick();
    }
}
