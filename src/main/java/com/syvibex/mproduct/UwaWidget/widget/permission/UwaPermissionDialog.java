/*
 * Full-screen, non-cancelable dialog that lists the permissions the app uses and shows a sentence
 * with links to the privacy policy and terms of service. The constructor inflates the content view
 * and wires the list, links and buttons. show() then attaches that view to the window and sizes it
 * to fill the screen. Agree and skip taps go to the listener from setListener, which has to
 * dismiss the dialog, since back cannot cancel it. Every link or button tap is also reported to
 * the Sensors analytics helper.
 */
package com.syvibex.mproduct.UwaWidget.widget.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.ApiName.UwaWebUrls;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.center.AgreementWebActivity;

import java.util.ArrayList;
import java.util.List;

public class UwaPermissionDialog extends Dialog {

    private UwaPermissionDialogListener listener;
    /**
     * Built in initView but only set on the window in show(), so the views exist and are wired
     * before the first show.
     */
    private View contentView = null;
    private Context context;

    public UwaPermissionDialog(Context context) {
        super(context);
        // Must be set before initView, which inflates and reads colors through this context.
        this.context = context;
        initView();
    }

    public void setListener(UwaPermissionDialogListener listener) {
        this.listener = listener;
    }

    private void initView() {
        // Inflated with no parent, so the root layout params are ignored; show() supplies the
        // full-screen size instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_uwa_imei_view, null, false);
        RecyclerView permission_list = contentView.findViewById(R.id.uwa_permission_list);
        LinearLayoutManager list_manager = new LinearLayoutManager(context);
        list_manager.setOrientation(LinearLayoutManager.VERTICAL);
        permission_list.setLayoutManager(list_manager);
        // The adapter receives a fixed five-item list built by getPermissionList.
        permission_list.setAdapter(new UwaPermissionDialogListAdapter(getPermissionList()));
        TextView agreeButton = contentView.findViewById(R.id.agree_button);
        TextView skipButton = contentView.findViewById(R.id.skip_button);
        TextView privacyAgreementView = contentView.findViewById(R.id.user_privacy_agreement_and_serve);
        SpannableString spannableString = new SpannableString("请在使用前查看并同意完整的隐私政策及服务条款。");
        // Span offsets are char indices into the sentence: 13 to 17 (end exclusive) covers the
        // four characters of 隐私政策 and 18 to 22 covers 服务条款; editing the sentence means recomputing
        // both pairs.
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.uwa_blue_10)), 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers the same range as the color span above, so the blue text is also the tappable
        // area.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startPrivacyAgreementWebView();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.uwa_blue_10)), 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startUserAgreementWebView();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyAgreementView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans never receive taps.
        privacyAgreementView.setMovementMethod(LinkMovementMethod.getInstance());
        // Back press and outside touches cannot close the dialog; only the listener can.
        this.setCancelable(false);
        agreeButton.setOnClickListener(v -> {
            if (listener != null) {
                // In the lambda, this is the dialog itself, the same object passed as
                // UwaPermissionDialog.this in the skip handler.
                listener.agreeOnclick(this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        skipButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancelOnclick(UwaPermissionDialog.this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void show() {
        // The window is unfocusable while super.show() adds it, and focus is allowed again right
        // after.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Removing decor padding and using MATCH_PARENT on both axes lets the content reach every
        // edge of the screen.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Replaces the window content on each show with the same view built in the constructor.
        this.getWindow().setContentView(contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private void startPrivacyAgreementWebView() {
        startWebViewByUrl("隐私政策", UwaWebUrls.PRIVACY_AGREEMENT);
    }

    private void startUserAgreementWebView() {
        startWebViewByUrl("服务条款", UwaWebUrls.USER_AGREEMENT);
    }

    /**
     * Title and url travel as extras keyed by strings read from resources; the receiving activity
     * has to read them with those same keys.
     */
    private void startWebViewByUrl(String title, String url) {
        Intent intent = new Intent(context, AgreementWebActivity.class);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_BarTitle), title);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_WebUrl), url);
        context.startActivity(intent);
    }

    /**
     * Builds a new list on each call; insertion order is the order the rows appear in the dialog.
     */
    private List<PermissionItem> getPermissionList() {
        List<PermissionItem> permissionItems = new ArrayList<>();
        PermissionItem item_phone_info = new PermissionItem(
                R.mipmap.icon_phone_info,
                "设备信息",
                "使用设备标识码进行统计、账户安全风控和服务推送等"
        );
        permissionItems.add(item_phone_info);
        PermissionItem item_storage_info = new PermissionItem(
                R.mipmap.icon_storage_info,
                "存储权限",
                "保存用户信息、课程图片/视频等"
        );
        permissionItems.add(item_storage_info);
        PermissionItem item_net_info = new PermissionItem(
                R.mipmap.icon_wifi_info,
                "网络权限",
                "用于登录UWA账号系统、获取最新课程信息、最新营销活动等"
        );
        permissionItems.add(item_net_info);
        PermissionItem item_picture_info = new PermissionItem(
                R.mipmap.icon_camera,
                "相机权限",
                "用于扫码参与相关活动"
        );
        permissionItems.add(item_picture_info);
        PermissionItem item_location_info = new PermissionItem(
                R.mipmap.icon_location,
                "定位权限",
                "帮助用户快速选择所在的城市，进而提供更准确的工作机会"
        );
        permissionItems.add(item_location_info);
        return permissionItems;
    }

    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Callbacks for the two buttons; each receives the dialog so the implementer can dismiss it.
     */
    public interface UwaPermissionDialogListener {
        void agreeOnclick(UwaPermissionDialog dialog);

        void cancelOnclick(UwaPermissionDialog dialog);
    }

}
