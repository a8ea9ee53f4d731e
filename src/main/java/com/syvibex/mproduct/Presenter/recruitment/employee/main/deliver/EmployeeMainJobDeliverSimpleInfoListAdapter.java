/*
 * Binds job row view models into RecyclerView rows through the project's own list adapter base
 * class. onCreateTypeViewHolder inflates the job row layout and wraps it in a holder that looks up
 * its child views once. onBindViewHolderWithoutItemView then reads the row's view model by
 * position from the base class's list. Each bind loads or clears the head image, fills the text
 * fields, and shows the state label only for one fixed state text.
 */
package com.syvibex.mproduct.Presenter.recruitment.employee.main.deliver;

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
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainJobSimpleInfoViewModel;

import java.util.ArrayList;

public class EmployeeMainJobDeliverSimpleInfoListAdapter extends AbstractBaseRecyclerListAdapter<EmployeeMainJobSimpleInfoViewModel, EmployeeMainJobDeliverSimpleInfoListAdapter.EmployeeMainJobApplySimpleInfoViewHolder> {

    /**
     * Child views are found once when the holder is created, so binding does not search the row
     * again.
     */
    public static class EmployeeMainJobApplySimpleInfoViewHolder extends RecyclerView.ViewHolder {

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

    private Context context;

    /**
     * The caller's list becomes the adapter's data list.
     */
    public EmployeeMainJobDeliverSimpleInfoListAdapter(ArrayList<EmployeeMainJobSimpleInfoViewModel> dataList) {
        setViewDataList(dataList);
    }

    /**
     * Starts with an empty list, which is filled later through the base class's replace and add
     * methods.
     */
    public EmployeeMainJobDeliverSimpleInfoListAdapter() {
        ArrayList<EmployeeMainJobSimpleInfoViewModel> dataList = new ArrayList<>();
        setViewDataList(dataList);
    }

    @NonNull
    @Override
    protected EmployeeMainJobApplySimpleInfoViewHolder onCreateTypeViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The context is taken from the parent each time a holder is created.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_employee_main_simple_job_info, parent, false);

        return new EmployeeMainJobApplySimpleInfoViewHolder(view);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(@NonNull EmployeeMainJobApplySimpleInfoViewHolder holder, int position) {

        // The row is read from the base class's list at this position, so that list and the
        // adapter position have to match.
        final EmployeeMainJobSimpleInfoViewModel data = viewDataList.get(position);

        // Loads a head picture only when the URL starts with "http"; otherwise the view is
        // cleared so a recycled row's image is not shown.
        if (data.getBossHeadUrl().startsWith("http")) {
            ImageLoaderUtil.loadUserHead(data.getBossHeadUrl(), holder.bossHead);
        }
        else {
            holder.bossHead.setImageDrawable(null);
        }

        holder.salary.setText(data.getSalary());
        holder.jobName.setText(data.getJobName());
        // The company name and people number are joined with one space, for example a name
        // followed by a space and then the number.
        String companyInfo = data.getCompanyName()+" "+data.getCompanyPeopleNumber();
        holder.companyInfo.setText(companyInfo);
        // The boss name and position are joined with a spaced middle dot between them.
        String bossInfo = data.getBossName() + " · " + data.getBossPosition();
        holder.bossInfo.setText(bossInfo);
        holder.time.setText(data.getSendTime());

        String deliver = data.getDeliverState();
        // The label is visible only when the state equals this exact text, and hidden for every
        // other value. The state must not be null, because equals is called on it.
        if (deliver.equals("不合适")) {
            holder.deliverState.setVisibility(View.VISIBLE);
        }
        else {
            holder.deliverState.setVisibility(View.GONE);
        }
    }
}
