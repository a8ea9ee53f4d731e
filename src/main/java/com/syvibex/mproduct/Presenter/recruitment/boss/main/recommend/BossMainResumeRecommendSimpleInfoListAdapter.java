/*
 * Binds the same resume card layout through the project's AbstractBaseRecyclerListAdapter, reading
 * rows from the viewDataList the base class holds. Each bind sets the avatar, the name, a
 * three-part summary and the introduction. It also shows either first and second work experience
 * or a no-experience tip, plus a sex icon. Unlike BossMainResumeRecommendListAdapter2, it has no
 * student or education branch.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.recommend;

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

public class BossMainResumeRecommendSimpleInfoListAdapter extends AbstractBaseRecyclerListAdapter<BossMainResumeSimpleInfoViewModel, BossMainResumeRecommendSimpleInfoListAdapter.BossMainResumeRecommendSimpleInfoViewHolder> {

    /**
     * Null when the adapter is built from a list, until the first holder is created and
     * onCreateTypeViewHolder sets it from the parent.
     */
    private Context context;

    /**
     * Starts with an empty list, which the base class stores via setViewDataList.
     */
    public BossMainResumeRecommendSimpleInfoListAdapter(Context context) {
        this.context = context;
        setViewDataList(new ArrayList<>());
    }

    /**
     * Uses the caller's list as the data; context stays unset until the first holder is created.
     */
    public BossMainResumeRecommendSimpleInfoListAdapter(ArrayList<BossMainResumeSimpleInfoViewModel> viewDataList) {
        setViewDataList(viewDataList);
    }

    @Override
    protected BossMainResumeRecommendSimpleInfoListAdapter.BossMainResumeRecommendSimpleInfoViewHolder onCreateTypeViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reassigned on every holder creation, so the field follows the RecyclerView's context.
        this.context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_boss_main_simple_resume_info, parent, false);
        return new BossMainResumeRecommendSimpleInfoListAdapter.BossMainResumeRecommendSimpleInfoViewHolder(v);
    }


    @Override
    protected void onBindViewHolderWithoutItemView(@NonNull BossMainResumeRecommendSimpleInfoListAdapter.BossMainResumeRecommendSimpleInfoViewHolder holder, int position) {
        // Reads the row directly from the base class's list at the bound position.
        BossMainResumeSimpleInfoViewModel viewModel = viewDataList.get(position);

        // The avatar is loaded only for a non-empty URL starting with "http"; otherwise the holder
        // image is cleared.
        if (viewModel.getHeadUrl() != null && !viewModel.getHeadUrl().isEmpty() && viewModel.getHeadUrl().startsWith("http")) {
            ImageLoaderUtil.loadUserHead(viewModel.getHeadUrl(), holder.head);
        } else {
            holder.head.setImageDrawable(null);
        }

        holder.name.setText(viewModel.getName());

        // All three parts are always joined, so an empty part leaves a gap. Example: "3 years", an
        // empty eduExp and "10k" give "3 years |  | 10k", unlike the builder in
        // BossMainResumeRecommendListAdapter2, which skips empty parts.
        String employeeInfo = viewModel.getWorkExp() + " | " + viewModel.getEduExp() + " | " + viewModel.getExcSalary();
        holder.employeeInfo.setText(employeeInfo);

        // The introduction is set for every row, with or without a first company.
        holder.simpleIntroduction.setText(viewModel.getSimpleIntroduction());

        // A null or empty first company both count as no work history and show the tip instead.
        if (viewModel.getFirstCompany() != null && !viewModel.getFirstCompany().isEmpty()) {

            holder.displayWorkExpLayout.setVisibility(View.VISIBLE);
            holder.displayNotWorkExpTip.setVisibility(View.GONE);

            //显示全部工作经历信息
            //第一段工作经历
            String firstWorkExp = viewModel.getFirstCompany() + "・" + viewModel.getFirstPosition();
            holder.workExpFirstInfo.setText(firstWorkExp);
            //有第二段工作经历
            if (viewModel.getSecondCompany() != null && !viewModel.getSecondCompany().isEmpty()) {
                holder.workExpSecondTip.setVisibility(View.VISIBLE);
                holder.workExpSecondInfo.setVisibility(View.VISIBLE);
                String second = viewModel.getSecondCompany() + "・" + viewModel.getSecondPosition();
                holder.workExpSecondInfo.setText(second);
            } else {//没有第二段工作经历，工作经历图标、第二段公司信息隐藏
                holder.workExpSecondTip.setVisibility(View.GONE);
                holder.workExpSecondInfo.setVisibility(View.GONE);
            }
        } else {
            //不显示工作经历，显示没有工作经历提示
            holder.displayWorkExpLayout.setVisibility(View.GONE);
            holder.displayNotWorkExpTip.setVisibility(View.VISIBLE);
        }


        // Only an exact match with the literal shows the girl icon; every other value shows the
        // boy icon.
        if (viewModel.getSex().equals("女")) {
            holder.sex.setImageResource(R.mipmap.icon_girl);
        } else {
            holder.sex.setImageResource(R.mipmap.icon_boy);
        }
    }

    /**
     * Plain RecyclerView holder with the same lookups as the BRVAH adapter's holder, without the
     * education views.
     */
    public static class BossMainResumeRecommendSimpleInfoViewHolder extends RecyclerView.ViewHolder {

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

        /**
         * Each view is found once. The skills area is made INVISIBLE, so it keeps its space but is
         * not drawn.
         */
        public BossMainResumeRecommendSimpleInfoViewHolder(View itemView) {
            super(itemView);

            skillsLayout = itemView.findViewById(R.id.resume_employee_skills);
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

            //隐藏技能。
            skillsLayout.setVisibility(View.INVISIBLE);
        }

    }

}
