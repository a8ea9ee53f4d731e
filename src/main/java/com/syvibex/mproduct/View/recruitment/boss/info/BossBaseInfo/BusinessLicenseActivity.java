/*
 * Shows a business-license photo screen. It reads an image model from the launching Intent, shows
 * the existing photo and its audit state, and lets the user replace the photo from the camera or
 * album through a bottom picker. The chosen path and the upload request both go to the injected
 * BusinessLicensePresenter. The upload button is enabled only while a local image that was not
 * loaded over "http" is shown. System back and title-bar back both go to the presenter, which
 * decides whether the screen closes.
 */
package com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.boss.jobInfo.BusinessLicensePresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.AlertBottomPicker;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

import java.util.ArrayList;

public class BusinessLicenseActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    @InjectPresenter
    private BusinessLicensePresenter presenter;
    private ImageView photoImage;
    private ImageView upImage;
    private TextView photoTipText;
    private UwaBottomButton upPhoto;
    private TextView licenseCheckStatusTip;
    private final int PHOTO_CODE = 0x000;
    /**
     * Image model from the launcher; it stays null when the activity starts without an Intent.
     */
    private BusinessLicensePresenter.BusinessImageInfoModel model = null;

    @Override
    protected View initChildrenView(Intent intent) {
        View view = LayoutInflater.from(this).inflate(R.layout.widget_business_license_popu, null);
        initView(intent, view);
        return view;
    }

    /**
     * Binds the views, applies the first audit tip and button state from the model, and wires the
     * picker and upload listeners. It must finish before the setters below are used, since they
     * work on the views it finds.
     */
    private void initView(Intent intent, View view) {
        photoImage = view.findViewById(R.id.business_license_image);
        upImage = view.findViewById(R.id.photo_up_button);
        upPhoto = view.findViewById(R.id.up_photo_data_button);
        licenseCheckStatusTip = view.findViewById(R.id.license_check_status_tip);
        String photoUri = "";
        if (intent != null) {
            // When an Intent is present, the model under this extra is read and its fields are
            // used directly.
            model = (BusinessLicensePresenter.BusinessImageInfoModel) intent.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Business_License_Image_Url));
            photoUri = model.getImageUri();
            // Audit state 1 shows the success tip and 2 the failure tip. Any other value, such as
            // 0, hides the tip.
            if (model.getAuditState() == 1){
                setAuditSuccessTip();
            }else if (model.getAuditState() == 2){
                setAuditFailTip();
            }else {
                setAuditTipDismiss();
            }
        }
        if (photoUri != null && !photoUri.isEmpty()) {
            // A URI starting with "http" counts as already uploaded, so it is loaded remotely and
            // the upload button is disabled. Any other non-empty value is a local URI, which
            // enables upload. An exception here is only printed, so the button keeps whatever
            // state it had.
            try {
                if (photoUri.startsWith("http")) {
                    ImageLoaderUtil.loadImage(photoUri, photoImage);
                    setUpPhotoClickable(false);
                } else {
                    photoImage.setImageURI(Uri.parse(photoUri));
                    setUpPhotoClickable(true);
                }
                upImage.setImageResource(R.mipmap.re_photo_up);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // A null or empty URI means there is no image to upload.
            setUpPhotoClickable(false);
        }

        upImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBusinessLicensePicker(new ImagePickerHelper.ImagePickerResultCallback() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> selectResult) {
                        // Only the first selected item is used, and a null or empty result changes
                        // nothing. The compressed path is preferred when the picker compressed the
                        // image.
                        if (selectResult != null && !selectResult.isEmpty()) {
                            LocalMedia media = selectResult.get(0);
                            String path;
                            if (media.isCompressed()) {
                                path = media.getCompressPath();
                            } else {
                                path = media.getRealPath();
                            }
                            photoImage.setImageURI(Uri.parse(path));
                            // A newly picked image has no audit result yet, so the previous tip is
                            // hidden and the upload button is enabled for it.
                            setAuditTipDismiss();
                            upImage.setImageResource(R.mipmap.re_photo_up);
                            setUpPhotoClickable(true);
                            if (presenter != null){
                                presenter.setBusinessUri(path);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        upPhoto.setOnClickListener(v -> {
            upBusinessLicense();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });



        titleText.setVisibility(View.VISIBLE);
        titleText.setText("营业执照");


        photoTipText = view.findViewById(R.id.textView29);
        // The color span covers characters 0 to 17, which are the three listed field names. The
        // end index 18 is fixed and has to be recounted if this text changes.
        SpannableString spannableString = new SpannableString("统一社会信用代码、企业名称、法人代表等需清晰可见，以免无法通过验证。");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.getColor(R.color.uwa_blue_10));
        spannableString.setSpan(colorSpan, 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        photoTipText.setText(spannableString);
    }

    private void upBusinessLicense(){
        presenter.upDataBusiness();
    }

    /**
     * Cancels any visible toast first and ignores failures, then shows a sheet with camera, album
     * and cancel entries. Each entry dismisses the sheet before it acts, and the same callback is
     * passed to whichever picker is chosen.
     */
    protected void showBusinessLicensePicker(ImagePickerHelper.ImagePickerResultCallback callback) {
        try {
            ToastUtil.cancelUwaToast();
        } catch (Exception e) {
            e.printStackTrace();
        }
        View itemView = LayoutInflater.from(this).inflate(R.layout.widget_business_license_photo_popu, null);
        AlertBottomPicker picker = new AlertBottomPicker(this, itemView);
        TextView photo = itemView.findViewById(R.id.photo_photo);
        TextView album = itemView.findViewById(R.id.photo_album);
        TextView cancel = itemView.findViewById(R.id.textView16);

        photo.setOnClickListener(v -> {
            picker.dismiss();
            showPhoto(callback);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        album.setOnClickListener(v -> {
            picker.dismiss();
            showAlbum(callback);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        cancel.setOnClickListener(v -> {
            picker.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        picker.setCancelable(true);
        picker.show();
    }


    private void showPhoto(ImagePickerHelper.ImagePickerResultCallback callback) {
        ImagePickerHelper.pickerPhotoImage(this, callback);
    }

    private void showAlbum(ImagePickerHelper.ImagePickerResultCallback callback) {
        ImagePickerHelper.pickerImage(this, callback);
    }

    /**
     * Enabled state uses the blue background and disabled uses the gray one, so the color shows
     * whether a tap will reach upBusinessLicense.
     */
    public void setUpPhotoClickable(boolean clickable) {
        if (clickable){
            upPhoto.setBackgroundResource(R.color.uwa_blue_03);
            upPhoto.setEnabled(true);
        }else {
            upPhoto.setBackgroundResource(R.color.uwa_gray_C1);
            upPhoto.setEnabled(false);
        }
    }

    /**
     * These tip setters change only the text and its color, spanned over the whole text.
     * Visibility is left as it is.
     */
    public void setAuditFailTip(){
        SpannableString result = new SpannableString("审核失败");
        ForegroundColorSpan span = new ForegroundColorSpan(getColor(R.color.uwa_red_F4));
        result.setSpan(span, 0, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        licenseCheckStatusTip.setText(result);
    }
    public void setAuditSuccessTip(){
        SpannableString result = new SpannableString("已认证");
        ForegroundColorSpan span = new ForegroundColorSpan(getColor(R.color.uwa_green_01));
        result.setSpan(span, 0, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        licenseCheckStatusTip.setText(result);
    }
    public void setAuditTipDismiss(){
        licenseCheckStatusTip.setVisibility(View.INVISIBLE);
    }

    /**
     * super is not called, so the activity does not finish here. The presenter's change check
     * decides, and the title-bar back below takes the same path.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void onBarBackClick() {
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }

    /**
     * Left empty, so the base implementation of this method and of fullScreen does not run for
     * this screen.
     */
    @Override
    protected void setFullBang(View bangView) {

    }

    @Override
    protected void fullScreen(Activity activity) {

    }

}
