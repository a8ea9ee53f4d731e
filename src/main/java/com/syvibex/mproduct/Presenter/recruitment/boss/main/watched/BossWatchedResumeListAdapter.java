/*
 * Renders one row per resume summary model in a RecyclerView through BaseQuickAdapter. On each
 * bind, convert builds a single summary line from experience, education and expected salary,
 * joined with " | ". It then shows a work-experience block, an education block or a no-experience
 * tip, depending on whether the model is an employee or a student. The view holder looks up every
 * child view once in its constructor, and convert only reads those fields. A row click goes to the
 * adapter's item-click dispatch and is also reported to the analytics SDK.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.watched;

import android.text.TextUtils;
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
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainResumeSimpleInfoViewModel;

import java.util.List;

/**
 * The custom holder type is a generic parameter, so convert receives typed view fields instead of
 * calling findViewById on every bind.
 */
public class BossWatchedResumeListAdapter extends BaseQuickAdapter<BossMainResumeSimpleInfoViewModel, BossWatchedResumeListAdapter.BossMainResumeWatchedSimpleInfoViewHolder> {

    public BossWatchedResumeListAdapter(List<BossMainResumeSimpleInfoViewModel> data) {
        // Every row uses the same layout, and the given list becomes the adapter's backing data.
        super(R.layout.item_view_boss_main_simple_resume_info, data);
    }

