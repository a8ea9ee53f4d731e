/*
 * Lists the user's work-experience entries for editing, loading them through a lazily created
 * EditEmployeeJobWorkExpApi and wrapping each in an EmployeeCreateWorkExpInfoListItemViewModel.
 * The adapter frames the rows with a header tip and an add-entry footer. The list is reloaded
 * whenever the create or modify screen returns RESULT_OK under INFO_REQUEST_CODE. The bottom
 * button moves on only once at least one entry is loaded, while the skip link moves on at any
 * time; both open the edit-side education-experience list.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.workExp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi.EditEmployeeJobWorkExpApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputView.ExpListResultAdapter;
import com.syvibex.mproduct.View.recruitment.employee.resume.eduExp.EmployeeEditEduExpInfoListActivity;

import java.util.ArrayList;

public class EmployeeEditWorkExpInfoListActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
	public static final int INFO_RESULT_SAVE_CODE = 11;
	public static final int INFO_RESULT_DELETE_CODE = 12;
	/**
	 * Shared by the create and modify launches, so a result from either is treated alike and
	 * triggers a full reload.
	 */
	protected int INFO_REQUEST_CODE = 13;
	protected RecyclerView infoList;

	protected TextView topTitleText;
	protected TextView topTipText;
	protected TextView addInfoText;
	protected UwaBottomButton bottomButton;

	/**
	 * Its data holds entries only; the header and footer are separate views and never count toward
	 * getData().
	 */
	protected ExpListResultAdapter<EmployeeCreateWorkExpInfoListItemViewModel> adapterRecycler;

	@Override
	protected View initChildrenView(Intent intent) {
		View parentView = LayoutInflater.from(this).inflate(R.layout.activity_recruitment_result_info_list_2, null, false);
		initView(parentView);
		return parentView;
	}

	protected void initView(View view) {
		View topTipView = LayoutInflater.from(this).inflate(R.layout.item_view_recruitment_top_info_tip, null, false);
		topTitleText = topTipView.findViewById(R.id.recruitment_info_title_tip);
		topTipText = topTipView.findViewById(R.id.recruitment_info_tip_content);

		View bottomTipView = LayoutInflater.from(this).inflate(R.layout.layout_exp_add_info, null, false);
		addInfoText = bottomTipView.findViewById(R.id.add_more_result_info_button);

		adapterRecycler = new ExpListResultAdapter<>();
		adapterRecycler.setHeaderView(topTipView);
		adapterRecycler.setFooterView(bottomTipView);

		infoList = view.findViewById(R.id.ex_result_info_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		infoList.setLayoutManager(layoutManager);
		infoList.setAdapter(adapterRecycler);

		bottomButton = view.findViewById(R.id.save_result_info_button);
		// Listeners and the header title are set up before the first load, and checkInfoBeans
		// builds its toast from that title.
		initData();
		refreshList();
	}

	protected boolean checkInfoBeans() {
		// The adapter is empty until refreshList succeeds, so the check fails both before loading
		// and when the server returns no entries.
		if (adapterRecycler.getData().isEmpty()) {
			ToastUtil.showCenterTextToast("请填写" + topTitleText.getText());
			return false;
		} else {
			return true;
		}
	}

	protected void initData() {
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("跳过");
		// Skipping opens the next screen without the non-empty check that the bottom button
		// applies.
		rightText.setOnClickListener(v -> {
			gotoNextView();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});

		topTitleText.setText("你最近一段工作经历");
		topTipText.setText("将为您自动屏蔽相关公司");

		adapterRecycler.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
				// position counts the header view
				EmployeeCreateWorkExpInfoListItemViewModel itemViewModel = adapterRecycler.getItemOrNull(position - 1);
				// getItemOrNull gives null for an index outside the loaded entries, so such taps
				// do nothing.
				if (itemViewModel != null) {
					startModifyInfoView(itemViewModel.getViewModel());
				}
			}
		});

		bottomButton.setOnClickListener(v -> {

			if (checkInfoBeans()) {
				// The next screen is started on top of this one; this list stays in the back
				// stack.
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
		startActivity(new Intent(this, EmployeeEditEduExpInfoListActivity.class));
	}

	private void startCreateInfoView() {
		startActivityForResult(new Intent(this, EmployeeCreateWorkExpInfoActivity.class), INFO_REQUEST_CODE);
	}

	private void startModifyInfoView(EditEmployeeJobWorkExpApi.EditGetAllResultBean.WorkExpBean infoBean) {
		Intent intent = new Intent(this, EmployeeModifyWorkExpInfoActivity.class);
		// The bean is passed under a key read from a string resource, which the modify screen must
		// use to get it back.
		intent.putExtra(getString(R.string.intent_name_Info_Employee_Work_Exp_Info), infoBean);
		startActivityForResult(intent, INFO_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and non-OK results leave the shown list as it is.
		if (requestCode == INFO_REQUEST_CODE && resultCode == RESULT_OK) {
			refreshList();
		}
	}

	private EditEmployeeJobWorkExpApi editEmployeeJobWorkExpApi = null;

	private void refreshList() {
		EditEmployeeJobWorkExpApi.EditGetAllRequestBean requestBean = new EditEmployeeJobWorkExpApi.EditGetAllRequestBean();
		// Both callbacks below dismiss this dialog: failure after showing the server message,
		// success before posting the update.
		showLoadingDialog();
		getEditEmployeeJobWorkExpApi().requestGetAllEditWorkExp(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<EditEmployeeJobWorkExpApi.EditGetAllResultBean>() {
			@Override
			public void onFailure(UwaRecruitmentDataBean.ErrorBean message) {
				showToast(message.getMessage());
				dismissLoadingDialog();
			}

			@Override
			public void onSuccess(EditEmployeeJobWorkExpApi.EditGetAllResultBean successData) {
				dismissLoadingDialog();
				// Posting through runOnUiThread keeps the adapter change on the main thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setAdapterData(successData);
					}
				});
			}
		});
	}

	private void setAdapterData(EditEmployeeJobWorkExpApi.EditGetAllResultBean successData) {
		ArrayList<EmployeeCreateWorkExpInfoListItemViewModel> itemViewModels = new ArrayList<>();
		// One row per bean, in the order returned, then setList swaps in the whole list. For
		// example, two beans give two rows between the header and footer.
		for (EditEmployeeJobWorkExpApi.EditGetAllResultBean.WorkExpBean bean : successData.getList()) {
			itemViewModels.add(new EmployeeCreateWorkExpInfoListItemViewModel(bean));
		}
		adapterRecycler.setList(itemViewModels);
	}

	private EditEmployeeJobWorkExpApi getEditEmployeeJobWorkExpApi() {
		// Built on first call and kept in the field for later refreshes.
		if (editEmployeeJobWorkExpApi == null) {
			editEmployeeJobWorkExpApi = new EditEmployeeJobWorkExpApi();
		}
		return editEmployeeJobWorkExpApi;
	}

}
