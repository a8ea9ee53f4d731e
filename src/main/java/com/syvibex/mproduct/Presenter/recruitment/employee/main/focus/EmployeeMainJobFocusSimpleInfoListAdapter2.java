/*
 * Binds job summary view models into list rows for a BaseQuickAdapter: convert copies each
 * EmployeeMainJobSimpleInfoViewModel's texts and images into views that the nested holder looks up
 * once per inflated row. The holder also decides which optional parts of the shared row layout are
 * shown, and convert never changes them, so every row keeps that arrangement. A tap on a row goes
 * through the base adapter's setOnItemClick, so the owner's registered item click listener
 * receives the row's position at click time.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.focus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
 * The second type argument names the custom holder, so the base adapter builds
 * EmployeeMainJobFocusSimpleInfoViewHolder for each row instead of a plain BaseViewHolder.
 */
public class EmployeeMainJobFocusSimpleInfoListAdapter2 extends BaseQuickAdapter<EmployeeMainJobSimpleInfoViewModel,
        EmployeeMainJobFocusSimpleInfoListAdapter2.EmployeeMainJobFocusSimpleInfoViewHolder> {

    /**
     * A caller-supplied layout must contain every id the holder looks up, because the holder calls
     * setVisibility on several of those views right after finding them.
     */
    public EmployeeMainJobFocusSimpleInfoListAdapter2(int layoutResId, List<EmployeeMainJobSimpleInfoViewModel> data) {
        super(layoutResId, data);
    }

    public EmployeeMainJobFocusSimpleInfoListAdapter2(List<EmployeeMainJobSimpleInfoViewModel> data) {
        super(R.layout.item_view_employee_main_simple_job_info, data);
    }

    /**
     * Starts with an empty mutable list, so rows can be added later through the base adapter's
     * data methods.
     */
    public EmployeeMainJobFocusSimpleInfoListAdapter2() {
        super(R.layout.item_view_employee_main_simple_job_info, new ArrayList<>());
    }

    @Override
    protected void convert(EmployeeMainJobFocusSimpleInfoViewHolder helper, EmployeeMainJobSimpleInfoViewModel item) {
        // The head URL is passed to the loader as is, while the logo call also passes
        // R.mipmap.icon_logo_default, which the head call does not.
        ImageLoaderUtil.loadUserHead(item.getBossHeadUrl(), helper.bossHead);

        ImageLoaderUtil.loadImage(item.getCompanyLogo(), helper.companyLogo, R.mipmap.icon_logo_default);

        // The time view shows the focus time here, while the invite adapters put the send time
        // into the same view.
        helper.time.setText(item.getFocusTime());

        helper.salary.setText(item.getSalary());

        helper.jobName.setText(item.getJobName());

        helper.address.setText(item.getAddress());

        helper.distance.setText(item.getDistance());

        // Company name and people count go to two separate views here, whereas the invite adapters
        // join them in companyInfo.
        helper.companyInfo.setText(item.getCompanyName());

        helper.companyExtraInfo.setText(item.getCompanyPeopleNumber());

        // For example, a boss name X and the position Recruiter give "X · Recruiter".
        String bossInfoString = item.getBossName() + " · " + item.getBossPosition();
        helper.bossInfo.setText(bossInfoString);

        // The listener is set again on every bind and replaces the previous one. It reads the
        // holder's position only when tapped, which can be -1 once the holder is unbound. The
        // click then goes to setOnItemClick and is also reported to the analytics SDK.
        helper.itemView.setOnClickListener(view -> {
            setOnItemClick(view, helper.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public static class EmployeeMainJobFocusSimpleInfoViewHolder extends BaseViewHolder{

        ImageView bossHead;

        ImageView companyLogo;

        TextView time;

        TextView salary;

        TextView jobName;

        TextView address;

        TextView distance;

        TextView companyExtraInfo;

        TextView companyInfo;

        TextView bossInfo;

        WarpLinearLayout jobRelatedInfo;

        ConstraintLayout extraInfoLayout;

        TextView deliverState;

        /**
         * Each view is found once at inflation, and the visibility set here lasts for the row's
         * life. Address and distance stay visible, the related info block is invisible but keeps
         * its space, and the deliver state is removed from layout.
         */
        public EmployeeMainJobFocusSimpleInfoViewHolder(View itemView){
            super(itemView);
            bossHead = itemView.findViewById(R.id.job_position_boss_head);
            companyLogo = itemView.findViewById(R.id.job_info_company_logo);

            companyExtraInfo = itemView.findViewById(R.id.job_company_extra_info);

            jobName = itemView.findViewById(R.id.job_position_name);
            salary = itemView.findViewById(R.id.job_position_salary);

            address = itemView.findViewById(R.id.job_position_address);
            address.setVisibility(View.VISIBLE);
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
