/*
 * Builds and launches Android ACTION_SEND share intents for either text or a file Uri, using
 * settings gathered once by the nested Builder. Both public entry points first run checkShareParam
 * and then hand an intent to startShare, which launches it and reports the outcome to an optional
 * ShareCallBack. shareChooserBySystem queries the receivers for the content type, keeps a fixed
 * set of package and activity pairs, and wraps one explicit intent per kept receiver in a single
 * chooser. shareIntentBySystem targets one named component instead. getShareIntent is the shared
 * step that fills each explicit intent with the text or stream Uri and grants read access on that
 * Uri.
 */
package com.syvibex.mproduct.Share.ShareFile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareFileUtil {

    private static final String TAG = "ShareFileUtil";
    private Activity activity;
    private String contentType;
    private String title;
    /**
     * The Builder default of -1 means no result is wanted; any other value makes startShare use
     * startActivityForResult.
     */
    private int requestCode;

    /**
     * Read only when contentType is TEXT; every other type shares shareFileUri instead.
     */
    private String contentText;

    private Uri shareFileUri;

    private ShareCallBack shareCallBack;

    private ShareFileUtil(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.title = builder.title;
        this.shareFileUri = builder.shareFileUri;
        this.contentText = builder.textContent;
        this.requestCode = builder.requestCode;
        this.shareCallBack = builder.shareCallBack;
    }

    /** -------------------------------------------- 采用组件进行分享 ------------------------------------------------------ */
    /**
     * Share to the supported apps through the system chooser.
     */
    public void shareChooserBySystem() {
        // When validation fails, nothing is launched and the callback is not called; the reason
        // only goes to the log.
        if (checkShareParam()) {
            startShare(createChooserShareIntent());
        }
    }

    /**
     * Share by component package name and class name.
     * @param componentPackageName
     * @param componentClassName
     */
    public void shareIntentBySystem(String componentPackageName, String componentClassName) {
        if (checkShareParam()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(contentType);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // With either name empty, no component is set, so the query below can match several
            // activities; only an exact single match gets shared.
            if (!TextUtils.isEmpty(componentPackageName) && !TextUtils.isEmpty(componentClassName)) {
                ComponentName component = new ComponentName(componentPackageName, componentClassName);
                shareIntent.setComponent(component);
            }
            // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which an
            // implicit startActivity needs.
            List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Exactly one match is required; zero or several both reach startShare(null), which
            // reports failure. The launched intent is rebuilt from the match's ActivityInfo, so
            // the extras-free query intent is never started.
            if (activities != null && activities.size() == 1) {
                startShare(getShareIntent(activities.get(0).activityInfo));
            } else {
                Log.d(TAG, "shareBySystem more.");
                startShare(null);
            }
        }
    }

    /**
     * start share activity
     * @param shareIntent
     */
    private void startShare(Intent shareIntent) {
        // A null intent means no matching receiver was found or the content type is unsupported;
        // onFail receives a fixed message matching the log text.
        if (shareIntent == null) {
            Log.d(TAG, "shareApp not install.");
            if (shareCallBack != null) {
                shareCallBack.onFail("分享应用未安装");
            }
            return;
        }
        if (title == null) {
            title = "";
        }
        // If nothing resolves the intent, the method returns without calling either callback
        // method.
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                // -1 is the builder default and means no result is wanted, so the intent is
                // wrapped in a chooser unless it already is one. With a request code, the result
                // comes back to the activity's onActivityResult.
                if (requestCode != -1) {
                    activity.startActivityForResult(shareIntent, requestCode);
                } else if (Intent.ACTION_CHOOSER.equals(shareIntent.getAction())) {
                    activity.startActivity(shareIntent);
                } else {
                    activity.startActivity(Intent.createChooser(shareIntent, "Share"));
                }
                // onSuccess only means the activity was started, not that the user completed the
                // share.
                if (shareCallBack != null) {
                    shareCallBack.onSuccess();
                }
            } catch (Exception e) {
                Log.d(TAG, Log.getStackTraceString(e));
                if (shareCallBack != null) {
                    shareCallBack.onFail(e.getMessage());
                }
            }
        }
    }

    /**
     * The system chooser can include some apps.
     */
    private Intent createChooserShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(this.contentType);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Returning null makes startShare report a failure.
        if (activities == null || activities.size() == 0) {
            return null;
        }
        List<Intent> targetShareIntents = new ArrayList<>();
        // Only the hard-coded package and activity class pairs below are kept; any other receiver,
        // including other activities of the same four packages, is dropped.
        for (ResolveInfo resInfo : activities) {
            Boolean isCheck = false;
            ActivityInfo info = resInfo.activityInfo;
            switch (info.packageName) {
                case "com.tencent.mm" :
                    if ("com.tencent.mm.ui.tools.ShareImgUI".equals(info.name)) {
                        isCheck = true;
                    } else if ("com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(info.name)) {
                        isCheck = true;
                    }
                    break;
                case "com.sina.weibo" :
                    if ("com.sina.weibo.weiyou.share.WeiyouShareDispatcher".equals(info.name)) {
                        isCheck = true;
                    }
                    break;
                case "com.qzone" :
                    if ("com.qzonex.module.operation.ui.QZonePublishMoodActivity".equals(info.name)) {
                        isCheck = true;
                    }
                    break;
                case "com.tencent.mobileqq" :
                    if ("com.tencent.mobileqq.activity.JumpActivity".equals(info.name)) {
                        isCheck = true;
                    }
                    break;
            }
            if (isCheck) {
                addShareIntent(targetShareIntents, info);
            }
        }
        if (targetShareIntents.size() == 0) {
            return null;
        }
        // createChooser needs one main intent, so the first kept intent becomes the target and the
        // rest go in EXTRA_INITIAL_INTENTS; with one kept intent, that extra is an empty array.
        Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), title);
        if (chooserIntent == null) {
            return null;
        }
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
        return chooserIntent;
    }

    /**
     * Rejects a missing activity or content type; TEXT needs non-empty text, and every other type,
     * even one getShareIntent later rejects, needs a non-null Uri.
     */
    private boolean checkShareParam() {
        if (activity == null) {
            Log.d(TAG, "activity is null.");
            return false;
        }
        if (TextUtils.isEmpty(contentType)) {
            Log.d(TAG, "Share content type is empty.");
            return false;
        }
        // The comparison is exact, so a type such as "text/html" takes the file branch and needs a
        // Uri.
        if (ShareContentType.TEXT.equals(contentType)) {
            if (TextUtils.isEmpty(contentText)) {
                Log.d(TAG, "Share text context is empty.");
                return false;
            }
        } else {
            if (shareFileUri == null) {
                Log.d(TAG, "Share file path is null.");
                return false;
            }
        }
        return true;
    }

    /**
     * Drops nulls from getShareIntent, so the list only holds intents with content set.
     */
    private void addShareIntent(List<Intent> shareIs, ActivityInfo info) {
        Intent share = getShareIntent(info);
        if (share != null) {
            shareIs.add(share);
        }
    }

    /**
     * Builds an explicit intent for one receiver; returns null for a null info or for any type
     * other than AUDIO, IMAGE, VIDEO, FILE and TEXT, including NULL_TYPE.
     */
    @Nullable
    private Intent getShareIntent(ActivityInfo info) {
        if (info == null) {
            return null;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TITLE,"分享");
        share.putExtra(Intent.EXTRA_SUBJECT,"分享");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.addCategory(Intent.CATEGORY_DEFAULT);
        share.setPackage(info.packageName);
        share.setClassName(info.packageName, info.name);
        // A String switch compares with equals and would throw on null, which checkShareParam
        // rules out by rejecting empty types first.
        switch (contentType) {
            case ShareContentType.AUDIO :
            case ShareContentType.IMAGE :
            case ShareContentType.VIDEO :
            case ShareContentType.FILE : {
                share.setType(contentType);
                share.putExtra(Intent.EXTRA_STREAM, shareFileUri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Beyond the intent flag, this grants read access on the Uri to the target package
                // directly.
                activity.grantUriPermission(info.packageName, shareFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Log.d(TAG, "Share uri: " + shareFileUri.toString());
                break;
            }
            case ShareContentType.TEXT : {
                share.setType(contentType);
                share.putExtra(Intent.EXTRA_TEXT, contentText);
                break;
            }
            default : {
                Log.d(TAG, contentType + " is not support share type.");
                return null;
            }
        }
        return share;
    }

    /**
     * Collects share settings; defaults are the FILE type, request code -1 and no callback.
     */
    public static class Builder {

        /**
         * 分享内容类型,默认为文件类型
         */
        private String contentType = ShareContentType.FILE;
        private Activity activity;
        private String title;
        private Uri shareFileUri;
        private String componentPackageName;
        private String componentClassName;
        private int requestCode = -1;
        private boolean forcedUseSystemChooser = true;
        private ShareCallBack shareCallBack = null;

        public Builder setShareCallBack(ShareCallBack shareCallBack) {
            this.shareCallBack = shareCallBack;
            return this;
        }

        /**
         * The activity is not checked here; a null activity is only caught by checkShareParam when
         * sharing starts.
         */
        public Builder(Activity mActivity) {
            this.activity = mActivity;
        }

        /**
         * 分享内容类型
         */
        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * 分享窗口的标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 需要分享的文件
         */
        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        private String textContent;
        public Builder setTextContent(String contentText) {
            this.textContent = contentText;
            return this;
        }

        public Builder setShareToComponent(String packageName, String className) {
            this.componentPackageName = packageName;
            this.componentClassName = className;
            return this;
        }

        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder forcedUseSystemChooser(boolean isUse) {
            this.forcedUseSystemChooser = isUse;
            return this;
        }

        public ShareFileUtil build() {
            return new ShareFileUtil(this);
        }
    }

    /**
     * onSuccess fires once the activity has started; onFail receives either a fixed message or an
     * exception message.
     */
    public interface ShareCallBack {
        void onSuccess();
        void onFail(String errorMsg);
    }

    /** --------------------------------------------存储到本地 ------------------------------------------------------ */

    private void saveImgToLocal(Context context, String imgUrl) {
        // downloadOnly fetches the image into Glide's disk cache as a File, preload starts the
        // request without a view, and onResourceReady passes the file's absolute path to
        // saveToAlbum.
        Glide.with(context)
                .downloadOnly()
                .load(imgUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        saveToAlbum(context, resource.getAbsolutePath());
                        return false;
                    }
                })
                .preload();
    }

    private void saveToAlbum(Context context, String filePath) {
    }
}
