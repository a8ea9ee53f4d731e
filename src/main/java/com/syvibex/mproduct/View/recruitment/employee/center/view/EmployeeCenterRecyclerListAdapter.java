/*
 * Renders the employee's personal-center page as one RecyclerView whose rows come from a list of
 * view models of different classes held by the base adapter. getItemViewType maps each model's
 * class to one of seven integer types, onCreateTypeViewHolder inflates the matching layout and
 * holder for that type, and onBindViewHolderWithoutItemView casts the model at the same position
 * and copies its fields into that holder. No click is acted on here: each click hands off to a
 * listener read from the model when the click happens, then passes the view to the analytics
 * helper. The work, project and education rows each host a nested vertical RecyclerView whose
 * adapter comes from the model.
 */
package com.syvibex.mproduct.View.recruitment.employee.center.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.View.recruitment.employee.center.viewModel.base.CenterBaseInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.center.viewModel.top.CenterTopInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.adavantage.EmployeeAdvantageInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.jobExpectation.EmployeeJobExpectationInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkExpInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkInfoListViewModel;

import java.util.ArrayList;

public class EmployeeCenterRecyclerListAdapter extends AbstractBaseRecyclerListAdapter {
    /**
     * View type ids only need to be distinct and shared by getItemViewType and
     * onCreateTypeViewHolder; the order rows appear in comes from viewDataList, not from these
     * values.
     */
    private final int topInfoType = 0;
    private final int baseInfoType = topInfoType + 1;
    private final int advantageType = baseInfoType + 1;
    private final int expectationType = advantageType + 1;
    private final int workType = expectationType + 1;
    private final int projectType = workType + 1;
    /**
     * Each constant is one more than the one before, so topInfoType is 0 and educationType works
     * out to 6.
     */
    private final int educationType = projectType + 1;

    public EmployeeCenterRecyclerListAdapter() {
        // Starts with an empty, non-null list so that viewDataList.get and getViewDataList() in
        // this class have a list to read before any rows are added.
        setViewDataList(new ArrayList<>());
    }

