/*
 * Runs the form for one résumé project-experience entry. It builds six row view models (a header
 * tip, name, start/end time, description, responsibility and performance) and keeps them in one
 * list that backs the RecyclerView adapter. Taps on a row open year-month pickers or a separate
 * text-input activity, and each edit writes into that row's view model, marks the form dirty and
 * refreshes the row at its list index. On submit the rows are checked in list order, copied into a
 * create, update or delete request sent through the model, and a success sets RESULT_OK and
 * finishes the activity. The view models must be built by one of the init methods before
 * initListView, because the adapter is only created there.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.projectExp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeProjectExpInfoApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseDataEditPresenterInterface;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseListPresenterInterface;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Model.recruitment.employee.resume.projectExp.EmployeeEditProjectExpInfoModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.BaseBottomWithBarAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.YearMonthAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.YearMonthSoFarAlertPicker;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputView.ContentInfoInputActivity;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoSelectViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTimeQuantumViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseDoubleInfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseSingleInfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;
import com.syvibex.mproduct.View.recruitment.common.input.picker.InputInfoPickerUtil;
import com.syvibex.mproduct.View.recruitment.employee.resume.projectExp.EmployeeProjectExpInfoAdapter;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectExpInfoViewModel;

import java.util.ArrayList;

/**
 * Presenter bound to a recruitment activity and the project-experience model; it serves both the
 * list contract (rows and adapter) and the edit contract (load, validate, save, delete).
 */
