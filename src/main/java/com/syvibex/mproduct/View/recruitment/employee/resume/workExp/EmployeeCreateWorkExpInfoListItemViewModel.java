/*
 * Turns one WorkExpBean into the text shown in a work-experience list row: the company name as
 * title, a time span, the category plus position, and the content. getTime, getSimpleInfo and
 * getInfoContent return an empty string when no bean is held.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.workExp;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeJobWorkExpApi;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputView.AbstractResultInfoViewModel;

public class EmployeeCreateWorkExpInfoListItemViewModel extends AbstractResultInfoViewModel<EditEmployeeJobWorkExpApi.EditGetAllResultBean.WorkExpBean> {

    public EmployeeCreateWorkExpInfoListItemViewModel(EditEmployeeJobWorkExpApi.EditGetAllResultBean.WorkExpBean viewModel) {
        super(viewModel);
    }

    @Override
    public String getTitle() {
        return viewModel.getCompanyName();
    }

    @Override
    public String getTime() {
        if (viewModel != null){
            // An isEndToday of exactly 1 marks an ongoing job and shows the formatted start time
            // followed by a fixed suffix. Null or any other value shows the start and end times,
            // each formatted by StringUtil and joined with a hyphen.
            if (viewModel.getIsEndToday() != null && (viewModel.getIsEndToday() == 1)){
                return StringUtil.getDisplayTimeFromDataTime(viewModel.getStartTime()) + "-至今";
            }else {
                return StringUtil.getDisplayTimeFromDataTime(viewModel.getStartTime()) + "-" + StringUtil.getDisplayTimeFromDataTime(viewModel.getEndTime());
            }
        }
        return "";
    }

    @Override
    public String getSimpleInfo() {
        if(viewModel != null){
            StringBuilder stringBuilder = new StringBuilder();
            // The category name and position name are joined by a single space.
            return  stringBuilder.append(viewModel.getPostCategoryName()).append(" ").append(viewModel.getPositionName()).toString();
        }
        return "";
    }

    @Override
    public String getInfoContent() {
        if (viewModel != null){
            return viewModel.getContent();
        }
        return "";
    }

}
