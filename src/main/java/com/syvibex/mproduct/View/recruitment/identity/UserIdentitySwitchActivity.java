/*
 * Shows the user's current identity and offers one button to switch to the other, driven by a
 * user-type string passed in the launching intent. onCreate inflates the layout, calls setFullBang
 * and then initView. initView wires the back text to the presenter's revocation call and matches
 * the extra against the employee and boss flag resources. The match sets the image, tip text and
 * button label, and binds a click handler that asks the presenter for the opposite identity. The
 * system back key is swallowed, so the back text is the way out.
 */
package com.syvibex.mproduct.View.recruitment.identity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.identity.UserIdentitySwitchPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class UserIdentitySwitchActivity extends BaseFragmentActivity {

    private ImageView userNowIde;
    private TextView userNowIdeTip;
    @InjectPresenter
    private UserIdentitySwitchPresenter presenter;
    private UwaBottomButton exchangeIdeButton;
    private TextView backText;

    /**
     * Replaced in initView by the intent extra, which can be null.
     */
    private String userType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_user_identity_switch, null, false);
        setContentView(view);
        setFullBang(view);
        initView();
    }

    private void initView() {
        userNowIde = (ImageView) findViewById(R.id.user_now_ide_image);
        userNowIdeTip = (TextView) findViewById(R.id.user_now_identity);
        exchangeIdeButton = (UwaBottomButton) findViewById(R.id.switch_identity_button);
        backText = (TextView) findViewById(R.id.switch_identity_back);
        backText.setOnClickListener(view -> {
            presenter.onRevocationSwitchUserIdentity();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        Intent intent = getIntent();
        if(null != intent){
            // The extra's key is itself a string resource, so the sender must use the same
            // resource string as the extra name.
            userType = intent.getStringExtra(getString(R.string.intent_name_User_Type));
            // With no extra the method stops after wiring the back text, leaving the switch button
            // with its layout defaults and no click listener.
            if(userType == null) return;
            // A value matching neither flag also leaves the button unconfigured.
            if(userType.equals(getString(R.string.bundle_flag_employee_type))){
                userNowIde.setImageResource(R.mipmap.pic_qiuzhi);
                userNowIdeTip.setText("你当前的身份是“求职者”");
                exchangeIdeButton.setText("切换为“招聘者”身份");
                exchangeIdeButton.setOnClickListener(view -> {
                    //把求职者切换成招聘者身份
                    presenter.requestSwitchBoss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }else if(userType.equals(getString(R.string.bundle_flag_boss_type))){
                userNowIde.setImageResource(R.mipmap.pic_qiuzhi);
                userNowIdeTip.setText("你当前的身份是“招聘者”");
                exchangeIdeButton.setText("切换为“求职者”身份");
                exchangeIdeButton.setOnClickListener(view -> {
                    //把招聘者切换成求职者身份
                    presenter.requestSwitchEmployee();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }

        }
    }



    /**
     * The empty body, with no super call, makes the system back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        /**复写返回事件，用户身份切换页面不需要使用手机back**/
    }

}
