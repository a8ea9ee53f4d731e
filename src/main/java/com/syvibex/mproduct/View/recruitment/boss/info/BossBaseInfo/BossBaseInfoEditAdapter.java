/*
 * Renders a mixed list of form rows for editing base information, one row per model in
 * viewDataList. getItemViewType maps each model's runtime class to one of seven int codes.
 * onCreateTypeViewHolder inflates the matching layout and wraps it in a holder that finds its
 * child views once. onBindViewHolderWithoutItemView then copies titles, hints and current values
 * from the model into those views. Edits flow back the other way: text watchers, check listeners
 * and click callbacks write into the same model objects held in the list, so that list is state
 * shared between the screen and this adapter; each row's divider line is colored by its model's
 * success flag.
 */
package com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo;

import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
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

/**
 * 基础信息列表Adapter
 */
public class BossBaseInfoEditAdapter extends AbstractBaseRecyclerListAdapter<InfoViewModelInterface, RecyclerView.ViewHolder> {

    /**
     * These seven codes are the values getItemViewType returns and onCreateTypeViewHolder branches
     * on, and each holder's doc comment repeats its number, so changing one value means keeping
     * both methods in step.
     */
    public static final int INFO_INPUT_TYPE = 0;
    public static final int INFO_SELECT_TYPE = 1;
    public static final int INFO_TIME_QUANTUM_TYPE = 2;
    public static final int INFO_TIP_TYPE = 3;
    public static final int INFO_PHOTO_HEAD_TYPE = 4;
    public static final int INFO_EMPLOYEE_TYPE = 5;
    public static final int INFO_JOB_CONDITION_TYPE = 6;


    // 构造器
    public BossBaseInfoEditAdapter(ArrayList<InfoViewModelInterface> viewDataList) {
        // Hands the list to the base class; the adapter reads it later through viewDataList, so
        // rows bind to the caller's model objects by reference and edits made in the rows land in
        // those same objects.
        setViewDataList(viewDataList);
    }

