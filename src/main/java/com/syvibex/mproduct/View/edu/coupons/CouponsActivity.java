/*
 * Screen for entering a coupon code and sending it for checking. The base activity gets its
 * content from initChildrenView, which reads the order's course list from the intent before wiring
 * the views. onStart sets up the presenter once and sets the bar title. The input listener
 * switches the check button's background and clickability as text appears or is cleared, and a
 * click passes the first course's id and the typed code to the presenter.
 */
package com.syvibex.mproduct.View.edu.coupons;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;
import com.syvibex.mproduct.Presenter.edu.coupons.CouponsPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends AbstractBaseUwaBarFragmentActivity {

    /**
     * Never assigned in this class; it depends on the InjectPresenter annotation being handled
     * before onStart and before any click.
     */
    @InjectPresenter
    private CouponsPresenter presenter;

    private UwaTextInputEditText inputEditText;

    private TextView checkCoupons;

    private List<CourseInfoApi.CourseInfoBean> courseList = null;

    /**
     * Records whether the button is in its has-input state, so the listener redraws only when that
     * state changes.
     */
    private boolean canCheckFlag = false;


    @Override
    protected View initChildrenView(Intent intent) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_coupons, null, false);
        // initData runs first so courseList is set before the click handler can read it.
        initData(intent);
        initView(view);
        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns, so this check keeps the presenter setup
        // and the title from being redone.
        if (!presenter.isAllPresenterSet()) {
            presenter.setAllPresenter();
            setBarTitle("优惠码使用");
        }
    }

    private void initData(Intent intent) {
        // Read as an ArrayList under the key "OrderList"; it is null if the intent lacks that
        // extra.
        this.courseList = (ArrayList<CourseInfoApi.CourseInfoBean>) intent.getSerializableExtra("OrderList");
    }

    private void initView(View view) {
        inputEditText = view.findViewById(R.id.coupons_input);
        checkCoupons = view.findViewById(R.id.check_coupons_text_button);

        inputEditText.setUwaEditTextInputListener(new UwaTextInputEditText.UwaEditTextInputListener() {
            @Override
            public void hasInput(boolean isInput) {
                // Example: the first typed character flips the flag from false to true, sets the
                // has-input background and makes the button clickable; later characters change
                // nothing; clearing the text flips it all back.
                if (isInput) {
                    if (!canCheckFlag) {
                        checkCoupons.setBackground(getDrawable(R.drawable.shape_coupons_check_text_button_has_input));
                        canCheckFlag = true;
                        checkCoupons.setClickable(canCheckFlag);
                    }
                } else {
                    if (canCheckFlag) {
                        checkCoupons.setBackground(getDrawable(R.drawable.shape_coupons_check_text_button_not_input));
                        canCheckFlag = false;
                        checkCoupons.setClickable(canCheckFlag);
                    }
                }
            }
        });

        inputEditText.setInputEditTextTextStyle();

        checkCoupons.setOnClickListener(new View.OnClickListener() {
            // Only the first entry is read, so courseList must hold at least one course with a
            // non-null course object.
            @Override
            public void onClick(View view) {
                // 使用订单列表中第一个课程的ID进行校验
                presenter.checkCoupons(courseList.get(0).getCourse().getId(), inputEditText.getInputTextString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public CouponsPresenter getPresenter() {
        return presenter;
    }

    /**
     * Returns the typed code as the input widget reports it.
     */
    public String getInputEditText() {
        return this.inputEditText.getInputTextString();
    }
}
