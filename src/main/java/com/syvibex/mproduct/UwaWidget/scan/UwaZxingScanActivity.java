/*
 * Full-screen QR scanning screen that keeps the camera preview running and only starts recognition
 * once the camera permission is granted. Each decoded string goes to the injected presenter, which
 * calls back into restartScan or stopScan and may finish the screen with RESULT_CANCELED. The
 * permission request is made at most once per activity instance, tracked in askedPermission, and
 * later denials show a tip dialog instead. The tip dialog either opens the system app settings
 * page or cancels and closes the screen.
 */
package com.syvibex.mproduct.UwaWidget.scan;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;

public class UwaZxingScanActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    /**
     * Request code that onRequestPermissionsResult compares against, so results of other
     * permission requests are ignored.
     */
    private static int cameraPermissionReqCode = 250;

    @InjectPresenter
    private UwaZxingScanPresenter presenter;

    private ImageView backImage;
    private ZXingView zxingview;

    /**
     * Set once the runtime request has been sent; it resets only when a new activity instance is
     * created.
     */
    private boolean askedPermission = false;

    /**
     * A null context returns without doing anything; the activity is started for no result, so
     * setResult values only reach a caller that starts it another way.
     */
    public static void launcherActivity(Context context) {

        if (context == null) return;

        context.startActivity(new Intent(context, UwaZxingScanActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uwa_zxing_scode);
        initView();
    }

    @Override
    protected void onStart() {
        // fullScreen is called before super.onStart so the window is already full-screen when the
        // activity becomes visible.
        fullScreen(this);
        super.onStart();
        // The preview is started before the permission check runs, so recognition is started later
        // by startSpot only when permission is held or granted.
        zxingview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        zxingview.showScanRect();
        // Runs on every onStart, so returning from the settings page re-checks the permission and
        // starts recognition if it was granted there.
        openCameraWithPermission();
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();      // 销毁二维码扫描控件
        super.onDestroy();
    }

    /**
     * The back button cancels and closes the screen; trackViewOnClick reports the click to the
     * analytics SDK after finish has been called.
     */
    private void initView() {


        backImage = findViewById(R.id.uwa_scan_code_backImage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UwaZxingScanActivity.this.setResult(RESULT_CANCELED);
                UwaZxingScanActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        zxingview = findViewById(R.id.uwa_scan_code_view);
        // Registers this activity for scan results and camera events from the view.
        zxingview.setDelegate(this);
    }

    /**
     * Scanning is not stopped here: the presenter decides whether to stop, stays silent for an
     * empty result, or restarts after a failure.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        presenter.checkScanResult(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {}

    @Override
    public void onScanQRCodeOpenCameraError() {}

    /**
     * 打开相机
     */
    private void openCameraWithPermission() {

        // When permission is already granted, recognition starts straight away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            //已经授权，直接预览相机
            zxingview.startSpot();

        } else {

            // 只请求一次权限，之后直接提示前往设置
            boolean needChecked = askedPermission;

            // First denial path: asks the system once and records that it asked; the result
            // arrives in onRequestPermissionsResult.
            if (!needChecked) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, cameraPermissionReqCode);
                askedPermission = true;
            } else {

                // Later onStart calls while still not granted show the tip dialog, for example
                // after the user comes back from settings without granting.
                if (askedPermission) {
                    showNotCameraPermissionsTip();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == cameraPermissionReqCode) {
            // An empty grantResults array, which happens when the request is interrupted, is
            // treated as a denial and shows the tip dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已经授权，直接预览相机
                zxingview.startSpot();
            } else {
                showNotCameraPermissionsTip();
            }
        }

    }

    /**
     * 当前Activity 进入App中的权限设置界面
     */
    private void goToPermissionSettingView() {


        Intent localIntent = new Intent();
        // NEW_TASK lets the settings screen open in its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From GINGERBREAD on, the app details settings screen is opened for this package through
        // a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }

        startActivity(localIntent);
    }

    /**
     * Called by the presenter after a failed lookup or from the tip dialog, so the user can scan
     * again.
     */
    public void restartScan() {
        zxingview.startSpot();
    }

    public void stopScan() {
        zxingview.stopSpot();
    }

    /**
     * Positive closes the dialog and opens the app settings; negative cancels and finishes the
     * activity.
     */
    private void showNotCameraPermissionsTip() {

        showInfoTipDialog("在理APP缺少相机权限,请前往授予权限",
                new UwaInfoTipDialog.InfoTipDialogListener() {
                    @Override
                    public void positive(Dialog dialog) {
                        dialog.dismiss();
                        goToPermissionSettingView();
                    }

                    @Override
                    public void negative(Dialog dialog) {
                        dialog.dismiss();
                        UwaZxingScanActivity.this.setResult(RESULT_CANCELED);
                        UwaZxingScanActivity.this.finish();
                    }
                });
    }
}
