/*
 * Builds a resume preview as a vertical list of six kinds of section: base info, advantage, job
 * expectation, and lists of work, project and education experience. Each entry in the inherited
 * viewDataList is a view model. getItemViewType maps the entry's class to one of six type
 * constants, and onCreateTypeViewHolder inflates the matching layout and holder for that constant.
 * onBindViewHolderWithoutItemView picks a branch by holder class and casts the entry at the same
 * position back to its view model. Each of the three experience sections hosts a nested
 * RecyclerView whose adapter comes from its view model.
 */
package com.syvibex.mproduct.View.recruitment.employee.resumePreview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.adavantage.EmployeeAdvantageInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.eduExp.EmployeeEduInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.jobExpectation.EmployeeJobExpectationInfoViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.projectExp.EmployeeProjectInfoListViewModel;
import com.syvibex.mproduct.View.recruitment.employee.resume.viewmodel.workExp.EmployeeWorkInfoListViewModel;

import java.util.ArrayList;

/**
 * The class of each entry alone decides its layout and binding, so a new section type needs a
 * constant, a getItemViewType branch, a holder-creation branch and a bind branch, all kept in
 * step.
 */
public class EmployeePreviewResumeAdapter extends AbstractBaseRecyclerListAdapter {

    /**
     * These type constants are shared by getItemViewType and onCreateTypeViewHolder; they must
     * stay distinct, and -1 is kept for entries of no known class.
     */
    private final int baseInfoType = 1;
    private final int advantageType = 2;
    private final int expectationType = 3;
    private final int workType = 4;
    private final int projectType = 5;
    private final int educationType = 6;

