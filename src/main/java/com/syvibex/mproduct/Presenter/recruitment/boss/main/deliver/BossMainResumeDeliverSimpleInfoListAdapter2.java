/*
 * Fills the same resume summary row through BaseQuickAdapter, which calls convert once per bound
 * item with the holder and that item's view model. convert sets the avatar, name, joined info
 * line, work-experience block or no-experience tip, introduction and sex icon, then sets the row's
 * click listener. The view holder resolves all child views in its constructor.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.deliver;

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

public class BossMainResumeDeliverSimpleInfoListAdapter2 extends BaseQuickAdapter<BossMainResumeSimpleInfoViewModel,
        BossMainResumeDeliverSimpleInfoListAdapter2.BossMainResumeDeliverSimpleInfoViewHolder> {
    /**
     * The layout must contain every ID the view holder looks up; data is handed to
     * BaseQuickAdapter as the list the rows are drawn from.
     */
    public BossMainResumeDeliverSimpleInfoListAdapter2(int layoutResId, List<BossMainResumeSimpleInfoViewModel> data) {
        super(layoutResId, data);
    }

    /**
     * Every branch sets both visible and gone states, because the holder may come back with values
     * from an earlier item.
     */
    @Override
    protected void convert(BossMainResumeDeliverSimpleInfoViewHolder helper, BossMainResumeSimpleInfoViewModel viewModel) {
        //添加头像
        if (viewModel.getHeadUrl() != null && !viewModel.getHeadUrl().isEmpty() && viewModel.getHeadUrl().startsWith("http")) {
            ImageLoaderUtil.loadUserHead(viewModel.getHeadUrl(), helper.head);
        } else {
            helper.head.setImageDrawable(null);
        }
        helper.name.setText(viewModel.getName());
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
        helper.employeeInfo.setText(infoBuilder);
        //工作经验是否显示
        if (viewModel.getFirstCompany() != null && !viewModel.getFirstCompany().isEmpty()){
            helper.displayWorkExpLayout.setVisibility(View.VISIBLE);
            helper.displayNotWorkExpTip.setVisibility(View.GONE);
            String company1 = viewModel.getFirstCompany() + "・" + viewModel.getFirstPosition();
            helper.workExpFirstInfo.setText(company1);
            //若多于1个工作经验设置
            if (viewModel.getSecondCompany() != null && !viewModel.getSecondCompany().isEmpty()){
                helper.workExpSecondTip.setVisibility(View.VISIBLE);
                helper.workExpSecondInfo.setVisibility(View.VISIBLE);
                String company2 = viewModel.getSecondCompany() + "・" + viewModel.getSecondPosition();
                helper.workExpSecondInfo.setText(company2);
            } else {
                helper.workExpSecondTip.setVisibility(View.GONE);
                helper.workExpSecondInfo.setVisibility(View.GONE);
            }
        } else {
            helper.displayWorkExpLayout.setVisibility(View.GONE);
            helper.displayNotWorkExpTip.setVisibility(View.VISIBLE);
        }
        // Set after the experience block on every bind, so the introduction shows whether or not
        // there is work experience.
        helper.simpleIntroduction.setText(viewModel.getSimpleIntroduction());
        //设置性别logo
        if (viewModel.getSex().equals("女")){
            helper.sex.setImageResource(R.mipmap.icon_girl);
        } else {
            helper.sex.setImageResource(R.mipmap.icon_boy);
        }
        // Reassigned on each bind; getAdapterPosition is read when the click happens, so it
        // matches the row's current place even after items move. setOnItemClick hands the click to
        // the listener registered on the adapter, then the Sensors Data SDK records the click.
        helper.itemView.setOnClickListener(v -> {
            setOnItemClick(v, helper.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Looks up all child views once when the holder is created, so convert does no view lookups.
     */
    public static class BossMainResumeDeliverSimpleInfoViewHolder extends BaseViewHolder {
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
            // Hidden but kept in the layout; convert never shows it.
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
