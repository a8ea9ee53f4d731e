/*
 * Binds job summary view models into recycler rows for a recommendation list, using the project's
 * base list adapter. The base class calls onCreateTypeViewHolder to inflate a row and find its
 * views once. It then calls onBindViewHolderWithoutItemView to fill that row from the item at the
 * same position in viewDataList. The visibility of the address, the extra info block and the
 * related-info row is fixed when the holder is created, so binding only sets text and the avatar.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.UwaWidget.layout.WarpLinearLayout;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainJobSimpleInfoViewModel;

import java.util.ArrayList;

public class EmployeeMainJobRecommendSimpleInfoListAdapter extends AbstractBaseRecyclerListAdapter<EmployeeMainJobSimpleInfoViewModel,
        EmployeeMainJobRecommendSimpleInfoListAdapter.EmployeeMainJobRecommendSimpleInfoViewHolder> {


    /**
     * Uses the given list as the backing data; the no-arg constructor below starts from a new
     * empty list instead.
     */
    public EmployeeMainJobRecommendSimpleInfoListAdapter(ArrayList<EmployeeMainJobSimpleInfoViewModel> viewDataList) {
        setViewDataList(viewDataList);
    }

    public EmployeeMainJobRecommendSimpleInfoListAdapter() {
        setViewDataList(new ArrayList<EmployeeMainJobSimpleInfoViewModel>());
    }

    private Context context;

    @Override
    protected EmployeeMainJobRecommendSimpleInfoViewHolder onCreateTypeViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Passing the parent with attachToRoot false gives the row proper layout params while
        // leaving it to the RecyclerView to attach the row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_employee_main_simple_job_info,parent,false);
        return new EmployeeMainJobRecommendSimpleInfoViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(@NonNull EmployeeMainJobRecommendSimpleInfoViewHolder holder, int position) {
        // The position indexes viewDataList directly, so it must lie within the count the base
        // adapter reports.
        EmployeeMainJobSimpleInfoViewModel viewModel = viewDataList.get(position);

        // Any value not starting with "http", including null, skips loading and clears the
        // avatar, so a recycled holder does not keep the previous row's avatar.
        String bossHeadUrl = viewModel.getBossHeadUrl();
        if(bossHeadUrl != null && bossHeadUrl.startsWith("http")){
            ImageLoaderUtil.loadUserHead(bossHeadUrl,holder.bossHead);
        } else {
            holder.bossHead.setImageDrawable(null);
        }

        holder.salary.setText(viewModel.getSalary());
        holder.jobName.setText(viewModel.getJobName());
        holder.address.setText(viewModel.getAddress());

        // Built by plain string concatenation, so a null name or headcount shows as the text
        // "null"; for example "X" and "20-99" give "X 20-99".
        String companyInfo = viewModel.getCompanyName() +" " + viewModel.getCompanyPeopleNumber();
        holder.companyInfo.setText(companyInfo);
        // Name and position are joined with a middle dot, so "X" and "HR" give "X · HR".
        String boss = viewModel.getBossName() + " · " +viewModel.getBossPosition();
        holder.bossInfo.setText(boss);
    }

    /**
     * Keeps the row's views, found once per inflated row, so rebinding does no further
     * findViewById lookups.
     */
    public static class EmployeeMainJobRecommendSimpleInfoViewHolder extends RecyclerView.ViewHolder{
        ImageView bossHead;
        TextView salary, jobName, address, companyInfo;
        ConstraintLayout extraInfoLayout;
        TextView bossInfo;
        WarpLinearLayout jobRelatedInfo;


        public EmployeeMainJobRecommendSimpleInfoViewHolder(@NonNull View itemView) {
            super(itemView);

            bossHead = itemView.findViewById(R.id.job_position_boss_head);
            jobName = itemView.findViewById(R.id.job_position_name);
            salary = itemView.findViewById(R.id.job_position_salary);
            address = itemView.findViewById(R.id.job_position_address);
            address.setVisibility(View.VISIBLE);
            companyInfo = itemView.findViewById(R.id.job_company_info);
            extraInfoLayout = itemView.findViewById(R.id.job_position_extra_info_layout);
            extraInfoLayout.setVisibility(View.GONE);
            bossInfo = itemView.findViewById(R.id.job_boss_info);
            jobRelatedInfo = itemView.findViewById(R.id.job_position_related_info);
            // INVISIBLE hides the related-info row but keeps its space in the layout, unlike the
            // extra info block above, which is GONE and takes no space.
            jobRelatedInfo.setVisibility(View.INVISIBLE);
        }
    }


}
