/*
 * Binds followed-resume rows for a RecyclerView through the project's base list adapter, reading
 * each row's view model from viewDataList by position. A row shows the avatar, name, a " |
 * "-joined summary line, up to two recent company/position lines or a no-work-experience tip, and
 * a sex icon. Every branch sets the visibility of the views it controls, so a reused holder does
 * not keep the previous row's state.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.focus;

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
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainResumeSimpleInfoViewModel;

import java.util.ArrayList;

/**
 * Uses the item layout shared with the quick-adapter version, and creates its own holder in
 * onCreateTypeViewHolder.
 */
public class BossMainResumeFocusSimpleInfoListAdapter extends AbstractBaseRecyclerListAdapter<BossMainResumeSimpleInfoViewModel, BossMainResumeFocusSimpleInfoListAdapter.BossMainResumeFocusSimpleInfoViewHolder> {

    /**
     * Only the Context constructor assigns this field.
     */
    private Context context;

    public BossMainResumeFocusSimpleInfoListAdapter(Context context) {
        this.context = context;
        // Starts with an empty list so binding has a non-null viewDataList to index.
        setViewDataList(new ArrayList<BossMainResumeSimpleInfoViewModel>());
    }

    public BossMainResumeFocusSimpleInfoListAdapter(ArrayList<BossMainResumeSimpleInfoViewModel> dataList) {
        setViewDataList(dataList);
    }

    @Override
    protected BossMainResumeFocusSimpleInfoViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_boss_main_simple_resume_info, parent, false);
        return new BossMainResumeFocusSimpleInfoViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(BossMainResumeFocusSimpleInfoViewHolder holder, int position) {
        // The position indexes viewDataList directly, so that list must match the count the base
        // adapter reports.
        BossMainResumeSimpleInfoViewModel viewModel = viewDataList.get(position);
        //设置头像
        if (viewModel.getHeadUrl() != null && !viewModel.getHeadUrl().isEmpty() && viewModel.getHeadUrl().startsWith("http")) {
            ImageLoaderUtil.loadUserHead(viewModel.getHeadUrl(), holder.head);
        } else {
            holder.head.setImageDrawable(null);
        }

        //设置名字
        holder.name.setText(viewModel.getName());
        //员工基础信息：工作年限 教育程度 期望工资

        StringBuilder basicInfoBuilder = new StringBuilder("");
        // Each part is added only when present, with " | " before the second and third parts. Work
        // "3年", education "本科" and salary "8-10K" give "3年 | 本科 | 8-10K", and a missing salary
        // gives "3年 | 本科".
        if (viewModel.getWorkExp() != null && !viewModel.getWorkExp().isEmpty()) {
            basicInfoBuilder.append(viewModel.getWorkExp());
        }

        if (viewModel.getEduExp() != null && !viewModel.getEduExp().isEmpty()) {
            basicInfoBuilder.append(" | " + viewModel.getEduExp());
        }

        if (viewModel.getExcSalary() != null && !viewModel.getExcSalary().isEmpty()) {
            basicInfoBuilder.append(" | " + viewModel.getExcSalary());
        }

        holder.employeeInfo.setText(basicInfoBuilder);

        //设置工作经历
        if (viewModel.getFirstCompany() == null || viewModel.getFirstCompany().isEmpty()) {
            holder.displayWorkExpLayout.setVisibility(View.GONE);
            holder.displayNotWorkExpTip.setVisibility(View.VISIBLE);
        } else {
            holder.displayWorkExpLayout.setVisibility(View.VISIBLE);
            holder.displayNotWorkExpTip.setVisibility(View.GONE);
            //设置简介 最近公司 最近职位
            holder.simpleIntroduction.setText(viewModel.getSimpleIntroduction());
            //拼接公司和职位

            StringBuilder recentCompany1Builder = new StringBuilder(viewModel.getFirstCompany());
            // Each line joins company and position with "・", as in "CompanyA・Engineer".
            recentCompany1Builder.append("・").append(viewModel.getFirstPosition());
            holder.workExpFirstInfo.setText(recentCompany1Builder.toString());

            // The second entry's icon and text are shown or hidden together, based on whether a
            // second company exists.
            if (viewModel.getSecondCompany() == null || viewModel.getSecondCompany().isEmpty()) {
                holder.workExpSecondTip.setVisibility(View.GONE);
                holder.workExpSecondInfo.setVisibility(View.GONE);
            } else {
                holder.workExpSecondTip.setVisibility(View.VISIBLE);
                holder.workExpSecondInfo.setVisibility(View.VISIBLE);
                StringBuilder recentCompany2Builder = new StringBuilder(viewModel.getSecondCompany());
                recentCompany2Builder.append("・").append(viewModel.getSecondPosition());
                holder.workExpSecondInfo.setText(recentCompany2Builder.toString());
            }

        }

        //设置性别
        if (viewModel.getSex().equals("女")) {
            holder.sex.setImageResource(R.mipmap.icon_girl);
        } else {
            holder.sex.setImageResource(R.mipmap.icon_boy);
        }

    }


    /**
     * Caches every view the bind step touches, so the item is searched only once per holder.
     */
    public static class BossMainResumeFocusSimpleInfoViewHolder extends RecyclerView.ViewHolder {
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

        public BossMainResumeFocusSimpleInfoViewHolder(@NonNull View itemView) {
            super(itemView);

            skillsLayout = itemView.findViewById(R.id.resume_employee_skills);
            // Skills are never filled here. INVISIBLE keeps their space in the layout.
            skillsLayout.setVisibility(View.INVISIBLE);
            head = itemView.findViewById(R.id.resume_employee_head);
            sex = itemView.findViewById(R.id.resume_employee_sex);

            workExpFirstTip = itemView.findViewById(R.id.resume_work_experience_first);
            workExpSecondTip = itemView.findViewById(R.id.resume_work_experience_second);

            name = itemView.findViewById(R.id.resume_employee_name);
            employeeInfo = itemView.findViewById(R.id.resume_employee_condition);
            simpleIntroduction = itemView.findViewById(R.id.resume_employee_info);
            workExpFirstInfo = itemView.findViewById(R.id.first_work_experience);
            workExpSecondInfo = itemView.findViewById(R.id.second_work_experience);
            displayWorkExpLayout = itemView.findViewById(R.id.has_display_work_exp_layout);
            displayNotWorkExpTip = itemView.findViewById(R.id.display_not_work_exp_tip);
        }
    }
}
