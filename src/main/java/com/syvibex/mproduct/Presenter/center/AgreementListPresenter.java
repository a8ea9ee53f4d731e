/*
 * Supplies the four rows of the settings agreement list and performs logout. Three rows open
 * AgreementWebActivity with a title and a fixed UwaWebUrls address, and the fourth starts
 * CancellationTipActivity; each action resolves getView() when tapped. logoutUser clears the
 * stored session and restarts the app at the welcome screen.
 */
package com.syvibex.mproduct.Presenter.center;

import android.content.Intent;

import com.syvibex.mproduct.Api.ApiName.UwaWebUrls;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaBarPresenter;
import com.syvibex.mproduct.Model.center.AgreementListModel;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.center.AgreementWebActivity;
import com.syvibex.mproduct.View.center.agreements.AgreementListActivity;
import com.syvibex.mproduct.View.center.agreements.AgreementListItem;
import com.syvibex.mproduct.View.center.cancellation.CancellationTipActivity;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;

import java.util.ArrayList;

/**
 * 系统设置: the agreement rows, account cancellation and logout.
 */
public class AgreementListPresenter extends BaseUwaBarPresenter<AgreementListActivity, AgreementListModel> {

    public ArrayList<AgreementListItem> getListData() {
        ArrayList<AgreementListItem> items = new ArrayList<>();
        items.add(new AgreementListItem("用户协议", R.mipmap.icon_agreement_details,
                () -> AgreementWebActivity.launcherActivity(getView(), "用户协议", UwaWebUrls.USER_AGREEMENT)));
        items.add(new AgreementListItem("隐私政策", R.mipmap.icon_agreement_details,
                () -> AgreementWebActivity.launcherActivity(getView(), "隐私政策", UwaWebUrls.PRIVACY_AGREEMENT)));
        items.add(new AgreementListItem("关于我们", R.mipmap.icon_agreement_details,
                () -> AgreementWebActivity.launcherActivity(getView(), "关于我们", UwaWebUrls.ABOUT_US)));
        // Unlike the other rows, this one starts CancellationTipActivity with a plain Intent
        // instead of opening a web page.
        items.add(new AgreementListItem("注销账号", R.mipmap.icon_agreement_details,
                () -> getView().startActivity(new Intent(getView(), CancellationTipActivity.class))));
        return items;
    }

    /**
     * 退出当前账户: clears the session and returns to the welcome screen in a new task
     */
    public void logoutUser() {
        // Runs before the view check, so the session is cleared even when no activity is attached.
        LocalSharePreference.logout();
        if (getView() != null) {
            Intent welcomeIntent = new Intent(getView(), WelcomeUwaActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the existing task and leaves the welcome
            // screen as its only activity, so Back cannot return to signed-in screens.
            welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getView().startActivity(welcomeIntent);
            getView().finish();
        }
    }
}
