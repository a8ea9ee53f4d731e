/*
 * Year/month wheel picker whose year wheel ends with an extra 至今 entry after the current year. The
 * year wheel's value is the year itself, from 1950 to NOW_YEAR + 1, and the displayed values map
 * value v to yearList at v - 1950, so the last value shows 至今. The year listener hides the month
 * wheel when 至今 is picked and caps months at the current month in the current year.
 * getDisPlayDateStr returns the 至今 text for that entry instead of a formatted date.
 */
package com.syvibex.mproduct.UwaWidget.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

import com.syvibex.mproduct.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UwaYearMonthAndSoFarAlertPicker extends LinearLayout {
    private UwaNumPicker yearNp;
    private UwaNumPicker monthNp;

    //年份上限
    private int NOW_YEAR = Calendar.getInstance().get(Calendar.YEAR);//当前年份
    /**
     * The +1 turns Calendar's 0-based month into 1..12; read once per instance.
     */
    private int NOW_MONTH = Calendar.getInstance().get(Calendar.MONTH) + 1;//当前月份
    private static final int MIN_MONTH = 1;
    private static final int MAX_MONTH = 12;
    private static final int MIN_YEAR = 1950;
    /**
     * Year wheel value that shows 至今, one past the current year.
     */
    private int soFarPosition = NOW_YEAR + 1;//至今的Position
    /**
     * Capacity is the count of real years; appending 至今 later grows the list by one.
     */
    private ArrayList<String> yearList = new ArrayList<>(NOW_YEAR - MIN_YEAR + 1);

    public final static String soFar = "至今";

    public UwaYearMonthAndSoFarAlertPicker(Context context) {
        super(context);
        init(context);
    }

    public UwaYearMonthAndSoFarAlertPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UwaYearMonthAndSoFarAlertPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_uwa_date_ym_picker, this);

        yearNp = findViewById(R.id.year_np);

        yearNp.setWrapSelectorWheel(false);
        yearNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止EditText出现

        monthNp = (findViewById(R.id.month_np));
        monthNp.setWrapSelectorWheel(false);
        monthNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止EditText出现

        //设置Year Display,增加至今的Position
        for (int i = MIN_YEAR; i < NOW_YEAR + 1; i++) {
            // Index i - 1950 holds year i, matching the offset between wheel value and displayed
            // value.
            yearList.add("" + i);
        }
        yearList.add(soFar);
        String[] yearArr = new String[yearList.size()];
        yearList.toArray(yearArr);
        yearNp.setDisplayedValues(yearArr);
        // Range size equals yearList size, e.g. with NOW_YEAR 2024, values 1950..2025 are 76
        // entries: 75 years plus 至今.
        setNpMinValAndMaxVal(yearNp, MIN_YEAR, NOW_YEAR + 1);

        // Months start capped at the current month because the year wheel starts on the current
        // year.
        setNpMinValAndMaxVal(monthNp, MIN_MONTH, NOW_MONTH);
        setDisplayValue(new Date());

        yearNp.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //点击至今的时候隐藏月份
                if(newVal==soFarPosition){
                    // INVISIBLE hides the month wheel but keeps its space, so the year wheel does
                    // not shift.
                    monthNp.setVisibility(INVISIBLE);
                }else{
                    monthNp.setVisibility(VISIBLE);
                }

                // The 至今 value is not NOW_YEAR, so it takes the else branch and gets all 12
                // months.
                if (newVal == NOW_YEAR) {
                    //选中当前年份时，月份最大为当前月
                    monthNp.setMaxValue(NOW_MONTH);
                } else {
                    monthNp.setMaxValue(MAX_MONTH);
                }
            }
        });

    }

    private int getDaysInMonthAndYear(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date's day is ignored; setValue clamps to the ranges already on the wheels.
     */
    public void setDisplayValue(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        yearNp.setValue(cal.get(Calendar.YEAR));
        monthNp.setValue(cal.get(Calendar.MONTH) + 1);
    }

    /**
     * The day argument is unused; the year check stops at NOW_YEAR, so 至今 cannot be set here.
     */
    public void setDisplayValue(int year, int month, int day) {
        //年份月份必须在范围内
        checkNumIsInRange(year, MIN_YEAR, NOW_YEAR, "请输入" + MIN_YEAR + "~~~~" + NOW_YEAR + "之间的年份");
        yearNp.setValue(year);
        // The cap is set before the month, so in the current year a later month passes the check
        // below but is clamped to NOW_MONTH.
        monthNp.setMaxValue(year == NOW_YEAR ? NOW_MONTH : MAX_MONTH);
        checkNumIsInRange(month, MIN_MONTH, MAX_MONTH, "请输入" + 1 + "~~~~" + 12 + "之间的月份");
        monthNp.setValue(month);

    }

    private void checkNumIsInRange(int num, int minNum, int maxNum, String msg) {
        if (num < minNum || num > maxNum) {
            throw new NumberFormatException(msg);
        }
    }

    /**
     * Gives midnight on the first of the chosen month; the 至今 value is used as year NOW_YEAR + 1.
     */
    public Date getDisplayDate() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(yearNp.getValue(), monthNp.getValue() - 1, 1);
        return cal.getTime();
    }


    public String getDisPlayDateStr(String format) {

        // The 至今 check comes first, so that text is returned without formatting.
        if (yearNp.getValue()==soFarPosition) {
            return soFar;
        }else {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(yearNp.getValue(), monthNp.getValue() - 1, 1);
            Date date = calendar.getTime();
            // Formatting uses the default locale; an invalid pattern throws
            // IllegalArgumentException.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        }

    }

    /**
     * Returns NOW_YEAR + 1 when 至今 is selected.
     */
    public int getDisplayYear() {
        return yearNp.getValue();
    }

    public int getDisplayMonth() {
        return monthNp.getValue();
    }

    private void setNpMinValAndMaxVal(NumberPicker np, int minVal, int maxVal) {
        np.setMinValue(minVal);
        np.setMaxValue(maxVal);
    }

    /**
     * Year and month only, unpadded, e.g. "2024-3".
     */
    public String getOnSelectDate() {
        return yearNp.getValue() + "-" + monthNp.getValue();
    }


    public void setOnSelectDate(String onSelectDate) {
    }
}
