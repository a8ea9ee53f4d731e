/*
 * Tracks which of two roles the user has picked on the identity choice screen and, on continue,
 * opens the matching setup screen. choiceBossIdentity or choiceEmployeeIdentity must run before
 * goToNextView, or goToNextView only shows a centered toast asking for a choice. The boss route
 * starts BossBaseInfoCreateActivity with a user-type extra, while the employee route hands off to
 * the job-expectation activity's own launcher.
 */
package com.syvibex.mproduct.Presenter.recruitment.identity;

import android.content.Intent;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo.create.BossBaseInfoCreateActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.jobExpectation.EmployeeCreateJobExpectationInfoActivity;
import com.syvibex.mproduct.View.recruitment.identity.UserIdentityChoiceActivity;

public class UserIdentityChoicePresenter extends BasePresenter<UserIdentityChoiceActivity, BaseEduModel> {

    private final int bossIdentity = 0;
    private final int employeeIdentity = 1;
    /**
     * Starts at -1, which matches neither role constant, so a continue tap before any choice falls
     * to the toast branch. Each later choice overwrites it, so the last one wins.
     */
    private int userIdentity = -1;

    public UserIdentityChoicePresenter() {}

    public void goToNextView() {
        switch (userIdentity) {
            case bossIdentity:
                goToBossView();
                break;
            case employeeIdentity:
                goToEmployeeView();
                break;
            default:
                ToastUtil.showCenterTextToast("请选择您的身份");
                break;
        }
    }

    public void choiceBossIdentity() {
        userIdentity = bossIdentity;
    }

    public void choiceEmployeeIdentity() {
        userIdentity = employeeIdentity;
    }


    /**
     * 跳转到 雇主的视图
     */
    private void goToBossView() {
        // Both navigation helpers return quietly without an attached view, since the Intent needs
        // it as its Context.
        if (getView() == null) {
            return;
        }
        // 直接启动招聘者信息 创建的 activity
        Intent intent = new Intent(getView(), BossBaseInfoCreateActivity.class);
        // The key and the boss-type value both come from string resources rather than literals.
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_User_Type),
                StringUtil.getStringFromRes(R.string.bundle_flag_boss_type));
        getView().startActivity(intent);
    }

    /**
     * 跳转到 雇员的视图
     */
    private void goToEmployeeView() {
        if (getView() == null) {
            return;
        }
        // 直接跳转到求职者的创建 求职期望的 activity
        EmployeeCreateJobExpectationInfoActivity.launcherActivity(getView());
    }




}
