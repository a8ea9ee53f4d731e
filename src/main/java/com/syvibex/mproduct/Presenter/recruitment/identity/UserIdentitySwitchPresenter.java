/*
 * Switches the user between the recruiter (boss) and job-seeker (employee) roles through the
 * model's requestSwitchUserIdentity, sending identity 1 for boss and 2 for employee. A successful
 * forward switch records the new code in userIdentityHasChange. It then reads the result's switch
 * code on the UI thread and either opens that role's home screen or shows a dialog leading to the
 * missing profile step. onRevocationSwitchUserIdentity uses the recorded code to send the opposite
 * identity and close the screen. Each request shows a loading dialog first, which the failure
 * callback, or the success callback while a view is attached, dismisses.
 */
package com.syvibex.mproduct.Presenter.recruitment.identity;

import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.UserIdentitySwitchApi.UserIdentitySwitchApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.recruitment.Indentity.UserIdentitySwitchModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.RecruitmentSingleInfoTipDialog;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo.create.BossBaseInfoCreateActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.tip.BossPostJobTipActivity;
import com.syvibex.mproduct.View.recruitment.common.chat.im.ImChatHelper;
import com.syvibex.mproduct.View.recruitment.employee.resume.base.EmployeeCreateBaseInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.jobExpectation.EmployeeCreateJobExpectationInfoActivity;
import com.syvibex.mproduct.View.recruitment.identity.UserIdentitySwitchActivity;

public class UserIdentitySwitchPresenter extends BasePresenter<UserIdentitySwitchActivity, UserIdentitySwitchModel> {

    /**
     * Last identity code the server accepted through this presenter: 1 after a boss switch, 2
     * after an employee switch, -1 before any success. Revocation success also overwrites it with
     * the code it sent. Example: after requestSwitchBoss succeeds it holds 1, so a revocation
     * sends 2.
     */
    private int userIdentityHasChange = -1;

    public UserIdentitySwitchPresenter() {}

    /**
     * 跳转到求职者的主页面
     */
    private void gotoEmployeeMainRecruitment() {
        if (getView() != null) {
            // The shared chat helper is logged out before the home screen is opened for the new
            // role, and the boss home route does the same.
            ImChatHelper.getInstance().logout();
            // 直接 启动 招聘 制定 页面 到求职者主页面
            Intent intent = new Intent(getView(), UwaHomeActivity.class);
            // Same key as the boss home route; the two routes differ only in this employee-type
            // value.
            intent.putExtra(
                    StringUtil.getStringFromRes(R.string.intent_name_User_Type),
                    StringUtil.getStringFromRes(R.string.bundle_flag_employee_type));
            getView().startActivity(intent);
        }
    }

