/*
 * Holds the path of the business licence image the user picked and returns it to the calling
 * screen. After checking that the file exists, it sends the path back as a Serializable result
 * with RESULT_OK and finishes the activity. Picking an image marks the screen as changed. Back
 * navigation then asks for confirmation through a no-save dialog before finishing; otherwise it
 * finishes directly.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.jobInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi.UpDataToOssResultBean;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.recruitment.boss.jobinfo.BusinessLicenseModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;
import com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo.BusinessLicenseActivity;

import java.io.File;
import java.io.Serializable;

public class BusinessLicensePresenter extends BasePresenter<BusinessLicenseActivity, BusinessLicenseModel> {
    private String businessUri;
    private String fileName = "";
    /**
     * Set when an image is picked. It decides whether going back needs a confirmation dialog.
     */
    private boolean isDataChange = false;

    /**
     * With unsaved changes, "cancel" only closes the dialog and keeps the screen, and "quit"
     * closes the dialog and the activity. With no changes, the activity finishes straight away.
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
                    dialog.dismiss();
                    getView().finish();
                }
            });
            dialog.show();
        }else {
            getView().finish();
        }
    }

    private void setDataIsChange(){
        isDataChange = true;
    }

    /**
     * Builds a name from the current time in milliseconds. For example, 12345 gives
     * "BusinessLicense-12345-Android.jpeg".
     */
    public void setBusinessUri(String businessUri){
        this.businessUri = businessUri;
        this.fileName = "BusinessLicense-" + System.currentTimeMillis() + "-Android.jpeg";
        isDataChange = true;
    }

    /**
     * Checks run in order: no image picked, then an empty file name, then a path with no file
     * behind it. Each failure shows a centred toast and stops.
     */
    public void upDataBusiness(){
        if (getView() == null){
            return;
        }
        if (businessUri == null){
            ToastUtil.showCenterTextToast("请选择营业执照");
            return;
        }
        if (fileName.equals("")){
            ToastUtil.showCenterTextToast("图片不存在");
            return;
        }

        // The value is checked as a plain filesystem path with File, so a picked value that is not
        // a file path fails here.
        if (!new File(businessUri).exists()){
            ToastUtil.showCenterTextToast("图片不存在");
            return;
        }

        BusinessImageInfoModel imageInfoModel = new BusinessImageInfoModel();
        imageInfoModel.setImageUri(businessUri);

        // The local path itself is what gets returned to the caller.
        setActivityResult(imageInfoModel);
    }

    private void upDataSuccess(UpDataToOssResultBean resultBean){
        if (getView() == null){
            return;
        }
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BusinessImageInfoModel imageInfoModel = new BusinessImageInfoModel();
                imageInfoModel.setImageUri(businessUri);

                setActivityResult(imageInfoModel);
            }
        });
    }

    /**
     * The caller reads the model from the extra keyed by the
     * intent_name_Business_License_Image_Url string resource.
     */
    private void setActivityResult(BusinessImageInfoModel model){
        if (getView() == null){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Business_License_Image_Url),model);
        getView().setResult(Activity.RESULT_OK,intent);
        getView().finish();
    }

    /**
     * Serializable so it can be put in an Intent extra. auditState starts at defaultType (0); the
     * constants 1 and 2 are the pass and fail values.
     */
    public static class BusinessImageInfoModel implements Serializable{
        public static final int defaultType = 0;
        public static final int auditPass = 1;
        public static final int auditFail = 2;

        private int auditState = defaultType; // 审核状态 0，默认，1 通过
        private String imageUri = "";

        public String getImageUri() {
            return imageUri;
        }
        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }
    }
}
