/*
 * Binds job summary view models into rows of a BaseQuickAdapter list.
 * EmployeeInviteJobListPresenter creates it with the no-argument constructor and feeds it pages
 * through setList and addData. convert fills the nested holder's views from each item, and a tap
 * goes through setOnItemClick to the presenter's item click listener, which opens the job's detail
 * screen. The holder sets the visibility of the row's optional parts once, when the row is
 * inflated.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.invite;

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
 * Naming the custom holder as the second type argument makes the base adapter build
 * EmployeeMainJobInviteAndFocusSimpleInfoViewHolder for each row.
 */
public class EmployeeMainJobInviteSimpleInfoListAdapter2 extends BaseQuickAdapter<EmployeeMainJobSimpleInfoViewModel,
        EmployeeMainJobInviteSimpleInfoListAdapter2.EmployeeMainJobInviteAndFocusSimpleInfoViewHolder> {
    /**
     * A caller-supplied layout must contain every id the holder looks up, because the holder
     * changes the visibility of several of those views at once.
     */
    public EmployeeMainJobInviteSimpleInfoListAdapter2(int layoutResId, List<EmployeeMainJobSimpleInfoViewModel> data) {
        super(layoutResId, data);
    }

    public EmployeeMainJobInviteSimpleInfoListAdapter2(List<EmployeeMainJobSimpleInfoViewModel> data) {
        super(R.layout.item_view_employee_main_simple_job_info, data);
    }

    public EmployeeMainJobInviteSimpleInfoListAdapter2() {
        super(R.layout.item_view_employee_main_simple_job_info, new ArrayList<>());
    }

    @Override
    protected void convert(EmployeeMainJobInviteAndFocusSimpleInfoViewHolder helper, EmployeeMainJobSimpleInfoViewModel item) {
        // Only "http" URLs are loaded; others clear the image in a recycled holder.
        if (item.getBossHeadUrl().startsWith("http")) {
            ImageLoaderUtil.loadUserHead(item.getBossHeadUrl(), helper.bossHead);
        } else {
            helper.bossHead.setImageDrawable(null);
        }

        helper.salary.setText(item.getSalary());

        helper.jobName.setText(item.getJobName());

        helper.distance.setText(item.getDistance());

        // Company name and people count are joined with one space into a single view.
        String companyInfoString = item.getCompanyName() + " " + item.getCompanyPeopleNumber();
        helper.companyInfo.setText(companyInfoString);

        String bossInfoString = item.getBossName() + " · " + item.getBossPosition();
        helper.bossInfo.setText(bossInfoString);

        // Send time, not focus time, fills the time view here.
        helper.time.setText(item.getSendTime());

        // Set again on each bind, so the holder's position is read only at click time. It can be
        // -1 for an unbound holder, and the presenter's getItemOrNull turns that into an ignored
        // click.
        helper.itemView.setOnClickListener(view -> {
            setOnItemClick(view, helper.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public static class EmployeeMainJobInviteAndFocusSimpleInfoViewHolder extends BaseViewHolder {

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
         * Each view is found once per inflated row, and the visibility set here holds for the
         * row's life because convert does not change it.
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
