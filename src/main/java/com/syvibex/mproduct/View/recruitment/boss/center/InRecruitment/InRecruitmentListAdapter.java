/*
 * Binds recruiting job entries to list rows. Each row shows the job name, a pipe-joined line of
 * address, education, experience and salary, and either the application count or an under-review
 * notice. The view model supplies all the text, and the holder caches the five text views it finds
 * once per inflated row.
 */
package com.syvibex.mproduct.View.recruitment.boss.center.InRecruitment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;

import java.util.ArrayList;

/**
 * Describe：已招人（已经进行了招聘的岗位列表）<br>
 * 当职位状态为未审核时，显示审核中的提示，隐藏投递数量<br>
 * <p>
 */

public class InRecruitmentListAdapter extends AbstractBaseRecyclerListAdapter
        <InRecruitmentViewModel, InRecruitmentListAdapter.InRecruitmentListViewHolder> {

    public InRecruitmentListAdapter() {
        setViewDataList(new ArrayList<>());
    }

    @Override
    protected InRecruitmentListViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = getHolderView(parent, R.layout.item_view_boss_center_in_recruitment);
        return new InRecruitmentListViewHolder(viewHolder);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(InRecruitmentListViewHolder holder, int position) {
        // Positions index directly into viewDataList, which the constructor starts as an empty
        // list.
        InRecruitmentViewModel simpleInfo = viewDataList.get(position);
        holder.jobName.setText(simpleInfo.getJobName());
        // For example, address A, education B, experience C and salary 10-15K give "A | B | C |
        // 10-15K".
        final String simpleInfoText = simpleInfo.getAddress() + " | " + simpleInfo.getEduExp() + " | " +
                simpleInfo.getWorkExp() + " | " + simpleInfo.getSalary();
        holder.jobInfo.setText(simpleInfoText);
        // The review state is detected by string equality. The view model returns exactly this
        // resource text for unreviewed posts, so changing the text on either side breaks the
        // check.
        if (simpleInfo.getDeliverCount().equals(StringUtil.getStringFromRes(R.string.PositionOnAuditTip))) {
            // Rows are recycled, so both branches set every visibility. INVISIBLE rather than GONE
            // keeps the space of the hidden views, so the row layout does not shift between
            // states.
            holder.jobAuditTip.setVisibility(View.VISIBLE);
            holder.jobCount.setVisibility(View.INVISIBLE);
            holder.jobCountTip.setVisibility(View.INVISIBLE);
            holder.jobAuditTip.setText(simpleInfo.getDeliverCount());
        } else {
            holder.jobAuditTip.setVisibility(View.INVISIBLE);
            holder.jobCountTip.setVisibility(View.VISIBLE);
            holder.jobCount.setVisibility(View.VISIBLE);
            holder.jobCount.setText(simpleInfo.getDeliverCount());
        }
    }

    public static class InRecruitmentListViewHolder extends RecyclerView.ViewHolder {
        TextView jobName;
        TextView jobInfo;
        TextView jobCount;
        TextView jobCountTip;
        TextView jobAuditTip;

        public InRecruitmentListViewHolder(View itemView) {
            super(itemView);
            jobName = itemView.findViewById(R.id.recruitment_job_name);
            jobInfo = itemView.findViewById(R.id.recruitment_info);
            jobCount = itemView.findViewById(R.id.recruitment_job_count);
            jobCountTip = itemView.findViewById(R.id.recruitment_job_state_tip);
            jobAuditTip = itemView.findViewById(R.id.recruitment_job_audit_tip);
        }
    }
}