    public EmployeePreviewResumeAdapter(Context context) {
        // context and viewDataList are inherited fields; context is used later to build the icon
        // span beside the name.
        this.context = context;
        // The list starts empty, so getItemViewType and binding have a list to read before any
        // section is added.
        setViewDataList(new ArrayList());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {

        // Work, project and education share one list layout; their holders differ only in the
        // title text they set.
        if (baseInfoType == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_employee_preview_resume_base_info, parent, false);
            return new EmployeePreviewResumeBaseInfoViewHolder(view);
        } else if (advantageType == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_employee_preview_resume_job_advantage, parent, false);
            return new EmployeePreviewResumeAdvantageViewHolder(view);
        } else if (expectationType == viewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_employee_preview_resume_job_expectation, parent, false);
            return new EmployeePreviewResumeWorkExpectationInfoViewHolder(view);
        } else if (workType == viewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_employee_preview_resume_item_list, parent, false);
            return new EmployeePreviewResumeWorkInfoListViewHolder(view);
        } else if (projectType == viewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_employee_preview_resume_item_list, parent, false);
            return new EmployeePreviewResumeProjectViewHolder(view);
        } else if (educationType == viewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_employee_preview_resume_item_list, parent, false);
            return new EmployeePreviewResumeEducationViewHolder(view);
        }

        // This is reached only for a view type outside the six constants, such as the -1 that
        // getItemViewType returns for an entry of unknown class.
        return null;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(RecyclerView.ViewHolder holder, int position) {
        // The branches test the holder's class, which was chosen from the entry's class at the
        // same position, so each cast of viewDataList.get(position) matches its holder.
        if (holder instanceof EmployeePreviewResumeWorkInfoListViewHolder){
            EmployeePreviewResumeWorkInfoListViewHolder viewHolder = (EmployeePreviewResumeWorkInfoListViewHolder) holder;
            EmployeeWorkInfoListViewModel viewModel = (EmployeeWorkInfoListViewModel) viewDataList.get(position);
            // The adapter is set on each bind because a recycled holder may have shown another
            // entry's list; the nested layout manager was set once in the holder constructor.
            viewHolder.recyclerView.setAdapter(viewModel.getAdapter());
        } else if (holder instanceof EmployeePreviewResumeProjectViewHolder){
            EmployeePreviewResumeProjectViewHolder viewHolder = (EmployeePreviewResumeProjectViewHolder) holder;
            EmployeeProjectInfoListViewModel viewModel = (EmployeeProjectInfoListViewModel) viewDataList.get(position);
            viewHolder.recyclerView.setAdapter(viewModel.getAdapter());
        } else if (holder instanceof EmployeePreviewResumeEducationViewHolder){
            EmployeePreviewResumeEducationViewHolder viewHolder = (EmployeePreviewResumeEducationViewHolder) holder;
            EmployeeEduInfoListViewModel viewModel = (EmployeeEduInfoListViewModel) viewDataList.get(position);
            viewHolder.recyclerView.setAdapter(viewModel.getAdapter());
        } else if (holder instanceof EmployeePreviewResumeBaseInfoViewHolder){
            EmployeePreviewResumeBaseInfoViewHolder viewHolder = (EmployeePreviewResumeBaseInfoViewHolder) holder;
            EmployeePreviewResumeBaseInfoViewModel itemViewModel = (EmployeePreviewResumeBaseInfoViewModel) viewDataList.get(position);
            // The avatar is loaded only for URLs starting with "http"; otherwise the head view is
            // left untouched in this bind.
            if (itemViewModel.getUserHeadUrl().startsWith("http")) {
                ImageLoaderUtil.loadUserHead(itemViewModel.getUserHeadUrl(), viewHolder.head);
            }

            // A null sex shows the bare name. The values 0 and 1 put the boy or girl icon into the
            // name text through getImageSpan, passing 20 and 20 as the icon size arguments.
            if (itemViewModel.getSex() == null){
                viewHolder.name.setText(itemViewModel.getUserName());
            } else if (itemViewModel.getSex() == 0){
                viewHolder.name.setText(SpanStringUtil.getImageSpan(context,
                        itemViewModel.getUserName(), R.mipmap.icon_boy,20, 20));

            } else if (itemViewModel.getSex() == 1){
                viewHolder.name.setText(SpanStringUtil.getImageSpan(context,
                        itemViewModel.getUserName(), R.mipmap.icon_girl, 20, 20));
            }

            // Joins the non-empty parts of age, education and work experience with the middle dot
            // U+30FB, adding a dot only when the builder already holds text. For example, age
            // "25岁", empty education and work experience W give "25岁・W". When all three parts are
            // empty, the line is hidden.
            StringBuilder workBuilder = new StringBuilder("");
            if (itemViewModel.getAge() != null && !itemViewModel.getAge().isEmpty()){
                workBuilder.append(itemViewModel.getAge());
            }
            if (itemViewModel.getEdu() != null && !itemViewModel.getEdu().isEmpty()){
                if (TextUtils.isEmpty(workBuilder)){
                    workBuilder.append(itemViewModel.getEdu());
                } else {
                    workBuilder.append("\u30fb" + itemViewModel.getEdu());
                }
            }
            if (itemViewModel.getWorkEx() != null && !itemViewModel.getWorkEx().isEmpty()){
                if (TextUtils.isEmpty(workBuilder)){
                    workBuilder.append(itemViewModel.getWorkEx());
                } else {
                    workBuilder.append("\u30fb" + itemViewModel.getWorkEx());
                }
            }


            if (TextUtils.isEmpty(workBuilder)){
                viewHolder.workInfo.setVisibility(View.GONE);
            } else {
                viewHolder.workInfo.setVisibility(View.VISIBLE);
                viewHolder.workInfo.setText(workBuilder);
            }

            // Each setter hides its text and its tip icon together when the value is null or
            // empty.
            viewHolder.setEmail(itemViewModel.getEmail());
            viewHolder.setPhone(itemViewModel.getPhone());
            viewHolder.setAddress(itemViewModel.getAddress());
            viewHolder.workState.setText(itemViewModel.getWorkState());
        } else if (holder instanceof EmployeePreviewResumeAdvantageViewHolder){
            EmployeePreviewResumeAdvantageViewHolder viewHolder = (EmployeePreviewResumeAdvantageViewHolder) holder;
            EmployeeAdvantageInfoViewModel viewModel = (EmployeeAdvantageInfoViewModel) viewDataList.get(position);
            viewHolder.advantage.setText(viewModel.getAdvantage());
        } else if (holder instanceof EmployeePreviewResumeWorkExpectationInfoViewHolder){
            EmployeePreviewResumeWorkExpectationInfoViewHolder viewHolder = (EmployeePreviewResumeWorkExpectationInfoViewHolder) holder;
            EmployeeJobExpectationInfoViewModel viewModel = (EmployeeJobExpectationInfoViewModel) viewDataList.get(position);
            // Position and salary are joined by one space; the second line shows only the expected
            // work location.
            viewHolder.positionAndSalary.setText(viewModel.getExpectationPosition() + " " + viewModel.getExpectationWorkSalary());
            viewHolder.locationAndIndustry.setText(viewModel.getExpectationWorkLocation());
        }
    }

    /**
     * Checks the entry's class in a fixed order and returns -1 when it matches none of the six
     * view models.
     */
    @Override
    public int getItemViewType(int position) {
        if (getViewDataList().get(position) instanceof EmployeePreviewResumeBaseInfoViewModel) {
            return baseInfoType;
        } else if (getViewDataList().get(position) instanceof EmployeeAdvantageInfoViewModel) {
            return advantageType;
        } else if (getViewDataList().get(position) instanceof EmployeeJobExpectationInfoViewModel){
            return expectationType;
        } else if (getViewDataList().get(position) instanceof EmployeeWorkInfoListViewModel){
            return workType;
        } else if (getViewDataList().get(position) instanceof EmployeeProjectInfoListViewModel){
            return projectType;
        } else if (getViewDataList().get(position) instanceof EmployeeEduInfoListViewModel){
            return educationType;
        }
        return -1;
    }

    /**
     * Holds the header section: avatar, name, summary line, job status, and three contact lines,
     * each with a tip icon that is shown or hidden along with it.
     */
    public static class EmployeePreviewResumeBaseInfoViewHolder extends RecyclerView.ViewHolder{

        ImageView head;
        TextView name;
        TextView workInfo;
        TextView workState;
        TextView address;
        TextView phone;
        TextView email;
        ImageView addressTip;
        ImageView phoneTip;
        ImageView emailTip;
        public EmployeePreviewResumeBaseInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.employee_pre_info_name);
            workInfo = itemView.findViewById(R.id.employee_pre_info_age_edu_work);
            address = itemView.findViewById(R.id.employee_pre_info_address);
            addressTip = itemView.findViewById(R.id.imageView16);
            phone = itemView.findViewById(R.id.employee_pre_info_phone);
            phoneTip = itemView.findViewById(R.id.imageView18);
            email = itemView.findViewById(R.id.employee_pre_info_email);
            emailTip = itemView.findViewById(R.id.imageView19);
            workState = itemView.findViewById(R.id.employee_pre_info_work_state);
            head = itemView.findViewById(R.id.employee_pre_info_head);
            // Applies ReSizeUtil's radius of 23 to the avatar once, when the holder is created.
            ReSizeUtil.setViewRadius(head, 23);
        }

        /**
         * TextUtils.isEmpty treats null as empty, so a missing address hides both the text and the
         * icon. A present address shows both again, which matters because holders are reused.
         */
        public void setAddress(String addres){
            if (TextUtils.isEmpty(addres)){
                address.setVisibility(View.GONE);
                addressTip.setVisibility(View.GONE);
            } else {
                address.setVisibility(View.VISIBLE);
                addressTip.setVisibility(View.VISIBLE);
                address.setText(addres);
            }
        }

        public void setPhone(String phones){
            if (TextUtils.isEmpty(phones)){
                phone.setVisibility(View.GONE);
                phoneTip.setVisibility(View.GONE);
            } else {
                phone.setVisibility(View.VISIBLE);
                phoneTip.setVisibility(View.VISIBLE);
                phone.setText(phones);
            }
        }

        public void setEmail(String emails){
            if (TextUtils.isEmpty(emails)){
                email.setVisibility(View.GONE);
                emailTip.setVisibility(View.GONE);
            } else {
                email.setVisibility(View.VISIBLE);
                emailTip.setVisibility(View.VISIBLE);
                email.setText(emails);
            }
        }

    }

    public static class EmployeePreviewResumeAdvantageViewHolder extends RecyclerView.ViewHolder{

        TextView advantage;
        public EmployeePreviewResumeAdvantageViewHolder(@NonNull View itemView) {
            super(itemView);
            advantage = itemView.findViewById(R.id.preview_resume_advantage_content);
        }
    }

    /**
     * locationAndIndustry is bound to the expected location alone.
     */
    public static class EmployeePreviewResumeWorkExpectationInfoViewHolder extends RecyclerView.ViewHolder{

        TextView positionAndSalary;
        TextView locationAndIndustry;
        public EmployeePreviewResumeWorkExpectationInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            positionAndSalary = itemView.findViewById(R.id.employee_preview_job_salary);
            locationAndIndustry = itemView.findViewById(R.id.employee_preview_job_location_industry);
        }
    }

    /**
     * The title "工作经历" (work experience) is fixed at creation, and the nested list uses a
     * vertical, non-reversed layout. Its adapter arrives at bind time.
     */
    public static class EmployeePreviewResumeWorkInfoListViewHolder extends RecyclerView.ViewHolder{

        TextView textView;
        RecyclerView recyclerView;

        public EmployeePreviewResumeWorkInfoListViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.preview_list_name_resume);
            textView.setText("工作经历");
            recyclerView = itemView.findViewById(R.id.item_list_preview_resume);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Same structure as the work holder, titled "项目经历" (project experience).
     */
    public static class EmployeePreviewResumeProjectViewHolder extends RecyclerView.ViewHolder{

        TextView textView;
        RecyclerView recyclerView;

        public EmployeePreviewResumeProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.preview_list_name_resume);
            textView.setText("项目经历");
            recyclerView = itemView.findViewById(R.id.item_list_preview_resume);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Same structure as the work holder, titled "教育经历" (education experience).
     */
    public static class EmployeePreviewResumeEducationViewHolder extends RecyclerView.ViewHolder{

        TextView textView;
        RecyclerView recyclerView;

        public EmployeePreviewResumeEducationViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.preview_list_name_resume);
            textView.setText("教育经历");
            recyclerView = itemView.findViewById(R.id.item_list_preview_resume);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }
}
