/*
 * Drives the personal-info step of an employee résumé, as a single list of row view models shown
 * through one adapter, in two modes. In create mode, initListViewItemViewModel fills the rows from
 * a server fetch; in edit mode, initEditListViewItemViewModel fills them from a bean carried in
 * the launching Intent. Picker callbacks and text observers write each row's display text and its
 * stored value, and raise a shared change flag that onBackWithCheckDataChange reads. Saving
 * validates the rows, uploads a locally picked avatar first when needed, and then sends one edit
 * request built from every row. After that it either finishes the screen or moves on to the
 * job-expectation screen. The hosting activity must forward onActivityResult here so the address
 * picker result reaches its row.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi.UpDataToOssResultBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.EditEmployeeInfoApi.EditEmployeeInfoRequestBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.EditEmployeeInfoApi.EditEmployeeInfoResultBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi.GetEmployeeInfoRequestBean;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi.GetEmployeeInfoResultBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseDataEditPresenterInterface;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseListPresenterInterface;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Model.recruitment.employee.resume.base.EmployeeEditBaseInfoModel;
import com.syvibex.mproduct.Presenter.recruitment.common.editData.EditDataCallback;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.adress.AddressPickerPresenter;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.adress.AddressPickerPresenter.AddressResultModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ArrayResUtil;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.RegexUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.AlertBottomPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.BaseBottomWithBarAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.YearMonthAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.YearMonthDayAlertPicker;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoEmployeeTypeViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoPhotoHeadViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoSelectViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseSingleInfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;
import com.syvibex.mproduct.View.recruitment.common.input.picker.InputInfoPickerUtil;
import com.syvibex.mproduct.View.recruitment.common.picker.address.AddressPicker;
import com.syvibex.mproduct.View.recruitment.employee.resume.base.EmployeeBaseInfoAdapter;
import com.syvibex.mproduct.View.recruitment.employee.resume.jobExpectation.EmployeeCreateJobExpectationInfoActivity;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter bound to a recruitment fragment activity as its view and to the base-info model for
 * network calls. getView() can return null once the view detaches, so nearly every entry point and
 * async callback checks it before touching the UI.
 */
