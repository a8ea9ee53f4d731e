/*
 * Holds the work-experience row models and their adapter through BaseListViewModel, plus a
 * listener for adding a new entry or modifying a given one. The listener is null until
 * setListViewModelListener supplies it.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp;

import com.syvibex.mproduct.Base.BaseList.ListViewModel.BaseListViewModel;

public class EmployeeWorkInfoListViewModel extends BaseListViewModel<EmployeeWorkExpInfoViewModel, EmployeeWorkInfoListViewModelAdapter> {

    private EmployeeWorkInfoListViewModelListener listViewModelListener = null;

    public void setListViewModelListener(EmployeeWorkInfoListViewModelListener listViewModelListener) {
        this.listViewModelListener = listViewModelListener;
    }

    public EmployeeWorkInfoListViewModelListener getListViewModelListener() {
        return listViewModelListener;
    }

    public interface EmployeeWorkInfoListViewModelListener {
        public void onAddEmployeeWorkInfo();
        public void onModifyEmployeeWorkInfo(EmployeeWorkExpInfoViewModel viewModel);
    }
}
