/*
 * Builds one of two dialog layouts, picked by the type string passed to the constructor: an image
 * layout with a picture button and a cancel icon, or a text layout with a title, a message and two
 * text buttons. Each button click is passed to the listener's positive or negative method, if a
 * listener is set, and is then reported to the analytics tracker. The setters fill in text, the
 * image and visibility, and each does nothing when its view belongs to the other layout. show()
 * installs the inflated view, sizes the window to full width with side padding, and keeps the
 * system bars hidden when full-screen mode is on.
 */
package com.syvibex.mproduct.UwaWidget.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;

public class AllDialog extends Dialog {

    private Context context;
    private Dialog dialog;
    private View contentView;
    private TextView titleText;
    private TextView positiveText;
    private TextView negativeText;
    private ImageView imageViewButton;
    private ImageView imageCancelButton;
    private TextView messageText;
    /**
     * Defaults to true, so the dialog opens immersive unless setFull(false) is called before
     * show().
     */
    private boolean isFull = true;
    /**
     * Horizontal padding in pixels for the window's decor view; the image type keeps the raw 25,
     * while the text type replaces it with 34 dp converted to pixels.
     */
    private int paddingH = 25;


    public static final String imageDialogType = "imageDialog";
    public static final String normalDialogType = "normalDialog";

    /**
     * Callbacks receive the dialog so they can dismiss it; neither button dismisses the dialog by
     * itself.
     */
    public interface InfoTipDialogListener {
        void positive(Dialog dialog);

        void negative(Dialog dialog);
    }

    private InfoTipDialogListener listener;

    /**
     * A type matching neither constant inflates nothing, which leaves contentView null and makes
     * every setter a no-op.
     */
    public AllDialog(Context context, String type) {
        super(context);
        this.context = context;
        // The anonymous click listeners pass this field, because inside them "this" refers to the
        // listener.
        dialog = this;
        if (imageDialogType.equals(type)) {
            initImageDialogType();
        } else if (normalDialogType.equals(type)) {
            initNormalDialogType();
        }
    }


    private void initImageDialogType() {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_image_dialog, null, false);
        imageViewButton = (ImageView) contentView.findViewById(R.id.image_view_button);
        imageCancelButton = (ImageView) contentView.findViewById(R.id.image_cancel_button);
        imageViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.positive(dialog);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        imageCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.negative(dialog);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initNormalDialogType() {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_normal_dialog, null, false);
        titleText = (TextView) contentView.findViewById(R.id.alert_dialog_title);
        positiveText = (TextView) contentView.findViewById(R.id.alert_dialog_positive);
        negativeText = (TextView) contentView.findViewById(R.id.alert_dialog_negative);
        messageText = (TextView) contentView.findViewById(R.id.alert_dialog_message);
        positiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.positive(dialog);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        negativeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.negative(dialog);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only the text type widens its side padding; the image type keeps the default.
        paddingH = PxUtil.dipToPx(34);
    }

    @Override
    public void show() {
        getWindow().setDimAmount((float) 0.6);
        if (isFull) {
            // Show unfocusable so the immersive flags apply before the system bars reappear
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            fullScreenImmersive(getWindow().getDecorView());
            // Focus is restored only after the immersive flags are set, so the dialog can still
            // take input.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            super.show();
        }
        // The content view is attached after super.show(), so the setters can be called at any
        // time before show().
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        // Full width, reduced by the decor padding set below, with the height following the
        // content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background leaves only the layout's own drawing over the 0.6 dim.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().getDecorView().setPadding(paddingH, 0, paddingH, 0);
    }


    public void setPositiveText(CharSequence text) {
        if (positiveText == null) return;
        positiveText.setText(text);
    }

    public void setNegativeText(CharSequence text) {
        if (negativeText == null) return;
        negativeText.setText(text);
    }

    public void setTitleText(CharSequence text) {
        if (titleText == null) return;
        titleText.setText(text);
    }

    public void setListener(InfoTipDialogListener listener) {
        this.listener = listener;
    }


    public void setMessageText(CharSequence text) {
        if (messageText == null) return;
        messageText.setText(text);
    }

    public void setImageViewButtonUrl(String url) {
        if (imageViewButton == null) return;
        ImageLoaderUtil.loadImage(url, imageViewButton);
    }


    /**
     * Fits the image inside the screen, less 50 dp top and bottom and 20 dp on each side, scaling
     * both sides by the smaller ratio to keep the aspect ratio. For example, with maxWidth 1000
     * and maxHeight 1800, width 2000 and height 900 give scaleWidth 0.5 and scaleHeight 2.0, so
     * the result is 1000x450. Images already within the limits are not enlarged. A zero size
     * returns early, before any division by it.
     */
    public void resizeImageViewButton(int height, int width) {
        if (imageViewButton == null || height == 0 || width == 0) return;
        final int marginWithHeight = 50;
        final int maxHeight = MobileInfoUtil.getDeviceHeight(context) - PxUtil.dipToPx(marginWithHeight * 2);
        final int maxWidth = MobileInfoUtil.getDeviceWidth(context) - PxUtil.dipToPx(20  * 2);
        int viewWidth = width;
        int viewHeight = height;
        if (viewHeight > maxHeight || viewWidth > maxWidth) {
            float scaleHeight = maxHeight * 1.0f / viewHeight;
            float scaleWidth = maxWidth * 1.0f / viewWidth;
            if (scaleWidth < scaleHeight) {
                // Multiplying an int by a float truncates the result toward zero.
                viewHeight *= scaleWidth;
                viewWidth *= scaleWidth;
            } else {
                viewHeight *= scaleHeight;
                viewWidth *= scaleHeight;
            }
        }
        ViewGroup.LayoutParams layoutParams = imageViewButton.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        imageViewButton.setLayoutParams(layoutParams);
    }

    private void fullScreenImmersive(View view) {
        if (!isFull) return;
        // Immersive sticky mode needs KitKat or later; older versions keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * The same flag controls both back-key or outside-touch cancelling and the cancel icon's
     * visibility.
     */
    public void setImageDialogCancelAble(Boolean canCancel) {
        setCancelable(canCancel);
        setImageCancelButtonVisible(canCancel);
    }


    public void setImageCancelButtonVisible(boolean visible) {
        if (imageCancelButton == null) return;
        // INVISIBLE hides the icon but keeps its space.
        imageCancelButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTextCancelButtonVisible(boolean visible) {
        if (negativeText == null) return;
        // GONE removes the button together with the space it took.
        negativeText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Read by show(), so it takes effect only when set before show() is called.
     */
    public void setFull(boolean full) {
        isFull = full;
    }
}
