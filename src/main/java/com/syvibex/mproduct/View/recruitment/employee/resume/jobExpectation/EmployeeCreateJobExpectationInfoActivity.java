/*
 * Builds the screen for creating a job expectation by inflating a shared input-list layout and
 * handing the list to the injected presenter. The presenter does the work: it builds the row
 * models from the launch intent, binds them to the RecyclerView, saves the data, and decides what
 * happens on back. The presenter is set to the NEXT finish type before the row models are built.
 * The save button is relabelled and calls the presenter's save-and-go-next path. Back, toolbar
 * back and activity results are all forwarded to the presenter, and the status bar is painted
 * white on every start.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.jobExpectation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseList.Interface.BaseDataEditPresenterInterface;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.expecation.EmployeeEditJobExpectationInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.layout.FitSystemWindowsRecyclerView;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

/**
 * @des 创建求职期望
 */
public class EmployeeCreateJobExpectationInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    /**
     * Filled by the injection annotation; initView calls it without a null check, so injection
     * must already have happened when initChildrenView runs.
     */
    @InjectPresenter
    private EmployeeEditJobExpectationInfoPresenter presenter;

    /**
     * init view
     */
    private UwaBottomButton saveButton;
    private UwaBottomButton deleteButton;

    protected FitSystemWindowsRecyclerView recyclerView;


    /**
     * A null context returns without starting anything. The intent carries no extras, so the
     * presenter builds its models from an intent with no extras.
     */
    public static void launcherActivity(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, EmployeeCreateJobExpectationInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View initChildrenView(Intent intent) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);
        // Views are looked up and the presenter is wired before the keyboard flag is set and the
        // view is returned to the base class.
        initView(contentView);
        setNeedHideKeyboard(true);
        return contentView;
    }

    private void initView(View contentView) {

        // The finish type is set before the row models are built. The edit screen never sets it
        // and finishes through a different save call.
        presenter.setDataChangedViewFinishType(BaseDataEditPresenterInterface.DataChangedViewFinishType.NEXT);

        saveButton = contentView.findViewById(R.id.save_info_button);
        deleteButton = contentView.findViewById(R.id.delete_info_button);
        recyclerView = contentView.findViewById(R.id.input_info_list);

        // Reads getIntent() rather than the intent passed to initChildrenView. The models must
        // exist before initListView binds them to the RecyclerView.
        presenter.initListViewItemViewModel(getIntent());
        presenter.initListView(recyclerView);

        // The layout is shared with the edit screen and includes a delete button, which is hidden
        // on this screen.
        deleteButton.setVisibility(View.GONE);
        saveButton.setText("完成，查看职位");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving goes through goNextAfterSaveData; the click is reported to analytics
                // after the presenter call.
                presenter.goNextAfterSaveData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results such as picker screens returning a choice reach the presenter only if
        // it has been injected.
        if (presenter != null) {
            // 将结果交给 presenter 处理
            presenter.onActivityResultCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onBarBackClick() {
        // The toolbar back does not finish the activity itself; the presenter checks for unsaved
        // changes and decides.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the default finish never happens here; closing
        // is left entirely to the presenter.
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
        // Runs on every start, so the white status bar is restored after returning from another
        // activity.
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }
}
