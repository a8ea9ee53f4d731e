/*
 * Binds each EmployeeWorkExpInfoViewModel to a row from the same item layout and view ids that the
 * project adapter uses. onCreateTypeViewHolder gets the row view and caches its widgets.
 * onBindViewHolderWithoutItemView reads the model at that position from viewDataList and fills the
 * company, time range, job line and content, then applies the line limit and arrow flag.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;

import java.util.ArrayList;

public class EmployeeWorkInfoListViewModelAdapter extends AbstractBaseRecyclerListAdapter<EmployeeWorkExpInfoViewModel, EmployeeWorkInfoListViewModelAdapter.EmployeeCenterWorkInfoListItemViewHolder> {

    public static class EmployeeCenterWorkInfoListItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView job;
        TextView content;
        ImageView arrow;
        public EmployeeCenterWorkInfoListItemViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.experience_company_name);
            this.time = view.findViewById(R.id.experience_work_time);
            this.job = view.findViewById(R.id.experience_job_project);
            this.content = view.findViewById(R.id.experience_content);
            this.arrow = view.findViewById(R.id.imageView12);
        }
    }

    public EmployeeWorkInfoListViewModelAdapter() {
        // An empty starting list keeps viewDataList non-null before data arrives.
        setViewDataList(new ArrayList<EmployeeWorkExpInfoViewModel>());
    }

    @Override
    protected EmployeeCenterWorkInfoListItemViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        View currentView = getHolderView(parent, R.layout.item_employee_work_experience_list);
        EmployeeCenterWorkInfoListItemViewHolder viewHolder = new EmployeeCenterWorkInfoListItemViewHolder(currentView);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(EmployeeCenterWorkInfoListItemViewHolder holder, int position) {
        EmployeeWorkExpInfoViewModel viewModel = viewDataList.get(position);
        holder.name.setText(viewModel.getCompanyName());
        // The range reads start-end, for example S-至今 for an ongoing job whose start formats as S.
        holder.time.setText(viewModel.getTimeQuantumStart() + "-" + viewModel.getTimeQuantumEnd());
        // The category and position are joined by one space, so category C and position P display
        // as C P.
        holder.job.setText(viewModel.getPositionType() + " " +  viewModel.getPositionName());
        holder.content.setText(viewModel.getWorkContent());
        // The limit and arrow visibility are set on every bind because recycled holders would
        // otherwise keep another model's settings; GONE frees the arrow's layout space.
        holder.content.setMaxLines(viewModel.getMaxWorkContentShowLine());

        if (viewModel.isShowArrow()) {
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.arrow.setVisibility(View.GONE);
        }
    }
}
