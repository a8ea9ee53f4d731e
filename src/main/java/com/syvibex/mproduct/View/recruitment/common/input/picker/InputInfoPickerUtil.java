/*
 * Opens bottom-sheet picker dialogs so a form field's value can be chosen. Each single-choice
 * method loads a string-array resource, looks up the field's current text to find which row to
 * preselect, and passes that index, a fixed title and the array to SingleBottomAlertPicker. The
 * date, time, salary and sex pickers instead build their own row lists or hand the raw value to a
 * specialised picker. Every path first runs cancelToast, then creates a fresh dialog and returns
 * at once; the class holds no state, and the chosen value reaches the caller only through the
 * listener passed in.
 */
package com.syvibex.mproduct.View.recruitment.common.input.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.AlertBottomPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.DoubleBottomAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.ExceptionSalaryAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.MonthDayAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.SingleBottomAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.YearMonthAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.YearMonthDayAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker.YearMonthSoFarAlertPicker;
import com.syvibex.mproduct.UwaWidget.widget.simpleListSelect.SimpleTextRecyclerListSelectAdapter;

import java.util.ArrayList;

/**
 * Static helpers only; each call builds and shows a new dialog, so opening two pickers in a row
 * stacks two separate dialogs.
 */
public class InputInfoPickerUtil {

    /**
     * Delegates with isJobNotification fixed to true, so callers that never pass the flag get the
     * same dialog.
     */
    public static void showLearnNotificationFrequency(String workDirectionText, final Context context, SingleBottomAlertPicker.PickerListener pickerListener) {
        showLearnNotificationFrequency(workDirectionText, context, true, pickerListener);
    }

    /**
     * workDirectionText must not be null, because equals is called on it directly; an empty string
     * skips the lookup and preselects the first row.
     */
    public static void showLearnNotificationFrequency(String workDirectionText, final Context context, Boolean isJobNotification, SingleBottomAlertPicker.PickerListener pickerListener) {
        cancelToast();
        // Default row used when the text is empty or matches no entry.
        int selectIndex = 0;
        // The order of this resource array sets both what the picker lists and which index a
        // stored text maps back to.
        String[] companyFrequencyArray = context.getResources().getStringArray(R.array.picker_learn_notification_frequency);
        // Linear search: with entries A, B, C and text "B", the loop stops at i = 1, so
        // selectIndex is 1; with text "Z" it runs to i = 3 and is reset below.
        if (!workDirectionText.equals("")) {
            int i = 0;
            while (i < companyFrequencyArray.length) {
                // Exact, case-sensitive match; if the array held the same text twice, the first
                // one wins.
                if (companyFrequencyArray[i].equals(workDirectionText)) break;
                else {
                    i++;
                    selectIndex++;
                }
            }
            // not found: fall back to the first entry
            if (i >= companyFrequencyArray.length) {
                selectIndex = 0;
            }
            if (selectIndex < 0) {
                selectIndex = 0;
            }
        }
        // The picker receives the whole array plus the start index; the chosen value comes back
        // through pickerListener, not as a return value.
        SingleBottomAlertPicker pickerDialog = new SingleBottomAlertPicker(context, selectIndex, "频率", companyFrequencyArray);
        pickerDialog.setFull(false);
        pickerDialog.setPickerListener(pickerListener);
        // Set as cancelable, including by touching outside, so closing without a choice is allowed
        // and the listener may then never fire.
        pickerDialog.setCancelable(true);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.show();
    }

    /**
     * Same lookup as the frequency picker, run against the work-state array; workStateText must be
     * non-null.
     */
    public static void showWorkStatePicker(String workStateText, Context context, SingleBottomAlertPicker.PickerListener pickerListener) {
        cancelToast();
        int selectIndex = 0;
        String[] listOnLine = context.getResources().getStringArray(R.array.picker_work_state_array);
        if (!workStateText.equals("")) {
            int i = 0;
            while (i < listOnLine.length) {
                if (listOnLine[i].equals(workStateText)) break;
                else {
                    i++;
                    selectIndex++;
                }
            }
            // not found: fall back to the first entry
            if (i >= listOnLine.length) {
                selectIndex = 0;
            }
            if (selectIndex < 0) {
                selectIndex = 0;
            }
        }
        // The index found above is the row the dialog opens on.
        SingleBottomAlertPicker pickerDialog = new SingleBottomAlertPicker(context,
                selectIndex, "求职状态", listOnLine);
        pickerDialog.setPickerListener(pickerListener);
        pickerDialog.setFull(false);
        pickerDialog.setCancelable(true);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.show();
    }

