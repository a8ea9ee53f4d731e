/*
 * Shows the form for adding a new education entry, built as a list in
 * FitSystemWindowsRecyclerView. The presenter builds the list items from the intent, then binds
 * them to the list. This screen only saves, so its delete button is hidden. Activity results go
 * back to the presenter so it can update the list. Bar back and system back both pass through
 * presenter.onBackWithCheckDataChange.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.eduExp;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.eduExp.EmployeeEditEduExpInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.layout.FitSystemWindowsRecyclerView;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

/**
 * 求职者简历-教育经历新建界面
 */
public class EmployeeCreateEduExpInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    @InjectPresenter
    private EmployeeEditEduExpInfoPresenter presenter;

    private UwaBottomButton saveButton, deleteButton;

    protected FitSystemWindowsRecyclerView recyclerView;

    @Override
    protected View initChildrenView(Intent intent) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);
        initView(view, intent);
        setNeedHideKeyboard(true);
        return view;
    }

    private void initView(View view, Intent intent) {
        saveButton = view.findViewById(R.id.save_info_button);
        deleteButton = view.findViewById(R.id.delete_info_button);
        recyclerView = view.findViewById(R.id.input_info_list);
        // The intent is handed to the presenter before initListView, so the list is bound after
        // its item data exists.
        presenter.initListViewItemViewModel(intent);
        presenter.initListView(recyclerView);
        // A new entry has nothing to delete yet.
        deleteButton.setVisibility(View.GONE);
        saveButton.setText("保存");
        saveButton.setOnClickListener(v -> {
            // No text is passed here, unlike the advantage screens; the presenter saves from the
            // list it built.
            presenter.finishAfterSaveData();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The injected presenter is checked before use, so a result that arrives while it is still
        // unset is dropped without failing.
        if (presenter != null) {
            presenter.onActivityResultCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onBarBackClick() {
        // Both back paths call the same presenter check and never call super.onBackPressed.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackWithCheckDataChange();
    }

    /**
     * The empty body switches off the base class's full-screen behaviour for this form.
     */
    @Override
    protected void fullScreen(Activity activity) {
    }

    /**
     * Empty, so the base class does not adjust this view for screen cut-outs.
     */
    @Override
    protected void setFullBang(View view) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set again on every start, so the white bar returns after another screen has changed it.
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }
}
