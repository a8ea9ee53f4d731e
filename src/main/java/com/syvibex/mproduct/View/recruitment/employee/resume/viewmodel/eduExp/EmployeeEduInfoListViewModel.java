/*
 * Extends the generic list view model for education entries with one listener, used both to add an
 * entry and to edit a given EmployeeEduExpInfoViewModel. It stays null until set.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp;

import com.syvibex.mproduct.Base.BaseList.ListViewModel.BaseListViewModel;

public class EmployeeEduInfoListViewModel extends BaseListViewModel<EmployeeEduExpInfoViewModel, EmployeeEduInfoListViewModelAdapter> {

    private EmployeeEduInfoListener employeeEduInfoListener = null;

    public EmployeeEduInfoListener getEmployeeEduInfoListener() {
        return employeeEduInfoListener;
    }

    public void setEmployeeEduInfoListener(EmployeeEduInfoListener employeeEduInfoListener) {
        this.employeeEduInfoListener = employeeEduInfoListener;
    }

    public interface EmployeeEduInfoListener {
        void onAddEmployeeEduInfo();

        void onModifyEmployeeEduInfo(EmployeeEduExpInfoViewModel m);
    }
}
