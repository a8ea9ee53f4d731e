package com.syvibex.mproduct.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.syvibex.mproduct.Base.BaseTypeView.Activity.BaseFunctionActivity;

/**
 * Runtime permission helpers.
 */
public class PermissionUtil {

    /**
     * The result of this request arrives under this code, so other permission requests in the
     * activity need different codes.
     */
    private static final int WRITE_STORAGE_REQUEST_CODE = 2001;

    public interface PermissionListener {
        void onSuccess();
    }

    /**
     * Calls onSuccess once writing to shared storage is allowed. From Android 10 saving to the
     * gallery needs no permission; otherwise the permission is asked for, and onSuccess follows a
     * grant when the activity is a BaseFunctionActivity (which routes the result back). A denial
     * calls nothing.
     */
    public static void checkWriteStoragePermission(Activity activity, PermissionListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            listener.onSuccess();
            return;
        }
        // The callback is set before requestPermissions so the result can reach it. Other
        // activities still get the system dialog, but the listener is not called.
        if (activity instanceof BaseFunctionActivity) {
            ((BaseFunctionActivity) activity).setPermissionsResultAction(new PermissionResultCallback() {
                @Override
                public void onGranted() {
                    listener.onSuccess();
                }

                @Override
                public void onDenied() {
                }
            });
        }
        // When the user has chosen not to be asked again, the system returns a denial without
        // showing a dialog.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_REQUEST_CODE);
    }

    /**
     * Opens this app's page in the system settings, where permissions can be granted.
     */
    public static void goToPermissionSettingView(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // A package: URI with this app's name selects its details page.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Exception e) {
            // When no activity handles the settings intent, the exception is only logged.
            e.printStackTrace();
        }
    }
}
