/*
 * Final step of account cancellation: shows the presenter's completion text and a single button
 * that calls clearUserInfoAndGoWelcomeView(). The bar back button and the system back key are both
 * overridden to do nothing, so that button is the only way out of this screen.
 */
package com.syvibex.mproduct.View.center.cancellation;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;
import com.syvibex.mproduct.Presenter.center.cancellation.CancellationCompletePresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaRadiusButton;

/**
 * 账号注销完成
 */
public class CancellationCompleteActivity extends AbstractBaseUwaBarFragmentActivity {

    @InjectPresenter
    private CancellationCompletePresenter presenter;

    private TextView textView;
    private UwaRadiusButton button;

    @Override
    protected View initChildrenView(Intent intent) {
        setBarTitle("注销申请完成");
        // The back arrow is hidden, and onBarBackClick is also emptied below in case it is still
        // triggered.
        setBackImageVisibility(false);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_cancellation_complete, null, false);
        initView(view);

        return view;
    }

    /**
     * 初始化视图控件
     *
     * @param view 视图
     */
    private void initView(View view) {
        this.textView = view.findViewById(R.id.cancellation_complete_tip);
        // The completion text comes from the presenter, so the wording is not in this layout.
        this.textView.setText(this.presenter.getCancellationCompleteInfo());

        this.button = view.findViewById(R.id.cancellation_complete_button);
        this.button.setUwaBackColor(R.drawable.shape_blue_uwa_radius_button_widget);

        // This button is the only exit, because both back paths below are blocked; clearing user
        // info must not be skipped.
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 完成账号注销，清除用户信息并且返回欢迎页面
                presenter.clearUserInfoAndGoWelcomeView();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Overridden without calling super, so the base class's bar-back handling never runs on this
     * screen.
     */
    @Override
    protected void onBarBackClick() {
        // 屏蔽退回功能，不执行任何操作
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键功能，不执行任何操作
    }
}