public class EmployeeEditBaseInfoPresenter extends BasePresenter<AbstractBaseUwaRecruitmentFragmentActivity, EmployeeEditBaseInfoModel>
        implements BaseListPresenterInterface, BaseDataEditPresenterInterface {

    /**
     * Row view models, in the order they appear in the list. Each one keeps a display text (result
     * tip text) apart from a stored value (result info), and the save request is built from the
     * stored values.
     */
    private InfoTipViewModel topTip;
    private InfoPhotoHeadViewModel head;
    private InfoInputViewModel name;
    private InfoSelectViewModel sex;
    private InfoSelectViewModel birthDate;
    private InfoEmployeeTypeViewModel employeeType;
    private InfoSelectViewModel startWorkDate;
    private InfoSelectViewModel address;
    private InfoInputViewModel phone;
    private InfoInputViewModel email;

    /**
     * Request code for the address picker activity; onActivityResultCallBack only reacts to
     * results carrying this code.
     */
    protected final int ADDRESS_REQUEST_CODE = 12;
    protected final int PHOTO_REQUEST_CODE = 13;

    private EmployeeBaseInfoAdapter adapter;
    /**
     * Single pending listener for the address picker result, set just before the picker starts and
     * cleared after its one delivery.
     */
    private ItemIntentEventListener itemVMIntentEventListener = null;
    /**
     * Province and city chosen for the address row; getUpDataModel reads the ids and names sent to
     * the server from this, not from the address row's stored value.
     */
    private AddressResultModel location = null;
    /**
     * Shared backing list of the adapter, so an index here is also the adapter position used in
     * notifyItemChanged calls; destroyListItem sets it to null on detach.
     */
    private ArrayList<InfoViewModelInterface> infoViewModels;
    /**
     * Bean read from the launching Intent in edit mode; it stays null in create mode.
     */
    private GetEmployeeInfoResultBean employeeInfoResultBean = null;

    /**
     * True once any row has been edited since the screen opened or since the last successful
     * save-and-continue.
     */
    private boolean isDataChange = false;

    /**
     * Attaches the adapter to the RecyclerView as a vertical list. The adapter is created by one
     * of the two init methods, so one of them must run before this or a null adapter gets
     * attached.
     */
    @Override
    public void initListView(RecyclerView recyclerView) {
        if (getView() == null) return;
        recyclerView.setLayoutManager(new LinearLayoutManager(getView(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Create mode: builds the rows, wraps them in the adapter, and only then starts the server
     * fetch. That order matters because the fetch callback calls adapter.notifyDataSetChanged.
     */
    @Override
    public void initListViewItemViewModel(Intent intent) {
        topTip = new InfoTipViewModel(null);
        topTip.setInputTipTitle("让UWA帮你寻找更好的工作");
        topTip.setInputHintText("快速创建在线简历，UWA帮你升职加薪");
        setCommonInputView();
        adapter = new EmployeeBaseInfoAdapter(infoViewModels);
        initUserInfo();
    }

    /**
     * Edit mode: the rows must exist before getDataFromIntent, because it writes straight into
     * them. The adapter is built afterwards, so the first bind already shows the passed-in values.
     * No server fetch is made in this mode.
     */
    public void initEditListViewItemViewModel(Intent intent) {
        topTip = new InfoTipViewModel(null);
        topTip.setInputTipTitle("基本信息");
        topTip.setInputHintText("");
        setCommonInputView();

        getDataFromIntent(intent);

        adapter = new EmployeeBaseInfoAdapter(infoViewModels);
    }

    /**
     * Creates every row with its click handler, validation rule and change observer, then puts
     * them in infoViewModels. Each select-style row's picker writes both the display text and the
     * stored value, marks the data as changed, and refreshes only its own position.
     */
    private void setCommonInputView() {

        // Tapping the avatar opens a bottom sheet offering the camera or the album. Both paths end
        // in the callback below.
        head = new InfoPhotoHeadViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                showHeadPhotoPicker(new ImagePickerHelper.ImagePickerResultCallback() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> images) {
                        if (getView() == null) return;
                        // A cancelled or empty pick leaves the current avatar as it is.
                        if (images == null || images.isEmpty()) {
                            return;
                        }

                        // Only the first image is used. The compressed file is preferred when the
                        // picker made one, otherwise the real path. Either way the stored value
                        // becomes a local path, which trySaveHeadAndSaveData later uploads because
                        // it does not start with "http".
                        LocalMedia image = images.get(0);

                        if (image.isCompressed()) {
                            head.setResultInfo(image.getCompressPath());
                        } else {
                            head.setResultInfo(image.getRealPath());
                        }
                        head.setResultTipText("");

                        setDataIsChange();

                        adapter.notifyItemChanged(infoViewModels.indexOf(head));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        // Starts in the no-data state; a server result or an Intent bean clears it.
        head.setNoData(true);
        head.setInputHintText("上传真实头像被hr回复的几率翻倍");


        name = new InfoInputViewModel(null);
        // The name is capped at 20 characters, and it fails validation only when empty. The hint
        // text doubles as the error message, a pattern repeated by the other required rows.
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
        // Typed rows report edits through a change observer, while picker rows call
        // setDataIsChange directly in their callbacks.
        name.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                setDataIsChange();
            }
        });

        name.setInputTipTitle("姓名");
        name.setInputHintText("请填写姓名");


        sex = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                if (getView() == null) return;

                // The current display text is passed as the preselected value, so the picker opens
                // on the present choice.
                InputInfoPickerUtil.showSexPicker(sex.getResultTipText().toString(), getView(), new AbstractBaseRecyclerListAdapter.ItemViewListener<String>() {
                    @Override
                    public void onClick(String data) {
                        if (getView() == null) return;

                        sex.setResultTipText(data);

                        // The sex code comes from the picked label's position in picker_sex_array:
                        // the first entry stores "0" and the second stores "1". A label matching
                        // neither leaves the previous code in place. getUpDataModel parses this
                        // code with Integer.parseInt.
                        String[] sexStrings = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_sex_array);

                        if (data.equals(sexStrings[0])) {
                            sex.setResultInfo("0");
                        } else if (data.equals(sexStrings[1])) {
                            sex.setResultInfo("1");
                        }

                        setDataIsChange();

                        adapter.notifyItemChanged(infoViewModels.indexOf(sex));
                    }
                });
            }
        });
        sex.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
            @Override
            public String checkResultDataAndReturnErrorMessage() {

                if (sex.getResultInfo().isEmpty()) {
                    return sex.getInputHintText();
                }

                return null;
            }
        });

        sex.setInputTipTitle("性别");
        sex.setInputHintText("请选择性别");

        // The birth date keeps the picker's raw dateTime string as its stored value and a
        // converted string for display. The raw value is passed back in as the picker's starting
        // point.
        birthDate = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                if (getView() == null) return;

                InputInfoPickerUtil.showYearMonthDayPicker(getView(), "出生日期", birthDate.getResultInfo(), new YearMonthDayAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker pickerView, String dateTime) {
                        birthDate.setResultTipText(StringUtil.getDisplayTimeFromDataTime(dateTime));
                        birthDate.setResultInfo(dateTime);

                        setDataIsChange();

                        adapter.notifyItemChanged(infoViewModels.indexOf(birthDate));
                        pickerView.dismiss();
                    }
                });
            }
        });
        birthDate.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
            @Override
            public String checkResultDataAndReturnErrorMessage() {

                if (birthDate.getResultInfo().isEmpty()) {
                    return birthDate.getInputHintText();
                }

                return null;
            }
        });

        birthDate.setInputTipTitle("出生日期");
        birthDate.setInputHintText("请选择出生日期");

        // The employee-type row takes no click listener and no validation rule here. It keeps the
        // display label as its stored value, and getUpDataModel maps that label back to a code.
        employeeType = new InfoEmployeeTypeViewModel(null);
        employeeType.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                setDataIsChange();
            }
        });

        // Works like the birth-date row but with a year-month picker. checkDataIsAccomplish skips
        // this row, so an empty value passes validation.
        startWorkDate = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                if (getView() == null) return;

                InputInfoPickerUtil.showYearMonthPicker(getView(), "参加工作时间", startWorkDate.getResultInfo(), new YearMonthAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker pickerView, String dateTime) {
                        startWorkDate.setResultTipText(StringUtil.getDisplayTimeFromDataTime(dateTime));
                        startWorkDate.setResultInfo(dateTime);

                        setDataIsChange();

                        adapter.notifyItemChanged(infoViewModels.indexOf(startWorkDate));
                        pickerView.dismiss();
                    }
                });
            }
        });
        startWorkDate.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
            @Override
            public String checkResultDataAndReturnErrorMessage() {

                if (startWorkDate.getResultInfo().isEmpty()) {
                    return startWorkDate.getInputHintText();
                }

                return null;
            }
        });

        startWorkDate.setInputTipTitle("参加工作时间");
        startWorkDate.setInputHintText("请选择参加工作时间");

        address = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                // The address comes from a separate picker activity, not a dialog. The listener is
                // parked in itemVMIntentEventListener and runs when onActivityResultCallBack
                // receives that activity's result.
                showAddressPickerActivity(new ItemIntentEventListener() {
                    @Override
                    public void onIntentCallBack(Intent intent) {
                        if (getView() == null) return;

                        // A result without the address extra is ignored, and nothing is marked as
                        // changed.
                        location = (AddressResultModel) intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Address_Info));
                        if (location == null) return;

                        // Here the stored value is the city name, while server and Intent loading
                        // store the city id. The row's rule only checks that it is non-empty, and
                        // the request takes its ids from location.
                        address.setResultInfo(location.getCityName());
                        address.setResultTipText(DataInfoTransitionUtil.getDisplayAddress(location.getProvinceName(), location.getCityName()));

                        setDataIsChange();

                        adapter.notifyItemChanged(infoViewModels.indexOf(address));
                    }
                });
            }
        });
        address.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
            @Override
            public String checkResultDataAndReturnErrorMessage() {

                if (address.getResultInfo().isEmpty()) {
                    return address.getInputHintText();
                }

                return null;
            }
        });

        address.setInputTipTitle("居住地");
        address.setInputHintText("请选择居住地");

        // The phone number is limited to 11 characters with a phone keyboard. It must be non-empty
        // and must then pass RegexUtil.checkPhone, so it has two distinct error messages.
        phone = new InfoInputViewModel(null);
        phone.setInputTipTitle("手机号");
        phone.setInputHintText("请输入手机号");
        phone.setInputLengthLimit(11);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
            @Override
            public String checkResultDataAndReturnErrorMessage() {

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

        // The email is limited to 50 characters. It is trimmed before the format check, and
        // getUpDataModel trims it again, so leading or trailing spaces neither fail validation nor
        // reach the server.
        email = new InfoInputViewModel(null);
        email.setInputLengthLimit(50);
        email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
            @Override
            public String checkResultDataAndReturnErrorMessage() {

                if (email.getResultInfo().isEmpty()) {
                    return email.getInputHintText();
                }

                if (!RegexUtil.checkEmail(email.getResultInfo().trim())) {
                    return "请输入正确的邮箱!";
                }

                return null;
            }
        });

        email.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                setDataIsChange();
            }
        });

        email.setInputTipTitle("电子邮箱");
        email.setInputHintText("请输入电子邮箱");


        // List order sets both the on-screen order and the order in which checkDataIsAccomplish
        // reports errors. The top tip sits at position 0 and the avatar at position 1.
        infoViewModels = new ArrayList<>(11);

        infoViewModels.add(topTip);
        infoViewModels.add(head);
        infoViewModels.add(name);
        infoViewModels.add(sex);
        infoViewModels.add(birthDate);
        infoViewModels.add(employeeType);
        infoViewModels.add(startWorkDate);
        infoViewModels.add(address);
        infoViewModels.add(phone);
        infoViewModels.add(email);
    }


    /**
     * Called by every picker callback and text observer.
     */
    private void setDataIsChange() {
        isDataChange = true;
    }

    /**
     * Cleared only after a successful save-and-continue; finishAfterSave closes the screen
     * instead, so it has no need to clear it.
     */
    private void refreshDataChangeState() {
        isDataChange = false;
    }

    /**
     * Back handling: when nothing changed, the screen closes right away with RESULT_CANCELED.
     * Otherwise a dialog asks first: cancel only dismisses it, and quit closes the screen the same
     * way.
     */
    public void onBackWithCheckDataChange() {
        if (getView() == null) return;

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


    /**
     * Validates the rows in list order and stops at the first error, which is toasted and its row
     * refreshed. The start-work date is left out, since a student has none.
     */
    @Override
    public boolean checkDataIsAccomplish() {
        for (int index = 0; index < infoViewModels.size(); index++) {
            if (infoViewModels.get(index) == startWorkDate) continue;
            String message = infoViewModels.get(index).getErrorMessage();
            if (message != null && !message.isEmpty()) {
                ToastUtil.showCenterTextToast(message);
                // The list index doubles as the adapter position because the adapter was built on
                // this same list, so the failing row redraws, presumably to show its error state.
                adapter.notifyItemChanged(index);
                return false;
            }
        }
        return true;
    }

    /**
     * Empties and drops the row list; callbacks that may arrive later check for the null list or a
     * null view.
     */
    @Override
    public void destroyListItem() {
        infoViewModels.clear();
        infoViewModels = null;
    }

    /**
     * Builds the avatar bottom sheet from widget_head_photo_popu. Any visible toast is cancelled
     * first, and a failure while cancelling is only logged, so the sheet still opens.
     */
    protected void showHeadPhotoPicker(ImagePickerHelper.ImagePickerResultCallback callback) {
        if (getView() == null) return;

        try {
            ToastUtil.cancelUwaToast();
        } catch (Exception e) {
            e.printStackTrace();
        }

        View contentView = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.widget_head_photo_popu, null);
        final AlertBottomPicker headPhotoPicker = new AlertBottomPicker(getView(), contentView);
        headPhotoPicker.setCancelable(true);
        TextView photoPhoto = contentView.findViewById(R.id.photo_photo);
        // Each option dismisses the sheet before acting, and then records the click through the
        // analytics auto-track helper. The camera option opens the camera, album opens the
        // gallery, and cancel only dismisses.
        photoPhoto.setOnClickListener(v -> {
            headPhotoPicker.dismiss();
            showPhoto(callback);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView photoAlbum = contentView.findViewById(R.id.photo_album);
        photoAlbum.setOnClickListener(v -> {
            headPhotoPicker.dismiss();
            showAlbum(callback);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView cancel = contentView.findViewById(R.id.textView16);
        cancel.setOnClickListener(v -> {
            headPhotoPicker.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        headPhotoPicker.show();
    }


    /**
     * Both image sources return to the same callback, so the avatar row cannot tell whether an
     * image came from the camera or the album.
     */
    private void showPhoto(ImagePickerHelper.ImagePickerResultCallback callback) {
        if (getView() == null) return;
        ImagePickerHelper.pickerPhotoImage(getView(), callback);
    }

    private void showAlbum(ImagePickerHelper.ImagePickerResultCallback callback) {
        if (getView() == null) return;
        ImagePickerHelper.pickerImage(getView(), callback);
    }

    /**
     * Records the listener before starting the picker for a result. If a second tap comes before a
     * result, it replaces the pending listener.
     */
    private void showAddressPickerActivity(ItemIntentEventListener listener) {
        if (getView() == null) return;

        this.itemVMIntentEventListener = listener;

        Intent intent = new Intent(getView(), AddressPicker.class);
        getView().startActivityForResult(intent, ADDRESS_REQUEST_CODE);
    }

    /**
     * Must be called from the hosting activity's onActivityResult. Results from other request
     * codes, non-OK results and null data are ignored, and in those cases the pending listener
     * stays set.
     */
    public void onActivityResultCallBack(int requestCode, int resultCode, final Intent data) {
        if (requestCode == ADDRESS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (itemVMIntentEventListener != null) {
                    itemVMIntentEventListener.onIntentCallBack(data);
                    // Cleared after one delivery, so a stale listener cannot handle a later
                    // result.
                    itemVMIntentEventListener = null;
                }
            }
        }
    }

    /**
     * Opens the job-expectation step; only goNextAfterSave reaches this, after a successful save.
     */
    private void gotoNextView() {
        if (getView() == null) return;
        EmployeeCreateJobExpectationInfoActivity.launcherActivity(getView());
    }

    /**
     * Releases the rows before the base presenter detaches.
     */
    @Override
    public void onDetach() {
        destroyListItem();
        super.onDetach();
    }

    /**
     * Has no body; saving, loading and finishing run through the other methods of this class.
     */
    @Override
    public void deleteDataToService() {

    }

    public void finishAfterDelete() {
    }

    @Override
    public void getDataFromService() {

    }

    /**
     * Create-mode load. It shows the loading dialog, requests the employee's current info, and on
     * success copies each non-null field into its row on the UI thread.
     */
    private void initUserInfo() {
        controlViewShowLoadingDialog();

        GetEmployeeInfoRequestBean requestBean = new GetEmployeeInfoRequestBean();

        getModel().requestGetEmployeeInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<GetEmployeeInfoResultBean>() {
            @Override
            public void modelSuccess(GetEmployeeInfoResultBean successResult) {
                // The loading dialog is dismissed before the view check, so it is closed even when
                // the view has already gone.
                controlViewDismissLoadingDialog();

                if (getView() == null) return;
                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (successResult == null)
                            return;

                        if (successResult.getName() != null) {
                            name.setResultTipText(successResult.getName());
                            name.setResultInfo(successResult.getName());
                        }
                        // An empty avatar URL leaves the current avatar untouched, but the no-data
                        // state is cleared below for any non-null result.
                        if (successResult.getAvatarUrl() != null && !successResult.getAvatarUrl().isEmpty()) {
                            head.setResultInfo(successResult.getAvatarUrl());
                        }
                        head.setNoData(false);

                        if (successResult.getSex() != null) {
                            sex.setResultTipText(ArrayResUtil.getSex(successResult.getSex()));
                            sex.setResultInfo(successResult.getSex().toString());
                        }

                        if (successResult.getBirthday() != null) {
                            birthDate.setResultTipText(StringUtil.getDisplayTimeFromDataTime(successResult.getBirthday()));
                            birthDate.setResultInfo(successResult.getBirthday());
                        }

                        if (successResult.getJobIdentity() != null) {
                            // The type code is turned into its display label, and that label is
                            // stored as both text and value. getUpDataModel later maps the label
                            // back to "0" or "1".
                            employeeType.setResultTipText(ArrayResUtil.getEmployeeType(successResult.getJobIdentity()));
                            employeeType.setResultInfo(ArrayResUtil.getEmployeeType(successResult.getJobIdentity()));
                        }

                        if (successResult.getJobTime() != null) {
                            startWorkDate.setResultTipText(StringUtil.getDisplayTimeFromDataTime(successResult.getJobTime()));
                            startWorkDate.setResultInfo(successResult.getJobTime());
                        }

                        // The address is only rebuilt when a city name is present. Province and
                        // city ids and names go into location, and the city id text becomes the
                        // row's stored value.
                        if (successResult.getCityName() != null) {
                            location = new AddressPickerPresenter.AddressResultModel();
                            location.setProvinceName(successResult.getProvinceName());
                            location.setProvinceId(successResult.getProvinceId());
                            location.setCityName(successResult.getCityName());
                            location.setCityId(successResult.getCityId());
                            address.setResultTipText(DataInfoTransitionUtil.getDisplayAddress(location.getProvinceName(), location.getCityName()));
                            address.setResultInfo(successResult.getCityId().toString());
                        }

                        if (successResult.getPhone() != null) {
                            phone.setResultTipText(successResult.getPhone());
                            phone.setResultInfo(successResult.getPhone());
                        }

                        if (successResult.getEmail() != null) {
                            email.setResultTipText(successResult.getEmail());
                            email.setResultInfo(successResult.getEmail());
                        }

                        // A full refresh, since any number of rows may have changed.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                controlViewDismissLoadingDialog();
                // Code 20305 is handled apart from real errors: no toast is shown and only the
                // avatar placeholder state is cleared, and only while the view is attached.
                if (error.getCode() != 20305) {
                    controlViewShowToast(error.getMessage());
                } else {
                    if (getView() != null && head.isNoData()) {
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null || infoViewModels == null) return;
                                head.setNoData(false);
                                adapter.notifyItemChanged(infoViewModels.indexOf(head));
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Edit mode: copies the bean passed in the Intent into the rows. Unlike the server path, most
     * fields are written without null checks; only sex and the city id are guarded. Any exception,
     * including a failed cast, is logged, and the rows written before it are kept.
     */
    @Override
    public void getDataFromIntent(Intent intent) {
        if (intent != null) {
            try {
                employeeInfoResultBean = (GetEmployeeInfoResultBean) intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Info_Employee_Base_Info));
                if (employeeInfoResultBean != null) {

                    // The avatar goes in as given and its no-data state is cleared
                    // unconditionally.
                    head.setResultInfo(employeeInfoResultBean.getAvatarUrl());
                    head.setNoData(false);

                    name.setResultTipText(employeeInfoResultBean.getName());
                    name.setResultInfo(employeeInfoResultBean.getName());

                    if (employeeInfoResultBean.getSex() != null) {
                        sex.setResultTipText(ArrayResUtil.getSex(employeeInfoResultBean.getSex()));
                        sex.setResultInfo(employeeInfoResultBean.getSex().toString());
                    }

                    birthDate.setResultTipText(StringUtil.getDisplayTimeFromDataTime(employeeInfoResultBean.getBirthday()));
                    birthDate.setResultInfo(employeeInfoResultBean.getBirthday());

                    employeeType.setResultTipText(ArrayResUtil.getEmployeeType(employeeInfoResultBean.getJobIdentity()));
                    employeeType.setResultInfo(ArrayResUtil.getEmployeeType(employeeInfoResultBean.getJobIdentity()));

                    startWorkDate.setResultTipText(StringUtil.getDisplayTimeFromDataTime(employeeInfoResultBean.getJobTime()));
                    startWorkDate.setResultInfo(employeeInfoResultBean.getJobTime());


                    // location is always rebuilt here, so getUpDataModel sends whatever province
                    // and city the bean had, even nulls.
                    location = new AddressPickerPresenter.AddressResultModel();
                    location.setProvinceName(employeeInfoResultBean.getProvinceName());
                    location.setProvinceId(employeeInfoResultBean.getProvinceId());
                    location.setCityName(employeeInfoResultBean.getCityName());
                    location.setCityId(employeeInfoResultBean.getCityId());
                    address.setResultTipText(DataInfoTransitionUtil.getDisplayAddress(location.getProvinceName(), location.getCityName()));
                    if (employeeInfoResultBean.getCityId() != null) {
                        address.setResultInfo(employeeInfoResultBean.getCityId().toString());
                    }

                    phone.setResultTipText(employeeInfoResultBean.getPhone());
                    phone.setResultInfo(employeeInfoResultBean.getPhone());

                    email.setResultTipText(employeeInfoResultBean.getEmail());
                    email.setResultInfo(employeeInfoResultBean.getEmail());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void saveDataToService() {

    }

    /**
     * Save and close: after validation passes, the avatar is uploaded if needed and the data is
     * saved, then the screen closes with RESULT_OK. isModify true is forwarded to the tracking
     * event.
     */
    public void finishAfterSave() {
        if (getView() == null) return;

        if (checkDataIsAccomplish()) {
            trySaveHeadAndSaveData(new EditDataCallback() {
                @Override
                public void onSuccess() {
                    if (getView() == null) return;

                    getView().setResult(Activity.RESULT_OK);
                    getView().finish();
                }
            }, true);
        }
    }
    /**
     * Save and continue: on success the change flag is reset, a RefreshUserStateInfoEvent is
     * posted on the default EventBus, and the job-expectation step opens. isModify false is
     * forwarded to the tracking event.
     */
    public void goNextAfterSave() {
        if (getView() == null) return;

        if (checkDataIsAccomplish()) {
            trySaveHeadAndSaveData(new EditDataCallback() {
                @Override
                public void onSuccess() {
                    if (getView() == null) return;

                    refreshDataChangeState();
                    EventBus.getDefault().post(new UwaEventBus.RefreshUserStateInfoEvent());

                    gotoNextView();
                }
            }, false);
        }
    }

    /**
     * Chooses the avatar path by the stored value. An empty value or one starting with "http" is
     * saved directly. Anything else, such as a local path set by the image picker, is uploaded
     * first, and the returned file URL is then saved in its place.
     */
    private void trySaveHeadAndSaveData(EditDataCallback callback, boolean isModify) {
        String url = head.getResultInfo();
        // a locally picked image is uploaded first, a remote url is saved as is
        if (!url.isEmpty() && !url.startsWith("http")) {
            controlViewShowLoadingDialog();
            // The loading dialog stays up across both requests; saveSuccessAndGo dismisses it when
            // the edit request finishes.
            upDataUserHead(url, new BaseRecruitmentModel.BaseModelCallback<UpDataToOssResultBean>() {
                @Override
                public void modelSuccess(UpDataToOssResultBean successResult) {
                    if (getView() != null) {
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The uploaded file URL replaces the local path in the request,
                                // but the avatar row itself keeps showing the local path.
                                saveSuccessAndGo(successResult.getFileUrl(), callback, isModify);
                            }
                        });
                    }
                }

                // A failed upload stops the chain: the error is toasted and the callback never
                // runs, so the screen stays open.
                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                    if (getView() != null) {
                        controlViewDismissLoadingDialog();
                        controlViewShowToast(error.getMessage());
                    }
                }
            });

        } else {
            controlViewShowLoadingDialog();
            saveSuccessAndGo(url, callback, isModify);
        }
    }

    /**
     * Sends the edit request built from the rows and the given avatar URL. On success the tracking
     * event is recorded and the callback runs on the UI thread. On failure the error is toasted
     * and the callback is skipped.
     */
    private void saveSuccessAndGo(String url, EditDataCallback callback, boolean isModify) {
        EditEmployeeInfoRequestBean requestBean = getUpDataModel(url);
        getModel().requestEditEmployeeInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<EditEmployeeInfoResultBean>() {
            @Override
            public void modelSuccess(EditEmployeeInfoResultBean successResult) {
                controlViewDismissLoadingDialog();

                if (getView() != null) {
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SaHelper.getInstance().UpDataEmployeePersonalInfoEvent(requestBean, isModify);
                            callback.onSuccess();
                        }
                    });
                }
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                controlViewShowToast(error.getMessage());
                controlViewDismissLoadingDialog();
            }
        });
    }

    /**
     * Maps the rows to the request fields. Sex and job identity are only set when they resolve to
     * a code, and the address fields only when location exists. The other fields are copied as
     * stored.
     */
    private EditEmployeeInfoRequestBean getUpDataModel(String url) {
        EditEmployeeInfoRequestBean requestBean = new EditEmployeeInfoRequestBean();

        requestBean.setAvatar(url);

        // The etag field is always sent as the fixed text "etag".
        requestBean.setEtag("etag");
        requestBean.setName(name.getResultInfo());

        // An empty sex value is left out, so Integer.parseInt never sees an empty string.
        if (!sex.getResultInfo().isEmpty()) {
            requestBean.setSex(Integer.parseInt(sex.getResultInfo()));
        }

        requestBean.setBirthday(birthDate.getResultInfo());

        // The job identity code comes from the label's position in picker_job_identity_array: a
        // match with the first entry sends "0", the second sends "1", and a label matching neither
        // leaves the field unset.
        String[] identityStrings = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_job_identity_array);
        if (employeeType.getResultInfo().equals(identityStrings[0])) {
            requestBean.setJobIdentity("0");
        } else if (employeeType.getResultInfo().equals(identityStrings[1])) {
            requestBean.setJobIdentity("1");
        }

        requestBean.setJobTime(startWorkDate.getResultInfo());
        if (location != null) {
            requestBean.setProvinceId(location.getProvinceId());
            requestBean.setProvinceName(location.getProvinceName());
            requestBean.setCityId(location.getCityId());
            requestBean.setCityName(location.getCityName());
        }
        requestBean.setPhone(phone.getResultInfo());
        requestBean.setEmail(String.valueOf(email.getResultInfo()).trim());

        return requestBean;
    }

    /**
     * Sets the activity result, with or without an Intent, depending on whether one is given.
     */
    @Override
    public void setDataChangeMessage(int resultCode, Intent intent) {
        if (getView() == null) return;

        if (intent == null) {
            getView().setResult(resultCode);
        } else {
            getView().setResult(resultCode, intent);
        }

    }

    /**
     * Uploads the local avatar file for the save chain. An empty path or a missing file is toasted
     * and the loading dialog dismissed. These early returns never call modelCallback, so no save
     * follows.
     */
    public void upDataUserHead(String path, BaseRecruitmentModel.BaseModelCallback<UpDataToOssResultBean> modelCallback) {
        if (getView() == null) return;

        if (path == null || path.equals("")) {
            ToastUtil.showCenterTextToast("请选择正确的头像");
            controlViewDismissLoadingDialog();
            return;
        }

        File uploadFile = new File(path);
        if (!uploadFile.exists()) {
            ToastUtil.showCenterTextToast("图片不存在");
            controlViewDismissLoadingDialog();
            return;
        }

        // The remote file name carries the current time in milliseconds, so a time of 12345 gives
        // "UserHead-12345-Android.jpeg", and separate uploads get distinct names.
        String filePath = "UserHead-" + System.currentTimeMillis() + "-Android.jpeg";

        controlViewShowLoadingDialog();

        // The model uploads the file at path under filePath and reports through modelCallback,
        // which trySaveHeadAndSaveData supplies.
        getModel().upUserHead(filePath, path, modelCallback);
    }
}
