/*
 * Turns a list of form-row models into RecyclerView rows of seven kinds for the job-expectation
 * form. getItemViewType maps each model's class to an int constant. onCreateTypeViewHolder
 * inflates the matching layout and holder for that constant. onBindViewHolderWithoutItemView
 * dispatches on the holder class, copies the model's titles, hints and values into the views, and
 * colours the divider line by the model's success flag. The model list is shared state held by the
 * base class as viewDataList. Rows both read from and write into the same model objects: typed
 * text and the chosen radio label are stored back, and taps on selectable fields are forwarded to
 * listeners held by the models.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.jobExpectation;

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
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;

import java.util.ArrayList;

/**
 * @des 求职期望信息列表 Adapter
 */
public class EmployeeJobExpectationInfoAdapter extends AbstractBaseRecyclerListAdapter<InfoViewModelInterface, RecyclerView.ViewHolder> {

    // viewholder type
    public static final int INFO_INPUT_TYPE = 0;
    /**
     * The constants tie three places together: getItemViewType, onCreateTypeViewHolder and the
     * bind dispatch. A new row kind needs a constant, a layout and holder branch, and a bind
     * branch.
     */
    public static final int INFO_SELECT_TYPE = 1;
    public static final int INFO_TIME_QUANTUM_TYPE = 2;
    public static final int INFO_TIP_TYPE = 3;
    public static final int INFO_PHOTO_HEAD_TYPE = 4;
    public static final int INFO_EMPLOYEE_TYPE = 5;
    public static final int INFO_JOB_CONDITION_TYPE = 6;


    /**
     * The list is handed to the base class, which keeps it as viewDataList. Binding mutates the
     * models in it in place.
     */
    public EmployeeJobExpectationInfoAdapter(ArrayList<InfoViewModelInterface> list) {
        super();
        setViewDataList(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins. For example, an InfoTipViewModel skips the
        // input, select and time checks, returns 3, and gets the top_info_tip layout with an
        // InfoTipViewHolder.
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
        }
        // A model of any other class yields -1, which no branch in onCreateTypeViewHolder matches.
        return -1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        View viewResult = null;
        if (viewType == INFO_INPUT_TYPE) {
            // Each holder is built from its own layout; the holder constructors look up the child
            // views once, so binding only sets data.
            viewResult = getHolderView(parent, R.layout.item_view_recruitment_info_input);
            return new InfoInputViewHolder(viewResult);
        } else if (viewType == INFO_SELECT_TYPE) {
            viewResult = getHolderView(parent, R.layout.item_view_recruitment_info_select);
            return new InfoSelectViewHolder(viewResult);
        } else if (viewType == INFO_TIME_QUANTUM_TYPE) {
            viewResult = getHolderView(parent, R.layout.item_view_recruitment_time_choice);
            return new InfoTimeQuantumViewHolder(viewResult);
        } else if (viewType == INFO_TIP_TYPE) {
            viewResult = getHolderView(parent, R.layout.item_view_recruitment_top_info_tip);
            return new InfoTipViewHolder(viewResult);
        } else if (viewType == INFO_PHOTO_HEAD_TYPE) {
            viewResult = getHolderView(parent, R.layout.item_view_recruitment_user_head);
            return new InfoPhotoHeadViewHolder(viewResult);
        } else if (viewType == INFO_EMPLOYEE_TYPE) {
            viewResult = getHolderView(parent, R.layout.item_view_recruitment_job_status);
            return new InfoEmployeeTypeViewHolder(viewResult);
        } else if (viewType == INFO_JOB_CONDITION_TYPE) {
            viewResult = getHolderView(parent, R.layout.item_view_job_condition_choice);
            return new InfoJobConditionViewHolder(viewResult);
        }
        // Reached only for -1, in which case this returns null instead of a holder.
        return null;
    }


