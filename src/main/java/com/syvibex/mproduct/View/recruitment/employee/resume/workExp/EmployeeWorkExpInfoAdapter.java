/*
 * Maps a list of info view models onto eight kinds of form rows in a RecyclerView: text input,
 * single select, start/end time range, tip text, avatar photo, worker/student choice, a three-part
 * job preference row and a span-text tip. getItemViewType picks a type code from the model's
 * class, and onCreateTypeViewHolder turns that code into a layout and holder.
 * onBindViewHolderWithoutItemView then copies the model's titles, hints and results into the
 * holder and wires clicks to the model's listener. Data also flows back: typed text and the
 * worker/student choice are written into the models, and each row's underline takes the normal or
 * error color from its model's result flag.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.workExp;

import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ReSizeUtil;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoEmployeeTypeViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoJobConditionViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoPhotoHeadViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoSelectViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTimeQuantumViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.SpanTextInfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;

import java.util.ArrayList;

public class EmployeeWorkExpInfoAdapter
        extends AbstractBaseRecyclerListAdapter<InfoViewModelInterface, RecyclerView.ViewHolder> {

    /*
    信息的类别
     */
    public final static int INFO_INPUT_TYPE = 0;
    /**
     * Each code pairs one model class in getItemViewType with one layout and holder in
     * onCreateTypeViewHolder, so a new row kind needs a branch in both chains and a number
     * distinct from the others and from -1.
     */
    public final static int INFO_SELECT_TYPE = 1;
    public final static int INFO_TIME_QUANTUM_TYPE = 2;
    public final static int INFO_TIP_TYPE = 3;
    public final static int INFO_PHOTO_HEAD_TYPE = 4;
    public final static int INFO_EMPLOYEE_TYPE = 5;
    public final static int INFO_JOB_CONDITION_TYPE = 6;
    /**
     * Despite its name, this code is used for any SpanTextInfoTipViewModel row, not only salary
     * tips.
     */
    public final static int TIP_WORK_SALARY = 7;

    /**
     * The list goes to the base class; getItemViewType and the bind method read it back through
     * viewDataList.
     */
    public EmployeeWorkExpInfoAdapter(ArrayList<InfoViewModelInterface> viewDataList) {
        setViewDataList(viewDataList);
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins, so a model class that extends an
        // earlier listed class would get the earlier code.
        if (viewDataList.get(position) instanceof InfoInputViewModel) {
            return INFO_INPUT_TYPE;
        } else if (viewDataList.get(position) instanceof InfoSelectViewModel) {
            return INFO_SELECT_TYPE;
        } else if (viewDataList.get(position) instanceof InfoTimeQuantumViewModel) {
            return INFO_TIME_QUANTUM_TYPE;
        } else if (viewDataList.get(position) instanceof InfoTipViewModel) {
            return INFO_TIP_TYPE;
        } else if (viewDataList.get(position) instanceof InfoPhotoHeadViewModel) {
            return INFO_PHOTO_HEAD_TYPE;
        } else if (viewDataList.get(position) instanceof InfoEmployeeTypeViewModel) {
            return INFO_EMPLOYEE_TYPE;
        } else if (viewDataList.get(position) instanceof InfoJobConditionViewModel) {
            return INFO_JOB_CONDITION_TYPE;
        } else if (viewDataList.get(position) instanceof SpanTextInfoTipViewModel) {
            return TIP_WORK_SALARY;
        } else {
            // An unknown model class gives -1, for which the base adapter gives an empty holder.
            return -1;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Each branch inflates through the base class's getHolderView and wraps the view in the
        // holder whose fields match that layout's ids.
        if (viewType == INFO_INPUT_TYPE) {
            itemView = getHolderView(parent, R.layout.item_view_recruitment_info_input);
            return new InfoInputViewHolder(itemView);
        } else if (viewType == INFO_SELECT_TYPE) {
            itemView = getHolderView(parent, R.layout.item_view_recruitment_info_select);
            return new InfoSelectViewHolder(itemView);
        } else if (viewType == INFO_TIME_QUANTUM_TYPE) {
            itemView = getHolderView(parent, R.layout.item_view_recruitment_time_choice);
            return new InfoTimeQuantumViewHolder(itemView);
        } else if (viewType == INFO_TIP_TYPE) {
            itemView = getHolderView(parent, R.layout.item_view_recruitment_top_info_tip);
            return new InfoTipViewHolder(itemView);
        } else if (viewType == INFO_PHOTO_HEAD_TYPE) {
            itemView = getHolderView(parent, R.layout.item_view_recruitment_user_head);
            return new InfoPhotoHeadViewHolder(itemView);
        } else if (viewType == INFO_EMPLOYEE_TYPE) {
            itemView = getHolderView(parent, R.layout.item_view_recruitment_job_status);
            return new InfoEmployeeTypeViewHolder(itemView);
        } else if (viewType == INFO_JOB_CONDITION_TYPE) {
            itemView = getHolderView(parent, R.layout.item_view_job_condition_choice);
            return new InfoJobConditionViewHolder(itemView);
        } else if (viewType == TIP_WORK_SALARY) {
            itemView = getHolderView(parent, R.layout.item_view_span_text_tip);
            return new WorkInfoSalaryTipViewHolder(itemView);
        }
        // Reached only for codes outside 0 to 7, such as the -1 that getItemViewType gives for an
        // unlisted model.
        return null;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder's class. The casts of the model at the same position hold
        // because holder and model were matched through the same type code.
        if (holder instanceof InfoSelectViewHolder) {

            // 单个选择器初始化
            InfoSelectViewModel viewMode = (InfoSelectViewModel) this.viewDataList.get(position);
            final InfoSelectViewHolder selectViewHolder = (InfoSelectViewHolder) holder;

            // 选择器标题
            selectViewHolder.title.setText(viewMode.getInputTipTitle());
            // 选择器提示
            selectViewHolder.infoResultTip.setHint(viewMode.getInputHintText());
            // The hint is set before the text, so an empty result shows the hint in its place.
            selectViewHolder.infoResultTip.setText(viewMode.getResultTipText());
            // 选择器点击事件
            if (viewMode.getListener() != null) {
                // The click goes to the model's listener and is then reported to the analytics
                // helper.
                holder.itemView.setOnClickListener(view -> {
                    viewMode.getListener().onClick();

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            // 线的颜色
            if (viewMode.isResultSuccessFlag()) {
                // A false result flag paints the underline in the model's error color; a true one
                // restores the normal color.
                selectViewHolder.lineView.setBackgroundColor(viewMode.getNormalColor());
            } else {
                selectViewHolder.lineView.setBackgroundColor(viewMode.getErrorColor());
            }

        } else if (holder instanceof InfoInputViewHolder) {
            // 文本输入器
            final InfoInputViewModel viewDataModel = (InfoInputViewModel) this.viewDataList.get(position);
            final InfoInputViewHolder inputViewHolder = (InfoInputViewHolder) holder;

            // 输入框标题
            inputViewHolder.title.setText(viewDataModel.getInputTipTitle());
            // 输入框提示
            inputViewHolder.inputEdit.setHint(viewDataModel.getInputHintText());
            // The watcher from the last bind is removed before setText. Otherwise, filling the
            // field from the model would fire it, marking the model changed, and a recycled holder
            // would write into the model it was bound to before.
            if (inputViewHolder.textWatcher != null) {
                inputViewHolder.inputEdit.removeTextChangedListener(inputViewHolder.textWatcher);
            }
            // The text is set while no watcher is attached, so binding alone never calls
            // setDataChange.
            inputViewHolder.inputEdit.setText(viewDataModel.getResultInfo());

            // 输入框的输入类型
            inputViewHolder.inputEdit.setInputType(viewDataModel.getInputType());
            // 输入框的长度限制
            inputViewHolder.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(viewDataModel.getInputLengthLimit())});
            // 输入框的变化 —— 对上一级数据刷新
            final TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit stores the whole current text in the model, not the changed part,
                    // and flags the model as changed.
                    viewDataModel.setResultInfo(s.toString());
                    viewDataModel.setDataChange(true);
                }
            };
            // Kept on the holder so the next bind or focus change can detach this exact watcher.
            inputViewHolder.textWatcher = textWatcher;
            // Attached now only when the field already has focus, as on a rebind while the user
            // types; otherwise the focus listener attaches it. Only edits made while focused reach
            // the model.
            if (inputViewHolder.inputEdit.hasFocus()) {
                inputViewHolder.inputEdit.addTextChangedListener(textWatcher);
            }
            // 输入框的焦点变化
            inputViewHolder.inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Losing focus detaches the watcher. Gaining focus reattaches it and resets
                    // the underline to the normal color, which clears an error look before the
                    // model's flag changes.
                    if (!hasFocus) {
                        inputViewHolder.inputEdit.removeTextChangedListener(textWatcher);
                    } else {
                        inputViewHolder.inputEdit.addTextChangedListener(textWatcher);
                        inputViewHolder.lineView.setBackgroundColor(viewDataModel.getNormalColor());
                    }
                }
            });
            // 线的颜色
            if (viewDataModel.isResultSuccessFlag()) {
                inputViewHolder.lineView.setBackgroundColor(viewDataModel.getNormalColor());
            } else {
                inputViewHolder.lineView.setBackgroundColor(viewDataModel.getErrorColor());
            }

        } else if (holder instanceof InfoTipViewHolder) {
            // 提示信息初始化
            InfoTipViewModel viewMode = (InfoTipViewModel) this.viewDataList.get(position);
            final InfoTipViewHolder infoTipViewHolder = (InfoTipViewHolder) holder;

            // 提示标题
            infoTipViewHolder.title.setText(viewMode.getInputTipTitle());
            // 提示内容
            infoTipViewHolder.infoTip.setText(viewMode.getInputHintText());
            // A link movement method makes any link spans in the tip text respond to taps.
            infoTipViewHolder.infoTip.setMovementMethod(LinkMovementMethod.getInstance());

        } else if (holder instanceof InfoTimeQuantumViewHolder) {

            // 时间段选择器初始化
            InfoTimeQuantumViewModel viewMode = (InfoTimeQuantumViewModel) this.viewDataList.get(position);
            final InfoTimeQuantumViewHolder timeQuantumViewHolder = (InfoTimeQuantumViewHolder) holder;

            // 选择器标题
            timeQuantumViewHolder.title.setText(viewMode.getInputTipTitle());
            // 选择器提示
            timeQuantumViewHolder.startTimeTip.setHint(viewMode.getStartTimeHint());
            timeQuantumViewHolder.startTimeTip.setText(viewMode.getStartTimeResultTip());
            timeQuantumViewHolder.endTimeTip.setHint(viewMode.getEndTimeHint());
            timeQuantumViewHolder.endTimeTip.setText(viewMode.getEndTimeResultTip());
            // 选择器点击事件
            if (viewMode.listener != null) {
                timeQuantumViewHolder.startTimeTip.setOnClickListener(view -> {
                    viewMode.listener.onFirstItemClick();

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                timeQuantumViewHolder.endTimeTip.setOnClickListener(view -> {
                    viewMode.listener.onSecondItemClick();

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            // 线的颜色
            if (viewMode.isResultSuccessFlag()) {
                timeQuantumViewHolder.lineView.setBackgroundColor(viewMode.getNormalColor());
            } else {
                timeQuantumViewHolder.lineView.setBackgroundColor(viewMode.getErrorColor());
            }

        } else if (holder instanceof InfoPhotoHeadViewHolder) {

            // 头像输入器
            InfoPhotoHeadViewHolder headViewHolder = (InfoPhotoHeadViewHolder) holder;
            InfoPhotoHeadViewModel viewModel = (InfoPhotoHeadViewModel) this.viewDataList.get(position);

            headViewHolder.tipText.setText(viewModel.getInputHintText());

            // An empty result shows the placeholder icon and the tip. Any other value is treated
            // as a URI string for the head image.
            if (viewModel.getResultInfo().isEmpty()) {
                headViewHolder.headImage.setImageResource(R.mipmap.icon_photo);
                headViewHolder.tipImage.setVisibility(View.VISIBLE);
                headViewHolder.tipText.setVisibility(View.VISIBLE);
            } else {
                // A failure while parsing or setting the image is only printed; the tip still gets
                // hidden below.
                try {
                    Uri uri = Uri.parse(viewModel.getResultInfo());
                    headViewHolder.headImage.setImageURI(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // INVISIBLE rather than GONE keeps their space, so the row's layout does not shift
                // when a photo is present.
                headViewHolder.tipImage.setVisibility(View.INVISIBLE);
                headViewHolder.tipText.setVisibility(View.INVISIBLE);
            }

            // 头像点击事件
            if (viewModel.getListener() != null) {
                holder.itemView.setOnClickListener(view -> {
                    viewModel.getListener().onClick();

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            // 线的颜色
            if (viewModel.isResultSuccessFlag()) {
                headViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                headViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }

        } else if (holder instanceof InfoEmployeeTypeViewHolder) {

            final InfoEmployeeTypeViewHolder employeeTypeViewHolder = (InfoEmployeeTypeViewHolder) holder;
            final InfoEmployeeTypeViewModel viewModel = (InfoEmployeeTypeViewModel) this.viewDataList.get(position);

            // An empty result checks the worker button and writes that same value into the model,
            // so binding fills in a default. Stored values must match the two strings exactly; any
            // other value leaves both buttons as they were.
            if (viewModel.getResultInfo().isEmpty()) {
                employeeTypeViewHolder.worker.setChecked(true);
                viewModel.setResultInfo("职场人");
            } else {
                if (viewModel.getResultInfo().equals("职场人")) {
                    employeeTypeViewHolder.worker.setChecked(true);
                } else if (viewModel.getResultInfo().equals("学生")) {
                    employeeTypeViewHolder.student.setChecked(true);
                }
            }

            // Only a button becoming checked writes its value; the callback for the button being
            // unchecked changes nothing.
            employeeTypeViewHolder.worker.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    viewModel.setResultInfo("职场人");
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });
            employeeTypeViewHolder.student.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    viewModel.setResultInfo("学生");
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });

            // 线的颜色
            if (viewModel.isResultSuccessFlag()) {
                employeeTypeViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                employeeTypeViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }

        } else if (holder instanceof InfoJobConditionViewHolder) {

            InfoJobConditionViewHolder viewHolder = (InfoJobConditionViewHolder) holder;
            InfoJobConditionViewModel viewModel = (InfoJobConditionViewModel) this.viewDataList.get(position);

            // The work-experience label is filled from getFirstTitle.
            viewHolder.workExpTip.setText(viewModel.getFirstTitle());
            // Each of the three pickers gets its hint before its text, so an empty result shows
            // the hint.
            viewHolder.workExp.setHint(viewModel.getFirstHint());
            viewHolder.workExp.setText(viewModel.getFirstResultTip());
            viewHolder.eduExpTip.setText(viewModel.getSecondTitle());
            viewHolder.eduExp.setHint(viewModel.getSecondHint());
            viewHolder.eduExp.setText(viewModel.getSecondResultTip());
            viewHolder.salaryTip.setText(viewModel.getThirdTitle());
            viewHolder.salary.setHint(viewModel.getThirdHint());
            viewHolder.salary.setText(viewModel.getThirdResultTip());

            // The three pickers map in order to the first, second and third callbacks of one
            // listener; with no listener, none of them is wired.
            if (viewModel.getListener() != null) {
                viewHolder.workExp.setOnClickListener(view -> {
                    viewModel.getListener().onFirstClick();

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                viewHolder.eduExp.setOnClickListener(view -> {
                    viewModel.getListener().onSecondClick();

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                viewHolder.salary.setOnClickListener(view -> {
                    viewModel.getListener().onThirdClick();

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }

            // 线的颜色
            if (viewModel.isResultSuccessFlag()) {
                viewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                viewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }

        } else if (holder instanceof WorkInfoSalaryTipViewHolder) {

            SpanTextInfoTipViewModel viewModel = (SpanTextInfoTipViewModel) this.viewDataList.get(position);
            WorkInfoSalaryTipViewHolder viewHolder = (WorkInfoSalaryTipViewHolder) holder;

            // The text comes straight from the model's tip; the holder sets the text size once
            // when it is created.
            viewHolder.textView.setText(viewModel.getTip());
        }
    }

    /*
    输入器的 holder
     */
    public static class InfoInputViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        EditText inputEdit;
        View lineView;
        /**
         * The watcher attached by the last bind; it is null until this holder is bound for the
         * first time.
         */
        TextWatcher textWatcher;

        public InfoInputViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.recruitment_input_tip);
            inputEdit = (EditText) itemView.findViewById(R.id.recruitment_info_edit_input);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /*
    单选器的 holder
     */
    public static class InfoSelectViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView infoResultTip;
        View lineView;

        public InfoSelectViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.recruitment_choice_tip);
            infoResultTip = (TextView) itemView.findViewById(R.id.recruitment_info_choice);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /*
    时间段选择器的 holder
     */
    public static class InfoTimeQuantumViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView startTimeTip;
        TextView endTimeTip;
        View lineView;

        public InfoTimeQuantumViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.time_choice_tip);
            startTimeTip = itemView.findViewById(R.id.time_start_choice);
            endTimeTip = itemView.findViewById(R.id.time_end_choice);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /*
    Tip的 holder
     */
    public static class InfoTipViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView infoTip;

        public InfoTipViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruitment_info_title_tip);
            infoTip = itemView.findViewById(R.id.recruitment_info_tip_content);
        }
    }

    /*
    展示用户头像的 holder
     */
    public static class InfoPhotoHeadViewHolder extends RecyclerView.ViewHolder {
        TextView tipText;
        ImageView tipImage;
        ImageView headImage;
        View lineView;

        public InfoPhotoHeadViewHolder(View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.head_photo_tip_content);
            tipImage = itemView.findViewById(R.id.imageView21);
            headImage = itemView.findViewById(R.id.boss_business_card_photo);
            // The rounding is applied once when the holder is created, not on each bind.
            ReSizeUtil.setViewRadius(headImage, 23);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /*
    选择职场人还是学生的 holder
     */
    public static class InfoEmployeeTypeViewHolder extends RecyclerView.ViewHolder {
        RadioButton worker;
        RadioButton student;
        View lineView;

        public InfoEmployeeTypeViewHolder(View itemView) {
            super(itemView);
            worker = (RadioButton) itemView.findViewById(R.id.recruitment_job_state_worker);
            student = (RadioButton) itemView.findViewById(R.id.recruitment_job_state_student);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /*
    求职偏好的 三个选择框的 holder
     */
    public static class InfoJobConditionViewHolder extends RecyclerView.ViewHolder {
        TextView workExpTip, workExp;
        TextView eduExpTip, eduExp;
        TextView salaryTip, salary;
        View lineView;

        public InfoJobConditionViewHolder(View itemView) {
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

    /*
    职业偏好选择框的最下面的 提示 的 holder
     */
    public static class WorkInfoSalaryTipViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public WorkInfoSalaryTipViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.work_info_salary_tip);
            // setTextSize with a single argument takes scaled pixels, so this is 12sp and follows
            // the user's font scale.
            textView.setTextSize(12);
        }
    }
}