    /**
     * 打开 完善个人基本信息的视图
     */
    private void gotoCreateEmployeeInfoView() {
        if (getView() != null) {
            // Each dialog helper builds one tip dialog with a prompt and button text. The
            // destination is set only in the button handler, which runs later when the user taps
            // it.
            RecruitmentSingleInfoTipDialog dialog = new RecruitmentSingleInfoTipDialog(getView());
            dialog
                    .setMessageText("完善求职信息  才能快速找工作")
                    .setPostButtonText("去完善信息")
                    .setPostOnClick(v -> {
                        // Dismisses first, then starts the base-info screen and reports the click
                        // to the Sensors Data auto-track helper, the order every dialog handler
                        // here follows.
                        dialog.dismiss();
                        Intent intent = new Intent(getView(), EmployeeCreateBaseInfoActivity.class);
                        getView().startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
            dialog.show();
        }
    }

    /**
     * 打开 完善个人 工作期望的视图
     */
    private void gotoCreateEmployeeJobExceptionView() {
        if (getView() != null) {
            RecruitmentSingleInfoTipDialog dialog = new RecruitmentSingleInfoTipDialog(getView());
            dialog
                    .setMessageText("完善求职信息  才能快速找工作")
                    .setPostButtonText("去完善信息")
                    .setPostOnClick(v -> {
                        dialog.dismiss();
                        // Checked again because the tap happens later than the null check at the
                        // top of this method.
                        if (getView() != null) {
                            EmployeeCreateJobExpectationInfoActivity.launcherActivity(getView());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
            dialog.show();
        }
    }

    /**
     * 跳转到招聘者 主页面
     */
    private void gotoBossMainRecruitment() {
        if (getView() != null) {
            ImChatHelper.getInstance().logout();
            // 直接 启动 招聘 制定 页面 到老板主页面
            Intent intent = new Intent(getView(), UwaHomeActivity.class);
            intent.putExtra(
                    StringUtil.getStringFromRes(R.string.intent_name_User_Type),
                    StringUtil.getStringFromRes(R.string.bundle_flag_boss_type));
            getView().startActivity(intent);
        }
    }

    /**
     * boss 未完善 基本信息，跳转到完善页面，然后进行界面的跳转
     */
    private void gotoCreateBossInfoView() {
        if (getView() != null) {
            RecruitmentSingleInfoTipDialog dialog = new RecruitmentSingleInfoTipDialog(getView());
            dialog
                    .setMessageText("完善招聘信息  才能快速招人")
                    .setPostButtonText("去完善信息")
                    .setPostOnClick(v -> {
                        dialog.dismiss();
                        Intent intent = new Intent(getView(), BossBaseInfoCreateActivity.class);
                        getView().startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
            dialog.show();
        }
    }

    /**
     * 跳转到发布职位信息页面，然后进行界面的跳转
     */
    private void goToCreateJobInfoView() {
        // Reached for boss switch code 2, so this prompt leads to BossPostJobTipActivity rather
        // than the base-info screen.
        if (getView() != null) {

            RecruitmentSingleInfoTipDialog dialog = new RecruitmentSingleInfoTipDialog(getView());
            dialog
                    .setMessageText("完善招聘信息  才能快速招人")
                    .setPostButtonText("去完善信息")
                    .setPostOnClick(v -> {
                        dialog.dismiss();
                        Intent intent = new Intent(getView(), BossPostJobTipActivity.class);
                        getView().startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
            dialog.show();
        }
    }

    /**
     * 请求转换 到 雇员 的身份
     */
    public void requestSwitchEmployee() {
        if (getView() == null) {
            return;
        }
        // Code 2 is the employee value, the same one revocationSwitchBackToEmployee sends.
        UserIdentitySwitchApi.UserIdentitySwitchRequestBean bean = new UserIdentitySwitchApi.UserIdentitySwitchRequestBean();
        bean.setIdentity(2);
        // Shown before the request. Both callbacks dismiss it, but the success one does so only
        // while a view is still attached.
        controlViewShowLoadingDialog();
        getModel().requestSwitchUserIdentity(
                bean,
                new BaseRecruitmentModel.BaseModelCallback<UserIdentitySwitchApi.UserIdentitySwitchResultBean>() {
                    @Override
                    public void modelSuccess(UserIdentitySwitchApi.UserIdentitySwitchResultBean successResult) {
                        if (getView() == null) {
                            return;
                        }
                        // Recorded before navigation so that a later revocation knows the switch
                        // went to employee and sends 1 back.
                        userIdentityHasChange = 2;
                        controlViewDismissLoadingDialog();
                        // Posted with runOnUiThread so the dialog and startActivity calls run on
                        // the UI thread, whichever thread delivers this callback.
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkEmployeeComplete(successResult);
                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean bean) {
                        // On failure the recorded code stays as it was, so a revocation still acts
                        // on the previous successful switch. The server message is shown as a
                        // toast.
                        controlViewShowToast(bean.getMessage());
                        controlViewDismissLoadingDialog();
                    }
                });
    }

    /**
     * 取消 转型到 雇员下一步的操作
     */
    private void revocationSwitchBackToBoss() {
        if (getView() == null) {
            return;
        }
        UserIdentitySwitchApi.UserIdentitySwitchRequestBean bean = new UserIdentitySwitchApi.UserIdentitySwitchRequestBean();
        // Boss code 1 undoes a switch to employee, the same value requestSwitchBoss sends.
        bean.setIdentity(1);
        controlViewShowLoadingDialog();
        getModel().requestSwitchUserIdentity(
                bean,
                new BaseRecruitmentModel.BaseModelCallback<UserIdentitySwitchApi.UserIdentitySwitchResultBean>() {
                    @Override
                    public void modelSuccess(UserIdentitySwitchApi.UserIdentitySwitchResultBean successResult) {
                        if (getView() == null) {
                            return;
                        }
                        // Set to 1 so a second revocation would send the employee code again.
                        userIdentityHasChange = 1;
                        controlViewDismissLoadingDialog();
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A successful undo does no switch-code routing and just closes
                                // the switch screen.
                                getView().finish();
                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean bean) {
                        controlViewShowToast(bean.getMessage());
                        controlViewDismissLoadingDialog();
                    }
                });
    }

    /**
     * 判断 雇员 是否完整，然后跳转到 对应的页面
     */
    private void checkEmployeeComplete(UserIdentitySwitchApi.UserIdentitySwitchResultBean bean) {
        if (getView() == null) {
            return;
        }
        int switchCode = bean.getSwitchCode();
        // Code 0 opens the employee home screen, and codes 1 and 2 both show the job-expectation
        // prompt. Any other code shows nothing, leaving the user on this screen. Example:
        // switchCode 2 after requestSwitchEmployee shows the dialog whose button launches
        // EmployeeCreateJobExpectationInfoActivity.
        switch (switchCode) {
            case 0:
                gotoEmployeeMainRecruitment();
                break;
            case 1:
                gotoCreateEmployeeJobExceptionView();
                break;
            case 2:
                gotoCreateEmployeeJobExceptionView();
                break;
        }
    }

    /**
     * 请求转换 到 雇主 的身份
     */
    public void requestSwitchBoss() {
        if (getView() == null) {
            return;
        }
        UserIdentitySwitchApi.UserIdentitySwitchRequestBean bean = new UserIdentitySwitchApi.UserIdentitySwitchRequestBean();
        // Boss code 1. On success the result goes to checkBossInfoComplete instead of the employee
        // check.
        bean.setIdentity(1);
        controlViewShowLoadingDialog();
        getModel().requestSwitchUserIdentity(
                bean,
                new BaseRecruitmentModel.BaseModelCallback<UserIdentitySwitchApi.UserIdentitySwitchResultBean>() {
                    @Override
                    public void modelSuccess(UserIdentitySwitchApi.UserIdentitySwitchResultBean successResult) {
                        if (getView() == null) {
                            return;
                        }
                        userIdentityHasChange = 1;
                        controlViewDismissLoadingDialog();
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkBossInfoComplete(successResult);
                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean bean) {
                        controlViewShowToast(bean.getMessage());
                        controlViewDismissLoadingDialog();
                    }
                });
    }

    /**
     * 取消 转型到 雇主下一步的操作
     */
    private void revocationSwitchBackToEmployee() {
        if (getView() == null) {
            return;
        }
        UserIdentitySwitchApi.UserIdentitySwitchRequestBean bean = new UserIdentitySwitchApi.UserIdentitySwitchRequestBean();
        // Employee code 2 undoes a boss switch. Success records 2 and closes the screen, like
        // revocationSwitchBackToBoss.
        bean.setIdentity(2);
        controlViewShowLoadingDialog();
        getModel().requestSwitchUserIdentity(
                bean,
                new BaseRecruitmentModel.BaseModelCallback<UserIdentitySwitchApi.UserIdentitySwitchResultBean>() {
                    @Override
                    public void modelSuccess(UserIdentitySwitchApi.UserIdentitySwitchResultBean successResult) {
                        if (getView() == null) {
                            return;
                        }
                        userIdentityHasChange = 2;
                        controlViewDismissLoadingDialog();
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().finish();
                            }
                        });
                    }

                    @Override
                    public void modelFail(UwaRecruitmentDataBean.ErrorBean bean) {
                        controlViewShowToast(bean.getMessage());
                        controlViewDismissLoadingDialog();
                    }
                });
    }

    /**
     * 判断 雇主 是否完整，然后跳转到 对应的页面
     */
    private void checkBossInfoComplete(UserIdentitySwitchApi.UserIdentitySwitchResultBean bean) {
        if (getView() == null) {
            return;
        }
        int switchCode = bean.getSwitchCode();
        // Unlike the employee check, codes 1 and 2 lead to different prompts here: 1 leads to
        // recruiter base info and 2 to posting a job. Code 0 opens the boss home screen, and any
        // other code does nothing.
        switch (switchCode) {
            case 0:
                gotoBossMainRecruitment();
                break;
            case 1:
                gotoCreateBossInfoView();
                break;
            case 2:
                goToCreateJobInfoView();
                break;
        }
    }

    /**
     * 负责对 用户 点击了 撤销修改 之后分发对应的 事件
     */
    public void onRevocationSwitchUserIdentity() {
        // Dispatch follows the last accepted code: 1 (now boss) reverts to employee, and 2 (now
        // employee) reverts to boss. With -1 nothing was switched, so the screen closes without a
        // request. Example: requestSwitchEmployee succeeds, the value becomes 2, and this call
        // sends identity 1.
        switch (userIdentityHasChange) {
            case 1:
                revocationSwitchBackToEmployee();
                break;
            case 2:
                revocationSwitchBackToBoss();
                break;
            default:
                getView().finish();
                break;
        }
    }
}