    // 获取特定位置的数据的类型值
    @Override
    public int getItemViewType(int position) {
        // Tests the model's class in a fixed order and returns the first match; for example, an
        // InfoTipViewModel at position 0 yields 3 (INFO_TIP_TYPE). If one of these model classes
        // extended another, the earlier check would win. A model of none of these classes yields
        // -1.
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
        } else if (viewDataList.get(position) instanceof InfoJobConditionViewModel){
            return INFO_JOB_CONDITION_TYPE;
        } else
            return -1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(final ViewGroup parent, int viewType) {
        // Each code selects one layout and one holder class; continuing the example, code 3
        // inflates the top info tip layout into an InfoTipViewHolder. Holders look up child ids in
        // their constructors, so those ids must exist in the layout chosen here.
        if (viewType == INFO_INPUT_TYPE) {  //不同的view type可以显示不同的layout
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
        } else if (viewType == INFO_JOB_CONDITION_TYPE){
            View itemView = getHolderView(parent, R.layout.item_view_job_condition_choice);
            return new InfoJobConditionViewHolder(itemView);
        } else
            return null;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type, then casts the model at
        // the same position to the paired class. This relies on getItemViewType and
        // onCreateTypeViewHolder pairing each model class with its holder; otherwise the cast
        // throws ClassCastException.
        if (holder instanceof InfoSelectViewHolder) {
            InfoSelectViewModel dataModel = (InfoSelectViewModel) viewDataList.get(position);
            ((InfoSelectViewHolder) holder).title.setText(dataModel.getInputTipTitle());
            ((InfoSelectViewHolder) holder).infoResultTip.setHint(dataModel.getInputHintText()); //设置暗文意思是没有内容的情况下会显示的文字
            ((InfoSelectViewHolder) holder).infoResultTip.setText(dataModel.getResultTipText());

            // A row that is not clickable is disabled and hides its arrow; INVISIBLE rather than
            // GONE keeps the arrow's space, so the text does not shift between enabled and
            // disabled rows.
            if (dataModel.isEnClickable()) {
                holder.itemView.setEnabled(true);
                ((InfoSelectViewHolder) holder).arrow.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setEnabled(false);
                ((InfoSelectViewHolder) holder).arrow.setVisibility(View.INVISIBLE);
            }

            // The click listener is attached only when the model supplies a callback; a click
            // forwards to that callback first and then reports the view to the Sensors Data click
            // tracker.
            if (dataModel.getListener() != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataModel.getListener().onClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // The success flag picks the normal or the error color for the divider under the row;
            // every row type that has a lineView repeats this pattern.
            if (dataModel.isResultSuccessFlag()) {
                ((InfoSelectViewHolder) holder).lineView.setBackgroundColor(dataModel.getNormalColor());
            } else {
                ((InfoSelectViewHolder) holder).lineView.setBackgroundColor(dataModel.getErrorColor());
            }

        } else if (holder instanceof InfoInputViewHolder) {
            // The anonymous watcher and focus listener below capture these two locals, and each
            // bind creates new ones tied to the model at the current position.
            final InfoInputViewModel dataModel = (InfoInputViewModel) viewDataList.get(position);
            final InfoInputViewHolder viewHolder = (InfoInputViewHolder) holder;
            viewHolder.title.setText(dataModel.getInputTipTitle());
            viewHolder.inputEdit.setHint(dataModel.getInputHintText()); //设置暗文意思是没有内容的情况下会显示的文字
            // Detaches the watcher left by the previous bind of this holder before setText runs.
            // That watcher still points at the earlier model, so without this step, filling the
            // field with this row's text would write it into another row's model and mark that
            // model changed.
            if (viewHolder.textWatcher != null) {
                viewHolder.inputEdit.removeTextChangedListener(viewHolder.textWatcher);
            }
            viewHolder.inputEdit.setText(dataModel.getResultInfo()); //设置明文
            // Input type and filters replace whatever the previous bind set, so no setting leaks
            // from one row to another.
            viewHolder.inputEdit.setInputType(dataModel.getInputType());
            // The filter array holds only the length limit; for example, a limit of 20 stops typed
            // or pasted text at 20 characters. It is set after setText, so it limits later edits
            // and not the value already loaded.
            viewHolder.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(dataModel.getInputLengthLimit())});

            if (dataModel.isResultSuccessFlag()) {
                viewHolder.lineView.setBackgroundColor(dataModel.getNormalColor());
            } else {
                viewHolder.lineView.setBackgroundColor(dataModel.getErrorColor());
            }

            //动态的加入和除去文字改变的监听
            final TextWatcher textChangeListener = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change copies the whole text into the model and raises its data-change
                    // flag, so the model always holds the full current field value rather than a
                    // difference.
                    dataModel.setResultInfo(s.toString());
                    dataModel.setDataChange(true);
                }
            };
            // Kept on the holder so the next bind can remove this exact watcher instance.
            viewHolder.textWatcher = textChangeListener;
            // The watcher is live only while the field has focus. If the row is rebound while
            // already focused, no focus change will come to attach it, so it is attached here.
            if (viewHolder.inputEdit.hasFocus()) {
                viewHolder.inputEdit.addTextChangedListener(textChangeListener);
            }

            // Focus changes attach or detach this bind's watcher, so only the field being edited
            // writes back to its model; gaining focus also resets the line to the normal color,
            // clearing an error shown earlier. setOnFocusChangeListener replaces the previous
            // bind's listener, so a holder carries one such listener at a time.
            viewHolder.inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {    // 失去焦点时去除文字改变监听
                        viewHolder.inputEdit.removeTextChangedListener(textChangeListener);
                    } else {
                        viewHolder.inputEdit.addTextChangedListener(textChangeListener);
                        viewHolder.lineView.setBackgroundColor(dataModel.getNormalColor());
                    }
                }
            });

        } else if (holder instanceof InfoTipViewHolder) {
            InfoTipViewModel dataModel = (InfoTipViewModel) viewDataList.get(position);
            ((InfoTipViewHolder) holder).title.setText(dataModel.getInputTipTitle());
            ((InfoTipViewHolder) holder).infoTip.setText(dataModel.getInputHintText());
            ((InfoTipViewHolder) holder).infoTip.setMovementMethod(LinkMovementMethod.getInstance());

        } else if (holder instanceof InfoTimeQuantumViewHolder) {
            // The start and end fields each show their own hint until the model holds a result for
            // that end.
            InfoTimeQuantumViewModel dataModel = (InfoTimeQuantumViewModel) viewDataList.get(position);

            ((InfoTimeQuantumViewHolder) holder).title.setText(dataModel.getInputTipTitle());
            ((InfoTimeQuantumViewHolder) holder).startTimeTip.setHint(dataModel.getStartTimeHint());
            ((InfoTimeQuantumViewHolder) holder).startTimeTip.setText(dataModel.getStartTimeResultInfo());

            ((InfoTimeQuantumViewHolder) holder).endTimeTip.setHint(dataModel.getEndTimeHint());
            ((InfoTimeQuantumViewHolder) holder).endTimeTip.setText(dataModel.getEndTimeResultInfo());

            // Both time fields share one listener object from the model: the start field calls its
            // first-item method and the end field its second, each followed by click tracking.
            if (dataModel.listener != null){
                ((InfoTimeQuantumViewHolder) holder).startTimeTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataModel.listener.onFirstItemClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                ((InfoTimeQuantumViewHolder) holder).endTimeTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataModel.listener.onSecondItemClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            if (dataModel.isResultSuccessFlag()) {
                ((InfoTimeQuantumViewHolder) holder).lineView.setBackgroundColor(dataModel.getNormalColor());
            } else {
                ((InfoTimeQuantumViewHolder) holder).lineView.setBackgroundColor(dataModel.getErrorColor());
            }

        } else if (holder instanceof InfoPhotoHeadViewHolder) {
            InfoPhotoHeadViewHolder headViewHolder = (InfoPhotoHeadViewHolder) holder;
            // The photo row has three display states, chosen below from isNoData and from whether
            // the result string is empty.
            InfoPhotoHeadViewModel dataModel = (InfoPhotoHeadViewModel) viewDataList.get(position);
            headViewHolder.tipText.setText(dataModel.getInputHintText());

            // isNoData shows the placeholder icon with both tip views hidden; an empty result
            // shows the placeholder with the tip visible; any other value is treated as a picture
            // source and hides the tip.
            if (dataModel.isNoData()) {
                headViewHolder.headImage.setImageResource(R.mipmap.icon_photo);
                headViewHolder.tipImage.setVisibility(View.INVISIBLE);
                headViewHolder.tipText.setVisibility(View.INVISIBLE);

            } else {
                if (dataModel.getResultInfo().isEmpty()) {
                    headViewHolder.headImage.setImageResource(R.mipmap.icon_photo);
                    headViewHolder.tipImage.setVisibility(View.VISIBLE);
                    headViewHolder.tipText.setVisibility(View.VISIBLE);
                } else {
                    headViewHolder.tipImage.setVisibility(View.INVISIBLE);
                    headViewHolder.tipText.setVisibility(View.INVISIBLE);
                    try {
                        String photo = dataModel.getResultInfo();
                        // A value starting with "http" goes through ImageLoaderUtil as a remote
                        // image; otherwise it is treated as a local path and shown through
                        // setImageURI only when a file exists there. An exception from either
                        // branch is printed, and binding goes on to the click listener and
                        // divider.
                        if(photo.startsWith("http")) {
                            ImageLoaderUtil.loadImage(photo, headViewHolder.headImage);
                        } else if (new File(dataModel.getResultInfo()).exists()){
                            headViewHolder.headImage.setImageURI(Uri.parse(photo));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (dataModel.getListener() != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataModel.getListener().onClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            if (dataModel.isResultSuccessFlag()) {
                headViewHolder.lineView.setBackgroundColor(dataModel.getNormalColor());
            } else {
                headViewHolder.lineView.setBackgroundColor(dataModel.getErrorColor());
            }

        } else if (holder instanceof InfoEmployeeTypeViewHolder) {
            // The model's result string is the only record of the choice; the buttons are set from
            // it on each bind.
            InfoEmployeeTypeViewHolder jobState = (InfoEmployeeTypeViewHolder) holder;
            InfoEmployeeTypeViewModel dataModel = (InfoEmployeeTypeViewModel) viewDataList.get(position);
            // An empty result means nothing has been chosen yet, so the worker button is checked
            // and "职场人" is written into the model, which keeps the saved value equal to what the
            // screen shows. A stored "学生" checks the student button instead; any other value
            // checks neither here.
            if (dataModel.getResultInfo().isEmpty()) { //默认选中第一个选项
                jobState.worker.setChecked(true);
                dataModel.setResultInfo("职场人");
            } else {
                if (dataModel.getResultInfo().equals("职场人")) {
                    jobState.worker.setChecked(true);
                } else if (dataModel.getResultInfo().equals("学生")) {
                    jobState.student.setChecked(true);
                }
            }

            // Each button records its value only when it becomes checked, and an uncheck event
            // writes nothing, so the model keeps the last selected value. The tracking call runs
            // on both check and uncheck events.
            jobState.worker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        dataModel.setResultInfo("职场人");
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });

            jobState.student.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        dataModel.setResultInfo("学生");
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });

            if (dataModel.isResultSuccessFlag()){
                jobState.lineView.setBackgroundColor(dataModel.getNormalColor());
            } else {
                jobState.lineView.setBackgroundColor(dataModel.getErrorColor());
            }

        } else if (holder instanceof InfoJobConditionViewHolder) {
            InfoJobConditionViewHolder viewHolder = (InfoJobConditionViewHolder) holder;
            InfoJobConditionViewModel dataModel = (InfoJobConditionViewModel) viewDataList.get(position);

            // The three columns follow one pattern: a title label, then a value view whose hint
            // shows until the model holds a result.
            viewHolder.workExpTip.setText(dataModel.getFirstTitle());
            viewHolder.workExp.setHint(dataModel.getFirstHint());
            viewHolder.workExp.setText(dataModel.getFirstResultTip());

            viewHolder.eduExpTip.setText(dataModel.getSecondTitle());
            viewHolder.eduExp.setHint(dataModel.getSecondHint());
            viewHolder.eduExp.setText(dataModel.getSecondResultTip());

            viewHolder.salaryTip.setText(dataModel.getThirdTitle());
            viewHolder.salary.setHint(dataModel.getThirdHint());
            viewHolder.salary.setText(dataModel.getThirdResultTip());

            // Each of the three fields forwards to its own method on the shared listener (first,
            // second, third), followed by click tracking; none is attached when the model gives no
            // listener.
            if (dataModel.getListener() != null) {
                viewHolder.workExp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataModel.getListener().onFirstClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                viewHolder.eduExp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataModel.getListener().onSecondClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                viewHolder.salary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataModel.getListener().onThirdClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // One success flag covers all three columns, since they share a single divider.
            if (dataModel.isResultSuccessFlag()) {
                viewHolder.lineView.setBackgroundColor(dataModel.getNormalColor());
            } else {
                viewHolder.lineView.setBackgroundColor(dataModel.getErrorColor());
            }
        }
    }

    /**
     * type 0 输入的viewHolder
     */
    public static class InfoInputViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        EditText inputEdit;
        View lineView;
        /**
         * Holds the watcher created by the latest bind; it stays null until the first bind, which
         * is why the bind checks it before removing.
         */
        TextWatcher textWatcher;

        public InfoInputViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.recruitment_input_tip);
            inputEdit = (EditText) itemView.findViewById(R.id.recruitment_info_edit_input);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * type 1  选择的viewHolder
     */
    public static class InfoSelectViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView infoResultTip;
        View lineView;
        /**
         * Shown only when the model marks the row clickable.
         */
        ImageView arrow;

        public InfoSelectViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.recruitment_choice_tip);
            infoResultTip = (TextView) itemView.findViewById(R.id.recruitment_info_choice);
            lineView = itemView.findViewById(R.id.gray_ec_line);
            arrow = (ImageView) itemView.findViewById(R.id.imageView3);
        }
    }

    /**
     * type 2  时间的viewHolder
     */
    public static class InfoTimeQuantumViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        /**
         * The start and end fields are clicked separately, and the bind wires each one to its own
         * callback.
         */
        TextView startTimeTip;
        TextView endTimeTip;
        View lineView;

        public InfoTimeQuantumViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.time_choice_tip);
            startTimeTip = (TextView) itemView.findViewById(R.id.time_start_choice);
            endTimeTip = (TextView) itemView.findViewById(R.id.time_end_choice);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * type 3  tip的viewHolder
     */
    public static class InfoTipViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        /**
         * Content text whose link spans are made tappable by the bind.
         */
        TextView infoTip;

        public InfoTipViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.recruitment_info_title_tip);
            infoTip = (TextView) itemView.findViewById(R.id.recruitment_info_tip_content);
        }
    }

    /**
     * type 4  头像
     */
    public static class InfoPhotoHeadViewHolder extends RecyclerView.ViewHolder {
        TextView tipText;
        ImageView tipImage;
        ImageView headImage;
        View lineView;

        public InfoPhotoHeadViewHolder(View itemView) {
            super(itemView);
            tipText = (TextView) itemView.findViewById(R.id.head_photo_tip_content);
            tipImage = (ImageView) itemView.findViewById(R.id.imageView21);
            headImage = (ImageView) itemView.findViewById(R.id.boss_business_card_photo);
            // Applied once at creation rather than on each bind, so every later bind reuses the
            // same image view setup.
            ReSizeUtil.setViewRadius(headImage, 23);
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }
    }

    /**
     * type 5  职场状态选择
     */
    public static class InfoEmployeeTypeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Their checked state maps to the stored values "职场人" and "学生".
         */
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

    /**
     * type 6 岗位基本条件
     */
    public static class InfoJobConditionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each value field is paired with a title label; the value fields carry the click
         * callbacks set by the bind.
         */
        TextView workExp;
        TextView workExpTip;

        TextView eduExp;
        TextView eduExpTip;

        TextView salary;
        TextView salaryTip;

        View lineView;

        public InfoJobConditionViewHolder(View itemView) {
            super(itemView);
            workExp = (TextView) itemView.findViewById(R.id.experience_choice);
            workExpTip = (TextView) itemView.findViewById(R.id.experience_choice_tip);
            eduExp = (TextView) itemView.findViewById(R.id.education_choice);
            eduExpTip = (TextView) itemView.findViewById(R.id.education_choice_tip);
            salary = (TextView) itemView.findViewById(R.id.salary_choice);
            salaryTip = (TextView) itemView.findViewById(R.id.salary_choice_tip);

            // One divider shared by the three columns, colored by the model's single success flag.
            lineView = itemView.findViewById(R.id.gray_ec_line);
        }

    }
}
