/*
 * Binds job row view models into rows through BaseQuickAdapter, which creates the holder from the
 * layout id passed to the constructor and calls convert for each item. The holder looks up its
 * child views once, and convert fills them: a head image or a cleared image, the text fields, and
 * a state label shown for one fixed text. convert also sets the row's click listener, which sends
 * the tap to the adapter's item-click handling and to the analytics helper.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.deliver;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainJobSimpleInfoViewModel;

import java.util.List;

public class EmployeeMainJobDeliverSimpleInfoListAdapter2 extends BaseQuickAdapter<EmployeeMainJobSimpleInfoViewModel, EmployeeMainJobDeliverSimpleInfoListAdapter2.EmployeeMainJobApplySimpleInfoViewHolder> {

    /**
     * The child views are looked up by id when the holder is built, so that convert can set them
     * directly.
     */
    public static class EmployeeMainJobApplySimpleInfoViewHolder extends BaseViewHolder {

        ImageView bossHead;
        TextView jobName;
        TextView salary;
        TextView companyInfo;
        TextView bossInfo;
        TextView deliverState;
        TextView time;
        ConstraintLayout extraInfoLayout;

        public EmployeeMainJobApplySimpleInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            bossHead = (ImageView) itemView.findViewById(R.id.job_position_boss_head);
            jobName = (TextView) itemView.findViewById(R.id.job_position_name);
            salary = (TextView) itemView.findViewById(R.id.job_position_salary);
            companyInfo = (TextView) itemView.findViewById(R.id.job_company_info);
            bossInfo = (TextView) itemView.findViewById(R.id.job_boss_info);
            deliverState = (TextView) itemView.findViewById(R.id.job_deliver_state);
            time = (TextView) itemView.findViewById(R.id.job_post_time);
        }
    }

    /**
     * The layout id given here is what the base adapter inflates for every row.
     */
    public EmployeeMainJobDeliverSimpleInfoListAdapter2(int layoutResId, List<EmployeeMainJobSimpleInfoViewModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull EmployeeMainJobApplySimpleInfoViewHolder holder, EmployeeMainJobSimpleInfoViewModel item) {

        final EmployeeMainJobSimpleInfoViewModel data = item;

        // Only URLs starting with "http" are loaded; otherwise the recycled image is cleared.
        if (data.getBossHeadUrl().startsWith("http")) {
            ImageLoaderUtil.loadUserHead(data.getBossHeadUrl(), holder.bossHead);
        } else {
            holder.bossHead.setImageDrawable(null);
        }

        holder.salary.setText(data.getSalary());
        holder.jobName.setText(data.getJobName());
        // The company field shows the name and people number with one space between them.
        String companyInfo = data.getCompanyName()+" "+data.getCompanyPeopleNumber();
        holder.companyInfo.setText(companyInfo);
        // The boss field shows the name and position separated by a spaced middle dot.
        String bossInfo = data.getBossName() + " · " + data.getBossPosition();
        holder.bossInfo.setText(bossInfo);
        holder.time.setText(data.getSendTime());

        String deliver = data.getDeliverState();
        // The state label is visible only for this exact text, and any other value hides it.
        if (deliver.equals("不合适")) {
            holder.deliverState.setVisibility(View.VISIBLE);
        }
        else {
            holder.deliverState.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so it always reads the holder's current
        // position when tapped.
        holder.itemView.setOnClickListener(v -> {
            // The position can be -1 for a row that is no longer bound, and the click handler has
            // to allow for that.
            setOnItemClick(v, holder.getAdapterPosition());
            // After the item click is handled, the tapped view is passed to the analytics helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
