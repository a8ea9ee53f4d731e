/*
 * Shows a full-screen dialog saying the login has expired, after clearing locally stored
 * preferences. The dialog cannot be cancelled and its negative button is hidden, so confirming it
 * is the only way out. Confirming starts the welcome screen as the root of a new task.
 */
package com.syvibex.mproduct.View.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseActivity;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;

/**
 * 登录过期跳转提示界面
 */
public class LogoutTipActivity extends BaseActivity {

    /**
     * A context that is not an Activity has no task to join, so Android needs
     * FLAG_ACTIVITY_NEW_TASK before it will start the screen.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Back does nothing, so the user cannot leave without confirming the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Guards showLogoutErrTip so one instance clears preferences and shows the dialog at most
     * once. Nothing resets it.
     */
    private boolean hasTip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_tip);
        showLogoutErrTip();
    }

    private void showLogoutErrTip() {
        if (!hasTip) {
            // Stored data is wiped as soon as the tip shows, before the user responds.
            LocalSharePreference.clearAll();
            UwaInfoTipDialog uwaInfoTipDialog = new UwaInfoTipDialog(this);
            uwaInfoTipDialog.setMessageText("登录已失效，请重新登录");
            uwaInfoTipDialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
                @Override
                public void positive(Dialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(BaseApplication.getBaseApplicationContext(), WelcomeUwaActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the old task, this screen included, and
                    // leaves the welcome screen as the only activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    BaseApplication.getBaseApplicationContext().startActivity(intent);
                }

                @Override
                public void negative(Dialog dialog) {
                }
            });
            // Together with the hidden negative button and the two cancel settings, only the
            // positive action can close the dialog.
            uwaInfoTipDialog.setFull(true);
            uwaInfoTipDialog.getNegativeText().setVisibility(View.GONE);
            uwaInfoTipDialog.setCancelable(false);
            uwaInfoTipDialog.setCanceledOnTouchOutside(false);
            uwaInfoTipDialog.show();
            hasTip = true;
        }
    }


}
