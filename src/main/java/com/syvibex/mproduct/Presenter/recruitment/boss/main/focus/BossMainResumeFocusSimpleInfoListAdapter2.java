/*
 * Binds the same followed-resume rows through a BaseQuickAdapter. This is the adapter the
 * presenter uses, and its click listener is set there. Each row's content depends on the view
 * model's role: employees get a work summary and up to two recent jobs, and students get education
 * info and a school/major line. When the needed data is missing, the no-experience tip shows. The
 * adapter also wires each row's click back to the adapter's item click listener.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.focus;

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

/**
 * The holder type is given as a generic argument. BaseQuickAdapter builds holders of that class
 * from the item layout, so the holder keeps a public View constructor.
 */
public class BossMainResumeFocusSimpleInfoListAdapter2 extends BaseQuickAdapter<BossMainResumeSimpleInfoViewModel, BossMainResumeFocusSimpleInfoListAdapter2.BossMainResumeFocusSimpleInfoViewHolder> {

    public BossMainResumeFocusSimpleInfoListAdapter2(List<BossMainResumeSimpleInfoViewModel> dataList) {
        // The layout id goes to the base class, which inflates it for every row.
        super(R.layout.item_view_boss_main_simple_resume_info, dataList);
    }

    @Override
    protected void convert(@NonNull BossMainResumeFocusSimpleInfoViewHolder helper, BossMainResumeSimpleInfoViewModel viewModel) {

        //设置头像
        ImageLoaderUtil.loadUserHead(viewModel.getHeadUrl(), helper.head);

        //设置名字
        helper.name.setText(viewModel.getName());
        //员工基础信息：工作年限 教育程度 期望工资

        StringBuilder basicInfoBuilder = new StringBuilder("");
        // The summary starts with education info for students or work experience for employees.
        // Education level and salary are then added with " | ". A student with "2025届", "本科" and
        // "面议" gets "2025届 | 本科 | 面议".
        if (viewModel.isStudent()) {
            basicInfoBuilder.append(viewModel.getEduExpInfo());
        } else if (viewModel.isEmployee()) {
            basicInfoBuilder.append(viewModel.getWorkExp());
        }
        if (viewModel.getEduExp() != null && !viewModel.getEduExp().isEmpty()) {
            basicInfoBuilder.append(" | " + viewModel.getEduExp());
        }

        if (viewModel.getExcSalary() != null && !viewModel.getExcSalary().isEmpty()) {
            basicInfoBuilder.append(" | " + viewModel.getExcSalary());
        }

        helper.employeeInfo.setText(basicInfoBuilder);


        // Employee rows always hide the education block. If the first company is empty, they show
        // the tip in place of the work block.
        if (viewModel.isEmployee()) {
            // 显示工作经历
            helper.displayEduExpLayout.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(viewModel.getFirstCompany())){
                helper.displayWorkExpLayout.setVisibility(View.VISIBLE);
                helper.displayNotWorkExpTip.setVisibility(View.GONE);
                //设置最近公司 最近职位

                //拼接公司和职位
                StringBuilder recentCompany1Builder = new StringBuilder(viewModel.getFirstCompany());
                // Company and position are joined with "・", and the second entry follows the same
                // rule. Its icon and text are hidden together when there is no second company.
                recentCompany1Builder.append("・").append(viewModel.getFirstPosition());
                helper.workExpFirstInfo.setText(recentCompany1Builder.toString());

                if (!TextUtils.isEmpty(viewModel.getSecondCompany())) {
                    helper.workExpSecondTip.setVisibility(View.VISIBLE);
                    helper.workExpSecondInfo.setVisibility(View.VISIBLE);
                    StringBuilder recentCompany2Builder = new StringBuilder(viewModel.getSecondCompany());
                    recentCompany2Builder.append("・").append(viewModel.getSecondPosition());
                    helper.workExpSecondInfo.setText(recentCompany2Builder.toString());
                } else {
                    helper.workExpSecondTip.setVisibility(View.GONE);
                    helper.workExpSecondInfo.setVisibility(View.GONE);
                }

            } else {
                helper.displayWorkExpLayout.setVisibility(View.GONE);
                helper.displayNotWorkExpTip.setVisibility(View.VISIBLE);
            }

        } else if (viewModel.isStudent()) {
            // 显示- 教育经历
            helper.displayWorkExpLayout.setVisibility(View.GONE);
            helper.displayEduExpLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(viewModel.getSchoolName())) {
                helper.displayEduExpLayout.setVisibility(View.VISIBLE);
                helper.displayNotWorkExpTip.setVisibility(View.GONE);
                helper.eduExpInfo.setText(viewModel.getSchoolName() + "·" + viewModel.getMajor());
            } else {
                helper.displayEduExpLayout.setVisibility(View.GONE);
                helper.displayNotWorkExpTip.setVisibility(View.VISIBLE);
            }
        }


        //设置简介
        helper.simpleIntroduction.setText(viewModel.getSimpleIntroduction());

        //设置性别
        if (viewModel.getSex().equals("女")) {
            helper.sex.setImageResource(R.mipmap.icon_girl);
        } else {
            helper.sex.setImageResource(R.mipmap.icon_boy);
        }

        // The listener is replaced on every bind. It reads the holder's current adapter position
        // when tapped, not the bound position, so the presenter resolves the item with
        // getItemOrNull. The click is also reported to the Sensors Data SDK.
        helper.itemView.setOnClickListener(v -> {
            setOnItemClick(v, helper.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * Looks up every view once per holder. The bind step then only sets text, images and
     * visibility.
     */
    public static class BossMainResumeFocusSimpleInfoViewHolder extends BaseViewHolder {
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

        public BossMainResumeFocusSimpleInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            skillsLayout = itemView.findViewById(R.id.resume_employee_skills);
            // The skills area is never filled. INVISIBLE hides it while keeping its space, so row
            // heights stay the same.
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
            displayEduExpLayout = itemView.findViewById(R.id.has_display_edu_exp_layout);
            eduExpInfo = itemView.findViewById(R.id.edu_exp_info);
            displayNotWorkExpTip = itemView.findViewById(R.id.display_not_work_exp_tip);
        }
    }
}
