/*
 * Binds job summaries into the recycled rows of a quick adapter. The view holder looks up its
 * child views once and fixes the visibility of three of them. Each time a row is bound, convert
 * fills the row's text and images from the job view model. A row tap is passed back through the
 * adapter's own item-click dispatch, so a listener registered on the adapter receives it, and the
 * tap is also reported to the Sensors analytics helper.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.watched;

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

/**
 * Project: Mproduct
 * Package: com.syvibex.mproduct.Presenter.recruitment.employee.main.watched
 */
public class EmployeeWatchedJobListAdapter extends BaseQuickAdapter<EmployeeMainJobSimpleInfoViewModel, EmployeeWatchedJobListAdapter.EmployeeMainJobWatchedSimpleInfoViewHolder> {

    public EmployeeWatchedJobListAdapter(int layoutResId, @Nullable List<EmployeeMainJobSimpleInfoViewModel> data) {
        super(layoutResId, data);
    }

    public EmployeeWatchedJobListAdapter(@Nullable List<EmployeeMainJobSimpleInfoViewModel> data) {
        // Uses the shared simple-job-info row layout; the holder's findViewById lookups expect
        // this layout's ids.
        this(R.layout.item_view_employee_main_simple_job_info, data);
    }

    public EmployeeWatchedJobListAdapter() {
        // Starts from an empty ArrayList rather than null.
        this(new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull EmployeeMainJobWatchedSimpleInfoViewHolder holder, EmployeeMainJobSimpleInfoViewModel jobInfoViewModel) {
        // The boss avatar goes through the user-head loader, and the company logo falls back to
        // the default logo mipmap.
        ImageLoaderUtil.loadUserHead(jobInfoViewModel.getBossHeadUrl(), holder.bossHead);
        ImageLoaderUtil.loadImage(jobInfoViewModel.getCompanyLogo(), holder.companyLogo, R.mipmap.icon_logo_default);

        holder.salary.setText(jobInfoViewModel.getSalary());
        holder.jobName.setText(jobInfoViewModel.getJobName());
        holder.address.setText(jobInfoViewModel.getAddress());
        holder.companyInfo.setText(jobInfoViewModel.getCompanyName());
        holder.companyExtraInfo.setText(jobInfoViewModel.getCompanyPeopleNumber());
        // String concatenation turns a null part into the text "null", so a null name with
        // position "HR" shows "null · HR".
        String bossInfo = jobInfoViewModel.getBossName() + " · " + jobInfoViewModel.getBossPosition();
        holder.bossInfo.setText(bossInfo);

        // The listener is set again on every bind, so a recycled row reports the row it holds now;
        // getAdapterPosition is read at click time and can be -1 once the row is no longer bound.
        holder.itemView.setOnClickListener(view -> {
            setOnItemClick(view, holder.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }


    /**
     * Caches the row's child views so binding does no lookups.
     */
    public static class EmployeeMainJobWatchedSimpleInfoViewHolder extends BaseViewHolder {

        ///招聘方信息
        ImageView bossHead;
        ImageView companyLogo;              ///招聘公司的logo

        ///职位基本信息
        TextView companyExtraInfo;      ///公司人数

        TextView jobName;
        TextView salary;
        TextView address;

        ///企业信息
        TextView companyInfo;

        /**
         * Kept only so the constructor can hide it.
         */
        ConstraintLayout extraInfoLayout;
        TextView bossInfo;

        ///职位相关信息
        WarpLinearLayout jobRelatedInfo;

        public EmployeeMainJobWatchedSimpleInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            bossHead = itemView.findViewById(R.id.job_position_boss_head);
            companyLogo = itemView.findViewById(R.id.job_info_company_logo);
            companyExtraInfo = itemView.findViewById(R.id.job_company_extra_info);

            jobName = itemView.findViewById(R.id.job_position_name);
            salary = itemView.findViewById(R.id.job_position_salary);
            address = itemView.findViewById(R.id.job_position_address);
            // Visibility is set only in this constructor, never in convert, so these three states
            // hold for every row and every reuse of the holder.
            address.setVisibility(View.VISIBLE);

            companyInfo = itemView.findViewById(R.id.job_company_info);

            extraInfoLayout = itemView.findViewById(R.id.job_position_extra_info_layout);
            extraInfoLayout.setVisibility(View.GONE);

            bossInfo = itemView.findViewById(R.id.job_boss_info);

            jobRelatedInfo = itemView.findViewById(R.id.job_position_related_info);
            // INVISIBLE keeps the tag layout's space in the row, unlike GONE above, which removes
            // the extra-info block from the layout.
            jobRelatedInfo.setVisibility(View.INVISIBLE);
        }
    }

}
