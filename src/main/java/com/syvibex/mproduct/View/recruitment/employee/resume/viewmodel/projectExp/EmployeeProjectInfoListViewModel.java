/*
 * Holds the project-experience row models and their adapter through BaseListViewModel, plus a
 * listener for adding a project or modifying a given one. The listener stays null until
 * setProjectInfoListener is called.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp;

import com.syvibex.mproduct.Base.BaseList.ListViewModel.BaseListViewModel;

public class EmployeeProjectInfoListViewModel extends BaseListViewModel<EmployeeProjectExpInfoViewModel, EmployeeProjectInfoListViewModelAdapter> {

    private EmployeeProjectInfoListener projectInfoListener = null;

    public EmployeeProjectInfoListener getProjectInfoListener() {
        return projectInfoListener;
    }

    public void setProjectInfoListener(EmployeeProjectInfoListener projectInfoListener) {
        this.projectInfoListener = projectInfoListener;
    }

    public interface EmployeeProjectInfoListener {
        public void onAddEmployeeProjectInfo();
        public void onModifyEmployeeProjectInfo(EmployeeProjectExpInfoViewModel projectInfo);
    }
}
