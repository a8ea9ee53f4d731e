/*
 * Shows the payment-completed screen for one course and sends its actions to
 * OrderPayCompletionPresenter. initChildrenView reads the course id from the Intent. The first
 * onStart passes that id to the presenter after setAllPresenter. The bar back button and the
 * system back key both call the presenter's onBarBackClick, and the success button calls
 * paySuccess.
 */
package com.syvibex.mproduct.View.edu.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;
import com.syvibex.mproduct.Presenter.edu.order.OrderPayCompletionPresenter;
import com.syvibex.mproduct.R;

public class OrderPayCompletionActivity extends AbstractBaseUwaBarFragmentActivity {

    @InjectPresenter
    private OrderPayCompletionPresenter presenter;

    private TextView paySuccess;
    private int successPayCourseId;

    @Override
    protected View initChildrenView(Intent argIntent) {
        View tempView = LayoutInflater.from(this).inflate(R.layout.activity_order_pay_completion,
                null, false);
        initData(argIntent);
        initView(tempView);

        return tempView;
    }

    @Override
    protected void onBarBackClick() {
        presenter.onBarBackClick();
    }

    private void initData(Intent argIntent) {
        // Defaults to -1 when the Intent has no "CourseId" extra; that value goes to the presenter
        // unchanged.
        successPayCourseId = argIntent.getIntExtra("CourseId", -1);
    }

    private void initView(View argView) {
        paySuccess = (TextView) argView.findViewById(R.id.pay_success_text_button);
        paySuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.paySuccess();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Later onStart calls return here, so the course id and the empty title are applied once
        // the presenter is set.
        if (presenter.isAllPresenterSet()) return;
        presenter.setAllPresenter();

        presenter.setSuccessPayCourseId(successPayCourseId);
        setBarTitle("");
    }

    public OrderPayCompletionPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onBackPressed() {
        presenter.onBarBackClick();
    }
}
