/*
 * Binds closed job posts to rows from their own layout. The job name goes on one line, and
 * address, education, experience and salary are joined with " | " on the other. The holder
 * recolours both text views once when it is created, so every row this adapter shows, recycled
 * ones included, keeps those colours while binding changes only the text.
 */
package com.syvibex.mproduct.View.recruitment.boss.center.CloseRecruitment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;

import java.util.ArrayList;

public class ClosedRecruitmentListAdapter extends AbstractBaseRecyclerListAdapter<ClosedRecruitmentViewModel, ClosedRecruitmentListAdapter.ClosedRecruitmentListViewHolder> {

    public ClosedRecruitmentListAdapter() {
        super();
        // An empty starting list gives viewDataList.get a list to read before any data arrives.
        setViewDataList(new ArrayList<>());
    }

    @Override
    protected ClosedRecruitmentListViewHolder onCreateTypeViewHolder(ViewGroup viewGroup, int i) {
        View itemView = getHolderView(viewGroup
                , R.layout.item_view_boss_center_colsed);
        return new ClosedRecruitmentListViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(ClosedRecruitmentListViewHolder holder, int position) {
        ClosedRecruitmentViewModel viewModel = viewDataList.get(position);
        holder.jobName.setText(viewModel.getJobName());
        // A null part prints as "null". For example, parts "A", "B", "C" and "5-10K" give "A | B |
        // C | 5-10K".
        String jobInfoText = viewModel.getAddress() + " | " +
                viewModel.getEduExp() + " | " +
                viewModel.getWorkExp() + " | " +
                viewModel.getSalary();
        holder.jobInfo.setText(jobInfoText);
    }

    public static class ClosedRecruitmentListViewHolder extends RecyclerView.ViewHolder {

        TextView jobName;
        TextView jobInfo;

        public ClosedRecruitmentListViewHolder(View itemView) {
            super(itemView);
            jobName = itemView.findViewById(R.id.recruitment_job_name);
            jobName.setTextColor(Color.parseColor("#ACACAC"));
            jobInfo = itemView.findViewById(R.id.recruitment_info);
            jobInfo.setTextColor(Color.parseColor("#CFCFCF"));
        }

    }
}
