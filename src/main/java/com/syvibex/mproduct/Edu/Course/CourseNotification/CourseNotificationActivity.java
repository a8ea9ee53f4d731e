/*
 * Lets the user set a study reminder for one course by picking a frequency, a start date and a
 * start time. Each choice is kept on its button twice: as a display text and as an info value used
 * for validation and saving. The launch intent goes to the injected presenter in init.
 * setListeners wires the pickers and loads the existing reminder, and setViewData fills the
 * buttons from it and only then enables the set and cancel actions. checkNotificationData requires
 * all three info values before asking the presenter to save. A successful save or cancel posts a
 * catalogue refresh event and finishes the activity.
 */
package com.syvibex.mproduct.Edu.Course.CourseNotification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseLearnApi.CourseNotificationApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.Single.AbstractBaseSingleChildrenActivity2;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.InfoEdit.SelectInfoTypeButton;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.BaseBottomWithBarAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.DoubleBottomAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.MonthDayAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.SingleBottomAlertPicker;
import com.syvibex.mproduct.View.recruitment.common.input.picker.InputInfoPickerUtil;
import com.syvibex.mproduct.widgets.AbleButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程通知
 *
 */
public class CourseNotificationActivity extends AbstractBaseSingleChildrenActivity2 {

    /**************************************************************** 启动相关 ****************************************************************/

