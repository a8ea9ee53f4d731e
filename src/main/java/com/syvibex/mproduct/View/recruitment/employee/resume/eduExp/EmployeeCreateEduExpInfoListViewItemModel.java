/*
 * Adapts one education-experience bean to the texts of a result-list row: the school name as
 * title, a start-end time range, and a degree label with the field of study.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.eduExp;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeEduExpInfoApi;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputView.AbstractResultInfoViewModel;

public class EmployeeCreateEduExpInfoListViewItemModel  extends AbstractResultInfoViewModel<EditEmployeeEduExpInfoApi.EditGetAllResultBean.EduExpBean> {

    public EmployeeCreateEduExpInfoListViewItemModel(EditEmployeeEduExpInfoApi.EditGetAllResultBean.EduExpBean eduExpBean) {
        super(eduExpBean);
    }

    @Override
    public String getTitle() {
        // The title is the school name exactly as the bean holds it.
        return viewModel.getSchoolName();
    }

    @Override
    public String getTime() {
        if(viewModel!=null){
            // The null check comes first so a null Integer is never unboxed. Only the value 1
            // shows the start time followed by the fixed until-now suffix, and any other value
            // shows start and end times joined by a dash.
            if(viewModel.getIsEndToday()!=null&&viewModel.getIsEndToday()==1){
                return StringUtil.getDisplayTimeFromDataTime(viewModel.getStartTime())+"-至今";
            }

            return StringUtil.getDisplayTimeFromDataTime(viewModel.getStartTime())+"-"+StringUtil.getDisplayTimeFromDataTime(viewModel.getEndTime());
        }
        return "";
    }

    @Override
    public String getSimpleInfo() {
        if(viewModel!=null){
            // The degree number is an index into the education picker array. With degree 2 and at
            // least three entries, the text is entry 2, a space and the field. A negative or too
            // large index leaves only the field of study.
            String[] degree_array = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_edu_exp_array);
            int degreeInt=viewModel.getDegree();
            if(degreeInt<degree_array.length&&degreeInt>=0){
                return degree_array[degreeInt]+" "+viewModel.getFieldOfStudy();
            }else{
                return viewModel.getFieldOfStudy();
            }
        }
        return "";
    }

    @Override
    public String getInfoContent() {
        // Rows of this type have no content text.
        return "";
    }
}
