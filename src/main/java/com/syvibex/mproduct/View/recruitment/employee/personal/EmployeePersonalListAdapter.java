/*
 * Renders a candidate's resume page as one RecyclerView whose items are model objects of different
 * kinds: a top card, contact details, advantage text, job expectation, and nested lists of work,
 * project and education entries. getItemViewType maps each model's class to one of seven integer
 * types. onCreateTypeViewHolder then inflates the matching layout and holder for that type.
 * onBindViewHolderWithoutItemView picks its branch by holder class and casts the item at the same
 * position to the model that produced the type. The three experience sections share one list
 * layout, and each one hands its rows to an adapter supplied by its model.
 */
package com.syvibex.mproduct.View.recruitment.employee.personal;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.adavantage.EmployeeAdvantageInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.jobExpectation.EmployeeJobExpectationInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkInfoListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Items live in the base class's viewDataList. Which sections appear, and in what order, depends
 * only on the list passed in, not on this adapter.
 */
public class EmployeePersonalListAdapter extends AbstractBaseRecyclerListAdapter {

    /**
     * These view-type codes are returned by getItemViewType and matched in onCreateTypeViewHolder.
     * They must stay distinct from each other and from the -1 used for unknown items.
     */
    private final int topInfoType = 0;
    private final int baseInfoType = 1;
    private final int advantageType = 2;
    private final int expectationType = 3;
    private final int workType = 4;
    private final int projectType = 5;
    private final int educationType = 6;
    /**
     * Starts with an empty, modifiable list, so nothing is shown until items are added to it or a
     * new list is set.
     */
    public EmployeePersonalListAdapter() {
        super();
        setViewDataList(new ArrayList<>());
    }

