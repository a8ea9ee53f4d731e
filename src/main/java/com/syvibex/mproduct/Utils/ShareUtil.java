/*
 * Shares content to a named social platform through ShareSDK and holds the data model for a share.
 * The constructor reports policy consent to MobSDK, and shareSomethingToWhere then checks that the
 * target platform's client app is installed before handing the parameters to the platform. Errors
 * appear as a toast posted to the main thread. ShareBean carries title, text, image, link and type
 * values with defaults, and is Serializable and mapped for Gson.
 */
package com.syvibex.mproduct.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.annotations.SerializedName;
import com.mob.MobSDK;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;

import java.io.Serializable;
import java.util.HashMap;

public class ShareUtil {
    private Context mContext;
    /**
     * Values for ShareBean.shareContentType.
     */
    public static final int shareContentWebPageType = 1;
    public static final int shareContentImageType = 2;

    /**
     * Values for ShareBean.shareType.
     */
    public static final Integer SHARE_DEFAULT_TYPE = 3;
    public static final Integer SHARE_COURSE_TYPE = 4;
    public static final Integer SHARE_BLOG_TYPE = 5;
    public static final Integer SHARE_QUESTION_TYPE = 6;

    /**
     * Consent is reported on every construction, before any share is made through this instance.
     */
    public ShareUtil() {
        this.mContext = BaseApplication.getBaseApplicationContext();
        MobSDK.submitPolicyGrantResult(true, null);
    }

    /**
     * The to argument must be one of the ShareToWhere names; anything else fails the install check
     * and shows the not-installed toast.
     */
    public void shareSomethingToWhere(String to, Platform.ShareParams shareParams) {
        boolean canShare = checkShareAppInStalled(to);
        if (!canShare) {
            ToastUtil.showCenterTextToast("应用未安装");
            return;
        }
        Platform platform = ShareSDK.getPlatform(to);
        // Completion and cancel callbacks do nothing, so the caller gets no signal on success.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                String message = throwable.getMessage();
                // Posting to the main looper lets the toast be shown from whatever thread delivers
                // the error.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showCenterTextToast("分享失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });

        platform.share(shareParams);
    }

    /**
     * Each platform name maps to one package id, and the two names for the same client app check
     * the same package. Unknown names return false.
     */
    public boolean checkShareAppInStalled(String to) {
        if (ShareToWhere.WE_CHAT.equals(to)) {
            return PackageUtil.isAppInstalled("com.tencent.mm");
        } else if (ShareToWhere.QQ.equals(to)) {
            return PackageUtil.isAppInstalled("com.tencent.mobileqq");
        } else if (ShareToWhere.SINA_WEI_BO.equals(to)) {
            return PackageUtil.isAppInstalled("com.sina.weibo");
        } else if (ShareToWhere.WE_CHAT_MOMENTS.equals(to)) {
            return PackageUtil.isAppInstalled("com.tencent.mm");
        } else if (ShareToWhere.QQ_ZONE.equals(to)) {
            return PackageUtil.isAppInstalled("com.qzone");
        }
        return false;
    }

    /**
     * Platform names passed to ShareSDK.getPlatform and to the install check.
     */
    public static class ShareToWhere {
        /**
         * QQ
         */
        public static final String QQ = "QQ";
        /**
         * QQ空间
         */
        public static final String QQ_ZONE = "QZone";
        /**
         * 新浪微博
         */
        public static final String SINA_WEI_BO = "SinaWeibo";
        /**
         * 微信
         */
        public static final String WE_CHAT = "Wechat";
        /**
         * 微信朋友圈
         */
        public static final String WE_CHAT_MOMENTS = "WechatMoments";
    }

    public static class ShareBean implements Serializable {
        /**
         * These three fields have no SerializedName, so Gson maps them by their field names.
         */
        private Integer shareType = SHARE_DEFAULT_TYPE;
        /**
         * Java serialization of the bean also needs every value in this map to be Serializable.
         */
        private HashMap<String, Object> shareExtMap = null;
        @SerializedName("title")
        private String title = "";
        @SerializedName("content")
        private String content = "";
        /**
         * Defaults are used when a share is built without setting these fields; the JSON names
         * below are what Gson reads and writes.
         */
        @SerializedName("img")
        private String img = "https://static.acme.example/edu/App微信短链方图.png";
        @SerializedName("link")
        private String link = "https://edu.acme.example/";
        @SerializedName("shareContentType")
        private Integer shareContentType = shareContentWebPageType;

        private Integer sharePlatformType = 4;

        public void setShareType(Integer shareType) {
            this.shareType = shareType;
        }

        public Integer getShareType() {
            return shareType;
        }

        public void setShareExtMap(HashMap<String, Object> shareExtMap) {
            this.shareExtMap = shareExtMap;
        }

        public HashMap<String, Object> getShareExtMap() {
            return shareExtMap;
        }

        public Integer getSharePlatformType() {
            return sharePlatformType;
        }

        public void setSharePlatformType(Integer sharePlatformType) {
            this.sharePlatformType = sharePlatformType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public Integer getShareContentType() {
            return shareContentType;
        }

        public void setShareContentType(Integer shareContentType) {
            this.shareContentType = shareContentType;
        }
    }

}
