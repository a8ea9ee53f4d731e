/*
 * Renders a resume's basic-info form as a RecyclerView list of mixed rows, one per view model in
 * the list given to the constructor. getItemViewType maps each view model class to a constant,
 * onCreateTypeViewHolder inflates the matching layout and holder for that constant, and
 * onBindViewHolderWithoutItemView casts the holder and the item at the same position back to the
 * matching pair and copies titles, hints and results into the widgets. Input flows the other way:
 * text edits and radio choices write straight into the bound view model and set its change flag,
 * while taps on pickers go to listeners the view model carries. All three methods must agree on
 * the class-to-type-to-holder mapping, because the bind step casts the item without checking it.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.base;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoEmployeeTypeViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoInputViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoJobConditionViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoPhotoHeadViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoSelectViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTimeQuantumViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.InfoTipViewModel;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputViewModel.base.InfoViewModelInterface;

import java.io.File;
import java.util.ArrayList;

public class EmployeeBaseInfoAdapter extends AbstractBaseRecyclerListAdapter<InfoViewModelInterface, RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType. Each value picks one layout and holder in
     * onCreateTypeViewHolder, so a new row type needs a constant, a branch in both of those
     * methods and a branch in the bind method.
     */
    public static final int INFO_INPUT_TYPE = 0;
    public static final int INFO_SELECT_TYPE = 1;
    public static final int INFO_TIME_QUANTUM_TYPE = 2;
    public static final int INFO_TIP_TYPE = 3;
    public static final int INFO_PHOTO_HEAD_TYPE = 4;
    public static final int INFO_EMPLOYEE_TYPE = 5;
    public static final int INFO_JOB_CONDITION_TYPE = 6;

    /**
     * The list is stored through the base adapter's setViewDataList and read back as viewDataList
     * by position in every callback below.
     */
    public EmployeeBaseInfoAdapter(ArrayList<InfoViewModelInterface> list) {
        setViewDataList(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Each view model class maps to one constant. A class not listed yields -1, for which
        // the base adapter gives an empty holder that is not bound.
        if (viewDataList.get(position) instanceof InfoInputViewModel)
            return INFO_INPUT_TYPE;
        else if (viewDataList.get(position) instanceof InfoSelectViewModel)
            return INFO_SELECT_TYPE;
        else if (viewDataList.get(position) instanceof InfoTimeQuantumViewModel)
            return INFO_TIME_QUANTUM_TYPE;
        else if (viewDataList.get(position) instanceof InfoTipViewModel)
            return INFO_TIP_TYPE;
        else if (viewDataList.get(position) instanceof InfoPhotoHeadViewModel)
            return INFO_PHOTO_HEAD_TYPE;
        else if (viewDataList.get(position) instanceof InfoEmployeeTypeViewModel)
            return INFO_EMPLOYEE_TYPE;
        else if (viewDataList.get(position) instanceof InfoJobConditionViewModel)
            return INFO_JOB_CONDITION_TYPE;
        return -1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // Each branch pairs one layout with the holder whose constructor looks up that layout's
        // view ids; changing a layout here without updating its holder leaves those fields null.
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
        // Returned for any type outside the seven constants, including the -1 from
        // getItemViewType.
        return null;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are matched with instanceof, and the item at the same position is cast to the
        // view model that getItemViewType paired with that holder; an item of another class at
        // that position would throw ClassCastException here.
        if (holder instanceof InfoSelectViewHolder) {
            InfoSelectViewModel infoViewModel = (InfoSelectViewModel) viewDataList.get(position);
            ((InfoSelectViewHolder) holder).title.setText(infoViewModel.getInputTipTitle());
            ((InfoSelectViewHolder) holder).infoResultTip.setHint(infoViewModel.getInputHintText());
            ((InfoSelectViewHolder) holder).infoResultTip.setText(infoViewModel.getResultTipText());
            // A click handler is set only when the view model has a listener; this bind sets none
            // otherwise.
            if (infoViewModel.getListener() != null) {
                holder.itemView.setOnClickListener(v -> {
                    infoViewModel.getListener().onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            // The underline shows the validation state: the normal colour when the result passed,
            // the error colour otherwise. The same pattern repeats for every row type except the
            // tip row.
            if (infoViewModel.isResultSuccessFlag())
                ((InfoSelectViewHolder) holder).lineView.setBackgroundColor(infoViewModel.getNormalColor());
            else
                ((InfoSelectViewHolder) holder).lineView.setBackgroundColor(infoViewModel.getErrorColor());
        } else if (holder instanceof InfoInputViewHolder) {
            InfoInputViewModel infoViewModel = (InfoInputViewModel) viewDataList.get(position);
            ((InfoInputViewHolder) holder).title.setText(infoViewModel.getInputTipTitle());
            ((InfoInputViewHolder) holder).inputEdit.setHint(infoViewModel.getInputHintText());
            // The watcher from this holder's previous bind is stored under the edit's own id as
            // tag key. It is detached before setText, so loading another item's text neither
            // writes into the old view model nor marks it changed.
            if (((InfoInputViewHolder) holder).inputEdit.getTag(R.id.recruitment_info_edit_input) instanceof TextWatcher)
                ((InfoInputViewHolder) holder).inputEdit.removeTextChangedListener((TextWatcher) ((InfoInputViewHolder) holder).inputEdit.getTag(R.id.recruitment_info_edit_input));
            ((InfoInputViewHolder) holder).inputEdit.setText(infoViewModel.getResultInfo());
            ((InfoInputViewHolder) holder).inputEdit.setInputType(infoViewModel.getInputType());
            ((InfoInputViewHolder) holder).inputEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(infoViewModel.getInputLengthLimit())});
            if (infoViewModel.isResultSuccessFlag())
                ((InfoInputViewHolder) holder).lineView.setBackgroundColor(infoViewModel.getNormalColor());
            else
                ((InfoInputViewHolder) holder).lineView.setBackgroundColor(infoViewModel.getErrorColor());
            // A new watcher is built on every bind and replaces the previous bind's watcher. It is
            // removed when focus is lost and attached again when focus is gained.
            TextWatcher textWatcher = new TextWatcher() {
                // Copies every edit into the view model captured at this bind and flags it as
                // changed, so the watcher always writes to the item it was created for.
                public void afterTextChanged(Editable s) {
                    infoViewModel.setResultInfo(s.toString());
                    infoViewModel.setDataChange(true);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            };
            ((InfoInputViewHolder) holder).inputEdit.setTag(R.id.recruitment_info_edit_input, textWatcher);
            // A field that already has focus at bind time gets no focus-change event to attach the
            // watcher, so it is attached here directly.
            if (((InfoInputViewHolder) holder).inputEdit.hasFocus())
                ((InfoInputViewHolder) holder).inputEdit.addTextChangedListener(textWatcher);
            // The watcher is attached only while the field has focus, so rebinding the text does not mark it changed
            ((InfoInputViewHolder) holder).inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus detaches the watcher; gaining focus attaches it and resets the
                    // underline to the normal colour, clearing an error shown for this field. This
                    // focus listener replaces the previous bind's, since a view holds only one.
                    if (!hasFocus) {
                        ((InfoInputViewHolder) holder).inputEdit.removeTextChangedListener(textWatcher);
                    } else {
                        ((InfoInputViewHolder) holder).inputEdit.addTextChangedListener(textWatcher);
                        ((InfoInputViewHolder) holder).lineView.setBackgroundColor(infoViewModel.getNormalColor());
                    }
                }
            });
        } else if (holder instanceof InfoTipViewHolder) {
            // The tip row has no underline or listener; LinkMovementMethod makes any link spans in
            // its hint text respond to taps.
            InfoTipViewModel infoViewModel = (InfoTipViewModel) viewDataList.get(position);
            ((InfoTipViewHolder) holder).title.setText(infoViewModel.getInputTipTitle());
            ((InfoTipViewHolder) holder).infoTip.setText(infoViewModel.getInputHintText());
            ((InfoTipViewHolder) holder).infoTip.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (holder instanceof InfoTimeQuantumViewHolder) {
            InfoTimeQuantumViewModel infoViewModel = (InfoTimeQuantumViewModel) viewDataList.get(position);
            ((InfoTimeQuantumViewHolder) holder).title.setText(infoViewModel.getInputTipTitle());
            ((InfoTimeQuantumViewHolder) holder).startTimeTip.setHint(infoViewModel.getStartTimeHint());
            ((InfoTimeQuantumViewHolder) holder).startTimeTip.setText(infoViewModel.getStartTimeResultInfo());
            ((InfoTimeQuantumViewHolder) holder).endTimeTip.setHint(infoViewModel.getEndTimeHint());
            ((InfoTimeQuantumViewHolder) holder).endTimeTip.setText(infoViewModel.getEndTimeResultInfo());
            // The two time fields get separate handlers: start calls onFirstItemClick and end
            // calls onSecondItemClick. The view model exposes listener as a field rather than
            // through a getter.
            if (infoViewModel.listener != null) {
                ((InfoTimeQuantumViewHolder) holder).startTimeTip.setOnClickListener(v -> {
                    infoViewModel.listener.onFirstItemClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                ((InfoTimeQuantumViewHolder) holder).endTimeTip.setOnClickListener(v -> {
                    infoViewModel.listener.onSecondItemClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (infoViewModel.isResultSuccessFlag())
                ((InfoTimeQuantumViewHolder) holder).lineView.setBackgroundColor(infoViewModel.getNormalColor());
            else
                ((InfoTimeQuantumViewHolder) holder).lineView.setBackgroundColor(infoViewModel.getErrorColor());
        } else if (holder instanceof InfoPhotoHeadViewHolder) {
            InfoPhotoHeadViewHolder viewHolder = (InfoPhotoHeadViewHolder) holder;
            InfoPhotoHeadViewModel infoViewModel = (InfoPhotoHeadViewModel) viewDataList.get(position);
            viewHolder.tipText.setText(infoViewModel.getInputHintText());
            // Three states: isNoData shows the placeholder with tip icon and text hidden; an empty
            // result shows the placeholder with the tip visible; otherwise the tip is hidden and
            // the stored image is loaded.
            if (infoViewModel.isNoData()) {
                viewHolder.headImage.setImageResource(R.mipmap.icon_photo);
                viewHolder.tipImage.setVisibility(View.INVISIBLE);
                viewHolder.tipText.setVisibility(View.INVISIBLE);
            } else {
                if (infoViewModel.getResultInfo().isEmpty()) {
                    viewHolder.headImage.setImageResource(R.mipmap.icon_photo);
                    viewHolder.tipImage.setVisibility(View.VISIBLE);
                    viewHolder.tipText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tipImage.setVisibility(View.INVISIBLE);
                    viewHolder.tipText.setVisibility(View.INVISIBLE);
                    try {
                        String url = infoViewModel.getResultInfo();
                        // Remote addresses go through the image loader, anything else is treated as a local file
                        if (url.startsWith("http")) {
                            // Any address beginning with "http" matches, so both http and https
                            // addresses go to the loader.
                            ImageLoaderUtil.loadImage(url, viewHolder.headImage);
                        } else {
                            // A local path is shown only when the file exists; the path string
                            // itself is parsed into the URI given to the image view.
                            File file = new File(infoViewModel.getResultInfo());
                            if (file.exists())
                                viewHolder.headImage.setImageURI(Uri.parse(url));
                        }
                    } catch (Exception e) {
                        // Any failure while loading is printed and swallowed, so one bad address
                        // does not stop the row from binding.
                        e.printStackTrace();
                    }
                }
            }
            if (infoViewModel.getListener() != null) {
                holder.itemView.setOnClickListener(v -> {
                    infoViewModel.getListener().onClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (infoViewModel.isResultSuccessFlag())
                viewHolder.lineView.setBackgroundColor(infoViewModel.getNormalColor());
            else
                viewHolder.lineView.setBackgroundColor(infoViewModel.getErrorColor());
        } else if (holder instanceof InfoEmployeeTypeViewHolder) {
            // The identity labels come from a string array resource. The code treats index 1 as
            // the worker value and index 0 as the student value, and stores the label text itself
            // as the result.
            Context mContext = BaseApplication.getBaseApplicationContext();
            String[] list = mContext.getResources().getStringArray(R.array.picker_job_identity_array);
            InfoEmployeeTypeViewHolder infoEmployeeTypeViewHolder = (InfoEmployeeTypeViewHolder) holder;
            InfoEmployeeTypeViewModel infoViewModel = (InfoEmployeeTypeViewModel) viewDataList.get(position);

            if (infoViewModel.getResultInfo().isEmpty()) {
                // Default to the worker identity when nothing is chosen yet
                infoEmployeeTypeViewHolder.worker.setChecked(true);
                // The default is written into the model without setDataChange, so it does not
                // count as a user edit.
                infoViewModel.setResultInfo(list[1]);
            } else {
                // A stored value matching neither label checks no button here.
                if (infoViewModel.getResultInfo().equals(list[1]))
                    infoEmployeeTypeViewHolder.worker.setChecked(true);
                else if (infoViewModel.getResultInfo().equals(list[0])) {
                    infoEmployeeTypeViewHolder.student.setChecked(true);
                }
            }
            // Listeners are set after the initial checked state. Only the button that becomes
            // checked writes its label and flags the change; the other button's uncheck callback
            // only records the tap for analytics.
            infoEmployeeTypeViewHolder.worker.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    infoViewModel.setResultInfo(list[1]);
                    infoViewModel.setDataChange(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });
            infoEmployeeTypeViewHolder.student.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    infoViewModel.setResultInfo(list[0]);
                    infoViewModel.setDataChange(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });

            if (infoViewModel.isResultSuccessFlag())
                infoEmployeeTypeViewHolder.lineView.setBackgroundColor(infoViewModel.getNormalColor());
            else
                infoEmployeeTypeViewHolder.lineView.setBackgroundColor(infoViewModel.getErrorColor());
        } else if (holder instanceof InfoJobConditionViewHolder) {
            InfoJobConditionViewHolder infoJobConditionViewHolder = (InfoJobConditionViewHolder) holder;
            InfoJobConditionViewModel viewModel = (InfoJobConditionViewModel) viewDataList.get(position);
            // Each of the three pickers gets a title, a hint shown while empty and the chosen
            // result.
            infoJobConditionViewHolder.workExpTip.setText(viewModel.getFirstTitle());
            infoJobConditionViewHolder.workExp.setHint(viewModel.getFirstHint());
            infoJobConditionViewHolder.workExp.setText(viewModel.getFirstResultTip());
            infoJobConditionViewHolder.eduExpTip.setText(viewModel.getSecondTitle());
            infoJobConditionViewHolder.eduExp.setHint(viewModel.getSecondHint());
            infoJobConditionViewHolder.eduExp.setText(viewModel.getSecondResultTip());
            infoJobConditionViewHolder.salaryTip.setText(viewModel.getThirdTitle());
            infoJobConditionViewHolder.salary.setHint(viewModel.getThirdHint());
            infoJobConditionViewHolder.salary.setText(viewModel.getThirdResultTip());
            // One listener serves all three pickers: work experience, education and salary call
            // its first, second and third click methods in turn.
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
            if (viewModel.isResultSuccessFlag())
                infoJobConditionViewHolder.lineView.setBackgroundColor(viewModel.getNormalColor());
            else
                infoJobConditionViewHolder.lineView.setBackgroundColor(viewModel.getErrorColor());
        }
    }

    /**
     * Holds the title and tip text of an information row; unlike the other holders it has no
     * underline view.
     */
    public static class InfoTipViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView infoTip;

        public InfoTipViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruitment_info_title_tip);
            infoTip = itemView.findViewById(R.id.recruitment_info_tip_content);
        }
    }

    /**
     * Fields are package-private so the bind code reads them directly; lineView is the underline
     * coloured by validation state.
     */
    public static class InfoInputViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        EditText inputEdit;
        View lineView;

        public InfoInputViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruitment_input_tip);
            inputEdit = itemView.findViewById(R.id.recruitment_info_edit_input);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * The result text shows the chosen value, or the hint while nothing is chosen.
     */
    public static class InfoSelectViewHolder extends RecyclerView.ViewHolder {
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

    /**
     * Start and end are separate tappable texts sharing one title and underline.
     */
    public static class InfoTimeQuantumViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView startTimeTip;
        TextView endTimeTip;
        View lineView;

        public InfoTimeQuantumViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.time_choice_tip);
            startTimeTip = itemView.findViewById(R.id.time_start_choice);
            endTimeTip = itemView.findViewById(R.id.time_end_choice);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * Holds the photo, a tip icon and tip text whose visibility the bind step switches by state.
     */
    public static class InfoPhotoHeadViewHolder extends RecyclerView.ViewHolder {
        TextView tipText;
        ImageView tipImage;
        ImageView headImage;
        View lineView;

        public InfoPhotoHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.head_photo_tip_content);
            tipImage = itemView.findViewById(R.id.imageView21);
            headImage = itemView.findViewById(R.id.boss_business_card_photo);
            // Rounded once at holder creation with a value of 23 passed to ReSizeUtil; rebinding
            // does not repeat it.
            ReSizeUtil.setViewRadius(headImage, 23);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * The two radio buttons hold the identity choice written back into InfoEmployeeTypeViewModel.
     */
    public static class InfoEmployeeTypeViewHolder extends RecyclerView.ViewHolder {
        RadioButton worker;
        RadioButton student;
        View lineView;

        public InfoEmployeeTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            worker = itemView.findViewById(R.id.recruitment_job_state_worker);
            student = itemView.findViewById(R.id.recruitment_job_state_student);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * Pairs each picker text with its title view, for experience, education and salary.
     */
    public static class InfoJobConditionViewHolder extends RecyclerView.ViewHolder {
        TextView workExpTip;
        TextView workExp;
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
}