    /**
     * Takes the context first, unlike most siblings; workSalaryText must be non-null, and an
     * unmatched value opens on row 0.
     */
    public static void showWorkSalaryPicker(Context context, String workSalaryText, SingleBottomAlertPicker.PickerListener pickerListener) {
        cancelToast();
        int selectIndex = 0;
        String[] phoneCodeOnLine = context.getResources().getStringArray(R.array.picker_work_salary_array);
        if (!workSalaryText.equals("")) {
            int i = 0;
            while (i < phoneCodeOnLine.length) {
                if (phoneCodeOnLine[i].equals(workSalaryText)) break;
                else {
                    i++;
                    selectIndex++;
                }
            }
            // not found: fall back to the first entry
            if (i >= phoneCodeOnLine.length) {
                selectIndex = 0;
            }
            if (selectIndex < 0) {
                selectIndex = 0;
            }
        }
        SingleBottomAlertPicker pickerDialog = new SingleBottomAlertPicker(context, selectIndex, "月薪", phoneCodeOnLine);
        pickerDialog.setPickerListener(pickerListener);
        pickerDialog.setFull(false);
        pickerDialog.setCancelable(true);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.show();
    }

    /**
     * No index lookup here: the raw salary and text go straight to ExceptionSalaryAlertPicker,
     * which decides what to preselect.
     */
    public static void showExpectationSalaryPicker(String workmoneyText, String salary, Context context, ExceptionSalaryAlertPicker.PickerListener pickerListener) {
        cancelToast();
        ExceptionSalaryAlertPicker pickerDialog = new ExceptionSalaryAlertPicker(context, salary, workmoneyText);
        pickerDialog.setPickerListener(pickerListener);
        pickerDialog.setFull(false);
        pickerDialog.setCancelable(true);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.show();
    }