    /**
     * Runs on every bind, including for recycled rows, so the employee and student branches set
     * both the shown and hidden state of each block they touch.
     */
    @Override
    protected void convert(BossMainResumeWatchedSimpleInfoViewHolder holder, BossMainResumeSimpleInfoViewModel model) {
        //设置头像
        ImageLoaderUtil.loadUserHead(model.getHeadUrl(), holder.head);
        //设置名字
        holder.name.setText(model.getName());
        //设置工作经验
        StringBuilder workExpAndEduExp = new StringBuilder("");
        //工作经验信息
        if (model.isStudent()) {
            //学生
            workExpAndEduExp.append(model.getEduExpInfo());
        } else if (model.isEmployee()) {
            //员工
            workExpAndEduExp.append(model.getWorkExp());
        }
        //教育经验
        if (model.getEduExp() != null && !model.getEduExp().isEmpty()) {
            // Example: a student with edu info "A", education "B" and salary "C" gives "A | B |
            // C"; a model that is neither student nor employee but has education "B" gives " | B".
            workExpAndEduExp.append(" | " + model.getEduExp());
        }
        //预期薪资
        if(model.getExcSalary() != null && !model.getExcSalary().isEmpty()){
            workExpAndEduExp.append(" | " + model.getExcSalary());
        }
        // The StringBuilder is passed directly because setText accepts any CharSequence.
        holder.employeeInfo.setText(workExpAndEduExp);
        //设置简历信息
        //检查是不是员工，布局是不同
        if (model.isEmployee()) {
            //员工
            holder.displayEduExpLayout.setVisibility(View.GONE);
            //检查是否有员工经验
            if (!TextUtils.isEmpty(model.getFirstCompany())) {
                // A first company is present, so the experience block replaces the no-experience
                // tip.
                holder.displayWorkExpLayout.setVisibility(View.VISIBLE);
                holder.displayNotWorkExpTip.setVisibility(View.GONE);
                // The company and position are joined with the "・" separator, for example
                // "CompanyX・Engineer".
                String companyInfo = model.getFirstCompany() + "・" + model.getFirstPosition();
                holder.workExpFirstInfo.setText(companyInfo);
                //检查是否有第二个工作经验
                if (!TextUtils.isEmpty(model.getSecondCompany())) {
                    holder.workExpSecondTip.setVisibility(View.VISIBLE);
                    holder.workExpSecondInfo.setVisibility(View.VISIBLE);
                    //有两个工作经验
                    String secondCompanyInfo = model.getSecondCompany() + "・" + model.getSecondPosition();
                    holder.workExpSecondInfo.setText(secondCompanyInfo);
                } else {
                    //没有第二个工作经验
                    holder.workExpSecondTip.setVisibility(View.GONE);
                    holder.workExpSecondInfo.setVisibility(View.GONE);
                }
            } else {
                // No first company: the whole experience block is hidden and the tip is shown
                // instead.
                holder.displayWorkExpLayout.setVisibility(View.GONE);
                holder.displayNotWorkExpTip.setVisibility(View.VISIBLE);
            }
        } else if (model.isStudent()) {
            //学生
            holder.displayWorkExpLayout.setVisibility(View.GONE);
            //有毕业院校信息和学校
            holder.displayEduExpLayout.setVisibility(View.VISIBLE);
            //检查是否有教育经验
            if (!TextUtils.isEmpty(model.getSchoolName())) {
                // For students, the school name alone decides between the education block and the
                // tip; the major can still be empty.
                holder.displayEduExpLayout.setVisibility(View.VISIBLE);
                holder.displayNotWorkExpTip.setVisibility(View.GONE);
                //有大学教育信息，显示毕业院校和专业
                holder.eduExpInfo.setText(model.getSchoolName() + "·" + model.getMajor());
            } else {
                holder.displayEduExpLayout.setVisibility(View.GONE);
                holder.displayNotWorkExpTip.setVisibility(View.VISIBLE);
            }
        }
        //设置简介
        holder.simpleIntroduction.setText(model.getSimpleIntroduction());
        // Only an exact match with "女" selects the girl icon; any other value falls through to the
        // boy icon.
        if (model.getSex().equals("女")) {
            //女生图标
            holder.sex.setImageResource(R.mipmap.icon_girl);
        } else {
            //男生图标
            holder.sex.setImageResource(R.mipmap.icon_boy);
        }
        // getAdapterPosition is read when the click happens, not at bind time, so the position
        // stays correct after items are inserted or removed above this row.
        View.OnClickListener itemClickListener = view -> {
            setOnItemClick(view, holder.getAdapterPosition());
            // Reports the click to the analytics SDK after the item-click dispatch.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        };
        holder.itemView.setOnClickListener(itemClickListener);
    }

    /**
     * Holds direct references to the row's child views so convert can update them without lookups.
     */
    public static class BossMainResumeWatchedSimpleInfoViewHolder extends BaseViewHolder {
        //员工头像
        ImageView head;
        //员工姓名
        TextView name;
        //简历信息
        TextView employeeInfo;
        //个人简介栏
        TextView simpleIntroduction;
        //性别图标
        ImageView sex;
        //工作经验1
        TextView workExpFirstInfo;
        //工作经验2
        TextView workExpSecondInfo;
        //显示，有工作经验栏
        ConstraintLayout displayWorkExpLayout;
        //显示，有教育经验栏
        ConstraintLayout displayEduExpLayout;
        //教育经验信息
        TextView eduExpInfo;
        //工作经验标签图标（第一）
        ImageView workExpFirstTip;
        //工作经验标签图标（第二）
        ImageView workExpSecondTip;

        //没有信息的提示栏
        TextView displayNotWorkExpTip;
        //员工技能
        WarpLinearLayout skillsLayout;

        public BossMainResumeWatchedSimpleInfoViewHolder(View itemView) {
            super(itemView);
            skillsLayout = itemView.findViewById(R.id.resume_employee_skills);
            // The skills area is made INVISIBLE in every row, so it keeps its layout space but is
            // never drawn; convert does not change it.
            skillsLayout.setVisibility(View.INVISIBLE);
            head = itemView.findViewById(R.id.resume_employee_head);
            sex = itemView.findViewById(R.id.resume_employee_sex);
            // Both experience icons are looked up here, but convert only toggles the second one.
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

            //没有工作经验的提示语
            displayNotWorkExpTip = itemView.findViewById(R.id.display_not_work_exp_tip);
        }
    }
}
