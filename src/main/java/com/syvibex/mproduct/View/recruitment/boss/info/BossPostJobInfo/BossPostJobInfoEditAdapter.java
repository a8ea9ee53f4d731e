/*
 * Renders a job posting form as a RecyclerView, choosing each row's layout by the runtime class of
 * its view model. getItemViewType maps each model to a type constant, onCreateTypeViewHolder
 * inflates the matching layout and holder, and onBindViewHolderWithoutItemView copies the model's
 * titles, hints and results into the views. Data flows back through the models: text rows write
 * every edit into their InfoInputViewModel, while select and job-condition rows forward taps to
 * the model's listener. Each field's underline takes the model's normal or error color according
 * to its result flag. The list itself is stored through the base class's setViewDataList.
 */
package com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoJobConditionViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoSelectViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.SpanTextInfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;

import java.util.ArrayList;

public class BossPostJobInfoEditAdapter extends AbstractBaseRecyclerListAdapter<InfoViewModelInterface, RecyclerView.ViewHolder> {

    /**
     * getItemViewType and onCreateTypeViewHolder must use these values identically; 2, 4 and 5 are
     * not used by this adapter.
     */
    public final static int INFO_INPUT_TYPE = 0;
    public final static int INFO_SELECT_TYPE = 1;
    public final static int INFO_TIP_TYPE = 3;

    public final static int INFO_JOB_CONDITION_TYPE = 6;
    public final static int TIP_POST_JOB = 7;

