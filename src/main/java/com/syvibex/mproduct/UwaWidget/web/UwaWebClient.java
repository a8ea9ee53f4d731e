/*
 * Hosts a web page's full-screen video view inside a supplied FrameLayout and answers page
 * file-upload requests by opening an image or video picker. mCustomView records the view currently
 * shown. onShowCustomView adds it and reports TRUE to fullScreenCall. onHideCustomView removes it,
 * restores portrait and reports FALSE. setContext and setFrameLayout must both be called first,
 * otherwise full screen and file choosing do nothing, and release clears both again.
 */
package com.syvibex.mproduct.UwaWidget.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;

import java.util.ArrayList;

public class UwaWebClient extends WebChromeClient {

    /**
     * Non-null only while a full-screen view sits in mFrameLayout; it blocks a second show and is
     * required before a hide does anything.
     */
    protected View mCustomView;
    protected FrameLayout mFrameLayout;

    /**
     * 全屏播放时的回调
     */
    protected WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * 全屏播放控制的Activity
     */
    protected Activity mContext;

    /**
     * 当开始全屏播放视频的时候和当全屏播放视频退出的时候
     * 当为true的时候表示开始全屏幕播放视频
     */
    protected Listener.CallBack<Boolean> fullScreenCall;

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // A second full-screen request while one is shown is refused at once by reporting it
        // hidden, so the frame never holds two custom views.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Without a container or activity nothing is added and mCustomView stays null, so the
        // matching onHideCustomView returns early.
        if (mFrameLayout == null || mContext == null) {
            return;
        }
        mCustomView = view;
        mFrameLayout.addView(mCustomView);
        mFrameLayout.setVisibility(View.VISIBLE);
        // Kept so onHideCustomView can tell WebView the full-screen view has gone.
        mCustomViewCallback = callback;
        if (fullScreenCall != null) {
            fullScreenCall.onCall(Boolean.TRUE);
        }
    }

    @Override
    public void onHideCustomView() {
        // Hiding when nothing is shown is a no-op and also skips the superclass call.
        if (mCustomView == null) {
            return;
        }
        if (mFrameLayout != null && mContext != null) {
            mCustomView.setVisibility(View.GONE);
            mFrameLayout.removeView(mCustomView);
            mFrameLayout.setVisibility(View.GONE);
            mCustomViewCallback.onCustomViewHidden();
            // Clearing the field lets the next onShowCustomView be accepted.
            mCustomView = null;
            // Portrait is forced on exit whatever orientation was active during full screen.
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (fullScreenCall != null) {
                fullScreenCall.onCall(Boolean.FALSE);
            }
        }
        super.onHideCustomView();
    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (mContext == null) {
            return false;
        }
        final String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (EmptyHelper.isEmpty(acceptTypes)) {
            return false;
        }

        String acceptType = acceptTypes[0];
        if (EmptyHelper.isEmpty(acceptType)) {
            return false;
        }
        if (acceptType.contains("image")) {
            pickerImage(filePathCallback);
            // Returning true commits this client to calling filePathCallback; both picker
            // callbacks do so on result and on cancel.
            return true;
        }

        if (acceptType.contains("video")) {
            pickerVideo(filePathCallback);
            return true;
        }

        // Any other type returns false, so this client delivers nothing through filePathCallback.
        return false;
    }

    private void pickerImage(ValueCallback<Uri[]> filePathCallback) {

        // Whatever the picker returns, only the first item reaches the page.
        ImagePickerHelper.pickerOnlyImage(mContext, 30000, 1, null, new ImagePickerHelper.ImagePickerResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (filePathCallback == null) {
                    return;
                }
                // An empty array rather than nothing is delivered when the picker returns no item
                // or the activity was released, so the page's request still completes.
                if (mContext == null || EmptyHelper.isEmpty(result)) {
                    filePathCallback.onReceiveValue(new Uri[]{});
                } else {
                    // The first item's path string is parsed into the single Uri handed back; any
                    // further items are dropped.
                    final Uri uri = Uri.parse(result.get(0).getPath());
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                }

            }

            @Override
            public void onCancel() {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{});
                }
            }
        });
    }

    private void pickerVideo(ValueCallback<Uri[]> filePathCallback) {
        // Same result handling as pickerImage, only the picker call and its settings differ.
        ImagePickerHelper.pickerOnlyVideo(mContext, 300000, 1, 60, 1, 600, null, new ImagePickerHelper.ImagePickerResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (filePathCallback == null) {
                    return;
                }
                if (mContext == null || EmptyHelper.isEmpty(result)) {
                    filePathCallback.onReceiveValue(new Uri[]{});
                } else {
                    final Uri uri = Uri.parse(result.get(0).getPath());
                    filePathCallback.onReceiveValue(new Uri[]{uri});

                }
            }

            @Override
            public void onCancel() {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{});
                }
            }
        });
    }

    /**
     * @param call callback
     */
    public void setFullScreenCall(Listener.CallBack call) {
        // Raw-typed callback; onShowCustomView passes it TRUE on entering full screen and
        // onHideCustomView passes it FALSE on leaving.
        this.fullScreenCall = call;
    }

    /**
     * @return callback
     */
    public Listener.CallBack getFullScreenCall() {
        return this.fullScreenCall;
    }

    /**
     * 强制横屏
     *
     * @param view     view
     * @param callback callback
     */
    private void setLandScapeFullScreen(View view, WebChromeClient.CustomViewCallback callback) {
        // Repeats the add steps of onShowCustomView but forces landscape, and neither checks for a
        // view already shown nor notifies fullScreenCall.
        if (mFrameLayout == null || mContext == null) {
            return;
        }
        mCustomView = view;
        mFrameLayout.addView(mCustomView);
        mFrameLayout.setVisibility(View.VISIBLE);
        mCustomViewCallback = callback;
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 强制竖屏全屏
     *
     * @param view     view
     * @param callback callback
     */
    private void setPortraitFullScreen(View view, WebChromeClient.CustomViewCallback callback) {
        // Same as setLandScapeFullScreen but requests portrait instead.
        if (mFrameLayout == null || mContext == null) {
            return;
        }
        mCustomView = view;
        mFrameLayout.addView(mCustomView);
        mFrameLayout.setVisibility(View.VISIBLE);
        mCustomViewCallback = callback;
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置 context
     *
     * @param context context
     */
    public void setContext(Activity context) {
        // Needed before any full-screen or file-chooser call, since those bail out while it is
        // null.
        this.mContext = context;
    }

    public void setFrameLayout(FrameLayout frameLayout) {
        // Container that full-screen views are added to and removed from.
        this.mFrameLayout = frameLayout;
    }

    /**
     * 适时释放资源
     */
    public void release() {
        // After release, show and file-chooser calls do nothing, and a picker still open delivers
        // an empty array.
        if (mFrameLayout != null) {
            mFrameLayout = null;
        }

        if (mContext != null) {
            mContext = null;
        }

    }

}
