/*
 * Shows a posted job in a vertical list and lets the recruiter edit it, close it, reopen it or
 * share it. launchActivity starts the screen with the job id and an entry-source code in the
 * intent. initChildrenView inflates the layout and hands the intent to the presenter through
 * initView before the adapter is built, then asks the presenter to refresh. The bottom of the
 * screen has two layouts: edit plus close, or edit alone. showEditAndClose and showEdit switch
 * between them and use the views bound in initView, so they can only run after it. The share icon
 * is enabled only when the entry source is 1.
 */
package com.syvibex.mproduct.View.recruitment.boss.jobview.modify;

import android.content.Context;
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
import com.syvibex.mproduct.Presenter.recruitment.boss.jobview.ModifyPostJobPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Share.ShareInfoActivity;
import com.syvibex.mproduct.Share.ShareInfoDataModel;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class ModifyPostJobActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    @InjectPresenter
    private ModifyPostJobPresenter presenter;

    private RecyclerView recyclerView;
    private ConstraintLayout editAndClosedLayout;
    private ConstraintLayout editAndOpenLayout;
    private UwaBottomButton editButton1;
    private UwaBottomButton editButton2;
    private UwaBottomButton closeButton;
    private UwaBottomButton openButton;

    //从哪些页面进入编辑页面的标识值
    public static final int comeFromInRecruitment = 1;
    /**
     * The presenter's getComeFrom result is compared with these codes; in the code shown, only the
     * value 1 changes behaviour, by turning on the share icon.
     */
    public static final int comeFromAuditFailure = 2;
    public static final int comeFromCloseRecruitment = 3;

    /**
     * @param context   上下文实例
     * @param jobInfoId 要修改的岗位信息ID
     * @param comeFrom  进入页面的来源标识
     */
    public static void launchActivity(Context context, String jobInfoId, Integer comeFrom) {
        // If the context is null or the job id is null or empty, the method returns and nothing is
        // started, with no error.
        if (context != null && !TextUtils.isEmpty(jobInfoId)) {
            Intent intent = new Intent(context, ModifyPostJobActivity.class);
            // The key comes from a string resource, so the code that reads the id back must use
            // the same resource.
            intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Post_Job_Info_Model), jobInfoId);
            // The source code is stored under the literal key "comeFrom", separate from the job
            // id.
            intent.putExtra("comeFrom", comeFrom);
            context.startActivity(intent);
        }
    }

    @Override
    protected View initChildrenView(Intent intent) {
        // The view is inflated with no parent and is not attached here; the base class receives it
        // as the return value.
        View childrenView = LayoutInflater.from(this).inflate(R.layout.activity_modify_post_job_info, null, false);
        // initView must run before the refresh on the next line, because it loads the intent data
        // into the presenter and binds the list and buttons.
        initView(childrenView, intent);
        presenter.requestRefreshViewData();
        //设置页面需要隐藏键盘
        setNeedHideKeyboard(true);
        return childrenView;
    }

    /**
     * 初始化控件
     * @param childrenView
     */
    private void initView(View childrenView, Intent intent) {
        //初始化数据源
        presenter.initData(intent);

        //初始化岗位信息列表
        recyclerView = (RecyclerView) childrenView.findViewById(R.id.post_job_info_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter comes from the presenter after initData has run, so it is built on the data
        // taken from the intent.
        recyclerView.setAdapter(presenter.initAdapter(this));

        //初始化底部编辑分享区域
        editAndClosedLayout = (ConstraintLayout) childrenView.findViewById(R.id.edit_and_closed_layout);
        editAndOpenLayout = (ConstraintLayout) childrenView.findViewById(R.id.edit_layout);
        // Both edit buttons call the same presenter action, so editing is offered whichever bottom
        // layout is visible.
        editButton1 = (UwaBottomButton) childrenView.findViewById(R.id.edit_post_job_button1);
        editButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.goEditPostJobView();
/**
 * 自动埋点代码插入
 */
SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        editButton2 = (UwaBottomButton) childrenView.findViewById(R.id.edit_post_job_button2);
        editButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.goEditPostJobView();
/**
 * 自动埋点代码插入
 */
SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton = (UwaBottomButton) childrenView.findViewById(R.id.close_post_job_button);
        // Closing first goes through a tip from the presenter, while the open button below sends
        // the open request straight away.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showCloseJobTip();
/**
 * 自动埋点代码插入
 */
SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        openButton = (UwaBottomButton) childrenView.findViewById(R.id.open_post_job_button);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestOpenJob();
/**
 * 自动埋点代码插入
 */
SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 显示编辑和关闭按钮
     */
    public void showEditAndClose() {
        // The two bottom layouts are exclusive: showing one sets the other to GONE.
        editAndClosedLayout.setVisibility(View.VISIBLE);
        editAndOpenLayout.setVisibility(View.GONE);

        //设置分享功能
        if (presenter != null && comeFromInRecruitment == presenter.getComeFrom()) {
            rightImage.setImageResource(R.mipmap.share_icon);
            // 3 dp is converted to pixels so the icon's inner spacing is the same on every screen
            // density.
            int padding = PxUtil.dipToPx(3.0f);
            rightImage.setPadding(padding, padding, padding, padding);
            rightImage.setVisibility(View.VISIBLE);
            // Each call sets a new listener that replaces the previous one, so calling this method
            // more than once does not stack share handlers.
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each exit path, including the two early returns, reports the click before
                    // leaving the handler.
                    if (presenter == null) {
/**
 * 自动埋点代码插入
 */
SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The post id is read when the icon is clicked, not when it is set up, so it
                    // reflects whatever the presenter holds at that moment.
                    String postId = presenter.getPostId();
                    if (TextUtils.isEmpty(postId)) {
/**
 * 自动埋点代码插入
 */
SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ShareInfoDataModel shareInfoDataModel = new ShareInfoDataModel();
                    // The share request carries no header map, the type "post" and the post id,
                    // and ShareInfoActivity works from these values.
                    shareInfoDataModel.setHeaderMap(null);
                    shareInfoDataModel.setShareDataType("post");
                    shareInfoDataModel.setShareDataId(postId);
                    ShareInfoActivity.launcherActivity(ModifyPostJobActivity.this, shareInfoDataModel);
/**
 * 自动埋点代码插入
 */
SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 显示编辑按钮
     */
    public void showEdit() {
        // Only the bottom layouts change here; the share icon keeps whatever visibility an earlier
        // showEditAndClose call gave it.
        editAndClosedLayout.setVisibility(View.GONE);
        editAndOpenLayout.setVisibility(View.VISIBLE);
    }
}