    public static void launcherActivity(Context context, String courseId) {
        // With a null context, nothing is started.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CourseNotificationActivity.class);
        // This extra rides in the intent that init hands to presenter.initPresenter.
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * Filled through the InjectPresenter2 annotation; init and the initial load both skip their
     * presenter calls while it is null.
     */
    @InjectPresenter2
    private CourseNotificationPresenter presenter;

    /**
     * Each button holds a display text, set with setSelectContent, and an info value, set with
     * setInfoData. Only the info value is checked by checkNotificationData and sent when saving.
     */
    private SelectInfoTypeButton frequencyButton;
    private SelectInfoTypeButton startDateButton;
    private SelectInfoTypeButton startTimeButton;

    /**
     * Both buttons are enabled and given click handlers in setViewData, after the existing
     * reminder has been loaded.
     */
    private AbleButton setButton;
    private AbleButton cancelButton;

    /**************************************************************** 初始化 ****************************************************************/

    /**
     * 设置中心布局
     */
    @Override
    protected View initChildrenView(Intent intent) {
        View mainView = LayoutInflater.from(this).inflate(R.layout.activity_course_notification_set, null, false);
        return mainView;
    }

    @Override
    protected void init() {
        super.init();

        titleText.setText("提醒设置");
        titleText.setTypeface(Typeface.DEFAULT_BOLD);

        frequencyButton = findViewById(R.id.notification_frequency);
        startDateButton = findViewById(R.id.notification_start_date);
        startTimeButton = findViewById(R.id.notification_start_time);

        setButton = findViewById(R.id.notification_set_button);
        cancelButton = findViewById(R.id.notification_cancel_button);
        // Cancel stays hidden unless setViewData finds a saved reminder with a non-empty id.
        cancelButton.setVisibility(View.GONE);

        // 初始化数据
        if (presenter != null) {
            // The launch intent, carrying the courseId extra, is passed to the presenter.
            presenter.initPresenter(getIntent());
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        frequencyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputInfoPickerUtil.showLearnNotificationFrequency("", CourseNotificationActivity.this, false, new SingleBottomAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker picker, int position, String result) {
                        picker.dismiss();
                        // The picked position indexes a second string array: the display text
                        // comes from the picker result, and the info value is the entry at the
                        // same position. Both arrays must keep the same order and length, or the
                        // wrong value is stored or an index error is thrown.
                        String[] frequency_str_array = getResources().getStringArray(R.array.picker_learn_notification_frequency_result);
                        frequencyButton.setSelectContent(result);
                        frequencyButton.setInfoData(frequency_str_array[position]);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        startDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputInfoPickerUtil.showMonthDayPicker(CourseNotificationActivity.this, "开始日期", "", false, new MonthDayAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker picker, String yearResult) {
                        picker.dismiss();
                        // The raw picker result is kept as the info value, and its month-and-day
                        // form is shown.
                        startDateButton.setSelectContent(DataInfoTransitionUtil.getDisplayMonthAndDay(yearResult));
                        startDateButton.setInfoData(yearResult);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        startTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputInfoPickerUtil.showTimePicker("开始时间", "", CourseNotificationActivity.this, false, new DoubleBottomAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker picker, String leftResult, String rightResult) {
                        picker.dismiss();
                        // For example, a left result of "08" and a right result of "30" show
                        // "08:30" and store "08:30:00" as the info value.
                        startTimeButton.setSelectContent(leftResult+":"+rightResult);
                        startTimeButton.setInfoData(leftResult+":"+rightResult+":00");
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 请求数据
        if (presenter != null) {
            // The dialog appears before the load request is sent.
            showLoadingDialog();

            // The loaded reminder is applied to the views on the UI thread.
            presenter.requestGetNotificationInfo(new BaseRecruitmentModel.BaseModelCallback<CourseNotificationApi.CourseNotificationListBean.ItemsBean>() {
                @Override
                public void modelSuccess(final CourseNotificationApi.CourseNotificationListBean.ItemsBean successResult) {
                    // The loading dialog is dismissed on success and on failure. modelFail also
                    // shows a toast.
                    dismissLoadingDialog();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setViewData(successResult);
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorData) {
                    dismissLoadingDialog();
                    showToast(errorData.getMessage());
                }
            });
        }
    }

    private void setViewData(CourseNotificationApi.CourseNotificationListBean.ItemsBean bean) {

        if (bean != null) {
            // The saved pattern sets both the display text and the info value, so saving again
            // without changes resubmits the same frequency.
            frequencyButton.setSelectContent(DataInfoTransitionUtil.getDisplayLearnNotificationFrequency(this, bean.getPatternDaysOfWeek()));
            frequencyButton.setInfoData(bean.getPatternDaysOfWeek());

            startDateButton.setSelectContent(DataInfoTransitionUtil.getDisplayMonthAndDay(bean.getStartTime()));
            startDateButton.setInfoData(bean.getStartTime());

            // The displayed time is derived from getRangeStartDate, and the info value is rebuilt
            // by appending ":00". When the display text is empty, the info value stays empty so
            // validation flags it.
            String content_str = DataInfoTransitionUtil.getDisplayTime(bean.getRangeStartDate());
            startTimeButton.setSelectContent(content_str);
            startTimeButton.setInfoData(TextUtils.isEmpty(content_str) ? "" : (content_str + ":00"));
        }

        // The set button is enabled even when bean is null, so a new reminder can still be
        // created.
        setButton.setButtonEnable(true);
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNotificationData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Cancel is shown only for an existing reminder, meaning one with a non-empty id.
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        cancelButton.setButtonEnable(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success, a refresh event is posted and the screen closes; on failure, a toast
                // shows and the screen stays open.
                presenter.cancelNotificationInfo(new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
                    @Override
                    public void modelSuccess(AbstractBaseApi.NullBean successResult) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new CourseCatalogueActivity.RefreshCourseCatalogueInfoEvent());
                                CourseNotificationActivity.this.finish();
                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorData) {
                        showToast(errorData.getMessage());
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Checks the three info values in order and stops at the first empty one, marking its line and
     * toasting its hint. For example, a set frequency with no start date flags only the date.
     */
    private void checkNotificationData() {
        String frequency = frequencyButton.getInfoData();
        if (TextUtils.isEmpty(frequency)) {
            frequencyButton.showErrorLineTip();
            ToastUtil.showCenterTextToast(frequencyButton.getTipHint());
            return;
        }

        String startDate = startDateButton.getInfoData();
        if (TextUtils.isEmpty(startDate)) {
            startDateButton.showErrorLineTip();
            ToastUtil.showCenterTextToast(startDateButton.getTipHint());
            return;
        }

        String startTime = startTimeButton.getInfoData();
        if (TextUtils.isEmpty(startTime)) {
            startTimeButton.showErrorLineTip();
            ToastUtil.showCenterTextToast(startTimeButton.getTipHint());
            return;
        }

        // The presenter builds the request body from the three validated info values.
        presenter.editNotificationInfo(presenter.getNotificationInfoBean(frequency, startDate, startTime), new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
                    @Override
                    public void modelSuccess(AbstractBaseApi.NullBean successResult) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The refresh event is posted before the activity finishes.
                                EventBus.getDefault().post(new CourseCatalogueActivity.RefreshCourseCatalogueInfoEvent());

                                // Exceptions from the analytics call are caught, so they never
                                // stop the activity from finishing.
                                try {
                                    // Passes the frequency's display text, not its info value,
                                    // together with the raw date and time info values.
                                    SaHelper.getInstance().learnNotificationSetEvent(presenter.getCourseId(), frequencyButton.getSelectContent(), startDate, startTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                CourseNotificationActivity.this.finish();
                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean errorData) {
                        showToast(errorData.getMessage());
                    }
                });
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Both status bar color arguments are the same white resource.
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }

    /**
     * These overrides are empty, so they replace whatever the inherited versions do with no
     * action.
     */
    @Override
    protected void fullScreen(Activity activity) {

    }

    @Override
    protected void setFullBang(View view) {

    }
}
