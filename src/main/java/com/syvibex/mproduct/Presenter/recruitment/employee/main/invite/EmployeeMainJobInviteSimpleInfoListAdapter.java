/*
 * Binds job summary view models into rows through the project's AbstractBaseRecyclerListAdapter,
 * inflating the same simple job row layout for every view type. The nested holder finds the row's
 * views once and fixes which optional parts are shown. onBindViewHolderWithoutItemView then fills
 * the texts and the head image for the item at the bound position in viewDataList. Binding and
 * holder match EmployeeMainJobInviteSimpleInfoListAdapter2, but this class adds no click handling
 * of its own.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.invite;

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

public class EmployeeMainJobInviteSimpleInfoListAdapter extends
        AbstractBaseRecyclerListAdapter<EmployeeMainJobSimpleInfoViewModel, EmployeeMainJobInviteSimpleInfoListAdapter.EmployeeMainJobInviteAndFocusSimpleInfoViewHolder> {

    private Context context;

    public EmployeeMainJobInviteSimpleInfoListAdapter() {
        super();
        // Starts with an empty list rather than none.
        setViewDataList(new ArrayList<EmployeeMainJobSimpleInfoViewModel>());
    }

    public EmployeeMainJobInviteSimpleInfoListAdapter(ArrayList<EmployeeMainJobSimpleInfoViewModel> viewDataList) {
        super();
        // Passes the caller's list straight to setViewDataList.
        setViewDataList(viewDataList);
    }

    @Override
    protected EmployeeMainJobInviteAndFocusSimpleInfoViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_view_employee_main_simple_job_info,
                parent,
                false);
        return new EmployeeMainJobInviteAndFocusSimpleInfoViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(EmployeeMainJobInviteAndFocusSimpleInfoViewHolder holder, int position) {
        // position indexes viewDataList directly, so it must be within the list's size.
        EmployeeMainJobSimpleInfoViewModel cItemData = viewDataList.get(position);

        // The head image is loaded only for values starting with "http"; otherwise the holder's
        // image is cleared so a recycled row does not show an earlier one.
        if (cItemData.getBossHeadUrl().startsWith("http")) {
            ImageLoaderUtil.loadUserHead(cItemData.getBossHeadUrl(), holder.bossHead);
        } else {
            holder.bossHead.setImageDrawable(null);
        }

        holder.salary.setText(cItemData.getSalary());

        holder.jobName.setText(cItemData.getJobName());

        holder.distance.setText(cItemData.getDistance());

        // Name and people count share one view, joined by a single space; a name X and a count N
        // give "X N".
        String companyInfoString = cItemData.getCompanyName() + " " + cItemData.getCompanyPeopleNumber();
        holder.companyInfo.setText(companyInfoString);

        // Boss name and position are joined with a spaced middle dot, the same format the other
        // list adapters use.
        String bossInfoString = cItemData.getBossName() + " · " + cItemData.getBossPosition();
        holder.bossInfo.setText(bossInfoString);

        // The time view shows the send time.
        holder.time.setText(cItemData.getSendTime());
    }

    public static class EmployeeMainJobInviteAndFocusSimpleInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView bossHead;

        TextView jobName;

        TextView salary;

        TextView distance;

        TextView companyInfo;

        TextView bossInfo;

        WarpLinearLayout jobRelatedInfo;

        ConstraintLayout extraInfoLayout;

        TextView time;

        TextView deliverState;

        /**
         * Visibility is set only here and never on bind, so each row keeps it. Distance stays
         * visible, the related info block is invisible but keeps its space, extra info is visible
         * and the deliver state is removed from layout.
         */
        public EmployeeMainJobInviteAndFocusSimpleInfoViewHolder(View itemView) {
            super(itemView);
            bossHead = itemView.findViewById(R.id.job_position_boss_head);
            jobName = itemView.findViewById(R.id.job_position_name);
            salary = itemView.findViewById(R.id.job_position_salary);

            distance = itemView.findViewById(R.id.job_company_distance);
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
