/*
 * Second step of account cancellation: loads the cancellation notice page from the presenter's URL
 * into a web view. It moves to CancellationVerificationActivity only when the consent checkbox is
 * ticked. An unticked box only shows a centered toast, and the user stays on this screen.
 */
package com.syvibex.mproduct.View.center.cancellation;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;
import com.syvibex.mproduct.Presenter.center.cancellation.CancellationAgreementPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.UwaWidget.widget.UwaRadiusButton;

/**
 * 账号注销：相关说明协议
 */
public class CancellationAgreementActivity extends AbstractBaseUwaBarFragmentActivity {

    /**
     * initView uses this presenter for the page URL, so it must be injected before
     * initChildrenView runs.
     */
    @InjectPresenter
    private CancellationAgreementPresenter presenter;

    private CheckBox checkBox;
    private UwaWebView agreementWeb;
    private UwaRadiusButton button;

    @Override
    protected View initChildrenView(Intent intent) {
        setBarTitle("账号注销须知");

        View view = LayoutInflater.from(this).inflate(R.layout.activity_cancelation_agreement, null, false);
        initView(view);

        return view;
    }

    /**
     * 初始化控件
     *
     * @param view 视图
     */
    private void initView(View view) {
        this.agreementWeb = view.findViewById(R.id.cancellation_agreement);
        // The URL comes from the presenter rather than the layout; it is loaded here and the same
        // string is then given to the analytics helper.
        String agreementWebUrl = this.presenter.getCancellationAgreementHtmlFileUrl();
        this.agreementWeb.loadUrl(agreementWebUrl);
        SensorsDataAutoTrackHelper.loadUrl2(this.agreementWeb, agreementWebUrl);

        this.checkBox = view.findViewById(R.id.cancellation_agreement_check);
        this.button = view.findViewById(R.id.cancellation_agreement_button);
        // The button's background drawable is set in code, not from the layout.
        this.button.setUwaBackColor(R.drawable.shape_blue_uwa_radius_button_widget);
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state is read at click time, so ticking it after the page loads is
                // enough to proceed.
                if (checkBox.isChecked()) {
                    Intent intent = new Intent(CancellationAgreementActivity.this,
                            CancellationVerificationActivity.class);
                    // Starts the next step without finishing this activity, so the back action
                    // from verification returns here.
                    startActivity(intent);
                } else {
                    ToastUtil.showCenterTextToast("请同意《在理账号注销须知》");
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
