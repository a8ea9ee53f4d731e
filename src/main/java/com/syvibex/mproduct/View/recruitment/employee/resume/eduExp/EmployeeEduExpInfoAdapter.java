/*
 * Shows the form rows of a resume's education-experience editor in a RecyclerView, with one row
 * for each view model in the list given to the constructor. getItemViewType maps each model's
 * class to one of seven type constants. onCreateTypeViewHolder inflates the matching layout into a
 * holder, and onBindViewHolderWithoutItemView copies the model's titles, hints and results into
 * that holder's views. Input flows back the other way: text edits, radio choices and click
 * callbacks write into or call through the same model objects, so the held list is the state
 * shared between this list and its caller. Each row's divider shows the model's normal or error
 * color, chosen by isResultSuccessFlag.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.eduExp;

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
 * 求职者简历-教育经历-列表适配器
 */
public class EmployeeEduExpInfoAdapter extends AbstractBaseRecyclerListAdapter<InfoViewModelInterface, RecyclerView.ViewHolder> {
    //输入文字类型
    public final static int INFO_INPUT_TYPE = 0;
    //点击选择类型
    public final static int INFO_SELECT_TYPE = 1;
    //选择开始时间和结束时间(时间段)
    public final static int INFO_TIME_QUANTUM_TYPE = 2;
    //顶部的提示类型
    public final static int INFO_TIP_TYPE = 3;
    //上传头像类型
    public final static int INFO_PHOTO_HEAD_TYPE = 4;
    //状态的圆形单选框
    public final static int INFO_EMPLOYEE_TYPE = 5;
    //状态的入参选择列表
    public final static int INFO_JOB_CONDITION_TYPE = 6;


    /**
     * Keeps the given list through setViewDataList. Bind reads models from viewDataList by
     * position, so the list's order is the on-screen order and each entry's class decides its row
     * type.
     */
    public EmployeeEduExpInfoAdapter(ArrayList<InfoViewModelInterface> viewModels) {
        this.setViewDataList(viewModels);
    }

