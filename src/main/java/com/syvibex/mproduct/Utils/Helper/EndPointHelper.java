/*
 * Turns a server-supplied EndPoint into navigation: its kind string picks the screen to launch,
 * passing along the point's question id, course id, URL or share data and the caller's source tag.
 * Two kinds go through private helpers, one opening an external browser with a view intent and one
 * showing the share widget. A null context or point, an empty kind, or a kind not listed below
 * does nothing.
 */
package com.syvibex.mproduct.Utils.Helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ShareUtil;
import com.syvibex.mproduct.UwaWidget.widget.share.UwaShareWidget;
import com.syvibex.mproduct.View.center.coupon.CouponActivity;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.user_account.UserInfo.EditUserInfoActivity;
import com.syvibex.mproduct.user_account.question.QuestionContentH5Activity;
import com.syvibex.mproduct.web_activity.H5CommonActivity;

public class EndPointHelper {

    public static void checkEndPoint(EndPoint point, Context mContext, String source) {
        if ( mContext == null  || point == null )  return;
        String kind = point.getKind();
        if ( EmptyHelper.isEmpty(kind) ) return;

        // Matching uses exact, case-sensitive strings; for example "webview" opens the in-app
        // banner page while "channelWebview" opens the common H5 page, both with the same URL.
        switch (kind) {
            case "editUserInfo"://跳转到用户修改页
                EditUserInfoActivity.launcherActivity(mContext);
                break;

            case "coupons"://优惠卷
                CouponActivity.launcherActivity(mContext);
                break;

            case "question"://问题详情
                QuestionContentH5Activity.launcherActivity(mContext, point.getQuestionId(), source);
                break;

            case "course"://课程
                CourseCatalogueActivity.launcherActivity(mContext, point.getCourseId(), source);
                break;

            case "channelWebview"://直接跳转到另外一个webView
                H5CommonActivity.launcherActivity(mContext, point.getUrl());
                break;

            case "webview"://html页面，
                UwaWebBannerActivity.launcherActivity(mContext, point.getUrl());
                break;

            case "browse"://展示到外置浏览器显示
                openBrowser(mContext, point.getUrl());
                break;

            case "openShareDialog"://分享
                goShare(mContext, point.getShareBean());
                break;
        }
    }

    private static void openBrowser(Context context, String url) {
        // An empty URL returns early, so Uri.parse and startActivity are never reached with it.
        if ( context == null || TextUtils.isEmpty(url) ) return;

        // No target package is set, so the system picks whichever installed app handles the URL's
        // scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    private static void goShare(Context mContext, ShareUtil.ShareBean bean) {
        // A missing share bean skips the widget rather than opening it with nothing to share.
        if ( mContext == null || bean == null ) return;
        UwaShareWidget.launcherActivity(mContext, bean);
    }

}
