/*
 * Renders a posted job's details as rows of four kinds (job summary, boss, job description,
 * company), each backed by its own view-model object in a list of plain Objects. getItemViewType
 * maps each item's class to one of four integer codes, onCreateTypeViewHolder inflates the layout
 * and holder for that code, and onBindViewHolderWithoutItemView copies the model's fields into the
 * holder, choosing the branch by the holder's class. Taps on the boss avatar and on the company
 * row go to an optional listener, which is looked up at tap time. They are also passed to a click
 * tracking helper.
 */
package com.syvibex.mproduct.UwaWidget.widget.dialog.position;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.UwaWidget.layout.WarpLinearLayout;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoBossInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoCompanyInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoJobContentInfoViewModel;
import com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel.PostJobInfoSimpleInfoViewModel;

import java.util.ArrayList;

public class PositionInfoDialogListAdapter extends AbstractBaseRecyclerListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateTypeViewHolder; the two
     * methods must agree, and the values only need to differ from each other.
     */
    private int simpleJobInfoType = 10;
    private int bossInfoType = 11;
    private int contentJobInfoType = 12;
    private int contentCompanyInfoType = 13;
    /**
     * Optional receiver for boss and company taps; while it is null, taps are only tracked.
     */
    private PostJobInfoListAdapterListener listAdapterListener = null;

    /**
     * The click lambdas read this field when tapped, so a listener set after rows are bound still
     * receives later taps.
     */
    public void setListAdapterListener(PostJobInfoListAdapterListener listenerInstance){
        this.listAdapterListener = listenerInstance;
    }

    /**
     * Callbacks carry no row data, only the fact that the boss avatar or the company row was
     * tapped.
     */
    public interface PostJobInfoListAdapterListener{
        void onBossInfoClick();
        void onCompanyInfoClick();
    }

    public static class PostJobInfoSimpleInfoViewHolder extends RecyclerView.ViewHolder{
        TextView jobName;
        TextView salary;
        TextView address;
        TextView workExp;
        TextView eduExp;
        public PostJobInfoSimpleInfoViewHolder(View itemView) {
            super(itemView);
            jobName = itemView.findViewById(R.id.posted_job_name);
            salary = itemView.findViewById(R.id.posted_job_salary);
            address = itemView.findViewById(R.id.posted_job_address);
            workExp = itemView.findViewById(R.id.posted_job_work_exp);
            eduExp = itemView.findViewById(R.id.posted_job_edu_exp);
        }
    }

    public static class PostJobInfoBossInfoViewHolder extends RecyclerView.ViewHolder{
        ImageView bossHead;
        TextView bossName;
        TextView bossPositionInfo;
        TextView bossState;
        TextView otherSimilarityJob;

        public PostJobInfoBossInfoViewHolder(View itemView) {
            super(itemView);
            bossHead = itemView.findViewById(R.id.post_job_info_boss_head);
            bossName = itemView.findViewById(R.id.post_job_info_boss_name);
            bossPositionInfo = itemView.findViewById(R.id.post_job_info_boss_company_and_position);
            bossState = itemView.findViewById(R.id.post_job_info_boss_state);
            otherSimilarityJob = itemView.findViewById(R.id.other_similarity_job_info);
            // The similar-jobs text in the boss layout is hidden for every boss row this adapter
            // creates.
            otherSimilarityJob.setVisibility(View.GONE);
        }
    }

    public static class PostJobInfoJobContentInfoViewHolder extends RecyclerView.ViewHolder{
        WarpLinearLayout skillPoints;
        TextView contentText;
        public PostJobInfoJobContentInfoViewHolder(View itemView) {
            super(itemView);
            skillPoints = itemView.findViewById(R.id.post_job_info_skill_point);
            // Skill tags are hidden but keep their space (INVISIBLE, not GONE), and binding never
            // fills them.
            skillPoints.setVisibility(View.INVISIBLE);
            contentText = itemView.findViewById(R.id.post_job_info_content);
        }
    }

    public static class PostJobInfoCompanyInfoViewHolder extends RecyclerView.ViewHolder{
        ImageView companyImage;
        TextView companyName;
        TextView companyExtra;

        public PostJobInfoCompanyInfoViewHolder(View itemView) {
            super(itemView);
            companyImage = itemView.findViewById(R.id.job_info_company_image);
            companyName = itemView.findViewById(R.id.job_info_company_name);
            companyExtra = itemView.findViewById(R.id.job_info_company_info);
        }
    }

    /**
     * Starts with an empty list so a list is set before any data arrives; the dialog later fills
     * it with replaceViewDataListItems.
     */
    public PositionInfoDialogListAdapter(Context c){
        this.context = c;
        ArrayList<Object> objectList = new ArrayList<>();
        setViewDataList(objectList);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // Each code maps to one layout and holder class; any other code, such as the -1 from
        // getItemViewType, yields null.
        if(viewType==simpleJobInfoType){
            View view = getHolderView(parent, R.layout.item_view_post_job_info_job_simple_info);
            return new PostJobInfoSimpleInfoViewHolder(view);
        }
        if(viewType==bossInfoType){
            View view = getHolderView(parent, R.layout.item_view_post_job_info_boss_info);
            return new PostJobInfoBossInfoViewHolder(view);
        }
        if(viewType==contentJobInfoType){
            View view = getHolderView(parent, R.layout.item_view_post_job_info_job_details_info);
            return new PostJobInfoJobContentInfoViewHolder(view);
        }
        if(viewType==contentCompanyInfoType){
            View view = getHolderView(parent, R.layout.item_view_post_job_company_info);
            return new PostJobInfoCompanyInfoViewHolder(view);
        }
        return null;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(RecyclerView.ViewHolder holder, int position) {

        // The branch is chosen by holder class, and the cast of the item at position relies on
        // getItemViewType having produced that holder from the same item class; an item of another
        // class at that position would throw ClassCastException.
        if(holder instanceof PostJobInfoSimpleInfoViewHolder){
            PostJobInfoSimpleInfoViewHolder simpleInfoViewHolder = (PostJobInfoSimpleInfoViewHolder)holder;
            PostJobInfoSimpleInfoViewModel model = (PostJobInfoSimpleInfoViewModel)viewDataList.get(position);
            simpleInfoViewHolder.jobName.setText(model.getJobName());
            simpleInfoViewHolder.salary.setText(model.getSalary());
            simpleInfoViewHolder.address.setText(model.getAddress());
            simpleInfoViewHolder.workExp.setText(model.getWorkExp());
            simpleInfoViewHolder.eduExp.setText(model.getEduExp());
        }
        else if(holder instanceof PostJobInfoBossInfoViewHolder){
            PostJobInfoBossInfoViewHolder bossInfoViewHolder = (PostJobInfoBossInfoViewHolder)holder;
            PostJobInfoBossInfoViewModel model = (PostJobInfoBossInfoViewModel) viewDataList.get(position);
            bossInfoViewHolder.bossName.setText(model.getBossName());
            // Company name and boss position are merged into one display string by the utility
            // before being set.
            String bossPositionInfo = DataInfoTransitionUtil.getDisplayPointAddress(model.getCompanyName(),model.getBossPosition());
            bossInfoViewHolder.bossPositionInfo.setText(bossPositionInfo);
            bossInfoViewHolder.bossState.setText(model.getBossState());

            // The avatar is loaded only for URLs beginning with "http"; for other values the image
            // view is left as it is.
            if(model.getBossHeadUrl().startsWith("http")) {
                ImageLoaderUtil.loadUserHead(model.getBossHeadUrl(), bossInfoViewHolder.bossHead);
            }
            // Each bind sets a new listener that replaces the previous one, so a recycled holder
            // fires only once per tap.
            bossInfoViewHolder.bossHead.setOnClickListener(v -> {
                if(listAdapterListener!=null){
                    listAdapterListener.onBossInfoClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        else if(holder instanceof PostJobInfoJobContentInfoViewHolder){
            PostJobInfoJobContentInfoViewHolder contentInfoViewHolder = (PostJobInfoJobContentInfoViewHolder)holder;
            PostJobInfoJobContentInfoViewModel model = (PostJobInfoJobContentInfoViewModel)viewDataList.get(position);
            // Only the description text is bound; the skill tag layout stays as the holder
            // constructor left it.
            contentInfoViewHolder.contentText.setText(model.getContent());
        }
        else if(holder instanceof PostJobInfoCompanyInfoViewHolder){
            PostJobInfoCompanyInfoViewHolder companyInfoViewHolder = (PostJobInfoCompanyInfoViewHolder)holder;
            PostJobInfoCompanyInfoViewModel model = (PostJobInfoCompanyInfoViewModel)viewDataList.get(position);
            // The logo URL goes to the loader without the "http" check used for the boss avatar.
            ImageLoaderUtil.loadImage(model.getCompanyLogoUrl(),companyInfoViewHolder.companyImage);
            companyInfoViewHolder.companyName.setText(model.getCompanyName());
            companyInfoViewHolder.companyExtra.setText(model.getCompanyExtraInfo());
            // The whole company row is clickable, unlike the boss row where only the avatar is.
            companyInfoViewHolder.itemView.setOnClickListener(v -> {
                if(listAdapterListener!=null){
                    listAdapterListener.onCompanyInfoClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Maps item class to view type code, checked in a fixed order; for the dialog's list of
     * summary, boss, content and company models the codes are 10, 11, 12 and 13, and an object of
     * none of the four classes gets -1.
     */
    @Override
    public int getItemViewType(int position) {
        if(viewDataList.get(position) instanceof PostJobInfoBossInfoViewModel){
            return bossInfoType;
        }
        if(viewDataList.get(position) instanceof PostJobInfoJobContentInfoViewModel){
            return contentJobInfoType;
        }
        if(viewDataList.get(position) instanceof PostJobInfoSimpleInfoViewModel){
            return simpleJobInfoType;
        }
        if(viewDataList.get(position) instanceof PostJobInfoCompanyInfoViewModel){
            return contentCompanyInfoType;
        }
        return -1;
    }
}
