/*
 * A RecyclerView adapter that draws a mixed list of form-item view models as rows: text input,
 * single select, start/end time, tip text, avatar photo, worker/student choice and three-part job
 * condition. getItemViewType maps each model class to a type constant, onCreateTypeViewHolder
 * inflates the matching layout, and onBindViewHolderWithoutItemView copies the model's titles,
 * hints and results into the holder. User edits are written back into the same model objects, so
 * whoever holds those models reads the entered values from them. Most row types colour their
 * bottom line with the model's normal or error colour, depending on its result-success flag.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.projectExp;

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
 * Item type is chosen per model class rather than per position. Any list order works as long as
 * every model is one of the seven handled classes.
 */
public class EmployeeProjectExpInfoAdapter
        extends AbstractBaseRecyclerListAdapter<InfoViewModelInterface, RecyclerView.ViewHolder> {


    /**
     * These constants link getItemViewType to onCreateTypeViewHolder; a value added to one must be
     * added to the other.
     */
    public static final int INFO_INPUT_TYPE = 0;
    public static final int INFO_SELECT_TYPE = 1;
    public static final int INFO_TIME_QUANTUM_TYPE = 2;
    public static final int INFO_TIP_TYPE = 3;
    public static final int INFO_PHOTO_HEAD_TYPE = 4;
    public static final int INFO_EMPLOYEE_TYPE = 5;
    public static final int INFO_JOB_CONDITION_TYPE = 6;


    /**
     * The list is handed to the base adapter, and later reads go through its viewDataList field.
     */
    public EmployeeProjectExpInfoAdapter(ArrayList<InfoViewModelInterface> data) {
        setViewDataList(data);
    }


    /**
     * Order matters if the view model classes share a hierarchy: the first instanceof match wins.
     * An unknown model yields -1, for which the base adapter gives an empty holder.
     */
    @Override
    public int getItemViewType(final int position) {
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
        return -1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(final ViewGroup parent,
                                                             final int viewType) {
        // Each type gets its own layout, and the holder constructor looks up the child views by id
        // right after inflation.
        if (viewType == INFO_INPUT_TYPE) {
            View itemView = getHolderView(parent, R.layout.item_view_recruitment_info_input);
            return new InfoInputViewHolder(itemView);
        } else if (viewType == INFO_SELECT_TYPE) {
            View itemView = getHolderView(parent, R.layout.item_view_recruitment_info_select);
            return new InfoSelectViewHolder(itemView);
        } else if (viewType == INFO_TIME_QUANTUM_TYPE) {
            View itemView = getHolderView(parent, R.layout.item_view_recruitment_time_choice);
            return new InfoTimeQuantumViewHolder(itemView);
        } else if (viewType == INFO_TIP_TYPE) {
            View itemView = getHolderView(parent, R.layout.item_view_recruitment_top_info_tip);
            return new InfoTipViewHolder(itemView);
        } else if (viewType == INFO_PHOTO_HEAD_TYPE) {
            View itemView = getHolderView(parent, R.layout.item_view_recruitment_user_head);
            return new InfoPhotoHeadViewHolder(itemView);
        } else if (viewType == INFO_EMPLOYEE_TYPE) {
            View itemView = getHolderView(parent, R.layout.item_view_recruitment_job_status);
            return new InfoEmployeeTypeViewHolder(itemView);
        } else if (viewType == INFO_JOB_CONDITION_TYPE) {
            View itemView = getHolderView(parent, R.layout.item_view_job_condition_choice);
            return new InfoJobConditionViewHolder(itemView);
        }
        // Only constants 0 to 6 have a branch, so any other value ends here.
        return null;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(final RecyclerView.ViewHolder holder, final int position) {
        // Binding is chosen by holder class rather than by view type. The cast of
        // viewDataList.get(position) is valid because the holder was created for the view type
        // computed from that position's model.
        if (holder instanceof InfoSelectViewHolder) {
            InfoSelectViewModel viewModel = (InfoSelectViewModel) viewDataList.get(position);
            InfoSelectViewHolder viewHolder = (InfoSelectViewHolder) holder;

            viewHolder.title.setText(viewModel.getInputTipTitle());
            viewHolder.infoResultTip.setHint(viewModel.getInputHintText());
            viewHolder.infoResultTip.setText(viewModel.getResultTipText());
            //根据类型设置点击事件
            if (viewModel.getListener() != null) {
                holder.itemView.setOnClickListener(view -> {
                    // The listener is read from the model when the click happens, not when the row
                    // is bound.
                    viewModel.getListener().onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            //根据返回类型判断是否设置颜色
            if (viewModel.isResultSuccessFlag()) {
                viewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                viewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        } else if (holder instanceof InfoInputViewHolder) {
            InfoInputViewHolder viewHolder = (InfoInputViewHolder) holder;
            InfoInputViewModel viewModel = (InfoInputViewModel) viewDataList.get(position);

            viewHolder.title.setText(viewModel.getInputTipTitle());
            viewHolder.inputEdit.setHint(viewModel.getInputHintText());
            if (viewHolder.textWatcher != null) {
                // The watcher from an earlier bind still refers to that bind's model. Removing it
                // before setText stops the old model from receiving this row's text.
                viewHolder.inputEdit.removeTextChangedListener(viewHolder.textWatcher);
            }
            // Loaded while no watcher is attached, so showing the stored value does not mark the
            // model as changed.
            viewHolder.inputEdit.setText(viewModel.getResultInfo());
            viewHolder.inputEdit.setInputType(viewModel.getInputType());
            // Replaces any filters already on the field. With a limit of 20, for example, a
            // 25-character paste keeps only its first 20 characters.
            viewHolder.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter
                    (viewModel.getInputLengthLimit())});
            //根据返回类型判断是否设置颜色
            if (viewModel.isResultSuccessFlag()) {
                viewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                viewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
            //动态添加输入监听
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1,
                                              final int i2) {

                }

                @Override
                public void onTextChanged(final CharSequence charSequence, final int i, final int i1,
                                          final int i2) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    viewModel.setResultInfo(editable.toString());
                    viewModel.setDataChange(true);
                }
            };
            // Kept on the holder so the next bind of this holder can detach it before loading new
            // text.
            viewHolder.textWatcher = textWatcher;
            // If the field already has focus during a rebind, the watcher is attached now, because
            // no focus-gain event will come to add it.
            if (viewHolder.inputEdit.hasFocus()) {
                viewHolder.inputEdit.addTextChangedListener(textWatcher);
            }
            //输入焦点监听，用于动态添加以及释放监听
            viewHolder.inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View view, final boolean gainFocus) {
                    if (!gainFocus) {
                        viewHolder.inputEdit.removeTextChangedListener(textWatcher);
                    } else {
                        viewHolder.inputEdit.addTextChangedListener(textWatcher);
                        // Gaining focus resets the line to the normal colour, which clears an
                        // error highlight as soon as the user starts editing.
                        viewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
                    }
                }
            });
        } else if (holder instanceof InfoTipViewHolder) {
            InfoTipViewHolder viewHolder = (InfoTipViewHolder) holder;
            InfoTipViewModel viewModel = (InfoTipViewModel) viewDataList.get(position);
            viewHolder.title.setText(viewModel.getInputTipTitle());
            viewHolder.infoTip.setText(viewModel.getInputHintText());
            // Without a movement method, links in the tip text would show but would not respond to
            // taps.
            viewHolder.infoTip.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (holder instanceof InfoTimeQuantumViewHolder) {
            InfoTimeQuantumViewModel viewModel = (InfoTimeQuantumViewModel) viewDataList.get(position);
            InfoTimeQuantumViewHolder viewHolder = (InfoTimeQuantumViewHolder) holder;

            viewHolder.title.setText(viewModel.getInputTipTitle());
            viewHolder.startTimeTip.setHint(viewModel.getStartTimeHint());
            viewHolder.startTimeTip.setText(viewModel.getStartTimeResultTip());

            viewHolder.endTimeTip.setHint(viewModel.getEndTimeHint());
            viewHolder.endTimeTip.setText(viewModel.getEndTimeResultTip());

            // Here the listener is a public field read directly. First-item clicks go to the start
            // time and second-item clicks to the end time.
            if (viewModel.listener != null) {
                viewHolder.startTimeTip.setOnClickListener(view -> {
                    // The listener field is read again at click time, so a listener replaced after
                    // binding is the one that gets called.
                    viewModel.listener.onFirstItemClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                viewHolder.endTimeTip.setOnClickListener(view -> {
                    viewModel.listener.onSecondItemClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }

            //根据返回类型判断是否设置颜色
            if (viewModel.isResultSuccessFlag()) {
                viewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                viewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }

        } else if (holder instanceof InfoPhotoHeadViewHolder) {
            //头像选择，跟选择一样需要event支持
            InfoPhotoHeadViewHolder viewHolder = (InfoPhotoHeadViewHolder) holder;
            InfoPhotoHeadViewModel viewModel = (InfoPhotoHeadViewModel) viewDataList.get(position);
            //头像提示文字
            viewHolder.tipText.setText(viewModel.getInputHintText());
            //根据头像选择情况加载各个元素展示
            if (viewModel.getResultInfo().isEmpty()) {
                viewHolder.headImage.setImageResource(R.mipmap.icon_photo);
                viewHolder.tipImage.setVisibility(View.VISIBLE);
                viewHolder.tipText.setVisibility(View.VISIBLE);
            } else {
                try {
                    // The stored string is parsed as a URI and loaded straight into the image. If
                    // this fails, only the stack trace is printed, and the tip views below are
                    // hidden anyway.
                    Uri photoUri = Uri.parse(viewModel.getResultInfo());
                    viewHolder.headImage.setImageURI(photoUri);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // INVISIBLE rather than GONE keeps the space of the tip views, so the row keeps
                // its size.
                viewHolder.tipImage.setVisibility(View.INVISIBLE);
                viewHolder.tipText.setVisibility(View.INVISIBLE);
            }
            //根据类型设置点击事件
            if (viewModel.getListener() != null) {
                holder.itemView.setOnClickListener(view -> {
                    viewModel.getListener().onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            //根据返回类型判断是否设置颜色
            if (viewModel.isResultSuccessFlag()) {
                viewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                viewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        } else if (holder instanceof InfoEmployeeTypeViewHolder) {
            InfoEmployeeTypeViewHolder viewHolder = (InfoEmployeeTypeViewHolder) holder;
            InfoEmployeeTypeViewModel viewModel = (InfoEmployeeTypeViewModel) viewDataList.get(position);
            // An empty result defaults to the worker button. The string "职场人" is also written into
            // the model, so this bind changes model data. A value that matches neither literal
            // leaves both buttons as they were.
            if (viewModel.getResultInfo().isEmpty()) {
                viewHolder.worker.setChecked(true);
                viewModel.setResultInfo("职场人");
            } else {
                if (viewModel.getResultInfo().equals("职场人")) {
                    viewHolder.worker.setChecked(true);
                } else if (viewModel.getResultInfo().equals("学生")) {
                    viewHolder.student.setChecked(true);
                }
            }
            //动态添加输入监听
            viewHolder.worker.setOnCheckedChangeListener((compoundButton, checked) -> {
                // Only the button being checked writes its literal. The unchecked call does
                // nothing but report to analytics.
                if (checked) {
                    viewModel.setResultInfo("职场人");
                }
                // Called on both check and uncheck, so a single switch can be reported twice.
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            });
            //动态添加输入监听
            viewHolder.student.setOnCheckedChangeListener((compoundButton, checked) -> {
                if (checked) {
                    viewModel.setResultInfo("学生");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            });
            //根据返回类型判断是否设置颜色
            if (viewModel.isResultSuccessFlag()) {
                viewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                viewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        } else if (holder instanceof InfoJobConditionViewHolder) {
            //岗位要求
            InfoJobConditionViewHolder viewHolder = (InfoJobConditionViewHolder) holder;
            InfoJobConditionViewModel viewModel = (InfoJobConditionViewModel) viewDataList.get(position);

            // Each of the three parts is filled the same way, title then hint then result text:
            // first is work experience, second is education, third is salary.
            viewHolder.workExpTip.setText(viewModel.getFirstTitle());
            viewHolder.workExp.setHint(viewModel.getFirstHint());
            viewHolder.workExp.setText(viewModel.getFirstResultTip());

            viewHolder.eduExpTip.setText(viewModel.getSecondTitle());
            viewHolder.eduExp.setHint(viewModel.getSecondHint());
            viewHolder.eduExp.setText(viewModel.getSecondResultTip());

            viewHolder.salaryTip.setText(viewModel.getThirdTitle());
            viewHolder.salary.setHint(viewModel.getThirdHint());
            viewHolder.salary.setText(viewModel.getThirdResultTip());


            // All three click listeners are set only when the model has a listener. Each listener
            // method is looked up at click time.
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
            //根据返回类型判断是否设置颜色
            if (viewModel.isResultSuccessFlag()) {
                viewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            } else {
                viewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
            }
        }
    }

    /**
     * Holds the views of a text-input row. textWatcher is the last watcher created by a bind and
     * is used to detach it on the next bind.
     */
    public static class InfoInputViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        EditText inputEdit;
        View lineView;
        TextWatcher textWatcher;

        public InfoInputViewHolder(final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruitment_input_tip);
            inputEdit = itemView.findViewById(R.id.recruitment_info_edit_input);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * Holds the views of a select row, whose result is shown as plain text and changed only
     * through the model's click listener.
     */
    public static class InfoSelectViewHolder extends RecyclerView.ViewHolder {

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

    /**
     * Holds the views of a time-range row, with a separate clickable text for the start time and
     * the end time.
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

    /**
     * A tip row has no divider line, so the bind step sets no colour for it.
     */
    public static class InfoTipViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView infoTip;
        public InfoTipViewHolder(final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruitment_info_title_tip);
            infoTip = itemView.findViewById(R.id.recruitment_info_tip_content);
        }
    }

    /**
     * Holds the views of the avatar-photo row: the photo, the placeholder tip icon and text, and
     * the divider line.
     */
    public static class InfoPhotoHeadViewHolder extends RecyclerView.ViewHolder {
        View lineView;
        TextView tipText;
        ImageView headImage;
        ImageView tipImage;

        public InfoPhotoHeadViewHolder(final View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.head_photo_tip_content);
            tipImage = itemView.findViewById(R.id.imageView21);
            headImage = itemView.findViewById(R.id.boss_business_card_photo);
            // Applied once when the holder is created, so every later bind reuses the radius
            // already set on this image view.
            ReSizeUtil.setViewRadius(headImage, 23.0f);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }
    /**
     * Holds the two radio buttons for worker or student and the divider line. The bind step
     * decides which button is checked.
     */
    public static class InfoEmployeeTypeViewHolder extends RecyclerView.ViewHolder {
        RadioButton worker;
        RadioButton student;
        View lineView;

        public InfoEmployeeTypeViewHolder(final View itemView) {
            super(itemView);
            worker = itemView.findViewById(R.id.recruitment_job_state_worker);
            student = itemView.findViewById(R.id.recruitment_job_state_student);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * Holds a title and a clickable value for each of the three job-condition parts, plus one
     * divider line shared by all three.
     */
    public static class InfoJobConditionViewHolder extends RecyclerView.ViewHolder {
        TextView workExpTip;
        TextView workExp;
        TextView eduExpTip;
        TextView eduExp;
        TextView salaryTip;
        TextView salary;
        View lineView;
        public InfoJobConditionViewHolder(final View itemView) {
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