public class EmployeeEditProjectExpInfoPresenter
        extends BasePresenter<AbstractBaseUwaRecruitmentFragmentActivity, EmployeeEditProjectExpInfoModel> implements BaseListPresenterInterface, BaseDataEditPresenterInterface {

    /**
     * Request code for ContentInfoInputActivity; onActivityResultCallBack accepts a result only
     * when it carries this code.
     */
    protected final int INFO_CONTENT_REQUEST_CODE = 11;
    /**
     * Position of the edited entry in the caller's list, sent back in setInfoBeanResult's bundle;
     * it stays -1 unless setActionPosition is called.
     */
    protected int actionPosition = -1;
    private EmployeeProjectExpInfoAdapter adapter = null;
    /**
     * Holds one pending text-input callback at a time: a new showInfoContentView call replaces it,
     * and it is cleared after it runs once.
     */
    private BaseListPresenterInterface.ItemIntentEventListener itemVMIntentEventListener = null;

    /**
     * Empty for a new entry and filled from the incoming bean in edit mode; the update and delete
     * paths return without sending anything while it is empty.
     */
    private String projectExperienceId = "";

    private InfoTipViewModel topTip;
    private InfoInputViewModel projectName;
    private InfoSelectViewModel projectDescription;
    private InfoSelectViewModel projectResponsibility;
    private InfoSelectViewModel projectPerformance;
    private InfoTimeQuantumViewModel projectTime;

    /**
     * The order of this list sets both display order and validation order, and indexOf on it gives
     * the adapter position to refresh after an edit.
     */
    private ArrayList<InfoViewModelInterface> infoViewModels;

    /**
     * Set by the name observer, by every picker confirmation and by every text-input result;
     * nothing here clears it, so once it is true the back check always shows the dialog.
     */
    private boolean isDataChange = false;


    /**
     * Custom result codes reported to the calling screen; deleteDataToService sends the delete
     * code.
     */
    public static final int PROJECT_INFO_SAVE_CODE = 21;

    public static final int PROJECT_INFO_DELETE_CODE = 22;


    @Override
    public void initListView(RecyclerView listView) {
        // The layout manager needs the activity as its context, so nothing is set up without an
        // attached view.
        if (getView() == null) {
            return;
        }
        listView.setLayoutManager(new LinearLayoutManager(this.getView(), RecyclerView.VERTICAL, false));
        // The adapter is null here unless initListViewItemViewModel or
        // initEditListViewItemViewModel has already run.
        listView.setAdapter(adapter);
    }

    /**
     * Create mode: builds blank rows and wraps them in a new adapter; the intent is not read.
     */
    @Override
    public void initListViewItemViewModel(Intent intent) {
        // The header row gets no listener and no validator; it only shows the section title.
        topTip = new InfoTipViewModel(null);
        topTip.setInputTipTitle("项目经历");
        setCommonInputView();
        adapter = new EmployeeProjectExpInfoAdapter(infoViewModels);
    }

    /**
     * Edit mode builds the same rows and then prefills them from the intent. setCommonInputView
     * must run first, because getDataFromIntent writes into the view model fields it creates and
     * would hit null references otherwise.
     */
    public void initEditListViewItemViewModel(Intent intent) {
        topTip = new InfoTipViewModel(null);
        topTip.setInputTipTitle("项目经历");
        setCommonInputView();
        //加载数据
        getDataFromIntent(intent);


        // The adapter is created last, so it wraps the list after the loaded values are already in
        // it.
        adapter = new EmployeeProjectExpInfoAdapter(infoViewModels);
    }

    private void setDataIsChange() {
        isDataChange = true;
    }

    /**
     * Creates each editable row with its click or change listener, then fixes the list order at
     * positions 0 to 5 (tip, name, time, description, responsibility, performance) and attaches
     * validators. Every notifyItemChanged call and the validation loop rely on these positions.
     */
    private void setCommonInputView() {
        projectName = new InfoInputViewModel(null);
        // Project names are capped at 30 characters, and the observer marks the form dirty on each
        // change to the text.
        projectName.setInputLengthLimit(30);
        projectName.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                setDataIsChange();
            }
        });
        projectName.setInputTipTitle("项目名称");
        projectName.setInputHintText("请填写项目名称");

        projectTime = new InfoTimeQuantumViewModel(new BaseDoubleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onFirstItemClick() {
                if (getView() == null) {
                    return;
                }
                // When both times are still blank, showAllTimeQuantum runs the start-then-end
                // sequence itself; returning here keeps a second picker from opening over it.
                if (showAllTimeQuantum(projectTime)) {
                    return;
                }
                // The picker opens at the stored start value, so reopening it shows the earlier
                // choice.
                InputInfoPickerUtil.showYearMonthPicker(
                        getView(),
                        "开始时间",
                        projectTime.getStartTimeResultInfo(),
                        new YearMonthAlertPicker.PickerListener() {
                            @Override
                            public void onAccomplish(BaseBottomWithBarAlertPicker alertPicker, String currentValue) {


                                // The formatted text goes to the visible tip and the raw picker
                                // value goes to the result info, which is what the requests send.
                                projectTime.setStartTimeResultTip(StringUtil.getDisplayTimeFromDataTime(currentValue));
                                projectTime.setStartTimeResultInfo(currentValue);
                                setDataIsChange();


                                // indexOf resolves to position 2 here, so only the time row is
                                // redrawn.
                                adapter.notifyItemChanged(infoViewModels.indexOf(projectTime));
                                alertPicker.dismiss();
                            }
                        });
            }

            @Override
            public void onSecondItemClick() {
                if (getView() == null) {
                    return;
                }
                if (showAllTimeQuantum(projectTime)) {
                    return;
                }

                // The end picker also offers a "so far" choice. Its value is stored as returned,
                // and the request builders compare it with "至今" to decide isEndToday.
                InputInfoPickerUtil.showYearMonthAndSoFarPicker(
                        getView(),
                        "结束时间",
                        projectTime.getEndTimeResultInfo(),
                        new YearMonthSoFarAlertPicker.PickerListener() {
                            @Override
                            public void onAccomplish(BaseBottomWithBarAlertPicker alertPicker, String currentValue) {
                                projectTime.setEndTimeResultTip(StringUtil.getDisplayTimeFromDataTime(currentValue));
                                projectTime.setEndTimeResultInfo(currentValue);
                                setDataIsChange();


                                adapter.notifyItemChanged(infoViewModels.indexOf(projectTime));
                                alertPicker.dismiss();
                            }
                        });

            }
        });
        projectTime.setInputTipTitle("项目时长");
        projectTime.setStartTimeHint("开始时间");
        projectTime.setEndTimeHint("结束时间");

        projectDescription = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                if (getView() == null) {
                    return;
                }
                // Long-text rows are edited in ContentInfoInputActivity. The listener captured
                // here runs only when onActivityResultCallBack receives an OK result for this
                // request.
                showInfoContentView("项目描述", projectDescription.getResultInfo(), new ItemIntentEventListener() {
                    @Override
                    public void onIntentCallBack(Intent intent) {
                        if (getView() == null) {
                            return;
                        }
                        // The result is read under the same extra key that showInfoContentView
                        // used to send the old content.
                        String resultInfo = intent.getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Content));
                        projectDescription.setResultInfo(resultInfo);
                        projectDescription.setResultTipText(resultInfo);
                        setDataIsChange();
                        // Only the description row is refreshed, and its position is looked up
                        // rather than hard-coded.
                        adapter.notifyItemChanged(infoViewModels.indexOf(projectDescription));
                    }
                });
            }
        });
        projectDescription.setInputTipTitle("项目描述");
        projectDescription.setInputHintText("请填写项目描述");

        projectResponsibility = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                if (getView() == null) {
                    return;
                }
                showInfoContentView("项目职责", projectResponsibility.getResultInfo(), new ItemIntentEventListener() {
                    @Override
                    public void onIntentCallBack(Intent intent) {
                        if (getView() == null) {
                            return;
                        }
                        String resultInfo = intent.getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Content));
                        projectResponsibility.setResultInfo(resultInfo);
                        projectResponsibility.setResultTipText(resultInfo);
                        setDataIsChange();
                        adapter.notifyItemChanged(infoViewModels.indexOf(projectResponsibility));
                    }
                });
            }
        });
        projectResponsibility.setInputTipTitle("项目职责");
        projectResponsibility.setInputHintText("请填写项目职责");

        projectPerformance = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                if (getView() == null) {
                    return;
                }
                showInfoContentView("项目业绩", projectPerformance.getResultInfo(), new ItemIntentEventListener() {
                    @Override
                    public void onIntentCallBack(Intent intent) {
                        if (getView() == null) {
                            return;
                        }
                        String resultInfo = intent.getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Content));
                        projectPerformance.setResultInfo(resultInfo);
                        projectPerformance.setResultTipText(resultInfo);
                        setDataIsChange();
                        adapter.notifyItemChanged(infoViewModels.indexOf(projectPerformance));
                    }
                });
            }
        });
        projectPerformance.setInputTipTitle("项目业绩");
        // The hint marks this field as optional, and setInfoViewModelsType attaches no validator
        // to it, so an empty performance passes the check.
        projectPerformance.setInputHintText("请填写项目业绩(选填)");

        // The capacity of 6 matches the six rows added below.
        infoViewModels = new ArrayList<>(6);
        infoViewModels.add(topTip);
        infoViewModels.add(projectName);
        infoViewModels.add(projectTime);
        infoViewModels.add(projectDescription);
        infoViewModels.add(projectResponsibility);
        infoViewModels.add(projectPerformance);

        // This must follow row creation, because each validator is attached only if its row is
        // non-null.
        setInfoViewModelsType();
    }


    /**
     * Back handling: with no edits it reports RESULT_CANCELED and finishes at once. With edits it
     * shows a dialog where cancel keeps the user on the form and quit reports RESULT_CANCELED and
     * finishes.
     */
    public void onBackWithCheckDataChange() {
        if (getView() == null) {
            return;
        }
        if (isDataChange) {
            UwaEditNoSaveTipDialog dialog = new UwaEditNoSaveTipDialog(getView());
            dialog.setListener(new UwaEditNoSaveTipDialog.EditNoSaveDialogListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void quit(Dialog dialog) {
                    // The result is set before finish() so the caller receives the cancel status.
                    setDataChangeMessage(Activity.RESULT_CANCELED, null);
                    dialog.dismiss();
                    getView().finish();
                }
            });
            dialog.show();
        } else {
            setDataChangeMessage(Activity.RESULT_CANCELED, null);
            getView().finish();
        }
    }



    /**
     * Attaches a validator to each required row that returns an error message, or null when the
     * value is acceptable. Name, description and responsibility reuse their hint text as the
     * message, and the time row has its own two messages. The tip and performance rows get none.
     */
    private void setInfoViewModelsType() {
        if (projectName != null) {
            projectName.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (projectName.getResultInfo().isEmpty()) {
                        return projectName.getInputHintText();
                    } else {
                        return null;
                    }
                }
            });
        }


        if (projectTime != null) {
            projectTime.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    // When both times are empty the start-time message is returned, because the
                    // start value is checked first.
                    if (projectTime.getStartTimeResultInfo().isEmpty()) {
                        return "请选择项目开始时间";
                    } else if (projectTime.getEndTimeResultInfo().isEmpty()) {
                        return "请选择项目结束时间";
                    } else {
                        return null;
                    }
                }
            });
        }

        if (projectDescription != null) {
            projectDescription.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (projectDescription.getResultInfo().isEmpty()) {
                        return projectDescription.getInputHintText();
                    } else {
                        return null;
                    }
                }
            });
        }

        if (projectResponsibility != null) {
            projectResponsibility.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (projectResponsibility.getResultInfo().isEmpty()) {
                        return projectResponsibility.getInputHintText();
                    } else {
                        return null;
                    }
                }
            });
        }
    }


    /**
     * Takes over the first entry of a blank time range: it opens the start picker, and confirming
     * that opens the end picker, then it returns true. If either value is already set it returns
     * false and the caller opens only the tapped picker. For example, with a start value set and
     * the end empty, tapping the end cell shows just the end picker.
     */
    private boolean showAllTimeQuantum(InfoTimeQuantumViewModel timesQuantum) {
        if (TextUtils.isEmpty(timesQuantum.getStartTimeResultInfo()) && TextUtils.isEmpty(timesQuantum.getEndTimeResultInfo())) {

            InputInfoPickerUtil.showYearMonthPicker(
                    getView(),
                    "开始时间",
                    timesQuantum.getStartTimeResultInfo(),
                    new YearMonthAlertPicker.PickerListener() {
                        @Override
                        public void onAccomplish(BaseBottomWithBarAlertPicker alertPicker, String currentValue) {
                            timesQuantum.setStartTimeResultTip(StringUtil.getDisplayTimeFromDataTime(currentValue));
                            timesQuantum.setStartTimeResultInfo(currentValue);
                            setDataIsChange();
                            adapter.notifyItemChanged(infoViewModels.indexOf(timesQuantum));
                            // The start picker is dismissed before the end picker is opened.
                            alertPicker.dismiss();

                            InputInfoPickerUtil.showYearMonthAndSoFarPicker(
                                    getView(),
                                    "结束时间",
                                    timesQuantum.getEndTimeResultInfo(),
                                    new YearMonthSoFarAlertPicker.PickerListener() {
                                        @Override
                                        public void onAccomplish(BaseBottomWithBarAlertPicker alertPicker, String currentValue) {
                                            timesQuantum.setEndTimeResultTip(StringUtil.getDisplayTimeFromDataTime(currentValue));
                                            timesQuantum.setEndTimeResultInfo(currentValue);
                                            setDataIsChange();
                                            adapter.notifyItemChanged(infoViewModels.indexOf(timesQuantum));
                                            alertPicker.dismiss();
                                        }
                                    });
                        }
                    });
            return true;
        } else {
            return false;
        }
    }


    /**
     * Walks the rows in list order and stops at the first non-empty error message: it shows the
     * message as a toast, redraws that row and returns false. If row 1 reports an error, rows 2 to
     * 5 are never asked and only position 1 is redrawn.
     */
    @Override
    public boolean checkDataIsAccomplish() {

        int infoViewModelsSize = infoViewModels.size();

        for (int i = 0; i < infoViewModelsSize; i++) {
            InfoViewModelInterface viewModel = infoViewModels.get(i);

            String errorMessage = viewModel.getErrorMessage();

            // A null message and an empty message both count as valid.
            if (errorMessage != null && !errorMessage.isEmpty()) {
                ToastUtil.showCenterTextToast(errorMessage);
                // The loop index doubles as the adapter position because the same list backs the
                // adapter.
                adapter.notifyItemChanged(i);
                return false;
            }
        }
        return true;
    }


    /**
     * Stores the row's callback, then starts the text-input activity with the title and the
     * current text so the user edits the existing content.
     */
    protected void showInfoContentView(String infoTitle,
                                       String oldContent,
                                       ItemIntentEventListener itemVMIntentEventListener) {
        if ((getView()) == null) {
            return;
        }
        // Stored before launching, because the result arrives later through
        // onActivityResultCallBack.
        this.itemVMIntentEventListener = itemVMIntentEventListener;
        Intent intent = new Intent(getView(), ContentInfoInputActivity.class);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Top_Title), infoTitle);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Content), oldContent);
        getView().startActivityForResult(intent, INFO_CONTENT_REQUEST_CODE);
    }

    /**
     * The activity must forward its results here. Only this request code with RESULT_OK and a
     * non-null intent reaches the callback. After a cancel the stored callback stays until the
     * next showInfoContentView call replaces it.
     */
    public void onActivityResultCallBack(int requestCode, int resultCode, Intent intent) {
        if (requestCode == INFO_CONTENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null && itemVMIntentEventListener != null) {
                    itemVMIntentEventListener.onIntentCallBack(intent);
                    // Cleared so that a later result cannot run the same row's update again.
                    itemVMIntentEventListener = null;
                }
            }
        }
    }


    /**
     * Builds the result intent from actionPosition plus, when given, the edited entry bean; with a
     * null bean only the position is sent.
     */
    private void setInfoBeanResult(int state, EmployeeProjectExpInfoViewModel editResult) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(StringUtil.getStringFromRes(R.string.intent_name_Action_Position), actionPosition);
        if (editResult != null) {
            bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_Bean_Info), editResult);
        }
        intent.putExtras(bundle);
        getView().setResult(state, intent);
    }


    /**
     * Must be called before a result is built if the caller needs a real position; otherwise -1 is
     * sent.
     */
    public void setActionPosition(int actionPosition) {
        this.actionPosition = actionPosition;
    }


    @Override
    public void destroyListItem() {

    }

    /**
     * Both blocks read the same extra but cast it to different bean classes. Whichever class the
     * caller sent, the matching cast fills the rows and the other cast throws ClassCastException,
     * which is caught and printed. With no extra, both reads return null and the form stays blank.
     */
    @Override
    public void getDataFromIntent(Intent intent) {
        if (intent != null) {
            try {
                EditEmployeeProjectExpInfoApi.EditGetAllResultBean.ProjectExpBean bean = (EditEmployeeProjectExpInfoApi.EditGetAllResultBean.ProjectExpBean) intent
                        .getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Project_Exp_Info));

                if (bean != null) {
                    projectExperienceId = bean.getProjectExperienceId();

                    projectName.setResultTipText(bean.getName());
                    projectName.setResultInfo(bean.getName());

                    projectTime.setStartTimeResultInfo(bean.getStartTime());
                    String startTimeTip = StringUtil.getDisplayTimeFromDataTime(bean.getStartTime());
                    projectTime.setStartTimeResultTip(startTimeTip);

                    // When isEndToday is 1, the "至今" marker goes into both the tip and the result
                    // info, so the request builders map it back to isEndToday 1 with a null end
                    // time.
                    if (bean.getIsEndToday() == 1) {
                        projectTime.setEndTimeResultTip("至今");
                        projectTime.setEndTimeResultInfo("至今");
                    } else {
                        projectTime.setEndTimeResultInfo(bean.getEndTime());
                        String endTimeTip = StringUtil.getDisplayTimeFromDataTime(bean.getEndTime());
                        projectTime.setEndTimeResultTip(endTimeTip);
                    }


                    projectDescription.setResultInfo(bean.getDescription());
                    projectDescription.setResultTipText(bean.getDescription());

                    projectResponsibility.setResultInfo(bean.getDuty());
                    projectResponsibility.setResultTipText(bean.getDuty());

                    projectPerformance.setResultInfo(bean.getResult());
                    projectPerformance.setResultTipText(bean.getResult());
                }

            } catch (Exception e) {
                Exception ex = e;
                ex.printStackTrace();
            }


            // This bean class exposes the description through getDesc; otherwise it fills the rows
            // in the same way as the first block.
            try {
                EmployeeResumePreviewApi.ResumePreviewResultBean.ProjectExperienceBean.ProjectExpBean bean = (EmployeeResumePreviewApi.ResumePreviewResultBean.ProjectExperienceBean.ProjectExpBean) intent
                        .getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Project_Exp_Info));

                if (bean != null) {
                    projectExperienceId = bean.getProjectExperienceId();

                    projectName.setResultTipText(bean.getName());
                    projectName.setResultInfo(bean.getName());

                    projectTime.setStartTimeResultInfo(bean.getStartTime());
                    String startTimeTip = StringUtil.getDisplayTimeFromDataTime(bean.getStartTime());
                    projectTime.setStartTimeResultTip(startTimeTip);

                    if (bean.getIsEndToday() == 1) {
                        projectTime.setEndTimeResultTip("至今");
                        projectTime.setEndTimeResultInfo("至今");
                    } else {
                        projectTime.setEndTimeResultInfo(bean.getEndTime());
                        String endTimeTip = StringUtil.getDisplayTimeFromDataTime(bean.getEndTime());
                        projectTime.setEndTimeResultTip(endTimeTip);
                    }


                    projectDescription.setResultInfo(bean.getDesc());
                    projectDescription.setResultTipText(bean.getDesc());

                    projectResponsibility.setResultInfo(bean.getDuty());
                    projectResponsibility.setResultTipText(bean.getDuty());

                    projectPerformance.setResultInfo(bean.getResult());
                    projectPerformance.setResultTipText(bean.getResult());
                }

            } catch (Exception e) {
                Exception ex = e;
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFromService() {

    }

    /**
     * Sends no request. It reports PROJECT_INFO_DELETE_CODE with actionPosition and no bean, then
     * finishes, leaving the removal to the calling screen.
     */
    @Override
    public void deleteDataToService() {
        if (getView() == null) {
            return;
        }
        setInfoBeanResult(PROJECT_INFO_DELETE_CODE, null);
        getView().finish();
    }

    /**
     * Shared by the success callbacks of the create, update and delete requests.
     */
    private void setActivityResultOk() {
        if (getView() == null) {
            return;
        }
        getView().setResult(Activity.RESULT_OK);
        getView().finish();
    }

    private void setActivityResultCanceled() {
        if (getView() == null) {
            return;
        }
        getView().setResult(Activity.RESULT_CANCELED);
        getView().finish();
    }


    @Override
    public void saveDataToService() {

    }


    /**
     * Create path: validate, show the loading dialog and send a create request built from the
     * current rows. On success it sets RESULT_OK and finishes. On failure it hides the loading
     * dialog and shows the server message, leaving the form open so the user can retry. If
     * validation fails, checkDataIsAccomplish has already shown the toast and nothing is sent.
     */
    public void finishAfterSaveData() {
        if (getView() == null) {
            return;
        }
        if (checkDataIsAccomplish()) {
            controlViewShowLoadingDialog();
            getModel().requestSaveEditProjectExp(
                    getCreateDataModel(),
                    new BaseRecruitmentModel.BaseModelCallback<EditEmployeeProjectExpInfoApi.EditSaveResultBean>() {
                        @Override
                        public void modelSuccess(EditEmployeeProjectExpInfoApi.EditSaveResultBean data) {
                            controlViewDismissLoadingDialog();
                            setActivityResultOk();
                        }

                        @Override
                        public void modelFail(UwaRecruitmentDataBean.ErrorBean e) {
                            controlViewDismissLoadingDialog();
                            controlViewShowToast(e.getMessage());
                        }
                    }
            );
        }
    }


    public void finishAfterUpData() {
        if (getView() == null) {
            return;
        }
        if (checkDataIsAccomplish()) {
            // An update needs the stored id; for a new entry this returns silently after
            // validation.
            if (projectExperienceId == null || projectExperienceId.isEmpty()) {
                return;
            }
            controlViewShowLoadingDialog();
            getModel().requestUpDataEditProjectExp(
                    getUpDataModel(),
                    new BaseRecruitmentModel.BaseModelCallback<EditEmployeeProjectExpInfoApi.EditUpDataResultBean>() {
                        @Override
                        public void modelSuccess(EditEmployeeProjectExpInfoApi.EditUpDataResultBean data) {
                            controlViewDismissLoadingDialog();
                            setActivityResultOk();
                        }

                        @Override
                        public void modelFail(UwaRecruitmentDataBean.ErrorBean e) {
                            controlViewDismissLoadingDialog();
                            controlViewShowToast(e.getMessage());
                        }
                    }
            );
        }
    }


    /**
     * Delete path: validation runs first, so an incomplete form blocks deletion with a toast, and
     * a missing id stops it silently. The request then carries only the id.
     */
    public void finishAfterDelete() {
        //要是Activity失效了就不执行了
        if (getView() == null) {
            return;
        }
        if (checkDataIsAccomplish()) {
            if (projectExperienceId == null || projectExperienceId.isEmpty()) {
                return;
            }
            controlViewShowLoadingDialog();
            getModel().requestDeleteEditProjectExp(
                    getDeleteDataModel(),
                    new BaseRecruitmentModel.BaseModelCallback<EditEmployeeProjectExpInfoApi.EditDeleteResultBean>() {
                        @Override
                        public void modelSuccess(EditEmployeeProjectExpInfoApi.EditDeleteResultBean data) {
                            controlViewDismissLoadingDialog();
                            setActivityResultOk();
                        }

                        @Override
                        public void modelFail(UwaRecruitmentDataBean.ErrorBean e) {
                            controlViewDismissLoadingDialog();
                            controlViewShowToast(e.getMessage());
                        }
                    }
            );
        }
    }


    /**
     * Copies the row values into a create request. An end value equal to "至今" becomes a null end
     * time with isEndToday 1; any other picked value is sent as is with isEndToday 0.
     */
    private EditEmployeeProjectExpInfoApi.EditSaveRequestBean getCreateDataModel() {
        EditEmployeeProjectExpInfoApi.EditSaveRequestBean model =
                new EditEmployeeProjectExpInfoApi.EditSaveRequestBean();

        model.setName(projectName.getResultInfo());
        model.setDescription(projectDescription.getResultInfo());
        model.setDuty(projectResponsibility.getResultInfo());
        model.setResult(projectPerformance.getResultInfo());

        model.setStartTime(projectTime.getStartTimeResultInfo());
        if (projectTime.getEndTimeResultInfo().equals("至今")) {
            model.setEndTime(null);
            model.setIsEndToday(1);
        } else {
            model.setEndTime(projectTime.getEndTimeResultInfo());
            model.setIsEndToday(0);
        }

        return model;
    }

    /**
     * Uses the same field and end-time mapping as the create request, plus the stored id that
     * selects the entry to overwrite.
     */
    private EditEmployeeProjectExpInfoApi.EditUpDataRequestBean getUpDataModel() {
        EditEmployeeProjectExpInfoApi.EditUpDataRequestBean model =
                new EditEmployeeProjectExpInfoApi.EditUpDataRequestBean();
        model.setProjectExperienceId(projectExperienceId);
        model.setName(projectName.getResultInfo());
        model.setDescription(projectDescription.getResultInfo());
        model.setDuty(projectResponsibility.getResultInfo());
        model.setResult(projectPerformance.getResultInfo());

        model.setStartTime(projectTime.getStartTimeResultInfo());
        if (projectTime.getEndTimeResultInfo().equals("至今")) {
            model.setEndTime(null);
            model.setIsEndToday(1);
        } else {
            model.setEndTime(projectTime.getEndTimeResultInfo());
            model.setIsEndToday(0);
        }

        return model;
    }


    /**
     * A delete request carries nothing but the entry id.
     */
    private EditEmployeeProjectExpInfoApi.EditDeleteRequestBean getDeleteDataModel() {
        EditEmployeeProjectExpInfoApi.EditDeleteRequestBean model =
                new EditEmployeeProjectExpInfoApi.EditDeleteRequestBean();
        model.setProjectExperienceId(projectExperienceId);
        return model;
    }

    /**
     * With a null intent only the status code is set and no data is attached.
     */
    @Override
    public void setDataChangeMessage(int resultStatus, Intent intent) {
        if (getView() == null) {
            return;
        }
        if (intent == null) {
            getView().setResult(resultStatus);
        } else {
            getView().setResult(resultStatus, intent);
        }
    }

}
