/*
 * Backs the screen shown after a cancellation request succeeds: it supplies the fixed notice text
 * and, when asked, restarts at the welcome screen.
 */
package com.syvibex.mproduct.Presenter.center.cancellation;

import android.content.Intent;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaBarPresenter;
import com.syvibex.mproduct.View.center.cancellation.CancellationCompleteActivity;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;

public class CancellationCompletePresenter extends BaseUwaBarPresenter<CancellationCompleteActivity, BaseEduModel> {

    public void clearUserInfoAndGoWelcomeView() {
        Intent welcomeIntent = new Intent(getView(), WelcomeUwaActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every earlier screen in the task, so back
        // navigation cannot return into the account screens.
        welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getView().startActivity(welcomeIntent);
        getView().finish();
    }

    public String getCancellationCompleteInfo() {
        return "《在理》将在一周内处理您的申请并删除账号信息。手机号、第三方授权也会同时释放。再次登录将会创建一个新的账号，一周内您仍可联系客服取消本次账号注销申请。\n感谢您的使用。";
    }
}
