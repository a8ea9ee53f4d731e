/*
 * Wraps a resume's basic info bean for display. Each getter reads the bean when there is one and
 * otherwise returns its own field, which is empty at construction and never changed here.
 */
package com.syvibex.mproduct.View.recruitment.employee.personal;

import com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi.BossGetResumeApi;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;

public class EmployeePersonalBaseInfoViewModel {

    /**
     * May be null; every getter checks this before reading from it.
     */
    private BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean employeeBaseInfoBean = null;

    private String address = "";

    private String phone = "";

    private String email = "";

    public EmployeePersonalBaseInfoViewModel(BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean employeeBaseInfoBean) {
        this.employeeBaseInfoBean = employeeBaseInfoBean;
    }

    public BossGetResumeApi.BossGetResumeResultBean.EmployeeBaseInfoBean getEmployeeBaseInfoBean() {
        return employeeBaseInfoBean;
    }

    public String getAddress() {
        if (employeeBaseInfoBean != null) {
            // Combines the province and city names into one display string through the shared
            // helper.
            return DataInfoTransitionUtil.getDisplayAddress(employeeBaseInfoBean.getProvinceName(), employeeBaseInfoBean.getCityName());
        }
        return address;
    }

    public String getPhone() {
        if (employeeBaseInfoBean != null) {
            return employeeBaseInfoBean.getPhone();
        }
        return phone;
    }

    public String getEmail() {
        if (employeeBaseInfoBean != null) {
            return employeeBaseInfoBean.getEmail();
        }
        return email;
    }
}
