/*
 * First step of account cancellation: shows the explanation text from the presenter. Its button
 * opens CancellationAgreementActivity, the notice-and-consent step, with no checks at this stage.
 */
package com.syvibex.mproduct.View.center.cancellation;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;
import com.syvibex.mproduct.Presenter.center.cancellation.CancellationTipPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaRadiusButton;

/**
 * 账号注销说明
 */
public class CancellationTipActivity extends AbstractBaseUwaBarFragmentActivity {

    @InjectPresenter
    private CancellationTipPresenter presenter;

    private TextView textView;
    private UwaRadiusButton button;

    @Override
    protected View initChildrenView(Intent intent) {
        setBarTitle("申请注销账号");

        View view = LayoutInflater.from(this).inflate(R.layout.activity_cancellation_tip, null, false);
        initView(view);

        return view;
    }

    /**
     * 初始化视图控件
     *
     * @param view 视图
     */
    private void initView(View view) {
        this.textView = view.findViewById(R.id.cancellation_tip);
        // The explanation text comes from the presenter, so the layout holds no fixed wording.
        this.textView.setText(this.presenter.getCancellationTipString());

        this.button = view.findViewById(R.id.cancellation_tip_button);
        this.button.setUwaBackColor(R.drawable.shape_blue_uwa_radius_button_widget);

        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This activity stays on the back stack, so going back from the agreement step
                // returns here.
                Intent intent = new Intent(CancellationTipActivity.this,
                        CancellationAgreementActivity.class);
                startActivity(intent);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
