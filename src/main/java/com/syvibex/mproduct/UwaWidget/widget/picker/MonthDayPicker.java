/*
 * Builds a year/month/day wheel picker from three UwaNumPicker children, where the month wheel
 * shows twelve labels that start at the current month and wrap past December. Month wheel values
 * are 1-based positions into monthValues, so every read of the month turns position p into the
 * label at index p-1. init sets the ranges and shows today. It then installs listeners that
 * rebuild the day range as the user turns the year or month wheel. The setDisplayValue methods set
 * ranges themselves because NumberPicker.setValue does not notify those listeners, and
 * setDisplayValue(int, int, int) throws NumberFormatException for out-of-range input.
 */
package com.syvibex.mproduct.UwaWidget.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.syvibex.mproduct.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthDayPicker extends LinearLayout{

    /**
     * Month labels in wheel order, e.g. with NOW_MONTH 5 it holds 5,6,7,8,9,10,11,12,1,2,3,4.
     */
    private List<String> monthValues;
    private UwaNumPicker yearNp;
    private UwaNumPicker monthNp;
    private UwaNumPicker dayNp;

    //年份上限
    private int NOW_YEAR = Calendar.getInstance().get(Calendar.YEAR);//当前年份
    /**
     * The +1 turns Calendar's 0-based month into 1..12; like the other NOW_ fields it is read
     * once, when the view is constructed.
     */
    private int NOW_MONTH = Calendar.getInstance().get(Calendar.MONTH) + 1;//当前月份
    private int NOW_DAY = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);//当前天
    private static final int MIN_MONTH = 1;
    private static final int MAX_MONTH = 12;
    private static final int MIN_YEAR = 1950;

    /**
     * Index in monthValues of the label "12", set in init; the month listener compares positions
     * against it to decide which year to count days in.
     */
    private int lastMonthValue = 0;

    public MonthDayPicker(Context context) {
        super(context);
        init(context);
    }

    public MonthDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MonthDayPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as parent puts the layout's children under this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_uwa_date_md_picker, this);

        yearNp = findViewById(R.id.year_np);
        // With wrapping off, each wheel stops at its min and max instead of looping around.
        yearNp.setWrapSelectorWheel(false);
        yearNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止EditText出现

        monthNp = findViewById(R.id.month_np);
        monthNp.setWrapSelectorWheel(false);
        monthNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止EditText出现

        dayNp = findViewById(R.id.day_np);
        dayNp.setWrapSelectorWheel(false);
        dayNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止EditText出现

        // Years run from 1950 to the current year, so a later year cannot be scrolled to.
        setNpMinValAndMaxVal(yearNp, MIN_YEAR, NOW_YEAR);

        monthValues = new ArrayList<>(12);
        //从当前月份开始排列12个月，记录12月所在的位置
        for (int month = 0; month < 12; month++) {

            // Trace with NOW_MONTH 11: month 0 gives 11, month 1 gives 0, which becomes 12 and
            // sets lastMonthValue to 1, month 2 gives 1, and so on up to 10.
            int monthValue = (NOW_MONTH + month) % 12;

            if (monthValue == 0) {
                lastMonthValue = month;
                monthValue = 12;
            }

            monthValues.add("" + monthValue);

        }
        // Twelve labels for twelve positions; setDisplayValue(Date) below sets the month range to
        // 1..12 to match.
        String[] monthStr = monthValues.toArray(new String[12]);
        monthNp.setDisplayedValues(monthStr);
        // Position 1 is the current month's label, so this shows today with the year wheel on the
        // current year.
        setDisplayValue(new Date());
        // Replaces the day range setDisplayValue just set, so days run from today to the last day
        // of the current month.
        dayNp.setMinValue(NOW_DAY);
        dayNp.setMaxValue(getDaysInMonthAndYear(yearNp.getValue(), NOW_MONTH));

        monthNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Position 1 is the current month's label.
                if (newVal == 1) {
                    //点击月份1时，查看年份是否为当前年
                    if (yearNp.getValue() == NOW_YEAR) {
                        dayNp.setMinValue(NOW_DAY);
                        dayNp.setMaxValue(getDaysInMonthAndYear(yearNp.getValue(), NOW_MONTH));
                    }
                } else {
                    dayNp.setMinValue(1);
                    // Turns the 1-based position into a monthValues index, clamped to 0..11.
                    int minMonth = newVal - 1;
                    if (minMonth < 1) minMonth = 0;
                    if (minMonth > 11) minMonth = 11;

                    // Positions past lastMonthValue count days in the following year, which only
                    // changes February in leap years; e.g. with NOW_MONTH 11, position 3 is label
                    // 1 and gets January of year + 1.
                    if (newVal > lastMonthValue) {

                        dayNp.setMaxValue(getDaysInMonthAndYear(yearNp.getValue() + 1, Integer.parseInt(monthValues.get(minMonth))));
                    } else {

                        dayNp.setMaxValue(getDaysInMonthAndYear(yearNp.getValue(), Integer.parseInt(monthValues.get(minMonth))));
                    }
                }
            }
        });

        yearNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int currentYear = newVal;
                if (currentYear == NOW_YEAR) {
                    //选中当前年份时，月份最大为当前月
                    monthNp.setMaxValue(NOW_MONTH);
                    //当点击当前月份的时候，设置最大的日期为当前天
                    if (monthNp.getValue() == NOW_MONTH) {
                        dayNp.setMaxValue(NOW_DAY);
                    }
                } else {
                    // Maps the month position back to its label before counting days, so the day
                    // range follows the month that is shown.
                    int currentMonth = Integer.parseInt(monthValues.get(monthNp.getValue() - 1));
                    dayNp.setMaxValue(getDaysInMonthAndYear(currentYear, currentMonth));
                    // Restores all twelve month positions once the current year is left.
                    monthNp.setMaxValue(MAX_MONTH);
                }
            }
        });
    }

    /**
     * Clearing leaves only year and month set, then the longest day of that month is returned;
     * e.g. (2024, 2) gives 29 and (2023, 2) gives 28.
     */
    private int getDaysInMonthAndYear(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Shows the date's year and day, but puts the month wheel on position 1, the current month
     * label, whatever month the date has. NumberPicker.setValue clamps to the wheel's range, so
     * the year is held to 1950..current year.
     */
    public void setDisplayValue(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        yearNp.setValue(cal.get(Calendar.YEAR));
        monthNp.setValue(1);
        monthNp.setMinValue(1);
        monthNp.setMaxValue(MAX_MONTH);
        // Days are limited to 1..the date's day.
        setNpMinValAndMaxVal(dayNp, 1, cal.get(Calendar.DAY_OF_MONTH));
        dayNp.setValue(cal.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Checks each part before setting it, and finds the month by its label; e.g. month 5 with
     * NOW_MONTH 5 is index 0, so position 1.
     */
    public void setDisplayValue(int year, int month, int day) {
        //年份月份日期必须在范围内
        checkNumIsInRange(year, MIN_YEAR, NOW_YEAR, "请输入" + MIN_YEAR + "~~~~" + NOW_YEAR + "之间的年份");
        yearNp.setValue(year);
        checkNumIsInRange(month, MIN_MONTH, MAX_MONTH, "请输入" + 1 + "~~~~" + 12 + "之间的月份");
        monthNp.setValue(monthValues.indexOf("" + month) + 1);
        // Days are counted in the year the wheel shows, so a leap-year February gets 29.
        int daysInMonthAndYear = getDaysInMonthAndYear(yearNp.getValue(), month);
        setNpMinValAndMaxVal(dayNp, 1, daysInMonthAndYear);
        checkNumIsInRange(day, 1, daysInMonthAndYear, "请输入1到" + daysInMonthAndYear + "之间的天数");
        dayNp.setValue(day);
    }

    /**
     * Throws the unchecked NumberFormatException carrying msg, so callers see the range text.
     */
    private void checkNumIsInRange(int num, int minNum, int maxNum, String msg) {
        if (num < minNum || num > maxNum) {
            throw new NumberFormatException(msg);
        }
    }

    /**
     * The calendar is not cleared, so the returned Date keeps the current time of day.
     */
    public Date getDisplayDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(yearNp.getValue(), getDisplayMonth() - 1, dayNp.getValue());
        return cal.getTime();
    }

    /**
     * The cleared calendar gives midnight; SimpleDateFormat uses the default locale and throws
     * IllegalArgumentException for an invalid pattern.
     */
    public String getDisPlayDateStr(String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int monthValue = monthNp.getValue() - 1;//获取下标
        // Clamping keeps the index inside monthValues even if the position falls outside 1..12.
        if (monthValue < 1) monthValue = 0;
        if (monthValue > 11) monthValue = 11;


        calendar.set(yearNp.getValue(), Integer.parseInt(monthValues.get(monthValue)) - 1, dayNp.getValue());
        Date date = calendar.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(date);
    }

    public int getDisplayYear() {
        return yearNp.getValue();
    }

    public int getDisplayMonth() {
        // Turns the position back into its label, e.g. position 1 returns NOW_MONTH.
        return Integer.parseInt(monthValues.get(monthNp.getValue() - 1));
    }

    public int getDisplayDay() {
        return dayNp.getValue();
    }

    private void setNpMinValAndMaxVal(NumberPicker np, int minVal, int maxVal) {
        np.setMinValue(minVal);
        np.setMaxValue(maxVal);
    }

    /**
     * Unpadded year-month-day, e.g. "2024-3-7".
     */
    public String getOnSelectDate() {
        return getDisplayYear() + "-" + getDisplayMonth() + "-" + getDisplayDay();
    }

    public void setOnSelectDate(String onSelectDate) {
    }
}
