/*
 * Binds job summary view models into rows through BaseQuickAdapter, which inflates the given
 * layout, creates the nested holder type and calls convert for each row. convert fills the images
 * and text from the view model. It also installs a click listener that passes the row's current
 * adapter position to the adapter's item-click dispatch, so any listener registered with
 * setOnItemClickListener receives it. Company name and headcount go to separate text views, and a
 * company logo is loaded as well.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.UwaWidget.layout.WarpLinearLayout;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainJobSimpleInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class EmployeeMainJobRecommendSimpleInfoListAdapter2 extends BaseQuickAdapter<EmployeeMainJobSimpleInfoViewModel,
        EmployeeMainJobRecommendSimpleInfoListAdapter2.EmployeeMainJobRecommendSimpleInfoViewHolder> {


    public EmployeeMainJobRecommendSimpleInfoListAdapter2(int layoutResId, @Nullable List<EmployeeMainJobSimpleInfoViewModel> data) {
        super(layoutResId, data);
    }

    /**
     * Both shorter constructors fix the row layout to item_view_employee_main_simple_job_info; the
     * no-arg one starts with a new empty list.
     */
    public EmployeeMainJobRecommendSimpleInfoListAdapter2(@Nullable List<EmployeeMainJobSimpleInfoViewModel> data) {
        super(R.layout.item_view_employee_main_simple_job_info, data);
    }
    public EmployeeMainJobRecommendSimpleInfoListAdapter2() {
        super(R.layout.item_view_employee_main_simple_job_info, new ArrayList<EmployeeMainJobSimpleInfoViewModel>());
    }

    @Override
    protected void convert(@NonNull EmployeeMainJobRecommendSimpleInfoViewHolder holder, EmployeeMainJobSimpleInfoViewModel viewModel) {

        // The avatar URL goes to the loader as given, with no check on its form; the logo call
        // passes icon_logo_default as an extra resource argument.
        ImageLoaderUtil.loadUserHead(viewModel.getBossHeadUrl(),holder.bossHead);
        ImageLoaderUtil.loadImage(viewModel.getCompanyLogo(),holder.companyLogo, R.mipmap.icon_logo_default);
        holder.salary.setText(viewModel.getSalary());
        holder.jobName.setText(viewModel.getJobName());
        holder.address.setText(viewModel.getAddress());
        holder.companyInfo.setText(viewModel.getCompanyName());
        holder.companyExtraInfo.setText(viewModel.getCompanyPeopleNumber());

        String boss = viewModel.getBossName() + " · " +viewModel.getBossPosition();
        holder.bossInfo.setText(boss);

        // Each bind replaces the previous listener, so a recycled row never keeps the click of its
        // old item. The position is read at click time through getAdapterPosition, which can be -1
        // while the row is being removed, so the receiving listener must handle that.
        holder.itemView.setOnClickListener(v -> {
            setOnItemClick(v,holder.getAdapterPosition());

            // Reports the click to the Sensors Data analytics SDK after the item click has been
            // dispatched.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * BaseQuickAdapter builds this holder type from the inflated row, so it keeps a constructor
     * that takes a single View.
     */
    public static class EmployeeMainJobRecommendSimpleInfoViewHolder extends BaseViewHolder{
        ImageView bossHead, companyLogo;
        TextView companyExtraInfo;
        TextView salary, jobName, address, companyInfo;
        ConstraintLayout extraInfoLayout;
        TextView bossInfo;
        WarpLinearLayout jobRelatedInfo;


        public EmployeeMainJobRecommendSimpleInfoViewHolder(@NonNull View itemView) {
            super(itemView);

            bossHead = itemView.findViewById(R.id.job_position_boss_head);
            companyLogo = itemView.findViewById(R.id.job_info_company_logo);
            companyExtraInfo = itemView.findViewById(R.id.job_company_extra_info);
            jobName = itemView.findViewById(R.id.job_position_name);
            salary = itemView.findViewById(R.id.job_position_salary);
            address = itemView.findViewById(R.id.job_position_address);
            address.setVisibility(View.VISIBLE);
            companyInfo = itemView.findViewById(R.id.job_company_info);
            extraInfoLayout = itemView.findViewById(R.id.job_position_extra_info_layout);
            extraInfoLayout.setVisibility(View.GONE);
            bossInfo = itemView.findViewById(R.id.job_boss_info);
            jobRelatedInfo = itemView.findViewById(R.id.job_position_related_info);
            // Visibility is set only here, so convert never has to reset it on recycled rows.
            jobRelatedInfo.setVisibility(View.INVISIBLE);
        }
    }


}
