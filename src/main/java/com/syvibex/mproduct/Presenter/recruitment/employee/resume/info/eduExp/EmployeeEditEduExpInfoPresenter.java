/*
 * Drives a form screen for adding, editing or deleting one education entry on an employee's
 * resume. Five item view models (a tip header, school, degree, major and a start/end time range)
 * sit in a fixed order in one list that backs the RecyclerView adapter. Picker callbacks and text
 * observers fill these items and raise a shared dirty flag. The save, update and delete methods
 * first validate the items in list order, then turn them into request beans for the model, and
 * close the activity with RESULT_OK when the model reports success. The item view models must be
 * built before initListView runs, and for edits the intent data is loaded right after they are
 * built.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.eduExp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeEduExpInfoApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseDataEditPresenterInterface;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseListPresenterInterface;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Model.recruitment.employee.resume.eduExp.EmployeeEditEduExpInfoModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.BaseBottomWithBarAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.SingleBottomAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.YearMonthAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.YearMonthSoFarAlertPicker;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoSelectViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTimeQuantumViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseDoubleInfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseSingleInfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;
import com.syvibex.mproduct.View.recruitment.common.input.picker.InputInfoPickerUtil;
import com.syvibex.mproduct.View.recruitment.employee.resume.eduExp.EmployeeEduExpInfoAdapter;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduExpInfoViewModel;

import java.util.ArrayList;

/**
 * Presenter bound to a recruitment fragment activity as its view and to the edu-experience model;
 * it also serves as the list presenter and the data-edit presenter for that screen.
 */
