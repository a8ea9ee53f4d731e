/*
 * Shows a read-only preview of one resume, opened with a resume id and a post id, and hands
 * loading, screenshots and sharing to its injected presenter. actionStart puts both ids into the
 * intent. initChildrenView inflates the layout, and initView passes that intent to the presenter
 * before it binds the list to the presenter's adapter and asks for the data. The window is marked
 * secure against system screenshots and recording. The bottom button still lets the presenter
 * capture the list as an image, and the title bar's right image opens sharing for the resume id.
 */
package com.syvibex.mproduct.View.recruitment.employee.resumePreview.bossView;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Share.ShareInfoActivity;
import com.syvibex.mproduct.Share.ShareInfoDataModel;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class BossViewedResumePreviewActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    public static void actionStart(Context context, String resumeId, String postId) {
        // If any argument is null the call does nothing, so this screen is never opened without
        // both ids.
        if (context == null || resumeId == null || postId == null) {
            return;
        }
        Intent intent = new Intent(context, BossViewedResumePreviewActivity.class);
        // The extra keys come from string resources, and the presenter reads them back with the
        // same resources, so both sides must keep using the same names.
        intent.putExtra(context.getString(R.string.intent_name_PostId), postId);
        intent.putExtra(context.getString(R.string.intent_name_ResumeId), resumeId);
        context.startActivity(intent);
    }
    /**
     * 绑定的presenter
     */
    @InjectPresenter
    private BossViewedResumePreviewPresenter previewPresenter;
    /**
     * 底部简历截图的按钮
     */
    private UwaBottomButton bottomButton;
    /**
     * 要截图的list
     */
    private RecyclerView recyclerView;
    /**
     * 底部按钮栏
     */
    private ConstraintLayout bottomButtonLayout;

    @Override
    protected View initChildrenView(Intent intent) {
        // The view is inflated without a parent and returned to the base activity, which attaches
        // it.
        View mainView = LayoutInflater.from(this).inflate(R.layout.activity_employee_resume_preview, null, false);
        initView(mainView);
        // 防止截屏与录屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return mainView;
    }
    /**
     * 初始化view
     */
    private void initView(View mainView) {
        Intent intent = getIntent();
        // With no intent the screen stays unbound: there is no adapter, no button listeners and no
        // data request.
        if (intent == null) {
            return;
        }
        // This must run before requestPreviewData, which sends the ids stored here.
        previewPresenter.setRequestData(intent);
        // 初始化recycler view
        recyclerView = mainView.findViewById(R.id.employee_resume_preview_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The presenter creates this adapter lazily, and the same instance is filled once the
        // resume data arrives.
        recyclerView.setAdapter(previewPresenter.getInfoListAdapter());
        // 绑定截图的按钮
        bottomButton = mainView.findViewById(R.id.start_job_button);
        bottomButton.setText("简历截图");
        bottomButton.setOnClickListener(v -> {
            // The list itself is passed so the presenter can render its rows into one bitmap, once
            // storage permission is granted.
            previewPresenter.requestPhotoEmployeeResume(recyclerView);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // titleText and rightImage come from the base activity.
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("简历预览");
        previewPresenter.requestPreviewData();
        rightImage.setImageResource(R.mipmap.share_icon);
        // 3 dp is converted to pixels and applied on every side, which shrinks the share icon
        // inside its bounds.
        int padding = PxUtil.dipToPx(3.0F);
        rightImage.setPadding(padding, padding, padding, padding);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewPresenter != null) {
                    // An empty or null resume id, for example from an intent that lacked it, skips
                    // sharing but still records the click.
                    if (TextUtils.isEmpty(previewPresenter.getResumeId())) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ShareInfoDataModel shareInfo = new ShareInfoDataModel();
                    shareInfo.setHeaderMap(null);
                    // The type "resume" together with the resume id tells the share screen what is
                    // being shared.
                    shareInfo.setShareDataType("resume");
                    shareInfo.setShareDataId(previewPresenter.getResumeId());
                    ShareInfoActivity.launcherActivity(BossViewedResumePreviewActivity.this, shareInfo);
                }
                // The click is tracked on every path, including when the presenter is null.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
