/*
 * Shows a mixed list of form rows, choosing each row's layout from the runtime class of the
 * InfoViewModelInterface item in viewDataList. getItemViewType maps the item class to one of seven
 * type constants, onCreateTypeViewHolder inflates the matching layout into a holder, and
 * onBindViewHolderWithoutItemView copies titles, hints and results from the model into that
 * holder's views. Data flows back the other way: text edits and radio checks write into the model
 * through setResultInfo, and clicks call the model's listener. All rows but the tip row color
 * their lineView from isResultSuccessFlag, which is read only at bind, so the row must be bound
 * again for a flag change to show.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel;

import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ReSizeUtil;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;

import java.util.ArrayList;

public class InfoInputListAdapter extends AbstractBaseRecyclerListAdapter<InfoViewModelInterface, RecyclerView.ViewHolder> {


    /**
     * View-type codes; each one pairs a model class in getItemViewType with a layout and holder
     * class in onCreateTypeViewHolder, so a new row kind needs an entry in both.
     */
    public static final int INFO_INPUT_TYPE = 0;
    public static final int INFO_SELECT_TYPE = 1;
    public static final int INFO_TIME_QUANTUM_TYPE = 2;
    public static final int INFO_TIP_TYPE = 3;
    public static final int INFO_PHOTO_HEAD_TYPE = 4;
    public static final int INFO_EMPLOYEE_TYPE = 5;
    public static final int INFO_JOB_CONDITION_TYPE = 6;

    /**
     * The list given here becomes viewDataList, which every position lookup below reads from.
     */
    public InfoInputListAdapter(ArrayList<InfoViewModelInterface> list) {
        setViewDataList(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first matching class decides the type.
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
        // An item of any other class gets -1, which no branch of onCreateTypeViewHolder matches.
        return -1;
    }

    /**
     * Each type inflates its own layout and wraps it in the holder whose constructor looks up that
     * layout's view ids.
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
        }

        // Reached only for a view type outside the seven constants.
        return null;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(RecyclerView.ViewHolder holder, int position) {

        // The holder's class decides the branch, and the cast of viewDataList.get(position) relies
        // on getItemViewType having chosen that holder for the same position.
        if (holder instanceof InfoSelectViewHolder) {
            InfoSelectViewModel infoSelectViewModel = (InfoSelectViewModel) viewDataList.get(position);
            InfoSelectViewHolder infoSelectViewHolder = (InfoSelectViewHolder) holder;
            infoSelectViewHolder.title.setText(infoSelectViewModel.getInputTipTitle());
            infoSelectViewHolder.infoResultTip.setHint(infoSelectViewModel.getInputHintText());
            // The hint shows only while the result text is empty.
            infoSelectViewHolder.infoResultTip.setText(infoSelectViewModel.getResultInfo());

            if (infoSelectViewModel.getListener() != null) {
                // A click on the whole row calls the model's listener, then reports the click to
                // Sensors analytics.
                holder.itemView.setOnClickListener(v -> {
                    infoSelectViewModel.getListener().onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            // The line gets one color when isResultSuccessFlag is true and the other when it is
            // false; the same rule is repeated for every row kind below.
            if (infoSelectViewModel.isResultSuccessFlag()) {
                infoSelectViewHolder.lineView.setBackgroundColor(Color.parseColor("#ECECED"));
            } else {
                infoSelectViewHolder.lineView.setBackgroundColor(Color.parseColor("#036BFF"));
            }

        } else if (holder instanceof InfoInputViewHolder) {

            final InfoInputViewModel infoInputViewModel = (InfoInputViewModel) viewDataList.get(position);
            final InfoInputViewHolder infoInputViewHolder = (InfoInputViewHolder) holder;

            infoInputViewHolder.title.setText(infoInputViewModel.getInputTipTitle());

            infoInputViewHolder.inputEdit.setHint(infoInputViewModel.getInputHintText());
            // The text is set while the watcher below is not attached, so filling the field during
            // bind does not write back into the model.
            infoInputViewHolder.inputEdit.setText(infoInputViewModel.getResultInfo());

            if (infoInputViewModel.isResultSuccessFlag()) {
                infoInputViewHolder.lineView.setBackgroundColor(Color.parseColor("#ECECED"));
            } else {
                infoInputViewHolder.lineView.setBackgroundColor(Color.parseColor("#036BFF"));
            }

            // A new watcher is made on each bind and captures this position's model, so edits go
            // to the item the holder is showing at bind time.
            final TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes the full current text into the model after every change, so the model
                    // always holds what the field shows.
                    infoInputViewModel.setResultInfo(s.toString());
                }
            };
            // The watcher is attached only while the field has focus, so only the field the user
            // is typing in pushes text into its model.
            infoInputViewHolder.inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        infoInputViewHolder.inputEdit.removeTextChangedListener(textWatcher);
                    } else {
                        infoInputViewHolder.inputEdit.addTextChangedListener(textWatcher);
                    }
                }
            });


        } else if (holder instanceof InfoTipViewHolder) {
            InfoTipViewModel infoTipViewModel = (InfoTipViewModel) viewDataList.get(position);
            InfoTipViewHolder infoTipViewHolder = (InfoTipViewHolder) holder;

            infoTipViewHolder.title.setText(infoTipViewModel.getInputTipTitle());
            infoTipViewHolder.infoTip.setText(infoTipViewModel.getInputHintText());
            // LinkMovementMethod makes link spans in the tip text respond to taps.
            infoTipViewHolder.infoTip.setMovementMethod(LinkMovementMethod.getInstance());

        } else if (holder instanceof InfoTimeQuantumViewHolder) {
            InfoTimeQuantumViewModel viewModel = (InfoTimeQuantumViewModel) viewDataList.get(position);
            InfoTimeQuantumViewHolder infoTimeQuantumViewHolder = (InfoTimeQuantumViewHolder) holder;

            infoTimeQuantumViewHolder.title.setText(viewModel.getInputTipTitle());
            // Start and end each have their own hint and result, so one can be filled while the
            // other still shows its hint.
            infoTimeQuantumViewHolder.startTimeTip.setHint(viewModel.getStartTimeHint());
            infoTimeQuantumViewHolder.startTimeTip.setText(viewModel.getStartTimeResultInfo());
            infoTimeQuantumViewHolder.endTimeTip.setHint(viewModel.getEndTimeHint());
            infoTimeQuantumViewHolder.endTimeTip.setText(viewModel.getEndTimeResultInfo());

            // Tapping the start text calls onFirstItemClick and the end text calls
            // onSecondItemClick; the model's listener is read directly as a field.
            if (viewModel.listener != null) {
                infoTimeQuantumViewHolder.startTimeTip.setOnClickListener(view -> {
                    viewModel.listener.onFirstItemClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                infoTimeQuantumViewHolder.endTimeTip.setOnClickListener(view -> {
                    viewModel.listener.onSecondItemClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }

            if (viewModel.isResultSuccessFlag()) {
                infoTimeQuantumViewHolder.lineView.setBackgroundColor(Color.parseColor("#ECECED"));
            } else {
                infoTimeQuantumViewHolder.lineView.setBackgroundColor(Color.parseColor("#036BFF"));
            }

        } else if (holder instanceof InfoPhotoHeadViewHolder) {

            InfoPhotoHeadViewHolder infoPhotoHeadViewHolder = (InfoPhotoHeadViewHolder) holder;
            InfoPhotoHeadViewModel photoHeadViewModel = (InfoPhotoHeadViewModel) viewDataList.get(position);
            infoPhotoHeadViewHolder.tipText.setText(photoHeadViewModel.getInputHintText());
            // getResultInfo must not be null here; an empty result means no photo yet, so the
            // placeholder and both tip views show.
            if (photoHeadViewModel.getResultInfo().isEmpty()) {
                infoPhotoHeadViewHolder.headImage.setImageResource(R.mipmap.icon_photo);
                infoPhotoHeadViewHolder.tipImage.setVisibility(View.VISIBLE);
                infoPhotoHeadViewHolder.tipText.setVisibility(View.VISIBLE);
            } else {
                try {
                    // The result string is read as a URI; a parse or load exception is only
                    // printed, and the tip views are still hidden below.
                    infoPhotoHeadViewHolder.headImage.setImageURI(Uri.parse(photoHeadViewModel.getResultInfo()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                infoPhotoHeadViewHolder.tipImage.setVisibility(View.INVISIBLE);
                infoPhotoHeadViewHolder.tipText.setVisibility(View.INVISIBLE);
            }

            // A click anywhere on the row calls the model's listener.
            if (photoHeadViewModel.getListener() != null) {
                holder.itemView.setOnClickListener(v -> {
                    photoHeadViewModel.getListener().onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            if (photoHeadViewModel.isResultSuccessFlag()) {
                infoPhotoHeadViewHolder.lineView.setBackgroundColor(Color.parseColor("#ECECED"));
            } else {
                infoPhotoHeadViewHolder.lineView.setBackgroundColor(Color.parseColor("#036BFF"));
            }

        } else if (holder instanceof InfoEmployeeTypeViewHolder) {

            InfoEmployeeTypeViewHolder viewHolder = (InfoEmployeeTypeViewHolder) holder;
            InfoEmployeeTypeViewModel viewModel = (InfoEmployeeTypeViewModel) viewDataList.get(position);

            // An empty result is treated as the worker choice and written back into the model, so
            // after one bind the model is never empty; a value that is neither string leaves both
            // buttons as they were.
            if (viewModel.getResultInfo().isEmpty()) {
                viewHolder.worker.setChecked(true);
                viewModel.setResultInfo("职场人");
            } else if (viewModel.getResultInfo().equals("职场人")) {
                viewHolder.worker.setChecked(true);
            } else if (viewModel.getResultInfo().equals("学生")) {
                viewHolder.student.setChecked(true);
            }
            // The listeners are attached after setChecked, so this bind's own setChecked calls do
            // not reach them; only a button becoming checked writes its value, so the unchecking
            // of the other one changes nothing.
            viewHolder.worker.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                if (isChecked) {
                    viewModel.setResultInfo("职场人");
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });
            viewHolder.student.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                if (isChecked) {
                    viewModel.setResultInfo("学生");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });

            if (viewModel.isResultSuccessFlag()) {
                viewHolder.lineView.setBackgroundColor(Color.parseColor("#ECECED"));
            } else {
                viewHolder.lineView.setBackgroundColor(Color.parseColor("#036BFF"));
            }

        } else if (holder instanceof InfoJobConditionViewHolder) {

            // Each of the three pairs takes a title, hint and result from the matching First,
            // Second or Third getter of the model.
            InfoJobConditionViewHolder viewHolder = (InfoJobConditionViewHolder) holder;
            InfoJobConditionViewModel viewModel = (InfoJobConditionViewModel) viewDataList.get(position);

            // The work-experience label uses the first title.
            viewHolder.workExpTip.setText(viewModel.getFirstTitle());
            viewHolder.workExp.setHint(viewModel.getFirstHint());
            viewHolder.workExp.setText(viewModel.getFirstResultTip());

            viewHolder.eduExpTip.setText(viewModel.getSecondTitle());
            viewHolder.eduExp.setHint(viewModel.getSecondHint());
            viewHolder.eduExp.setText(viewModel.getSecondResultTip());

            viewHolder.salaryTip.setText(viewModel.getThirdTitle());
            viewHolder.salary.setHint(viewModel.getThirdHint());
            viewHolder.salary.setText(viewModel.getThirdResultTip());

            // Each of the three texts has its own click target, calling onFirstClick,
            // onSecondClick or onThirdClick in the same order as the getters above.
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

            if (viewModel.isResultSuccessFlag()) {
                viewHolder.lineView.setBackgroundColor(Color.parseColor("#ECECED"));
            } else {
                viewHolder.lineView.setBackgroundColor(Color.parseColor("#036BFF"));
            }

        }
    }

    /**
     * Text-entry row; its EditText is the only view in this adapter that writes typed text back to
     * a model.
     */
    public static class InfoInputViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        EditText inputEdit;
        View lineView;

        public InfoInputViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruitment_input_tip);
            inputEdit = itemView.findViewById(R.id.recruitment_info_edit_input);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * Choice row; the result is shown in a TextView and is changed only through the model's click
     * listener.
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
     * Start-and-end row with two separately clickable TextViews.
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
     * Title and tip text only; it has no lineView, so the result flag is not shown for this row.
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
            // Applied once when the holder is created, so every later bind reuses the same
            // headImage setup.
            ReSizeUtil.setViewRadius(headImage, 23.0F);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * Two RadioButtons whose checked state maps to the two result strings set in the bind.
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
     * Three clickable values with their labels, all sharing one lineView for the result flag.
     */
    public static class InfoJobConditionViewHolder extends RecyclerView.ViewHolder {

        TextView workExp; //工作经验
        TextView workExpTip; //工作经验提示
        TextView eduExp; //教育经验
        TextView eduExpTip; //教育经验提示
        TextView salary; //薪酬
        TextView salaryTip; //薪酬待遇提示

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
