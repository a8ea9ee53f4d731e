/*
 * Binds each list item to a two-line row. The first line is the job name, and the second joins
 * address, education, experience and salary from the item's view model. Every view type inflates
 * the same layout, and the holder looks up both text views once, so binding only sets text.
 */
package com.syvibex.mproduct.View.recruitment.boss.center.AuditRecruitmentFailure;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;

import java.util.ArrayList;

public class AuditRecruitmentFailureListAdapter extends AbstractBaseRecyclerListAdapter<AuditRecruitmentFailureViewModel, AuditRecruitmentFailureListAdapter.AuditRecruitmentFailureListViewHolder> {

    public AuditRecruitmentFailureListAdapter() {
        super();
        // Starts with an empty list, so viewDataList.get in binding has a list to read before any
        // data is set.
        setViewDataList(new ArrayList<>());
    }

    @Override
    protected AuditRecruitmentFailureListViewHolder onCreateTypeViewHolder(ViewGroup viewGroup, int i) {
        View itemView = getHolderView(viewGroup
                , R.layout.item_view_boss_center_audit_failure);
        return new AuditRecruitmentFailureListViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(AuditRecruitmentFailureListViewHolder holder, int position) {
        AuditRecruitmentFailureViewModel viewModel = viewDataList.get(position);
        holder.jobName.setText(viewModel.getJobName());
        // This is plain concatenation, so a null getter result shows as the text "null". For
        // example, parts "A", "B", "C" and "5-10K" give "A | B | C | 5-10K".
        String jobInfoText = viewModel.getAddress() + " | " +
                viewModel.getEduExp() + " | " +
                viewModel.getWorkExp() + " | " +
                viewModel.getSalary();
        holder.jobInfo.setText(jobInfoText);
    }

    public static class AuditRecruitmentFailureListViewHolder extends RecyclerView.ViewHolder {

        TextView jobName;
        TextView jobInfo;

        public AuditRecruitmentFailureListViewHolder(View itemView) {
            super(itemView);
            jobName = itemView.findViewById(R.id.recruitment_job_name);
            jobInfo = itemView.findViewById(R.id.recruitment_info);
        }

    }
}
