/*
 * Opens PictureSelector screens to pick, capture or preview images and videos, after making sure
 * camera and external-storage permissions are granted. Each picker entry point needs a
 * BaseFunctionActivity as its context. It builds a permission list and passes it to
 * requestPermissions. Only when permission is granted does it configure PictureSelector, with
 * Glide loading and the Luban-based ImageCompressEngine, and forward the selection to the caller's
 * callback. A denial shows a dialog that can open the app's permission settings.
 * pickerVideoAndCompress builds on pickerOnlyVideo: if the chosen video is larger than a
 * threshold, it compresses it first, then reports a SelectSourcesItem.
 */
package com.syvibex.mproduct.Utils.Helper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseTypeView.Activity.BaseFunctionActivity;
import com.syvibex.mproduct.Utils.PermissionUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.adapter.selectFile.SelectSourcesItem;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Holds only static methods and no state. Every picker method returns without touching its
 * callback when the context is null or is not a BaseFunctionActivity, so callers on any other
 * context get neither a result nor a cancel.
 */
public class ImagePickerHelper {
    // 相机或相册选取,并返回压缩的后的图片地址
    public static void pickerImage(Context context, ImagePickerResultCallback callback) {
        if (context == null) {
            return;
        }
        if (context instanceof BaseFunctionActivity) {
            // Permissions are grouped as arrays in a list because requestPermissions flattens
            // every array and asks only for the ones not yet granted.
            List<String[]> permissionsList = new ArrayList<>();
            String[] pic = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            permissionsList.add(pic);
            // Request code 11 is shared by the gallery pickers. The gallery opens only from
            // onGranted, which runs at once when nothing is missing, or later once the activity
            // receives the permission result.
            requestPermissions((BaseFunctionActivity) context, permissionsList, 11, new PermissionResultCallback() {
                @Override
                public void onGranted() {
                    // Single mode with isDirectReturnSingle(true) returns as soon as one image is
                    // tapped. Files under 50 (KB, per the comment below) are hidden, and the upper
                    // size filter is 10000 in debug mode and 50000 otherwise.
                    PictureSelector.create(context)
                            .openGallery(SelectMimeType.ofImage())
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置相册Activity方向，不设置默认使用系统
                            .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选
                            .isEmptyResultReturn(true)// 未发现任何图片视频是否允许点击确定按钮返回上一页  true 不允许 false 允许
                            .isWithSelectVideoImage(false)// 图片和视频是否可以同选,只在选择模式为多选时有效
                            .isPreviewAudio(false)// 是否预览音频
                            .isPreviewVideo(false)// 是否可预览视频
                            .isPreviewImage(true)// 是否可预览图片
                            .isPreviewFullScreenMode(true)// 预览图片、视频是否全屏模式
                            .isGif(false)//是否显示gif图片
                            .isWebp(false)//是否显示 webp 图
                            .isBmp(false)//是否显示 isBmp 图片
                            .isPageStrategy(true,true)
                            .isDirectReturnSingle(true)// 单选模式下是否直接返回
                            .setFilterMinFileSize(50)// 过滤掉小于50kb的图片
                            .setFilterMaxFileSize(UwaApiNames.getDebugModel()?10000:50000)
                            .setQueryOnlyMimeType()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new ImageCompressEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // The list is passed on as PictureSelector delivers it.
                                    // Entries that ImageCompressEngine compressed carry a
                                    // compressPath next to their original paths.
                                    callback.onResult(result);
                                }

                                @Override
                                public void onCancel() {
                                    callback.onCancel();
                                }
                            });
                }

                @Override
                public void onDenied() {
                    // On denial only the settings dialog is shown, so this callback receives
                    // neither onResult nor onCancel.
                    showNotPhotoPermissionsTip(context);
                }
            });
        }
    }

    // 相机或相册选取,并返回压缩的后的图片地址(只支持相机拍照)
    public static void pickerPhotoImage(Context context, ImagePickerResultCallback callback) {
        if (context == null) {
            return;
        }
        if (context instanceof BaseFunctionActivity) {
            List<String[]> permissionsList = new ArrayList<>();
            String[] pic = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            permissionsList.add(pic);
            // Request code 13 sets this camera flow apart from the gallery pickers, which all use
            // 11.
            requestPermissions((BaseFunctionActivity) context, permissionsList, 13, new PermissionResultCallback() {
                @Override
                public void onGranted() {
                    // openCamera goes straight to capture with library defaults for everything
                    // except the compress engine, so the captured photo still passes through
                    // ImageCompressEngine.
                    PictureSelector.create(context)
                            .openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(new ImageCompressEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    callback.onResult(result);
                                }

                                @Override
                                public void onCancel() {
                                    callback.onCancel();
                                }
                            });
                }

                @Override
                public void onDenied() {
                    showNotPhotoPermissionsTip(context);
                }
            });
        }
    }

    // 预览图片地址
    public static void previewImage(Context context, String url) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // JPEG is the default, so a URL with any other ending, such as .webp or no extension, is
        // still previewed as JPEG. Only the lowercased tail is tested: "IMG.PNG" becomes "img.png"
        // and is marked PNG.
        String mimeType = PictureMimeType.ofJPEG();
        if (url.toLowerCase().endsWith("jpeg")) {
            mimeType = PictureMimeType.ofJPEG();
        }
        if (url.toLowerCase().endsWith("png")) {
            mimeType = PictureMimeType.ofPNG();
        }
        if (url.toLowerCase().endsWith("gif")) {
            mimeType = PictureMimeType.ofGIF();
        }
        if (TextUtils.isEmpty(mimeType)) {
            return;
        }
        // A one-element list is built from the URL and opened at position 0. Previewing goes
        // through no permission request.
        ArrayList<LocalMedia> previewList = new ArrayList<>();
        previewList.add(LocalMedia.generateLocalMedia(url, mimeType));
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewFullScreenMode(true)
                .startActivityPreview(0,false,previewList);
    }

    /**
     * 自定义相册图片
     *
     * @param context
     * @param maxSelectSizeK
     * @param maxSelectNum
     * @param canVideoAndImage
     * @param checkList
     * @param callback
     */
    public static void pickerImage(Context context, int maxSelectSizeK, int maxSelectNum,
                                   boolean canVideoAndImage, ArrayList<LocalMedia> checkList,
                                   ImagePickerResultCallback callback) {
        if (context == null) {
            return;
        }
        if (context instanceof BaseFunctionActivity) {
            List<String[]> permissionsList = new ArrayList<>();
            String[] pic = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            permissionsList.add(pic);
            requestPermissions((BaseFunctionActivity) context, permissionsList, 11, new PermissionResultCallback() {
                @Override
                public void onGranted() {
                    // canVideoAndImage widens the gallery to all media types and turns on mixed
                    // selection and video preview. maxSelectNum above 1 switches to multiple mode,
                    // while 1 or less keeps single mode. maxSelectSizeK goes straight to the upper
                    // size filter. The MIME whitelist limits the query to JPG, JPEG, PNG and MP4,
                    // and setSelectedData(checkList) preselects items the caller already holds.
                    PictureSelector.create(context)
                            .openGallery(canVideoAndImage ? SelectMimeType.ofAll() : SelectMimeType.ofImage())
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置相册Activity方向，不设置默认使用系统
                            .setSelectionMode(maxSelectNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)// 多选 or 单选
                            .setMaxSelectNum(maxSelectNum)// 最大图片选择数量
                            .setSelectLimitTipsListener(new OnSelectLimitTipsListener())
                            .isEmptyResultReturn(true) // 未发现任何图片视频是否允许点击确定按钮返回上一页  true 不允许 false 允许
                            .isWithSelectVideoImage(canVideoAndImage)// 图片和视频是否可以同选,只在选择模式为多选时有效
                            .isPreviewAudio(false)// 是否预览音频
                            .isPreviewVideo(canVideoAndImage)// 是否可预览视频
                            .isPreviewImage(true)// 是否可预览图片
                            .isDirectReturnSingle(false) // 单选模式下是否直接返回
                            .isPreviewFullScreenMode(true) // 预览图片、视频是否全屏模式
                            .isPreviewZoomEffect(true) // 图片预览、裁剪是否支持缩放效果
                            .isPageStrategy(true, true)
                            .isGif(false) //是否显示gif图片
                            .isWebp(false) //是否显示 webp 图
                            .isBmp(false) //是否显示 isBmp 图片
                            .setQueryOnlyMimeType("image/jpg", "image/jpeg", "image/png", "video/mp4")
                            .isDirectReturnSingle(true)
                            .isMaxSelectEnabledMask(true) // 达到最大选择数量进入灰色遮罩
                            .setFilterMinFileSize(50) // 过滤掉小于50kb的图片
                            .setFilterMaxFileSize(maxSelectSizeK)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new ImageCompressEngine())
                            .setSelectedData(checkList)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    callback.onResult(result);
                                }

                                @Override
                                public void onCancel() {
                                    callback.onCancel();
                                }
                            });
                }

                @Override
                public void onDenied() {
                    // Denial shows only the settings dialog; the callback is not told.
                    showNotPhotoPermissionsTip(context);
                }
            });
        }
    }

    /**
     * 自定义相册图片+视频
     *
     * @param context
     * @param maxSizeK
     * @param maxSelectCount
     * @param canVideoAndImage
     * @param videoMaxDuration
     * @param maxVideoSelectCount
     * @param filterVideoMaxSecond
     * @param checkList
     * @param callback
     */
    public static void pickerImageAndVideo(Context context,
                                           int maxSizeK,
                                           int maxSelectCount,
                                           boolean canVideoAndImage,
                                           int videoMaxDuration,// max video record duration second
                                           int maxVideoSelectCount,// max select video acount
                                           int filterVideoMaxSecond,// videos longer than this second are filtered out
                                           ArrayList<LocalMedia> checkList,
                                           ImagePickerResultCallback callback) {
        if (context == null) {
            return;
        }
        if (context instanceof BaseFunctionActivity) {
            List<String[]> permissionsList = new ArrayList<>();
            String[] pic = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            permissionsList.add(pic);
            // Permission handling matches pickerImage, including no callback on denial.
            requestPermissions((BaseFunctionActivity) context, permissionsList, 11, new PermissionResultCallback() {
                @Override
                public void onGranted() {
                    // Works like the custom image picker but adds video limits. Per the parameter
                    // comments, videoMaxDuration caps recording length, maxVideoSelectCount caps
                    // how many videos may be chosen, and clips longer than filterVideoMaxSecond
                    // are filtered out.
                    PictureSelector.create(context)
                            .openGallery(canVideoAndImage ? SelectMimeType.ofAll() : SelectMimeType.ofImage())
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置相册Activity方向，不设置默认使用系统
                            .setSelectionMode(maxSelectCount > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)// 多选 or 单选
                            .setMaxSelectNum(maxSelectCount)// 最大图片选择数量
                            .isWithSelectVideoImage(canVideoAndImage)
                            .isPreviewVideo(canVideoAndImage)
                            .setFilterMinFileSize(50) // 过滤掉小于50kb的图片
                            .setFilterMaxFileSize(maxSizeK)
                            .setRecordVideoMaxSecond(videoMaxDuration)
                            .setMaxVideoSelectNum(maxVideoSelectCount)
                            .setFilterVideoMaxSecond(filterVideoMaxSecond)
                            .setSelectLimitTipsListener(new OnSelectLimitTipsListener())
                            .isEmptyResultReturn(true) // 未发现任何图片视频是否允许点击确定按钮返回上一页  true 不允许 false 允许
                            .isPreviewAudio(false)// 是否预览音频
                            .isPreviewImage(true)// 是否可预览图片
                            .isDirectReturnSingle(false) // 单选模式下是否直接返回
                            .isPreviewFullScreenMode(true) // 预览图片、视频是否全屏模式
                            .isPreviewZoomEffect(true) // 图片预览、裁剪是否支持缩放效果
                            .isPageStrategy(true, true)
                            .isGif(false) //是否显示gif图片
                            .isWebp(false) //是否显示 webp 图
                            .isBmp(false) //是否显示 isBmp 图片
                            .setQueryOnlyMimeType("image/jpg", "image/jpeg", "image/png", "video/mp4")
                            .isDirectReturnSingle(true)
                            .isMaxSelectEnabledMask(true) // 达到最大选择数量进入灰色遮罩
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new ImageCompressEngine())
                            .setSelectedData(checkList)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    callback.onResult(result);
                                }

                                @Override
                                public void onCancel() {
                                    callback.onCancel();
                                }
                            });
                }

                @Override
                public void onDenied() {
                    showNotPhotoPermissionsTip(context);
                }
            });
        }
    }

    /**
     * 自定义相册图片
     *
     * @param context
     * @param maxSelectSizeK
     * @param maxSelectNum
     * @param checkList
     * @param callback
     */
    public static void pickerOnlyImage(Context context, int maxSelectSizeK, int maxSelectNum,
                                       ArrayList<LocalMedia> checkList,
                                       ImagePickerResultCallback callback) {
        if (context == null) {
            return;
        }
        if (context instanceof BaseFunctionActivity) {
            List<String[]> permissionsList = new ArrayList<>();
            String[] pic = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            permissionsList.add(pic);
            requestPermissions((BaseFunctionActivity) context, permissionsList, 11, new PermissionResultCallback() {
                @Override
                public void onGranted() {
                    // Image-only variant: the gallery type and the MIME whitelist exclude video
                    // whatever the arguments. maxSelectNum chooses between single and multiple
                    // mode.
                    PictureSelector.create(context)
                            .openGallery(SelectMimeType.ofImage())
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置相册Activity方向，不设置默认使用系统
                            .setSelectionMode(maxSelectNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)// 多选 or 单选
                            .setMaxSelectNum(maxSelectNum)// 最大图片选择数量
                            .isWithSelectVideoImage(false)
                            .isPreviewVideo(false)
                            .setFilterMinFileSize(50) // 过滤掉小于50kb的图片
                            .setFilterMaxFileSize(maxSelectSizeK)
                            .setSelectLimitTipsListener(new OnSelectLimitTipsListener())
                            .isEmptyResultReturn(true) // 未发现任何图片视频是否允许点击确定按钮返回上一页  true 不允许 false 允许
                            .isPreviewAudio(false)// 是否预览音频
                            .isPreviewImage(true)// 是否可预览图片
                            .isDirectReturnSingle(false) // 单选模式下是否直接返回
                            .isPreviewFullScreenMode(true) // 预览图片、视频是否全屏模式
                            .isPreviewZoomEffect(true) // 图片预览、裁剪是否支持缩放效果
                            .isPageStrategy(true, true)
                            .isGif(false) //是否显示gif图片
                            .isWebp(false) //是否显示 webp 图
                            .isBmp(false) //是否显示 isBmp 图片
                            .setQueryOnlyMimeType("image/jpg", "image/jpeg", "image/png")
                            .isDirectReturnSingle(true)
                            .isMaxSelectEnabledMask(true) // 达到最大选择数量进入灰色遮罩
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new ImageCompressEngine())
                            .setSelectedData(checkList)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    callback.onResult(result);
                                }

                                @Override
                                public void onCancel() {
                                    callback.onCancel();
                                }
                            });
                }

                @Override
                public void onDenied() {
                    showNotPhotoPermissionsTip(context);
                    // Unlike the general pickers, a denial here also reports onCancel, so a caller
                    // waiting on this callback is released.
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }
    }

    /**
     * 自定义相册视频
     *
     * @param context
     * @param maxSelectSizeK
     * @param maxSelectNum
     * @param recordVideoMaxSecond
     * @param filterVideoMaxSecond
     * @param checkList
     * @param callback
     */
    public static void pickerOnlyVideo(Context context, int maxSelectSizeK, int maxSelectNum,
                                       int recordVideoMaxSecond,// max video record duration second
                                       int maxVideoSelectCount,// max select video acount
                                       int filterVideoMaxSecond,// videos longer than this second are filtered out
                                       ArrayList<LocalMedia> checkList,
                                       ImagePickerResultCallback callback) {
        if (context == null) {
            return;
        }
        if (context instanceof BaseFunctionActivity) {
            List<String[]> permissionsList = new ArrayList<>();
            String[] pic = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            permissionsList.add(pic);
            requestPermissions((BaseFunctionActivity) context, permissionsList, 11, new PermissionResultCallback() {
                @Override
                public void onGranted() {
                    // Video-only gallery with the camera tile hidden and only MP4 queried.
                    // maxSelectNum sets both the mode and the overall cap, while
                    // maxVideoSelectCount caps videos separately.
                    PictureSelector.create(context)
                            .openGallery(SelectMimeType.ofVideo())
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置相册Activity方向，不设置默认使用系统
                            .setSelectionMode(maxSelectNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)// 多选 or 单选
                            .setMaxSelectNum(maxSelectNum)// 最大视频选择数量
                            .isWithSelectVideoImage(false)
                            .isPreviewVideo(true)
                            .setFilterMinFileSize(50) // 过滤掉小于50kb的文件
                            .setFilterMaxFileSize(maxSelectSizeK)
                            .setRecordVideoMaxSecond(recordVideoMaxSecond)
                            .setMaxVideoSelectNum(maxVideoSelectCount)
                            .setFilterVideoMaxSecond(filterVideoMaxSecond)
                            .setSelectLimitTipsListener(new OnSelectLimitTipsListener())
                            .isEmptyResultReturn(true) // 未发现任何图片视频是否允许点击确定按钮返回上一页  true 不允许 false 允许
                            .isPreviewAudio(false)// 是否预览音频
                            .isPreviewImage(false)// 是否可预览图片
                            .isDirectReturnSingle(false) // 单选模式下是否直接返回
                            .isPreviewFullScreenMode(true) // 预览图片、视频是否全屏模式
                            .isPreviewZoomEffect(true) // 图片预览、裁剪是否支持缩放效果
                            .isPageStrategy(true, true)
                            .isGif(false) //是否显示gif图片
                            .isWebp(false) //是否显示 webp 图
                            .isBmp(false) //是否显示 isBmp 图片
                            .isDisplayCamera(false)
                            .setQueryOnlyMimeType("video/mp4")
                            .isDirectReturnSingle(true)
                            .isMaxSelectEnabledMask(true) // 达到最大选择数量进入灰色遮罩
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new ImageCompressEngine())
                            .setSelectedData(checkList)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    callback.onResult(result);
                                }

                                @Override
                                public void onCancel() {
                                    callback.onCancel();
                                }
                            });
                }

                @Override
                public void onDenied() {
                    showNotPhotoPermissionsTip(context);
                    // As in pickerOnlyImage, denial is reported as a cancel as well as through the
                    // dialog.
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }
    }

    /**
     * select video and compress if need
     *
     * @param context
     * @param maxSelectSizeK          the select video max size
     * @param maxSelectNum            the video max select num
     * @param videoMaxDuration        the video max record duration seconds
     * @param filterVideoMaxSecond    videos longer than this second are filtered out
     * @param needCompressMaxSizeK    when video size > this size ,need compress before update
     * @param checkList               Already selected data list
     * @param pickerVideoAndCompressCallback
     */
    public static void pickerVideoAndCompress(Context context,
                                              int maxSelectSizeK,
                                              int maxSelectNum,
                                              int videoMaxDuration,
                                              int filterVideoMaxSecond,
                                              int needCompressMaxSizeK,
                                              ArrayList<LocalMedia> checkList,
                                              PickerVideoAndCompressCallback pickerVideoAndCompressCallback) {
        // Delegates to pickerOnlyVideo with maxVideoSelectCount fixed at 1, which sits between the
        // two duration arguments. videoMaxDuration fills the record-duration slot and
        // filterVideoMaxSecond the duration filter.
        pickerOnlyVideo(context, maxSelectSizeK,
                maxSelectNum,
                videoMaxDuration,
                1,
                filterVideoMaxSecond,
                checkList,
                new ImagePickerResultCallback() {

                    @Override
                    public void onCancel() {
                        if (pickerVideoAndCompressCallback != null) {
                            pickerVideoAndCompressCallback.onCancel();
                        }
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty selection is reported as onCancel rather than as a
                        // result. Otherwise only the first entry is processed.
                        if (result == null || result.size() < 1) {
                            if (pickerVideoAndCompressCallback != null) {
                                pickerVideoAndCompressCallback.onCancel();
                            }
                            return;
                        }
                        LocalMedia localMedia = result.get(0);
                        // Size is divided by 1000 with truncation. For example, 5,300,000 bytes
                        // gives 5300, and with needCompressMaxSizeK = 5000 that triggers
                        // compression; 5,000,999 bytes gives 5000, which is not greater, so
                        // compression is skipped.
                        long kb = localMedia.getSize() / 1000;
                        String path = localMedia.getRealPath();
                        final LocalMedia finalLocalMedia = localMedia;
                        // Both conditions must hold to compress. A non-video MIME type or a file
                        // at or under the threshold goes to the else branch and is reported with
                        // its real path, uncompressed.
                        if (PictureMimeType.isHasVideo(finalLocalMedia.getMimeType()) && kb > needCompressMaxSizeK) {
                            // need compress
                            MediaExtraInfo videoSize = MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), localMedia.getPath());
                            // Dimensions are measured from getPath and written onto the LocalMedia
                            // before compressing, so the item passed to onFinish carries the
                            // measured width and height.
                            finalLocalMedia.setWidth(videoSize.getWidth());
                            finalLocalMedia.setHeight(videoSize.getHeight());
                            // Compression reads from the real path. The output path arrives in
                            // onFinish and becomes the source URL, while the LocalMedia still
                            // describes the original file.
                            VideoCompressHelper.compressVideoFromLocal(path, videoSize.getWidth(), videoSize.getHeight(), 0,
                                    new VideoCompressHelper.VideoCompressListener() {
                                        @Override
                                        public void onFinish(String path) {
                                            if (pickerVideoAndCompressCallback != null) {
                                                SelectSourcesItem selectSourcesItem = new SelectSourcesItem();
                                                selectSourcesItem.setSourceFileUrl(path);
                                                selectSourcesItem.setSourceType("video");
                                                selectSourcesItem.setLocalMedia(finalLocalMedia);
                                                pickerVideoAndCompressCallback.onFinish(selectSourcesItem);
                                            }
                                        }

                                        @Override
                                        public void onProgress(int totalSecond, long second) {
                                            if (pickerVideoAndCompressCallback != null) {
                                                pickerVideoAndCompressCallback.onProgress(totalSecond, second);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            if (pickerVideoAndCompressCallback != null) {
                                                pickerVideoAndCompressCallback.onCancel();
                                            }
                                        }

                                        @Override
                                        public void onError(String error) {
                                            if (pickerVideoAndCompressCallback != null) {
                                                pickerVideoAndCompressCallback.onError(error);
                                            }
                                        }
                                    });
                        } else {
                            // no compress needed
                            if (pickerVideoAndCompressCallback != null) {
                                // Without compression the item points at the chosen file's real
                                // path and has the same "video" type as the compressed case.
                                SelectSourcesItem selectSourcesItem = new SelectSourcesItem();
                                selectSourcesItem.setSourceFileUrl(path);
                                selectSourcesItem.setSourceType("video");
                                selectSourcesItem.setLocalMedia(finalLocalMedia);
                                pickerVideoAndCompressCallback.onFinish(selectSourcesItem);
                            }
                        }
                    }
                });
    }

    /**
     * Compress engine handed to PictureSelector. It turns each selected entry into a Uri, runs
     * Luban over them, writes each outcome back onto the same LocalMedia objects, and returns the
     * list through call.
     */
    private static class ImageCompressEngine implements CompressEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> call) {
            List<Uri> compressUris = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LocalMedia media = list.get(i);
                String availablePath = media.getAvailablePath();
                Uri uri = PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(availablePath) ? Uri.parse(availablePath) : Uri.fromFile(new File(availablePath));
                compressUris.add(uri);
            }
            // An empty selection is handed back at once without starting Luban.
            if (compressUris.size() == 0) {
                call.onCall(list);
                return;
            }
            // ignoreBy(100) leaves files under 100 KB uncompressed. The filter admits only local
            // image paths, so videos and remote URLs are not compressed.
            Luban.with(context)
                    .load(compressUris)
                    .ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path);
                        }
                    })
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // The source's extension is kept: "/x/photo.png" yields CMP_ plus a
                            // generated name plus ".png". A path with no dot falls back to
                            // ".jpeg".
                            int indexOf = filePath.lastIndexOf(".");
                            String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpeg";
                            return DateUtils.getCreateFileName("CMP_") + postfix;
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(int index, File compressFile) {
                            // Results are matched back by index, so the Uri list must stay in the
                            // same order as list. Only an existing output file marks the entry as
                            // compressed.
                            LocalMedia media = list.get(index);
                            if (compressFile.exists() && !TextUtils.isEmpty(compressFile.getAbsolutePath())) {
                                media.setCompressed(true);
                                media.setCompressPath(compressFile.getAbsolutePath());
                                // The sandbox path is set to the compressed file only on Android Q
                                // and later; on older versions it is cleared to null.
                                media.setSandboxPath(SdkVersionUtils.isQ() ? media.getCompressPath() : null);
                            }
                            // The list is returned only when the callback for the last index
                            // arrives, so the final entry's result signals that the whole batch is
                            // done.
                            if (index == list.size() - 1) {
                                call.onCall(list);
                            }
                        }

                        @Override
                        public void onError(int index, Throwable e) {
                            // An index of -1 maps to no entry and is ignored, so no list is
                            // returned for it.
                            if (index == -1) {
                                return;
                            }
                            // A failed entry is reset to uncompressed with no compress or sandbox
                            // path. The last index still triggers the return, so the picker gets
                            // the list even when compression fails.
                            LocalMedia media = list.get(index);
                            media.setCompressed(false);
                            media.setCompressPath(null);
                            media.setSandboxPath(null);
                            if (index == list.size() - 1) {
                                call.onCall(list);
                            }
                        }
                    }).launch();
        }
    }

    /**
     * Custom selection-limit tip. Limit type 4 shows a centered toast built from
     * config.maxSelectNum (a cap of 9 gives "最多选择9项") and returns true; any other type returns
     * false.
     */
    private static class OnSelectLimitTipsListener implements com.luck.picture.lib.interfaces.OnSelectLimitTipsListener {

        @Override
        public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
            if (limitType == 4) {
                ToastUtil.showCenterTextToast("最多选择" + config.maxSelectNum + "项");
                return true;
            }
            return false;
        }
    }

    private static void showNotPhotoPermissionsTip(Context context) {
        // Nothing is shown for a non-Activity context, because the settings jump casts the context
        // to Activity.
        if (context instanceof Activity) {
            showInfoTipDialog(context
                    , "请在你的手机\"设置-应用-在理-权限\"中，允许在理APP使用你的相机权限和读写手机存储权限。"
                    , "设置"
                    , "取消"
                    , new UwaInfoTipDialog.InfoTipDialogListener() {
                        @Override
                        public void positive(Dialog dialog) {
                            dialog.dismiss();
                            // The dialog is dismissed before the jump to the app's permission
                            // settings page, so it is not left on screen.
                            PermissionUtil.goToPermissionSettingView((Activity) context);
                        }

                        @Override
                        public void negative(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    private static void showInfoTipDialog(Context context
            , CharSequence messageText
            , CharSequence positiveText
            , CharSequence negativeText
            , UwaInfoTipDialog.InfoTipDialogListener listener) {
        // Labels are set on the dialog's own text views before show(), and the listener decides
        // what each button does.
        UwaInfoTipDialog dialog = new UwaInfoTipDialog(context);
        dialog.setMessageText(messageText);
        dialog.getPositiveText().setText(positiveText);
        dialog.getNegativeText().setText(negativeText);
        dialog.setListener(listener);
        dialog.show();
    }

    private static void requestPermissions(BaseFunctionActivity activity, List<String[]> permissionsList
            , int requestCode, PermissionResultCallback permissionResultCallback) {
        if (activity == null) {
            return;
        }
        // Below Android 6.0 (API 23) there are no runtime permission requests, so onGranted runs
        // at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (permissionResultCallback != null) {
                permissionResultCallback.onGranted();
            }
            return;
        }

        // Collects every permission that is not yet granted. For example, with CAMERA granted and
        // storage not, only WRITE_EXTERNAL_STORAGE is requested.
        List<String> permissions = new ArrayList<>();
        for (String[] array : permissionsList) {
            for (String permission : array) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(permission);
                }
            }
        }

        if (permissions.size() > 0) {
            // The callback is stored on the activity before the system request is made, so it is
            // in place when the result comes back. requestCode is passed through unchanged.
            activity.setPermissionsResultAction(permissionResultCallback);
            String[] requestPermissions = new String[permissions.size()];
            permissions.toArray(requestPermissions);
            ActivityCompat.requestPermissions(activity, requestPermissions, requestCode);
        } else {
            // When everything is already granted, onGranted runs synchronously inside the caller's
            // call to the picker method.
            if (permissionResultCallback != null) {
                permissionResultCallback.onGranted();
            }
        }
    }

    /**
     * 图片选择结果回调
     */
    public interface ImagePickerResultCallback {
        /**
         * Receives the list PictureSelector returns. Entries handled by ImageCompressEngine carry
         * compressPath alongside their original paths.
         */
        void onResult(ArrayList<LocalMedia> result);

        /**
         * Called when the user backs out of the picker; pickerOnlyImage and pickerOnlyVideo also
         * call it on permission denial.
         */
        void onCancel();
    }

    /**
     * 视频选择并压缩完成的结果回调
     */
    public interface PickerVideoAndCompressCallback {
        /**
         * Receives a SelectSourcesItem of type "video" holding the original LocalMedia and either
         * the compressed output path or the unmodified real path.
         */
        void onFinish(SelectSourcesItem selectSourcesItem);

        /**
         * Forwarded from VideoCompressHelper while compressing; it is not called when no
         * compression is needed.
         */
        void onProgress(int totalSecond, long second);

        /**
         * Only the compressor's error text reaches this method.
         */
        void onError(String e);

        /**
         * Covers backing out of the picker, an empty selection, permission denial and a cancelled
         * compression.
         */
        void onCancel();
    }
}
