/*
 * Builds the screen for editing an existing job expectation, using the same layout and the same
 * presenter class as the create screen. The presenter builds row models in edit mode from the
 * launch intent, binds them to the list, and handles saving. Here saving calls the presenter's
 * save-and-finish path, and the finish type is never set. Back, toolbar back and activity results
 * are all forwarded to the presenter, and the status bar is painted white on every start.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.jobExpectation;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.expecation.EmployeeEditJobExpectationInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.layout.FitSystemWindowsRecyclerView;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

/**
 * @des 编辑求职期望
 */
public class EmployeeModifyJobExpectationInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    /**
     * Filled by the injection annotation; initView uses it without a null check, so injection must
     * already have happened when initChildrenView runs.
     */
    @InjectPresenter
    private EmployeeEditJobExpectationInfoPresenter presenter;

    /**
     * init view
     */
    private UwaBottomButton saveButton;
    private UwaBottomButton deleteButton;

    protected FitSystemWindowsRecyclerView recyclerView;


    @Override
    protected View initChildrenView(Intent intent) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);
        // The intent passed to initChildrenView is forwarded, unlike the create screen, which
        // reads getIntent().
        initView(contentView, intent);
        setNeedHideKeyboard(true);
        return contentView;
    }

    private void initView(View contentView, Intent intent) {

        saveButton = contentView.findViewById(R.id.save_info_button);
        deleteButton = contentView.findViewById(R.id.delete_info_button);
        recyclerView = contentView.findViewById(R.id.input_info_list);

        // The edit variant builds models from the intent; it must run before initListView binds
        // them to the RecyclerView.
        presenter.initEditListViewItemViewModel(intent);
        presenter.initListView(recyclerView);

        // The delete button from the shared layout is hidden here as well.
        deleteButton.setVisibility(View.GONE);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving calls finishAfterSaveData, not the go-next path used on the create
                // screen; the click is tracked after the presenter call.
                presenter.finishAfterSaveData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens opened by the rows reach the presenter only if it has been
        // injected.
        if (presenter != null) {
            // 将结果交给 presenter 处理
            presenter.onActivityResultCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onBarBackClick() {
        // The presenter checks for unsaved changes before anything closes.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system default finish is skipped and the presenter alone
        // decides whether to leave.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void fullScreen(Activity activity) {
        // 留空，不做全屏处理
    }

    @Override
    protected void setFullBang(View contentView) {
        // 留空，不做刘海屏处理
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-applied on every start, so the white status bar returns after coming back from
        // another screen.
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }
}
