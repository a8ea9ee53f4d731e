/*
 * Binds one recommended-resume card per row for the presenter's list, using BRVAH's
 * BaseQuickAdapter. convert fills in the avatar, the name, a summary line, and either work or
 * education history depending on whether the candidate is an employee or a student. It also sets
 * the introduction and a sex icon. Row taps are forwarded through setOnItemClick to the listener
 * the presenter registers, and each tap is also reported to the Sensors Data auto-track helper.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.recommend;

import android.text.TextUtils;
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
import com.syvibex.mproduct.UwaWidget.layout.WarpLinearLayout;
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainResumeSimpleInfoViewModel;

import java.util.List;

public class BossMainResumeRecommendListAdapter2 extends BaseQuickAdapter<BossMainResumeSimpleInfoViewModel, BossMainResumeRecommendListAdapter2.BossMainResumeRecommendSimpleInfoViewHolder> {

    /**
     * The base adapter inflates this row layout for each new holder and keeps the given list as
     * its data.
     */
    public BossMainResumeRecommendListAdapter2(List<BossMainResumeSimpleInfoViewModel> infoViewModels) {
        super(R.layout.item_view_boss_main_simple_resume_info, infoViewModels);
    }

    /**
     * Rows are recycled, so each branch sets the visibility of every view it depends on instead of
     * relying on the layout's defaults.
     */
    @Override
    protected void convert(@NonNull BossMainResumeRecommendSimpleInfoViewHolder holder, BossMainResumeSimpleInfoViewModel model) {
        ImageLoaderUtil.loadUserHead(model.getHeadUrl(), holder.head);
        holder.name.setText(model.getName());

        // The summary starts with education info for students and work experience for employees.
        // It then adds " | eduExp" and " | excSalary" only when each is non-empty. Example: an
        // employee with work experience "3 years", eduExp "Bachelor" and an empty salary gets "3
        // years | Bachelor".
        StringBuilder stringBuilder = new StringBuilder("");
        if (model.isStudent()) {
            stringBuilder.append(model.getEduExpInfo());
        } else if (model.isEmployee()) {
            stringBuilder.append(model.getWorkExp());
        }
        if (model.getEduExp() != null && !model.getEduExp().isEmpty()) {
            stringBuilder.append(" | " + model.getEduExp());
        }
        if (model.getExcSalary() != null && !model.getExcSalary().isEmpty()) {
            stringBuilder.append(" | " + model.getExcSalary());
        }
        holder.employeeInfo.setText(stringBuilder);

        //职员和学生，显示不同的信息
        if (model.isEmployee()) {
            //隐藏学生经历
            holder.displayEduExpLayout.setVisibility(View.GONE);

            // TextUtils.isEmpty treats null and an empty string alike, so both hide the work
            // layout and show the no-experience tip.
            if (!TextUtils.isEmpty(model.getFirstCompany())) {
                //职员且有工作经历信息的。
                holder.displayWorkExpLayout.setVisibility(View.VISIBLE);
                holder.displayNotWorkExpTip.setVisibility(View.GONE);

                //显示全部工作经历信息
                //第一段工作经历
                String firstWorkExp = model.getFirstCompany() + "・" + model.getFirstPosition();
                holder.workExpFirstInfo.setText(firstWorkExp);
                //有第二段工作经历
                if (!TextUtils.isEmpty(model.getSecondCompany())) {
                    holder.workExpSecondTip.setVisibility(View.VISIBLE);
                    holder.workExpSecondInfo.setVisibility(View.VISIBLE);
                    String second = model.getSecondCompany() + "・" + model.getSecondPosition();
                    holder.workExpSecondInfo.setText(second);
                } else {//没有第二段工作经历，工作经历图标、第二段公司信息隐藏
                    holder.workExpSecondTip.setVisibility(View.GONE);
                    holder.workExpSecondInfo.setVisibility(View.GONE);
                }
            } else {
                //职员且没有工作经历信息的
                holder.displayWorkExpLayout.setVisibility(View.GONE);
                holder.displayNotWorkExpTip.setVisibility(View.VISIBLE);
            }
        } else if (model.isStudent()) {
            //隐藏职员工作经历
            holder.displayWorkExpLayout.setVisibility(View.GONE);
            holder.displayEduExpLayout.setVisibility(View.VISIBLE);

            //显示学生有没有学校信息。
            if (!TextUtils.isEmpty(model.getSchoolName())) {
                // A student with a school name shows school and major joined by a dot; without
                // one, the education block is hidden and the no-experience tip is shown.
                holder.displayEduExpLayout.setVisibility(View.VISIBLE);
                holder.displayNotWorkExpTip.setVisibility(View.GONE);
                //显示学校以及专业信息
                String eduExp = model.getSchoolName() + "·" + model.getMajor();
                holder.eduExpInfo.setText(eduExp);
            } else {
                //隐藏教育经历
                holder.displayEduExpLayout.setVisibility(View.GONE);
                holder.displayNotWorkExpTip.setVisibility(View.VISIBLE);
            }
        }


        holder.simpleIntroduction.setText(model.getSimpleIntroduction());
        // Only an exact match with the literal gets the girl icon; any other value, including an
        // empty one, gets the boy icon.
        if (model.getSex().equals("女")) {
            holder.sex.setImageResource(R.mipmap.icon_girl);
        } else {
            holder.sex.setImageResource(R.mipmap.icon_boy);
        }


        // The listener is set on every bind. getAdapterPosition is read at tap time, so the
        // position reflects the row's current place and not the one it had when bound.
        holder.itemView.setOnClickListener(view -> {
            setOnItemClick(view, holder.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Looks up every child view once when the row is created, so convert only sets values.
     */
    public static class BossMainResumeRecommendSimpleInfoViewHolder extends BaseViewHolder {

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
        ConstraintLayout displayEduExpLayout;
        TextView eduExpInfo;

        TextView displayNotWorkExpTip;

        /**
         * The skills area is made INVISIBLE, which hides it but still keeps its space in the
         * layout.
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
            displayEduExpLayout = itemView.findViewById(R.id.has_display_edu_exp_layout);
            eduExpInfo = itemView.findViewById(R.id.edu_exp_info);

            displayNotWorkExpTip = itemView.findViewById(R.id.display_not_work_exp_tip);

            //隐藏技能。
            skillsLayout.setVisibility(View.INVISIBLE);
        }

    }

}