    /**
     * Uses the given list as the data, in its order. Each element must be an instance of one of
     * the seven model classes checked in getItemViewType to get a typed row.
     */
    public EmployeePersonalListAdapter(List<Object> viewDataList) {
        super();
        setViewDataList(viewDataList);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        if (viewType == topInfoType) {
            // The top card gets its view through the base class's getHolderView helper. The other
            // sections inflate with LayoutInflater and attachToRoot false, because RecyclerView
            // attaches item views itself.
            View view = getHolderView(parent, R.layout.item_view_emmployee_personal_info_top);
            EmployeePersonalTopInfoViewHolder holder = new EmployeePersonalTopInfoViewHolder(view);
            return holder;
        } else if (baseInfoType == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_employess_personal_base_info, parent, false);
            EmployeePersonalResumeBaseInfoViewHolder holder = new EmployeePersonalResumeBaseInfoViewHolder(view);
            return holder;
        } else if (advantageType == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_resume_job_advantage, parent, false);
            EmployeePersonalAdvantageViewHolder holder = new EmployeePersonalAdvantageViewHolder(view);
            return holder;
        } else if (expectationType == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_resume_job_expectation, parent, false);
            EmployeePersonalWorkExpectationInfoViewHolder holder = new EmployeePersonalWorkExpectationInfoViewHolder(view);
            return holder;
        } else if (workType == viewType) {
            // Work, project and education all inflate the same list layout. Their holders differ
            // only in the title text and the divider handling set in their constructors.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_resume_item_list, parent, false);
            EmployeePersonalWorkInfoListViewHolder holder = new EmployeePersonalWorkInfoListViewHolder(view);
            return holder;
        } else if (projectType == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_resume_item_list, parent, false);
            EmployeePersonalProjectViewHolder holder = new EmployeePersonalProjectViewHolder(view);
            return holder;
        } else if (educationType == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_resume_item_list, parent, false);
            EmployeePersonalEducationViewHolder holder = new EmployeePersonalEducationViewHolder(view);
            return holder;
        }
        return null;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmployeePersonalTopInfoViewHolder) {
            EmployeePersonalTopInfoViewHolder topInfoHolder = (EmployeePersonalTopInfoViewHolder) holder;
            EmployeePersonalTopInfoViewModel viewModel = (EmployeePersonalTopInfoViewModel) viewDataList.get(position);
            topInfoHolder.name.setText(viewModel.getName());

            // Text and background are both reset on every bind, so a recycled holder does not keep
            // the previous item's follow state.
            if (viewModel.isFocus()) {
                topInfoHolder.focus.setText("已关注");
                topInfoHolder.focus.setBackground(BaseApplication.getBaseApplicationContext().getDrawable(R.drawable.shape_user_info_focus_bg));
            } else {
                topInfoHolder.focus.setText("关注");
                topInfoHolder.focus.setBackground(BaseApplication.getBaseApplicationContext().getDrawable(R.drawable.shape_user_info_un_focus_bg));
            }

            // The click only forwards to the model's listener, when one is set, and reports the
            // click to the Sensors Data tracker. It does not change the label itself, so the shown
            // state changes only when the item is bound again.
            topInfoHolder.focus.setOnClickListener(v -> {
                if (viewModel.getListener() != null) {
                    viewModel.getListener().onFocus();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Image loading is skipped for a null or empty URL, and the head view is left
            // untouched in that case.
            if (viewModel.getHeadUrl() != null && !viewModel.getHeadUrl().isEmpty()) {
                ImageLoaderUtil.loadUserHead(viewModel.getHeadUrl(), topInfoHolder.head);
            }

            // Builds the subtitle by joining the non-empty values of age, education and work time,
            // with the dot separator placed only before education and before work time. For
            // example, age A, education E and work time W give "A・E・W". With no age, the text
            // starts with the separator.
            StringBuilder builder = new StringBuilder("");
            if (viewModel.getAge() != null && !viewModel.getAge().isEmpty()) {
                builder.append(viewModel.getAge());
            }
            if (viewModel.getEdu() != null && !viewModel.getEdu().isEmpty()) {
                builder.append("・" + viewModel.getEdu());
            }
            if (viewModel.getWorkTime() != null && !viewModel.getWorkTime().isEmpty()) {
                builder.append("・" + viewModel.getWorkTime());
            }
            topInfoHolder.employeeInfo.setText(builder);
        } else if (holder instanceof EmployeePersonalWorkInfoListViewHolder) {
            EmployeePersonalWorkInfoListViewHolder workInfoListViewHolder = (EmployeePersonalWorkInfoListViewHolder) holder;
            EmployeeWorkInfoListViewModel viewModel = (EmployeeWorkInfoListViewModel) viewDataList.get(position);
            // Each nested list gets the adapter owned by its model, so the rows inside the section
            // come from that adapter rather than from this one. Rebinding just swaps the adapter
            // on the holder's inner RecyclerView.
            workInfoListViewHolder.recyclerView.setAdapter(viewModel.getAdapter());

        } else if (holder instanceof EmployeePersonalProjectViewHolder) {
            EmployeePersonalProjectViewHolder projectExpViewHolder = (EmployeePersonalProjectViewHolder) holder;
            EmployeeProjectInfoListViewModel viewModel = (EmployeeProjectInfoListViewModel) viewDataList.get(position);
            projectExpViewHolder.recyclerView.setAdapter(viewModel.getAdapter());

        } else if (holder instanceof EmployeePersonalEducationViewHolder) {
            EmployeePersonalEducationViewHolder eduExpViewHolder = (EmployeePersonalEducationViewHolder) holder;
            EmployeeEduInfoListViewModel viewModel = (EmployeeEduInfoListViewModel) viewDataList.get(position);
            eduExpViewHolder.recyclerView.setAdapter(viewModel.getAdapter());

        } else if (holder instanceof EmployeePersonalResumeBaseInfoViewHolder) {
            EmployeePersonalResumeBaseInfoViewHolder baseInfoViewHolder = (EmployeePersonalResumeBaseInfoViewHolder) holder;
            EmployeePersonalBaseInfoViewModel viewModel = (EmployeePersonalBaseInfoViewModel) viewDataList.get(position);
            baseInfoViewHolder.email.setText(viewModel.getEmail());
            baseInfoViewHolder.phone.setText(viewModel.getPhone());
            baseInfoViewHolder.address.setText(viewModel.getAddress());
        } else if (holder instanceof EmployeePersonalAdvantageViewHolder) {
            EmployeePersonalAdvantageViewHolder advantageViewHolder = (EmployeePersonalAdvantageViewHolder) holder;
            EmployeeAdvantageInfoViewModel viewModel = (EmployeeAdvantageInfoViewModel) viewDataList.get(position);
            advantageViewHolder.advantage.setText(viewModel.getAdvantage());
        } else if (holder instanceof EmployeePersonalWorkExpectationInfoViewHolder) {
            EmployeePersonalWorkExpectationInfoViewHolder expectationViewHolder = (EmployeePersonalWorkExpectationInfoViewHolder) holder;
            EmployeeJobExpectationInfoViewModel viewModel = (EmployeeJobExpectationInfoViewModel) viewDataList.get(position);
            // Position and salary share one line, separated by a space. A null value is joined as
            // the literal text "null" by string concatenation.
            expectationViewHolder.positionAndSalary.setText(viewModel.getExpectationPosition() + " " + viewModel.getExpectationWorkSalary());
            // Despite the field name, this line shows only the expected work location.
            expectationViewHolder.locationAndIndustry.setText(viewModel.getExpectationWorkLocation());
        }
    }

    /**
     * Checks the item's class in a fixed order and returns the first matching code. For example,
     * an EmployeeWorkInfoListViewModel item yields workType, which is 4.
     */
    @Override
    public int getItemViewType(int position) {
        // Stays -1 when the item matches none of the model classes, for which the base adapter
        // creates an empty holder and skips its bind.
        int type = -1;
        if (getViewDataList().get(position) instanceof EmployeePersonalTopInfoViewModel) {
            type = topInfoType;
        } else if (getViewDataList().get(position) instanceof EmployeePersonalBaseInfoViewModel) {
            type = baseInfoType;
        } else if (getViewDataList().get(position) instanceof EmployeeAdvantageInfoViewModel) {
            type = advantageType;
        } else if (getViewDataList().get(position) instanceof EmployeeJobExpectationInfoViewModel) {
            type = expectationType;
        } else if (getViewDataList().get(position) instanceof EmployeeWorkInfoListViewModel) {
            type = workType;
        } else if (getViewDataList().get(position) instanceof EmployeeProjectInfoListViewModel) {
            type = projectType;
        } else if (getViewDataList().get(position) instanceof EmployeeEduInfoListViewModel) {
            type = educationType;
        }
        return type;
    }

    /**
     * Looks up four views once at creation (avatar, name, subtitle and follow button), and only
     * these are written during bind.
     */
    public static class EmployeePersonalTopInfoViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView employeeInfo;
        ImageView head;
        TextView seed;
        TextView resumeTimeCount;
        TextView invite;
        TextView viewed;
        TextView focus;

        public EmployeePersonalTopInfoViewHolder(View itemView) {
            super(itemView);

            head = itemView.findViewById(R.id.employee_personal_head);
            name = itemView.findViewById(R.id.employee_personal_name);
            employeeInfo = itemView.findViewById(R.id.employee_year_eduction_experience);
            focus = itemView.findViewById(R.id.employee_personal_focus);
        }
    }

    /**
     * Wraps an inner vertical RecyclerView. The constructor fixes the title, hides the add icon
     * and tints the bottom divider, so bind only has to set the inner adapter.
     */
    public static class EmployeePersonalWorkInfoListViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        TextView textView;
        ImageView imageView;
        ImageView add;
        View dividerLine;

        public EmployeePersonalWorkInfoListViewHolder(View itemView) {
            super(itemView);
            add = itemView.findViewById(R.id.view_list_add_resume);
            // INVISIBLE, unlike GONE, keeps the icon's space, so the header layout does not shift.
            add.setVisibility(View.INVISIBLE);
            textView = itemView.findViewById(R.id.view_list_name_resume);
            textView.setText("工作经历");
            imageView = itemView.findViewById(R.id.view_list_add_resume);
            imageView.setVisibility(View.INVISIBLE);
            dividerLine = itemView.findViewById(R.id.exp_list_bottom_line);
            dividerLine.setBackgroundColor(Color.parseColor("#F4F4F7"));

            recyclerView = itemView.findViewById(R.id.item_list_resume);
            // The inner list needs its own layout manager, because a RecyclerView without one lays
            // out no rows.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Same setup as the work section, only with a different title.
     */
    public static class EmployeePersonalProjectViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        TextView textView;
        ImageView imageView;
        ImageView add;
        View dividerLine;


        public EmployeePersonalProjectViewHolder(View itemView) {
            super(itemView);
            add = itemView.findViewById(R.id.view_list_add_resume);
            add.setVisibility(View.INVISIBLE);
            textView = itemView.findViewById(R.id.view_list_name_resume);
            textView.setText("项目经历");
            imageView = itemView.findViewById(R.id.view_list_add_resume);
            imageView.setVisibility(View.INVISIBLE);
            dividerLine = itemView.findViewById(R.id.exp_list_bottom_line);
            dividerLine.setBackgroundColor(Color.parseColor("#F4F4F7"));

            recyclerView = itemView.findViewById(R.id.item_list_resume);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Same as the other list sections, except that the bottom divider is hidden instead of tinted.
     */
    public static class EmployeePersonalEducationViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        ImageView add;
        TextView textView;
        ImageView imageView;
        View dividerLine;

        public EmployeePersonalEducationViewHolder(View itemView) {
            super(itemView);
            this.add = itemView.findViewById(R.id.view_list_add_resume);
            this.add.setVisibility(View.INVISIBLE);
            this.textView = itemView.findViewById(R.id.view_list_name_resume);
            this.textView.setText("教育经历");
            this.dividerLine = itemView.findViewById(R.id.exp_list_bottom_line);
            this.dividerLine.setVisibility(View.INVISIBLE);
            this.imageView = itemView.findViewById(R.id.view_list_add_resume);
            this.imageView.setVisibility(View.INVISIBLE);
            recyclerView = itemView.findViewById(R.id.item_list_resume);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

        }
    }


    /**
     * Contact section: three text views filled directly from the base-info model on bind.
     */
    public static class EmployeePersonalResumeBaseInfoViewHolder extends RecyclerView.ViewHolder {

        TextView phone;
        TextView email;
        TextView address;

        public EmployeePersonalResumeBaseInfoViewHolder(View itemView) {
            super(itemView);

            address = itemView.findViewById(R.id.employee_personal_address_info);
            phone = itemView.findViewById(R.id.employee_personal_phone_info);
            email = itemView.findViewById(R.id.employee_personal_email);
        }
    }

    public static class EmployeePersonalAdvantageViewHolder extends RecyclerView.ViewHolder {

        TextView advantage;
        ImageView imageView;
        View dividerLine;

        public EmployeePersonalAdvantageViewHolder(View itemView) {
            super(itemView);
            advantage = itemView.findViewById(R.id.resume_personal_advantage_content);
            imageView = itemView.findViewById(R.id.imageView15);
            // GONE removes the icon from the layout entirely, unlike the INVISIBLE used in the
            // list sections.
            imageView.setVisibility(View.GONE);
            dividerLine = itemView.findViewById(R.id.advantage_bottom_line);
            dividerLine.setBackgroundColor(Color.parseColor("#F4F4F7"));
        }
    }

    public static class EmployeePersonalWorkExpectationInfoViewHolder extends RecyclerView.ViewHolder {

        TextView positionAndSalary;
        TextView locationAndIndustry;
        ImageView imageView;
        View dividerLine;

        /**
         * The icon is hidden but keeps its space, and the divider is tinted with the same color as
         * the advantage and list sections.
         */
        public EmployeePersonalWorkExpectationInfoViewHolder(View itemView) {
            super(itemView);
            positionAndSalary = itemView.findViewById(R.id.employee_job_salary);
            locationAndIndustry = itemView.findViewById(R.id.employee_job_location_industry);

            imageView = itemView.findViewById(R.id.imageView14);
            imageView.setVisibility(View.INVISIBLE);
            dividerLine = itemView.findViewById(R.id.expectation_bottom_line);
            dividerLine.setBackgroundColor(Color.parseColor("#F4F4F7"));
        }
    }

}
