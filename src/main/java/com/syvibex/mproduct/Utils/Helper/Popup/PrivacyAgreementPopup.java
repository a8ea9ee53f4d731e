/*
 * Centered popup asking the user to accept the user agreement and privacy policy. Its message has
 * two tappable links that open AgreementWebActivity with a title and URL. Agree and refuse each
 * store the choice in LocalSharePreference, tell the optional callback, dismiss the popup and
 * record the click with the Sensors SDK.
 */
package com.syvibex.mproduct.Utils.Helper.Popup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.ApiName.UwaWebUrls;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.View.center.AgreementWebActivity;

public class PrivacyAgreementPopup extends CenterPopupView {

    private TextView message;
    private TextView agreeButton;
    private TextView refusedButton;

    /**
     * Optional. When it is null, both buttons still save the choice and dismiss.
     */
    private Listener.AgreeClick<PrivacyAgreementPopup, PrivacyAgreementPopup> agreeClick;

    public void setAgreeClick(Listener.AgreeClick<PrivacyAgreementPopup, PrivacyAgreementPopup> agreeClick) {
        this.agreeClick = agreeClick;
    }

    /**
     * Colour of the plain text parts of the message; the link parts get no colour span here.
     */
    private int color2F3 = Color.parseColor("#2F3031");
    private int color03 = Color.parseColor("#036BFF");

    private int messageTextSize = 16;

    /**
     * Kept so the link spans can launch the web activity from this context.
     */
    private Context mContext;

    public PrivacyAgreementPopup(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each view may be null if the layout lacks that id, and its wiring is then skipped.
        message = findViewById(R.id.textView145);
        agreeButton = findViewById(R.id.textView146);
        refusedButton = findViewById(R.id.textView147);

        if (message != null) {
            message.setText(getMsg());
            // Without LinkMovementMethod, the ClickableSpan parts of the message would not receive
            // taps.
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (agreeButton != null) {
            agreeButton.setOnClickListener(v -> {
                // The preference is saved before the callback runs, so the callback sees the
                // stored choice. The popup is dismissed only after the callback returns.
                LocalSharePreference.saveUserAgree(true);
                if (agreeClick != null) {
                    agreeClick.onAgreeClick(PrivacyAgreementPopup.this);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (refusedButton != null) {
            refusedButton.setOnClickListener(v -> {
                LocalSharePreference.saveUserAgree(false);
                if (agreeClick != null) {
                    agreeClick.onRefusedClick(PrivacyAgreementPopup.this);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_privacy_agreement_popup;
    }

    @Override
    protected int getMaxWidth() {
        // Screen width minus 68dp. For a 1080px screen at density 3, that is 1080 − 204 = 876px.
        return MobileInfoUtil.getDisplayMetrics().widthPixels - PxUtil.dipToPx(68.0F);
    }

    /**
     * Appends four parts in order: plain text, the user agreement link, "和", the privacy policy
     * link, then the closing explanation. Each part carries its own span from SpanStringUtil.
     */
    private CharSequence getMsg() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpanStringUtil.setBuilder(builder, "请您查看完整版", new ForegroundColorSpan(color2F3));
        SpanStringUtil.setBuilder(builder, "《用户协议》", new ClickableSpan() {
            @Override
            public void onClick(View v) {
                startUserAgreementWebView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        SpanStringUtil.setBuilder(builder, "和", new ForegroundColorSpan(color2F3));
        SpanStringUtil.setBuilder(builder, "《隐私政策》", new ClickableSpan() {
            @Override
            public void onClick(View v) {
                startPrivacyAgreementWebView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        SpanStringUtil.setBuilder(builder, "，以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。\n" +
                "\n" +
                "勾选“不同意”后，产品内主要功能将有一部分不能正常使用，请再次确认和选择哦。", new ForegroundColorSpan(color2F3));

        return builder;
    }

    private void startPrivacyAgreementWebView() {
        startWebViewByUrl("隐私政策", UwaWebUrls.PRIVACY_AGREEMENT);
    }

    private void startUserAgreementWebView() {
        startWebViewByUrl("用户协议", UwaWebUrls.USER_AGREEMENT);
    }

    private void startWebViewByUrl(String titleName, String urlStr) {
        AgreementWebActivity.launcherActivity(mContext, titleName, urlStr);
    }

}
