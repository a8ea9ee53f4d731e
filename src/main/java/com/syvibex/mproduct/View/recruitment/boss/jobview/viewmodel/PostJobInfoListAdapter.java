/*
 * Adapter that shows a posted job's detail page as one list of four kinds of model objects: basic
 * job facts, the poster, the job description and the company. getItemViewType maps each item's
 * model class to a type code. onCreateTypeViewHolder turns that code into an inflated layout and
 * its holder. onBindViewHolderWithoutItemView casts the holder and the item at the same position
 * back to the paired types and fills the views. The list lives in the base class's viewDataList.
 * Taps on the poster's avatar or the company row go to an optional listener and are also reported
 * to SensorsDataAutoTrackHelper.
 */
package com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel;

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

import java.util.ArrayList;

public class PostJobInfoListAdapter extends AbstractBaseRecyclerListAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Callbacks for the two tappable areas; neither passes data, so the host must already know
     * which job is shown.
     */
    public interface PostJobInfoListAdapterListener {
        void onBossInfoClick();
        void onCompanyInfoClick();
    }

    public static class PostJobInfoSimpleInfoViewHolder extends RecyclerView.ViewHolder {
        TextView jobName, salary, address, workExp, eduExp;

        public PostJobInfoSimpleInfoViewHolder(View itemView) {
            super(itemView);

            jobName = (TextView) itemView.findViewById(R.id.posted_job_name);
            salary = (TextView) itemView.findViewById(R.id.posted_job_salary);
            address = (TextView) itemView.findViewById(R.id.posted_job_address);
            workExp = (TextView) itemView.findViewById(R.id.posted_job_work_exp);
            eduExp = (TextView) itemView.findViewById(R.id.posted_job_edu_exp);
        }
    }

    public static class PostJobInfoBossInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView bossHead;
        TextView bossName, bossPositionInfo, bossState, otherSimilarityJob;

        public PostJobInfoBossInfoViewHolder(View itemView) {
            super(itemView);

            bossHead = (ImageView) itemView.findViewById(R.id.post_job_info_boss_head);
            bossName = (TextView) itemView.findViewById(R.id.post_job_info_boss_name);
            bossPositionInfo = (TextView) itemView.findViewById(R.id.post_job_info_boss_company_and_position);
            bossState = (TextView) itemView.findViewById(R.id.post_job_info_boss_state);
            otherSimilarityJob = (TextView) itemView.findViewById(R.id.other_similarity_job_info);
            // This row is hidden when the holder is built, and nothing in this adapter shows it
            // again.
            otherSimilarityJob.setVisibility(View.GONE);
        }
    }

    public static class PostJobInfoJobContentInfoViewHolder extends RecyclerView.ViewHolder {
        WarpLinearLayout skillPoints;
        TextView contentText;

        public PostJobInfoJobContentInfoViewHolder(View itemView) {
            super(itemView);

            skillPoints = (WarpLinearLayout) itemView.findViewById(R.id.post_job_info_skill_point);
            // INVISIBLE rather than GONE, so the skill tag area still takes up its space in the
            // layout.
            skillPoints.setVisibility(View.INVISIBLE);

            contentText = (TextView) itemView.findViewById(R.id.post_job_info_content);
        }
    }

    public static class PostJobInfoCompanyInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView companyImage;
        TextView companyName, companyExtra;

        public PostJobInfoCompanyInfoViewHolder(View itemView) {
            super(itemView);

            companyImage = (ImageView) itemView.findViewById(R.id.job_info_company_image);
            companyName = (TextView) itemView.findViewById(R.id.job_info_company_name);
            companyExtra = (TextView) itemView.findViewById(R.id.job_info_company_info);
        }
    }

    /**
     * Type codes only need to be distinct ints; getItemViewType and onCreateTypeViewHolder must
     * use the same codes for each model and holder pair.
     */
    private int simpleJobInfoType = 10, bossInfoType = 11, contentJobInfoType = 12, contentCompanyInfoType = 13;

    /**
     * Stays null until setListAdapterListener is called; clicks check it when they happen, so it
     * can be set after binding.
     */
    private PostJobInfoListAdapterListener listAdapterListener = null;

    public PostJobInfoListAdapter(Context context) {
        super.context = context;

        // Starts with an empty list so the item count and position lookups work before the caller
        // adds any models.
        super.setViewDataList(new ArrayList<>());
    }

    public void setListAdapterListener(PostJobInfoListAdapterListener adapterListener) {
        listAdapterListener = adapterListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // Each type code gets its own layout and holder; the holder's class is what the bind step
        // later uses to pick the model type.
        if (viewType == simpleJobInfoType) {
            View itemView = getHolderView(parent, R.layout.item_view_post_job_info_job_simple_info);
            return new PostJobInfoSimpleInfoViewHolder(itemView);
        }

        else if (viewType == bossInfoType) {
            View itemView = getHolderView(parent, R.layout.item_view_post_job_info_boss_info);
            return new PostJobInfoBossInfoViewHolder(itemView);
        }

        else if (viewType == contentJobInfoType) {
            View itemView = getHolderView(parent, R.layout.item_view_post_job_info_job_details_info);
            return new PostJobInfoJobContentInfoViewHolder(itemView);
        }

        else if (viewType == contentCompanyInfoType) {
            View itemView = getHolderView(parent, R.layout.item_view_post_job_company_info);
            return new PostJobInfoCompanyInfoViewHolder(itemView);
        }

        else {
            return null;
        }
    }

    @Override
    protected void onBindViewHolderWithoutItemView(RecyclerView.ViewHolder holder, int position) {
        // The holder class decides how the item is cast, so the item at this position must be the
        // model paired with it in getItemViewType, or the cast throws ClassCastException.
        if (holder instanceof PostJobInfoSimpleInfoViewHolder) {
            PostJobInfoSimpleInfoViewHolder simpleHolder = (PostJobInfoSimpleInfoViewHolder) holder;
            PostJobInfoSimpleInfoViewModel viewModel = (PostJobInfoSimpleInfoViewModel) viewDataList.get(position);

            simpleHolder.jobName.setText(viewModel.getJobName());
            simpleHolder.salary.setText(viewModel.getSalary());
            simpleHolder.address.setText(viewModel.getAddress());
            simpleHolder.workExp.setText(viewModel.getWorkExp());
            simpleHolder.eduExp.setText(viewModel.getEduExp());
        }

        else if (holder instanceof PostJobInfoBossInfoViewHolder) {
            PostJobInfoBossInfoViewHolder bossHolder = (PostJobInfoBossInfoViewHolder) holder;
            PostJobInfoBossInfoViewModel viewModel = (PostJobInfoBossInfoViewModel) viewDataList.get(position);

            bossHolder.bossName.setText(viewModel.getBossName());
            // The company name and the poster's position are joined into one display string by the
            // util before being shown in a single TextView.
            String displayPointAddress = DataInfoTransitionUtil.getDisplayPointAddress(viewModel.getCompanyName(), viewModel.getBossPosition());
            bossHolder.bossPositionInfo.setText(displayPointAddress);
            bossHolder.bossState.setText(viewModel.getBossState());
            // The avatar is loaded only when the URL starts with "http"; otherwise no load is
            // started and the ImageView is left as it is.
            if (viewModel.getBossHeadUrl().startsWith("http")) {
                ImageLoaderUtil.loadUserHead(viewModel.getBossHeadUrl(), bossHolder.bossHead);
            }

            // A new listener replaces the one from any earlier bind of this recycled holder. The
            // callback fires before the click is recorded for tracking.
            bossHolder.bossHead.setOnClickListener(view -> {
                if (listAdapterListener != null) {
                    listAdapterListener.onBossInfoClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        else if (holder instanceof PostJobInfoJobContentInfoViewHolder) {
            PostJobInfoJobContentInfoViewHolder contentHolder = (PostJobInfoJobContentInfoViewHolder) holder;
            PostJobInfoJobContentInfoViewModel viewModel = (PostJobInfoJobContentInfoViewModel) viewDataList.get(position);

            contentHolder.contentText.setText(viewModel.getContent());
        }

        else if (holder instanceof PostJobInfoCompanyInfoViewHolder) {
            PostJobInfoCompanyInfoViewHolder companyHolder = (PostJobInfoCompanyInfoViewHolder) holder;
            PostJobInfoCompanyInfoViewModel viewModel = (PostJobInfoCompanyInfoViewModel) viewDataList.get(position);

            // Unlike the avatar, the logo URL goes to the loader without a prefix check.
            ImageLoaderUtil.loadImage(viewModel.getCompanyLogoUrl(), companyHolder.companyImage);
            companyHolder.companyName.setText(viewModel.getCompanyName());
            companyHolder.companyExtra.setText(viewModel.getCompanyExtraInfo());

            // The whole company row is the tap target, not only the logo.
            companyHolder.itemView.setOnClickListener(view -> {
                if (listAdapterListener != null) {
                    listAdapterListener.onCompanyInfoClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first class that matches wins; a model of any other
        // class gets -1, which matches no branch in onCreateTypeViewHolder.
        if (viewDataList.get(position) instanceof PostJobInfoBossInfoViewModel) return bossInfoType;
        else if (viewDataList.get(position) instanceof PostJobInfoJobContentInfoViewModel) return contentJobInfoType;
        else if (viewDataList.get(position) instanceof PostJobInfoSimpleInfoViewModel) return simpleJobInfoType;
        else if (viewDataList.get(position) instanceof PostJobInfoCompanyInfoViewModel) return contentCompanyInfoType;
        else return -1;
    }
}
