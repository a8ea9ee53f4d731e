/*
 * Presenter for the screen where a recruiter creates or edits a profile card: a photo, name,
 * company, team size, business license and duty, shown as rows in a RecyclerView.
 * setCommonInputView builds the row view models and their click, check and change listeners; the
 * init methods then build the adapter, and the edit variant also loads the saved profile from the
 * server. On save, every row is validated first. Local photo and license files are then uploaded
 * in parallel, and the profile is posted only once both file URLs are known. After that the screen
 * either opens the company info page or finishes. isDataChange tracks unsaved edits for the
 * back-press prompt.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.userInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi.EditBossInfoApi;
import com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi.GetBossInfoApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseListPresenterInterface;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Model.recruitment.boss.userInfo.BossEditBaseInfoModel;
import com.syvibex.mproduct.Presenter.recruitment.boss.jobInfo.BusinessLicensePresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;
import com.syvibex.mproduct.UwaWidget.widget.ImageCenterSpan;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.AlertBottomPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.BaseBottomWithBarAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.SingleBottomAlertPicker;
import com.syvibex.mproduct.View.recruitment.boss.company.info.EditCompanyInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo.BossBaseInfoEditAdapter;
import com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo.BusinessLicenseActivity;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoPhotoHeadViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoSelectViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.BaseSingleInfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;
import com.syvibex.mproduct.View.recruitment.common.input.picker.InputInfoPickerUtil;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the list presenter for the edit screen; the view is the hosting activity, which must
 * forward its activity results to onActivityResultCallBack.
 */
public class BossEditBaseInfoPresenter extends BasePresenter<AbstractBaseUwaRecruitmentFragmentActivity, BossEditBaseInfoModel> implements BaseListPresenterInterface {

    /**
     * Request code used when launching the license page; onActivityResultCallBack only routes
     * results carrying this code to the pending row listener.
     */
    protected final int BUSINESS_LICENSE_REQUEST = 15;
    protected final int PHOTO_REQUEST_CODE = 13;

    //输入条数据
    private InfoTipViewModel topTip;
    /**
     * Photo row; its result info holds either a local file path picked on the device or a URL that
     * starts with http and came from the server.
     */
    private InfoPhotoHeadViewModel head;
    private InfoInputViewModel name;
    private InfoInputViewModel company;
    /**
     * Team size row; its result info holds a number as a decimal string, either the picker
     * position or the server's scale id, and is parsed into the request's scale id on save.
     */
    private InfoSelectViewModel teamSize;
    /**
     * License row; its result info holds a local path or an http URL, and its extra code carries
     * the audit state loaded from the server (1 or 2), cleared to null after a new upload.
     */
    private InfoSelectViewModel businessLicense;
    private InfoInputViewModel duty;
    /**
     * Row order of the list; adapter positions are indexes into this list, so indexOf on a row
     * gives the item to refresh.
     */
    private ArrayList<InfoViewModelInterface> infoViewModels;
    //输入条数据

    private BossBaseInfoEditAdapter adapter;

    /**
     * Only one listener is pending at a time: showUpBusinessLicenseView replaces it, and
     * onActivityResultCallBack clears it after delivering one result.
     */
    private BaseListPresenterInterface.ItemIntentEventListener itemVMIntentEventListener = null;

    /**
     * Set synchronously in the save methods and again from the upload success callbacks; those
     * callbacks switch to the UI thread with runOnUiThread before saving, so the fields are
     * volatile for reads across threads. Null means the matching upload has not finished yet.
     */
    private volatile String headUrl = null;
    private volatile String licenseUrl = null;
    /**
     * Becomes true only after a successful save that opens the company info page, so the view can
     * tell that the next step was reached.
     */
    private boolean hasNext = false;
    /**
     * Set by any row edit and cleared only in gotoNextView; while it is true, back press shows the
     * unsaved-changes dialog.
     */
    private boolean isDataChange = false;

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public BossEditBaseInfoPresenter() {

    }