    @Override
    public int getItemViewType(int position) {
        // Order of the instanceof checks matters only if one view-model class extends another; the
        // first match wins. Any other class yields -1, for which the base adapter gives an empty
        // holder.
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
        } else {
            return -1;
        }
    }

    /**
     * Turns a type constant from getItemViewType into a holder over its layout. The seven branches
     * mirror those in getItemViewType, and an unknown type such as -1 gets null from here.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {

        if (viewType == INFO_INPUT_TYPE) {
            View view = getHolderView(parent, R.layout.item_view_recruitment_info_input);
            return new InfoInputViewHolder(view);
        } else if (viewType == INFO_SELECT_TYPE) {
            View view = getHolderView(parent, R.layout.item_view_recruitment_info_select);
            return new InfoSelectViewHolder(view);
        } else if (viewType == INFO_TIME_QUANTUM_TYPE) {
            View view = getHolderView(parent, R.layout.item_view_recruitment_time_choice);
            return new InfoTimeQuantumViewHolder(view);
        } else if (viewType == INFO_TIP_TYPE) {
            View view = getHolderView(parent, R.layout.item_view_recruitment_top_info_tip);
            return new InfoTipViewHolder(view);
        } else if (viewType == INFO_PHOTO_HEAD_TYPE) {
            View view = getHolderView(parent, R.layout.item_view_recruitment_user_head);
            return new InfoPhotoHeadViewHolder(view);
        } else if (viewType == INFO_EMPLOYEE_TYPE) {
            View view = getHolderView(parent, R.layout.item_view_recruitment_job_status);
            return new InfoEmployeeTypeViewHolder(view);
        } else if (viewType == INFO_JOB_CONDITION_TYPE) {
            View view = getHolderView(parent, R.layout.item_view_job_condition_choice);
            return new InfoJobConditionViewHolder(view);
        }else {
            return null;
        }
    }


    /**
     * Dispatches on the holder's class, then casts the model at the same position to the class
     * that getItemViewType paired with it. The cast holds because the holder was created for that
     * position's type. Each branch rewrites its views on every bind because RecyclerView reuses
     * holders across positions.
     */
    @Override
    protected void onBindViewHolderWithoutItemView(RecyclerView.ViewHolder holder, int position) {
        //点击编辑框
        if (holder instanceof InfoSelectViewHolder) {
            InfoSelectViewModel viewModel = (InfoSelectViewModel) viewDataList.get(position);

            InfoSelectViewHolder selectViewHolder = (InfoSelectViewHolder) holder;
            selectViewHolder.title.setText(viewModel.getInputTipTitle());
            selectViewHolder.infoResultTip.setHint(viewModel.getInputHintText());
            selectViewHolder.infoResultTip.setText(viewModel.getResultTipText());

            // The lambda calls getListener() at click time, so it uses whatever listener the model
            // holds when the row is tapped. The whole row is clickable, not just the result text.
            if (viewModel.getListener() != null) {
                holder.itemView.setOnClickListener(v -> {
                    viewModel.getListener().onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                });
            }

            // The divider color is the validation marker: normal color when the model reports a
            // successful result, and error color otherwise.
            if (viewModel.isResultSuccessFlag()) {
                selectViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                selectViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        }
        //输入编辑框
        else if (holder instanceof InfoInputViewHolder) {
            InfoInputViewModel viewModel = (InfoInputViewModel) viewDataList.get(position);
            InfoInputViewHolder inputViewHolder = (InfoInputViewHolder) holder;

            // 设置标题文字
            inputViewHolder.title.setText(viewModel.getInputTipTitle());
            inputViewHolder.inputEdit.setHint(viewModel.getInputHintText());
            // 设置输入框
            if (inputViewHolder.textWatcher != null) {
                inputViewHolder.inputEdit.removeTextChangedListener(inputViewHolder.textWatcher);
            }
            inputViewHolder.inputEdit.setText(viewModel.getResultInfo());
            inputViewHolder.inputEdit.setInputType(viewModel.getInputType());
            inputViewHolder.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(viewModel.getInputLengthLimit())});

            // 分割线颜色（根据是否输入判断是否填写错误）
            if (viewModel.isResultSuccessFlag()) {
                inputViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                inputViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }

            // 监听输入框内容变化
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

            // Stored on the holder so the next bind of this holder can remove it. It is attached
            // right away only if the field already has focus, as when a focused row is rebound;
            // otherwise the focus listener below attaches it.
            inputViewHolder.textWatcher = textWatcher;
            if (inputViewHolder.inputEdit.hasFocus()) {
                inputViewHolder.inputEdit.addTextChangedListener(textWatcher);
            }
            // 获得焦点时添加输入监听，失去焦点时移除
            inputViewHolder.inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        inputViewHolder.inputEdit.removeTextChangedListener(textWatcher);
                    } else {
                        inputViewHolder.inputEdit.addTextChangedListener(textWatcher);
                        inputViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
                    }
                }
            });
        }
        //顶部hint
        else if (holder instanceof InfoTipViewHolder) {
            InfoTipViewModel viewModel = (InfoTipViewModel) viewDataList.get(position);
            InfoTipViewHolder tipViewHolder = (InfoTipViewHolder) holder;
            tipViewHolder.title.setText(viewModel.getInputTipTitle());
            tipViewHolder.infoTip.setText(viewModel.getInputHintText());
            // LinkMovementMethod makes link spans in the hint text tappable; plain text is shown
            // as usual.
            tipViewHolder.infoTip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        //开始时间-结束时间
        else if (holder instanceof InfoTimeQuantumViewHolder) {
            InfoTimeQuantumViewModel viewModel = (InfoTimeQuantumViewModel) viewDataList.get(position);

            InfoTimeQuantumViewHolder timeQuantumViewHolder = (InfoTimeQuantumViewHolder) holder;
            timeQuantumViewHolder.title.setText(viewModel.getInputTipTitle());
            timeQuantumViewHolder.startTimeTip.setHint(viewModel.getStartTimeHint());
            timeQuantumViewHolder.startTimeTip.setText(viewModel.getStartTimeResultTip());
            timeQuantumViewHolder.endTimeTip.setHint(viewModel.getEndTimeHint());
            timeQuantumViewHolder.endTimeTip.setText(viewModel.getEndTimeResultTip());
            // 点击监听
            if (viewModel.listener != null) {
                timeQuantumViewHolder.startTimeTip.setOnClickListener(v -> {
                    viewModel.listener.onFirstItemClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                });
                timeQuantumViewHolder.endTimeTip.setOnClickListener(v -> {
                    viewModel.listener.onSecondItemClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                });
            }

            // 分割线颜色
            if (viewModel.isResultSuccessFlag()) {
                timeQuantumViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                timeQuantumViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        }
        //上传头像
        else if (holder instanceof InfoPhotoHeadViewHolder) {
            InfoPhotoHeadViewHolder photoHeadViewHolder = (InfoPhotoHeadViewHolder) holder;
            InfoPhotoHeadViewModel viewModel = (InfoPhotoHeadViewModel) viewDataList.get(position);
            photoHeadViewHolder.tipText.setText(viewModel.getInputHintText());

            // getResultInfo() must not be null here. An empty value means no photo is chosen, so
            // the placeholder icon is shown along with the tip image and text. Any other value is
            // parsed as a URI string.
            if (viewModel.getResultInfo().isEmpty()) {
                photoHeadViewHolder.headImage.setImageResource(R.mipmap.icon_photo);
                photoHeadViewHolder.tipImage.setVisibility(View.VISIBLE);
                photoHeadViewHolder.tipText.setVisibility(View.VISIBLE);
            } else {
                try {
                    Uri uri = Uri.parse(viewModel.getResultInfo());
                    photoHeadViewHolder.headImage.setImageURI(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // INVISIBLE rather than GONE keeps the tips' space, so the row's layout does not
                // shift once a photo is set.
                photoHeadViewHolder.tipImage.setVisibility(View.INVISIBLE);
                photoHeadViewHolder.tipText.setVisibility(View.INVISIBLE);
            }

            // 点击监听
            if (viewModel.getListener() != null) {
                holder.itemView.setOnClickListener(v -> {
                    viewModel.getListener().onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                });
            }

            // 分割线颜色
            if (viewModel.isResultSuccessFlag()) {
                photoHeadViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                photoHeadViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        }
        //工作状态
        else if (holder instanceof InfoEmployeeTypeViewHolder) {
            InfoEmployeeTypeViewHolder infoEmployeeTypeViewHolder = (InfoEmployeeTypeViewHolder) holder;
            InfoEmployeeTypeViewModel viewModel = (InfoEmployeeTypeViewModel) viewDataList.get(position);

            // An empty result defaults to the worker button and writes "职场人" into the model, so
            // binding alone gives the model a value. A stored value that matches neither string
            // leaves both buttons in whatever state they already had.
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

            // These listeners are attached after the checked state is set. Only a button that
            // becomes checked writes its string, so the model follows the selected button.
            // Unchecking the other button writes nothing but is still tracked.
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
        }
        //入职条件
        else if (holder instanceof InfoJobConditionViewHolder) {
            InfoJobConditionViewHolder infoJobConditionViewHolder = (InfoJobConditionViewHolder) holder;
            InfoJobConditionViewModel viewModel = (InfoJobConditionViewModel) viewDataList.get(position);

            // The work-experience label is filled from getFirstTitle().
            infoJobConditionViewHolder.workExpTip.setText(viewModel.getFirstTitle());
            infoJobConditionViewHolder.workExp.setHint(viewModel.getFirstHint());
            infoJobConditionViewHolder.workExp.setText(viewModel.getFirstResultTip());

            // The second set of model values fills the education fields and the third set fills
            // the salary fields, each as label, hint and chosen result, after the first set filled
            // the work-experience fields.
            infoJobConditionViewHolder.eduExpTip.setText(viewModel.getSecondTitle());
            infoJobConditionViewHolder.eduExp.setHint(viewModel.getSecondHint());
            infoJobConditionViewHolder.eduExp.setText(viewModel.getSecondResultTip());

            infoJobConditionViewHolder.salaryTip.setText(viewModel.getThirdTitle());
            infoJobConditionViewHolder.salary.setHint(viewModel.getThirdHint());
            infoJobConditionViewHolder.salary.setText(viewModel.getThirdResultTip());

            // Each of the three result fields gets its own callback (first, second, third), and
            // getListener() is called when the field is clicked.
            if (viewModel.getListener() != null) {
                infoJobConditionViewHolder.workExp.setOnClickListener(v -> {
                    viewModel.getListener().onFirstClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                infoJobConditionViewHolder.eduExp.setOnClickListener(v -> {
                    viewModel.getListener().onSecondClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                infoJobConditionViewHolder.salary.setOnClickListener(v -> {
                    viewModel.getListener().onThirdClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            // 分割线颜色
            if (viewModel.isResultSuccessFlag()) {
                infoJobConditionViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                infoJobConditionViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        }
    }

    /**
     * Holder for a free-text row: the title, the EditText and the divider.
     */
    public static class InfoInputViewHolder extends RecyclerView.ViewHolder {
        //标题
        TextView title;
        //输入框
        EditText inputEdit;
        //分割线
        View lineView;
        /**
         * The watcher from the last bind, kept so the next bind can detach it before reusing the
         * EditText. It is null until the first bind and replaced on each bind.
         */
        TextWatcher textWatcher;

        public InfoInputViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.recruitment_input_tip);
            this.inputEdit = itemView.findViewById(R.id.recruitment_info_edit_input);

            this.lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * Holder for a tap-to-choose row: the title, the chosen-value text (its hint shows while
     * nothing is chosen) and the divider.
     */
    public static class InfoSelectViewHolder extends RecyclerView.ViewHolder {
        //标题
        TextView title;

        //选择结果
        TextView infoResultTip;

        //分割线
        View lineView;

        public InfoSelectViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.recruitment_choice_tip);
            this.infoResultTip = itemView.findViewById(R.id.recruitment_info_choice);
            this.lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * Holder for the start/end time row; the two time texts take separate clicks.
     */
    public static class InfoTimeQuantumViewHolder extends RecyclerView.ViewHolder {
        //标题
        TextView title;

        //开始时间
        TextView startTimeTip;

        //结束时间
        TextView endTimeTip;
        //分割线
        View lineView;

        public InfoTimeQuantumViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.time_choice_tip);
            this.startTimeTip = itemView.findViewById(R.id.time_start_choice);
            this.endTimeTip = itemView.findViewById(R.id.time_end_choice);
            this.lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * Holder for the header tip row. It has no divider, so its bind branch sets no color.
     */
    public static class InfoTipViewHolder extends RecyclerView.ViewHolder {
        //标题
        TextView title;
        //提示
        TextView infoTip;

        public InfoTipViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.recruitment_info_title_tip);
            this.infoTip = itemView.findViewById(R.id.recruitment_info_tip_content);
        }
    }

    /**
     * Holder for the photo row. tipImage and tipText are the empty-state hints that bind hides
     * once a photo is set.
     */
    public static class InfoPhotoHeadViewHolder extends RecyclerView.ViewHolder {
        TextView tipText;
        ImageView tipImage;
        ImageView headImage;
        View lineView;

        public InfoPhotoHeadViewHolder(View itemView) {
            super(itemView);
            this.tipText = itemView.findViewById(R.id.head_photo_tip_content);
            this.tipImage = itemView.findViewById(R.id.imageView21);
            this.headImage = itemView.findViewById(R.id.boss_business_card_photo);
            // Applied once when the holder is created, with 23f, so rebinding does not repeat it.
            ReSizeUtil.setViewRadius(headImage, 23f);
            this.lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * Holder for the two job-status radio buttons. Bind maps worker to "职场人" and student to "学生".
     */
    public static class InfoEmployeeTypeViewHolder extends RecyclerView.ViewHolder {
        RadioButton worker, student;
        View lineView;

        public InfoEmployeeTypeViewHolder(View itemView) {
            super(itemView);
            worker = itemView.findViewById(R.id.recruitment_job_state_worker);
            student = itemView.findViewById(R.id.recruitment_job_state_student);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * Holder for three choice fields, each made of a label view (the …Tip fields) and a clickable
     * result text.
     */
    public static class InfoJobConditionViewHolder extends RecyclerView.ViewHolder {
        TextView workExpTip, workExp, eduExpTip, eduExp, salaryTip, salary;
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
}