public class EmployeeEditEduExpInfoPresenter
    extends BasePresenter<AbstractBaseUwaRecruitmentFragmentActivity, EmployeeEditEduExpInfoModel>
    implements BaseListPresenterInterface, BaseDataEditPresenterInterface
{
    /**
     * Result code that deleteDataToService hands back to the caller, paired with actionPosition so
     * the caller knows which list row to remove.
     */
    public static final int DELETE_EDU_EXP_INFO_CODE = 22;

    /**
     * Backing list shared with the adapter; its order (tip, school, education, major, timeQuantum)
     * decides adapter positions and the order in which validation errors are reported.
     */
    private ArrayList<InfoViewModelInterface> infoViewModels;

    /**
     * Request code that onActivityResultCallBack matches before passing the returned intent to the
     * one-shot item listener.
     */
    protected final int EDU_REQUEST_CODE = 10;

    private InfoTipViewModel topTip;
    private InfoInputViewModel school;
    private InfoSelectViewModel education;
    private InfoInputViewModel major;
    private InfoTimeQuantumViewModel timeQuantum;

    /**
     * Row index supplied by the caller through setActionPosition and echoed back in
     * setInfoBeanResult; it stays -1 when never set.
     */
    protected int actionPosition = -1;


    /**
     * Built in the init methods, so initListView attaches null if it runs before either of them.
     */
    private EmployeeEduExpInfoAdapter adapter = null;

    /**
     * One-shot callback for a result under EDU_REQUEST_CODE; it is cleared after it fires once.
     */
    private ItemIntentEventListener itemVMIntentEventListener = null;

    /**
     * Server id of the entry being edited. An empty or null value makes finishAfterUpData and
     * finishAfterDelete return without doing anything, so only entries loaded from the intent can
     * be updated or deleted.
     */
    private String educationExperienceId = "";

    /**
     * Dirty flag set by the text observers and every picker callback and never reset here;
     * onBackWithCheckDataChange reads it to decide whether to ask before leaving.
     */
    private boolean isDataChange = false;


    /**
     * Needs an attached view for the layout manager's context; it sets a vertical, non-reversed
     * layout and the adapter built earlier.
     */
    @Override
    public void initListView(RecyclerView listView) {
        if (getView() == null) {
            return;
        }
        listView.setLayoutManager(new LinearLayoutManager(getView(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
    }

    /**
     * Create-mode setup: builds the header tip and the shared input items and then wraps the list
     * in the adapter, without reading the intent.
     */
    @Override
    public void initListViewItemViewModel(Intent intent) {
        topTip = new InfoTipViewModel(null);
        topTip.setInputTipTitle("你毕业的学校");


        // Has to run before the adapter is created, because setCommonInputView replaces
        // infoViewModels with a new list.
        setCommonInputView();
        adapter = new EmployeeEduExpInfoAdapter(infoViewModels);
    }

    /**
     * Edit-mode setup: the same as create mode, but it fills the items from the intent before the
     * adapter is built, so the first bind already shows the stored values.
     */
    public void initEditListViewItemViewModel(Intent intent){
        topTip = new InfoTipViewModel(null);
        topTip.setInputTipTitle("你毕业的学校");
        // Builds the items first, because getDataFromIntent writes into school, education, major
        // and timeQuantum and would hit null fields otherwise.
        setCommonInputView();
        getDataFromIntent(intent);
        adapter = new EmployeeEduExpInfoAdapter(infoViewModels);

    }

    private void setDataIsChange() {
        isDataChange = true;
    }

    /**
     * Creates the four input items with their limits, hints, observers and picker listeners, then
     * collects them with topTip into a new list and installs their validation checks.
     */
    private void setCommonInputView() {
        school = new InfoInputViewModel(null);
        school.setInputLengthLimit(30);
        // Typing in the school field marks the form dirty; education and timeQuantum get no text
        // observer and raise the flag from their picker callbacks instead.
        school.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                setDataIsChange();
            }
        });
        school.setInputTipTitle("学校名称");
        school.setInputHintText("请填写学校名称");

        // The degree item opens a single-choice picker preset with the current label, so reopening
        // it starts on the degree already chosen.
        education = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                if (getView() == null) {
                    return;
                }
                InputInfoPickerUtil.showEduPicker(education.getResultTipText().toString(), getView(), new SingleBottomAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker picker, int index,  String tip) {
                        // Stores the label for display and the picker index as the result, e.g.
                        // picking index 3 stores "3", which the request builders later parse back
                        // into the degree integer.
                        education.setResultTipText(tip);
                        education.setResultInfo(String.valueOf(index));
                        setDataIsChange();
                        // Redraws only this row; its position is looked up in the list (2 here),
                        // so it follows any change to the list order.
                        adapter.notifyItemChanged(infoViewModels.indexOf(education));
                        picker.dismiss();
                    }
                });

            }
        });
        education.setInputTipTitle("学历");
        education.setInputHintText("请选择学历");

        major = new InfoInputViewModel(null);
        major.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                setDataIsChange();
            }
        });
        major.setInputTipTitle("专业");
        major.setInputLengthLimit(30);
        major.setInputHintText("请填写专业名称");

        // The time-range item has two tap targets, start and end; each one first tries the chained
        // both-times flow and opens only its own picker if that flow is not taken.
        timeQuantum = new InfoTimeQuantumViewModel(new BaseDoubleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onFirstItemClick() {
                if (getView() == null) {
                    return;
                }
                // When both times are still empty the chained picker flow runs and the single
                // start picker is skipped.
                if (showAllTimeQuantum(timeQuantum)){
                    return;
                }
                InputInfoPickerUtil.showYearMonthPicker(getView(), "开始时间", timeQuantum.getStartTimeResultInfo(), new YearMonthAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker picker, String tip) {
                        // The raw picker value is kept as result info for the request, and a
                        // display form made from it by StringUtil becomes the tip text.
                        timeQuantum.setStartTimeResultTip(StringUtil.getDisplayTimeFromDataTime(tip));
                        timeQuantum.setStartTimeResultInfo(tip);
                        setDataIsChange();
                        adapter.notifyItemChanged(infoViewModels.indexOf(timeQuantum));
                        picker.dismiss();
                    }
                });
            }
            @Override
            public void onSecondItemClick() {
                if (getView() == null) {
                    return;
                }
                if (showAllTimeQuantum(timeQuantum)){
                    return;
                }
                // The end picker is the variant that also offers a so-far choice, unlike the start
                // picker.
                InputInfoPickerUtil.showYearMonthAndSoFarPicker(getView(), "结束时间", timeQuantum.getEndTimeResultInfo(), new YearMonthSoFarAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker picker, String tip) {
                        timeQuantum.setEndTimeResultTip(StringUtil.getDisplayTimeFromDataTime(tip));
                        timeQuantum.setEndTimeResultInfo(tip);
                        setDataIsChange();
                        adapter.notifyItemChanged(infoViewModels.indexOf(timeQuantum));
                        picker.dismiss();
                    }
                });
            }
        });
        timeQuantum.setInputTipTitle("就读时间");
        timeQuantum.setStartTimeHint("请选择开始时间");
        timeQuantum.setEndTimeHint("请选择结束时间");

        // A fixed list of five entries; adapter positions and the validation order both come from
        // this insertion order.
        infoViewModels = new ArrayList<>(5);
        infoViewModels.add(topTip);
        infoViewModels.add(school);
        infoViewModels.add(education);
        infoViewModels.add(major);
        infoViewModels.add(timeQuantum);

        // Installs the checks only after the items exist; each check in setInfoViewModelsType is
        // guarded against a null item.
        setInfoViewModelsType();
    }

    /**
     * Back handling: with unsaved changes it shows a confirm dialog, otherwise it sets
     * RESULT_CANCELED and finishes at once.
     */
    public void onBackWithCheckDataChange(){
        if (getView() == null){
            return;
        }
        if (isDataChange){
            UwaEditNoSaveTipDialog dialog = new UwaEditNoSaveTipDialog(getView());
            dialog.setListener(new UwaEditNoSaveTipDialog.EditNoSaveDialogListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void quit(Dialog dialog) {
                    // Quit discards the edits: the result is set before finish so the caller
                    // receives RESULT_CANCELED.
                    setDataChangeMessage(Activity.RESULT_CANCELED, null);
                    dialog.dismiss();
                    getView().finish();
                }
            });
            dialog.show();
        }else{
            setDataChangeMessage(Activity.RESULT_CANCELED, null);
            getView().finish();
        }
    }


    // With both times empty, picks the start time and then the end time in sequence
    private boolean showAllTimeQuantum(InfoTimeQuantumViewModel timesQuantum){
        if (TextUtils.isEmpty(timesQuantum.getStartTimeResultInfo()) && TextUtils.isEmpty(timesQuantum.getEndTimeResultInfo())){
            InputInfoPickerUtil.showYearMonthPicker(getView(), "开始时间", timesQuantum.getStartTimeResultInfo(), new YearMonthAlertPicker.PickerListener() {
                @Override
                public void onAccomplish(BaseBottomWithBarAlertPicker picker, String tip) {
                    timesQuantum.setStartTimeResultTip(StringUtil.getDisplayTimeFromDataTime(tip));
                    timesQuantum.setStartTimeResultInfo(tip);
                    setDataIsChange();
                    adapter.notifyItemChanged(infoViewModels.indexOf(timesQuantum));
                    picker.dismiss();
                    // The end picker opens only from inside the start picker's completion, after
                    // that picker is dismissed, so dismissing the start picker without finishing
                    // it leaves the end time untouched.
                    InputInfoPickerUtil.showYearMonthAndSoFarPicker(getView(), "结束时间", timesQuantum.getEndTimeResultInfo(), new YearMonthSoFarAlertPicker.PickerListener() {
                        @Override
                        public void onAccomplish(BaseBottomWithBarAlertPicker picker, String tip) {
                            timesQuantum.setEndTimeResultTip(StringUtil.getDisplayTimeFromDataTime(tip));
                            timesQuantum.setEndTimeResultInfo(tip);
                            setDataIsChange();
                            adapter.notifyItemChanged(infoViewModels.indexOf(timesQuantum));
                            picker.dismiss();
                        }
                    });
                }
            });
            return true;
        }else{
            return false;
        }

    }

    /**
     * Walks the items in list order and stops at the first non-empty error message: it shows that
     * message as a toast, refreshes that row and returns false. With school and major both empty,
     * only the school message appears.
     */
    @Override
    public boolean checkDataIsAccomplish() {
        int itemCount = infoViewModels.size();
        for (int index = 0; index < itemCount; index++) {
            String message = infoViewModels.get(index).getErrorMessage();
            if (message != null && !message.isEmpty()) {
                ToastUtil.showCenterTextToast(message);
                adapter.notifyItemChanged(index);
                return false;
            }
        }
        return true;
    }

    /**
     * Installs the required-field checks: school, education and major each report their own hint
     * text when their result is empty, and the time range reports a fixed message for a missing
     * start time before one for a missing end time.
     */
    private void setInfoViewModelsType() {
        if (school != null) {
            school.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    // getResultInfo is called without a null check, so this check relies on the
                    // item returning a non-null result.
                    if (school.getResultInfo().isEmpty()) {
                        return school.getInputHintText();
                    }
                    return null;
                }
            });
        }

        if (education != null) {
            education.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (education.getResultInfo().isEmpty()) {
                        return education.getInputHintText();
                    }
                    return null;
                }
            });
        }
        if (major != null) {
            major.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (major.getResultInfo().isEmpty()) {
                        return major.getInputHintText();
                    }
                    return null;
                }
            });
        }
        if (timeQuantum != null) {
            timeQuantum.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (timeQuantum.getStartTimeResultInfo().isEmpty()) {
                        return "请选择就读开始时间";
                    }
                    if (timeQuantum.getEndTimeResultInfo().isEmpty()) {
                        return "请选择就读结束时间";
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Teardown only: after this the list is null, so validation, the request builders and the
     * picker callbacks that look up rows in it must not run again.
     */
    @Override
    public void destroyListItem() {
        infoViewModels.clear();
        infoViewModels = null;
    }

    /**
     * Passes a RESULT_OK intent with non-null data for EDU_REQUEST_CODE to the pending listener
     * once, then drops the listener; other codes and results are ignored.
     */
    public void onActivityResultCallBack(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case EDU_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (itemVMIntentEventListener != null) {
                        itemVMIntentEventListener.onIntentCallBack(data);
                        itemVMIntentEventListener = null;
                    }
                }
                break;
        }
    }

    /**
     * Builds the result intent: the action position is always included under its resource key, and
     * the bean only when it is non-null, e.g. a delete sends only the position.
     */
    private void setInfoBeanResult(int resultCode, EmployeeEduExpInfoViewModel bean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(StringUtil.getStringFromRes(R.string.intent_name_Action_Position), actionPosition);
        if (bean != null) {
            bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_Bean_Info), bean);
        }
        intent.putExtras(bundle);
        getView().setResult(resultCode, intent);
    }

    public void setActionPosition(int position) {
        actionPosition = position;
    }

    /**
     * Reads the entry under one extra key that may hold either of two bean types. The edit-screen
     * bean is tried first, and if the cast fails the exception is caught and the resume-preview
     * bean is tried next.
     */
    @Override
    public void getDataFromIntent(Intent intent) {
        if(intent != null)
        {
            EditEmployeeEduExpInfoApi.EditGetAllResultBean.EduExpBean editEduInfoBean = null;
            try
            {
                // A value of the other bean type makes this cast throw ClassCastException; the
                // catch below swallows it, editEduInfoBean stays null and the fallback runs.
                editEduInfoBean = (EditEmployeeEduExpInfoApi.EditGetAllResultBean.EduExpBean) intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Edu_Exp_Info));
                if (editEduInfoBean != null)
                {
                    educationExperienceId = editEduInfoBean.getEducationExperienceId();
                    // Only the result info is set for school, while major gets both tip text and
                    // result from the same value.
                    school.setResultInfo(editEduInfoBean.getSchoolName());
                    String[] educationArray = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_edu_exp_array);

                    major.setResultTipText(editEduInfoBean.getFieldOfStudy());
                    major.setResultInfo(editEduInfoBean.getFieldOfStudy());

                    timeQuantum.setStartTimeResultInfo(editEduInfoBean.getStartTime());
                    String startTimeTip = StringUtil.getDisplayTimeFromDataTime(editEduInfoBean.getStartTime());
                    timeQuantum.setStartTimeResultTip(startTimeTip);
                    // An isEndToday of 1 stores the literal 至今 as both end tip and end result; the
                    // request builders compare against the same literal to send isEndToday 1 with
                    // a null end time.
                    if (editEduInfoBean.getIsEndToday() == 1)
                    {
                        timeQuantum.setEndTimeResultTip("至今");
                        timeQuantum.setEndTimeResultInfo("至今");
                    }else{
                        timeQuantum.setEndTimeResultInfo(editEduInfoBean.getEndTime());
                        String endTimeTip = StringUtil.getDisplayTimeFromDataTime(editEduInfoBean.getEndTime());
                        timeQuantum.setEndTimeResultTip(endTimeTip);
                    }

                    // The degree is an index into the picker's label array; anything outside [0,
                    // length) clears education, which then fails validation. For example, with a
                    // 7-entry array, 7 or -1 clears it and 2 stores "2" with label
                    // educationArray[2].
                    int degree = editEduInfoBean.getDegree();
                    if (degree >= educationArray.length || degree < 0){
                        education.setResultInfo("");
                        education.setResultTipText("");
                    }else {
                        education.setResultInfo(String.valueOf(degree));
                        education.setResultTipText(educationArray[degree]);
                    }




                }
            } catch (Exception exception){
                exception.printStackTrace();
            }
            // Stops once the edit bean was loaded, so the preview bean is read only when the first
            // cast failed or the extra was absent.
            if (editEduInfoBean != null){
                return;
            }
            // Fallback for entries opened from the resume preview; it fills the same fields by the
            // same rules as the branch above.
            EmployeeResumePreviewApi.ResumePreviewResultBean.EducationExperienceBean.EducationExpBean resumeEduInfoBean = null;
            try
            {
                resumeEduInfoBean = (EmployeeResumePreviewApi.ResumePreviewResultBean.EducationExperienceBean.EducationExpBean) intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Edu_Exp_Info));
                if (resumeEduInfoBean != null)
                {
                    educationExperienceId = resumeEduInfoBean.getEducationExperienceId();
                    school.setResultInfo(resumeEduInfoBean.getSchoolName());
                    String[] educationArray = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_edu_exp_array);

                    major.setResultTipText(resumeEduInfoBean.getFieldOfStudy());
                    major.setResultInfo(resumeEduInfoBean.getFieldOfStudy());

                    timeQuantum.setStartTimeResultInfo(resumeEduInfoBean.getStartTime());
                    String startTimeTip = StringUtil.getDisplayTimeFromDataTime(resumeEduInfoBean.getStartTime());
                    timeQuantum.setStartTimeResultTip(startTimeTip);
                    if (resumeEduInfoBean.getIsEndToday() == 1)
                    {
                        timeQuantum.setEndTimeResultTip("至今");
                        timeQuantum.setEndTimeResultInfo("至今");
                    }else{
                        timeQuantum.setEndTimeResultInfo(resumeEduInfoBean.getEndTime());
                        String endTimeTip = StringUtil.getDisplayTimeFromDataTime(resumeEduInfoBean.getEndTime());
                        timeQuantum.setEndTimeResultTip(endTimeTip);
                    }

                    int degree = resumeEduInfoBean.getDegree();
                    if (degree >= educationArray.length || degree < 0){
                        education.setResultInfo("");
                        education.setResultTipText("");
                    }else {
                        education.setResultInfo(String.valueOf(degree));
                        education.setResultTipText(educationArray[degree]);
                    }

                }
            } catch (Exception exception){
                exception.printStackTrace();
            }


        }

    }

    /**
     * Checks the view again because it is read inside model callbacks, then sets the result and
     * finishes the activity.
     */
    private void setActivityResultOk(){
        if (getView() != null){
            getView().setResult(Activity.RESULT_OK);
            getView().finish();
        }
    }
    private void setActivityResultCanceled(){
        if (getView() != null){
            getView().setResult(Activity.RESULT_CANCELED);
            getView().finish();
        }
    }

    /**
     * Create flow: it validates first and then sends the new entry. On success the screen closes
     * with RESULT_OK; on failure the loading dialog is closed and the server message is toasted
     * while the form stays open.
     */
    public void finishAfterSaveData(){
        if (getView() == null){
            return;
        }
        if (checkDataIsAccomplish()){
            controlViewShowLoadingDialog();
            // getCreateDataModel parses the education result as an integer, so this call relies on
            // the validation above having rejected an empty degree.
            getModel().requestSaveEditEduExp(getCreateDataModel(), new BaseRecruitmentModel.BaseModelCallback<EditEmployeeEduExpInfoApi.EditSaveResultBean>() {
                @Override
                public void modelSuccess(EditEmployeeEduExpInfoApi.EditSaveResultBean resultBean) {
                    controlViewDismissLoadingDialog();
                    setActivityResultOk();
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    controlViewDismissLoadingDialog();
                    controlViewShowToast(errorBean.getMessage());
                }
            });
        }
    }

    /**
     * Update flow: the same as the create flow, but it also needs a loaded educationExperienceId
     * and returns silently without one.
     */
    public void finishAfterUpData(){
        if (getView() == null){
            return;
        }
        if (checkDataIsAccomplish()){
            if (educationExperienceId == null || educationExperienceId.isEmpty()){
                return;
            }
            controlViewShowLoadingDialog();
            getModel().requestUpDataEditEduExp(getUpDataModel(), new BaseRecruitmentModel.BaseModelCallback<EditEmployeeEduExpInfoApi.EditUpDataResultBean>() {
                @Override
                public void modelSuccess(EditEmployeeEduExpInfoApi.EditUpDataResultBean resultBean) {
                    controlViewDismissLoadingDialog();
                    setActivityResultOk();
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    controlViewDismissLoadingDialog();
                    controlViewShowToast(errorBean.getMessage());
                }
            });
        }
    }

    /**
     * Delete flow: it also requires the form to pass validation and an existing id before it sends
     * the delete request.
     */
    public void finishAfterDelete(){
        if (getView() == null){
            return;
        }
        if (checkDataIsAccomplish()){
            if (educationExperienceId == null || educationExperienceId.isEmpty()){
                return;
            }
            controlViewShowLoadingDialog();
            getModel().requestDeleteEditEduExp(getDeleteDataModel(), new BaseRecruitmentModel.BaseModelCallback<EditEmployeeEduExpInfoApi.EditDeleteResultBean>() {
                @Override
                public void modelSuccess(EditEmployeeEduExpInfoApi.EditDeleteResultBean resultBean) {
                    controlViewDismissLoadingDialog();
                    setActivityResultOk();
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    controlViewDismissLoadingDialog();
                    controlViewShowToast(errorBean.getMessage());
                }
            });
        }
    }


    /**
     * Maps the form to a create request. The degree is parsed from the stored picker index, and a
     * 至今 end becomes isEndToday 1 with a null end time; any other end value is sent as is with
     * isEndToday 0.
     */
    private EditEmployeeEduExpInfoApi.EditSaveRequestBean getCreateDataModel() {
        EditEmployeeEduExpInfoApi.EditSaveRequestBean editWorkExpRequestBean = new EditEmployeeEduExpInfoApi.EditSaveRequestBean();
        editWorkExpRequestBean.setSchoolName(school.getResultInfo());
        editWorkExpRequestBean.setDegree(Integer.parseInt(education.getResultInfo()));
        editWorkExpRequestBean.setFieldOfStudy(major.getResultInfo());
        editWorkExpRequestBean.setStartTime(timeQuantum.getStartTimeResultInfo());
        // getEndTimeResultInfo is dereferenced directly, so this relies on validation having
        // rejected an empty end time beforehand.
        if (timeQuantum.getEndTimeResultInfo().equals("至今")){
            editWorkExpRequestBean.setEndTime(null);
            editWorkExpRequestBean.setIsEndToday(1);
        }else {
            editWorkExpRequestBean.setEndTime(timeQuantum.getEndTimeResultInfo());
            editWorkExpRequestBean.setIsEndToday(0);
        }
        return editWorkExpRequestBean;
    }


    /**
     * Same mapping as the create request, plus the server id of the entry being changed.
     */
    private EditEmployeeEduExpInfoApi.EditUpDataRequestBean getUpDataModel(){
        EditEmployeeEduExpInfoApi.EditUpDataRequestBean bean = new EditEmployeeEduExpInfoApi.EditUpDataRequestBean();
        bean.setEducationExperienceId(educationExperienceId);
        bean.setSchoolName(school.getResultInfo());
        bean.setDegree(Integer.parseInt(education.getResultInfo()));
        bean.setFieldOfStudy(major.getResultInfo());
        bean.setStartTime(timeQuantum.getStartTimeResultInfo());
        if (timeQuantum.getEndTimeResultInfo().equals("至今")){
            bean.setEndTime(null);
            bean.setIsEndToday(1);
        }else {
            bean.setEndTime(timeQuantum.getEndTimeResultInfo());
            bean.setIsEndToday(0);
        }
        return bean;
    }



    /**
     * A delete needs only the server id of the entry.
     */
    private EditEmployeeEduExpInfoApi.EditDeleteRequestBean getDeleteDataModel(){
        EditEmployeeEduExpInfoApi.EditDeleteRequestBean bean = new EditEmployeeEduExpInfoApi.EditDeleteRequestBean();
        bean.setEducationExperienceId(educationExperienceId);
        return bean;
    }

    @Override
    public void saveDataToService() {

    }


    /**
     * Returns DELETE_EDU_EXP_INFO_CODE with the action position and no bean, then closes the
     * screen; no request is sent from here.
     */
    @Override
    public void deleteDataToService() {
        if (getView() == null) {
            return;
        }
        setInfoBeanResult(DELETE_EDU_EXP_INFO_CODE, null);
        getView().finish();
    }

    /**
     * Sets only the result code when no data intent is given, and forwards the intent otherwise.
     */
    @Override
    public void setDataChangeMessage(int resultCode, Intent data) {
        if (getView() == null) {
            return;
        }
        if (data == null) {
            getView().setResult(resultCode);
        } else {
            getView().setResult(resultCode, data);
        }
    }

    @Override
    public void getDataFromService() {
    }

}
