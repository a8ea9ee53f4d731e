/*
 * Hosts the screen for editing one work-experience entry, with a list of input rows plus save and
 * delete buttons, and leaves the data work to the injected presenter. initChildrenView inflates
 * the layout, and initView has the presenter build the item models from the launch intent and
 * attach them to the list. The buttons, the back bar and activity results all route back into that
 * same presenter.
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

public class EmployeeModifyWorkExpInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    private UwaBottomButton saveButton;
    private UwaBottomButton deleteButton;
    protected FitSystemWindowsRecyclerView recyclerView;

    /**
     * Injected rather than constructed here; initView dereferences it, so it must be set before
     * initChildrenView runs.
     */
    @InjectPresenter
    private EmployeeWorkExpInfoPresenter presenter;

    @Override
    protected View initChildrenView(Intent intent) {
        // Inflated with no parent and not attached; the returned view is handed to the base class.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);
        initView(view);
        setNeedHideKeyboard(true);
        return view;
    }

    private void initView(View view) {
        saveButton = (UwaBottomButton) view.findViewById(R.id.save_info_button);
        deleteButton = (UwaBottomButton) view.findViewById(R.id.delete_info_button);
        recyclerView = (FitSystemWindowsRecyclerView) view.findViewById(R.id.input_info_list);

        // The models are set up from the launching intent before initListView attaches them to the
        // recycler view.
        presenter.initEditListViewItemViewModel(getIntent());
        presenter.initListView(recyclerView);

        deleteButton.setText("删除");
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons hand the work to the presenter first and only then report the click
                // to the analytics helper.
                EmployeeModifyWorkExpInfoActivity.this.presenter.finishAfterDelete();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmployeeModifyWorkExpInfoActivity.this.presenter.finishAfterUpData();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null guard skips forwarding when injection has not set the presenter.
        if (presenter != null) {
            presenter.onActivityResultCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Empty overrides, so whatever the base class does in fullScreen and setFullBang does not run
     * for this screen.
     */
    @Override
    protected void fullScreen(Activity activity) {

    }

    @Override
    protected void setFullBang(View view) {

    }

    @Override
    protected void onBarBackClick() {
        // Back goes through the presenter's change check instead of closing the screen directly.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, including returns from other screens, so the status bar stays
        // white.
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }
}
