/*
 * Shows the account-related agreement list as a vertical list and offers an exit-account button.
 * The rows come from the presenter's getListData(), and the adapter takes them as built. Tapping a
 * row runs that row's own listener. The exit button asks for confirmation in a dialog, and only
 * the positive choice calls the presenter's logoutUser().
 */
package com.syvibex.mproduct.View.center.agreements;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;
import com.syvibex.mproduct.Presenter.center.AgreementListPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;

/**
 * 账户相关的服务协议列表视图
 */
public class AgreementListActivity extends AbstractBaseUwaBarFragmentActivity {

    /**
     * initView reads this field, so the base class must inject it before it calls
     * initChildrenView; otherwise getListData() throws NullPointerException.
     */
    @InjectPresenter
    private AgreementListPresenter presenter;

    /**
     * 视图控件
     */
    private RecyclerView agreementList;
    private AgreementListAdapter agreementListAdapter;
    private TextView exitText;

    /**
     * Styles the top bar first, then inflates and wires the content view that the base class
     * places under the bar.
     */
    @Override
    protected View initChildrenView(Intent intent) {
        setBarTitle("系统设置");
        // The single-argument setTextSize takes scaled pixels, so 17 means 17sp.
        this.title.setTextSize(17);
        this.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 加粗
        this.title.setTextColor(getResources().getColor(R.color.uwa_black_2F, null));
        // getColor with a theme argument requires API 23 or newer; null means no theme is applied.
        this.topBarLayout.setBackgroundColor(getResources().getColor(R.color.uwa_gray_F5F6, null));
        this.topBarLayout.setElevation(0);// 阴影

        // Inflated with a null parent and attachToRoot false; the returned view is handed back for
        // the base class to attach.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_agreement_list, null, false);
        initView(view);

        return view;
    }

    /**
     * 初始化组件
     *
     * @param view 视图
     */
    private void initView(View view) {

        this.agreementList = view.findViewById(R.id.user_agreement_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.agreementList.setLayoutManager(linearLayoutManager);// 设置协议列表布局
        // The adapter keeps this same list reference, so later changes to it only appear after the
        // adapter is notified.
        this.agreementListAdapter = new AgreementListAdapter(this.presenter.getListData());
        this.agreementList.setAdapter(this.agreementListAdapter);

        this.exitText = view.findViewById(R.id.exit_account_button);
        // The dialog guards logout: only positive() calls logoutUser(), and negative() just closes
        // the dialog.
        this.exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoTipDialog("确定退出当前账户吗？", new UwaInfoTipDialog.InfoTipDialogListener() {
                    @Override
                    public void positive(Dialog dialog) {
                        // The dialog is closed before logout starts, so it does not stay on screen
                        // while the presenter acts.
                        dialog.dismiss();
                        presenter.logoutUser();// 退出当前账户
                    }

                    @Override
                    public void negative(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                // Runs as soon as the dialog is shown, so the tap is tracked whether or not the
                // user later confirms.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
