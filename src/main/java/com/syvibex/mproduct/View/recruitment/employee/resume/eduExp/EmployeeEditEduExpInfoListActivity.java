/*
 * Shows the user's education entries as a vertical list with a tip header and an "add" footer, and
 * leads on to the advantage screen. Setup loads the entries from the edit API and asks for the
 * employee info to decide whether the skip button appears. Tapping an entry opens the modify
 * screen and tapping the footer opens the create screen, both for a result. When either returns
 * RESULT_OK the list reloads. The bottom button moves on only when at least one entry exists,
 * while the skip text always moves on.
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
import com.syvibex.mproduct.View.recruitment.employee.resume.advantage.EmployeeEditAdvantageInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class EmployeeEditEduExpInfoListActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    protected TextView topTitleText;
    protected TextView topTipText;
    protected TextView addInfoText;
    protected RecyclerView infoList;
    protected ExpListResultAdapter<EmployeeCreateEduExpInfoListViewItemModel> adapterRecycler;
    protected UwaBottomButton bottomButton;
    /**
     * The create and modify screens share this one request code, so onActivityResult cannot tell
     * which one returned and reloads the list after either.
     */
    protected int INFO_REQUEST_CODE = 13;
    public static final int INFO_RESULT_SAVE_CODE = 11;
    public static final int INFO_RESULT_DELETE_CODE = 12;

    @Override
    protected View initChildrenView(Intent intent) {
        // Inflating with a null parent means the layout's own root layout parameters are not
        // applied; the base activity places the returned view itself.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_recruitment_result_info_list_2, null, false);
        initView(rootView);
        return rootView;
    }

    /**
     * Order matters here: every view must be found before initData runs, because initData sets
     * text and listeners on them and would hit null fields if called earlier.
     */
    protected void initView(View childrenView) {
        View consultView = LayoutInflater.from(this).inflate(R.layout.item_view_recruitment_top_info_tip, null, false);

        topTitleText = consultView.findViewById(R.id.recruitment_info_title_tip);
        topTipText = consultView.findViewById(R.id.recruitment_info_tip_content);

        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_exp_add_info, null, false);

        addInfoText = footerView.findViewById(R.id.add_more_result_info_button);

        adapterRecycler = new ExpListResultAdapter<>();
        // The header takes adapter position 0 and the footer comes after all entries, so data
        // items start at position 1.
        adapterRecycler.setHeaderView(consultView);
        adapterRecycler.setFooterView(footerView);
        infoList = childrenView.findViewById(R.id.ex_result_info_list);
        LinearLayoutManager recyclerManager = new LinearLayoutManager(EmployeeEditEduExpInfoListActivity.this, LinearLayoutManager.VERTICAL, false);
        infoList.setLayoutManager(recyclerManager);
        infoList.setAdapter(adapterRecycler);
        bottomButton = childrenView.findViewById(R.id.save_result_info_button);
        initData();
        getEmployeeUserType();
        refreshList();
    }

    /**
     * Only data items count here, not the header or footer. With the title set in initData, an
     * empty list shows the toast "请填写你毕业的学校" and blocks moving on.
     */
    protected boolean checkInfoBeans() {
        if (adapterRecycler.getData().isEmpty()) {
            ToastUtil.showCenterTextToast("请填写" + topTitleText.getText());
            return false;
        }
        return true;
    }

    protected void initData() {
        // rightText comes from the base activity; its visibility is left alone here and only
        // showSkipButton makes it visible.
        rightText.setText("跳过");
        rightText.setOnClickListener(v -> {
            gotoNextView();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        topTitleText.setText("你毕业的学校");
        topTipText.setText("完善的教育经历将为你的简历加分");

        adapterRecycler.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position counts the header view
                EmployeeCreateEduExpInfoListViewItemModel item = adapterRecycler.getItemOrNull(position - 1);
                // The null check drops clicks that map outside the data list, such as the header,
                // whose position 0 maps to index -1.
                if (item != null) {
                    startModifyInfoView(item.getViewModel());
                }
            }
        });

        // The click is tracked whether or not the check passes, so a blocked tap is still
        // reported.
        bottomButton.setOnClickListener(v -> {
            if (checkInfoBeans()) {
                gotoNextView();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        addInfoText.setOnClickListener(v -> {
            startCreateInfoView();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    protected void gotoNextView() {
        Intent intent = new Intent(EmployeeEditEduExpInfoListActivity.this, EmployeeEditAdvantageInfoActivity.class);
        startActivity(intent);
    }

    /**
     * This opens a blank form with no extras; the new entry reaches this list only through the
     * reload after RESULT_OK.
     */
    private void startCreateInfoView() {
        Intent intent = new Intent(EmployeeEditEduExpInfoListActivity.this, EmployeeCreateEduExpInfoActivity.class);
        startActivityForResult(intent, INFO_REQUEST_CODE);
    }

    private void startModifyInfoView(EditEmployeeEduExpInfoApi.EditGetAllResultBean.EduExpBean bean) {
        Intent intent = new Intent(EmployeeEditEduExpInfoListActivity.this, EmployeeModifyEduExpInfoActivity.class);
        Bundle bundle = new Bundle();
        // Without a bean the modify screen still starts, but with an empty bundle and no entry to
        // edit.
        if (bean != null) {
            bundle.putSerializable(getString(R.string.intent_name_Info_Employee_Edu_Exp_Info), bean);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, INFO_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INFO_REQUEST_CODE) {
            // Cancelled or other result codes leave the list as it was, with no new request.
            if (resultCode == RESULT_OK) {
                refreshList();
            }
        }
    }

    public void showSkipButton() {
        rightText.setVisibility(View.VISIBLE);
    }

    /**
     * A false value never hides the button, so it keeps whatever visibility it had before.
     */
    private void setStudent(boolean isStudent) {
        if (isStudent) {
            // This is posted to the main thread so the view change happens there whichever thread
            // delivers the network callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSkipButton();
                }
            });
        }
    }

    public void getEmployeeUserType() {
        getGetEmployeeInfoApi().requestGetEmployeeInfo(null, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                showToast(errorBean.getMessage());
            }

            @Override
            public void onSuccess(GetEmployeeInfoApi.GetEmployeeInfoResultBean resultBean) {
                if (resultBean != null) {
                    Integer jobIndentify = resultBean.getJobIdentity();
                    // Comparing through Integer.valueOf(1).equals avoids unboxing a null identity.
                    // A value of 1 shows the skip button, while null or 2 leaves it unchanged.
                    setStudent(Integer.valueOf(1).equals(jobIndentify));
                }
            }
        });
    }

    private void refreshList() {
        EditEmployeeEduExpInfoApi.EditGetAllRequestBean requestBean = new EditEmployeeEduExpInfoApi.EditGetAllRequestBean();
        // The loading dialog opens before the request and is dismissed in both callbacks, so a
        // failure does not leave it on screen.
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
                // The adapter is updated on the main thread, since it drives the RecyclerView.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAdapterData(successData);
                    }
                });
            }
        });
    }

    /**
     * This holds the most recent full response and is replaced on every reload.
     */
    private EditEmployeeEduExpInfoApi.EditGetAllResultBean successData = null;

    private void setAdapterData(EditEmployeeEduExpInfoApi.EditGetAllResultBean successData) {
        this.successData = successData;
        List<EmployeeCreateEduExpInfoListViewItemModel> itemList = new ArrayList<>();
        // Each entry is wrapped in a list item model in server order. That model keeps the bean,
        // which a click passes to the modify screen through getViewModel.
        for (EditEmployeeEduExpInfoApi.EditGetAllResultBean.EduExpBean eduExpBean : successData.getList()) {
            itemList.add(new EmployeeCreateEduExpInfoListViewItemModel(eduExpBean));
        }
        // setList replaces the whole data set, so entries deleted elsewhere disappear on reload
        // instead of piling up.
        adapterRecycler.setList(itemList);
    }

    private EditEmployeeEduExpInfoApi editEmployeeEduExpInfoApi = null;

    /**
     * The API object is created on first use and reused for every later reload.
     */
    private EditEmployeeEduExpInfoApi getEditEmployeeEduExpInfoApi() {
        if (editEmployeeEduExpInfoApi == null) {
            editEmployeeEduExpInfoApi = new EditEmployeeEduExpInfoApi();
        }
        return editEmployeeEduExpInfoApi;
    }

    private GetEmployeeInfoApi getEmployeeInfoApi = null;

    private GetEmployeeInfoApi getGetEmployeeInfoApi() {
        if (getEmployeeInfoApi == null) {
            getEmployeeInfoApi = new GetEmployeeInfoApi();
        }
        return getEmployeeInfoApi;
    }

    /**
     * This only adapts the API callback to the model callback, forwarding the error bean or result
     * bean unchanged, with no toast or dialog.
     */
    public void requestGetEmployeeInfo(GetEmployeeInfoApi.GetEmployeeInfoRequestBean requestBean,
                                       BaseRecruitmentModel.BaseModelCallback<GetEmployeeInfoApi.GetEmployeeInfoResultBean> modelCallback) {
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
