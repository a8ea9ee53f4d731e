/*
 * Shows the resume preview reached while creating a resume. A vertical list is backed by the
 * injected presenter's adapter, and a bottom button hands control back to the presenter to move to
 * the next step. The view is fully built before the presenter is asked for preview data.
 */
package com.syvibex.mproduct.View.recruitment.employee.resumePreview.create;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.resume.preview.EmployeeResumePreviewPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class EmployeeCreatePreviewResumeActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    private UwaBottomButton bottomButton;
    private ConstraintLayout bottomButtonLayout;
    private RecyclerView recyclerView;
    /**
     * Injected presenter; initView dereferences it directly, so it has to exist before
     * initChildrenView is called.
     */
    @InjectPresenter
    private EmployeeResumePreviewPresenter previewPresenter;


    @Override
    protected View initChildrenView(Intent intent) {
        View childrenView = LayoutInflater.from(this).inflate(R.layout.activity_employee_resume_preview,null,false);
        initView(childrenView);
        // Runs after initView, so the adapter is already on the list when data is requested.
        previewPresenter.requestPreviewData();
        return childrenView;
    }

    private void initView(View view){

        recyclerView = view.findViewById(R.id.employee_resume_preview_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);


        // The list shows whatever the presenter's adapter holds; this activity never adds items
        // itself.
        recyclerView.setAdapter(previewPresenter.getInfoListAdapter());


        bottomButton = view.findViewById(R.id.start_job_button);
        bottomButton.setText("开始求职");
        // A tap asks the presenter to go to the next screen, then records the click for analytics.
        bottomButton.setOnClickListener(v -> {
                previewPresenter.gotoNextView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        titleText.setVisibility(View.VISIBLE);
        // Title text is set in code, not from a string resource.
        titleText.setText("简历预览");
    }


}
