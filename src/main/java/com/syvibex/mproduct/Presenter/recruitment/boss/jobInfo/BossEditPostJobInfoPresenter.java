/*
 * Drives a job-posting form for a hiring user, both for creating a new post and for editing an
 * existing one. Setup builds seven row view models in a fixed list and attaches validators. In
 * edit mode it also fills the rows from a serialized job bean in the launching intent, and only
 * then wraps the list in the adapter that initListView installs. Tapping a selector row opens a
 * picker screen or a bottom picker; screen pickers return through onActivityResultCallBack, which
 * hands the result to the single pending listener, and that listener writes into the row, marks
 * the form dirty and refreshes that row. Submitting validates rows in order and builds a request
 * bean from row values; on success it posts refresh events and either shows a result dialog or
 * opens the boss center.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.jobInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.ApiName.UwaWebUrls;
import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.EditPostJobApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi.UpDataPostedJobApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseListPresenterInterface;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Model.recruitment.boss.jobinfo.BossEditPostJobInfoModel;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.adress.AddressPickerPresenter;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.positionType.PositionTypePickerPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaPostJobTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.BaseBottomWithBarAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.ExceptionSalaryAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.SingleBottomAlertPicker;
import com.syvibex.mproduct.View.center.AgreementWebActivity;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.recruitment.boss.center.BossCenterActivity2;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.BossJobDescriptionActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.BossPostJobInfoEditAdapter;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoJobConditionViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoSelectViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.SpanTextInfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseSingleInfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseTripleInfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;
import com.syvibex.mproduct.View.recruitment.common.input.picker.InputInfoPickerUtil;
import com.syvibex.mproduct.View.recruitment.common.picker.address.AddressPicker;
import com.syvibex.mproduct.View.recruitment.common.picker.position.PositionTypePicker;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BossEditPostJobInfoPresenter extends BasePresenter<AbstractBaseUwaRecruitmentFragmentActivity, BossEditPostJobInfoModel>
        implements BaseListPresenterInterface {

    /**
     * Row view models are kept as fields so callbacks and request builders can read and write them
     * directly; the same instances are also held in infoViewModels.
     */
    private InfoTipViewModel topTip;
    private InfoInputViewModel jobName;
    private InfoSelectViewModel jobType;
    private InfoJobConditionViewModel jobCondition;
    private InfoSelectViewModel jobDescription;
    private InfoSelectViewModel workLocation;
    private SpanTextInfoTipViewModel postJobRuleTip;

    /**
     * Adapter data in display order: top tip, name, category, condition, description, city, rule
     * tip. Positions in this list are what notifyItemChanged and the validation walk use.
     */
    private ArrayList<InfoViewModelInterface> infoViewModels;

    /**
     * Request codes passed when launching picker screens; they must stay distinct (16, 14 and 12)
     * because onActivityResultCallBack tells the pickers apart only by this value.
     */
    protected final int JOB_DESCRIPTION_REQUEST = 0x10;
    protected final int POSITION_TYPE_REQUEST_CODE = 0x0e;
    protected final int ADDRESS_REQUEST_CODE = 0x0c;

    protected int actionPosition = -1;

    private BossPostJobInfoEditAdapter adapter = null;

    /**
     * Single pending callback for whichever picker screen was opened last. Each show method
     * overwrites it and a delivered result clears it, so only one picker result can be awaited at
     * a time.
     */
    private BaseListPresenterInterface.ItemIntentEventListener itemVMIntentEventListener = null;

    /**
     * Last chosen category, kept whole for the analytics events sent after a successful submit,
     * while the row itself only holds its id and name.
     */
    private PositionTypePickerPresenter.JobPositionTypeResultModel jobTypeResultModel = null;
    /**
     * Chosen work city; both submit methods return silently while it is null, and its city id and
     * name go into the request.
     */
    private AddressPickerPresenter.AddressResultModel location = null;

    /**
     * Job being edited, read from the intent; it is set only in edit mode, and
     * upDataAndGoBossCenter requires it for the post id.
     */
    private PostedJobInfoApi.PostedJobInfoResultBean jobInfoResultBean = null;
    /**
     * Set by any row edit and cleared only after a successful create; decides whether leaving the
     * screen asks for confirmation.
     */
    private boolean isDataChange = false;
    /**
     * Installs a vertical layout and the adapter built by one of the init methods; if neither has
     * run yet, the adapter field is still null.
     */
    @Override
    public void initListView(RecyclerView mListView) {
        if (getView() == null) {
            return;
        }

        mListView.setLayoutManager(new LinearLayoutManager(getView(), RecyclerView.VERTICAL, false));
        mListView.setAdapter(adapter);
    }

    /**
     * Create mode: rows start empty, so only the titles and hints set in setCommonInputView are
     * shown.
     */
    @Override
    public void initListViewItemViewModel(Intent intent) {
        topTip = new InfoTipViewModel(null);
        topTip.setInputTipTitle("发布职位");
        topTip.setInputHintText("我们会根据你发布的职位，推荐合适的简历");

        setCommonInputView();

        adapter = new BossPostJobInfoEditAdapter(infoViewModels);
    }

    /**
     * Edit mode: the rows must exist before getDataFromIntent writes into them, and the adapter is
     * built last so it wraps the already filled list.
     */
    public void initEditListViewItemViewModel(Intent intent) {
        topTip = new InfoTipViewModel(null);
        topTip.setInputTipTitle("发布职位");
        topTip.setInputHintText("我们会根据你发布的职位，推荐合适的简历");

        setCommonInputView();

        getDataFromIntent(intent);

        adapter = new BossPostJobInfoEditAdapter(infoViewModels);
    }

    @Override
    public void destroyListItem() {

    }

    /**
     * Attaches one validator per input row. A validator returns an error message or null. For
     * single rows, an empty result reuses the row's hint text as the message; the condition row
     * checks experience, education and salary in that order and reports the first empty one.
     */
    private void setInfoViewModelsType() {
        if (jobName != null) {
            // Caps the job title input at 30 characters.
            jobName.setInputLengthLimit(30);

            jobName.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (jobName.getResultInfo().isEmpty()) {
                        return jobName.getInputHintText();
                    } else {
                        return null;
                    }
                }
            });
        }

        if (jobType != null) {
            jobType.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (jobType.getResultInfo().isEmpty()) {
                        return jobType.getInputHintText();
                    } else {
                        return null;
                    }
                }
            });
        }

        if (jobCondition != null) {
            jobCondition.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (jobCondition.getFirstResultInfo().isEmpty()) {
                        return "请选择经验要求";
                    }

                    if (jobCondition.getSecondResultInfo().isEmpty()) {
                        return "请选择最低学历";
                    }

                    if (jobCondition.getThirdResultInfo().isEmpty()) {
                        return "请选择薪资范围";
                    }

                    return null;
                }
            });
        }

        if (jobDescription != null) {
            jobDescription.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (jobDescription.getResultInfo().isEmpty()) {
                        return jobDescription.getInputHintText();
                    } else {
                        return null;
                    }
                }
            });
        }

        if (workLocation != null) {
            workLocation.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
                @Override
                public String checkResultDataAndReturnErrorMessage() {
                    if (workLocation.getResultInfo().isEmpty()) {
                        return workLocation.getInputHintText();
                    } else {
                        return null;
                    }
                }
            });
        }
    }

    /**
     * Walks the rows in list order and stops at the first non-empty error. It shows that message
     * as a centered toast, refreshes that row and returns false. Later rows are not checked, so
     * only one problem is reported per attempt; returns true when no row reports an error.
     */
    private boolean checkInfoDataIsAccomplish() {

        int positionJump = 0;
        int size = infoViewModels.size();

        for (int i = 0; i < size; i++) {
            String errorInfo = infoViewModels.get(i).getErrorMessage();
            if (errorInfo != null && (!errorInfo.isEmpty())) {
                positionJump = i;

                ToastUtil.showCenterTextToast(errorInfo);
                adapter.notifyItemChanged(positionJump);

                return false;
            }
        }

        return true;
    }

    /**
     * Copies a posted job from the intent's serializable extra into the rows, setting each row's
     * display label and its submitted value. The bean is stored before any parsing, so an update
     * still has a post id even if a later step throws. Any exception, such as a non-numeric
     * experience, education or region id, is printed and stops filling at that point, leaving the
     * remaining rows empty.
     */
    private void getDataFromIntent(Intent intent) {

        if (intent != null) {
            try {
                this.jobInfoResultBean = (PostedJobInfoApi.PostedJobInfoResultBean) intent.getSerializableExtra(
                        StringUtil.getStringFromRes(R.string.intent_name_Post_Job_Info_Bean));

                if (jobInfoResultBean != null) {
                    jobName.setResultTipText(jobInfoResultBean.getName());
                    jobName.setResultInfo(jobInfoResultBean.getName());

                    // Rebuilds the category result model from the bean; it is later passed to the
                    // analytics event after an update.
                    jobTypeResultModel = new PositionTypePickerPresenter.JobPositionTypeResultModel();
                    jobTypeResultModel.setPositionId(jobInfoResultBean.getPostCategoryId());
                    jobTypeResultModel.setName(jobInfoResultBean.getPostCategoryName());
                    jobTypeResultModel.setFirstClassifyPosition(jobInfoResultBean.getPostGradeCategoryName());
                    jobTypeResultModel.setSecondClassifyPosition(jobInfoResultBean.getPostSecCategoryName());

                    jobType.setResultInfo(jobTypeResultModel.getPositionId());
                    jobType.setResultTipText(jobTypeResultModel.getName());

                    // Experience and education are stored as numeric index strings, with their
                    // labels looked up from array resources by that index; the picker callbacks
                    // store the same index form.
                    jobCondition.setFirstResultTip(ArrayResUtil.getWorkExp(Integer.parseInt(jobInfoResultBean.getExperienceYear())));
                    jobCondition.setFirstResultInfo(jobInfoResultBean.getExperienceYear());

                    jobCondition.setSecondResultTip(ArrayResUtil.getEduExp(Integer.parseInt(jobInfoResultBean.getMinEducation())));
                    jobCondition.setSecondResultInfo(jobInfoResultBean.getMinEducation());

                    // Encodes salary in the layout the request builders split. For example, min 8,
                    // max 12 and 13 months give the value 8k12k13月 and the label 8k~12k x 13月.
                    String min = jobInfoResultBean.getSalaryMin() + "k";
                    String max = jobInfoResultBean.getSalaryMax() + "k";
                    String num = jobInfoResultBean.getSalaryNum() + "月";

                    String salaryTip = min + "~" + max + " x " + num;
                    // A minimum beginning with -1 swaps the range label for the fixed negotiable
                    // label; the stored value still keeps the raw numbers.
                    if (min.startsWith("-1")) {
                        jobCondition.setThirdResultTip("面议");
                    } else {
                        jobCondition.setThirdResultTip(salaryTip);
                    }

                    jobCondition.setThirdResultInfo(min + max + num);

                    jobDescription.setResultTipText(jobInfoResultBean.getDesText());
                    jobDescription.setResultInfo(jobInfoResultBean.getDesText());

                    // Here the row shows only the city name, whereas a fresh pick from the address
                    // screen shows province plus city.
                    location = new AddressPickerPresenter.AddressResultModel();

                    location.setProvinceName(jobInfoResultBean.getProvinceName());
                    location.setCityName(jobInfoResultBean.getRegionName());
                    location.setCityId(Integer.parseInt(jobInfoResultBean.getRegionId()));
                    location.setProvinceName(jobInfoResultBean.getProvinceName());

                    workLocation.setResultInfo(location.getCityName());
                    workLocation.setResultTipText(location.getCityName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates every row, wires its click or change handling, and fixes the list order.
     * setInfoViewModelsType runs at the end because the validators capture the rows. Each
     * selection callback follows the same steps: store the value and label, mark the form dirty,
     * and refresh that row by its index in infoViewModels.
     */
    private void setCommonInputView() {
        jobName = new InfoInputViewModel(null);
        // Typing in the title marks the form dirty through this observer; the other rows mark it
        // in their selection callbacks.
        jobName.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                setDataIsChange();
            }
        });
        jobName.setInputTipTitle("职位名称");
        jobName.setInputHintText("请填写职位名称");

        // The category screen's result carries a serialized result model; its position id becomes
        // the submitted value and its name the label.
        jobType = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {

                showJobTypePickerActivity(new ItemIntentEventListener() {
                    @Override
                    public void onIntentCallBack(Intent intent) {
                        // The screen may be gone by the time the result arrives, so the update is
                        // skipped.
                        if (getView() == null) {
                            return;
                        }

                        jobTypeResultModel = (PositionTypePickerPresenter.JobPositionTypeResultModel) intent.getSerializableExtra(
                                StringUtil.getStringFromRes(R.string.intent_name_Info_Position_Type));

                        jobType.setResultInfo(jobTypeResultModel.getPositionId());
                        jobType.setResultTipText(jobTypeResultModel.getName());

                        setDataIsChange();

                        adapter.notifyItemChanged(infoViewModels.indexOf(jobType));
                    }
                });
            }
        });
        jobType.setInputTipTitle("职位类别");
        jobType.setInputHintText("请选择职位类别");

        jobCondition = new InfoJobConditionViewModel(new BaseTripleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onFirstClick() {
                // The picker's index becomes the stored value and its text the label;
                // getPostJobRequestBean later parses that index as an int.
                InputInfoPickerUtil.showWorkExpPicker(jobCondition.getFirstResultTip(), getView(), new SingleBottomAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker alertPicker, int pickerResultIndex, String pickerResultData) {
                        jobCondition.setFirstResultInfo(String.valueOf(pickerResultIndex));
                        jobCondition.setFirstResultTip(pickerResultData);

                        setDataIsChange();

                        adapter.notifyItemChanged(infoViewModels.indexOf(jobCondition));

                        alertPicker.dismiss();
                    }
                });
            }

            @Override
            public void onSecondClick() {
                InputInfoPickerUtil.showEduPicker(jobCondition.getSecondResultTip(), getView(), new SingleBottomAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker alertPicker, int pickerResultIndex, String pickerResultData) {
                        jobCondition.setSecondResultInfo(String.valueOf(pickerResultIndex));
                        jobCondition.setSecondResultTip(pickerResultData);

                        setDataIsChange();

                        adapter.notifyItemChanged(infoViewModels.indexOf(jobCondition));

                        alertPicker.dismiss();
                    }
                });
            }

            @Override
            public void onThirdClick() {
                // The three salary strings are concatenated unchanged as the stored value, so the
                // request builders' split on k only yields three parts if these strings carry the
                // same k and 月 markers that getDataFromIntent writes.
                InputInfoPickerUtil.showExpectationSalaryPicker("", "薪资范围",
                        getView(), new ExceptionSalaryAlertPicker.PickerListener() {
                            @Override
                            public void onAccomplish(BaseBottomWithBarAlertPicker alertPicker, String pickerMinResultData, String pickerMaxResultData, String pickerNumResultData) {

                                String salaryTip = pickerMinResultData + "~" + pickerMaxResultData + " x " + pickerNumResultData;

                                if (pickerMinResultData.startsWith("-1")) {
                                    jobCondition.setThirdResultTip("面议");
                                } else {
                                    jobCondition.setThirdResultTip(salaryTip);
                                }

                                jobCondition.setThirdResultInfo(pickerMinResultData + pickerMaxResultData + pickerNumResultData);

                                setDataIsChange();

                                adapter.notifyItemChanged(infoViewModels.indexOf(jobCondition));

                                alertPicker.dismiss();
                            }
                        });
            }
        });
        jobCondition.setFirstHint("请选择");
        jobCondition.setFirstTitle("经验要求");

        jobCondition.setSecondHint("请选择");
        jobCondition.setSecondTitle("最低学历");

        jobCondition.setThirdHint("请选择");
        jobCondition.setThirdTitle("薪资范围");

        jobDescription = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {

                showJobDescriptionView(jobDescription.getResultInfo(), new BaseListPresenterInterface.ItemIntentEventListener() {
                    @Override
                    public void onIntentCallBack(Intent intent) {
                        if (getView() == null) {
                            return;
                        }

                        // The description screen returns plain text under the same extra key used
                        // to send the current text in; that text becomes both the value and the
                        // label.
                        String result = intent.getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Job_Description));

                        jobDescription.setResultInfo(result);
                        jobDescription.setResultTipText(result);

                        setDataIsChange();

                        adapter.notifyItemChanged(infoViewModels.indexOf(jobDescription));
                    }
                });
            }
        });
        jobDescription.setInputTipTitle("职位描述");
        jobDescription.setInputHintText("请填写职位描述");

        workLocation = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                showAddressPickerActivity(new BaseListPresenterInterface.ItemIntentEventListener() {
                    @Override
                    public void onIntentCallBack(Intent intent) {
                        if (getView() == null) {
                            return;
                        }

                        AddressPickerPresenter.AddressResultModel result = (AddressPickerPresenter.AddressResultModel) intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Address_Info));

                        // A result without an address extra is ignored, keeping the previous city.
                        if (result == null) {
                            return;
                        }

                        location = result;

                        workLocation.setResultInfo(location.getCityName());
                        // The stored value is the city name, while the label combines province and
                        // city for display.
                        workLocation.setResultTipText(DataInfoTransitionUtil.getDisplayAddress(location.getProvinceName(), location.getCityName()));

                        setDataIsChange();

                        adapter.notifyItemChanged(infoViewModels.indexOf(workLocation));
                    }
                });
            }
        });
        workLocation.setInputTipTitle("工作城市");
        workLocation.setInputHintText("请选择工作城市");

        postJobRuleTip = new SpanTextInfoTipViewModel();
        // Agreement line: the first 14 characters are gray and the rest, the bracketed rule title,
        // is blue and clickable. Changing the text means changing these offsets too.
        SpannableString spannableString = new SpannableString("发布职位即表示您已阅读并同意《职位发布规则》");

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#979797")), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3F6184")), 14, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Opens the posting rule page and reports the click to the analytics SDK.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startPostRuleWebView();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 14, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        postJobRuleTip.setTip(spannableString);

        // The order here is both the display order and the validation order. Callbacks find their
        // row with indexOf, so they need no fixed positions.
        infoViewModels = new ArrayList<>(7);
        infoViewModels.add(topTip);
        infoViewModels.add(jobName);
        infoViewModels.add(jobType);

        infoViewModels.add(jobCondition);

        infoViewModels.add(jobDescription);
        infoViewModels.add(workLocation);

        infoViewModels.add(postJobRuleTip);

        setInfoViewModelsType();
    }

    private void setDataIsChange() {
        this.isDataChange = true;
    }

    /**
     * With unsaved edits, shows a dialog whose cancel keeps the screen and whose quit closes it;
     * without edits it closes at once.
     */
    public void onBackWithCheckDataChange() {
        if (getView() == null) {
            return;
        }

        if (isDataChange) {
            UwaEditNoSaveTipDialog tipDialog = new UwaEditNoSaveTipDialog(getView());
            tipDialog.setListener(new UwaEditNoSaveTipDialog.EditNoSaveDialogListener() {
                @Override
                public void cancel(Dialog alertDialog) {
                    alertDialog.dismiss();
                }

                @Override
                public void quit(Dialog alertDialog) {
                    alertDialog.dismiss();
                    getView().finish();
                }
            });

            tipDialog.show();
        } else {
            getView().finish();
        }
    }

    // jump position rule web view
    private void startPostRuleWebView() {
        // Passes the bar title and the rule URL as extras for the web screen.
        if (getView() == null) {
            return;
        }

        Intent intent = new Intent(getView(), AgreementWebActivity.class);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_BarTitle), "职位发布规则");
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_WebUrl), UwaWebUrls.POST_JOB_RULE);

        getView().startActivity(intent);
    }

    /**
     * Stores the callback before launching so onActivityResultCallBack can route the category
     * result back to the row.
     */
    protected void showJobTypePickerActivity(BaseListPresenterInterface.ItemIntentEventListener eventListener) {
        if (getView() == null) {
            return;
        }

        itemVMIntentEventListener = eventListener;
        PositionTypePicker.actionStartForResult(getView(), POSITION_TYPE_REQUEST_CODE, true);
    }

    /**
     * Sends the current description under the same extra key the edited text comes back under, and
     * waits on JOB_DESCRIPTION_REQUEST.
     */
    protected void showJobDescriptionView(String jobDescription, BaseListPresenterInterface.ItemIntentEventListener eventListener) {
        if (getView() == null) {
            return;
        }

        itemVMIntentEventListener = eventListener;

        Intent intent = new Intent(getView(), BossJobDescriptionActivity.class);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Job_Description), jobDescription);
        getView().startActivityForResult(intent, JOB_DESCRIPTION_REQUEST);
    }

    protected void showAddressPickerActivity(BaseListPresenterInterface.ItemIntentEventListener eventListener) {
        if (getView() == null) {
            return;
        }

        itemVMIntentEventListener = eventListener;
        Intent intent = new Intent(getView(), AddressPicker.class);
        getView().startActivityForResult(intent, ADDRESS_REQUEST_CODE);
    }

    /**
     * Meant to receive the activity's result calls. For each known request code, only an OK result
     * with data reaches the pending listener, which is then cleared. A canceled result leaves the
     * listener in place until the next picker overwrites it, and unknown codes are ignored.
     */
    public void onActivityResultCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADDRESS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (itemVMIntentEventListener != null) {
                    itemVMIntentEventListener.onIntentCallBack(data);
                    itemVMIntentEventListener = null;
                }
            }
        } else if (requestCode == POSITION_TYPE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (itemVMIntentEventListener != null) {
                    itemVMIntentEventListener.onIntentCallBack(data);
                    itemVMIntentEventListener = null;
                }
            }
        } else if (requestCode == JOB_DESCRIPTION_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (itemVMIntentEventListener != null) {
                    itemVMIntentEventListener.onIntentCallBack(data);
                    itemVMIntentEventListener = null;
                }
            }
        }
    }

    private void backLastView() {
        if (getView() == null) {
            return;
        }

        getView().finish();
    }

    /**
     * Opens the home screen, flagged for the boss user type through a string-resource extra.
     */
    private void gotoBossMainView() {

        if (getView() == null) {
            return;
        }

        Intent intent = new Intent(getView(), UwaHomeActivity.class);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_User_Type), StringUtil.getStringFromRes(R.string.bundle_flag_boss_type));
        getView().startActivity(intent);
    }

    private void gotoBossCenter() {
        if (getView() == null) {
            return;
        }

        Intent intent = new Intent(getView(), BossCenterActivity2.class);
        getView().startActivity(intent);
    }

    /**
     * Maps the server's post status and licence status to the result dialog. Post status 0 or 1
     * shows completion with a finish button that opens the home screen; 2 shows failure with a
     * confirm button that only dismisses. Licence status 0 adds the licence warning and 1 or 2 add
     * nothing. Any other value in either status shows no dialog at all, leaving the user on the
     * form.
     */
    private void showPostTipDialog(int postStatus, int licenceStatus) {
        if (getView() == null) {
            return;
        }

        UwaPostJobTipDialog postJobTipDialog = new UwaPostJobTipDialog(getView());

        UwaPostJobTipDialog.UwaPostJobTipViewModel viewModel = new UwaPostJobTipDialog.UwaPostJobTipViewModel();

        // other post states show no dialog
        switch (postStatus) {
            case 0:
            case 1:
                viewModel.setPostJobImageTipResId(R.mipmap.icon_job_posting_success);
                viewModel.setPostJobTipText("职位发布完成");
                viewModel.setBottomButtonText("完成");

                postJobTipDialog.setListener(new UwaPostJobTipDialog.UwaPostJobTipListener() {
                    @Override
                    public void onFinish(UwaPostJobTipDialog dialog) {
                        postSuccessAndFinish(dialog);
                    }
                });

                break;
            case 2:
                viewModel.setPostJobImageTipResId(R.mipmap.icon_job_posting_page_failed);
                viewModel.setPostJobTipText("职位发布失败");
                viewModel.setBottomButtonText("确认");

                postJobTipDialog.setListener(new UwaPostJobTipDialog.UwaPostJobTipListener() {
                    @Override
                    public void onFinish(UwaPostJobTipDialog dialog) {
                        postFailAndFinish(dialog);
                    }
                });

                break;
            default:
                viewModel = null;
                break;
        }

        if (viewModel == null) {
            return;
        }

        // only licence state 0 adds the licence tip; unknown states show no dialog
        switch (licenceStatus) {
            case 0:
                viewModel.setLicenseImageTipResId(R.mipmap.icon_tips);
                // Warning text with an inline tip icon, drawn 16 by 16 by the span helper.
                viewModel.setLicenseTipText(SpanStringUtil.getImageSpan(getView(), "您的营业执照认证未完成，将会影响该职位发布", R.mipmap.icon_tips, 16, 16));

                viewModel.setShowLicenseTip(true);
                break;
            case 1:
            case 2:
                break;
            default:
                viewModel = null;
                break;
        }

        if (viewModel == null) {
            return;
        }

        postJobTipDialog.setViewModel(viewModel);
        postJobTipDialog.show();
    }

    private void postFailAndFinish(UwaPostJobTipDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Leaves for the home screen; the dialog is not dismissed here.
     */
    private void postSuccessAndFinish(UwaPostJobTipDialog dialog) {
        gotoBossMainView();
    }

    /**
     * Cleared after a successful create so that a following back press closes without the
     * unsaved-changes prompt.
     */
    private void refreshDataChangeState() {
        this.isDataChange = false;
    }

    /**
     * Create flow: validate rows, require a city, show loading, then send the create request. A
     * null city returns without any message. On success it works on the UI thread: it logs the
     * analytics event, clears the dirty flag, posts a user-state refresh event and shows the
     * result dialog. On failure it hides loading and toasts the server message.
     */
    public void createAndGoMain() {

        if (getView() == null) {
            return;
        }

        if (!checkInfoDataIsAccomplish()) {
            return;
        }

        if (location == null) {
            return;
        }

        controlViewShowLoadingDialog();

        EditPostJobApi.EditPostJobRequestBean requestBean = getPostJobRequestBean();

        getModel().requestCreateInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<EditPostJobApi.EditPostJobResultBean>() {
            @Override
            public void modelSuccess(EditPostJobApi.EditPostJobResultBean bean) {
                // The screen may have closed during the request; then nothing, including the
                // loading dialog, is touched.
                if (getView() == null) {
                    return;
                }

                controlViewDismissLoadingDialog();

                // runOnUiThread runs the block at once when already on the main thread and
                // otherwise queues it there.
                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SaHelper.getInstance().CreateReleasePositionEvent(
                                requestBean, jobTypeResultModel, location, bean
                        );

                        refreshDataChangeState();

                        EventBus.getDefault().post(new UwaEventBus.RefreshUserStateInfoEvent());

                        showPostTipDialog(bean.getPostStatus(), bean.getLicenceStatus());
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();

                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * Update flow for edit mode: the same checks as create, plus a required jobInfoResultBean. On
     * success it logs the update event, posts refresh events for the boss main and boss center job
     * lists, and opens the boss center; the dirty flag stays set.
     */
    public void upDataAndGoBossCenter() {
        if (getView() == null) {
            return;
        }

        if (!checkInfoDataIsAccomplish()) {
            return;
        }

        if (location == null) {
            return;
        }

        if (jobInfoResultBean == null) {
            return;
        }

        controlViewShowLoadingDialog();

        final UpDataPostedJobApi.UpDataPostedJobRequestBean requestBean = getUpDataRequestBean();

        getModel().requestModifyPostJobInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<UpDataPostedJobApi.UpDataPostedJobResultBean>() {
            @Override
            public void modelSuccess(UpDataPostedJobApi.UpDataPostedJobResultBean bean) {
                if (getView() == null) {
                    return;
                }

                controlViewDismissLoadingDialog();

                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SaHelper.getInstance().UpDataReleasePositionEvent(
                                requestBean, jobTypeResultModel, location
                        );

                        EventBus.getDefault().post(new UwaEventBus.RefreshBossMainPostedJobListEvent());
                        EventBus.getDefault().post(new UwaEventBus.RefreshBossCenterPostedJobListEvent());

                        gotoBossCenter();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();

                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * Builds the create request from row values. Experience and education are parsed from their
     * stored index strings. The salary value is split on k, so 8k12k13月 gives 8, 12 and 13月, and
     * the month marker is removed before parsing 13. A parse failure is printed and leaves the
     * rest of that block unset, but the request is still returned and sent.
     */
    private EditPostJobApi.EditPostJobRequestBean getPostJobRequestBean() {
        EditPostJobApi.EditPostJobRequestBean requestBean = new EditPostJobApi.EditPostJobRequestBean();

        requestBean.setName(jobName.getResultInfo());
        requestBean.setPostCategoryId(jobType.getResultInfo());

        try {
            requestBean.setExperienceYear(Integer.parseInt(jobCondition.getFirstResultInfo()));
            requestBean.setMinEducation(Integer.parseInt(jobCondition.getSecondResultInfo()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String[] salary = jobCondition.getThirdResultInfo().split("k");
            requestBean.setSalaryMin(Integer.parseInt(salary[0]));
            requestBean.setSalaryMax(Integer.parseInt(salary[1]));
            String thirdSplit = salary[2].replace("月", "");
            requestBean.setSalaryNum(Integer.parseInt(thirdSplit));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (location != null) {
            requestBean.setRegionId(location.getCityId().toString());
            requestBean.setRegionName(location.getCityName());
        }

        requestBean.setDesText(jobDescription.getResultInfo());

        return requestBean;
    }

    /**
     * Same extraction as getPostJobRequestBean, but the update request takes strings, so
     * experience, education and the salary parts are passed through without parsing. The post id
     * comes from the edited job, so jobInfoResultBean must be set; upDataAndGoBossCenter checks
     * this first.
     */
    private UpDataPostedJobApi.UpDataPostedJobRequestBean getUpDataRequestBean() {
        UpDataPostedJobApi.UpDataPostedJobRequestBean requestBean = new UpDataPostedJobApi.UpDataPostedJobRequestBean();

        requestBean.setPostId(jobInfoResultBean.getPostId());

        requestBean.setName(jobName.getResultInfo());
        requestBean.setPostCategoryId(jobType.getResultInfo());

        try {
            requestBean.setExperienceYear(jobCondition.getFirstResultInfo());
            requestBean.setMinEducation(jobCondition.getSecondResultInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String[] salary = jobCondition.getThirdResultInfo().split("k");
            requestBean.setSalaryMin(salary[0]);
            requestBean.setSalaryMax(salary[1]);
            String num = salary[2].replace("月", "");
            requestBean.setSalaryNum(num);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (location != null) {
            requestBean.setRegionId(location.getCityId().toString());
            requestBean.setRegionName(location.getCityName());
        }

        requestBean.setDesText(jobDescription.getResultInfo());

        return requestBean;
    }
}
