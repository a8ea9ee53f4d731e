/*
 * Shows a full-screen, white result page that the user cannot cancel. It has a main tip image and
 * text, an optional license tip and a bottom button. The constructor inflates the layout and looks
 * up the views. setViewModel then copies the values of a plain data holder into them and installs
 * the button handler, so it must run before the user can act. show() attaches the content, applies
 * immersive flags and stretches the window over the whole screen. The listener's onFinish gets
 * this dialog and is the only way to close it, since cancelling is disabled.
 */
package com.syvibex.mproduct.UwaWidget.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class UwaPostJobTipDialog extends Dialog {

    private ImageView postJobImageTip;
    private TextView postJobTextTip;
    private ImageView licenseImageTip;
    private TextView licenseTextTip;
    private UwaBottomButton bottomButton;
    private View contentView;
    private ConstraintLayout licenseTipLayout;

    /**
     * Kept after setViewModel but not read again, so editing the object later changes nothing on
     * screen until setViewModel is called again.
     */
    private UwaPostJobTipViewModel viewModel = null;
    /**
     * Read at click time, so the listener may be set before or after setViewModel.
     */
    private UwaPostJobTipListener listener = null;

    private Context context;

    public UwaPostJobTipDialog(Context context) {
        // Built with a full-screen dialog theme instead of the default dialog theme.
        super(context, R.style.FullScreenDialogStyle);
        this.context = context;
        initView();
    }

    public void setListener(UwaPostJobTipListener listener) {
        this.listener = listener;
    }

    public void setViewModel(UwaPostJobTipViewModel viewModel) {
        this.viewModel = viewModel;
        // A null model is stored, but the views and any earlier button handler stay as they were.
        if (viewModel == null)
            return;
        postJobImageTip.setImageResource(viewModel.getPostJobImageTipResId());
        postJobTextTip.setText(viewModel.getPostJobTipText());
        bottomButton.setText(viewModel.getBottomButtonText());
        // Replaces any handler from an earlier setViewModel call; the click also goes to the
        // analytics helper when no listener is set.
        bottomButton.setOnClickListener(v -> {
            if (listener != null)
                listener.onFinish(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // When the flag is false, the license image and text keep whatever they showed before.
        if (viewModel.isShowLicenseTip()) {
            licenseTipLayout.setVisibility(View.VISIBLE);
            licenseImageTip.setImageResource(viewModel.getLicenseImageTipResId());
            licenseTextTip.setText(viewModel.getLicenseTipText());
        } else {
            // INVISIBLE rather than GONE keeps the license block's space, so the rest of the
            // layout does not shift.
            licenseTipLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_dialog_post_job_audit_tip, null, false);
        postJobImageTip = contentView.findViewById(R.id.imageView33);
        postJobTextTip = contentView.findViewById(R.id.textView31);
        licenseImageTip = contentView.findViewById(R.id.imageView35);
        licenseTextTip = contentView.findViewById(R.id.textView30);
        bottomButton = contentView.findViewById(R.id.post_job_result_tip_button);
        licenseTipLayout = contentView.findViewById(R.id.license_tip_constraintLayout);
        // The back key and outside touches cannot close the dialog.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // The immersive flags go on the decor view while the window is still unfocusable; the flag
        // is cleared right after so the button can take focus.
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The content is installed on show. The window spans the full width and height with a
        // white background and no padding, unlike the transparent, padded alerts.
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getWindow().getDecorView().setPadding(0,0,0,0);
    }

    private void fullScreenImmersive(View view) {
        //for new api versions.
        if (Build.VERSION.SDK_INT >= 19) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Called only from the bottom button, with the dialog to dismiss.
     */
    public static interface UwaPostJobTipListener{
        void onFinish(UwaPostJobTipDialog dialog);
    }

    /**
     * A plain holder read by setViewModel. By default it shows no license tip, its resource ids
     * are 0 and its texts are null.
     */
    public static class UwaPostJobTipViewModel {
        private boolean showLicenseTip = false;
        private int postJobImageTipResId;
        private int licenseImageTipResId;
        private CharSequence postJobTipText;
        private CharSequence licenseTipText;
        private CharSequence bottomButtonText;

        public boolean isShowLicenseTip() {
            return showLicenseTip;
        }

        public void setShowLicenseTip(boolean showLicenseTip) {
            this.showLicenseTip = showLicenseTip;
        }

        public int getPostJobImageTipResId() {
            return postJobImageTipResId;
        }

        public void setPostJobImageTipResId(int postJobImageTipResId) {
            this.postJobImageTipResId = postJobImageTipResId;
        }

        public int getLicenseImageTipResId() {
            return licenseImageTipResId;
        }

        public void setLicenseImageTipResId(int licenseImageTipResId) {
            this.licenseImageTipResId = licenseImageTipResId;
        }

        public CharSequence getPostJobTipText() {
            return postJobTipText;
        }

        public void setPostJobTipText(CharSequence postJobTipText) {
            this.postJobTipText = postJobTipText;
        }

        public CharSequence getLicenseTipText() {
            return licenseTipText;
        }

        public void setLicenseTipText(CharSequence licenseTipText) {
            this.licenseTipText = licenseTipText;
        }

        public CharSequence getBottomButtonText() {
            return bottomButtonText;
        }

        public void setBottomButtonText(CharSequence bottomButtonText) {
            this.bottomButtonText = bottomButtonText;
        }
    }
}
