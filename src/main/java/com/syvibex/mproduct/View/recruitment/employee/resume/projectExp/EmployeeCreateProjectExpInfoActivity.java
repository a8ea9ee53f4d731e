/*
 * Screen for entering one new project-experience entry, with the form rows owned by the injected
 * presenter. When the view is built, the presenter first reads its item models from the launching
 * intent and is then handed the recycler. Saving, both kinds of back navigation and results from
 * screens the presenter opens are all passed to the presenter, so this activity only wires views
 * to it.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.projectExp;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.projectExp.EmployeeEditProjectExpInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.layout.FitSystemWindowsRecyclerView;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class EmployeeCreateProjectExpInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    /**
     * Filled by the injection annotation; initView uses it without a null check, so it must be set
     * before initChildrenView runs.
     */
    @InjectPresenter
    private EmployeeEditProjectExpInfoPresenter presenter;

    private UwaBottomButton saveButton;

    protected FitSystemWindowsRecyclerView recyclerView;

    private UwaBottomButton deleteButton;

    @Override
    protected View initChildrenView(Intent intent) {
        View mRootView =
                LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);

        initView(mRootView, intent);
        //设置需要 点击空白隐藏 软键盘
        setNeedHideKeyboard(true);
        return mRootView;
    }

    private void initView(View view, Intent intent) {
        saveButton = (UwaBottomButton) view.findViewById(R.id.save_info_button);
        deleteButton = (UwaBottomButton) view.findViewById(R.id.delete_info_button);

        recyclerView = (FitSystemWindowsRecyclerView) view.findViewById(R.id.input_info_list);
        // The presenter reads the intent here before it is given the recycler in the next call;
        // keep this order.
        presenter.initListViewItemViewModel(intent);
        presenter.initListView(recyclerView);
        // A new entry has nothing to delete, so the layout's delete button is hidden and only save
        // (保存) remains.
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
        // The null guard skips forwarding if injection has not happened yet.
        if (presenter != null) {
            presenter.onActivityResultCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Empty override, so the base class's full-screen handling does nothing on this screen.
     */
    @Override
    protected void fullScreen(Activity activity) {

    }

    @Override
    protected void setFullBang(View root) {

    }

    @Override
    protected void onBarBackClick() {
        // The toolbar back and the system back both go through the presenter's data-change check.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether and when the screen closes is left to the
        // presenter.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both status-bar colour arguments use the same white resource, reapplied on every start.
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }
}
