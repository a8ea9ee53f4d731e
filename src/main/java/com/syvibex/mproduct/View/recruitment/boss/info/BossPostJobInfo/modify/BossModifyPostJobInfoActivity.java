/*
 * Shows the screen for editing a job post that is already published, using the same input-list
 * layout and presenter type as the create screen. Its item models come from
 * presenter.initEditListViewItemViewModel, which reads the intent passed into initChildrenView.
 * The save button is labelled save and calls upDataAndGoBossCenter. The delete button is looked up
 * but its visibility is left as the layout sets it. Back presses and activity results are routed
 * to the presenter the same way as on the create screen.
 */
package com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.modify;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.boss.jobInfo.BossEditPostJobInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.layout.FitSystemWindowsRecyclerView;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

/**
 * 修改已发布岗位
 */
public class BossModifyPostJobInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    private UwaBottomButton saveButton;
    private UwaBottomButton deleteButton;
    protected FitSystemWindowsRecyclerView recyclerView;
    @InjectPresenter
    private BossEditPostJobInfoPresenter presenter;

    @Override
    protected View initChildrenView(Intent intent) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.activity_info_input_list, null, false);
        // The intent received by initChildrenView is passed on rather than read again with
        // getIntent().
        initView(contentView, intent);
        setNeedHideKeyboard(true);
        return contentView;
    }

    private void initView(View parent, Intent intent) {
        saveButton = parent.findViewById(R.id.save_info_button);
        deleteButton = parent.findViewById(R.id.delete_info_button);
        recyclerView = parent.findViewById(R.id.input_info_list);
        // Edit-mode models must exist before initListView attaches them to the recycler view.
        presenter.initEditListViewItemViewModel(intent);
        presenter.initListView(recyclerView);
        saveButton.setText("保存");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.upDataAndGoBossCenter();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter may be unset when a result arrives, so it is checked; the base class
        // always sees the result first.
        if (presenter != null) presenter.onActivityResultCallBack(requestCode, resultCode, data);
    }

    @Override
    protected void onBarBackClick() {
        // The toolbar back and the system back share one path, so unsaved-change handling lives
        // only in the presenter.
        presenter.onBackWithCheckDataChange();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackWithCheckDataChange();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on each start so the white status bar survives returning from other screens.
        setStatusBarColorData(R.color.uwa_white_FF, R.color.uwa_white_FF);
    }

    /**
     * Left empty so the base class's full-screen and notch handling is skipped for this screen.
     */
    @Override
    protected void fullScreen(Activity activity) {

    }

    @Override
    protected void setFullBang(View contentView) {

    }

}
