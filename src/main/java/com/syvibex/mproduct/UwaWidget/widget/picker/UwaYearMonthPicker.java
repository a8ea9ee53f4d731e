/*
 * Shows two number wheels, one for the year and one for the month, and keeps the month wheel from
 * going past the current month whenever the current year is selected. The year runs from 1950 up
 * to the year in which the view was created. The month runs from 1 to 12, or from 1 to the current
 * month in that year. The year wheel's change listener and both setDisplayValue overloads apply
 * the same month cap, and each sets the month maximum before the month value. The getters read the
 * wheels back as plain numbers, as a Date on the 1st of the month, or as formatted text.
 */
package com.syvibex.mproduct.UwaWidget.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.syvibex.mproduct.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UwaYearMonthPicker extends LinearLayout
{
	private static final int MIN_YEAR = 1950;
	private static final int MIN_MONTH = 1;
	private static final int MAX_MONTH = 12;

	/**
	 * Both values are captured once, when the view is created, and the month is shifted from
	 * Calendar's 0-based numbering to 1–12, so a view that outlives a month change keeps its
	 * original cap.
	 */
	private int NOW_YEAR = Calendar.getInstance().get(Calendar.YEAR);
	private int NOW_MONTH = Calendar.getInstance().get(Calendar.MONTH) + 1;
	private UwaNumPicker yearNp;
	private UwaNumPicker monthNp;

	public UwaYearMonthPicker(Context context)
	{
		this(context, null);
	}

	public UwaYearMonthPicker(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public UwaYearMonthPicker(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context)
	{
		// Inflating with this view as the root attaches the layout's children here, which is what
		// lets the findViewById calls below find both wheels, so this must run first.
		LayoutInflater.from(context).inflate(R.layout.widget_uwa_date_ym_picker, this);
		// init year number picker
		yearNp = (UwaNumPicker) findViewById(R.id.year_np);
		yearNp.setWrapSelectorWheel(false);
		// Blocking descendant focus keeps the wheel's inner text field from taking focus, so
		// values change by scrolling rather than by typing.
		yearNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// init month number picker
		monthNp = (UwaNumPicker) findViewById(R.id.month_np);
		monthNp.setWrapSelectorWheel(false);
		monthNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		// The month maximum starts at NOW_MONTH because setDisplayValue(new Date()) then selects
		// the current year.
		setNpMinValAndMaxVal(yearNp, MIN_YEAR, NOW_YEAR);
		setNpMinValAndMaxVal(monthNp, MIN_MONTH, NOW_MONTH);

		setDisplayValue(new Date());

		// 设置日期变化监听：当前年份只能选到当前月份
		yearNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
		{
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal)
			{
				// With NOW_MONTH at 7, picking NOW_YEAR narrows the month wheel to 1..7, and any
				// other year widens it back to 1..12.
				if (newVal == NOW_YEAR)
				{
					monthNp.setMaxValue(NOW_MONTH);
				}
				else
				{
					monthNp.setMaxValue(MAX_MONTH);
				}
			}
		});
	}

	private int getDaysInMonthAndYear(int year, int month)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public void setDisplayValue(Date date)
	{
		// Takes the year and 1-based month from the date and applies the same month cap as the
		// listener, because a programmatic setValue does not fire the year listener; unlike the
		// int overload, nothing here is range-checked.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		yearNp.setValue(calendar.get(Calendar.YEAR));
		monthNp.setMaxValue(yearNp.getValue() == NOW_YEAR ? NOW_MONTH : MAX_MONTH);
		monthNp.setValue(calendar.get(Calendar.MONTH) + 1);
	}

	public void setDisplayValue(int year, int month, int day)
	{
		// The year is checked against 1950..NOW_YEAR before either wheel changes, so an
		// out-of-range year throws and leaves the display as it was.
		checkNumIsInRange(year, MIN_YEAR, NOW_YEAR, "请输入" + MIN_YEAR + "~~~~" + NOW_YEAR + "之间的年份");
		yearNp.setValue(year);
		monthNp.setMaxValue(yearNp.getValue() == NOW_YEAR ? NOW_MONTH : MAX_MONTH);
		checkNumIsInRange(month, MIN_MONTH, MAX_MONTH, "请输入" + MIN_MONTH + "~~~~" + MAX_MONTH + "之间的月份");
		monthNp.setValue(month);
	}

	private void checkNumIsInRange(int num, int minVal, int maxVal, String errMsg)
	{
		// Both bounds are inclusive; with the range 1950..NOW_YEAR, a year of 1949 throws with the
		// given message.
		if (num < minVal || num > maxVal)
		{
			throw new NumberFormatException(errMsg);
		}
	}

	public Date getDisplayDate()
	{
		Calendar calendar = Calendar.getInstance();
		// clear() wipes the time fields so the Date falls at midnight on day 1, and the month
		// wheel's 3 becomes Calendar month 2 because Calendar counts months from 0.
		calendar.clear();
		calendar.set(yearNp.getValue(), monthNp.getValue() - 1, 1);
		return calendar.getTime();
	}

	/*
		按指定格式获取当前选中的年月（日为1号）
		 */
	public String getDisPlayDateStr(String format)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(yearNp.getValue(), monthNp.getValue() - 1, 1);
		Date d = calendar.getTime();
		// The pattern uses the default locale; "yyyy-MM" yields a zero-padded month, and a
		// malformed pattern makes SimpleDateFormat throw IllegalArgumentException.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(d);
	}

	public int getDisplayYear()
	{
		return yearNp.getValue();
	}

	public int getDisplayMonth()
	{
		return monthNp.getValue();
	}

	private void setNpMinValAndMaxVal(NumberPicker np, int minVal, int maxVal)
	{
		np.setMinValue(minVal);
		np.setMaxValue(maxVal);
	}

	//设置选择时间   2020-07-01
	public void setOnSelectDate(String date)
	{
		//这里要反推，有时间来写吧

	}

	public String getOnSelectDate()
	{
		// Plain concatenation with no padding, so month 7 appears as "-7", unlike the "-07" that
		// getDisPlayDateStr("yyyy-MM") gives.
		return yearNp.getValue() + "-" + monthNp.getValue();
	}
}
