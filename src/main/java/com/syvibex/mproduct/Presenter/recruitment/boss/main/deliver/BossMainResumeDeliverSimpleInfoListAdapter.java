/*
 * Renders each resume summary in a RecyclerView row: avatar, name, a " | "-joined info line, up to
 * two work-experience lines or a no-experience tip, and a sex icon. The base adapter owns the item
 * list and calls onCreateTypeViewHolder to inflate a row, then onBindViewHolderWithoutItemView to
 * fill it. The view holder looks up every child view once, so binding only sets text, images and
 * visibility.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.deliver;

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
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainResumeSimpleInfoViewModel;

import java.util.ArrayList;

public class BossMainResumeDeliverSimpleInfoListAdapter extends AbstractBaseRecyclerListAdapter<BossMainResumeSimpleInfoViewModel,
        BossMainResumeDeliverSimpleInfoListAdapter.BossMainResumeDeliverSimpleInfoViewHolder> {
    /**
     * Set only by the Context constructor; the list constructor leaves it null.
     */
    private Context context;

    public BossMainResumeDeliverSimpleInfoListAdapter(Context context) {
        this.context = context;
        // Starts with an empty list so the base adapter has one to fill later.
        this.setViewDataList(new ArrayList<>());
    }

    public BossMainResumeDeliverSimpleInfoListAdapter(ArrayList<BossMainResumeSimpleInfoViewModel> viewModelList) {
        this.setViewDataList(viewModelList);
    }

    @Override
    protected BossMainResumeDeliverSimpleInfoViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach=false applies its layout params but leaves attaching the
        // row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_boss_main_simple_resume_info, parent, false);
        return new BossMainResumeDeliverSimpleInfoViewHolder(view);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(BossMainResumeDeliverSimpleInfoViewHolder holder, int position) {
        // Reads straight from the base adapter's list, so position must be within the list that is
        // current when binding.
        BossMainResumeSimpleInfoViewModel viewModel = this.viewDataList.get(position);

        //添加头像
        if (viewModel.getHeadUrl() != null && !viewModel.getHeadUrl().isEmpty() && viewModel.getHeadUrl().startsWith("http")) {
            ImageLoaderUtil.loadUserHead(viewModel.getHeadUrl(), holder.head);
        } else {
            holder.head.setImageDrawable(null);
        }
        holder.name.setText(viewModel.getName());
        //员工的相关信息
        StringBuilder infoBuilder = new StringBuilder("");
        if (viewModel.getWorkExp() != null && !viewModel.getWorkExp().isEmpty()){
            infoBuilder.append(viewModel.getWorkExp());
        }
        if (viewModel.getEduExp() != null && !viewModel.getEduExp().isEmpty()){
            infoBuilder.append(" | " + viewModel.getEduExp());
        }
        if (viewModel.getExcSalary() != null && !viewModel.getExcSalary().isEmpty()){
            infoBuilder.append(" | " + viewModel.getExcSalary());
        }
        holder.employeeInfo.setText(infoBuilder);
        //工作经验是否显示
        if (viewModel.getFirstCompany() != null && !viewModel.getFirstCompany().isEmpty()){
            holder.displayWorkExpLayout.setVisibility(View.VISIBLE);
            holder.displayNotWorkExpTip.setVisibility(View.GONE);
            holder.simpleIntroduction.setText(viewModel.getSimpleIntroduction());
            String company1 = viewModel.getFirstCompany() + "・" + viewModel.getFirstPosition();
            holder.workExpFirstInfo.setText(company1);
            //若多于1个工作经验设置
            if (viewModel.getSecondCompany() != null && !viewModel.getSecondCompany().isEmpty()){
                holder.workExpSecondTip.setVisibility(View.VISIBLE);
                holder.workExpSecondInfo.setVisibility(View.VISIBLE);
                String company2 = viewModel.getSecondCompany() + "・" + viewModel.getSecondPosition();
                holder.workExpSecondInfo.setText(company2);
            } else {
                holder.workExpSecondTip.setVisibility(View.GONE);
                holder.workExpSecondInfo.setVisibility(View.GONE);
            }
        } else {
            holder.displayWorkExpLayout.setVisibility(View.GONE);
            holder.displayNotWorkExpTip.setVisibility(View.VISIBLE);
        }
        //设置性别logo
        if (viewModel.getSex().equals("女")){
            holder.sex.setImageResource(R.mipmap.icon_girl);
        } else {
            holder.sex.setImageResource(R.mipmap.icon_boy);
        }
    }

    /**
     * Caches the row's child views; every ID must exist in the inflated layout, since the
     * constructor calls methods on the skills layout right away.
     */
    public static class BossMainResumeDeliverSimpleInfoViewHolder extends RecyclerView.ViewHolder {
        WarpLinearLayout skillsLayout;
        ImageView head;
        ImageView sex;
        ImageView workExpFirstTip;
        ImageView workExpSecondTip;
        TextView name;
        TextView employeeInfo;
        TextView simpleIntroduction;
        TextView workExpFirstInfo;
        TextView workExpSecondInfo;
        ConstraintLayout displayWorkExpLayout;
        TextView displayNotWorkExpTip;

        public BossMainResumeDeliverSimpleInfoViewHolder(View view) {
            super(view);
            this.skillsLayout = view.findViewById(R.id.resume_employee_skills);
            // INVISIBLE keeps the skills area's space in the layout; binding never makes it
            // visible.
            this.skillsLayout.setVisibility(View.INVISIBLE);
            this.head = view.findViewById(R.id.resume_employee_head);
            this.sex = view.findViewById(R.id.resume_employee_sex);
            this.workExpFirstTip = view.findViewById(R.id.resume_work_experience_first);
            this.workExpSecondTip = view.findViewById(R.id.resume_work_experience_second);
            this.name = view.findViewById(R.id.resume_employee_name);
            this.employeeInfo = view.findViewById(R.id.resume_employee_condition);
            this.simpleIntroduction = view.findViewById(R.id.resume_employee_info);
            this.workExpFirstInfo = view.findViewById(R.id.first_work_experience);
            this.workExpSecondInfo = view.findViewById(R.id.second_work_experience);
            this.displayWorkExpLayout = view.findViewById(R.id.has_display_work_exp_layout);
            this.displayNotWorkExpTip = view.findViewById(R.id.display_not_work_exp_tip);
        }
    }
}
