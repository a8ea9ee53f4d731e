/*
 * Presenter for a screen that creates, edits or deletes one work-experience entry of an employee's
 * resume. It builds eight row view models in a fixed order, and a RecyclerView adapter shows them.
 * Each row is wired to a text input, a year-month picker, a salary picker or a child activity, and
 * every change marks the form dirty. Before any request, checkDataIsAccomplish validates the rows
 * in display order. The model then sends a create, update or delete request, and the hosting
 * activity finishes with a result. One of the two init methods must run before initListView,
 * because that is where the adapter is created. The hosting activity must forward its
 * onActivityResult calls to onActivityResultCallBack.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.workExp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeJobWorkExpApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseDataEditPresenterInterface;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseListPresenterInterface;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Model.recruitment.employee.resume.workExp.EmployeeWorkExpInfoModel;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.positionType.PositionTypePickerPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.BaseBottomWithBarAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.SingleBottomAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.YearMonthAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.YearMonthSoFarAlertPicker;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputView.ContentInfoInputActivity;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoSelectViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTimeQuantumViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.SpanTextInfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseDoubleInfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseSingleInfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;
import com.syvibex.mproduct.View.recruitment.common.input.picker.InputInfoPickerUtil;
import com.syvibex.mproduct.View.recruitment.common.picker.position.PositionTypePicker;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.workExp.EmployeeWorkExpInfoAdapter;

import java.util.ArrayList;

/**
 * The view is the hosting recruitment activity and the model issues the network requests. Both are
 * reached only through getView() and getModel(), and getView() can be null after detach.
 */
