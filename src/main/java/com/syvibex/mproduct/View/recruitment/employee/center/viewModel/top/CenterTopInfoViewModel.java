package com.syvibex.mproduct.View.recruitment.employee.center.viewModel.top;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi;

/**
 * Head of the résumé centre: avatar, name and the counters. A null bean (the slot reserved before
 * the first answer) shows empty texts.
 */
public class CenterTopInfoViewModel {

    private final GetEmployeeInfoApi.GetEmployeeInfoResultBean employeeInfoResultBean;

    /**
     * The job seeker's info answer carries no counters or work state, so these keep their
     * defaults.
     */
    private String workState = "";
    private String look = "0";
    private String deliver = "0";
    private String interview = "0";
    private String focus = "0";

    private CenterTopInfoViewModelListener listener = null;

    public CenterTopInfoViewModel(GetEmployeeInfoApi.GetEmployeeInfoResultBean employeeInfoResultBean) {
        this.employeeInfoResultBean = employeeInfoResultBean;
    }

    public GetEmployeeInfoApi.GetEmployeeInfoResultBean getEmployeeInfoResultBean() {
        return employeeInfoResultBean;
    }

    public String getUserHeadUrl() {
        if (employeeInfoResultBean == null || employeeInfoResultBean.getAvatarUrl() == null) {
            return "";
        }
        return employeeInfoResultBean.getAvatarUrl();
    }

    public String getUserName() {
        return employeeInfoResultBean == null ? "" : employeeInfoResultBean.getName();
    }

    public String getWorkState() {
        return workState;
    }

    public String getLook() {
        return look;
    }

    public String getDeliver() {
        return deliver;
    }

    public String getInterview() {
        return interview;
    }

    public String getFocus() {
        return focus;
    }

    public CenterTopInfoViewModelListener getListener() {
        return listener;
    }

    public void setListener(CenterTopInfoViewModelListener listener) {
        this.listener = listener;
    }

    public interface CenterTopInfoViewModelListener {
        void onEditClick();
    }
}
