/*
 * Shows a read-only resume preview inside the recruitment base activity. The inflated child layout
 * holds a vertical list, and the list's adapter comes from the injected presenter. The presenter
 * is asked for preview data only after that adapter is attached. The title bar's right image
 * becomes a share button that opens the share screen for the presenter's current resume id, and
 * the layout's bottom button area is hidden.
 */
package com.syvibex.mproduct.View.recruitment.employee.resumePreview.center;

import android.content.Intent;
import android.text.TextUtils;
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
import com.syvibex.mproduct.Share.ShareInfoActivity;
import com.syvibex.mproduct.Share.ShareInfoDataModel;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class EmployeePreviewResumeActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    private UwaBottomButton bottomButton;
    private ConstraintLayout bottomButtonLayout;
    private RecyclerView recyclerView;
    /**
     * Injected presenter; initView uses it without a null check when setting the adapter, so it
     * must be injected before initChildrenView runs.
     */
    @InjectPresenter
    private EmployeeResumePreviewPresenter previewPresenter;


    /**
     * The base activity calls this with its intent, which is unused here. The layout is inflated
     * without a parent, so the caller attaches the returned view.
     */
    @Override
    protected View initChildrenView(Intent intent) {
        View childrenView = LayoutInflater.from(this).inflate(R.layout.activity_employee_resume_preview,null,false);
        initView(childrenView);
        return childrenView;
    }

    private void initView(View view){
        rightImage.setImageResource(R.mipmap.share_icon);


        // Converts 3 dp to pixels for the current screen density and applies it equally on all
        // four sides of the image.
        int padding = PxUtil.dipToPx(3);
        rightImage.setPadding(padding,padding,padding,padding);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every path ends with the analytics click-tracking call. When the presenter is
                // null, or the resume id is null or empty, the tap is tracked but nothing is
                // shared.
                if (previewPresenter != null){
                    if (TextUtils.isEmpty(previewPresenter.getResumeId())){
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ShareInfoDataModel shareDataModel = new ShareInfoDataModel();
                    shareDataModel.setHeaderMap(null);
                    // The "resume" type tells the share screen that the id it receives is a resume
                    // id.
                    shareDataModel.setShareDataType("resume");
                    shareDataModel.setShareDataId(previewPresenter.getResumeId());
                    ShareInfoActivity.launcherActivity(EmployeePreviewResumeActivity.this,shareDataModel);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recyclerView = view.findViewById(R.id.employee_resume_preview_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.setAdapter(previewPresenter.getInfoListAdapter());

        titleText.setVisibility(View.VISIBLE);
        titleText.setText("简历预览");
        bottomButtonLayout = view.findViewById(R.id.preview_bottom_constrain_layout);
        // The create and edit previews inflate this same layout; here the bottom button area is
        // set to GONE, so it is removed from the layout.
        bottomButtonLayout.setVisibility(View.GONE);
        // Requested last, after the adapter is attached, so the returned data has a list to show
        // in.
        previewPresenter.requestPreviewData();
    }


}
