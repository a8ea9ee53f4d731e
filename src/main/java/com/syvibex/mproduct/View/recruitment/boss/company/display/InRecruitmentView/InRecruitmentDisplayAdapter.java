/*
 * Binds a list of InRecruitmentDisplayViewModel entries to rows inflated from
 * item_view_in_recruitment_job_display, one row per posted job. The presenter fills or replaces
 * the base adapter's viewDataList. Each bind reads three things from the view model at that
 * position: the job name, a joined info line and the salary text.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.display.InRecruitmentView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;

import java.util.ArrayList;

public class InRecruitmentDisplayAdapter extends AbstractBaseRecyclerListAdapter<InRecruitmentDisplayViewModel, InRecruitmentDisplayAdapter.InRecruitmentDisplayListViewHolder> {

    /**
     * Starts with an empty list, so the adapter holds a list before the presenter adds the first
     * page.
     */
    public InRecruitmentDisplayAdapter() {
        setViewDataList(new ArrayList<>());
    }

    @Override
    protected InRecruitmentDisplayListViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        View typeItemView = getHolderView(parent , R.layout.item_view_in_recruitment_job_display);
        return new InRecruitmentDisplayListViewHolder(typeItemView);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(InRecruitmentDisplayListViewHolder viewHolder, int position) {
        InRecruitmentDisplayViewModel model = viewDataList.get(position);
        viewHolder.jobName.setText(model.getJobName());
        // Three parts are joined with " | ". For example, region "A", education "B" and experience
        // "C" give "A | B | C".
        String jobInfo = model.getAddress()+" | "+model.getEduExp()+" | "+model.getWorkExp();
        viewHolder.jobInfo.setText(jobInfo);
        viewHolder.jobSalary.setText(model.getSalaryAndSalaryMonth());
    }

    /**
     * Looks up the three text views once per row, so binding only sets their text.
     */
    public static class InRecruitmentDisplayListViewHolder extends RecyclerView.ViewHolder {
        TextView jobName;
        TextView jobInfo;
        TextView jobSalary;

        public InRecruitmentDisplayListViewHolder(View itemView) {
            super(itemView);
            jobName = itemView.<TextView>findViewById(R.id.recruitment_job_name);
            jobInfo = itemView.<TextView>findViewById(R.id.recruitment_info);
            jobSalary = itemView.<TextView>findViewById(R.id.recruitment_job_salary_tip);
        }
    }
}
