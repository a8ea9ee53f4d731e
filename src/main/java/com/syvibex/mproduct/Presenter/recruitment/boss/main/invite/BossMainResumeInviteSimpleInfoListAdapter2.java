/*
 * Fills resume summary rows through BaseQuickAdapter. The constructor passes the row layout and
 * the initial data to the library, which calls convert once per bound item with that item's model.
 * convert fills the views and chooses between the work-history block and the no-experience tip
 * from the first company. It also attaches a click listener that passes the clicked position to
 * the library's item-click handling and to the analytics helper.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.UwaWidget.layout.WarpLinearLayout;
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainResumeSimpleInfoViewModel;

import java.util.List;

public class BossMainResumeInviteSimpleInfoListAdapter2 extends BaseQuickAdapter<BossMainResumeSimpleInfoViewModel, BossMainResumeInviteSimpleInfoListAdapter2.BossMainResumeInviteSimpleInfoViewHolder> {

    /**
     * Looks up the row's child views once, on top of the library's BaseViewHolder. It hides the
     * skills layout but keeps its space, and convert never changes that.
     */
    public static class BossMainResumeInviteSimpleInfoViewHolder extends BaseViewHolder {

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

        public BossMainResumeInviteSimpleInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            skillsLayout = itemView.findViewById(R.id.resume_employee_skills);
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

    /**
     * The layout id must contain every view id the holder looks up. If the skills view is missing,
     * findViewById returns null and the holder constructor throws on setVisibility.
     */
    public BossMainResumeInviteSimpleInfoListAdapter2(int layoutResId, @Nullable List<BossMainResumeSimpleInfoViewModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BossMainResumeInviteSimpleInfoViewHolder holder, @NonNull BossMainResumeSimpleInfoViewModel viewModel) {
        // Only http or https heads are loaded; other values clear the recycled image.
        if (viewModel.getHeadUrl() != null && !viewModel.getHeadUrl().isEmpty() && viewModel.getHeadUrl().startsWith("http")) {
            ImageLoaderUtil.loadUserHead(viewModel.getHeadUrl(), holder.head);
        } else {
            holder.head.setImageDrawable(null);
        }

        holder.name.setText(viewModel.getName());

        // Builds "work | education | salary" from the non-empty parts, e.g. "3年", "本科" and "10k"
        // give "3年 | 本科 | 10k"; education and salary each bring their own leading separator.
        StringBuilder builder = new StringBuilder("");

        if (viewModel.getWorkExp() != null && !viewModel.getWorkExp().isEmpty()){
            builder.append(viewModel.getWorkExp());
        }

        if (viewModel.getEduExp() != null && !viewModel.getEduExp().isEmpty()){
            builder.append(" | " + viewModel.getEduExp());
        }
        if (viewModel.getExcSalary() != null && !viewModel.getExcSalary().isEmpty()){
            builder.append(" | " + viewModel.getExcSalary());
        }

        holder.employeeInfo.setText(builder);

        // Without a first company the history block is GONE and the tip replaces it. Otherwise the
        // tip is GONE and the first entry is written as company and position joined by "・".
        if (viewModel.getFirstCompany() == null || viewModel.getFirstCompany().isEmpty()){
            holder.displayWorkExpLayout.setVisibility(View.GONE);
            holder.displayNotWorkExpTip.setVisibility(View.VISIBLE);
        } else {
            holder.displayWorkExpLayout.setVisibility(View.VISIBLE);
            holder.displayNotWorkExpTip.setVisibility(View.GONE);
            String firstWorkExp = viewModel.getFirstCompany() + "・" + viewModel.getFirstPosition();
            holder.workExpFirstInfo.setText(firstWorkExp);

            // The second entry's marker and text are shown or hidden as a pair, following whether
            // a second company exists.
            if (viewModel.getSecondCompany() == null || viewModel.getSecondCompany().isEmpty()){
                holder.workExpSecondTip.setVisibility(View.GONE);
                holder.workExpSecondInfo.setVisibility(View.GONE);
            } else {
                holder.workExpSecondTip.setVisibility(View.VISIBLE);
                holder.workExpSecondInfo.setVisibility(View.VISIBLE);
                String secondWorkExp = viewModel.getSecondCompany() + "・" + viewModel.getSecondPosition();
                holder.workExpSecondInfo.setText(secondWorkExp);
            }

        }

        // Unlike the history lines, the introduction is written on every bind, whichever block is
        // visible.
        holder.simpleIntroduction.setText(viewModel.getSimpleIntroduction());

        // Anything but "女" shows the boy icon, including a null sex.
        if ("女".equals(viewModel.getSex())){
            holder.sex.setImageResource(R.mipmap.icon_girl);
        } else {
            holder.sex.setImageResource(R.mipmap.icon_boy);
        }


        // Each bind sets a new listener, replacing the one from the row's previous item.
        // getAdapterPosition is read when the click happens, so the reported position is the row's
        // current one, not the one at bind time.
        holder.itemView.setOnClickListener(view -> {
            setOnItemClick(view,holder.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
