/*
 * Drives an employee's center screen: it builds a list adapter whose first item shows user info
 * and whose later items show resume sections, fills them from two model requests, and opens edit
 * or create screens from item clicks. requestRefreshViewData sends both requests. Each success
 * builds view models, then swaps them into the adapter on the UI thread. Edit and create screens
 * start with INFO_REQUEST_CODE, and a returned result with that code sends both requests again.
 * The callbacks use the adapter field directly, so getAdapter must run before any response
 * arrives. All navigation methods share one click-time field to drop rapid repeat taps.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.center;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi.ResumePreviewRequestBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi.ResumePreviewResultBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi.ResumePreviewResultBean.EducationExperienceBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi.ResumePreviewResultBean.JobExperienceBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi.ResumePreviewResultBean.ProjectExperienceBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi.GetEmployeeInfoResultBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.recruitment.employee.center.EmployeeCenterModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.View.recruitment.employee.center.view.EmployeeCenterActivity;
import com.syvibex.mproduct.View.recruitment.employee.center.view.EmployeeCenterRecyclerListAdapter;
import com.syvibex.mproduct.View.recruitment.employee.center.viewModel.base.CenterBaseInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.center.viewModel.top.CenterTopInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.advantage.EmployeeModifyAdvantageInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.base.EmployeeModifyBaseInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.eduExp.EmployeeCreateEduExpInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.eduExp.EmployeeModifyEduExpInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.jobExpectation.EmployeeModifyJobExpectationInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.projectExp.EmployeeCreateProjectExpInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.projectExp.EmployeeModifyProjectExpInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.adavantage.EmployeeAdvantageInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.jobExpectation.EmployeeJobExpectationInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.workExp.EmployeeCreateWorkExpInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.workExp.EmployeeModifyWorkExpInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resumePreview.center.EmployeePreviewResumeActivity;
import com.syvibex.mproduct.View.recruitment.identity.UserIdentitySwitchActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EmployeeCenterPresenter extends BasePresenter<EmployeeCenterActivity, EmployeeCenterModel> {

    private static final String TAG = "EmployeeCenter";

    /**
     * Request code used for every edit and create screen started here, so onActivityResultCallBack
     * can handle all of their results with one check.
     */
    protected int INFO_REQUEST_CODE = 13;

    /**
     * Built on the first getAdapter call and reused after that; the response callbacks write into
     * this same instance.
     */
    private EmployeeCenterRecyclerListAdapter adapter = null;

    /**
     * Time of the last accepted or rejected navigation click, in epoch milliseconds; 0 lets the
     * first click through.
     */
    private long lastClickTime = 0;
    /**
     * Minimum gap, in milliseconds, that a click must keep from the click before it.
     */
    private long minClickTime = 500;

    /**
     * Creates the adapter on first use, so every caller and every later data update sees the same
     * instance.
     */
    public EmployeeCenterRecyclerListAdapter getAdapter() {

        if (adapter == null) {
            adapter = initAdapter();
        }

        return adapter;
    }

    private EmployeeCenterRecyclerListAdapter initAdapter() {

        EmployeeCenterRecyclerListAdapter adapter = new EmployeeCenterRecyclerListAdapter();

        // Holds position 0 with an empty top item until the user-info response replaces it;
        // setResumeViewData relies on this slot being taken.
        adapter.addViewDataListItem(new CenterTopInfoViewModel(null));

        return adapter;
    }

    /**
     * Sends two independent requests, and either may finish first; each one updates its own part
     * of the adapter and dismisses the loading dialog once.
     */
    public void requestRefreshViewData() {

        requestGetUserInfo();

        requestResumeData();

    }


    private void requestGetUserInfo() {

        // Shows the loading dialog before the request; both the success and the failure branch
        // dismiss it.
        controlViewShowLoadingDialog();

        GetEmployeeInfoApi.GetEmployeeInfoRequestBean requestBean = new GetEmployeeInfoApi.GetEmployeeInfoRequestBean();

        getModel().requestGetEmployeeInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean>() {
            @Override
            public void modelSuccess(GetEmployeeInfoApi.GetEmployeeInfoResultBean resultBean) {

                // Returns early if the view is gone or the bean is null, so the top item then
                // keeps its old content.
                getCenterTopInfoViewModel(resultBean);

                controlViewDismissLoadingDialog();

            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {

                // On failure the top item stays as it was and the server's error message is shown
                // as a toast.
                controlViewShowToast(errorBean.getMessage());

                controlViewDismissLoadingDialog();

            }
        });
    }

    private void requestResumeData() {

        // Quits before the loading dialog is shown, so no dialog is left open without a view to
        // dismiss it.
        if (getView() == null) {
            return;
        }

        controlViewShowLoadingDialog();

        ResumePreviewRequestBean requestBean = new ResumePreviewRequestBean();

        getModel().requestResumePreviewRequest(requestBean, new BaseRecruitmentModel.BaseModelCallback<ResumePreviewResultBean>() {
            @Override
            public void modelSuccess(ResumePreviewResultBean resultBean) {

                setResumeViewData(resultBean);

                controlViewDismissLoadingDialog();

            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {

                // On failure the resume items are not changed; only the error message is shown.
                controlViewShowToast(errorBean.getMessage());

                controlViewDismissLoadingDialog();

            }
        });
    }

    private void setResumeViewData(ResumePreviewResultBean resultBean) {

        if (getView() == null || resultBean == null) {
            return;
        }

        // Builds the view models on the thread the callback runs on; only the adapter change is
        // posted to the UI thread.
        ArrayList<Object> objects = getResumeViewDataList(resultBean);

        // Adapter changes must happen on the UI thread, so the replacement is posted through the
        // activity.
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // position 0 holds the top info item; the resume items follow it
                adapter.replaceRangeViewDataListItems(1, objects);
            }
        });
    }

    /**
     * Builds the top info item from the user-info response, wires its edit click, and puts it in
     * position 0 in place of the placeholder.
     */
    private void getCenterTopInfoViewModel(GetEmployeeInfoApi.GetEmployeeInfoResultBean bean) {

        if (getView() == null || bean == null) {
            return;
        }

        final CenterTopInfoViewModel viewModel = new CenterTopInfoViewModel(bean);

        viewModel.setListener(new CenterTopInfoViewModel.CenterTopInfoViewModelListener() {
            @Override
            public void onEditClick() {
                // Reads the bean from the view model at click time and sends it to the base-info
                // edit screen.
                goModificationBaseInfo(viewModel.getEmployeeInfoResultBean());
            }
        });

        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                adapter.replaceViewDataListItem(0, viewModel);

            }
        });

    }

    /**
     * Builds the base-info section from the whole resume response; only its preview click does
     * anything, since the modification callback is empty.
     */
    private CenterBaseInfoViewModel getCenterBaseInfoViewModel(ResumePreviewResultBean resultBean) {

        final CenterBaseInfoViewModel viewModel = new CenterBaseInfoViewModel(resultBean);

        viewModel.setListener(new CenterBaseInfoViewModel.CenterBaseInfoViewModelListener() {

            @Override
            public void onModificationBaseInfo() {
            }

            @Override
            public void onPreviewClick() {

                if (getView() == null) {
                    return;
                }

                // Opens the resume preview with plain startActivity, so coming back from it sends
                // no result and causes no refresh.
                Intent intent = new Intent(getView(), EmployeePreviewResumeActivity.class);

                getView().startActivity(intent);
            }

        });
        return viewModel;
    }

    /**
     * Builds the advantage section from the short resume preview; a click passes that same preview
     * bean to the advantage edit screen.
     */
    private EmployeeAdvantageInfoViewModel getAdvantageInfoViewModel(ResumeTinyPreviewBean previewBean) {

        final EmployeeAdvantageInfoViewModel viewModel = new EmployeeAdvantageInfoViewModel();

        viewModel.setTinyPreviewBean(previewBean);

        viewModel.setListener(new EmployeeAdvantageInfoViewModel.EmployeeAdvantageInfoViewModelListener() {
            @Override
            public void onClick() {

                goModificationAdvantage(viewModel.getTinyPreviewBean());

            }
        });

        return viewModel;
    }

    /**
     * Uses the same short preview bean as the advantage section, but a click opens the job
     * expectation edit screen.
     */
    private EmployeeJobExpectationInfoViewModel getCenterJobInfoExpectationViewModel(ResumeTinyPreviewBean previewBean) {

        final EmployeeJobExpectationInfoViewModel viewModel = new EmployeeJobExpectationInfoViewModel();

        viewModel.setTinyPreviewBean(previewBean);

        viewModel.setListener(new EmployeeJobExpectationInfoViewModel.EmployeeJobExpectationInfoViewModelListener() {
            @Override
            public void onClick() {

                goModificationJobException(viewModel.getTinyPreviewBean());

            }
        });

        return viewModel;
    }

    /**
     * Builds the work-experience list section. The listener is attached before the null check, so
     * with a null bean the section still has no entries but its add action still opens the create
     * screen.
     */
    private EmployeeWorkInfoListViewModel getWorkInfoListViewModel(JobExperienceBean jobExperienceBean) {

        final EmployeeWorkInfoListViewModel viewModel = new EmployeeWorkInfoListViewModel();

        viewModel.setListViewModelListener(new EmployeeWorkInfoListViewModel.EmployeeWorkInfoListViewModelListener() {
            @Override
            public void onModifyEmployeeWorkInfo(EmployeeWorkExpInfoViewModel workExpInfoViewModel) {

                goModificationWorkInfo(workExpInfoViewModel.getJobExpBean());

            }

            @Override
            public void onAddEmployeeWorkInfo() {
                goCreateWorkInfo();
            }
        });

        if (jobExperienceBean == null) {
            return viewModel;
        }

        ArrayList<EmployeeWorkExpInfoViewModel> viewModels = new ArrayList<>();

        List<JobExperienceBean.JobExpBean> expBeanList = jobExperienceBean.getList();

        // Makes one row view model per experience entry, each with its arrow shown, in the order
        // the response lists them.
        for (JobExperienceBean.JobExpBean bean : expBeanList) {

            EmployeeWorkExpInfoViewModel model = new EmployeeWorkExpInfoViewModel();

            model.setEJobExpBean(bean);

            model.setShowArrow(true);

            viewModels.add(model);
        }

        viewModel.setViewModels(viewModels);
        // Passes the response's tips text to the section as its edit hint.
        viewModel.setEditTips(jobExperienceBean.getTips());

        return viewModel;
    }

    /**
     * Builds the project-experience section in the same way as the work list: listener first, then
     * one arrowed row per entry, then the tips text.
     */
    private EmployeeProjectInfoListViewModel getProjectInfoListViewModel(ProjectExperienceBean bean) {

        final EmployeeProjectInfoListViewModel viewModel = new EmployeeProjectInfoListViewModel();

        viewModel.setProjectInfoListener(new EmployeeProjectInfoListViewModel.EmployeeProjectInfoListener() {
            @Override
            public void onModifyEmployeeProjectInfo(EmployeeProjectExpInfoViewModel workExpInfoViewModel) {

                // The clicked row's bean is what gets edited, so each row must hold its own entry.
                goModificationProjectInfo(workExpInfoViewModel.getEExpBean());

            }

            @Override
            public void onAddEmployeeProjectInfo() {

                goCreateProjectInfo();

            }
        });

        if (bean == null) {
            return viewModel;
        }

        ArrayList<EmployeeProjectExpInfoViewModel> viewModels = new ArrayList<>();

        List<ProjectExperienceBean.ProjectExpBean> expBeanList = bean.getList();

        for (ProjectExperienceBean.ProjectExpBean expBean : expBeanList) {

            EmployeeProjectExpInfoViewModel model = new EmployeeProjectExpInfoViewModel();

            model.setEExpBean(expBean);

            model.setShowArrow(true);

            viewModels.add(model);
        }

        viewModel.setViewModels(viewModels);
        viewModel.setEditTips(bean.getTips());

        return viewModel;
    }

    /**
     * Builds the education section with the same pattern; a null bean gives a section with no rows
     * that can still add entries.
     */
    private EmployeeEduInfoListViewModel getEmployeeEduInfoListViewModel(EducationExperienceBean bean) {

        final EmployeeEduInfoListViewModel viewModel = new EmployeeEduInfoListViewModel();

        viewModel.setEmployeeEduInfoListener(new EmployeeEduInfoListViewModel.EmployeeEduInfoListener() {
            @Override
            public void onModifyEmployeeEduInfo(EmployeeEduExpInfoViewModel employeeEduExpInfoViewModel) {

                goModificationEduInfo(employeeEduExpInfoViewModel.getEExpBean());

            }

            @Override
            public void onAddEmployeeEduInfo() {

                goCreateEduInfo();

            }
        });

        if (bean == null) {
            return viewModel;
        }

        ArrayList<EmployeeEduExpInfoViewModel> viewModels = new ArrayList<>();

        List<EducationExperienceBean.EducationExpBean> expBeanList = bean.getList();

        for (EducationExperienceBean.EducationExpBean expBean : expBeanList) {

            EmployeeEduExpInfoViewModel model = new EmployeeEduExpInfoViewModel();

            model.setEExpBean(expBean);

            model.setShowArrow(true);

            viewModels.add(model);
        }

        viewModel.setViewModels(viewModels);
        viewModel.setEditTips(bean.getTips());

        return viewModel;
    }

    /**
     * Always returns six items in a fixed order: base info, advantage, job expectation, work,
     * project and education. They are placed from position 1 onward, right after the top item.
     */
    private ArrayList<Object> getResumeViewDataList(ResumePreviewResultBean bean) {

        ArrayList<Object> resumeViewDataList = new ArrayList<>();

        resumeViewDataList.add(getCenterBaseInfoViewModel(bean));

        // The advantage and job expectation sections both take their data from the same short
        // preview part of the response.
        resumeViewDataList.add(getAdvantageInfoViewModel(bean.getResumeTinyPreview()));

        resumeViewDataList.add(getCenterJobInfoExpectationViewModel(bean.getResumeTinyPreview()));

        resumeViewDataList.add(getWorkInfoListViewModel(bean.getJobExperience()));

        resumeViewDataList.add(getProjectInfoListViewModel(bean.getProjectExperience()));

        resumeViewDataList.add(getEmployeeEduInfoListViewModel(bean.getEducationExperience()));

        return resumeViewDataList;
    }


    /**
     * Opens the identity switch screen and marks the current user as an employee through an extra
     * whose key and value come from string resources.
     */
    public void gotoIdentitySwitchView() {

        if (getView() == null) {
            return;
        }

        Intent intent = new Intent(getView(), UserIdentitySwitchActivity.class);

        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_User_Type),
                StringUtil.getStringFromRes(R.string.bundle_flag_employee_type));

        // Started without a request code, so returning from it never reaches
        // onActivityResultCallBack.
        getView().startActivity(intent);
    }

    /**
     * Must be forwarded from the activity's onActivityResult; results with any other request code
     * are ignored.
     */
    public void onActivityResultCallBack(int requestCode, int resultCode, Intent data) {

        if (requestCode == INFO_REQUEST_CODE) {

            // 保存成功，二次请求
            if (resultCode != 0) {

                requestRefreshViewData();

                // Also tells other subscribers on the default bus that the employee's user info
                // changed, so screens outside this one can refresh too.
                EventBus.getDefault().post(new UwaEventBus.RefreshEmployeeUserInfoEvent());
            }
        }
    }

    /**
     * Every go method follows the same order: the click-time check first, then a live-view check,
     * then the start for a result with INFO_REQUEST_CODE.
     */
    private void goModificationBaseInfo(GetEmployeeInfoResultBean bean) {

        // The check runs and updates the click time even when the view is gone, so a dropped click
        // still starts a new window.
        if (checkRedMiNote8QuickClickError()) {
            return;
        }

        if (getView() != null) {
            Intent intent = new Intent(getView(), EmployeeModifyBaseInfoActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Base_Info), bean);

            intent.putExtras(bundle);

            getView().startActivityForResult(intent, INFO_REQUEST_CODE);
        }
    }

    private void goModificationAdvantage(ResumeTinyPreviewBean bean) {

        if (checkRedMiNote8QuickClickError()) {
            return;
        }

        if (getView() != null) {
            Intent intent = new Intent(getView(), EmployeeModifyAdvantageInfoActivity.class);

            Bundle bundle = new Bundle();
            // The advantage bean goes under the same extra key as the base-info bean, so the
            // advantage edit screen has to read it with that key.
            bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Base_Info), bean);

            intent.putExtras(bundle);

            getView().startActivityForResult(intent, INFO_REQUEST_CODE);
        }
    }

    private void goModificationJobException(ResumeTinyPreviewBean tinyPreviewBean) {

        if (checkRedMiNote8QuickClickError()) {
            return;
        }

        if (getView() != null) {
            Intent intent = new Intent(getView(), EmployeeModifyJobExpectationInfoActivity.class);

            Bundle bundle = new Bundle();
            // The job expectation screen gets the short preview bean under its own job-expectation
            // key.
            bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Job_Expectation_Info), tinyPreviewBean);

            intent.putExtras(bundle);

            getView().startActivityForResult(intent, INFO_REQUEST_CODE);
        }
    }

    private void goModificationWorkInfo(JobExperienceBean.JobExpBean bean) {

        if (checkRedMiNote8QuickClickError()) {
            return;
        }

        if (getView() != null) {
            Intent intent = new Intent(getView(), EmployeeModifyWorkExpInfoActivity.class);

            Bundle bundle = new Bundle();
            // The single work-experience entry from the clicked row is sent for editing, not the
            // whole list.
            bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Work_Exp_Info), bean);

            intent.putExtras(bundle);

            getView().startActivityForResult(intent, INFO_REQUEST_CODE);
        }
    }

    /**
     * The create screens get no extras; they start empty, and saving them comes back through the
     * shared request code.
     */
    private void goCreateWorkInfo() {

        if (checkRedMiNote8QuickClickError()) {
            return;
        }

        if (getView() != null) {
            Intent intent = new Intent(getView(), EmployeeCreateWorkExpInfoActivity.class);

            getView().startActivityForResult(intent, INFO_REQUEST_CODE);
        }
    }

    private void goModificationEduInfo(EducationExperienceBean.EducationExpBean employeeEduExpInfoViewModel) {

        if (checkRedMiNote8QuickClickError()) {
            return;
        }

        if (getView() != null) {
            Intent intent = new Intent(getView(), EmployeeModifyEduExpInfoActivity.class);

            Bundle bundle = new Bundle();
            // The parameter holds an education entry bean, taken from the clicked row's view
            // model.
            bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Edu_Exp_Info), employeeEduExpInfoViewModel);

            intent.putExtras(bundle);

            getView().startActivityForResult(intent, INFO_REQUEST_CODE);
        }
    }

    private void goCreateEduInfo() {

        if (checkRedMiNote8QuickClickError()) {
            return;
        }

        if (getView() != null) {
            Intent intent = new Intent(getView(), EmployeeCreateEduExpInfoActivity.class);

            getView().startActivityForResult(intent, INFO_REQUEST_CODE);
        }
    }

    private void goModificationProjectInfo(ProjectExperienceBean.ProjectExpBean expBean) {

        if (checkRedMiNote8QuickClickError()) {
            return;
        }

        if (getView() != null) {
            Intent intent = new Intent(getView(), EmployeeModifyProjectExpInfoActivity.class);

            Bundle bundle = new Bundle();
            // The project entry goes under the project-experience key for the modify screen to
            // read.
            bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Project_Exp_Info), expBean);

            intent.putExtras(bundle);

            getView().startActivityForResult(intent, INFO_REQUEST_CODE);
        }
    }

    private void goCreateProjectInfo() {

        if (checkRedMiNote8QuickClickError()) {
            return;
        }

        if (getView() != null) {
            Intent intent = new Intent(getView(), EmployeeCreateProjectExpInfoActivity.class);

            getView().startActivityForResult(intent, INFO_REQUEST_CODE);
        }
    }

    // returns true when this click follows the previous one within minClickTime
    private boolean checkRedMiNote8QuickClickError() {

        // Wall-clock time is used, so a change to the device clock can shift this window.
        long now = System.currentTimeMillis();

        // For example, with the last click at t, a click at t+300 is rejected since 300 < 500, and
        // one at t+600 is accepted.
        if (now - lastClickTime < minClickTime) {

            Log.d(TAG, "checkRedMiNote8QuickClickError: true: now:" + now + " last:" + lastClickTime);

            // The time is updated even on rejection, so steady taps every 300 ms all get dropped:
            // at t, t+300, t+600 and t+900 each comes less than 500 ms after the one before.
            lastClickTime = now;

            return true;
        }

        Log.d(TAG, "checkRedMiNote8QuickClickError: false: now:" + now + " last:" + lastClickTime);

        // The first click after startup always passes, because the current epoch time is far more
        // than 500 ms past the starting value of 0.
        lastClickTime = now;

        return false;
    }
}
