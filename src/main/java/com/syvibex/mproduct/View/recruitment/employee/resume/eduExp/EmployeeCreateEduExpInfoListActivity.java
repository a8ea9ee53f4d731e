/*
 * Lists the user's education entries during first-time resume creation. Building the view starts
 * two requests: one fetches the employee profile to decide whether the skip button appears, and
 * one fetches all education entries and turns each into a row. Tapping a row opens the modify
 * screen with that entry, and the footer opens the create screen. Both are started for a result,
 * and a RESULT_OK reply reloads the whole list from the server. The bottom button needs at least
 * one entry before it moves to the advantage screen, while skip moves there with no check.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.eduExp;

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
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeEduExpInfoApi;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi.GetEmployeeInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputView.ExpListResultAdapter;
import com.syvibex.mproduct.View.recruitment.employee.resume.advantage.EmployeeCreateAdvantageInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次填写教育信息
 */
public class EmployeeCreateEduExpInfoListActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    public static final int INFO_RESULT_SAVE_CODE = 11;
    public static final int INFO_RESULT_DELETE_CODE = 12;

    /**
     * One request code serves both the create and the modify screens, so onActivityResult cannot
     * tell which one returned; either one triggers a reload.
     */
    protected int INFO_REQUEST_CODE = 13;
    protected RecyclerView infoList;
    protected ExpListResultAdapter<EmployeeCreateEduExpInfoListViewItemModel> adapterRecycler;

    protected UwaBottomButton bottomButton;
    protected TextView addInfoText;

    protected TextView topTitleText;//顶部模块名提示
    protected TextView topTipText;//顶部提示文案

    /**
     * Both API objects start null and are created on first use by their getters, then reused.
     */
    private GetEmployeeInfoApi getEmployeeInfoApi = null;
    private EditEmployeeEduExpInfoApi editEmployeeEduExpInfoApi = null;

    /**
     * Holds the last fetched result; setAdapterData replaces it on every successful reload.
     */
    private EditEmployeeEduExpInfoApi.EditGetAllResultBean successData=null;
    @Override
    protected View initChildrenView(Intent intent) {
        View childView = LayoutInflater.from(this).inflate(R.layout.activity_recruitment_result_info_list_2, null, false);
        initView(childView);
        return childView;
    }

    protected void initView(View childrenView) {
        //设置RecyclerView及其Adapter
        View topInfoItemView = LayoutInflater.from(this).inflate(R.layout.item_view_recruitment_top_info_tip, null, false);
        topTitleText = topInfoItemView.findViewById(R.id.recruitment_info_title_tip);
        topTipText = topInfoItemView.findViewById(R.id.recruitment_info_tip_content);
        View addInfoFootView = LayoutInflater.from(this).inflate(R.layout.layout_exp_add_info, null, false);
        addInfoText = addInfoFootView.findViewById(R.id.add_more_result_info_button);

        adapterRecycler = new ExpListResultAdapter<>();
        // The header takes adapter position 0, which is why row clicks subtract one before reading
        // the data list.
        adapterRecycler.setHeaderView(topInfoItemView);
        adapterRecycler.setFooterView(addInfoFootView);

        infoList = childrenView.findViewById(R.id.ex_result_info_list);

        //设置LayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        infoList.setLayoutManager(manager);
        infoList.setAdapter(adapterRecycler);

        //设置底部保存按钮
        bottomButton = childrenView.findViewById(R.id.save_result_info_button);

        //填充数据
        initData();

        // The profile request and the list request run independently, so their callbacks may
        // arrive in either order.
        getEmployeeUserType();

        refreshList();

    }

    /**
     * Fails only when the list has no rows. The toast joins a fixed prompt with the header title,
     * so with the title set in initData it asks the user to fill in their school.
     */
    protected boolean checkInfoBeans() {
        if (adapterRecycler.getData().isEmpty()) {
            ToastUtil.showCenterTextToast("请填写"+topTitleText.getText());
            return false;
        }
        return true;
    }

    protected void initData() {
        // The skip handler is always attached, but showSkipButton is the only place in this class
        // that makes the text visible.
        rightText.setText("跳过");
        rightText.setOnClickListener(view -> {
            gotoNextView();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //头部Item信息
        topTitleText.setText("你毕业的学校");
        topTipText.setText("完善的教育经历将为你的简历加分");

        //列表内容新增Item点击事件
        adapterRecycler.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position 1 maps to the first data item. getItemOrNull yields null for any index
                // outside the data, and the null check turns such clicks into no-ops.
                EmployeeCreateEduExpInfoListViewItemModel viewModelItem = adapterRecycler.getItemOrNull(position - 1);
                if (viewModelItem != null) {
                    startModifyInfoView(viewModelItem.getViewModel());
                }
            }
        });
        //保存当前列表内容
        bottomButton.setOnClickListener(view -> {
            // The tap is tracked whether or not the check passes.
            if (checkInfoBeans())
                gotoNextView();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        //新增按钮点击事件
        addInfoText.setOnClickListener(view -> {
            startCreateInfoView();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    //设置下一页
    protected void gotoNextView() {
        Intent intent = new Intent(this, EmployeeCreateAdvantageInfoActivity.class);
        // The list activity is not finished, so back from the next screen returns here.
        startActivity(intent);
    }

    //跳转到填写信息页面
    private void startCreateInfoView() {
        Intent intent = new Intent(this, EmployeeCreateEduExpInfoActivity.class);
        startActivityForResult(intent, INFO_REQUEST_CODE);
    }


    //跳转到修改信息页面
    private void startModifyInfoView(EditEmployeeEduExpInfoApi.EditGetAllResultBean.EduExpBean eduExp) {
        Intent intent = new Intent(this, EmployeeModifyEduExpInfoActivity.class);
        Bundle bundle = new Bundle();
        // With a null entry the bundle stays empty but is still attached, and the modify screen
        // opens with no entry data.
        if (eduExp != null) {
            bundle.putSerializable(getString(R.string.intent_name_Info_Employee_Edu_Exp_Info), eduExp);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, INFO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INFO_REQUEST_CODE) {
            // A cancelled or any other non-OK result leaves the current rows unchanged.
            if (resultCode == RESULT_OK) {
                refreshList();
                return;
            }
        }
    }

    public void showSkipButton(){
        rightText.setVisibility(View.VISIBLE);
    }
    /**
     * A false value does nothing, so skip is never hidden once shown. The call goes through
     * runOnUiThread so the visibility change happens on the main thread whichever thread delivers
     * the callback.
     */
    private void setStudent(boolean isStudent){
        if(isStudent){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSkipButton();
                }
            });
        }
    }
    public  void getEmployeeUserType() {
        // The request bean is null, so no request parameters are sent from here.
        getGetEmployeeInfoApi().requestGetEmployeeInfo(null, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // On failure only a toast is shown, and the skip button keeps its current state.
                showToast(errorBean.getMessage());
            }

            @Override
            public void onSuccess(GetEmployeeInfoApi.GetEmployeeInfoResultBean resultBean) {
                if (resultBean != null) {
                    Integer jobIdentity = resultBean.getJobIdentity();
                    //JobIdentity: 1->学生
                    setStudent(Integer.valueOf(1).equals(jobIdentity));

                }
            }
        });
    }

    //刷新列表
    private void refreshList() {
        EditEmployeeEduExpInfoApi.EditGetAllRequestBean requestBean = new EditEmployeeEduExpInfoApi.EditGetAllRequestBean();
        // The loading dialog is dismissed on both the failure and the success path.
        showLoadingDialog();
        getEditEmployeeEduExpInfoApi().requestGetAllEditEduExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeEduExpInfoApi.EditGetAllResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                showToast(errorBean.getMessage());
                dismissLoadingDialog();

            }

            @Override
            public void onSuccess(EditEmployeeEduExpInfoApi.EditGetAllResultBean successData) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rows are replaced on the main thread, because the adapter feeds the
                        // RecyclerView.
                        setAdapterData(successData);
                    }
                });

            }
        });
    }

    /**
     * Builds a fresh row list in server order, one item model per bean, and swaps the adapter's
     * data in one call. The header and footer stay as they are.
     */
    private void setAdapterData(EditEmployeeEduExpInfoApi.EditGetAllResultBean successData) {
        this.successData=successData;
        List<EmployeeCreateEduExpInfoListViewItemModel> itemViewModelList = new ArrayList<>();
        for (EditEmployeeEduExpInfoApi.EditGetAllResultBean.EduExpBean eduExp : successData.getList()) {
            EmployeeCreateEduExpInfoListViewItemModel viewModelItem = new EmployeeCreateEduExpInfoListViewItemModel(eduExp);
            itemViewModelList.add(viewModelItem);
        }
        adapterRecycler.setList(itemViewModelList);
    }

    /**********************************接口***********************/

    private EditEmployeeEduExpInfoApi getEditEmployeeEduExpInfoApi() {
        // Lazy creation lets every reload reuse one EditEmployeeEduExpInfoApi instance.
        if (editEmployeeEduExpInfoApi == null) {
            editEmployeeEduExpInfoApi = new EditEmployeeEduExpInfoApi();
        }
        return editEmployeeEduExpInfoApi;
    }

    private GetEmployeeInfoApi getGetEmployeeInfoApi() {
        if (getEmployeeInfoApi == null) {
            getEmployeeInfoApi = new GetEmployeeInfoApi();
        }
        return getEmployeeInfoApi;
    }

    /**
     * 请求获取求职者的信息
     *
     * @param requestBean   请求参数
     * @param modelCallback 响应
     */
    public void requestGetEmployeeInfo(GetEmployeeInfoApi.GetEmployeeInfoRequestBean requestBean, final BaseRecruitmentModel.BaseModelCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean> modelCallback) {
        getGetEmployeeInfoApi().requestGetEmployeeInfo(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }

            @Override
            public void onSuccess(GetEmployeeInfoApi.GetEmployeeInfoResultBean resultBean) {
                modelCallback.modelSuccess(resultBean);
            }
        });
    }
}
