/*
 * Binds each EmployeeProjectExpInfoViewModel to a row built from the shared work-experience item
 * layout. onCreateTypeViewHolder gets the row view and caches its widgets in the holder.
 * onBindViewHolderWithoutItemView reads the model at that position from viewDataList and fills the
 * name, time range, responsibility and content, then applies the model's line limit and arrow
 * flag.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;

import java.util.ArrayList;

public class EmployeeProjectInfoListViewModelAdapter extends AbstractBaseRecyclerListAdapter<EmployeeProjectExpInfoViewModel, EmployeeProjectInfoListViewModelAdapter.EmployeeCenterProjectInfoListViewHolder> {

    public static class EmployeeCenterProjectInfoListViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView responsibility;
        TextView content;
        ImageView arrow;
        public EmployeeCenterProjectInfoListViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.experience_company_name);
            this.time = view.findViewById(R.id.experience_work_time);
            this.responsibility = view.findViewById(R.id.experience_job_project);
            this.content = view.findViewById(R.id.experience_content);
            this.arrow = view.findViewById(R.id.imageView12);
        }
    }

    public EmployeeProjectInfoListViewModelAdapter() {
        // Seeding an empty list keeps viewDataList non-null before any rows are supplied.
        setViewDataList(new ArrayList<EmployeeProjectExpInfoViewModel>());
    }

    @Override
    protected EmployeeCenterProjectInfoListViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        View currentView = getHolderView(parent, R.layout.item_employee_work_experience_list);
        EmployeeCenterProjectInfoListViewHolder viewHolder = new EmployeeCenterProjectInfoListViewHolder(currentView);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(EmployeeCenterProjectInfoListViewHolder holder, int position) {
        EmployeeProjectExpInfoViewModel viewModel = viewDataList.get(position);
        holder.name.setText(viewModel.getProjectName());
        // The start and end are joined by a hyphen, so an ongoing project whose start formats as S
        // reads S-至今.
        holder.time.setText(viewModel.getProjectTimeStart() + "-" + viewModel.getProjectTimeEnd());
        holder.responsibility.setText(viewModel.getProjectResponsibility());
        // With description D and performance P, the content is D, a blank line, then P; a null or
        // empty P shows D alone.
        if (viewModel.getProjectPerformance() != null && !viewModel.getProjectPerformance().isEmpty()) {
            holder.content.setText(viewModel.getProjectDescription() + "\n\n" + viewModel.getProjectPerformance());
        } else {
            holder.content.setText(viewModel.getProjectDescription());
        }

        // The limit and arrow are reapplied on every bind because holders are recycled, so a row
        // never keeps settings from another model.
        holder.content.setMaxLines(viewModel.getMaxProjectDescriptionShowLine());
        if (viewModel.isShowArrow()) {
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden arrow takes no layout space.
            holder.arrow.setVisibility(View.GONE);
        }
    }
}
