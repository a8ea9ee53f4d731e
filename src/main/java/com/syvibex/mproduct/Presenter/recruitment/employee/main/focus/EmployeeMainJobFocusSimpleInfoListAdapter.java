/*
 * Binds EmployeeMainJobSimpleInfoViewModel items to rows of the simple job info layout. The view
 * holder looks up each row's views once and fixes their visibility. Binding takes the item at the
 * row's position in viewDataList and fills in the boss head image and the job, salary, distance,
 * time, company and boss texts.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.focus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.UwaWidget.layout.WarpLinearLayout;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainJobSimpleInfoViewModel;

import java.util.ArrayList;

public class EmployeeMainJobFocusSimpleInfoListAdapter extends AbstractBaseRecyclerListAdapter<EmployeeMainJobSimpleInfoViewModel, EmployeeMainJobFocusSimpleInfoListAdapter.EmployeeMainJobFocusSimpleInfoViewHolder> {
    /**
     * The default constructor gives the adapter an empty list of its own, while the other
     * constructor uses the caller's list.
     */
    public EmployeeMainJobFocusSimpleInfoListAdapter() {
        setViewDataList(new ArrayList<EmployeeMainJobSimpleInfoViewModel>());
    }

    public EmployeeMainJobFocusSimpleInfoListAdapter(ArrayList<EmployeeMainJobSimpleInfoViewModel> viewDataList) {
        setViewDataList(viewDataList);
    }

    @Override
    protected EmployeeMainJobFocusSimpleInfoViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_employee_main_simple_job_info, parent, false);
        return new EmployeeMainJobFocusSimpleInfoViewHolder(view);
    }

    private Context context;

    @Override
    protected void onBindViewHolderWithoutItemView(EmployeeMainJobFocusSimpleInfoViewHolder holder, int position) {
        // Rows are read straight from viewDataList by adapter position.
        EmployeeMainJobSimpleInfoViewModel model = viewDataList.get(position);

        // Only http(s) addresses are passed to the image loader; for other values the recycled
        // view's image is cleared.
        if (model.getBossHeadUrl().startsWith("http")) {
            ImageLoaderUtil.loadUserHead(model.getBossHeadUrl(), holder.bossHead);
        } else {
            holder.bossHead.setImageDrawable(null);
        }
        holder.time.setText(model.getSendTime());
        holder.salary.setText(model.getSalary());
        holder.jobName.setText(model.getJobName());
        holder.distance.setText(model.getDistance());
        // Texts are joined here. A company name "Shop" and a size "20-99" give "Shop 20-99", and a
        // boss name "Name" with position "Manager" gives "Name · Manager".
        holder.companyInfo.setText(model.getCompanyName() + " " + model.getCompanyPeopleNumber());
        holder.bossInfo.setText(model.getBossName() + " · " + model.getBossPosition());
    }

    /**
     * Holds one row's views. Binding never changes the visibility set in the constructor, so every
     * row keeps it when recycled.
     */
    public static class EmployeeMainJobFocusSimpleInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView bossHead;
        TextView jobName, salary, distance, companyInfo, bossInfo;
        WarpLinearLayout jobRelatedInfo;
        ConstraintLayout extraInfoLayout;
        TextView time, deliverState;

        public EmployeeMainJobFocusSimpleInfoViewHolder(View itemView) {
            super(itemView);
            bossHead = itemView.findViewById(R.id.job_position_boss_head);
            jobName = itemView.findViewById(R.id.job_position_name);
            salary = itemView.findViewById(R.id.job_position_salary);
            distance = itemView.findViewById(R.id.job_company_distance);
            // Distance and the extra info block are forced visible. The related-info area is made
            // invisible, so it still takes up its space, and the delivery state is removed from
            // the layout.
            distance.setVisibility(View.VISIBLE);
            companyInfo = itemView.findViewById(R.id.job_company_info);
            bossInfo = itemView.findViewById(R.id.job_boss_info);
            jobRelatedInfo = itemView.findViewById(R.id.job_position_related_info);
            jobRelatedInfo.setVisibility(View.INVISIBLE);
            extraInfoLayout = itemView.findViewById(R.id.job_position_extra_info_layout);
            extraInfoLayout.setVisibility(View.VISIBLE);
            time = itemView.findViewById(R.id.job_post_time);
            deliverState = itemView.findViewById(R.id.job_deliver_state);
            deliverState.setVisibility(View.GONE);
        }
    }
}
