// Stands in for cn.bingoogolapple.qrcode.core.QRCodeView (BGA QRCode, not served). The camera is a
// device, so the feed is plain: startCamera/stopCamera only open and close the view to frames, which
// a camera source hands to onPreviewFrame. While spotting, each frame is decoded (see ZXingView) and
// the first text found goes to the delegate; spotting then stops until startSpot is called again.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private final View scanRect;
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int side = Math.round(200 * getResources().getDisplayMetrics().density);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(Math.round(2 * getResources().getDisplayMetrics().density), Color.WHITE);
        scanRect = new View(context);
        scanRect.setBackground(frame);
        scanRect.setVisibility(GONE);
        addView(scanRect, new LayoutParams(side, side, Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    /** Closes the view to frames and hides the scan frame. */
    public void stopCamera() {
        stopSpot();
        cameraOn = false;
        scanRect.setVisibility(GONE);
    }

    public void showScanRect() {
        scanRect.setVisibility(VISIBLE);
    }

    public void startSpot() {
        startCamera();
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** One preview frame in a YUV format whose first width*height bytes are the luminance (e.g. NV21). */
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (!cameraOn || !spotting || delegate == null) {
            return;
        }
        String result = processData(data, width, height);
        if (result != null && !result.isEmpty()) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }

    /** The text in the frame, or null if none was found. */
    protected abstract String processData(byte[] data, int width, int height);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
