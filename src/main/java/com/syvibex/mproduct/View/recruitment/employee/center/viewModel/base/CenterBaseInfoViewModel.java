package com.syvibex.mproduct.View.recruitment.employee.center.viewModel.base;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi.ResumePreviewResultBean;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;

/**
 * Basic-info row of the résumé centre (age, education, experience, contacts), read from the résumé
 * preview.
 */
public class CenterBaseInfoViewModel {

    private final ResumePreviewResultBean resultBean;

    private final ResumePreviewResultBean.ResumeTinyPreviewBean tinyPreviewBean;

    private CenterBaseInfoViewModelListener listener = null;

    public CenterBaseInfoViewModel(ResumePreviewResultBean resultBean) {
        this.resultBean = resultBean;
        this.tinyPreviewBean = resultBean == null ? null : resultBean.getResumeTinyPreview();
    }

    public String getAge() {
        if (tinyPreviewBean == null || tinyPreviewBean.getAge() == null) {
            return "";
        }
        return tinyPreviewBean.getAge() + "岁";
    }

    public String getEdu() {
        return tinyPreviewBean == null ? "" : ArrayResUtil.getEduExp(tinyPreviewBean.getDegree());
    }

    /**
     * Months of work for a working person (jobIdentity 1), graduation year for a student (0).
     */
    public String getWorkEx() {
        if (tinyPreviewBean == null || tinyPreviewBean.getJobIdentity() == null) {
            return "";
        }
        if (tinyPreviewBean.getJobIdentity().equals(1)) {
            return DataInfoTransitionUtil.getDisplayWorkExp(tinyPreviewBean.getJobMonth());
        }
        if (tinyPreviewBean.getJobIdentity().equals(0)) {
            return DataInfoTransitionUtil.getDisplayEduTimeInfo(resultBean.getEducationExperience());
        }
        return "";
    }

    public String getEmail() {
        return tinyPreviewBean == null ? "" : tinyPreviewBean.getEmail();
    }

    public String getPhone() {
        return tinyPreviewBean == null ? "" : tinyPreviewBean.getPhone();
    }

    public String getAddress() {
        return tinyPreviewBean == null ? "" : DataInfoTransitionUtil.getDisplayAddress(tinyPreviewBean.getProvinceName(), tinyPreviewBean.getCityName());
    }

    public String getEditTips() {
        return tinyPreviewBean == null ? "" : tinyPreviewBean.getBasicInfoTips();
    }

    public CenterBaseInfoViewModelListener getListener() {
        return listener;
    }

    public void setListener(CenterBaseInfoViewModelListener listener) {
        this.listener = listener;
    }

    public interface CenterBaseInfoViewModelListener {
        void onModificationBaseInfo();

        void onPreviewClick();
    }
}
