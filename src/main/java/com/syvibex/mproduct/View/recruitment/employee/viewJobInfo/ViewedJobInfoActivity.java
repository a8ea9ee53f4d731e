/*
 * Shows one job post to a job seeker and lets them act on it. Callers start the screen through
 * onAction, which packs the post id, an optional resume id and two display flags into a request
 * model carried by the intent. initChildrenView gives that intent to the presenter, builds the
 * list from the presenter's adapter and then requests the data. setShowButton, setIsCollect and
 * setUnCollect are the public ways to change the bottom action button and the collect icon;
 * setDismissOnShow hides the previously shown button whenever another is shown. Deliver,
 * accept-invite and both chat actions first run the presenter's identity check and proceed only in
 * its completion callback.
 */
package com.syvibex.mproduct.View.recruitment.employee.viewJobInfo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Model.recruitment.employee.viewPostJob.ViewedJobInfoModel;
import com.syvibex.mproduct.Presenter.recruitment.employee.viewJobInfo.ViewedJobInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Share.ShareInfoActivity;
import com.syvibex.mproduct.Share.ShareInfoDataModel;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

public class ViewedJobInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    private static final String TAG = "ActivityTag";
    private ImageView shareImageView;
    @InjectPresenter
    private ViewedJobInfoPresenter presenter;
    private RecyclerView recyclerView;
    private UwaBottomButton deliverButton;
    private UwaBottomButton deliveredButton;
    private UwaBottomButton invitedButton;
    private UwaBottomButton noSuitableButton;
    private UwaBottomButton chatButton;
    private UwaBottomButton chatContinueButton;
    /**
     * The bottom button most recently made visible through setShowButton; null until the first one
     * is shown.
     */
    private UwaBottomButton lastShowButton = null;
    private ConstraintLayout bottomButtonLayout;

    /**
     * Running sum of the vertical scroll deltas from onScrolled, used for the title fade; nothing
     * here resets it.
     */
    private int offsetY = 0;


    /**
     * 跳转查看界面的公共方法
     * @param context 跳转环境
     * @param postId 岗位ID
     * @param resumeId 简历ID， 非必填
     */
    public static void onAction(Context context, String postId, String resumeId){
        // One false value fills both flags, so the bottom button area is hidden and the
        // post-closed tip is off.
        Boolean displayButton = false;

        onAction(context,postId,resumeId, displayButton,displayButton);
    }

    /**
     * 跳转查看界面的公共方法
     * @param context 跳转环境
     * @param postId 岗位ID
     * @param resumeId 简历ID， 非必填
     * @param displayButton 是否显示底部按钮
     * @param showPostCloseTip 是否显示岗位关闭的提示
     */
    public static void onAction(Context context, String postId, String resumeId, Boolean displayButton, Boolean showPostCloseTip){
        ViewedJobInfoModel.PostedJobInfoRequestModel model = new ViewedJobInfoModel.PostedJobInfoRequestModel();
        model.setPostId(postId);
        model.setResumeId(resumeId);
        model.setDisplayButton(displayButton);
        model.setShowPositionCloseTip(showPostCloseTip);
        Intent intent = new Intent(context,ViewedJobInfoActivity.class);
        // The model is stored under a key read from a string resource, so any code reading the
        // extra needs that same resource key.
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Post_Job_Info_Model),model);
        context.startActivity(intent);
    }



    @Override
    protected View initChildrenView(Intent intent) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_post_job_info_emmployee_viewed,null,false);
        initView(view,intent);
        // Data is requested only after initView has handed the intent to the presenter and
        // attached the adapter.
        presenter.requestRefreshViewData();
        return view;
    }

    private void initView(View view,Intent intent){

        // Looked up on the activity rather than on the inflated child view, which is not attached
        // yet. This id therefore has to be in the activity's own layout.
        shareImageView = findViewById(R.id.recruitment_right_image2);
        shareImageView.setImageResource(R.mipmap.share_icon);

        int padding = PxUtil.dipToPx(3);
        shareImageView.setPadding(padding,padding,padding,padding);
        shareImageView.setVisibility(View.VISIBLE);
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked on every path. Sharing happens only when the presenter and
                // its request model exist and the post id is not null or empty.
                if (presenter != null && presenter.getRequestModel() != null){
                    String postId = presenter.getRequestModel().getPostId();
                    if (TextUtils.isEmpty(postId)){
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    ShareInfoDataModel shareDataModel = new ShareInfoDataModel();
                    shareDataModel.setHeaderMap(null);
                    shareDataModel.setShareDataType("post");
                    shareDataModel.setShareDataId(postId);
                    ShareInfoActivity.launcherActivity(ViewedJobInfoActivity.this,shareDataModel);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // The intent reaches the presenter before its adapter is built and before its request
        // model is read at the end of this method.
        presenter.initIntentData(intent);
        recyclerView = view.findViewById(R.id.post_job_info_viewed_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(presenter.initAdapter(this));
        deliverButton = view.findViewById(R.id.employee_deliver_post_job_button);
        deliverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delivery request is sent only from the completion callback, when the
                // presenter's check reports completion. The click itself is tracked immediately
                // either way.
                presenter.requestCheckUserIdentity(new ViewedJobInfoPresenter.CheckResumeCompleteCallback() {
                    @Override
                    public void isComplete() {
                        presenter.requestDeliverResume();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The delivered and no-suitable buttons get no click handler; they only become visible
        // through setShowButton.
        deliveredButton = view.findViewById(R.id.employee_delivered_post_job_button);

        invitedButton = view.findViewById(R.id.employee_invited_post_job_button);
        invitedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestCheckUserIdentity(new ViewedJobInfoPresenter.CheckResumeCompleteCallback() {
                    @Override
                    public void isComplete() {
                        // Accepting the invite follows the same check-then-act pattern as
                        // delivering.
                        presenter.requestAcceptJobInvite();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        noSuitableButton = view.findViewById(R.id.employee_resume_no_suitable_button);

        chatButton = view.findViewById(R.id.chat_to_boss_button);
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestCheckUserIdentity(new ViewedJobInfoPresenter.CheckResumeCompleteCallback() {
                    @Override
                    public void isComplete() {
                        presenter.requestChat();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Follows the same check-then-chat flow as the chat button above, calling the same
        // presenter method.
        chatContinueButton = view.findViewById(R.id.chat_continue_button);
        chatContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestCheckUserIdentity(new ViewedJobInfoPresenter.CheckResumeCompleteCallback() {
                    @Override
                    public void isComplete() {
                        presenter.requestChat();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Stays INVISIBLE, still keeping its space, until setIsCollect or setUnCollect shows it
        // with the matching icon.
        rightImage.setVisibility(View.INVISIBLE);
        rightImage.setOnClickListener(v -> {
                presenter.requestCollectAction();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //设置标题
        leftText.setVisibility(View.VISIBLE);
        // The title starts fully opaque and only changes once the list scrolls. The first scroll
        // event sets it to offsetY / 460.
        leftText.setAlpha(1.0f);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                offsetY += dy;
                // fade the title in over the first 460 px of scrolling
                if (offsetY < 460){
                    // Example: after scrolling 230 px down, offsetY is 230 and alpha is 0.5.
                    // Scrolling back up subtracts dy and lowers the alpha again. Once offsetY
                    // reaches 460, the alpha keeps its last value.
                    float alpha = offsetY / 460.0f;
                    leftText.setAlpha(alpha);

                }
            }
        });
        bottomButtonLayout = view.findViewById(R.id.bottom_button_layout);
        // This only hides the area. When the flag is true, the layout keeps its inflated
        // visibility.
        if (!presenter.getRequestModel().isDisplayButton()){
            bottomButtonLayout.setVisibility(View.GONE);
        }
    }



    /**
     * Reveals the collect icon in its checked state; the same image is the collect toggle wired in
     * initView.
     */
    public void setIsCollect(){
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_shoucang_checked);
    }

    /**
     * Reveals the collect icon in its unchecked state; the click still goes to
     * requestCollectAction.
     */
    public void setUnCollect(){
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_shoucang_unchecked);
    }

    /**
     * Makes the button for the given type visible and, through setDismissOnShow, hides whichever
     * other button was shown last. The default branch changes nothing.
     */
    public void setShowButton(ViewedJobInfoPresenter.ShowViewJobButtonType type){
        switch (type){
            case Deliver:
                deliverButton.setVisibility(View.VISIBLE);
                setDismissOnShow(deliverButton);
                break;
            case Invited:
                invitedButton.setVisibility(View.VISIBLE);
                setDismissOnShow(invitedButton);
                break;
            case Delivered:
                deliveredButton.setVisibility(View.VISIBLE);
                setDismissOnShow(deliveredButton);
                break;
            case NoSuitable:
                noSuitableButton.setVisibility(View.VISIBLE);
                setDismissOnShow(noSuitableButton);
                break;
            case Chat:
                chatButton.setVisibility(View.VISIBLE);
                setDismissOnShow(chatButton);
                break;
            case ContinueChat:
                chatContinueButton.setVisibility(View.VISIBLE);
                setDismissOnShow(chatContinueButton);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.requestRefreshViewData();
    }

    /**
     * Example: showing Deliver and then Delivered hides deliverButton and records deliveredButton.
     * Showing Delivered again returns at once without hiding anything.
     */
    private void setDismissOnShow(UwaBottomButton jobButton){
        if (lastShowButton == null){
            lastShowButton = jobButton;
        } else if (lastShowButton == jobButton){
            return;
        } else if (lastShowButton != jobButton){
            lastShowButton.setVisibility(View.GONE);
            lastShowButton = jobButton;
        }
    }
}