public class EmployeeWorkExpInfoPresenter extends BasePresenter<AbstractBaseUwaRecruitmentFragmentActivity, EmployeeWorkExpInfoModel>
        implements BaseListPresenterInterface, BaseDataEditPresenterInterface {

    /**
     * Public result codes with distinct values for the save and delete outcomes. Callers can pass
     * them as callBackCode to setInfoBeanResult.
     */
    public static final int SAVE_WORK_EXP_INFO_CODE=21;
    public static final int DELETE_WORK_EXP_INFO_CODE=22;

    /**
     * One view model per form row. They are created together in setCommonInputView, and the
     * anonymous listeners below read them back to update or validate their own row.
     */
    private InfoTipViewModel topTip;
    private InfoInputViewModel company;
    private InfoTimeQuantumViewModel timeQuantum;
    private InfoSelectViewModel positionType;
    private InfoInputViewModel positionName;
    private InfoSelectViewModel workContent;
    private InfoSelectViewModel salary;
    private SpanTextInfoTipViewModel workInfoSalaryTipViewModel;

    /**
     * The request codes used with startActivityForResult. onActivityResultCallBack tells the
     * content-input screen (11) apart from the position-type picker (14) by these values.
     */
    protected final int POSITION_TYPE_REQUEST_CODE=14;
    protected final int INFO_CONTENT_REQUEST_CODE=11;


    /**
     * The adapter's data list. Its order fixes each row's adapter position, and the callbacks find
     * a row's position with indexOf before calling notifyItemChanged.
     */
    private ArrayList<InfoViewModelInterface> infoViewModels;

    /**
     * The caller's list position for this entry. It stays -1 unless setActionPosition is called,
     * and setInfoBeanResult writes it into the result bundle.
     */
    protected int actionPosition=-1;

    private EmployeeWorkExpInfoAdapter adapter=null;
    /**
     * One pending callback shared by both child activities. Starting either one overwrites it, and
     * onActivityResultCallBack clears it only after delivering an OK result that has data.
     */
    private ItemIntentEventListener itemVMIntentEventListener=null;
    /**
     * The selected position category. The picker callback or getDataFromIntent sets it, and the
     * request builders read its id and name from here, not from the positionType row.
     */
    private PositionTypePickerPresenter.JobPositionTypeResultModel jobTypeResultModel=null;


    //服务器剩简历需要保存的数据
    private String jobExperienceId="";

    //数据是否改变
    private boolean isDataChange=false;


    /**
     * Needs the adapter from one of the init methods. If it runs first, the RecyclerView is given
     * a null adapter. The layout is a vertical, non-reversed list.
     */
    @Override
    public void initListView(RecyclerView recyclerView) {
        if (getView()==null)return;
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getView(), RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Builds an empty form for a new entry. The intent is ignored, so every row starts blank and
     * jobExperienceId stays empty.
     */
    @Override
    public void initListViewItemViewModel(Intent intent) {
        topTip=new InfoTipViewModel(null);
        topTip.setInputTipTitle("工作经历");
        setCommonInputView();

        adapter=new EmployeeWorkExpInfoAdapter(infoViewModels);
    }

    /**
     * Builds the same rows and then fills them from the intent. getDataFromIntent must come after
     * setCommonInputView, because it writes into the row objects that call creates. The adapter is
     * created last, over the filled list.
     */
    public void initEditListViewItemViewModel(Intent intent) {
        topTip=new InfoTipViewModel(null);
        topTip.setInputTipTitle("工作经历");
        setCommonInputView();

        getDataFromIntent(intent);

        adapter=new EmployeeWorkExpInfoAdapter(infoViewModels);
    }


    /**
     * Creates every row, its listener and its display text, then adds the validators and builds
     * the ordered list. topTip must already exist when this runs, because it is added as row 0.
     */
    private void setCommonInputView(){


        company=new InfoInputViewModel(null);
        company.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                EmployeeWorkExpInfoPresenter.this.setDataIsChange();
            }
        });
        company.setInputTipTitle("公司名称");
        company.setInputHintText("请填写公司名称");

        // The time row has two clickable halves. Each half opens a year-month picker, and the end
        // picker also offers an ongoing option. The raw selected value is stored as ResultInfo,
        // and a display form from StringUtil is stored as ResultTip.
        timeQuantum=new InfoTimeQuantumViewModel(new BaseDoubleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onFirstItemClick() {//弹出开始时间的选择
                if (getView()==null)return;
                // When both times are still empty, showAllTimeQuantum shows the start and end
                // pickers in sequence. Returning here stops a second picker from opening on top of
                // them.
                if (showAllTimeQuantum(timeQuantum))return;
                InputInfoPickerUtil.showYearMonthPicker(getView(), "开始时间",
                        timeQuantum.getStartTimeResultInfo(),
                        new YearMonthAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker picker, String selectedDate) {
                        String timeInfo=StringUtil.getDisplayTimeFromDataTime(selectedDate);
                        timeQuantum.setStartTimeResultTip(timeInfo);
                        timeQuantum.setStartTimeResultInfo(selectedDate);
                        EmployeeWorkExpInfoPresenter.this.setDataIsChange();
                        // Only the time row is redrawn. Its position is looked up at runtime, so
                        // the list can be reordered without changing this code.
                        adapter.notifyItemChanged(infoViewModels.indexOf(timeQuantum));
                        picker.dismiss();
                    }
                });
            }
            @Override
            public void onSecondItemClick() {//弹出结束时间的选择
                if (getView()==null)return;
                if (showAllTimeQuantum(timeQuantum))return;
                // Works the same as the start picker, except that the picker also allows an
                // ongoing end.
                InputInfoPickerUtil.showYearMonthAndSoFarPicker(getView(), "结束时间",
                        timeQuantum.getEndTimeResultInfo(),
                        new YearMonthSoFarAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker picker, String selectedDate) {
                        String timeInfo=StringUtil.getDisplayTimeFromDataTime(selectedDate);
                        timeQuantum.setEndTimeResultTip(timeInfo);
                        timeQuantum.setEndTimeResultInfo(selectedDate);
                        EmployeeWorkExpInfoPresenter.this.setDataIsChange();
                        adapter.notifyItemChanged(infoViewModels.indexOf(timeQuantum));
                        picker.dismiss();
                    }
                });
            }
        });
        timeQuantum.setInputTipTitle("在职时间");
        timeQuantum.setStartTimeHint("开始时间");
        timeQuantum.setEndTimeHint("结束时间");


        // This row does not take input in place. A click starts the PositionTypePicker activity,
        // and the anonymous listener runs later from onActivityResultCallBack.
        positionType=new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {//跳转至职位选择类别
                showJobTypePickerActivity(new ItemIntentEventListener() {
                    @Override
                    public void onIntentCallBack(Intent intent) {
                        if (getView()==null)return;
                        // The result comes back as a serialized model under a key from string
                        // resources. The row keeps the id as its result and shows the name, and
                        // the same model is kept for the request builders.
                        jobTypeResultModel=(PositionTypePickerPresenter.JobPositionTypeResultModel)
                                intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Position_Type));
                        positionType.setResultInfo(jobTypeResultModel.getPositionId());
                        positionType.setResultTipText(jobTypeResultModel.getName());
                        EmployeeWorkExpInfoPresenter.this.setDataIsChange();
                        adapter.notifyItemChanged(infoViewModels.indexOf(positionType));
                    }
                });
            }
        });
        positionType.setInputTipTitle("职位类别");
        positionType.setInputHintText("请选择职位类别");

        positionName=new InfoInputViewModel(null);
        positionName.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                EmployeeWorkExpInfoPresenter.this.setDataIsChange();
            }

        });
        positionName.setInputTipTitle("职位名称");
        positionName.setInputHintText("请填写职位名称");

        // Work content is edited in ContentInfoInputActivity, which is handed the title and the
        // current text. The returned text becomes both the stored value and the displayed value.
        workContent=new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                showInfoContentView("工作内容",workContent.getResultInfo(),
                        new BaseListPresenterInterface.ItemIntentEventListener() {
                    @Override
                    public void onIntentCallBack(Intent intent) {
                        if (getView()==null)return;
                        String content=intent.
                                getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Content));
                        workContent.setResultInfo(content);
                        workContent.setResultTipText(content);
                        setDataIsChange();
                        adapter.notifyItemChanged(infoViewModels.indexOf(workContent));
                    }
                });

            }
        });
        workContent.setInputTipTitle("工作内容");
        workContent.setInputHintText("请填写工作内容");

        // Picks the monthly salary from a bottom picker, seeded with the current value.
        salary=new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                if (getView()==null)return;
                InputInfoPickerUtil.showWorkSalaryPicker(getView(), salary.getResultInfo(),
                        new SingleBottomAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker picker, int pickerId, String selectedInfo) {
                        // The displayed choice keeps its "k" suffix, and only the part before the
                        // first "k" is stored. For example, "15k" splits to "15", which
                        // getCreateDataModel later parses as the integer 15.
                        String salaryResultInfo=selectedInfo.split("k")[0];
                        salary.setResultInfo(salaryResultInfo);
                        salary.setResultTipText(selectedInfo);
                        setDataIsChange();
                        adapter.notifyItemChanged(infoViewModels.indexOf(salary));
                        picker.dismiss();
                    }
                });

            }
        });
        salary.setInputTipTitle("月薪");
        salary.setInputHintText("请选择月薪");

        // A non-input footer under the salary row that shows a two-colour note.
        workInfoSalaryTipViewModel=new SpanTextInfoTipViewModel();
        SpannableString ss=new SpannableString("*月薪仅用作职位匹配，将向招聘方保密");
        // The first span covers index 0 to 1, which is only the leading asterisk. The second span
        // colours the rest of the text, from index 1 to its full length.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#036BFF")),
                0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#C1C1C2")),
                1,ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        workInfoSalaryTipViewModel.setTip(ss);

        // Validators are attached here, after every row object exists. As a result, the null
        // guards in setInfoViewModelsType always pass on this path.
        setInfoViewModelsType();

        // The initial capacity of 8 matches the eight rows added below. The positions, from 0 to
        // 7, are tip, company, time, position type, position name, content, salary and salary
        // note.
        infoViewModels=new ArrayList<>(8);
        infoViewModels.add(topTip);
        infoViewModels.add(company);
        infoViewModels.add(timeQuantum);
        infoViewModels.add(positionType);
        infoViewModels.add(positionName);
        infoViewModels.add(workContent);
        infoViewModels.add(salary);
        infoViewModels.add(workInfoSalaryTipViewModel);

    }

    /**
     * Every edit callback calls this. Nothing in the presenter resets the flag, so one change
     * keeps the back-press prompt for the rest of the screen's life.
     */
    private void setDataIsChange(){
        isDataChange=true;
    }

    /**
     * Back-press handling. When something has changed, the user chooses in a dialog to stay or
     * quit. Otherwise the activity finishes right away with RESULT_CANCELED.
     */
    public void onBackWithCheckDataChange(){
        if (getView()==null)return;
        if (isDataChange){
            UwaEditNoSaveTipDialog dialog=new UwaEditNoSaveTipDialog(getView());
            dialog.setListener(new UwaEditNoSaveTipDialog.EditNoSaveDialogListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                }
                @Override
                public void quit(Dialog dialog) {
                    // Quitting sets RESULT_CANCELED with no data, so the caller sees the same
                    // result as an unchanged back press.
                    EmployeeWorkExpInfoPresenter.this.setDataChangeMessage(Activity.RESULT_CANCELED,null);
                    dialog.dismiss();
                    getView().finish();
                }
            });
            dialog.show();
        }
        else {
            setDataChangeMessage(Activity.RESULT_CANCELED,null);
            getView().finish();
        }
    }


    //开始和结束时间都没有选择的时候，依次弹出开始和结束时间的选择
    private boolean showAllTimeQuantum(final InfoTimeQuantumViewModel timesQuantum){
        // Returns true when it took over the click. Both time halves call it first, so on an empty
        // row even a tap on the end half opens the start picker first.
        if (TextUtils.isEmpty(timesQuantum.getStartTimeResultInfo())
                && TextUtils.isEmpty(timesQuantum.getEndTimeResultInfo())) {
            InputInfoPickerUtil.showYearMonthPicker(getView(), "开始时间",
                    timesQuantum.getStartTimeResultInfo(),new YearMonthAlertPicker.PickerListener() {
                        @Override
                        public void onAccomplish(BaseBottomWithBarAlertPicker picker, String selectedDate) {
                            String timeInfo=StringUtil.getDisplayTimeFromDataTime(selectedDate);
                            timesQuantum.setStartTimeResultTip(timeInfo);
                            timesQuantum.setStartTimeResultInfo(selectedDate);
                            EmployeeWorkExpInfoPresenter.this.setDataIsChange();
                            adapter.notifyItemChanged(infoViewModels.indexOf(timesQuantum));
                            picker.dismiss();

                            // The end picker opens only after a start date is accepted. If the
                            // start picker is closed another way, the end stays empty and the next
                            // tap checks again.
                            InputInfoPickerUtil.showYearMonthAndSoFarPicker(getView(), "结束时间",
                                    timesQuantum.getEndTimeResultInfo(),
                                    new YearMonthSoFarAlertPicker.PickerListener() {
                                        @Override
                                        public void onAccomplish(BaseBottomWithBarAlertPicker picker, String selectedDate) {
                                            String timeInfo=StringUtil.getDisplayTimeFromDataTime(selectedDate);
                                            timesQuantum.setEndTimeResultTip(timeInfo);
                                            timesQuantum.setEndTimeResultInfo(selectedDate);
                                            EmployeeWorkExpInfoPresenter.this.setDataIsChange();
                                            adapter.notifyItemChanged(infoViewModels.indexOf(timesQuantum));
                                            picker.dismiss();
                                        }
                                    });
                        }
                    });
            // When either time is already set, false is returned and the caller shows only the
            // picker for the half that was tapped.
            return true;
        }
        return false;
    }


    /**
     * Checks the rows in list order and stops at the first error, so the user sees one message at
     * a time, for the topmost invalid row.
     */
    @Override
    public boolean checkDataIsAccomplish() {
        int size=infoViewModels.size();
        for(int i=0;i<size;i++){
            InfoViewModelInterface viewModel=infoViewModels.get(i);
            String errorMessage=viewModel.getErrorMessage();
            // Any row whose getErrorMessage returns null or an empty string passes.
            if (errorMessage!=null && !errorMessage.isEmpty()){
                ToastUtil.showCenterTextToast(errorMessage);
                // The failing row is redrawn so it can show its error state, using the same index
                // i as in infoViewModels.
                adapter.notifyItemChanged(i);
                return false;
            }
        }
        return true;
    }

    @Override
    public void getDataFromService() {

    }

    @Override
    public void saveDataToService() {

    }


    @Override
    public void deleteDataToService() {

    }


    @Override
    public void destroyListItem() {


    }

    /**
     * Adds a validator to each row that needs one. Most validators return the row's hint text as
     * the error when the row is empty, so the toast repeats the prompt for that row. A null return
     * means the row is valid.
     */
    private void setInfoViewModelsType(){
        if (company!=null) {
            // Company names are limited to 30 characters of input.
            company.setInputLengthLimit(30);
            company.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (company.getResultInfo().isEmpty()) {
                        return company.getInputHintText();
                    }
                    return null;
                }
            });
        }

        if (timeQuantum!=null) {
            timeQuantum.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    // The start time is checked before the end time, so when both are empty only
                    // the start message is shown.
                    if (timeQuantum.getStartTimeResultInfo().isEmpty()) {
                        return "请选择在职开始时间";
                    }
                    if (timeQuantum.getEndTimeResultInfo().isEmpty()) {
                        return "请选择在职结束时间";
                    }
                    return null;
                }
            });
        }

        if (positionType != null) {
            positionType.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (positionType.getResultInfo().isEmpty()) {
                        return positionType.getInputHintText();
                    }
                    return null;
                }
            });
        }

        if (positionName != null) {
            positionName.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (positionName.getResultInfo().isEmpty()) {
                        return positionName.getInputHintText();
                    }
                    return null;
                }
            });
        }

        if (workContent != null) {
            workContent.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (workContent.getResultInfo().isEmpty()) {
                        return workContent.getInputHintText();
                    }
                    return null;
                }
            });
        }

        if (salary != null) {
            // The salary row is set to 11 characters and phone-class input, but its value is
            // normally set by the picker above.
            salary.setInputLengthLimit(11);
            salary.setInputType(InputType.TYPE_CLASS_PHONE);
            salary.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    String salaryInfo = salary.getResultInfo();
                    if (salaryInfo.isEmpty()) {
                        return salary.getInputHintText();
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Stores the callback and then starts the content editor with the title and current text as
     * extras. Nothing is started, and the stored callback is left unchanged, when the view is
     * already gone.
     */
    protected void showInfoContentView(String title,String content,ItemIntentEventListener itemVMIntentEventListener){
        if (getView()==null)return;
        this.itemVMIntentEventListener=itemVMIntentEventListener;
        Intent intent=new Intent(getView(), ContentInfoInputActivity.class);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Top_Title),
                title);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Content),
                content);
        // The request code lets onActivityResultCallBack route the result back to the stored
        // callback.
        getView().startActivityForResult(intent,INFO_CONTENT_REQUEST_CODE);
    }

    /**
     * Like showInfoContentView, it saves the callback before it starts the picker activity. The
     * false argument is passed through to PositionTypePicker unchanged.
     */
    protected void showJobTypePickerActivity(ItemIntentEventListener itemVMIntentEventListener){
        if (getView()==null)return;
        this.itemVMIntentEventListener=itemVMIntentEventListener;
        PositionTypePicker.actionStartForResult(getView(),POSITION_TYPE_REQUEST_CODE,false);
    }


    /**
     * The hosting activity must call this from its onActivityResult. Both request codes lead to
     * the one stored listener. It runs only for RESULT_OK with a non-null intent, and it is then
     * cleared so a later result cannot fire it again.
     */
    public void onActivityResultCallBack(int requestCode, int resultCode, Intent data){
        if (requestCode==INFO_CONTENT_REQUEST_CODE){
            if (resultCode==Activity.RESULT_OK){
                if (data==null)return;
                if (itemVMIntentEventListener!=null){
                    itemVMIntentEventListener.onIntentCallBack(data);
                    itemVMIntentEventListener=null;
                }
            }
        }
        else if (requestCode==POSITION_TYPE_REQUEST_CODE){
            if (resultCode==Activity.RESULT_OK){
                if (data==null)return;
                if (itemVMIntentEventListener!=null){
                    itemVMIntentEventListener.onIntentCallBack(data);
                    itemVMIntentEventListener=null;
                }
            }
        }
    }



    /**
     * The same extra key can hold either an edit-screen bean or a resume-preview bean. The edit
     * type is tried first. If the stored object has the other type, the cast throws, the exception
     * is caught, and the resume type is tried next.
     */
    @Override
    public void getDataFromIntent(Intent intent) {
        if (intent==null)return;
        EditEmployeeJobWorkExpApi.EditGetAllResultBean.WorkExpBean
                editWorkExpInfo=null;
        // Fills every row's stored value and display text, and rebuilds jobTypeResultModel so that
        // an update request carries the category even if the user never reopens the picker.
        try {
            editWorkExpInfo=(EditEmployeeJobWorkExpApi.EditGetAllResultBean.WorkExpBean)
                    intent.getSerializableExtra(
                            StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Work_Exp_Info));
            if (editWorkExpInfo != null) {
                jobExperienceId=editWorkExpInfo.getJobExperienceId();

                company.setResultTipText(editWorkExpInfo.getCompanyName());
                company.setResultInfo(editWorkExpInfo.getCompanyName());

                timeQuantum.setStartTimeResultInfo(editWorkExpInfo.getStartTime());
                String startTimeDisplay=StringUtil.getDisplayTimeFromDataTime(editWorkExpInfo.getStartTime());
                timeQuantum.setStartTimeResultTip(startTimeDisplay);

                // An isEndToday value of 1 means the entry is ongoing. The end is then stored and
                // shown as the "至今" marker, which the request builders turn back into a null end
                // time and isEndToday = 1.
                if (editWorkExpInfo.getIsEndToday()==1){
                    timeQuantum.setEndTimeResultTip("至今");
                    timeQuantum.setEndTimeResultInfo("至今");
                }
                else {
                    timeQuantum.setEndTimeResultInfo(editWorkExpInfo.getEndTime());
                    String endTimeDisplay=StringUtil.getDisplayTimeFromDataTime(editWorkExpInfo.getEndTime());
                    timeQuantum.setEndTimeResultTip(endTimeDisplay);
                }
                jobTypeResultModel=new PositionTypePickerPresenter.JobPositionTypeResultModel();
                jobTypeResultModel.setPositionId(editWorkExpInfo.getPostCategoryId());
                jobTypeResultModel.setName(editWorkExpInfo.getPostCategoryName());

                positionType.setResultTipText(editWorkExpInfo.getPostCategoryName());
                positionType.setResultInfo(editWorkExpInfo.getPostCategoryId());

                positionName.setResultTipText(editWorkExpInfo.getPositionName());
                positionName.setResultInfo(editWorkExpInfo.getPositionName());

                workContent.setResultTipText(editWorkExpInfo.getContent());
                workContent.setResultInfo(editWorkExpInfo.getContent());

                // The display text adds the "k" suffix to the stored salary. For example, 15 is
                // shown as "15k" and the stored value stays 15.
                salary.setResultTipText(editWorkExpInfo.getMonthSalary()+"k");
                salary.setResultInfo(editWorkExpInfo.getMonthSalary());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // When the first type loaded, the rows are already filled, so the second attempt is
        // skipped.
        if (editWorkExpInfo!=null){
            return;
        }

        EmployeeResumePreviewApi.ResumePreviewResultBean.JobExperienceBean.JobExpBean
                resumeWorkExpInfo=null;
        try {
            resumeWorkExpInfo=(EmployeeResumePreviewApi.ResumePreviewResultBean.JobExperienceBean.JobExpBean)
                    intent.getSerializableExtra(
                            StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Work_Exp_Info));

            if (resumeWorkExpInfo != null) {
                jobExperienceId=resumeWorkExpInfo.getJobExperienceId();

                company.setResultTipText(resumeWorkExpInfo.getCompanyName());
                company.setResultInfo(resumeWorkExpInfo.getCompanyName());

                timeQuantum.setStartTimeResultInfo(resumeWorkExpInfo.getStartTime());
                String startTimeDisplay=StringUtil.getDisplayTimeFromDataTime(resumeWorkExpInfo.getStartTime());
                timeQuantum.setStartTimeResultTip(startTimeDisplay);

                if (resumeWorkExpInfo.getIsEndToday()==1){
                    timeQuantum.setEndTimeResultTip("至今");
                    timeQuantum.setEndTimeResultInfo("至今");
                }
                else {
                    timeQuantum.setEndTimeResultInfo(resumeWorkExpInfo.getEndTime());
                    String endTimeDisplay = StringUtil.getDisplayTimeFromDataTime(resumeWorkExpInfo.getEndTime());
                    timeQuantum.setEndTimeResultTip(endTimeDisplay);
                }
                jobTypeResultModel=new PositionTypePickerPresenter.JobPositionTypeResultModel();
                jobTypeResultModel.setPositionId(resumeWorkExpInfo.getPostCategoryId());
                jobTypeResultModel.setName(resumeWorkExpInfo.getPostCategoryName());

                positionType.setResultTipText(resumeWorkExpInfo.getPostCategoryName());
                positionType.setResultInfo(resumeWorkExpInfo.getPostCategoryId());

                positionName.setResultTipText(resumeWorkExpInfo.getPositionName());
                positionName.setResultInfo(resumeWorkExpInfo.getPositionName());

                workContent.setResultTipText(resumeWorkExpInfo.getContent());
                workContent.setResultInfo(resumeWorkExpInfo.getContent());

                salary.setResultTipText(resumeWorkExpInfo.getMonthSalary()+"k");
                // Here the salary is converted with String.valueOf before it is stored, so
                // getCreateDataModel can parse it with Integer.parseInt.
                salary.setResultInfo(String.valueOf(resumeWorkExpInfo.getMonthSalary()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets RESULT_OK with no data intent and finishes. All three request success paths call it.
     */
    private void setActivityResultOk(){
        if (getView()==null)return;
        EmployeeWorkExpInfoPresenter.this.getView().setResult(Activity.RESULT_OK);

        EmployeeWorkExpInfoPresenter.this.getView().finish();

    }

    private void setActivityResultCanceled(){
        if (getView()==null)return;
        EmployeeWorkExpInfoPresenter.this.getView().setResult(Activity.RESULT_CANCELED);

        EmployeeWorkExpInfoPresenter.this.getView().finish();

    }

    /**
     * Validates first and sends a create request only when every row passes. The loading dialog is
     * dismissed on success and on failure. On success the screen closes with RESULT_OK, and on
     * failure it stays open and shows the server message as a toast.
     */
    public void finishAfterSaveData(){
        if (getView()==null)return;
        if (checkDataIsAccomplish()){
            controlViewShowLoadingDialog();
            getModel().requestSaveEditWorkExp(getCreateDataModel(),
                    new BaseRecruitmentModel.BaseModelCallback<EditEmployeeJobWorkExpApi.EditSaveResultBean>() {
                @Override
                public void modelSuccess(EditEmployeeJobWorkExpApi.EditSaveResultBean modelData) {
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
     * Same flow as finishAfterSaveData, but it sends an update for the existing entry.
     */
    public void finishAfterUpData(){
        if (getView()==null)return;
        if (checkDataIsAccomplish()){
            // An update needs the id loaded by getDataFromIntent. When it is missing, the method
            // returns without a request or a message.
            if (jobExperienceId==null||jobExperienceId.isEmpty())return;
            controlViewShowLoadingDialog();
            getModel().requestUpDataEditWorkExp(getUpDataModel(),
                    new BaseRecruitmentModel.BaseModelCallback<EditEmployeeJobWorkExpApi.EditUpDataResultBean>() {
                        @Override
                        public void modelSuccess(EditEmployeeJobWorkExpApi.EditUpDataResultBean modelData) {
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
     * Deletion also runs the full form validation before the id check. Only the id is sent, but
     * invalid rows still block the delete and show a toast.
     */
    public void finishAfterDelete(){
        if (getView()==null)return;
        if (checkDataIsAccomplish()){
            if (jobExperienceId==null||jobExperienceId.isEmpty())return;
            controlViewShowLoadingDialog();
            getModel().requestDeleteEditWorkExp(getDeleteDataModel(),
                    new BaseRecruitmentModel.BaseModelCallback<EditEmployeeJobWorkExpApi.EditDeleteResultBean>() {
                        @Override
                        public void modelSuccess(EditEmployeeJobWorkExpApi.EditDeleteResultBean modelData) {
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
     * Copies the rows' stored values into a create request.
     */
    private EditEmployeeJobWorkExpApi.EditSaveRequestBean getCreateDataModel(){
        EditEmployeeJobWorkExpApi.EditSaveRequestBean requestBean=
                new EditEmployeeJobWorkExpApi.EditSaveRequestBean();
        requestBean.setCompanyName(company.getResultInfo());
        requestBean.setStartTime(timeQuantum.getStartTimeResultInfo());
        // The ongoing marker is turned into a null end time and isEndToday = 1. Any other value is
        // sent as the end time with isEndToday = 0.
        if (timeQuantum.getEndTimeResultInfo().equals("至今")){
            requestBean.setEndTime(null);
            requestBean.setIsEndToday(1);
        }
        else {
            requestBean.setEndTime(timeQuantum.getEndTimeResultInfo());
            requestBean.setIsEndToday(0);
        }
        // The category comes from the kept picker model. When it is null, no category is set on
        // the request.
        if (jobTypeResultModel!=null) {
            requestBean.setPostCategoryId(jobTypeResultModel.getPositionId());
            requestBean.setPostCategoryName(jobTypeResultModel.getName());
        }
        requestBean.setPositionName(positionName.getResultInfo());
        String salaryResult=salary.getResultInfo();
        // Salary is sent only when it is non-empty, and it is parsed as an int from the
        // "k"-stripped value. For example, "20" becomes 20.
        if (!salaryResult.isEmpty()){
            requestBean.setMonthSalary(Integer.parseInt(salaryResult));
        }
        requestBean.setContent(workContent.getResultInfo());
        return requestBean;
    }

    /**
     * Builds the same fields as getCreateDataModel, plus the jobExperienceId that
     * finishAfterUpData has already checked is non-empty.
     */
    private EditEmployeeJobWorkExpApi.EditUpDataRequestBean getUpDataModel(){
        EditEmployeeJobWorkExpApi.EditUpDataRequestBean requestBean=
                new EditEmployeeJobWorkExpApi.EditUpDataRequestBean();
        requestBean.setJobExperienceId(jobExperienceId);
        requestBean.setCompanyName(company.getResultInfo());
        requestBean.setStartTime(timeQuantum.getStartTimeResultInfo());
        if (timeQuantum.getEndTimeResultInfo().equals("至今")){
            requestBean.setEndTime(null);
            requestBean.setIsEndToday(1);
        }
        else {
            requestBean.setEndTime(timeQuantum.getEndTimeResultInfo());
            requestBean.setIsEndToday(0);
        }
        if (jobTypeResultModel!=null) {
            requestBean.setPostCategoryId(jobTypeResultModel.getPositionId());
            requestBean.setPostCategoryName(jobTypeResultModel.getName());
        }
        requestBean.setPositionName(positionName.getResultInfo());
        String salaryResult=salary.getResultInfo();
        if (!salaryResult.isEmpty()){
            requestBean.setMonthSalary(Integer.parseInt(salaryResult));
        }
        requestBean.setContent(workContent.getResultInfo());
        return requestBean;
    }

    /**
     * A delete request carries only the entry's id.
     */
    private EditEmployeeJobWorkExpApi.EditDeleteRequestBean getDeleteDataModel(){
        EditEmployeeJobWorkExpApi.EditDeleteRequestBean requestBean=
                new EditEmployeeJobWorkExpApi.EditDeleteRequestBean();
        requestBean.setJobExperienceId(jobExperienceId);
        return requestBean;
    }


    /**
     * Builds a result intent with the caller's list position and, when present, the serialized
     * entry view model, both under resource-defined keys. It then sets that intent as the activity
     * result with the given code. It does not finish the activity.
     */
    protected void setInfoBeanResult(int callBackCode,EmployeeWorkExpInfoViewModel viewModel){
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putInt(StringUtil.getStringFromRes(R.string.intent_name_Action_Position),
                actionPosition);
        if (viewModel!=null){
            bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_Bean_Info),
                    viewModel);
        }
        intent.putExtras(bundle);
        EmployeeWorkExpInfoPresenter.this.getView().setResult(callBackCode,intent);
    }

    public void setActionPosition(int position){
        this.actionPosition=position;
    }

    /**
     * Releases list items before the base class detaches the view.
     */
    @Override
    public void onDetach() {
        destroyListItem();
        super.onDetach();
    }

    /**
     * A null data intent uses the one-argument setResult, so the caller gets only the code. The
     * call does nothing once the view is gone.
     */
    @Override
    public void setDataChangeMessage(int resultCode, Intent data) {
        if(getView()==null)return;
        if (data==null){
            getView().setResult(resultCode);
        }
        else{
            getView().setResult(resultCode,data);
        }
    }

}
