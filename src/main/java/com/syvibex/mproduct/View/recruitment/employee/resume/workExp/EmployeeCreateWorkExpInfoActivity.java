/*
 * Hosts the form for entering one work-experience entry. It inflates a list-style input layout,
 * hands the launching intent and the recycler view to the injected presenter, and routes save,
 * back and activity results to that presenter. The activity holds no entry data itself: filling
 * the list, saving, and deciding whether leaving is allowed all happen in the presenter.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.workExp;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.workExp.EmployeeWorkExpInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.layout.FitSystemWindowsRecyclerView;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class EmployeeCreateWorkExpInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    @InjectPresenter
    private EmployeeWorkExpInfoPresenter presenter;

    private UwaBottomButton saveButton, deleteButton;

    protected FitSystemWindowsRecyclerView recyclerView;

    @Override
    protected View initChildrenView(Intent intent) {
        View parentView = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);
        initView(parentView);
        setNeedHideKeyboard(true);
        return parentView;
    }

    /**
     * Empty override: when the base class calls this, nothing happens for this screen, and the
     * same goes for setFullBang below.
     */
    @Override
    protected void fullScreen(Activity activity) {

    }

    @Override
    protected void setFullBang(View view) {

    }

    private void initView(View view) {
        saveButton = view.findViewById(R.id.save_info_button);
        deleteButton = view.findViewById(R.id.delete_info_button);
        recyclerView = view.findViewById(R.id.input_info_list);
        // This runs before initListView, so whatever the presenter takes from the intent is
        // already in place when it sets up the list.
        presenter.initListViewItemViewModel(getIntent());
        presenter.initListView(recyclerView);
        // The shared layout carries a delete button; hiding it leaves save as the only bottom
        // action.
        deleteButton.setVisibility(View.GONE);
        saveButton.setText("保存");
        saveButton.setOnClickListener(v -> {
            presenter.finishAfterSaveData();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter field is never assigned in this class, so this guard keeps a missing
        // presenter from failing here; the result then reaches only the superclass.
        if (presenter != null) {
			presenter.onActivityResultCallBack(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onBarBackClick() {
        presenter.onBackWithCheckDataChange();
    }

	@Override
	public void onBackPressed() {
		// Super is not called, so the system back key never closes the screen directly; the
		// presenter decides, just as it does for the title-bar back button.
		presenter.onBackWithCheckDataChange();
	}

	@Override
	protected void onStart() {
		super.onStart();
		setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
	}
}