    @Override
    protected void onBindViewHolderWithoutItemView(RecyclerView.ViewHolder holder, int position) {
        // bind data
        if (holder instanceof InfoSelectViewHolder) {
            // Each branch casts the model at the same position to the type that pairs with the
            // holder, relying on getItemViewType having made that pairing.
            InfoSelectViewModel viewModel = (InfoSelectViewModel) viewDataList.get(position);
            InfoSelectViewHolder infoSelectViewHolder = (InfoSelectViewHolder) holder;
            infoSelectViewHolder.title.setText(viewModel.getInputTipTitle());
            infoSelectViewHolder.infoResultTip.setHint(viewModel.getInputHintText());
            infoSelectViewHolder.infoResultTip.setText(viewModel.getResultTipText());
            if (viewModel.getListener() != null) {
                // The whole row is the click target. The model's listener is invoked on tap, for
                // example to open a picker, and then the click is tracked.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.getListener().onClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            // The divider shows validation state: the normal colour when the model's success flag
            // is set, otherwise the error colour. The same rule repeats in every branch that has a
            // line.
            if (viewModel.isResultSuccessFlag()) {
                infoSelectViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                infoSelectViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        } else if (holder instanceof InfoInputViewHolder) {
            InfoInputViewModel viewModel = (InfoInputViewModel) viewDataList.get(position);
            InfoInputViewHolder infoInputViewHolder = (InfoInputViewHolder) holder;
            infoInputViewHolder.title.setText(viewModel.getInputTipTitle());
            infoInputViewHolder.inputEdit.setHint(viewModel.getInputHintText());
            // The watcher from the previous bind is detached first. Without this, setText below
            // would fire it and write the new text into whatever model that watcher captured,
            // marking it changed.
            if (infoInputViewHolder.textWatcher != null) {
                infoInputViewHolder.inputEdit.removeTextChangedListener(infoInputViewHolder.textWatcher);
            }
            infoInputViewHolder.inputEdit.setText(viewModel.getResultInfo());
            // Input type and a length filter come from the model. setFilters replaces the filter
            // array, so a limit from an earlier bind does not carry over.
            infoInputViewHolder.inputEdit.setInputType(viewModel.getInputType());
            infoInputViewHolder.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(viewModel.getInputLengthLimit())});
            if (viewModel.isResultSuccessFlag()) {
                infoInputViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                infoInputViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
            // 处理输入框
            final TextWatcher textWatcher = new TextWatcher() {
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

            // Kept on the holder so the next bind of this recycled view can detach it before
            // calling setText.
            infoInputViewHolder.textWatcher = textWatcher;
            // The watcher is attached at once only if the field already has focus; otherwise it is
            // attached when focus arrives, so only edits made while focused update the model.
            if (infoInputViewHolder.inputEdit.hasFocus()) {
                infoInputViewHolder.inputEdit.addTextChangedListener(textWatcher);
            }
            // Replaces any focus listener from an earlier bind. Losing focus detaches the watcher.
            // Gaining focus attaches it and resets the divider to the normal colour, clearing an
            // error highlight as soon as the user starts editing.
            infoInputViewHolder.inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus) {
                        infoInputViewHolder.inputEdit.removeTextChangedListener(textWatcher);
                    }
                    else {
                        infoInputViewHolder.inputEdit.addTextChangedListener(textWatcher);
                        infoInputViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
                    }
                }
            });

        } else if (holder instanceof InfoTipViewHolder) {
            InfoTipViewModel viewModel = (InfoTipViewModel) viewDataList.get(position);
            InfoTipViewHolder infoTipViewHolder = (InfoTipViewHolder) holder;
            infoTipViewHolder.title.setText(viewModel.getInputTipTitle());
            infoTipViewHolder.infoTip.setText(viewModel.getInputHintText());
            // LinkMovementMethod makes any link spans in the tip text respond to taps.
            infoTipViewHolder.infoTip.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (holder instanceof InfoTimeQuantumViewHolder) {
            InfoTimeQuantumViewModel viewModel = (InfoTimeQuantumViewModel) viewDataList.get(position);
            InfoTimeQuantumViewHolder infoTimeQuantumViewHolder = (InfoTimeQuantumViewHolder) holder;
            infoTimeQuantumViewHolder.title.setText(viewModel.getInputTipTitle());
            infoTimeQuantumViewHolder.startTimeTip.setHint(viewModel.getStartTimeHint());
            infoTimeQuantumViewHolder.startTimeTip.setText(viewModel.getStartTimeResultInfo());
            infoTimeQuantumViewHolder.endTimeTip.setHint(viewModel.getEndTimeHint());
            infoTimeQuantumViewHolder.endTimeTip.setText(viewModel.getEndTimeResultInfo());
            // The listener is read as a field here. The start and end fields each report their own
            // callback, so the receiver knows which end of the range to pick.
            if (viewModel.listener != null) {
                infoTimeQuantumViewHolder.startTimeTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.listener.onFirstItemClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                infoTimeQuantumViewHolder.endTimeTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.listener.onSecondItemClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            if (viewModel.isResultSuccessFlag()) {
                infoTimeQuantumViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                infoTimeQuantumViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        } else if (holder instanceof InfoPhotoHeadViewHolder) {
            InfoPhotoHeadViewHolder infoPhotoHeadViewHolder = (InfoPhotoHeadViewHolder) holder;
            InfoPhotoHeadViewModel viewModel = (InfoPhotoHeadViewModel) viewDataList.get(position);
            // The hint text is set before the empty check, so it is ready whichever branch decides
            // its visibility.
            infoPhotoHeadViewHolder.tipText.setText(viewModel.getInputHintText());
            // 必须要先判断是否有显示图片
            if (viewModel.getResultInfo().isEmpty()) {
                infoPhotoHeadViewHolder.headImage.setImageResource(R.mipmap.icon_photo);
                infoPhotoHeadViewHolder.tipImage.setVisibility(View.VISIBLE);
                infoPhotoHeadViewHolder.tipText.setVisibility(View.VISIBLE);
            } else {
                try {
                    // A non-empty result is treated as an image Uri string. A throw is only
                    // printed, and the tip views are still hidden below.
                    Uri uri = Uri.parse(viewModel.getResultInfo());
                    infoPhotoHeadViewHolder.headImage.setImageURI(uri);
                } catch (Exception e){
                    e.printStackTrace();
                }
                // INVISIBLE rather than GONE keeps the tip views' space, so the row size does not
                // change once a photo is chosen.
                infoPhotoHeadViewHolder.tipImage.setVisibility(View.INVISIBLE);
                infoPhotoHeadViewHolder.tipText.setVisibility(View.INVISIBLE);
            }

            if (viewModel.getListener() != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.getListener().onClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            if (viewModel.isResultSuccessFlag()) {
                infoPhotoHeadViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                infoPhotoHeadViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        } else if (holder instanceof InfoEmployeeTypeViewHolder) {
            InfoEmployeeTypeViewHolder infoEmployeeTypeViewHolder = (InfoEmployeeTypeViewHolder) holder;
            InfoEmployeeTypeViewModel viewModel = (InfoEmployeeTypeViewModel) viewDataList.get(position);
            // An empty result defaults to the worker button and writes "职场人" into the model during
            // binding, so the model is never left empty after its first bind. Any value other than
            // the two known labels checks neither button here.
            if (viewModel.getResultInfo().isEmpty()) {
                infoEmployeeTypeViewHolder.worker.setChecked(true);
                viewModel.setResultInfo("职场人");
            } else {
                if (viewModel.getResultInfo().equals("职场人")) {
                    infoEmployeeTypeViewHolder.worker.setChecked(true);
                } else if (viewModel.getResultInfo().equals("学生")) {
                    infoEmployeeTypeViewHolder.student.setChecked(true);
                }
            }
            // The checked listeners are attached after the saved state is restored. Only the
            // button becoming checked writes its label; the uncheck event on the other button
            // changes nothing but is still tracked.
            infoEmployeeTypeViewHolder.worker.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    viewModel.setResultInfo("职场人");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });
            infoEmployeeTypeViewHolder.student.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    viewModel.setResultInfo("学生");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });

            if (viewModel.isResultSuccessFlag()) {
                infoEmployeeTypeViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                infoEmployeeTypeViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        } else if (holder instanceof InfoJobConditionViewHolder) {
            InfoJobConditionViewHolder infoJobConditionViewHolder = (InfoJobConditionViewHolder) holder;
            InfoJobConditionViewModel viewModel = (InfoJobConditionViewModel) viewDataList.get(position);
            // Each of the three sub-fields gets its title, hint and current value from the
            // numbered getters: first for work experience, second for education, third for salary.
            infoJobConditionViewHolder.workExpTip.setText(viewModel.getFirstTitle());
            infoJobConditionViewHolder.workExp.setHint(viewModel.getFirstHint());
            infoJobConditionViewHolder.workExp.setText(viewModel.getFirstResultTip());

            infoJobConditionViewHolder.eduExpTip.setText(viewModel.getSecondTitle());
            infoJobConditionViewHolder.eduExp.setHint(viewModel.getSecondHint());
            infoJobConditionViewHolder.eduExp.setText(viewModel.getSecondResultTip());

            infoJobConditionViewHolder.salaryTip.setText(viewModel.getThirdTitle());
            infoJobConditionViewHolder.salary.setHint(viewModel.getThirdHint());
            infoJobConditionViewHolder.salary.setText(viewModel.getThirdResultTip());

            // Three separate callbacks let the listener open the right picker for the field that
            // was tapped.
            if (viewModel.getListener() != null) {
                infoJobConditionViewHolder.workExp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.getListener().onFirstClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                infoJobConditionViewHolder.eduExp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.getListener().onSecondClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                infoJobConditionViewHolder.salary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewModel.getListener().onThirdClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            if (viewModel.isResultSuccessFlag()) {
                infoJobConditionViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                infoJobConditionViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        }
    }


    // viewholder

    public static class InfoSelectViewHolder extends RecyclerView.ViewHolder {
        /**
         * The text views and divider are found once in the constructor; binding only sets their
         * data.
         */
        TextView title;
        TextView infoResultTip;
        View lineView;

        public InfoSelectViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruitment_choice_tip);
            infoResultTip = itemView.findViewById(R.id.recruitment_info_choice);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    public static class InfoInputViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        EditText inputEdit;
        View lineView;
        /**
         * Holds the watcher from the most recent bind and is null until the first bind. The bind
         * code uses it to detach the old watcher before setText.
         */
        TextWatcher textWatcher;

        public InfoInputViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruitment_input_tip);
            inputEdit = itemView.findViewById(R.id.recruitment_info_edit_input);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }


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

    public static class InfoTipViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView infoTip;

        public InfoTipViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruitment_info_title_tip);
            infoTip = itemView.findViewById(R.id.recruitment_info_tip_content);
        }
    }

    /**
     * tipText and tipImage are the placeholder prompt; binding shows them only while no photo is
     * set.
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
            // The corner radius is applied once per holder at creation rather than on every bind.
            ReSizeUtil.setViewRadius(headImage, 23.0F);

            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * The two radio buttons carry the employee type; the bind code maps them to the labels "职场人"
     * and "学生".
     */
    public static class InfoEmployeeTypeViewHolder extends RecyclerView.ViewHolder {
        RadioButton worker;
        RadioButton student;
        View lineView;

        public InfoEmployeeTypeViewHolder(View itemView) {
            super(itemView);
            worker = itemView.findViewById(R.id.recruitment_job_state_worker);
            student = itemView.findViewById(R.id.recruitment_job_state_student);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * The three value views are the tap targets; the three tip views hold their titles.
     */
    public static class InfoJobConditionViewHolder extends RecyclerView.ViewHolder {
        TextView workExpTip;
        TextView eduExpTip;
        TextView salaryTip;
        TextView workExp;
        TextView eduExp;
        TextView salary;
        View lineView;

        public InfoJobConditionViewHolder(View itemView) {
            super(itemView);
            workExp = itemView.findViewById(R.id.experience_choice);
            workExpTip = itemView.findViewById(R.id.experience_choice_tip);
            eduExp = itemView.findViewById(R.id.education_choice);
            eduExpTip = itemView.findViewById(R.id.education_choice_tip);
            salary = itemView.findViewById(R.id.salary_choice);
            salaryTip = itemView.findViewById(R.id.salary_choice_tip);
            // A single divider covers all three sub-fields, so one success flag colours the whole
            // row.
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }
}
