/*
 * Adapts one ProjectExpBean to the title, time range, summary and content strings of a result-list
 * row. The bean goes to the superclass constructor, and each getter reads it back through the
 * inherited viewModel field.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.projectExp;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeProjectExpInfoApi;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputView.AbstractResultInfoViewModel;

public class EmployeeCreateProjectExpInfoListItemViewModel
        extends AbstractResultInfoViewModel<EditEmployeeProjectExpInfoApi.EditGetAllResultBean.ProjectExpBean> {

    public EmployeeCreateProjectExpInfoListItemViewModel(EditEmployeeProjectExpInfoApi.EditGetAllResultBean.ProjectExpBean resultBean) {
        super(resultBean);
    }

    @Override
    public String getTitle() {
        return viewModel.getName();
    }

    @Override
    public String getTime() {
        String time = "";
        if (viewModel != null) {
            // An isEndToday of 1 means the project is ongoing, giving the formatted start plus
            // -至今. A null or any other value gives the formatted start, a hyphen and the formatted
            // end.
            if (viewModel.getIsEndToday() != null && viewModel.getIsEndToday().intValue() == 1) {
                time = StringUtil.getDisplayTimeFromDataTime(viewModel.getStartTime()) +
                        "-至今";
            } else {
                time = StringUtil.getDisplayTimeFromDataTime(viewModel.getStartTime()) +
                        "-" + StringUtil.getDisplayTimeFromDataTime(viewModel.getEndTime());
            }

            return time;
        } else {
            // A missing bean yields an empty time string.
            return "";
        }
    }

    @Override
    public String getSimpleInfo() {
        String simpleInfo = "";
        if (viewModel != null) {
            // The duty text serves as the row's short summary; a null bean gives an empty string
            // instead.
            simpleInfo = viewModel.getDuty();
            return simpleInfo;
        } else {
            return "";
        }
    }

    @Override
    public String getInfoContent() {
        return viewModel.getDescription();
    }
}
