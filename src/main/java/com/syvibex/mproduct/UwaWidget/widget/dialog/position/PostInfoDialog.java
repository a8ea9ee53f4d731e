/*
 * Shows a posted job's details in a centred, cancellable dialog that holds a list and a chat
 * button. The constructor first turns the job result into three or four view models wrapped in an
 * adapter, then inflates the layout and attaches that adapter to the list. show() then puts the
 * inflated view into the window and sizes it. A null job result leaves the list without an
 * adapter. Callers wire the chat button through setPostOnClick and can carry a delete flag through
 * its getter and setter.
 */
package com.syvibex.mproduct.UwaWidget.widget.dialog.position;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoBossInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoCompanyInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoJobContentInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoSimpleInfoViewModel;

import java.util.ArrayList;

public class PostInfoDialog extends Dialog {
    private Context context;
    private Dialog dialog;
    private View contentView;
    private RecyclerView recyclerView;
    private UwaBottomButton chatButton;
    private PositionInfoDialogListAdapter adapter;
    /**
     * Stored only for callers through its getter and setter; nothing in this class reads it.
     * Defaults to true.
     */
    private Boolean needDeleteInfo = true;
    public PostInfoDialog(final Context context,PostedJobInfoApi.PostedJobInfoResultBean postedJobInfo) {
        super(context);
        this.context = context;
        this.dialog = this;
        // Must run before initView, which attaches the adapter only if this returned a non-null
        // one.
        adapter  = setAdapterData(postedJobInfo);
        initView();
    }

    public void setNeedDeleteInfo(Boolean needDeleteInfo){
        this.needDeleteInfo = needDeleteInfo;
    }

    public Boolean getNeedDeleteInfo(){
        return needDeleteInfo;
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_post_dialog, null, false);
        // Content size is the device size less fixed dp margins; for example, if the device height
        // is 2000 px and dipToPx(230) returns 690, the height is 1310 px.
        int height = MobileInfoUtil.getDeviceHeight(context) - PxUtil.dipToPx(230);
        int width = MobileInfoUtil.getDeviceWidth(context) - PxUtil.dipToPx(68);
        contentView.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
        chatButton = contentView.findViewById(R.id.chat_to_boss_button);

        recyclerView = contentView.findViewById(R.id.post_job_info_viewed_list);
        // Null when the constructor got no job info; the list is then left with no layout manager
        // and no rows.
        if(adapter!=null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }
        // Back press and taps outside the dialog both dismiss it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private PositionInfoDialogListAdapter setAdapterData(PostedJobInfoApi.PostedJobInfoResultBean postedJobInfo){
        if(postedJobInfo==null){
            return null;
        }
        ArrayList<Object> objects = new ArrayList<>();
        PostJobInfoSimpleInfoViewModel simpleInfoViewModel = new PostJobInfoSimpleInfoViewModel();
        simpleInfoViewModel.setSuccessResult(postedJobInfo);
        objects.add(simpleInfoViewModel);
        PostJobInfoBossInfoViewModel bossInfoViewModel = new PostJobInfoBossInfoViewModel();
        bossInfoViewModel.setSuccessResult(postedJobInfo);
        objects.add(bossInfoViewModel);
        PostJobInfoJobContentInfoViewModel jobContentInfoViewModel = new PostJobInfoJobContentInfoViewModel();
        jobContentInfoViewModel.setSuccessResult(postedJobInfo);
        objects.add(jobContentInfoViewModel);
        // The company row is added only when the job has a non-empty company page id, so the list
        // has three or four rows, always in this order.
        if(!TextUtils.isEmpty(postedJobInfo.getCompanyPageId())) {
            PostJobInfoCompanyInfoViewModel companyInfoViewModel = new PostJobInfoCompanyInfoViewModel();
            companyInfoViewModel.setSuccessResult(postedJobInfo);
            objects.add(companyInfoViewModel);
        }
        PositionInfoDialogListAdapter listAdapter = new PositionInfoDialogListAdapter(context);
        listAdapter.replaceViewDataListItems(objects);
        return listAdapter;
    }

    @Override
    public void show(){
        super.show();
        // Content and size are applied after super.show(), so the inflated view and these
        // dimensions replace what the base dialog set up.
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        int height = MobileInfoUtil.getDeviceHeight(context) - PxUtil.dipToPx(230);
        int width = MobileInfoUtil.getDeviceWidth(context) - PxUtil.dipToPx(68);
        getWindow().setLayout(width,height);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // dialog's default background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * chatButton is found during construction, so this works any time after the constructor; a
     * null listener is ignored and any earlier one kept. Returns this so it can be chained with
     * show().
     */
    public PostInfoDialog setPostOnClick(View.OnClickListener onClickListener){
        if(chatButton!=null&&onClickListener!=null){
            this.chatButton.setOnClickListener(onClickListener);
        }
        return this;
    }
}
