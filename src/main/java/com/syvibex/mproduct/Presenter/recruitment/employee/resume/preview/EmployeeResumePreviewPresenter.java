/*
 * Loads an employee's resume preview from the model and turns it into an ordered list of section
 * view models for a preview list adapter. It also offers two actions that open other activities.
 * requestPreviewData shows a loading dialog and sends a request bean through the model. On
 * success, setViewData records the resume id, builds the section list and posts it to the adapter
 * on the UI thread. On failure, the dialog is dismissed and the error message is shown as a toast.
 * setViewData uses the adapter field directly, so getInfoListAdapter must have created the adapter
 * before a result arrives.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.resume.preview;

import android.content.Intent;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Model.recruitment.employee.resume.preview.EmployeeResumePreviewModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.adavantage.EmployeeAdvantageInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.jobExpectation.EmployeeJobExpectationInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resumePreview.EmployeePreviewResumeAdapter;
import com.syvibex.mproduct.View.recruitment.employee.resumePreview.EmployeePreviewResumeBaseInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.viewJobInfo.ViewedJobInfoActivity;

import java.util.ArrayList;

/**
 * Presenter whose view is a recruitment fragment activity and whose model is
 * EmployeeResumePreviewModel; the activity serves as both the adapter's context and the Intent
 * source.
 */
