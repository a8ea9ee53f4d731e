/*
 * Drives a job-expectation form shown as a RecyclerView of row view models, in one of two layouts.
 * In the creation layout, initListViewItemViewModel adds name and phone rows, fills the rows from
 * the server, and saves through a create request before opening the employee home screen. In the
 * edit layout, initEditListViewItemViewModel fills the rows from the launching Intent and saves
 * through an edit request before finishing with RESULT_OK. Every row edit or picker result updates
 * its row, sets isDataChange and refreshes that row's adapter position. Category and city pickers
 * are separate activities, so the host must forward its activity results to
 * onActivityResultCallBack, which hands them to the single stored pending listener.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.expecation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeJobExceptionApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EmployeeResumePreviewApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseDataEditPresenterInterface;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseListPresenterInterface;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Model.recruitment.employee.resume.exception.EditEmployeeJobExceptionModel;
import com.syvibex.mproduct.Presenter.recruitment.common.editData.EditDataCallback;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.adress.AddressPickerPresenter;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.positionType.PositionTypePickerPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.RegexUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.BaseBottomWithBarAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.ExceptionSalaryAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.SingleBottomAlertPicker;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoSelectViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseSingleInfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;
import com.syvibex.mproduct.View.recruitment.common.input.picker.InputInfoPickerUtil;
import com.syvibex.mproduct.View.recruitment.common.picker.address.AddressPicker;
import com.syvibex.mproduct.View.recruitment.common.picker.position.PositionTypePicker;
import com.syvibex.mproduct.View.recruitment.employee.resume.jobExpectation.EmployeeJobExpectationInfoAdapter;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.jobExpectation.EmployeeJobExpectationInfoViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EmployeeEditJobExpectationInfoPresenter
        extends
        BasePresenter<AbstractBaseUwaRecruitmentFragmentActivity, EditEmployeeJobExceptionModel>
        implements
        BaseListPresenterInterface,
        BaseDataEditPresenterInterface {

    /**
     * Request codes that tell the two picker activities apart in onActivityResultCallBack. They
     * must differ from each other, or a city result would be routed to whichever listener happens
     * to be pending.
     */
    protected final int ADDRESS_REQUEST_CODE = 12;
    protected final int POSITION_TYPE_REQUEST_CODE = 14;
    /**
     * Created at the end of whichever init method runs, so it is null until then. initListView and
     * every notifyItemChanged call depend on it existing.
     */
    private EmployeeJobExpectationInfoAdapter adapter = null;
    /**
     * Rows in display order. A row's index here is its adapter position, which is how
     * notifyItemChanged(indexOf(row)) and checkDataIsAccomplish find the row to refresh.
     */
    private ArrayList<InfoViewModelInterface> infoViewModels;
    /**
     * Holds at most one pending picker callback. Starting a second picker before the first returns
     * replaces it, and it is cleared once a successful result has been delivered.
     */
    private ItemIntentEventListener itemVMIntentEventListener = null;

    private EmployeeJobExpectationInfoViewModel dataModel = null;
    private DataChangedViewFinishType dataChangedViewFinishType = DataChangedViewFinishType.BACK;


    /**
     * Category chosen in the picker or loaded from data. Its id and name go into the save request,
     * and the whole object is passed to SaHelper after a save succeeds.
     */
    private PositionTypePickerPresenter.JobPositionTypeResultModel jobTypeResultModel = null;
    /**
     * City and province chosen or loaded. The city row itself keeps only the city name, while the
     * save request takes all four ids and names from this object.
     */
    private AddressPickerPresenter.AddressResultModel location = null;
    /*用户名称*/
    private InfoInputViewModel name;
    /*手机号*/
    private InfoInputViewModel phone;
    private InfoTipViewModel topTip;
    /**
     * Its result info holds the picker position as a string, for example "2", and getUpDataModel
     * parses it back into the integer job status.
     */
    private InfoSelectViewModel workState;
    /*期望行业*/
    private InfoSelectViewModel expectationIndustry;
    /*期望职位*/
    private InfoInputViewModel expectationPosition;
    /*工作地点*/
    private InfoSelectViewModel expectationWorkLocation;
    /*期望薪资*/
    private InfoSelectViewModel expectationWorkSalary;

    /**
     * Set by every row edit and picker result. onBackWithCheckDataChange reads it to decide
     * whether to show the unsaved-changes dialog, and only a successful create clears it.
     */
    private boolean isDataChange = false;
    /**
     * Blocks repeated taps on goNextAfterSaveData while a create request is in flight. Only the
     * create failure path sets it back to false.
     */
    boolean click = false;


    /**
     * Must run after one of the init methods, because the adapter is built there. If it runs
     * first, the list gets a null adapter.
     */
    @Override
    public void initListView(RecyclerView listView) {
        if (getView() == null) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getView()
                , LinearLayoutManager.VERTICAL
                , false
        );
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
    }

    /**
     * Creation layout: seven rows, with name and phone after the tip row and the job status row
     * last. checkDataIsAccomplish walks the rows in this order, so the first missing field in this
     * order is the one reported.
     */
    @Override
    public void initListViewItemViewModel(Intent intentData) {

        //顶部提示视图模型
        topTip = new InfoTipViewModel(null);
        topTip.setInputTipTitle("你的求职意向");
        topTip.setInputHintText("完成填写，即可查看推荐职位");

        /*用户名称*/
        name = new InfoInputViewModel(null);
        // Caps the name at 20 characters. Its check listener reports the hint text as the error
        // whenever the field is empty.
        name.setInputLengthLimit(20);
        name.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
            @Override
            public String checkResultDataAndReturnErrorMessage() {
                if (name.getResultInfo().isEmpty()) {
                    return name.getInputHintText();
                }
                return null;
            }
        });
        /**相应输入框数字变化进行更改对应参数*/
        name.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                // Marks the form dirty on every text change, so leaving the screen asks before
                // discarding the change.
                setDataIsChange();
            }
        });
        name.setInputTipTitle("姓名");
        name.setInputHintText("请输入真实姓名");


        /*手机号*/
        phone = new InfoInputViewModel(null);
        phone.setInputTipTitle("联络手机");
        phone.setInputHintText("请输入您的联络手机号");
        phone.setInputLengthLimit(11);
        phone.setInputType(3);
        phone.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
            @Override
            public String checkResultDataAndReturnErrorMessage() {
                // The empty check runs first, so a blank field shows the hint. Only non-blank
                // input goes through RegexUtil.checkPhone and can get the invalid-number message.
                if (phone.getResultInfo().isEmpty()) {
                    return phone.getInputHintText();
                }
                if (!RegexUtil.checkPhone(phone.getResultInfo())) {
                    return "请输入有效号码";
                }
                return null;
            }
        });
        phone.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                setDataIsChange();
            }
        });

        /**设置通用的方法*/
        setCommonInputView();

        /**视图模型加入视图队列*/
        infoViewModels = new ArrayList<>(8);
        infoViewModels.add(topTip);
        infoViewModels.add(name);
        infoViewModels.add(phone);
        infoViewModels.add(expectationIndustry);
        infoViewModels.add(expectationPosition);
        infoViewModels.add(expectationWorkLocation);
        infoViewModels.add(expectationWorkSalary);
        infoViewModels.add(workState);
        // The adapter is created before the server fetch starts, so the fetch's
        // notifyDataSetChanged always has an adapter to refresh.
        adapter = new EmployeeJobExpectationInfoAdapter(infoViewModels);

        this.getDataFromService();

    }

    /**
     * Edit layout: six rows with no name or phone. Those two fields stay null here, so
     * getUpDataModel leaves them out of the request. getDataFromIntent runs after
     * setCommonInputView because it writes into the rows that method creates.
     */
    public void initEditListViewItemViewModel(Intent intentData) {
        //顶部提示视图模型
        topTip = new InfoTipViewModel(null);
        topTip.setInputTipTitle("你的求职意向");
        topTip.setInputHintText("清晰表达意向，机会匹配更精准");

        /**设置通用的方法*/
        setCommonInputView();

        infoViewModels = new ArrayList<>(6);
        infoViewModels.add(topTip);
        infoViewModels.add(workState);
        infoViewModels.add(expectationIndustry);
        infoViewModels.add(expectationPosition);
        infoViewModels.add(expectationWorkLocation);
        infoViewModels.add(expectationWorkSalary);

        this.getDataFromIntent(intentData);
        adapter = new EmployeeJobExpectationInfoAdapter(infoViewModels);
    }

    private void setDataIsChange() {
        isDataChange = true;
    }

    /**
     * Creates the five rows that both layouts share: job status, category, position, city and
     * salary. It then attaches their validators. Pickers write their result into the row, mark the
     * form dirty and refresh only that row's position.
     */
    private void setCommonInputView() {
        /*求职状态*/
        workState = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                if (getView() == null) {
                    return;
                }
                // The current tip text is passed as the preselected value. On accept, the item
                // name is shown and its index is stored, so picking the third item stores "2".
                InputInfoPickerUtil.showWorkStatePicker(workState.getResultTipText().toString(), getView(), new SingleBottomAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker bottomWithBarAlertPicker, int position, String itemName) {
                        workState.setResultTipText(itemName);
                        workState.setResultInfo(String.valueOf(position));
                        setDataIsChange();
                        // indexOf is used rather than a fixed position because this row sits at a
                        // different index in each layout (last in creation, second in edit).
                        adapter.notifyItemChanged(infoViewModels.indexOf(workState));
                        bottomWithBarAlertPicker.dismiss();
                    }
                });

            }
        });
        workState.setInputTipTitle("求职状态");
        workState.setInputHintText("请选择求职状态");
        /*期望行业*/
        expectationIndustry = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                // Opens the category picker activity. The listener runs later from
                // onActivityResultCallBack, reading the result model from the Intent extra whose
                // key comes from a string resource.
                showJobTypePickerActivity(new ItemIntentEventListener() {
                    @Override
                    public void onIntentCallBack(Intent intent) {
                        jobTypeResultModel = (PositionTypePickerPresenter.JobPositionTypeResultModel) intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Position_Type));
                        // The category id becomes the row's result info, which the empty check
                        // validates. The name is what the row shows.
                        expectationIndustry.setResultInfo(jobTypeResultModel.getPositionId());
                        expectationIndustry.setResultTipText(jobTypeResultModel.getName());
                        setDataIsChange();
                        adapter.notifyItemChanged(infoViewModels.indexOf(expectationIndustry));
                    }
                });

            }
        });
        expectationIndustry.setInputTipTitle("职位类别");
        expectationIndustry.setInputHintText("请选择职位类别");


        /*期望职位*/
        expectationPosition = new InfoInputViewModel(null);
        expectationPosition.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                setDataIsChange();
            }
        });
        expectationPosition.setInputTipTitle("期望职位");
        expectationPosition.setInputHintText("请输入期望职位");


        /*工作地点*/
        expectationWorkLocation = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                showAddressPickerActivity(new ItemIntentEventListener() {
                    @Override
                    public void onIntentCallBack(Intent intent) {
                        // Returns early without touching the row if the view has gone or the extra
                        // is missing, so the earlier city stays selected.
                        if (getView() == null) {
                            return;
                        }
                        location = (AddressPickerPresenter.AddressResultModel) intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Address_Info));
                        if (location == null) {
                            return;
                        }
                        // Result info is the city name only. The shown text combines province and
                        // city through DataInfoTransitionUtil.getDisplayAddress.
                        expectationWorkLocation.setResultInfo(location.getCityName());
                        expectationWorkLocation.setResultTipText(
                                DataInfoTransitionUtil.getDisplayAddress(location.getProvinceName(), location.getCityName()));
                        setDataIsChange();
                        adapter.notifyItemChanged(infoViewModels.indexOf(expectationWorkLocation));

                    }
                });

            }
        });
        expectationWorkLocation.setInputTipTitle("工作城市");
        expectationWorkLocation.setInputHintText("请选择工作城市");


        /*期望薪资**/
        expectationWorkSalary = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                if (getView() == null) {
                    return;
                }
                // The salary picker opens with an empty preselection on every tap, even when a
                // salary is already filled in.
                InputInfoPickerUtil.showExpectationSalaryPicker("", "请选择期望薪资", getView(),
                        new ExceptionSalaryAlertPicker.PickerListener() {
                            @Override
                            public void onAccomplish(BaseBottomWithBarAlertPicker bottomWithBarAlertPicker, String min, String max, String month) {
                                // getUpDataModel later splits result info on "k". For example,
                                // values 10k, 20k and 12月 give result info "10k20k12月" and tip
                                // text "10k~20k x 12月". A minimum starting with "-1" shows the 面议
                                // label in place of the range.
                                String text = min + "~" + max + " x " + month;
                                expectationWorkSalary.setResultInfo(min + max + month);
                                if (min.startsWith("-1")) {
                                    expectationWorkSalary.setResultTipText("面议");
                                } else {
                                    expectationWorkSalary.setResultTipText(text);
                                }
                                setDataIsChange();
                                adapter.notifyItemChanged(infoViewModels.indexOf(expectationWorkSalary));
                                bottomWithBarAlertPicker.dismiss();
                            }
                        });

            }
        });
        expectationWorkSalary.setInputTipTitle("期望薪资");
        expectationWorkSalary.setInputHintText("请选择期望薪资");

        // Runs last, after every shared row exists. The null checks in the called method keep it
        // from failing on a row that was not created.
        setInfoViewModelsType();
    }

    //*******************************************变化逻辑标准********************************************//
    //点击返回，数据有变化时先弹出未保存提示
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


    //*************************************************************************************************************//
    //**********************************************公共逻辑区******************************************************//
    @Override
    public boolean checkDataIsAccomplish() {
        /**校验信息是否填写完毕*/
        int waitCheckSize = infoViewModels.size();
        for (int i = 0; i < waitCheckSize; i++) {
            String checkResultErrorMessage = infoViewModels.get(i).getErrorMessage();
            if (checkResultErrorMessage != null && !checkResultErrorMessage.isEmpty()) {
                ToastUtil.showCenterTextToast(checkResultErrorMessage);
                adapter.notifyItemChanged(i);
                return false;
            }
        }
        return true;
    }

    /**
     * Each validator returns its row's hint text when the result info is empty, and null
     * otherwise. The position row also gets its 20-character limit here.
     */
    private void setInfoViewModelsType() {
        if (workState != null) {
            workState.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (workState.getResultInfo().isEmpty()) {
                        return workState.getInputHintText();
                    }
                    return null;
                }
            });
        }
        if (expectationIndustry != null) {
            expectationIndustry.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (expectationIndustry.getResultInfo().isEmpty()) {
                        return expectationIndustry.getInputHintText();
                    }
                    return null;
                }
            });
        }

        if (expectationPosition != null) {
            expectationPosition.setInputLengthLimit(20);
            expectationPosition.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (expectationPosition.getResultInfo().isEmpty()) {
                        return expectationPosition.getInputHintText();
                    }
                    return null;
                }
            });
        }

        if (expectationWorkLocation != null) {
            expectationWorkLocation.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (expectationWorkLocation.getResultInfo().isEmpty()) {
                        return expectationWorkLocation.getInputHintText();
                    }
                    return null;
                }
            });
        }

        if (expectationWorkSalary != null) {
            expectationWorkSalary.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (expectationWorkSalary.getResultInfo().isEmpty()) {
                        return expectationWorkSalary.getInputHintText();
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Empties the list and drops it. After this, methods that read infoViewModels, such as
     * checkDataIsAccomplish or a picker callback's indexOf, can no longer be used.
     */
    @Override
    public void destroyListItem() {
        infoViewModels.clear();
        infoViewModels = null;
    }

    @Override
    public void onDetach() {
        // Releases the rows before the base class detaches the view.
        destroyListItem();
        super.onDetach();
    }

    //****************************************跳转逻辑片段***********************************************//
    /**
     * 跳转职位类型选择
     */
    private void showJobTypePickerActivity(ItemIntentEventListener itemVMIntentEventListener) {
        if (getView() == null) {
            return;
        }
        this.itemVMIntentEventListener = itemVMIntentEventListener;
        PositionTypePicker.actionStartForResult(getView(), POSITION_TYPE_REQUEST_CODE, false);
    }

    /**跳转到地址选择*/
    private void showAddressPickerActivity(ItemIntentEventListener itemVMIntentEventListener) {
        if (getView() == null) {
            return;
        }
        this.itemVMIntentEventListener = itemVMIntentEventListener;
        Intent intent = new Intent(getView(), AddressPicker.class);
        getView().startActivityForResult(intent, ADDRESS_REQUEST_CODE);
    }

    //************************************跳转之后回调**********************************************************//
    public void onActivityResultCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADDRESS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (itemVMIntentEventListener != null) {
                    itemVMIntentEventListener.onIntentCallBack(data);
                    itemVMIntentEventListener = null;
                }
            }
        }
        /*职位类型回调*/
        else if (requestCode == POSITION_TYPE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (itemVMIntentEventListener != null) {
                    itemVMIntentEventListener.onIntentCallBack(data);
                    itemVMIntentEventListener = null;
                }
            }
        }
    }


    //****************************************下一级视图*******************************************************//
    private void gotoNextView() {
        if (getView() == null) {
            return;
        }

        //退出登陆IM
        ImChatHelper.getInstance().logout();

        UwaHomeActivity.launcherToEmployeeRecruitmentView(getView());
    }


    //**************************初始化的数据*************************************************//
    @Override
    public void getDataFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean tinyInfo =
                    (EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean) intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Job_Expectation_Info));

            if (tinyInfo != null) {
                workState.setResultTipText(ArrayResUtil.getWorkState(tinyInfo.getJobStatus()));
                workState.setResultInfo(String.valueOf(tinyInfo.getJobStatus()));

                /**期望行业*/
                jobTypeResultModel = new PositionTypePickerPresenter.JobPositionTypeResultModel();
                jobTypeResultModel.setName(tinyInfo.getExpectPostCategoryName());
                jobTypeResultModel.setPositionId(tinyInfo.getExpectPostCategoryId());
                // Has its own try so that a missing nested expectation object only loses the two
                // classify names, and the rows below are still filled.
                try {
                    EmployeeResumePreviewApi.ResumePreviewResultBean.ResumeTinyPreviewBean.JobExpectRespBean expect
                            = tinyInfo.getJobExpectResp();
                    jobTypeResultModel.setFirstClassifyPosition(expect.getPostGradeCategoryName());
                    jobTypeResultModel.setSecondClassifyPosition(expect.getPostSecCategoryName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                expectationIndustry.setResultTipText(jobTypeResultModel.getName());
                expectationIndustry.setResultInfo(jobTypeResultModel.getPositionId());

                expectationPosition.setResultTipText(tinyInfo.getExpectPositionName());
                expectationPosition.setResultInfo(tinyInfo.getExpectPositionName());
                /**地址****/
                location = new AddressPickerPresenter.AddressResultModel();
                location.setCityName(tinyInfo.getExpectCityName());
                location.setCityId(tinyInfo.getExpectCityId());
                location.setProvinceName(tinyInfo.getExpectProvinceName());
                location.setProvinceId(tinyInfo.getExpectProvinceId());

                expectationWorkLocation.setResultInfo(location.getCityName());
                expectationWorkLocation.setResultTipText(DataInfoTransitionUtil.getDisplayAddress(location.getProvinceName(), location.getCityName()));
                /**期望薪资**/
                String min = tinyInfo.getExpectSalaryMin() + "k";
                String max = tinyInfo.getExpectSalaryMax() + "k";
                String month = tinyInfo.getExpectSalaryNum() + "月";
                String text = min + "~" + max + " x " + month;
                expectationWorkSalary.setResultInfo(min + max + month);
                if (min.startsWith("-1")) {
                    expectationWorkSalary.setResultTipText("面议");
                } else {
                    expectationWorkSalary.setResultTipText(text);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFromService() {
        EditEmployeeJobExceptionApi.GetEmployeeJobExceptionRequestBean requestBean =
                new EditEmployeeJobExceptionApi.GetEmployeeJobExceptionRequestBean();
        getModel().requestGetEmployeeJobException(
                requestBean
                , new BaseRecruitmentModel.BaseModelCallback<EditEmployeeJobExceptionApi.GetEmployeeJobExceptionResultBean>() {
                    @Override
                    public void modelSuccess(final EditEmployeeJobExceptionApi.GetEmployeeJobExceptionResultBean employeeBasePreviewInfo) {
                        controlViewDismissLoadingDialog();
                        if (getView() == null) {
                            return;
                        }

                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (employeeBasePreviewInfo == null) {
                                    return;
                                }
                                // Counts how many field groups the reply filled. If it stays 0,
                                // for example when every field is null, the adapter is not
                                // refreshed.
                                int size = 0;
                                try {
                                    /*用户名称*/
                                    if (employeeBasePreviewInfo.getUserName() != null) {
                                        size++;
                                        name.setResultTipText(employeeBasePreviewInfo.getUserName());
                                        name.setResultInfo(employeeBasePreviewInfo.getUserName());
                                    }
                                    /*手机号*/
                                    if (employeeBasePreviewInfo.getPhoneNumber() != null) {
                                        size++;
                                        phone.setResultTipText(employeeBasePreviewInfo.getPhoneNumber());
                                        phone.setResultInfo(employeeBasePreviewInfo.getPhoneNumber());

                                    }
                                    /*求职状态*/
                                    if (employeeBasePreviewInfo.getJobStatus() != null) {
                                        size++;
                                        workState.setResultTipText(ArrayResUtil.getWorkState(employeeBasePreviewInfo.getJobStatus()));
                                        workState.setResultInfo(String.valueOf(employeeBasePreviewInfo.getJobStatus()));
                                    }
                                    /**期望行业*/
                                    if (employeeBasePreviewInfo.getPostCategoryName() != null) {
                                        size++;
                                        jobTypeResultModel = new PositionTypePickerPresenter.JobPositionTypeResultModel();
                                        jobTypeResultModel.setName(employeeBasePreviewInfo.getPostCategoryName());
                                        jobTypeResultModel.setPositionId(employeeBasePreviewInfo.getPostCategoryId());

                                        expectationIndustry.setResultTipText(jobTypeResultModel.getName());
                                        expectationIndustry.setResultInfo(jobTypeResultModel.getPositionId());
                                        /**期望职位*/
                                        expectationPosition.setResultTipText(employeeBasePreviewInfo.getPositionName());
                                        expectationPosition.setResultInfo(employeeBasePreviewInfo.getPositionName());
                                    }
                                    /**期望城市***/
                                    if (employeeBasePreviewInfo.getCityName() != null) {
                                        size++;
                                        location = new AddressPickerPresenter.AddressResultModel();
                                        location.setCityName(employeeBasePreviewInfo.getCityName());
                                        location.setCityId(employeeBasePreviewInfo.getCityId());
                                        location.setProvinceName(employeeBasePreviewInfo.getProvinceName());
                                        location.setProvinceId(employeeBasePreviewInfo.getProvinceId());

                                        expectationWorkLocation.setResultInfo(location.getCityName());
                                        expectationWorkLocation.setResultTipText(DataInfoTransitionUtil.getDisplayAddress(location.getProvinceName(), location.getCityName()));
                                    }
                                    // Only the minimum is null-checked. Max and count are appended
                                    // as they are, so a null max becomes "nullk" in both the
                                    // result info and the shown text.
                                    if (employeeBasePreviewInfo.getSalaryMin() != null) {
                                        size++;
                                        /**期望薪资**/
                                        String min = employeeBasePreviewInfo.getSalaryMin() + "k";
                                        String max = employeeBasePreviewInfo.getSalaryMax() + "k";
                                        String month = employeeBasePreviewInfo.getSalaryNum() + "月";
                                        String text = min + "~" + max + " x " + month;
                                        expectationWorkSalary.setResultInfo(min + max + month);
                                        if (min.startsWith("-1")) {
                                            expectationWorkSalary.setResultTipText("面议");
                                        } else {
                                            expectationWorkSalary.setResultTipText(text);
                                        }

                                    }
                                    if (size != 0) {
                                        adapter.notifyDataSetChanged();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorInfo) {
                        controlViewDismissLoadingDialog();
                        controlViewShowToast(errorInfo.getMessage());
                    }
                }
        );
    }

    @Override
    public void deleteDataToService() {

    }

    @Override
    public void saveDataToService() {

    }

    public void saveInfoBeanDataResult() {

    }

    @Override
    public void setDataChangeMessage(int resultType, Intent intentMessageData) {
        if (getView() == null) {
            return;
        }

        if (intentMessageData == null) {
            getView().setResult(resultType);
        } else {
            getView().setResult(resultType, intentMessageData);
        }
    }

    /**
     * Edit save path. It validates first and stops on the first error. After a successful edit
     * request it posts RefreshEmployeeMainJobListEvent, sets RESULT_OK and finishes.
     */
    public void finishAfterSaveData() {
        if (getView() == null) {
            return;
        }

        if (!checkDataIsAccomplish()) {
            return;
        }

        saveDataAndGo(new EditDataCallback() {
            @Override
            public void onSuccess() {
                if (getView() == null) {
                    return;
                }
                /*刷新职位*/
                EventBus.getDefault().post(new UwaEventBus.RefreshEmployeeMainJobListEvent());

                setActivityResultOk();
                getView().finish();
            }
        }, true);
    }

    /**
     * Creation save path. The click flag is set only after validation passes, so a failed check
     * leaves the button usable. On success it clears the dirty flag, posts
     * RefreshUserStateInfoEvent and opens the home view.
     */
    public void goNextAfterSaveData() {
        if (getView() == null) {
            return;
        }
        /*防连点*/
        if (click) {
            return;
        }

        if (!checkDataIsAccomplish()) {

            return;
        }

        click = true;


        saveAndGoNext(new EditDataCallback() {
            @Override
            public void onSuccess() {
                if (getView() == null) {
                    return;
                }
                refreshDataChangeState();
                EventBus.getDefault().post(new UwaEventBus.RefreshUserStateInfoEvent());
                gotoNextView();
            }
        }, false);


    }

    private void refreshDataChangeState() {
        isDataChange = false;
    }


    /**
     * Sets RESULT_OK and finishes the host, provided the view still exists.
     */
    private void setActivityResultOk() {
        if (getView() != null) {
            getView().setResult(Activity.RESULT_OK);
            getView().finish();
        }
    }

    private void setActivityResultCanceled() {
        if (getView() != null) {
            getView().setResult(Activity.RESULT_CANCELED);
            getView().finish();
        }
    }


    /**
     * Builds the request once and reuses that same object in the SaHelper event, so the event
     * reports exactly what was sent. isModify is passed as true from finishAfterSaveData. The
     * success callback runs on the UI thread.
     */
    private void saveDataAndGo(final EditDataCallback callback, final boolean isModify) {
        controlViewShowLoadingDialog();
        final EditEmployeeJobExceptionApi.EditEmployeeJobExceptionRequestBean requestBean = getUpDataModel();
        getModel().requestEditEmployeeJobException(requestBean
                , new BaseRecruitmentModel.BaseModelCallback<EditEmployeeJobExceptionApi.EditEmployeeJobExceptionResultBean>() {
                    @Override
                    public void modelSuccess(EditEmployeeJobExceptionApi.EditEmployeeJobExceptionResultBean sucessInfo) {
                        if (getView() == null) {
                            return;
                        }
                        controlViewDismissLoadingDialog();
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SaHelper.getInstance().UpDataJobIntensionEvent(requestBean, jobTypeResultModel, isModify);
                                callback.onSuccess();
                            }
                        });

                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorInfo) {
                        controlViewDismissLoadingDialog();
                        controlViewShowToast(errorInfo.getMessage());
                    }
                });
    }


    /**
     * Same sequence as saveDataAndGo, but it sends the create request and gets isModify false. The
     * failure branch resets click, which lets the user tap again after an error.
     */
    private void saveAndGoNext(final EditDataCallback callback, final boolean isModify) {
        controlViewShowLoadingDialog();
        final EditEmployeeJobExceptionApi.EditEmployeeJobExceptionRequestBean requestBean = getUpDataModel();
        getModel().requestCreateEmployeeJobExceptionNew(requestBean
                , new BaseRecruitmentModel.BaseModelCallback<EditEmployeeJobExceptionApi.EditEmployeeJobExceptionResultBean>() {
                    @Override
                    public void modelSuccess(EditEmployeeJobExceptionApi.EditEmployeeJobExceptionResultBean sucessInfo) {
                        if (getView() == null) {
                            return;
                        }
                        controlViewDismissLoadingDialog();
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SaHelper.getInstance().UpDataJobIntensionEvent(requestBean, jobTypeResultModel, isModify);
                                callback.onSuccess();
                            }
                        });

                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorInfo) {
                        click = false;
                        controlViewDismissLoadingDialog();
                        controlViewShowToast(errorInfo.getMessage());
                    }
                });
    }

    /***
     * 内容封装
     *
     **/
    private EditEmployeeJobExceptionApi.EditEmployeeJobExceptionRequestBean getUpDataModel() {
        EditEmployeeJobExceptionApi.EditEmployeeJobExceptionRequestBean requestBean = new EditEmployeeJobExceptionApi.EditEmployeeJobExceptionRequestBean();
        if (name != null) {
            requestBean.setUserName(name.getResultInfo());
        }

        if (phone != null) {
            requestBean.setPhoneNum(phone.getResultInfo());
        }

        if (jobTypeResultModel != null) {
            requestBean.setPostCategoryId(jobTypeResultModel.getPositionId());
            requestBean.setPostCategoryName(jobTypeResultModel.getName());
        }

        requestBean.setPositionName(expectationPosition.getResultInfo());

        // Parsing runs in order inside one try. If the job status is not an integer, for example
        // an empty string, all salary fields are skipped as well. The salary string "10k20k12月"
        // splits into "10", "20" and "12月", giving 10, 20 and 12.
        try {
            requestBean.setJobStatus(Integer.parseInt(workState.getResultInfo()));

            String salary = expectationWorkSalary.getResultInfo();
            String[] split = salary.split("k");
            requestBean.setSalaryMin(Integer.parseInt(split[0]));
            requestBean.setSalaryMax(Integer.parseInt(split[1]));
            requestBean.setSalaryNum(Integer.parseInt(split[2].replace("月", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (location != null) {
            requestBean.setProvinceId(location.getProvinceId());
            requestBean.setProvinceName(location.getProvinceName());
            requestBean.setCityId(location.getCityId());
            requestBean.setCityName(location.getCityName());
        }

        return requestBean;
    }

    //********************************getter*******************************************************//
    public EmployeeJobExpectationInfoViewModel getDataModel() {
        if (dataModel == null) {
            dataModel = new EmployeeJobExpectationInfoViewModel();
        }
        return dataModel;
    }

    public void setDataChangedViewFinishType(DataChangedViewFinishType dataChangedViewFinishType) {
        this.dataChangedViewFinishType = dataChangedViewFinishType;
    }

}