    /**
     * Builds a holder for each of the seven type ids; for any other value the local stays null and
     * null is returned. Work, project and education share one layout and differ only in the holder
     * class, which sets the section title and divider in its constructor.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == topInfoType) {
            // Inflating with attachToRoot false lets RecyclerView attach the row itself while
            // still applying the parent's layout params to it.
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_employee_user_center_top_info, parent, false);
            viewHolder = new EmployeeCenterTopInfoViewHolder(headView);
        } else if (baseInfoType == viewType) {
            View baseInfoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_employee_base_info, parent, false);
            viewHolder = new EmployeeCenterBaseInfoViewHolder(baseInfoView);
        } else if (advantageType == viewType) {
            View advantageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_center_resume_job_advantage, parent, false);
            viewHolder = new EmployeeCenterAdvantageViewHolder(advantageView);
        } else if (expectationType == viewType) {

            View workExpectationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_center_job_expectation, parent, false);
            viewHolder = new EmployeeCenterWorkExpectationInfoViewHolder(workExpectationView);
        } else if (workType == viewType) {
            // Same layout as the project and education rows; the distinct holder classes are what
            // let the bind method tell the three sections apart.
            View workListView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_center_resume_item_list, parent, false);
            viewHolder = new EmployeeCenterWorkInfoListViewHolder(workListView);
        } else if (projectType == viewType) {
            View projectListView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_center_resume_item_list, parent, false);
            viewHolder = new EmployeeCenterProjectViewHolder(projectListView);
        } else if (educationType == viewType) {
            View educationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_center_resume_item_list, parent, false);
            viewHolder = new EmployeeCenterEducationViewHolder(educationView);
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder's class, which follows from the view type, so each cast of
     * viewDataList.get(position) matches its branch. Every listener is set again on each bind
     * because holders are recycled across positions; the lambdas capture the model from this bind,
     * so a recycled holder's clicks reach its current model. Listener getters are called inside
     * the lambdas, so a listener set on the model after binding is still used.
     */
    @Override
    protected void onBindViewHolderWithoutItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmployeeCenterWorkInfoListViewHolder) {
            EmployeeCenterWorkInfoListViewHolder itemHolder = (EmployeeCenterWorkInfoListViewHolder) holder;

            // This cast holds because getItemViewType returns workType only for an
            // EmployeeWorkInfoListViewModel at this position.
            EmployeeWorkInfoListViewModel viewModel = (EmployeeWorkInfoListViewModel) viewDataList.get(position);

            if (viewModel.getAdapter() != null) {
                // The nested adapter lives on the view model, so a recycled holder takes over this
                // section's entries when it is rebound.
                itemHolder.recyclerView.setAdapter(viewModel.getAdapter());
                // Routes a tap on one nested entry to onModifyEmployeeWorkInfo with that entry's
                // data; with no list listener on the model the tap goes no further here.
                viewModel.getAdapter().setItemViewListener(new ItemViewListener<EmployeeWorkExpInfoViewModel>() {
                    @Override
                    public void onClick(EmployeeWorkExpInfoViewModel data) {
                        if (viewModel.getListViewModelListener() != null) {
                            viewModel.getListViewModelListener().onModifyEmployeeWorkInfo(data);
                        }
                    }
                });
            }
            // The add icon asks the model's listener to start a new work entry; the click reaches
            // the analytics helper whether or not a listener is set.
            itemHolder.imageView.setOnClickListener((view -> {
                if (viewModel.getListViewModelListener() != null) {
                    viewModel.getListViewModelListener().onAddEmployeeWorkInfo();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }));

            // A null or empty tip hides both the tip icon and its text; see setEditTip.
            itemHolder.setEditTip(viewModel.getEditTips());

        } else if (holder instanceof EmployeeCenterProjectViewHolder) {
            EmployeeCenterProjectViewHolder itemHolder = (EmployeeCenterProjectViewHolder) holder;

            // Project rows follow the same pattern as work rows, but every callback goes through
            // getProjectInfoListener.
            EmployeeProjectInfoListViewModel dataBean = (EmployeeProjectInfoListViewModel) viewDataList.get(position);

            if (dataBean.getAdapter() != null) {

                itemHolder.recyclerView.setAdapter(dataBean.getAdapter());
                dataBean.getAdapter().setItemViewListener(new ItemViewListener<EmployeeProjectExpInfoViewModel>() {
                    @Override
                    public void onClick(EmployeeProjectExpInfoViewModel data) {
                        if (dataBean.getProjectInfoListener() != null) {
                            // Opens the tapped project entry for editing through the model's
                            // project listener.
                            dataBean.getProjectInfoListener().onModifyEmployeeProjectInfo(data);
                        }
                    }
                });
            }

            itemHolder.imageView.setOnClickListener((view -> {
                if (dataBean.getProjectInfoListener() != null) {
                    // The add icon starts a new project entry; the null check lets a model without
                    // a listener still be shown.
                    dataBean.getProjectInfoListener().onAddEmployeeProjectInfo();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }));
            itemHolder.setEditTip(dataBean.getEditTips());

        } else if (holder instanceof EmployeeCenterEducationViewHolder) {
            EmployeeCenterEducationViewHolder itemHolder = (EmployeeCenterEducationViewHolder) holder;

            // Education rows repeat the pattern once more, with callbacks on
            // getEmployeeEduInfoListener.
            EmployeeEduInfoListViewModel dataBean = (EmployeeEduInfoListViewModel) viewDataList.get(position);

            if (dataBean.getAdapter() != null) {

                itemHolder.recyclerView.setAdapter(dataBean.getAdapter());
                dataBean.getAdapter().setItemViewListener(new ItemViewListener<EmployeeEduExpInfoViewModel>() {
                    @Override
                    public void onClick(EmployeeEduExpInfoViewModel data) {
                        if (dataBean.getEmployeeEduInfoListener() != null) {
                            // Opens the tapped education entry for editing.
                            dataBean.getEmployeeEduInfoListener().onModifyEmployeeEduInfo(data);
                        }
                    }
                });
            }

            itemHolder.imageView.setOnClickListener((view -> {
                if (dataBean.getEmployeeEduInfoListener() != null) {
                    // The add icon starts a new education entry.
                    dataBean.getEmployeeEduInfoListener().onAddEmployeeEduInfo();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }));
            itemHolder.setEditTip(dataBean.getEditTips());
        } else if (holder instanceof EmployeeCenterTopInfoViewHolder) {
            EmployeeCenterTopInfoViewHolder itemHolder = (EmployeeCenterTopInfoViewHolder) holder;

            CenterTopInfoViewModel dataBean = (CenterTopInfoViewModel) viewDataList.get(position);

            // Only a URL starting with "http", which also covers "https", is handed to the image
            // loader; any other value leaves the head ImageView unchanged by this bind.
            if (dataBean.getUserHeadUrl().startsWith("http")) {
                ImageLoaderUtil.loadUserHead(dataBean.getUserHeadUrl(), itemHolder.head);
            }

            // Name, work state and the four counters are copied straight from the model with no
            // formatting or empty-value handling.
            itemHolder.name.setText(dataBean.getUserName());
            itemHolder.state.setText(dataBean.getWorkState());
            itemHolder.viewCount.setText(dataBean.getLook());
            itemHolder.deliverCount.setText(dataBean.getDeliver());
            itemHolder.interviewCount.setText(dataBean.getInterview());
            itemHolder.focusCount.setText(dataBean.getFocus());
            // Both the head image and the edit icon call the same onEditClick, so either one opens
            // the edit flow.
            itemHolder.head.setOnClickListener((view -> {
                if (dataBean.getListener() != null) {
                    dataBean.getListener().onEditClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }));

            itemHolder.edit.setOnClickListener((view -> {
                if (dataBean.getListener() != null) {
                    dataBean.getListener().onEditClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }));

        } else if (holder instanceof EmployeeCenterBaseInfoViewHolder) {
            EmployeeCenterBaseInfoViewHolder itemHolder = (EmployeeCenterBaseInfoViewHolder) holder;

            CenterBaseInfoViewModel dataBean = (CenterBaseInfoViewModel) viewDataList.get(position);
            // Joins age, education and work experience with "・", adding the separator only before
            // a part that follows non-empty text. E.g. age null, edu "Bachelor", workEx "3 years"
            // gives "Bachelor・3 years"; all three missing leaves the builder empty and hides the
            // line below.
            StringBuilder builder = new StringBuilder("");
            if (dataBean.getAge() != null && !dataBean.getAge().isEmpty()) {
                builder.append(dataBean.getAge());
            }
            if (dataBean.getEdu() != null && !dataBean.getEdu().isEmpty()) {
                // TextUtils.isEmpty takes the StringBuilder as a CharSequence and is true for
                // length 0, so this decides whether a separator is needed.
                if (TextUtils.isEmpty(builder)) {
                    builder.append(dataBean.getEdu());
                } else {
                    builder.append("・" + dataBean.getEdu());
                }
            }
            if (dataBean.getWorkEx() != null && !dataBean.getWorkEx().isEmpty()) {
                if (TextUtils.isEmpty(builder)) {
                    builder.append(dataBean.getWorkEx());
                } else {
                    builder.append("・" + dataBean.getWorkEx());
                }
            }
            // Visibility is set in both branches so a recycled holder never keeps the previous
            // row's shown or hidden state.
            if (TextUtils.isEmpty(builder)) {
                itemHolder.workInfo.setVisibility(View.GONE);
            } else {
                itemHolder.workInfo.setVisibility(View.VISIBLE);
                itemHolder.workInfo.setText(builder);
            }
            // Each setter hides both the value and its icon when the value is null or empty, so a
            // missing contact field leaves no stray icon.
            itemHolder.setEmail(dataBean.getEmail());
            itemHolder.setPhone(dataBean.getPhone());
            itemHolder.setAddress(dataBean.getAddress());


            // A tap on the preview view is handled by its own listener and opens the preview; taps
            // elsewhere in the row reach the row listener below.
            itemHolder.preview.setOnClickListener((view) -> {
                if (dataBean.getListener() != null) {
                    dataBean.getListener().onPreviewClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            // Tapping anywhere else in the row asks the model's listener to edit the basic info.
            holder.itemView.setOnClickListener((view) -> {
                if (dataBean.getListener() != null) {
                    dataBean.getListener().onModificationBaseInfo();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            itemHolder.setEditTip(dataBean.getEditTips());

        } else if (holder instanceof EmployeeCenterAdvantageViewHolder) {

            EmployeeCenterAdvantageViewHolder itemHolder = (EmployeeCenterAdvantageViewHolder) holder;

            EmployeeAdvantageInfoViewModel dataBean = (EmployeeAdvantageInfoViewModel) viewDataList.get(position);
            // Null or empty advantage text hides the view rather than showing an empty line.
            if (dataBean.getAdvantage() == null || dataBean.getAdvantage().isEmpty()) {
                itemHolder.advantage.setVisibility(View.GONE);
            } else {
                itemHolder.advantage.setVisibility(View.VISIBLE);
                itemHolder.advantage.setText(dataBean.getAdvantage());
            }


            // The whole row is the click target; the model's listener decides what opening it
            // does.
            itemHolder.itemView.setOnClickListener((v -> {
                if (dataBean.getListener() != null) {
                    dataBean.getListener().onClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }));

            itemHolder.setEditTip(dataBean.getEditTips());
        } else if (holder instanceof EmployeeCenterWorkExpectationInfoViewHolder) {
            EmployeeCenterWorkExpectationInfoViewHolder itemHolder = (EmployeeCenterWorkExpectationInfoViewHolder) holder;

            EmployeeJobExpectationInfoViewModel dataBean = (EmployeeJobExpectationInfoViewModel) viewDataList.get(position);

            // Position and salary share one TextView, joined by a single space;
            // locationAndIndustry receives only getExpectationWorkLocation().
            itemHolder.positionAndSalary.setText(dataBean.getExpectationPosition() + " " + dataBean.getExpectationWorkSalary());
            itemHolder.locationAndIndustry.setText(dataBean.getExpectationWorkLocation());

            // The whole row is the click target, as in the advantage row.
            itemHolder.itemView.setOnClickListener((view -> {
                if (dataBean.getListener() != null) {
                    dataBean.getListener().onClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each view model class maps to one view type. This pairing is what lets
        // onBindViewHolderWithoutItemView cast viewDataList.get(position) to the model that
        // matches the holder. A model of any other class keeps -1, for which the base adapter
        // creates an empty holder and skips its bind.
        int itemType = -1;
        // The chain tests classes in order and stops at the first match, so a model that is an
        // instance of more than one listed class gets the earliest type.
        if (getViewDataList().get(position) instanceof CenterTopInfoViewModel) {
            itemType = topInfoType;
        } else if (getViewDataList().get(position) instanceof CenterBaseInfoViewModel) {
            itemType = baseInfoType;
        } else if (getViewDataList().get(position) instanceof EmployeeAdvantageInfoViewModel) {
            itemType = advantageType;
        } else if (getViewDataList().get(position) instanceof EmployeeJobExpectationInfoViewModel) {
            itemType = expectationType;
        } else if (getViewDataList().get(position) instanceof EmployeeWorkInfoListViewModel) {
            itemType = workType;
        } else if (getViewDataList().get(position) instanceof EmployeeProjectInfoListViewModel) {
            itemType = projectType;
        } else if (getViewDataList().get(position) instanceof EmployeeEduInfoListViewModel) {
            itemType = educationType;
        }
        return itemType;
    }


    /**
     * Looks up the top row's views once per holder; the bind method fills them and wires the head
     * and edit clicks.
     */
    public static class EmployeeCenterTopInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        ImageView edit;
        TextView name;
        TextView state;
        TextView viewCount;
        TextView deliverCount;
        TextView interviewCount;
        TextView focusCount;

        public EmployeeCenterTopInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.employee_user_center_head);
            edit = itemView.findViewById(R.id.employee_user_center_user_edit);
            name = itemView.findViewById(R.id.employee_user_center_name);
            state = itemView.findViewById(R.id.employee_user_center_state_info);
            viewCount = itemView.findViewById(R.id.resume_view_count_tip);
            deliverCount = itemView.findViewById(R.id.resume_deliver_count);
            interviewCount = itemView.findViewById(R.id.resume_interview_count_tip);
            focusCount = itemView.findViewById(R.id.resumes_focus_count_tip);
        }
    }

    /**
     * Holds the basic-info row; each contact field pairs a TextView with an icon so the setters
     * below can show or hide them together.
     */
    public static class EmployeeCenterBaseInfoViewHolder extends RecyclerView.ViewHolder {

        TextView workInfo;
        TextView preview;

        TextView address;
        ImageView addressTip;
        TextView phone;
        ImageView phoneTip;
        TextView email;
        ImageView emailTip;
        View dividerLine;

        ImageView editImageTip;
        TextView editTextTip;

        public EmployeeCenterBaseInfoViewHolder(@NonNull View itemView) {
            super(itemView);


            workInfo = itemView.findViewById(R.id.employee_work_info);
            preview = itemView.findViewById(R.id.resume_preview);
            address = itemView.findViewById(R.id.employee_address_info);
            addressTip = itemView.findViewById(R.id.imageView16);
            phone = itemView.findViewById(R.id.employee_phone_info);
            phoneTip = itemView.findViewById(R.id.imageView18);
            email = itemView.findViewById(R.id.employee_email);
            emailTip = itemView.findViewById(R.id.imageView19);

            dividerLine = itemView.findViewById(R.id.base_info_bottom_line);
            // The divider color is applied once when the holder is created, not per bind, so it
            // stays fixed for the holder's lifetime.
            dividerLine.setBackgroundColor(Color.parseColor("#F7F8FA"));

            editImageTip = itemView.findViewById(R.id.info_edit_image_tip);
            editTextTip = itemView.findViewById(R.id.info_edit_text_tip);
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so either hides the icon and text together;
         * otherwise both become visible and the text is replaced. Both branches reset visibility,
         * which matters because a recycled holder may carry the previous row's state.
         */
        public void setEditTip(@Nullable String editTip) {
            if (TextUtils.isEmpty(editTip)) {
                editImageTip.setVisibility(View.GONE);
                editTextTip.setVisibility(View.GONE);
            } else {
                editImageTip.setVisibility(View.VISIBLE);
                editTextTip.setVisibility(View.VISIBLE);
                editTextTip.setText(editTip);
            }
        }

        /**
         * Same show-or-hide rule as setEditTip, applied to the address text and its icon.
         */
        public void setAddress(@Nullable String contentAddress) {
            if (TextUtils.isEmpty(contentAddress)) {
                address.setVisibility(View.GONE);
                addressTip.setVisibility(View.GONE);
            } else {
                address.setVisibility(View.VISIBLE);
                addressTip.setVisibility(View.VISIBLE);
                address.setText(contentAddress);
            }
        }

        /**
         * Same rule for the phone text and its icon.
         */
        public void setPhone(@Nullable String contentPhone) {
            if (TextUtils.isEmpty(contentPhone)) {
                phone.setVisibility(View.GONE);
                phoneTip.setVisibility(View.GONE);
            } else {
                phone.setVisibility(View.VISIBLE);
                phoneTip.setVisibility(View.VISIBLE);
                phone.setText(contentPhone);
            }
        }

        /**
         * Same rule for the email text and its icon.
         */
        public void setEmail(@Nullable String contentEmail) {
            if (TextUtils.isEmpty(contentEmail)) {
                email.setVisibility(View.GONE);
                emailTip.setVisibility(View.GONE);
            } else {
                email.setVisibility(View.VISIBLE);
                emailTip.setVisibility(View.VISIBLE);
                email.setText(contentEmail);
            }
        }
    }

    /**
     * Holds the advantage row; the advantage text is shown or hidden by the bind method, the edit
     * tip by setEditTip.
     */
    public static class EmployeeCenterAdvantageViewHolder extends RecyclerView.ViewHolder {
        TextView advantage;
        View dividerLine;
        ImageView editImageTip;
        TextView editTextTip;

        public EmployeeCenterAdvantageViewHolder(@NonNull View itemView) {
            super(itemView);
            advantage = itemView.findViewById(R.id.resume_personal_advantage_content);
            dividerLine = itemView.findViewById(R.id.advantage_bottom_line);
            dividerLine.setBackgroundColor(Color.parseColor("#F7F8FA"));
            editImageTip = itemView.findViewById(R.id.info_edit_image_tip);
            editTextTip = itemView.findViewById(R.id.info_edit_text_tip);
        }

        /**
         * Null or empty hides the tip icon and text together; otherwise shows both with the new
         * text.
         */
        public void setEditTip(@Nullable String editTip) {
            if (TextUtils.isEmpty(editTip)) {
                editImageTip.setVisibility(View.GONE);
                editTextTip.setVisibility(View.GONE);
            } else {
                editImageTip.setVisibility(View.VISIBLE);
                editTextTip.setVisibility(View.VISIBLE);
                editTextTip.setText(editTip);
            }
        }

    }

    /**
     * Holds the job expectation row; the bind method fills positionAndSalary and
     * locationAndIndustry and sets the row click.
     */
    public static class EmployeeCenterWorkExpectationInfoViewHolder extends RecyclerView.ViewHolder {
        TextView positionAndSalary;
        TextView locationAndIndustry;
        View dividerLine;
        ImageView editImageTip;
        TextView editTextTip;

        public EmployeeCenterWorkExpectationInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            positionAndSalary = itemView.findViewById(R.id.employee_job_salary);
            locationAndIndustry = itemView.findViewById(R.id.employee_job_location_industry);

            dividerLine = itemView.findViewById(R.id.expectation_bottom_line);
            dividerLine.setBackgroundColor(Color.parseColor("#F7F8FA"));

            editImageTip = itemView.findViewById(R.id.info_edit_image_tip);
            editTextTip = itemView.findViewById(R.id.info_edit_text_tip);
        }

        /**
         * Null or empty hides the tip icon and text together; otherwise shows both with the new
         * text.
         */
        public void setEditTip(@Nullable String editTip) {
            if (TextUtils.isEmpty(editTip)) {
                editImageTip.setVisibility(View.GONE);
                editTextTip.setVisibility(View.GONE);
            } else {
                editImageTip.setVisibility(View.VISIBLE);
                editTextTip.setVisibility(View.VISIBLE);
                editTextTip.setText(editTip);
            }
        }
    }

    /**
     * Section header plus nested list for work entries: the title is set once here, imageView is
     * the add icon, and the nested RecyclerView gets its layout manager at creation so each bind
     * only attaches the model's adapter.
     */
    public static class EmployeeCenterWorkInfoListViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        View dividerLine;
        RecyclerView recyclerView;

        ImageView editImageTip;
        TextView editTextTip;

        public EmployeeCenterWorkInfoListViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.view_list_name_resume);
            textView.setText("工作经历");
            imageView = itemView.findViewById(R.id.view_list_add_resume);
            dividerLine = itemView.findViewById(R.id.exp_list_bottom_line);
            dividerLine.setBackgroundColor(Color.parseColor("#F7F8FA"));
            recyclerView = itemView.findViewById(R.id.item_list_resume);
            // Vertical with reverseLayout false, so nested entries run top to bottom in adapter
            // order.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            editImageTip = itemView.findViewById(R.id.info_edit_image_tip);
            editTextTip = itemView.findViewById(R.id.info_edit_text_tip);
        }

        /**
         * Null or empty hides the tip icon and text together; otherwise shows both with the new
         * text.
         */
        public void setEditTip(@Nullable String editTip) {
            if (TextUtils.isEmpty(editTip)) {
                editImageTip.setVisibility(View.GONE);
                editTextTip.setVisibility(View.GONE);
            } else {
                editImageTip.setVisibility(View.VISIBLE);
                editTextTip.setVisibility(View.VISIBLE);
                editTextTip.setText(editTip);
            }
        }
    }

    /**
     * Same structure as the work holder, with its own title text, for project entries.
     */
    public static class EmployeeCenterProjectViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        View dividerLine;
        RecyclerView recyclerView;
        ImageView editImageTip;
        TextView editTextTip;

        public EmployeeCenterProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.view_list_name_resume);
            textView.setText("项目经历");
            imageView = itemView.findViewById(R.id.view_list_add_resume);
            dividerLine = itemView.findViewById(R.id.exp_list_bottom_line);
            dividerLine.setBackgroundColor(Color.parseColor("#F7F8FA"));
            recyclerView = itemView.findViewById(R.id.item_list_resume);
            // A RecyclerView lays out no children without a layout manager, so it is set here
            // before the bind attaches an adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            editImageTip = itemView.findViewById(R.id.info_edit_image_tip);
            editTextTip = itemView.findViewById(R.id.info_edit_text_tip);
        }

        /**
         * Null or empty hides the tip icon and text together; otherwise shows both with the new
         * text.
         */
        public void setEditTip(@Nullable String editTip) {
            if (TextUtils.isEmpty(editTip)) {
                editImageTip.setVisibility(View.GONE);
                editTextTip.setVisibility(View.GONE);
            } else {
                editImageTip.setVisibility(View.VISIBLE);
                editTextTip.setVisibility(View.VISIBLE);
                editTextTip.setText(editTip);
            }
        }
    }

    /**
     * Same structure as the work and project holders, for education entries.
     */
    public static class EmployeeCenterEducationViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        View dividerLine;
        RecyclerView recyclerView;
        ImageView editImageTip;
        TextView editTextTip;

        public EmployeeCenterEducationViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.view_list_name_resume);
            textView.setText("教育经历");
            imageView = itemView.findViewById(R.id.view_list_add_resume);
            dividerLine = itemView.findViewById(R.id.exp_list_bottom_line);
            // Unlike the work and project holders, this divider is made INVISIBLE instead of
            // recolored; INVISIBLE still takes up its layout space, so the row keeps the same
            // height.
            dividerLine.setVisibility(View.INVISIBLE);
            recyclerView = itemView.findViewById(R.id.item_list_resume);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            editImageTip = itemView.findViewById(R.id.info_edit_image_tip);
            editTextTip = itemView.findViewById(R.id.info_edit_text_tip);
        }

        /**
         * Null or empty hides the tip icon and text together; otherwise shows both with the new
         * text.
         */
        public void setEditTip(@Nullable String editTip) {
            if (TextUtils.isEmpty(editTip)) {
                editImageTip.setVisibility(View.GONE);
                editTextTip.setVisibility(View.GONE);
            } else {
                editImageTip.setVisibility(View.VISIBLE);
                editTextTip.setVisibility(View.VISIBLE);
                editTextTip.setText(editTip);
            }
        }
    }

}