    /**
     * Must be called after one of the init methods has built the adapter, otherwise a null adapter
     * is attached. It does nothing when the view is already gone.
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
     * Create mode: the top tip asks the user to create the card, and no server data is loaded, so
     * every row starts empty.
     */
    @Override
    public void initListViewItemViewModel(Intent intent) {
        topTip = new InfoTipViewModel(null);
        topTip.setInputTipTitle("创建招聘名片");
        topTip.setInputHintText("向求职者介绍一下自己吧");

        setCommonInputView();

        // The adapter is created after setCommonInputView because that call is what fills
        // infoViewModels.
        this.adapter = new BossBaseInfoEditAdapter(infoViewModels);
    }

    /**
     * Edit mode: same rows as create mode, but the adapter is built first and then
     * initInfoListData fills the rows from the server, because that callback calls
     * notifyDataSetChanged on the adapter.
     */
    public void initEditListViewItemViewModel(Intent intent) {
        topTip = new InfoTipViewModel(null);
        topTip.setInputTipTitle("招聘名片");
        topTip.setInputHintText("");

        setCommonInputView();
        this.adapter = new BossBaseInfoEditAdapter(infoViewModels);
        initInfoListData();
    }

    /**
     * Builds every row model and wires its listeners. Text rows report edits through a data change
     * observer, while picker rows call setDataIsChange themselves when a result arrives. The check
     * listeners return the row's hint text as the error message when the row is empty, and null
     * when it is filled.
     */
    private void setCommonInputView() {
        head = new InfoPhotoHeadViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                // Opens the camera-or-album sheet; the callback receives the images chosen through
                // ImagePickerHelper.
                showHeadPhotoPicker(new ImagePickerHelper.ImagePickerResultCallback() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (result != null && !result.isEmpty()) {
                            // Only the first picked image is used; the compressed path is
                            // preferred when the picker produced one, and the real path is used
                            // otherwise.
                            final LocalMedia media = result.get(0);
                            if (media.isCompressed()) {
                                head.setResultInfo(media.getCompressPath());
                            } else {
                                head.setResultInfo(media.getRealPath());
                            }
                            // Clears the row's result tip text once a new local image is set.
                            head.setResultTipText("");
                            setDataIsChange();
                            // Refreshes only the photo row, which is index 1 in infoViewModels.
                            adapter.notifyItemChanged(infoViewModels.indexOf(head));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        // Starts in the no-data state; initInfoListData switches this to false once a server
        // result arrives, whether or not the result has an avatar.
        head.setNoData(true);
        head.setInputHintText("上传真实头像更容易得到求职者的关注哦");

        name = new InfoInputViewModel(null);
        // Name is capped at 20 characters and the company at 30; the duty row sets no limit.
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
        name.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                setDataIsChange();
            }
        });
        name.setInputTipTitle("姓名");
        name.setInputHintText("请填写你的真实姓名");

