/*
 * Binds a list of education entries into RecyclerView rows, reusing the work-experience item
 * layout. Each row shows the school, a start-end period, and the degree joined with the major, and
 * shows or hides its arrow per entry. The layout's description view is hidden in the holder
 * because nothing here fills it.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;

import java.util.ArrayList;

public class EmployeeEduInfoListViewModelAdapter extends AbstractBaseRecyclerListAdapter<EmployeeEduExpInfoViewModel, EmployeeEduInfoListViewModelAdapter.EmployeeCenterEduInfoListViewHolder> {
    public EmployeeEduInfoListViewModelAdapter() {
        super();
        // Starts with an empty list rather than none before any data is set.
        setViewDataList(new ArrayList<>());
    }

    @Override
    protected EmployeeCenterEduInfoListViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        View view = getHolderView(parent, R.layout.item_employee_work_experience_list);
        return new EmployeeCenterEduInfoListViewHolder(view);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(EmployeeCenterEduInfoListViewHolder holder, int position) {
        EmployeeEduExpInfoViewModel m = viewDataList.get(position);
        holder.name.setText(m.getSchoolName());
        // Joins start and end with a hyphen. With no bean set, both sides are empty and the row
        // shows just "-".
        holder.time.setText(m.getTimeQuantumStart() + "-" + m.getTimeQuantumEnd());
        // The degree and major are joined by a middle dot, so an entry without beans shows only
        // "·".
        holder.position.setText(m.getEduExp() + "·" + m.getMajor());
        if (m.isShowArrow()) {
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.arrow.setVisibility(View.GONE);
        }
    }

    public static class EmployeeCenterEduInfoListViewHolder extends RecyclerView.ViewHolder {

        TextView name, time, position, content;
        ImageView arrow;

        public EmployeeCenterEduInfoListViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.experience_company_name);
            time = itemView.findViewById(R.id.experience_work_time);
            position = itemView.findViewById(R.id.experience_job_project);
            content = itemView.findViewById(R.id.experience_content);
            arrow = itemView.findViewById(R.id.imageView12);
            // INVISIBLE rather than GONE leaves the view taking up its space in the shared layout.
            content.setVisibility(View.INVISIBLE);
        }
    }
}
