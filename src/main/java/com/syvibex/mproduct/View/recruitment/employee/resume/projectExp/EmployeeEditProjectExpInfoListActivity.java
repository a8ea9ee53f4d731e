/*
 * Lists the project-experience entries fetched from the server for editing. It uses the same
 * header, footer, row-tap and reload wiring as the creation list. Create and modify screens open
 * for a result under INFO_REQUEST_CODE, and any RESULT_OK return reloads the whole list. Unlike
 * the creation list, both skip and finish lead to the viewed-job screen, and skip leaves without
 * the non-empty check.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.projectExp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeProjectExpInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputView.ExpListResultAdapter;
import com.syvibex.mproduct.View.recruitment.employee.viewJobInfo.ViewedJobInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class EmployeeEditProjectExpInfoListActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    public static final int INFO_RESULT_SAVE_CODE = 11;
    public static final int INFO_RESULT_DELETE_CODE = 12;
    /**
     * One request code serves both the create and modify screens, so onActivityResult cannot tell
     * them apart and always reloads.
     */
    protected int INFO_REQUEST_CODE = 13;

    /**
     * The header takes position 0, so data index i is shown at adapter position i + 1.
     */
    protected ExpListResultAdapter<EmployeeCreateProjectExpInfoListItemViewModel> adapterRecycler;
    protected RecyclerView infoList;

    protected UwaBottomButton bottomButton;

    protected TextView addInfoText;
    protected TextView topTitleText;
    protected TextView topTipText;
    /**
     * Built lazily by getEditEmployeeProjectExpInfoApi and kept for later refreshes.
     */
    private EditEmployeeProjectExpInfoApi editEmployeeProjectExpInfoApi = null;

    @Override
    protected View initChildrenView(Intent intent) {
        View mRootView = LayoutInflater.from(this).inflate(R.layout.activity_recruitment_result_info_list_2, null, false);

        initView(mRootView);

        return mRootView;
    }

    /**
     * initData reads topTitleText, topTipText, addInfoText and bottomButton, so all four are
     * assigned first. The list request starts only after the listeners are wired.
     */
    protected void initView(View mRootView) {
        View headerView =
                LayoutInflater.from(this).inflate(R.layout.item_view_recruitment_top_info_tip, null, false);
        topTitleText = (TextView) headerView.findViewById(R.id.recruitment_info_title_tip);
        topTipText = (TextView) headerView.findViewById(R.id.recruitment_info_tip_content);

        View footerView =
                LayoutInflater.from(this).inflate(R.layout.layout_exp_add_info, null, false);
        addInfoText = (TextView) footerView.findViewById(R.id.add_more_result_info_button);

        adapterRecycler = new ExpListResultAdapter();
        adapterRecycler.setHeaderView(headerView);
        adapterRecycler.setFooterView(footerView);

        infoList = (RecyclerView) mRootView.findViewById(R.id.ex_result_info_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        infoList.setLayoutManager(layoutManager);
        infoList.setAdapter(adapterRecycler);

        bottomButton = (UwaBottomButton) mRootView.findViewById(R.id.save_result_info_button);
        initData();
        //获取列表项
        refreshList();

    }

    /**
     * Blocks finishing on an empty list. The toast text is 请填写 joined with whatever the header
     * title currently shows.
     */
    protected boolean checkInfoBeans() {
        if (adapterRecycler.getData().isEmpty()) {
            ToastUtil.showCenterTextToast("请填写" + topTitleText.getText());
            return false;
        }
        return true;
    }

    protected void initData() {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("跳过");
        // Skip (跳过) goes to the same next screen as finish but bypasses checkInfoBeans, so it
        // works with zero entries.
        rightText.setOnClickListener(v -> {
            gotoNextView();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        topTitleText.setText("项目经历");
        topTipText.setText("完善的项目经历将为你的简历加分");
        adapterRecycler.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Subtracting one removes the header offset. For example, position 3 maps to data
                // index 2, while the header maps to -1 and yields null, so nothing opens.
                EmployeeCreateProjectExpInfoListItemViewModel itemViewModel = adapterRecycler.getItemOrNull(position - 1);
                if (itemViewModel != null) {
                    startModifyInfoView(itemViewModel.getViewModel());
                }
            }
        });
        bottomButton.setText("完成");
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked even when the empty check fails and the screen stays.
                if (checkInfoBeans()) {
                    gotoNextView();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addInfoText.setOnClickListener(v -> {
            startCreateInfoView();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void gotoNextView() {
        Intent intent = new Intent(this, ViewedJobInfoActivity.class);
        // Both the extra key and its value come from string resources and mark the next screen's
        // user type as employee.
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_User_Type),
                StringUtil.getStringFromRes(R.string.bundle_flag_employee_type));
        startActivity(intent);
    }


    private void startCreateInfoView() {
        Intent intent = new Intent(this, EmployeeCreateProjectExpInfoActivity.class);
        // Opens the create screen with no extras; a RESULT_OK return reloads the list.
        startActivityForResult(intent, INFO_REQUEST_CODE);
    }


    private void startModifyInfoView(EditEmployeeProjectExpInfoApi.EditGetAllResultBean.ProjectExpBean viewModel) {
        Intent intent = new Intent(this, EmployeeModifyProjectExpInfoActivity.class);

        Bundle bundle = new Bundle();
        if (viewModel != null) {
            // A null bean gives an empty bundle, and the modify screen still opens.
            bundle.putSerializable(getString(R.string.intent_name_Info_Employee_Project_Exp_Info), viewModel);
        }
        intent.putExtras(bundle);

        startActivityForResult(intent, INFO_REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests made with other codes fall through untouched after the superclass has handled
        // them.
        if (requestCode == INFO_REQUEST_CODE) {
            if (requestCode == INFO_REQUEST_CODE && resultCode == RESULT_OK) {
                refreshList();
            }
        }
    }


    /**
     * 获取列表数据
     */
    private void refreshList() {
        // The request bean is sent empty. The dialog opens before the call and closes in both
        // callbacks. Success sets the rows on the UI thread; failure only toasts the message,
        // leaving the current rows.
        EditEmployeeProjectExpInfoApi.EditGetAllRequestBean requestBean = new EditEmployeeProjectExpInfoApi.EditGetAllRequestBean();
        showLoadingDialog();
        getEditEmployeeProjectExpInfoApi().requestGetAllEditProjectExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeProjectExpInfoApi.EditGetAllResultBean>() {
            @Override
            public void onSuccess(EditEmployeeProjectExpInfoApi.EditGetAllResultBean successData) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAdapterData(successData);
                    }
                });
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                showToast(errorBean.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    //刷新页面数据
    private void setAdapterData(EditEmployeeProjectExpInfoApi.EditGetAllResultBean successData) {
        List<EmployeeCreateProjectExpInfoListItemViewModel> adapterList = new ArrayList<>();
        // Rows keep the server's order, and setList swaps in the new list wholesale instead of
        // merging it.
        for (EditEmployeeProjectExpInfoApi.EditGetAllResultBean.ProjectExpBean expBean : successData.getList()) {
            EmployeeCreateProjectExpInfoListItemViewModel viewModel =
                    new EmployeeCreateProjectExpInfoListItemViewModel(expBean);
            adapterList.add(viewModel);
        }
        adapterRecycler.setList(adapterList);
    }

    private EditEmployeeProjectExpInfoApi getEditEmployeeProjectExpInfoApi() {
        // Created only on the first call, then returned unchanged.
        if (editEmployeeProjectExpInfoApi == null) {
            editEmployeeProjectExpInfoApi = new EditEmployeeProjectExpInfoApi();
        }
        return editEmployeeProjectExpInfoApi;
    }
}