    public BossPostJobInfoEditAdapter(ArrayList<InfoViewModelInterface> data) {
        super();
        setViewDataList(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order, so a model matching more than one class gets the first type. Any
        // other model class yields -1, and onCreateTypeViewHolder creates no holder for that type.
        if (viewDataList.get(position) instanceof InfoInputViewModel){
            return INFO_INPUT_TYPE;
        }else if (viewDataList.get(position) instanceof InfoSelectViewModel){
            return INFO_SELECT_TYPE;
        }else if (viewDataList.get(position) instanceof InfoTipViewModel){
            return INFO_TIP_TYPE;
        }else if (viewDataList.get(position) instanceof InfoJobConditionViewModel){
            return INFO_JOB_CONDITION_TYPE;
        }else if (viewDataList.get(position) instanceof SpanTextInfoTipViewModel){
            return TIP_POST_JOB;
        }
        return -1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        if (viewType == INFO_INPUT_TYPE){
            View itemView = getHolderView(parent, R.layout.item_view_recruitment_info_input);
            return new InfoInputViewHolder(itemView);
        }else if (viewType == INFO_SELECT_TYPE){
            View itemView = getHolderView(parent,R.layout.item_view_recruitment_info_select);
            return new InfoSelectViewHolder(itemView);
        }else if (viewType == INFO_TIP_TYPE){
            View itemView = getHolderView(parent,R.layout.item_view_recruitment_top_info_tip);
            return new InfoTipViewHolder(itemView);
        }else if (viewType == INFO_JOB_CONDITION_TYPE){
            View itemView = getHolderView(parent, R.layout.item_view_job_condition_choice);
            return new InfoJobConditionViewHolder(itemView);
        }else if (viewType == TIP_POST_JOB){
            View itemView = getHolderView(parent,R.layout.item_view_span_text_tip);
            return new PostJobTipViewHolder(itemView);
        }
        return null;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, then casts the model at the same position, which
        // relies on the holder having been created for that position's view type.
        if (holder instanceof InfoSelectViewHolder){
            final InfoSelectViewModel viewModel = (InfoSelectViewModel) viewDataList.get(position);
            InfoSelectViewHolder infoSelectViewHolder = (InfoSelectViewHolder) holder;
            infoSelectViewHolder.title.setText(viewModel.getInputTipTitle());
            infoSelectViewHolder.infoResultTip.setHint(viewModel.getInputHintText());
            infoSelectViewHolder.infoResultTip.setText(viewModel.getResultTipText());
            if (viewModel.getListener() != null) {
                // A tap anywhere on the row forwards to the model's listener, which the caller
                // uses to open its own picker.
                holder.itemView.setOnClickListener(v ->{
                    viewModel.getListener().onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } );
            }
            // The model's result flag decides the underline color, so validation is shown by
            // updating the model and rebinding the row.
            if (viewModel.isResultSuccessFlag()){
                infoSelectViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            }else {
                infoSelectViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }

        }
        else if (holder instanceof InfoInputViewHolder){
            final InfoInputViewModel viewModel = (InfoInputViewModel) viewDataList.get(position);
            InfoInputViewHolder inputViewHolder = (InfoInputViewHolder) holder;
            inputViewHolder.title.setText(viewModel.getInputTipTitle());
            inputViewHolder.inputEdit.setHint(viewModel.getInputHintText());
            // A recycled holder may still carry the watcher bound to another row's model, so it is
            // detached before setText; otherwise the new text would be written into that other
            // model.
            if (inputViewHolder.textWatcher != null) {
                inputViewHolder.inputEdit.removeTextChangedListener(inputViewHolder.textWatcher);
            }
            inputViewHolder.inputEdit.setText(viewModel.getResultInfo());
            inputViewHolder.inputEdit.setInputType(viewModel.getInputType());
            // Each bind replaces the filters with one length filter taken from the model's limit.
            inputViewHolder.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(viewModel.getInputLengthLimit())
            });

            if (viewModel.isResultSuccessFlag()){
                inputViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            }else {
                inputViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }

            // Every edit is saved to the model and marks it changed, so the typed value outlives
            // the recycled view.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    viewModel.setResultInfo(s.toString());
                    viewModel.setDataChange(true);
                }
            };
            inputViewHolder.textWatcher = watcher;
            // The watcher is attached only while the field has focus, so setText during binding
            // never counts as a user edit. A field that already has focus gets no new focus event,
            // so the watcher is attached here directly.
            if (inputViewHolder.inputEdit.hasFocus()) {
                inputViewHolder.inputEdit.addTextChangedListener(watcher);
            }
            // Gaining focus attaches the watcher and resets the underline to the normal color,
            // clearing any error shown. Losing focus detaches it again.
            inputViewHolder.inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Each bind replaces the focus listener; the watcher of an earlier bind is
                    // removed when the row is bound again.
                    if (!hasFocus){
                        inputViewHolder.inputEdit.removeTextChangedListener(watcher);
                    }else {
                        inputViewHolder.inputEdit.addTextChangedListener(watcher);
                        inputViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
                    }
                }
            });
        }else if (holder instanceof InfoTipViewHolder){
            // The hint text is shown as the tip body, and LinkMovementMethod makes any clickable
            // spans in it respond to taps.
            final InfoTipViewModel viewModel = (InfoTipViewModel) viewDataList.get(position);
            InfoTipViewHolder inputViewHolder = (InfoTipViewHolder) holder;
            inputViewHolder.title.setText(viewModel.getInputTipTitle());
            inputViewHolder.infoTip.setText(viewModel.getInputHintText());
            inputViewHolder.infoTip.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (holder instanceof InfoJobConditionViewHolder){
            InfoJobConditionViewHolder infoJobConditionViewHolder = (InfoJobConditionViewHolder)holder;
            final InfoJobConditionViewModel viewModel = (InfoJobConditionViewModel) viewDataList.get(position);
            infoJobConditionViewHolder.workExpTip.setText(viewModel.getFirstTitle());
            infoJobConditionViewHolder.workExp.setHint(viewModel.getFirstHint());
            infoJobConditionViewHolder.workExp.setText(viewModel.getFirstResultTip());

            infoJobConditionViewHolder.eduExpTip.setText(viewModel.getSecondTitle());
            infoJobConditionViewHolder.eduExp.setHint(viewModel.getSecondHint());
            infoJobConditionViewHolder.eduExp.setText(viewModel.getSecondResultTip());

            infoJobConditionViewHolder.salaryTip.setText(viewModel.getThirdTitle());
            infoJobConditionViewHolder.salary.setHint(viewModel.getThirdHint());
            infoJobConditionViewHolder.salary.setText(viewModel.getThirdResultTip());

            // The three choices have separate click targets, each forwarding to its own callback
            // on the same listener.
            if (viewModel.getListener() != null) {
                infoJobConditionViewHolder.workExp.setOnClickListener(v -> {
                    viewModel.getListener().onFirstClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                infoJobConditionViewHolder.eduExp.setOnClickListener(v ->{
                    viewModel.getListener().onSecondClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } );
                infoJobConditionViewHolder.salary.setOnClickListener(v ->{
                    viewModel.getListener().onThirdClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } );
            }

            // The three choices share a single underline, so one flag colors it for all of them.
            if (viewModel.isResultSuccessFlag()){
                infoJobConditionViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            }else {
                infoJobConditionViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }

        } else if (holder instanceof PostJobTipViewHolder){
            SpanTextInfoTipViewModel viewModel = (SpanTextInfoTipViewModel) viewDataList.get(position);
            PostJobTipViewHolder postJobTipViewHolder = (PostJobTipViewHolder)holder;
            // Text size and link handling for this view are set once, in the holder's constructor.
            postJobTipViewHolder.textView.setText(viewModel.getTip());
        }
    }

    /**
     * Holds the views of a text-entry row, plus the last watcher bound to it.
     */
    public static class InfoInputViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        EditText inputEdit;
        View lineView;
        /**
         * Kept so that the next bind can detach the watcher, which belongs to the previously bound
         * model.
         */
        TextWatcher textWatcher;

        public InfoInputViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruitment_input_tip);
            inputEdit = itemView.findViewById(R.id.recruitment_info_edit_input);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    public static class InfoSelectViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        TextView infoResultTip;
        View lineView;

        public InfoSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruitment_choice_tip);
            infoResultTip = itemView.findViewById(R.id.recruitment_info_choice);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    public static class InfoTipViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        TextView infoTip;

        public InfoTipViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruitment_info_title_tip);
            infoTip = itemView.findViewById(R.id.recruitment_info_tip_content);
        }
    }

    /**
     * Holds the three side-by-side choices (experience, education, salary), each with a title and
     * a value view, plus one shared underline.
     */
    public static class InfoJobConditionViewHolder extends RecyclerView.ViewHolder{

        TextView workExp;
        TextView workExpTip;

        TextView eduExp;
        TextView eduExpTip;

        TextView salaryTip;
        TextView salary;

        View lineView;

        public InfoJobConditionViewHolder(@NonNull View itemView) {
            super(itemView);
            workExp = itemView.findViewById(R.id.experience_choice);
            workExpTip = itemView.findViewById(R.id.experience_choice_tip);

            eduExp = itemView.findViewById(R.id.education_choice);
            eduExpTip = itemView.findViewById(R.id.education_choice_tip);

            salary = itemView.findViewById(R.id.salary_choice);
            salaryTip = itemView.findViewById(R.id.salary_choice_tip);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * The text size and LinkMovementMethod are the same for every row, so they are set once when
     * the holder is created rather than on each bind.
     */
    public static class PostJobTipViewHolder extends RecyclerView.ViewHolder{
        TextView textView;

        public PostJobTipViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.work_info_salary_tip);
            textView.setTextSize(14);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