        company = new InfoInputViewModel(null);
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
        company.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                setDataIsChange();
            }
        });
        company.setInputTipTitle("我的公司");
        company.setInputHintText("你当前就职的公司");

        teamSize = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                if (getView() == null) {
                    return;
                }
                // The current tip text is passed so the picker can preselect it. The picker
                // returns a position and a label: the position is stored as the result info and
                // the label as the visible text.
                InputInfoPickerUtil.showTeamSizePicker(teamSize.getResultTipText().toString(), getView(), new SingleBottomAlertPicker.PickerListener() {
                    @Override
                    public void onAccomplish(BaseBottomWithBarAlertPicker alertPicker, int position, String result) {
                        teamSize.setResultInfo(String.valueOf(position));
                        teamSize.setResultTipText(result);
                        setDataIsChange();
                        adapter.notifyItemChanged(infoViewModels.indexOf(teamSize));
                        alertPicker.dismiss();
                    }
                });
            }
        });
        teamSize.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
            @Override
            public String checkResultDataAndReturnErrorMessage() {
                if (teamSize.getResultInfo().isEmpty()) {
                    return teamSize.getInputHintText();
                }
                return null;
            }
        });
        teamSize.setInputTipTitle("团队规模");
        teamSize.setInputHintText("你的团队人数");

        businessLicense = new InfoSelectViewModel(new BaseSingleInfoInputViewModel.BaseInfoInputListener() {
            @Override
            public void onClick() {
                // Passes the current license value and any audit state to the license page, so
                // that page can show the existing image and its status.
                BusinessLicensePresenter.BusinessImageInfoModel info = new BusinessLicensePresenter.BusinessImageInfoModel();
                info.setImageUri(businessLicense.getResultInfo());
                if (businessLicense.getExtraCode() != null) {
                    info.setAuditState(businessLicense.getExtraCode());
                }
                showUpBusinessLicenseView(info, new ItemIntentEventListener() {
                    @Override
                    public void onIntentCallBack(Intent intent) {
                        if (getView() == null) {
                            return;
                        }
                        if (intent == null) {
                            return;
                        }
                        // The license page returns its model under the same intent key that was
                        // used to send it.
                        BusinessLicensePresenter.BusinessImageInfoModel model = (BusinessLicensePresenter.BusinessImageInfoModel) intent
                                .getSerializableExtra(StringUtil
                                        .getStringFromRes(R.string.intent_name_Business_License_Image_Url));
                        businessLicense.setResultTipText("已上传");
                        businessLicense.setResultInfo(model.getImageUri());
                        // Clearing the extra code drops the old audit state, since the newly
                        // chosen image has not been reviewed yet.
                        businessLicense.setExtraCode(null);
                        setDataIsChange();
                        adapter.notifyItemChanged(infoViewModels.indexOf(businessLicense));
                    }
                });
            }
        });
        // An empty license value fails the check, so the save methods only run with a license path
        // or URL present; the photo row sets no check listener.
        businessLicense.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
            @Override
            public String checkResultDataAndReturnErrorMessage() {
                if (businessLicense.getResultInfo().isEmpty()) {
                    return businessLicense.getInputHintText();
                }
                return null;
            }
        });
        businessLicense.setInputTipTitle("公司资料");
        businessLicense.setInputHintText("上传营业执照");

        duty = new InfoInputViewModel(null);
        duty.setDataChangeObserve(new BaseSingleInfoInputViewModel.BaseInfoInputDataChangeObserve() {
            @Override
            public void onDataChange() {
                setDataIsChange();
            }
        });
        duty.setCheckListener(new InfoViewModelInterface.InfoViewModelCheckListener() {
            @Override
            public String checkResultDataAndReturnErrorMessage() {
                if (duty.getResultInfo().isEmpty()) {
                    return duty.getInputHintText();
                }
                return null;
            }
        });
        duty.setInputTipTitle("我的职务");
        duty.setInputHintText("明确的职务，更能得求职者的信任");

        // Seven rows in a fixed order: tip, photo, name, company, team size, license, duty. The
        // tip row is also part of validation in checkInfoDataIsAccomplish.
        infoViewModels = new ArrayList<>(7);
        infoViewModels.add(topTip);
        infoViewModels.add(head);
        infoViewModels.add(name);
        infoViewModels.add(company);
        infoViewModels.add(teamSize);
        infoViewModels.add(businessLicense);
        infoViewModels.add(duty);
    }

    /**
     * 退出时，如果有数据修改，会提示保存
     */
    public void onBackWithCheckDataChange() {
        if (getView() == null) {
            return;
        }
        // With unsaved edits, a dialog offers to stay (cancel only dismisses) or to quit (dismiss
        // and finish); without edits the activity finishes at once.
        if (isDataChange) {
            UwaEditNoSaveTipDialog dialog = new UwaEditNoSaveTipDialog(getView());
            dialog.setListener(new UwaEditNoSaveTipDialog.EditNoSaveDialogListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void quit(Dialog dialog) {
                    dialog.dismiss();
                    getView().finish();
                }
            });
            dialog.show();
        } else {
            getView().finish();
        }
    }

    private void setDataIsChange() {
        isDataChange = true;
    }

    /**
     * Asks each row for its error message in list order and stops at the first non-empty one. It
     * shows that message as a toast, refreshes that row so it can show the error, and returns
     * false. For example, with name empty and company empty, only the name hint is shown and only
     * position 2 is refreshed.
     */
    private boolean checkInfoDataIsAccomplish() {
        String message = null;
        for (int i = 0, length = infoViewModels.size(); i < length; ++i) {
            message = infoViewModels.get(i).getErrorMessage();
            if (message != null && !message.isEmpty()) {
                ToastUtil.showCenterTextToast(message);
                adapter.notifyItemChanged(i);
                return false;
            }
        }
        return true;
    }

    @Override
    public void destroyListItem() {
    }

    /**
     * 将营业执照页面的返回结果交给等待中的监听
     */
    public void onActivityResultCallBack(int requestCode, int resultCode, Intent data) {
        // A result whose code is not the license request code, a cancelled result, or a null
        // intent is ignored, and the pending listener stays set until the next launch replaces it.
        if (requestCode == BUSINESS_LICENSE_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (itemVMIntentEventListener != null) {
                    itemVMIntentEventListener.onIntentCallBack(data);
                    itemVMIntentEventListener = null;
                }
            }
        }
    }

    public void showUpBusinessLicenseView(BusinessLicensePresenter.BusinessImageInfoModel info, BaseListPresenterInterface.ItemIntentEventListener listener) {
        if (getView() == null) {
            return;
        }
        // Stored before launching so the result delivered through onActivityResultCallBack reaches
        // the row that started the page.
        this.itemVMIntentEventListener = listener;
        Intent intent = new Intent(getView(), BusinessLicenseActivity.class);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Business_License_Image_Url), info);
        getView().startActivityForResult(intent, BUSINESS_LICENSE_REQUEST);
    }

    protected void showHeadPhotoPicker(ImagePickerHelper.ImagePickerResultCallback callback) {
        if (getView() == null) {
            return;
        }

        // Any visible toast is cancelled before the sheet opens; a failure while cancelling is
        // only printed, so the sheet still opens.
        try {
            ToastUtil.cancelUwaToast();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Inflated with the application context and no parent; the AlertBottomPicker then hosts
        // the view inside the activity.
        View popuLayout = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.widget_head_photo_popu, null);
        final AlertBottomPicker alertPicker = new AlertBottomPicker(getView(), popuLayout);
        alertPicker.setCancelable(true);

        TextView tvPhoto = popuLayout.findViewById(R.id.photo_photo);
        // Each option dismisses the sheet before it acts, and reports the click to the SensorsData
        // auto-track helper afterwards; the camera and album options hand the same callback on to
        // ImagePickerHelper.
        tvPhoto.setOnClickListener(v -> {
            alertPicker.dismiss();
            showPhoto(callback);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView tvAlbum = popuLayout.findViewById(R.id.photo_album);
        tvAlbum.setOnClickListener(v -> {
            alertPicker.dismiss();
            showAlbum(callback);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The third view works as the cancel button; it only dismisses the sheet.
        TextView tvCancel = popuLayout.findViewById(R.id.textView16);
        tvCancel.setOnClickListener(v -> {
            alertPicker.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        alertPicker.show();
    }

    private void showPhoto(ImagePickerHelper.ImagePickerResultCallback callback) {
        if (getView() == null) {
            return;
        }
        ImagePickerHelper.pickerPhotoImage(getView(), callback);
    }

    private void showAlbum(ImagePickerHelper.ImagePickerResultCallback callback) {
        if (getView() == null) {
            return;
        }
        ImagePickerHelper.pickerImage(getView(), callback);
    }

    /**
     * 上传头像，营业执照之后去下一个页面
     * 因为信息过多，需要耗时访问网络，有些信息已上传，需要判断，全部收集齐了再访问网络去下一个页面
     */
    public void saveAndGotoNextView() {
        // When validation fails, nothing is uploaded and no dialog is shown, because
        // checkInfoDataIsAccomplish has already shown the error.
        if (getView() == null) {
            return;
        }
        if (checkInfoDataIsAccomplish()) {
            // Reset on every attempt so that URLs from an earlier, partly failed attempt are not
            // reused.
            headUrl = null;
            licenseUrl = null;
            String head = this.head.getResultInfo();
            String license = this.businessLicense.getResultInfo();
            //当上传的头像已是一个网络地址或没数据时，赋值，等待信息收集齐了提交网络
            if (head.isEmpty() || head.startsWith("http")) {
                headUrl = head;
            }
            if (!license.isEmpty() && license.startsWith("http")) {
                licenseUrl = license;
            }
            //如果已经上传了，直接提交网络，并请求去下一个页面
            if (licenseUrl != null && headUrl != null) {
                saveGoNext();
            } else {
                //未全部上传，先上传，在提交网络，并请求去下一个页面
                controlViewShowLoadingDialog();
                // The uploads run in parallel; each success stores its URL and asks saveGoNext to
                // run on the UI thread. saveGoNext returns early while either URL is still null,
                // so the post happens when the second needed URL has arrived.
                if (licenseUrl == null) {
                    upDataBusiness(license, new BaseRecruitmentModel.BaseModelCallback<UpDataToOssApi.UpDataToOssResultBean>() {
                        @Override
                        public void modelSuccess(UpDataToOssApi.UpDataToOssResultBean successResult) {
                            licenseUrl = successResult.getFileUrl();
                            if (getView() == null) {
                                return;
                            }
                            getView().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saveGoNext();
                                }
                            });
                        }

                        @Override
                        public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                            // On failure the URL is reset to null, so saveGoNext, if called by the
                            // other upload's success, returns without posting.
                            licenseUrl = null;
                            controlViewShowToast(errorBean.getMessage());
                            controlViewDismissLoadingDialog();
                        }
                    });
                }
                if (headUrl == null) {
                    upDataUserHead(head, new BaseRecruitmentModel.BaseModelCallback<UpDataToOssApi.UpDataToOssResultBean>() {
                        @Override
                        public void modelSuccess(UpDataToOssApi.UpDataToOssResultBean successResult) {
                            headUrl = successResult.getFileUrl();
                            if (getView() == null) {
                                return;
                            }
                            getView().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saveGoNext();
                                }
                            });
                        }

                        @Override
                        public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                            headUrl = null;
                            controlViewShowToast(errorBean.getMessage());
                            controlViewDismissLoadingDialog();
                        }
                    });
                }
            }
        }
    }

    /**
     * Joins the two upload paths: nothing is posted until both URLs are non-null, where an empty
     * photo URL counts as present. The remaining fields are read from the rows at the time of the
     * call.
     */
    private void saveGoNext() {
        if (getView() == null) {
            return;
        }
        if (headUrl == null || licenseUrl == null) {
            return;
        }
        final EditBossInfoApi.EditBossInfoRequestBean requestBean = new EditBossInfoApi.EditBossInfoRequestBean();
        requestBean.setName(name.getResultInfo());
        requestBean.setEtag("etag");
        requestBean.setAvatarUrl(headUrl);
        requestBean.setLicenseUrl(licenseUrl);
        requestBean.setCompanyName(company.getResultInfo());
        // A team size value that cannot be parsed is only printed, and the request is sent with
        // the scale id left unset.
        try {
            requestBean.setScaleId(Integer.parseInt(teamSize.getResultInfo()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestBean.setDuty(duty.getResultInfo());

        this.getModel().requestPostBossInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<EditBossInfoApi.EditBossInfoResultBean>() {
            @Override
            public void modelSuccess(EditBossInfoApi.EditBossInfoResultBean successResult) {
                if (getView() == null) {
                    return;
                }
                controlViewDismissLoadingDialog();
                // The last argument is false here and true in saveFinish, which is the only
                // difference between the two profile save events.
                SaHelper.getInstance().UpDataRecruitmentCardEvent(requestBean, successResult, false);
                // Tells other subscribers that the user state changed before this screen opens the
                // next page.
                EventBus.getDefault().post(new UwaEventBus.RefreshUserStateInfoEvent());
                gotoNextView();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null) {
                    return;
                }
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * The change flag is cleared before the view check, so it resets even if the activity is
     * already gone; hasNext is only set after the next page has been started.
     */
    private void gotoNextView() {
        refreshDataChangeState();
        if (getView() == null) {
            return;
        }
        EditCompanyInfoActivity.actionStart(getView(), false);
        setHasNext(true);
    }

    private void refreshDataChangeState() {
        this.isDataChange = false;
    }

    /**
     * 上传头像，营业执照之后返回上一个页面
     * 因为信息过多，需要耗时访问网络，有些信息已上传，需要判断，全部收集齐了再访问网络并返回上一个页面
     */
    public void saveAndBackLastView() {
        // Same collection and upload flow as saveAndGotoNextView, but every path ends in
        // saveFinish, which closes this screen instead of opening the company info page.
        if (getView() == null) {
            return;
        }
        if (checkInfoDataIsAccomplish()) {
            headUrl = null;
            licenseUrl = null;
            String head = this.head.getResultInfo();
            String license = this.businessLicense.getResultInfo();
            //当上传的头像已是一个网络地址或没数据时，赋值，等待信息收集齐了提交网络
            if (head.isEmpty() || head.startsWith("http")) {
                headUrl = head;
            }
            if (!license.isEmpty() && license.startsWith("http")) {
                licenseUrl = license;
            }
            //如果已经上传了，直接提交网络，并返回上一个页面
            if (licenseUrl != null && headUrl != null) {
                saveFinish();
            } else {
                //未全部上传，先上传，在提交网络，并返回上一个页面
                controlViewShowLoadingDialog();
                // Each upload success calls saveFinish on the UI thread; saveFinish waits until
                // both URLs are known before posting.
                if (licenseUrl == null) {
                    upDataBusiness(license, new BaseRecruitmentModel.BaseModelCallback<UpDataToOssApi.UpDataToOssResultBean>() {
                        @Override
                        public void modelSuccess(UpDataToOssApi.UpDataToOssResultBean successResult) {
                            licenseUrl = successResult.getFileUrl();
                            if (getView() == null) {
                                return;
                            }
                            getView().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saveFinish();
                                }
                            });
                        }

                        @Override
                        public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                            licenseUrl = null;
                            controlViewShowToast(errorBean.getMessage());
                            controlViewDismissLoadingDialog();
                        }
                    });
                }
                if (headUrl == null) {
                    upDataUserHead(head, new BaseRecruitmentModel.BaseModelCallback<UpDataToOssApi.UpDataToOssResultBean>() {
                        @Override
                        public void modelSuccess(UpDataToOssApi.UpDataToOssResultBean successResult) {
                            headUrl = successResult.getFileUrl();
                            if (getView() == null) {
                                return;
                            }
                            getView().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saveFinish();
                                }
                            });
                        }

                        @Override
                        public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                            headUrl = null;
                            controlViewShowToast(errorBean.getMessage());
                            controlViewDismissLoadingDialog();
                        }
                    });
                }
            }
        }
    }

    /**
     * Same request building as saveGoNext, with the same null-URL guard that makes it wait for
     * both uploads. On success it records the event with true and goes back.
     */
    private void saveFinish() {
        if (getView() == null) {
            return;
        }
        if (headUrl == null || licenseUrl == null) {
            return;
        }
        final EditBossInfoApi.EditBossInfoRequestBean requestBean = new EditBossInfoApi.EditBossInfoRequestBean();
        requestBean.setName(name.getResultInfo());
        requestBean.setEtag("etag");
        requestBean.setAvatarUrl(headUrl);
        requestBean.setLicenseUrl(licenseUrl);
        requestBean.setCompanyName(company.getResultInfo());
        requestBean.setScaleId(Integer.parseInt(teamSize.getResultInfo()));

        requestBean.setDuty(duty.getResultInfo());

        this.getModel().requestPostBossInfo(requestBean, new BaseRecruitmentModel.BaseModelCallback<EditBossInfoApi.EditBossInfoResultBean>() {
            @Override
            public void modelSuccess(EditBossInfoApi.EditBossInfoResultBean successResult) {
                if (getView() == null) {
                    return;
                }
                controlViewDismissLoadingDialog();
                SaHelper.getInstance().UpDataRecruitmentCardEvent(requestBean, successResult, true);
                backLastView();
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (getView() == null) {
                    return;
                }
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * Posts a refresh event so the previous screen reloads the recruiter's info, then finishes
     * this activity.
     */
    private void backLastView() {
        if (getView() == null) {
            return;
        }
        EventBus.getDefault().post(new UwaEventBus.RefreshBossUserInfoEvent());
        getView().finish();
    }

    /**
     * 刷新页面数据,设置界面数据
     */
    public void initInfoListData() {
        // The loading dialog is dismissed in both callbacks before the view check, so it is
        // dismissed even when the activity has already gone.
        controlViewShowLoadingDialog();
        this.getModel().requestGetBossInfo(new GetBossInfoApi.GetBossInfoRequestBean(), new BaseRecruitmentModel.BaseModelCallback<GetBossInfoApi.GetBossInfoResultBean>() {
            @Override
            public void modelSuccess(GetBossInfoApi.GetBossInfoResultBean successResult) {
                controlViewDismissLoadingDialog();
                if (getView() == null) {
                    return;
                }
                if (successResult == null) {
                    return;
                }
                // Row fields are updated on the UI thread, where the adapter is refreshed.
                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (successResult == null) {
                            return;
                        }

                        if (successResult.getName() != null) {
                            name.setResultTipText(successResult.getName());
                            name.setResultInfo(successResult.getName());
                        }
                        // An empty avatar URL leaves the photo row unchanged, but the no-data
                        // state is cleared below in every case.
                        if (successResult.getAvatarUrl() != null && !successResult.getAvatarUrl().isEmpty()) {
                            head.setResultInfo(successResult.getAvatarUrl());
                        }
                        head.setNoData(false);
                        if (successResult.getCompanyName() != null) {
                            company.setResultInfo(successResult.getCompanyName());
                            company.setResultTipText(successResult.getCompanyName());
                        }
                        // The stored id becomes the team size value that saveGoNext parses back
                        // into an integer; the server's scale name becomes the visible label.
                        if (successResult.getScaleId() != null) {
                            teamSize.setResultInfo(successResult.getScaleId().toString());
                            teamSize.setResultTipText(successResult.getScaleName());
                        }
                        if (successResult.getDuty() != null) {
                            duty.setResultInfo(successResult.getDuty());
                            duty.setResultTipText(successResult.getDuty());
                        }
                        // The license row is filled only when the server returns both a status and
                        // a URL. Statuses other than 0, 1 and 2 still store the URL but leave the
                        // tip text and clickability unchanged.
                        if (successResult.getLicenseCheckStatus() != null && successResult.getLicenseUrl() != null) {
                            if (successResult.getLicenseCheckStatus() == 0) {
                                // The text is seven characters followed by two spaces, nine in
                                // all; the span on range 7 to 8 draws the audit icon in place of
                                // the first space.
                                SpannableString spannable = new SpannableString("营业执照审核中  ");
                                ImageCenterSpan span = new ImageCenterSpan(getView(), R.mipmap.icon_license_on_aduit_tip);
                                spannable.setSpan(span, 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                businessLicense.setResultTipText(spannable);
                                // While the license is under audit the row is not clickable, so no
                                // new license can be chosen, and no extra code is set.
                                businessLicense.setEnClickable(false);
                            } else if (successResult.getLicenseCheckStatus() == 1) {
                                SpannableString spannable = new SpannableString("营业执照已认证");
                                businessLicense.setResultTipText(spannable);
                                businessLicense.setEnClickable(true);
                                businessLicense.setExtraCode(1);
                            } else if (successResult.getLicenseCheckStatus() == 2) {
                                SpannableString spannable = new SpannableString("营业执照审核失败  ");
                                businessLicense.setResultTipText(spannable);
                                businessLicense.setEnClickable(true);
                                businessLicense.setExtraCode(2);
                            }
                            // The license URL is stored for every status, so a later save sees an
                            // http value and skips the license upload.
                            businessLicense.setResultInfo(successResult.getLicenseUrl());
                        }
                        // A full refresh is used because several rows may have changed at once.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                controlViewDismissLoadingDialog();
                if (getView() == null) {
                    return;
                }
                controlViewShowToast(errorBean.getMessage());
            }
        });
    }

    /**
     * 上传用户头像
     */
    public void upDataUserHead(String filePath, BaseRecruitmentModel.BaseModelCallback<UpDataToOssApi.UpDataToOssResultBean> callback) {
        // Checks the path before uploading: a null path, an empty path or a missing file shows a
        // toast, hides the loading dialog and returns without calling the callback, so the save
        // flow stops on this branch.
        if (getView() == null) {
            return;
        }
        if (filePath == null) {
            ToastUtil.showCenterTextToast("请选择正确的头像");
            controlViewDismissLoadingDialog();
            return;
        } else if (filePath.equals("")) {
            ToastUtil.showCenterTextToast("图片不存在");
            controlViewDismissLoadingDialog();
            return;
        } else {
            File headFile = new File(filePath);
            if (!headFile.exists()) {
                ToastUtil.showCenterTextToast("图片不存在");
                controlViewDismissLoadingDialog();
                return;
            }
        }

        // Names the upload as UserHead- followed by the current time in milliseconds and
        // -Android.jpeg, so repeated uploads get different names.
        String fileName = "UserHead-" + System.currentTimeMillis() + "-Android.jpeg";
        // Shows the loading dialog again here because this method can also be called on its own,
        // outside the save flows that show it first.
        controlViewShowLoadingDialog();
        getModel().upUserHead(fileName, filePath, callback);
    }

    /**
     * Uploads a local license file through the model and passes its result to the caller's
     * callback; the save flows use that result as the license URL.
     */
    public void upDataBusiness(String filePath, BaseRecruitmentModel.BaseModelCallback<UpDataToOssApi.UpDataToOssResultBean> callback) {
        if (getView() == null) {
            return;
        }
        // A null path, an empty path, or a file that does not exist returns with a toast and hides
        // the loading dialog. The callback is not called in these cases.
        if (filePath == null) {
            ToastUtil.showCenterTextToast("请选择营业执照");
            controlViewDismissLoadingDialog();
            return;
        } else if (filePath.equals("")) {
            ToastUtil.showCenterTextToast("图片不存在");
            controlViewDismissLoadingDialog();
            return;
        } else {
            File headFile = new File(filePath);
            if (!headFile.exists()) {
                ToastUtil.showCenterTextToast("图片不存在");
                controlViewDismissLoadingDialog();
                return;
            }
        }

        // Uses the same naming as the photo upload, with a BusinessLicense- prefix, so the two
        // uploads are told apart by prefix and time.
        String fileName = "BusinessLicense-" + System.currentTimeMillis() + "-Android.jpeg";
        controlViewShowLoadingDialog();
        getModel().upBusinessLicense(fileName, filePath, callback);
    }

}