public class EmployeeResumePreviewPresenter extends BasePresenter<AbstractBaseUwaRecruitmentFragmentActivity, EmployeeResumePreviewModel>{
    /**
     * Holds the id of the previewed resume, taken from the tiny preview section of a successful
     * result; it stays null until such a result arrives or a caller sets it.
     */
    private String resumeId ;
    public String getResumeId() {
        return resumeId;
    }
    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }
    /**
     * Created once on first access and then reused; each new result replaces this adapter's items
     * rather than building a new adapter.
     */
    private EmployeePreviewResumeAdapter infoListAdapter = null;   //Adapter

    public EmployeePreviewResumeAdapter getInfoListAdapter() {
        if (infoListAdapter == null){
            infoListAdapter = initAdapter();
        }
        return infoListAdapter;
    }
    /**
     * The adapter is constructed with whatever getView returns at the moment of the first
     * getInfoListAdapter call.
     */
    private EmployeePreviewResumeAdapter initAdapter (){
        return new EmployeePreviewResumeAdapter (getView());
    }

    public void requestPreviewData () {
        if (getView() == null)
            return ;
        // The dialog is shown before the request so both callbacks can dismiss it; on success it
        // is dismissed only after setViewData has posted the list update.
        controlViewShowLoadingDialog();
        // This presenter sends the request bean without setting any of its fields.
        EmployeeResumePreviewApi.ResumePreviewRequestBean resumePreviewRequestBean = new EmployeeResumePreviewApi.ResumePreviewRequestBean();
        getModel().requestResumePreviewRequest(resumePreviewRequestBean, new BaseRecruitmentModel.BaseModelCallback<EmployeeResumePreviewApi.ResumePreviewResultBean>() {
            @Override
            public void modelSuccess(EmployeeResumePreviewApi.ResumePreviewResultBean resumePreviewResultBean) {
                setViewData(resumePreviewResultBean);
                controlViewDismissLoadingDialog();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();
                // On failure the adapter is not touched, so it keeps whatever items it already
                // showed.
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    public void gotoNextView() {
        if (getView() == null)
            return ;
        // Logs the chat helper out before opening the home screen. The user type is passed as
        // employee through an extra whose key and value both come from string resources.
        ImChatHelper.getInstance().logout();
        Intent intent =new Intent(getView(), UwaHomeActivity.class);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_User_Type),
                StringUtil.getStringFromRes(R.string.bundle_flag_employee_type));
        getView().startActivity(intent);
    }

    public void gotoViewJobInfoView() {
        if (getView() == null)
            return ;
        // Passes the same user-type extra as gotoNextView, but without the chat logout.
        Intent intent =new Intent(getView(), ViewedJobInfoActivity.class);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_User_Type),
                StringUtil.getStringFromRes(R.string.bundle_flag_employee_type));
        getView().startActivity(intent);
    }
    /****************************************
     *  getViewModel : Translate bean to viewModel
     **************************************/

    private EmployeeJobExpectationInfoViewModel getJobInfoExpectationViewModel (EmployeeResumePreviewApi.ResumePreviewResultBean resultBean) {
        // Wraps the tiny preview section even when it is null; this method never returns null, so
        // getViewDataList always adds this section.
        EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean resumeTinyPreviewBean = resultBean.getResumeTinyPreview();
        EmployeeJobExpectationInfoViewModel viewModel = new EmployeeJobExpectationInfoViewModel ();
        viewModel.setTinyPreviewBean(resumeTinyPreviewBean);
        return viewModel ;
    }

    /**
     * 利器 ， 必然有
     */
    private EmployeeAdvantageInfoViewModel getAdvantageInfoViewModel (EmployeeResumePreviewApi.ResumePreviewResultBean resultBean) {
        // Reads the same tiny preview section as the job expectation view model; getViewDataList
        // keeps this one only when its advantage text is non-empty.
        EmployeeAdvantageInfoViewModel viewModel = new EmployeeAdvantageInfoViewModel ();
        viewModel.setTinyPreviewBean(resultBean.getResumeTinyPreview());
        return viewModel ;
    }

    /**
     * 基本简介
     */
    private EmployeePreviewResumeBaseInfoViewModel getBaseInfoViewModel (EmployeeResumePreviewApi.ResumePreviewResultBean resultBean) {
        // Receives the whole result bean rather than only the tiny preview section; it is never
        // null, so base info is always the first list item.
        EmployeePreviewResumeBaseInfoViewModel infoViewModel = new EmployeePreviewResumeBaseInfoViewModel ();
        infoViewModel.setResumeTinyPreviewBean(resultBean);
        return infoViewModel ;
    }

    private EmployeeWorkInfoListViewModel getWorkInfoListViewModel(EmployeeResumePreviewApi.ResumePreviewResultBean resultBean) {
        EmployeeResumePreviewApi.ResumePreviewResultBean.JobExperienceBean jobExperienceBean = resultBean.getJobExperience();
        // A missing section or an empty list yields null, which tells getViewDataList to leave out
        // the work section. For example, three jobs give one list view model holding three item
        // view models.
        if (jobExperienceBean == null || jobExperienceBean.getList().isEmpty()) {
            return null ;
        }
        EmployeeWorkInfoListViewModel viewModel = new EmployeeWorkInfoListViewModel ();
        ArrayList<EmployeeWorkExpInfoViewModel> viewModels = new ArrayList<>();
        for (EmployeeResumePreviewApi.ResumePreviewResultBean.JobExperienceBean.JobExpBean expBean : jobExperienceBean.getList()) {
            EmployeeWorkExpInfoViewModel viewModel1 = new EmployeeWorkExpInfoViewModel ();
            viewModel1.setEJobExpBean(expBean);
            // Every work entry has its arrow turned off, and the project and education entries
            // below do the same.
            viewModel1.setShowArrow(false);
            viewModels.add(viewModel1);
        }
        viewModel.setViewModels(viewModels);
        return viewModel;
    }

    private EmployeeProjectInfoListViewModel getProjectInfoListViewModel(EmployeeResumePreviewApi.ResumePreviewResultBean resultBean) {
        EmployeeResumePreviewApi.ResumePreviewResultBean.ProjectExperienceBean projectExperienceBean = resultBean.getProjectExperience();
        // Uses the same null-or-empty rule as the work section, so a resume with no projects gets
        // no project row.
        if (projectExperienceBean == null || projectExperienceBean.getList().isEmpty()) {
            return null ;
        }
        EmployeeProjectInfoListViewModel viewModel = new EmployeeProjectInfoListViewModel ();
        ArrayList<EmployeeProjectExpInfoViewModel> viewModels = new ArrayList<>();
        for (EmployeeResumePreviewApi.ResumePreviewResultBean.ProjectExperienceBean.ProjectExpBean expBean : projectExperienceBean.getList()) {
            EmployeeProjectExpInfoViewModel viewModel1 = new EmployeeProjectExpInfoViewModel ();
            viewModel1.setEExpBean(expBean);
            viewModel1.setShowArrow(false);
            viewModels.add(viewModel1);
        }
        viewModel.setViewModels(viewModels);
        return viewModel;
    }

    private EmployeeEduInfoListViewModel getEmployeeEduInfoListViewModel (EmployeeResumePreviewApi.ResumePreviewResultBean resultBean) {
        EmployeeResumePreviewApi.ResumePreviewResultBean.EducationExperienceBean educationExperienceBean = resultBean.getEducationExperience();
        // Uses the same null-or-empty rule again; an absent or empty education list drops the
        // education row.
        if (educationExperienceBean == null || educationExperienceBean.getList().isEmpty())
            return null ;
        EmployeeEduInfoListViewModel viewModel = new EmployeeEduInfoListViewModel ();
        ArrayList<EmployeeEduExpInfoViewModel> viewModels = new ArrayList<>();
        for (EmployeeResumePreviewApi.ResumePreviewResultBean.EducationExperienceBean.EducationExpBean expBean : educationExperienceBean.getList()) {
            EmployeeEduExpInfoViewModel viewModel1 = new EmployeeEduExpInfoViewModel ();
            viewModel1.setEExpBean(expBean);
            viewModel1.setShowArrow(false);
            viewModels.add(viewModel1);
        }
        viewModel.setViewModels(viewModels);
        return viewModel;
    }
    private void setViewData (EmployeeResumePreviewApi.ResumePreviewResultBean resultBean ) {
        // Returns without touching the adapter when no view is attached or the result is null, so
        // a response that arrives after the view is detached changes nothing.
        if (getView() == null || resultBean == null)
            return ;
        if (resultBean != null && resultBean.getResumeTinyPreview() != null){
            // The resume id is refreshed only when the tiny preview section is present; otherwise
            // the previous value is kept.
            setResumeId(resultBean.getResumeTinyPreview().getResumeId());
        }
        // The list is built on the calling thread, and only the adapter swap runs through
        // runOnUiThread, because Android requires adapter changes on the UI thread.
        final ArrayList<Object >objects = getViewDataList(resultBean);
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the field rather than calling getInfoListAdapter, so the adapter must
                // already exist when this runs.
                infoListAdapter.replaceViewDataListItems(objects);
            }
        });
    }

    private ArrayList<Object >getViewDataList (EmployeeResumePreviewApi.ResumePreviewResultBean resultBean ) {
        // Sections are added in a fixed order: base info, advantage, job expectation, then the
        // work, project and education lists. For example, a resume with advantage text, two jobs,
        // no projects and one school gives five items: base info, advantage, job expectation, work
        // list and education list.
        ArrayList<Object >objects = new ArrayList<>();
        EmployeePreviewResumeBaseInfoViewModel baseInfoViewModel = getBaseInfoViewModel(resultBean);
        if (baseInfoViewModel != null) {
            objects.add(baseInfoViewModel);
        }
        EmployeeAdvantageInfoViewModel advantageInfoViewModel = getAdvantageInfoViewModel(resultBean);
        // Advantage is the only section filtered by its content rather than by null, since its
        // view model is always created.
        if (!advantageInfoViewModel.getAdvantage().isEmpty()) {
            objects.add(advantageInfoViewModel);
        }
        EmployeeJobExpectationInfoViewModel jobExpectationInfoViewModel = getJobInfoExpectationViewModel(resultBean);
        if (jobExpectationInfoViewModel != null) {
            objects.add(jobExpectationInfoViewModel);
        }
        EmployeeWorkInfoListViewModel workInfoListViewModel = getWorkInfoListViewModel(resultBean);
        if (workInfoListViewModel != null) {
            objects.add(workInfoListViewModel);
        }
        EmployeeProjectInfoListViewModel projectInfoListViewModel = getProjectInfoListViewModel(resultBean);
        if (projectInfoListViewModel != null) {
            objects.add(projectInfoListViewModel);
        }
        EmployeeEduInfoListViewModel eduInfoListViewModel = getEmployeeEduInfoListViewModel(resultBean);
        if (eduInfoListViewModel != null) {
            objects.add(eduInfoListViewModel);
        }
        return objects ;
    }

}