    /**
     * Builds hour and minute columns for a two-column picker; selectValue is passed on unchanged
     * for DoubleBottomAlertPicker to read.
     */
    public static void showTimePicker(String selectValue, String tag, final Context context, Boolean submitValue, DoubleBottomAlertPicker.PickerListener callBack) {
        cancelToast();
        // Twenty-four entries, zero-padded to two digits: i = 7 gives "07", i = 15 gives "15", so
        // hours run "00" to "23".
        final ArrayList<String> hours = new ArrayList<>(24);
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        // Sixty minute labels, "00" to "59", padded the same way so both columns have a fixed
        // width.
        final ArrayList<String> minute = new ArrayList<>(60);

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minute.add("0" + i);
            } else {
                minute.add("" + i);
            }
        }
        // Lists are passed in hour-then-minute order, which sets the column order in the dialog.
        DoubleBottomAlertPicker pickerDialog = new DoubleBottomAlertPicker(context,
                selectValue, hours, minute
        );
        pickerDialog.setPickerListener(callBack);
        pickerDialog.setFull(false);
        pickerDialog.setCancelable(true);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.show();
    }

    /**
     * Unlike the other methods, builds its own list view inside a generic AlertBottomPicker rather
     * than a wheel; genderText is not used to preselect a row.
     */
    public static void showSexPicker(String genderText, final Context context, final AbstractBaseRecyclerListAdapter.ItemViewListener<String> itemViewListener) {
        cancelToast();
        // Inflated with the application context and no parent, so the view is attached only when
        // the dialog takes it.
        View sexView = LayoutInflater.from(BaseApplication.getBaseApplicationContext()).inflate(R.layout.widget_sex_picker, null);
        RecyclerView pickerList = (RecyclerView) sexView.findViewById(R.id.sex_picker_list);
        // A vertical LinearLayoutManager must be set before the RecyclerView can lay out any rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pickerList.setLayoutManager(layoutManager);

        // Created before the adapter so the click handler below can close this exact dialog; it is
        // final so the anonymous class can capture it.
        final AlertBottomPicker sexPickerDialog = new AlertBottomPicker(context, sexView);

        // Only the first two entries are shown; the resource must hold at least two items or the
        // reads below throw ArrayIndexOutOfBoundsException.
        final String[] sexPickerList = context.getResources().getStringArray(R.array.picker_sex_array);
        final ArrayList<String> sexArray = new ArrayList<>(2);
        sexArray.add(sexPickerList[0]);
        sexArray.add(sexPickerList[1]);

        SimpleTextRecyclerListSelectAdapter sexPickerAdapter = new SimpleTextRecyclerListSelectAdapter(sexArray);
        sexPickerAdapter.setItemViewListener(new AbstractBaseRecyclerListAdapter.ItemViewListener<String>() {
            @Override
            public void onClick(String item) {
                // The caller's listener gets the tapped text first, then the dialog closes, so one
                // tap both reports the choice and dismisses.
                itemViewListener.onClick(item);
                sexPickerDialog.dismiss();

            }
        });
        pickerList.setAdapter(sexPickerAdapter);

        sexPickerDialog.setFull(false);
        sexPickerDialog.setCanceledOnTouchOutside(true);
        sexPickerDialog.setCancelable(true);
        sexPickerDialog.show();
    }

    /**
     * Lookup against the team-size array; companyTeamSize must be non-null, and a stored size not
     * in the array opens on row 0.
     */
    public static void showTeamSizePicker(String companyTeamSize, Context context, SingleBottomAlertPicker.PickerListener pickerListener) {
        cancelToast();
        int selectIndex = 0;
        String[] CompanyTeamSizeArray = context.getResources().getStringArray(R.array.picker_company_team_size_array);
        if (!companyTeamSize.equals("")) {
            int i = 0;
            while (i < CompanyTeamSizeArray.length) {
                if (CompanyTeamSizeArray[i].equals(companyTeamSize)) break;
                else {
                    i++;
                    selectIndex++;
                }
            }
            // not found: fall back to the first entry
            if (i >= CompanyTeamSizeArray.length) {
                selectIndex = 0;
            }
            if (selectIndex < 0) {
                selectIndex = 0;
            }
        }

        SingleBottomAlertPicker pickerDialog = new SingleBottomAlertPicker(context,
                selectIndex, "团队规模", CompanyTeamSizeArray);
        pickerDialog.setPickerListener(pickerListener);
        pickerDialog.setFull(false);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.setCancelable(true);
        pickerDialog.show();
    }

    /**
     * Same lookup against the education array; an empty or unmatched education string preselects
     * the first entry.
     */
    public static void showEduPicker(String education, Context context, SingleBottomAlertPicker.PickerListener pickerListener) {
        cancelToast();
        int selectIndex = 0;
        String[] eduArray = context.getResources().getStringArray(R.array.picker_edu_exp_array);
        if (!education.equals("")) {
            int i = 0;
            while (i < eduArray.length) {
                if (eduArray[i].equals(education)) break;
                else {
                    i++;
                    selectIndex++;
                }
            }
            // not found: fall back to the first entry
            if (i >= eduArray.length) {
                selectIndex = 0;
            }
            if (selectIndex < 0) {
                selectIndex = 0;
            }
        }

        SingleBottomAlertPicker pickerDialog = new SingleBottomAlertPicker(context,
                selectIndex, "学历要求", eduArray);
        pickerDialog.setPickerListener(pickerListener);
        pickerDialog.setFull(false);
        pickerDialog.setCanceledOnTouchOutside(true);

        pickerDialog.setCancelable(true);
        pickerDialog.show();
    }

    /**
     * Same lookup against the work-experience array; the setup calls come in a different order but
     * end in the same settings before show.
     */
    public static void showWorkExpPicker(String inlineWorkExp, Context context, SingleBottomAlertPicker.PickerListener pickerListener) {
        cancelToast();
        int selectIndex = 0;
        String[] inlineWorkArray = context.getResources().getStringArray(R.array.picker_work_exp_array);
        if (!inlineWorkExp.equals("")) {
            int i = 0;
            while (i < inlineWorkArray.length) {
                if (inlineWorkArray[i].equals(inlineWorkExp)) break;
                else {
                    i++;
                    selectIndex++;
                }
            }
            // not found: fall back to the first entry
            if (i >= inlineWorkArray.length) {
                selectIndex = 0;
            }
            if (selectIndex < 0) {
                selectIndex = 0;
            }
        }

        SingleBottomAlertPicker pickerDialog = new SingleBottomAlertPicker(context,
                selectIndex, "经验要求", inlineWorkArray);
        pickerDialog.setPickerListener(pickerListener);
        pickerDialog.setCancelable(true);

        pickerDialog.setFull(false);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.show();
    }

    /**
     * Same lookup against the project-status array, with the dialog configured identically to the
     * other single-choice pickers.
     */
    public static void showProjectStatusPicker(String projectStatus, Context context, SingleBottomAlertPicker.PickerListener pickerListener) {
        cancelToast();
        int selectIndex = 0;
        String[] projectStatusArray = context.getResources().getStringArray(R.array.picker_project_status_array);
        if (!projectStatus.equals("")) {
            int i = 0;
            while (i < projectStatusArray.length) {
                if (projectStatusArray[i].equals(projectStatus)) break;
                else {
                    i++;
                    selectIndex++;
                }
            }
            // not found: fall back to the first entry
            if (i >= projectStatusArray.length) {
                selectIndex = 0;
            }
            if (selectIndex < 0) {
                selectIndex = 0;
            }
        }
        SingleBottomAlertPicker pickerDialog = new SingleBottomAlertPicker(context,
                selectIndex, "项目状态", projectStatusArray);
        pickerDialog.setPickerListener(pickerListener);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.setCancelable(true);
        pickerDialog.setFull(false);
        pickerDialog.show();
    }

    //年-月-日
    public static void showYearMonthDayPicker(Context context, String selectValue, String tag, YearMonthDayAlertPicker.PickerListener callBack) {
        // Delegates with subValue set to false; the overload below only forwards selectValue and
        // tag to the picker.
        showYearMonthDayPicker(context, selectValue, tag, false, callBack);
    }

    /**
     * The year-month-day dialog parses selectValue and tag itself; nothing is checked or converted
     * here.
     */
    public static void showYearMonthDayPicker(Context context, String selectValue, String tag, Boolean subValue, YearMonthDayAlertPicker.PickerListener callBack) {
        cancelToast();
        YearMonthDayAlertPicker yearMonthDayPickerDialog = new YearMonthDayAlertPicker(context, selectValue, tag);
        yearMonthDayPickerDialog.setFull(false);
        yearMonthDayPickerDialog.setPickerListener(callBack);
        yearMonthDayPickerDialog.setCancelable(true);
        yearMonthDayPickerDialog.setCanceledOnTouchOutside(true);
        yearMonthDayPickerDialog.show();
    }

    /**
     * Same setup as the full-date picker but with only year and month columns.
     */
    public static void showYearMonthPicker(Context context, String selectValue, String tag, YearMonthAlertPicker.PickerListener callBack) {
        cancelToast();
        YearMonthAlertPicker yearMonthPickerDialog = new YearMonthAlertPicker(context, selectValue, tag);
        yearMonthPickerDialog.setPickerListener(callBack);
        yearMonthPickerDialog.setFull(false);
        yearMonthPickerDialog.setCancelable(true);
        yearMonthPickerDialog.setCanceledOnTouchOutside(true);
        yearMonthPickerDialog.show();
    }

    /**
     * Year-month picker variant from YearMonthSoFarAlertPicker; selectValue and tag go through
     * unchanged.
     */
    public static void showYearMonthAndSoFarPicker(Context context, String selectValue, String tag, YearMonthSoFarAlertPicker.PickerListener callBack) {
        cancelToast();
        YearMonthSoFarAlertPicker yearMonthSoFarPickerDialog = new YearMonthSoFarAlertPicker(context, selectValue, tag);
        yearMonthSoFarPickerDialog.setPickerListener(callBack);
        yearMonthSoFarPickerDialog.setFull(false);
        yearMonthSoFarPickerDialog.setCancelable(true);
        yearMonthSoFarPickerDialog.setCanceledOnTouchOutside(true);
        yearMonthSoFarPickerDialog.show();
    }

    /**
     * Month-and-day picker; submitValue is accepted, but only selectValue and tag are passed to
     * the dialog.
     */
    public static void showMonthDayPicker(Context context, String selectValue, String tag, Boolean submitValue, MonthDayAlertPicker.PickerListener callBack) {
        cancelToast();
        MonthDayAlertPicker monthDayPickerDialog = new MonthDayAlertPicker(context, selectValue, tag);
        monthDayPickerDialog.setPickerListener(callBack);
        monthDayPickerDialog.setFull(false);
        monthDayPickerDialog.setCancelable(true);
        monthDayPickerDialog.setCanceledOnTouchOutside(true);
        monthDayPickerDialog.show();
    }

    /**
     * Run before every dialog so a toast still on screen from ToastUtil is cleared before the
     * picker appears.
     */
    private static void cancelToast() {
        try {
            // Any exception is caught and printed, so a failure here never stops the picker from
            // opening.
            ToastUtil.cancelUwaToast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
