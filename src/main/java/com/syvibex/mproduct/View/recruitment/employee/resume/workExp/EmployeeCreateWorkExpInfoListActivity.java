/*
 * Shows the user's work-experience entries as a list in a step-by-step resume flow and lets them
 * add, open or skip past entries. The list comes from the server through a lazily created
 * EditEmployeeJobWorkExpApi. Each returned bean is wrapped in an
 * EmployeeCreateWorkExpInfoListItemViewModel, and the adapter frames the rows with a header tip
 * and an add-entry footer. Adding and editing open other activities with INFO_REQUEST_CODE, and a
 * RESULT_OK return reloads the whole list. The bottom button moves on to the education-experience
 * list only when at least one entry is loaded, while the skip link moves on unconditionally.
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
import com.syvibex.mproduct.View.recruitment.employee.resume.eduExp.EmployeeCreateEduExpInfoListActivity;

import java.util.ArrayList;

public class EmployeeCreateWorkExpInfoListActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
	public static final int INFO_RESULT_SAVE_CODE = 11;
	public static final int INFO_RESULT_DELETE_CODE = 12;
	/**
	 * One code serves both the create and the modify screen, so a return from either is handled
	 * the same way: by reloading the whole list.
	 */
	protected int INFO_REQUEST_CODE = 13;
	protected RecyclerView infoList;

	protected TextView topTitleText;
	protected TextView topTipText;
	protected TextView addInfoText;
	protected UwaBottomButton bottomButton;

	/**
	 * Holds only entries; the header tip and the add-entry footer are set as views, so getData()
	 * counts entries alone.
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

		View bottomTipView= LayoutInflater.from(this).inflate(R.layout.layout_exp_add_info, null, false);
		addInfoText  = bottomTipView.findViewById(R.id.add_more_result_info_button);

		adapterRecycler = new ExpListResultAdapter<>();
		adapterRecycler.setHeaderView(topTipView);
		adapterRecycler.setFooterView(bottomTipView);

		infoList = view.findViewById(R.id.ex_result_info_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		infoList.setLayoutManager(layoutManager);
		infoList.setAdapter(adapterRecycler);

		bottomButton = view.findViewById(R.id.save_result_info_button);
		// initData runs first so the listeners and the header title exist before the first load;
		// checkInfoBeans reads that title for its message.
		initData();
		refreshList();
	}
	
	protected boolean checkInfoBeans(){
		// This stays empty until the first successful load fills the adapter. With no entries, the
		// toast joins its fixed prefix with the header title text.
		if (adapterRecycler.getData().isEmpty()){
			ToastUtil.showCenterTextToast("请填写" + topTitleText.getText());
			return false;
		}else {
			return true;
		}
	}

	protected void initData() {
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("跳过");
		// Skip goes to the next screen without checking whether any entry exists.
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
				// getItemOrNull returns null for an index outside the loaded list, so a position
				// that maps to no entry is ignored.
				if (itemViewModel != null) {
					startModifyInfoView(itemViewModel.getViewModel());
				}
			}
		});

		bottomButton.setOnClickListener(v -> {

			if (checkInfoBeans()){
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
		// This activity is not finished, so going back from the next screen returns to this list.
		startActivity(new Intent(this, EmployeeCreateEduExpInfoListActivity.class));
	}

	private void startCreateInfoView(){
		startActivityForResult(new Intent(this, EmployeeCreateWorkExpInfoActivity.class), INFO_REQUEST_CODE);
	}

	private void startModifyInfoView(EditEmployeeJobWorkExpApi.EditGetAllResultBean.WorkExpBean infoBean){
		Intent intent = new Intent(this, EmployeeModifyWorkExpInfoActivity.class);
		// The modify screen has to read the entry back under the same string-resource key.
		intent.putExtra(getString(R.string.intent_name_Info_Employee_Work_Exp_Info), infoBean);
		startActivityForResult(intent, INFO_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a cancelled result, leaves the current list unchanged.
		if (requestCode == INFO_REQUEST_CODE && resultCode == RESULT_OK){
			refreshList();
		}
	}

	private EditEmployeeJobWorkExpApi editEmployeeJobWorkExpApi = null;

	private void refreshList(){
		EditEmployeeJobWorkExpApi.EditGetAllRequestBean requestBean = new EditEmployeeJobWorkExpApi.EditGetAllRequestBean();
		// Each outcome of the request below dismisses this dialog: on failure after the toast, on
		// success before the adapter update.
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
				// The adapter update is posted to the main thread, since views may only be changed
				// there.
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
		// Builds one row per returned bean in server order, and setList then replaces the whole
		// list. For example, three beans give three rows between the header and footer, and an
		// empty list leaves only those two.
		for (EditEmployeeJobWorkExpApi.EditGetAllResultBean.WorkExpBean bean : successData.getList()){
			itemViewModels.add(new EmployeeCreateWorkExpInfoListItemViewModel(bean));
		}
		adapterRecycler.setList(itemViewModels);
	}

	private EditEmployeeJobWorkExpApi getEditEmployeeJobWorkExpApi() {
		// Creates the API object on first use and reuses it for every later refresh.
		if (editEmployeeJobWorkExpApi == null) {
			editEmployeeJobWorkExpApi = new EditEmployeeJobWorkExpApi();
		}
		return editEmployeeJobWorkExpApi;
	}

}
