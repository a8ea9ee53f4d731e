/*
 * Binds resume summaries to RecyclerView rows. onCreateTypeViewHolder inflates one row layout, and
 * the holder looks up its child views once. onBindViewHolderWithoutItemView then copies the model
 * at each position into those views. The base adapter owns the data list that either constructor
 * seeds. Each bind uses the first company to choose between a work-history block and a
 * no-experience tip, and inside that block shows a second entry only when a second company exists.
 */
package com.syvibex.mproduct.Presenter.recruitment.boss.main.invite;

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

public class BossMainResumeInviteSimpleInfoListAdapter extends AbstractBaseRecyclerListAdapter<BossMainResumeSimpleInfoViewModel, BossMainResumeInviteSimpleInfoListAdapter.BossMainResumeInviteSimpleInfoViewHolder> {

    /**
     * Caches the row's child views so binding does no lookups. The skills layout is made INVISIBLE
     * here, so it still takes up its space, and no bind in this adapter shows it again.
     */
    public static class BossMainResumeInviteSimpleInfoViewHolder extends RecyclerView.ViewHolder {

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
     * Set only by the Context constructor; the inflater in onCreateTypeViewHolder takes its
     * context from the parent instead.
     */
    private Context context;

    /**
     * Starts with an empty list so the adapter has a non-null list before any data is added.
     */
    public BossMainResumeInviteSimpleInfoListAdapter(Context context){
        this.context = context;
        setViewDataList(new ArrayList<>());
    }

    /**
     * Uses the caller's list as the data list; with this constructor the context field stays null.
     */
    public BossMainResumeInviteSimpleInfoListAdapter(ArrayList<BossMainResumeSimpleInfoViewModel> viewModels) {
        setViewDataList(viewModels);
    }

    @Override
    protected BossMainResumeInviteSimpleInfoViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_boss_main_simple_resume_info,parent,false);
        BossMainResumeInviteSimpleInfoViewHolder ViewHolder = new BossMainResumeInviteSimpleInfoViewHolder(view);
        return ViewHolder;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(BossMainResumeInviteSimpleInfoViewHolder holder, int position) {
        // The position indexes the base adapter's list directly, so it must be within the current
        // list size.
        BossMainResumeSimpleInfoViewModel viewModel = viewDataList.get(position);

        // The head image is loaded only for http or https addresses; otherwise the head view is
        // cleared so a recycled row does not keep its last image.
        if (viewModel.getHeadUrl() != null && !viewModel.getHeadUrl().isEmpty() && viewModel.getHeadUrl().startsWith("http")) {
            ImageLoaderUtil.loadUserHead(viewModel.getHeadUrl(), holder.head);
        } else {
            holder.head.setImageDrawable(null);
        }

        holder.name.setText(viewModel.getName());

        // Joins the non-empty values of work experience, education and expected salary, putting "
        // | " before education and salary, e.g. "3年", "本科" and "10k" give "3年 | 本科 | 10k", and a
        // missing salary gives "3年 | 本科".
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

        // No first company means no work history: the history block is taken out of layout (GONE)
        // and the no-experience tip is shown in its place.
        if (viewModel.getFirstCompany() == null || viewModel.getFirstCompany().isEmpty()){
            holder.displayWorkExpLayout.setVisibility(View.GONE);
            holder.displayNotWorkExpTip.setVisibility(View.VISIBLE);
        } else {
            holder.displayWorkExpLayout.setVisibility(View.VISIBLE);
            holder.displayNotWorkExpTip.setVisibility(View.GONE);
            // The short introduction is only written when the history block is shown.
            holder.simpleIntroduction.setText(viewModel.getSimpleIntroduction());
            // Company and position are joined with "・", so company A with position B reads "A・B".
            String firstWorkExp = viewModel.getFirstCompany() + "・" + viewModel.getFirstPosition();
            holder.workExpFirstInfo.setText(firstWorkExp);

            // The second entry's marker and text are hidden together when there is no second
            // company, leaving one history line.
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

        // Any value other than "女", including null, falls back to the boy icon.
        if ("女".equals(viewModel.getSex())){
            holder.sex.setImageResource(R.mipmap.icon_girl);
        } else {
            holder.sex.setImageResource(R.mipmap.icon_boy);
        }

    }
}
