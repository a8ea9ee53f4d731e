/*
 * Builds a bottom alert for a salary range plus a month entry. The first wheel picks a lower
 * salary from a string resource, the second offers upper salaries that depend on that choice, and
 * the third picks from a month resource. The upper-salary options come from a map that is built
 * once per instance and keyed by the first wheel's labels. The first wheel's change listener swaps
 * the second wheel's labels and range whenever the lower salary changes. Selecting the "面议" entry
 * hides the second and third wheels, and on confirm that choice is reported as "-1k", "-1k" and
 * "-1月".
 */
package com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.picker.UwaNumPicker;

import java.util.HashMap;

public class ExceptionSalaryAlertPicker extends BaseBottomWithBarAlertPicker {

    protected PickerListener pickerlistener = null;
    public void setPickerListener(PickerListener pickerlistener) {
        this.pickerlistener = pickerlistener;
    }
    public interface PickerListener {
        void onAccomplish(BaseBottomWithBarAlertPicker picker, String salary, String maxSalary, String month);
    }

    /**
     * The map is looked up with these labels as keys, so each label must match a map key character
     * for character; a label with no key yields null from the map.
     */
    private final String[] salary;
    private final String[] month;
    private HashMap<String, String[]> maxSalaryMap;

    public ExceptionSalaryAlertPicker(Context context, String title, String defaultDate) {
        super(context, title);
        Resources res= context.getResources();
        salary = res.getStringArray(R.array.picker_work_exception_salary_array);
        month = res.getStringArray(R.array.picker_work_exception_month_array);

        int firstItemsCount    = salary.length;
        int secondItemsCount   = salary.length;
        int thirdItemsCount   = month.length;

        maxSalaryMap = getMaxSalaryMap();
        View contentView = LayoutInflater.from(this.context)
                .inflate(R.layout.item_view_triple_picker, null, false);
        TextView placeHolderTextView1 = contentView.findViewById(R.id.placeholder_text_view_1);
        TextView placeHolderTextView2 = contentView.findViewById(R.id.placeholder_text_view_2);
        UwaNumPicker firstPicker = contentView.findViewById(R.id.triple_picker_first);
        UwaNumPicker secondPicker = contentView.findViewById(R.id.triple_picker_second);
        UwaNumPicker thirdPicker = contentView.findViewById(R.id.triple_picker_third);

        firstPicker.setDisplayedValues(salary);
        firstPicker.setMaxValue(firstItemsCount - 1);
        firstPicker.setMinValue(0);
        // The first wheel starts at index 1, and the second wheel is filled from salary[1]'s list
        // to match, because a programmatic setValue does not fire the change listener; this
        // requires at least two salary entries.
        firstPicker.setValue(1);
        firstPicker.setWrapSelectorWheel(false);
        firstPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        String[] secondPickerShowDate = maxSalaryMap.get(salary[1]);
        secondPicker.setDisplayedValues(secondPickerShowDate);
        secondPicker.setMaxValue(secondPickerShowDate.length - 1);
        secondPicker.setMinValue(0);
        secondPicker.setWrapSelectorWheel(false);
        secondPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        thirdPicker.setDisplayedValues(month);
        thirdPicker.setMaxValue(thirdItemsCount - 1);
        thirdPicker.setMinValue(0);
        thirdPicker.setWrapSelectorWheel(false);
        thirdPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        firstPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // For "面议", the second wheel is reset to index 0 and the other wheels and both
                // placeholders are hidden. The early return leaves the second wheel's previous
                // labels in place.
                if(salary[newVal].equals("面议")){
                    secondPicker.setValue(0);
                    secondPicker.setVisibility(View.INVISIBLE);
                    thirdPicker.setVisibility(View.INVISIBLE);
                    placeHolderTextView1.setVisibility(View.INVISIBLE);
                    placeHolderTextView2.setVisibility(View.INVISIBLE);
                    return;
                }else {
                    secondPicker.setVisibility(View.VISIBLE);
                    thirdPicker.setVisibility(View.VISIBLE);
                    placeHolderTextView1.setVisibility(View.INVISIBLE);
                    placeHolderTextView2.setVisibility(View.INVISIBLE);
                }

                // A label with no map entry, or with an empty list, skips the update, and the
                // second wheel keeps showing its previous options.
                String[] secondPickerDisplayDate = maxSalaryMap.get(salary[newVal]);
                if (secondPickerDisplayDate != null && secondPickerDisplayDate.length > 0) {
                    // Single-option lists such as "250k" → {"260k"}: the value drops to 0 and the
                    // maximum to 0 before the one-element labels are set, so the range never
                    // exceeds the label array.
                    if (secondPickerDisplayDate.length == 1) {
                        secondPicker.setValue(0);
                        secondPicker.setMaxValue(secondPickerDisplayDate.length - 1);
                        secondPicker.setDisplayedValues(secondPickerDisplayDate);
                        return;
                    }

                    // 新的最大值更大时先设置显示值再改最大值，否则反之，避免显示值数组越界
                    int secondPickerMaxValue = secondPicker.getMaxValue();
                    int secondPickerDisplayMaxD = secondPickerDisplayDate.length - 1;
                    // Going from "1k" (max 4) to "11k" (11 options, max 10), 10 > 4 takes this
                    // branch; going back, 4 < 10 takes the else branch, which lowers the maximum
                    // to 4 before installing five labels.
                    if (secondPickerDisplayMaxD > secondPickerMaxValue) {
                        secondPicker.setDisplayedValues(secondPickerDisplayDate);
                        secondPicker.setMaxValue(secondPickerDisplayMaxD);
                        secondPicker.setValue(0);
                    } else {
                        secondPicker.setMaxValue(secondPickerDisplayMaxD);
                        secondPicker.setDisplayedValues(secondPickerDisplayDate);
                        secondPicker.setValue(0);
                    }
                }
            }
        });

        accomplishTextView.setOnClickListener(v -> {
            if (pickerlistener != null) {
                // All three labels are read at tap time. The upper label is looked up through the
                // current lower label, so for "面议" it reads "-1" at index 0, since that branch
                // reset the second wheel there, before the sentinels replace all three values.
                String showSalary = salary[firstPicker.getValue()];
                String showMaxSalary = maxSalaryMap.get(showSalary)[secondPicker.getValue()];
                String showMonth = month[thirdPicker.getValue()];
                if(showSalary.equals("面议")){
                    showMonth = "-1月";
                    showSalary = "-1k";
                    showMaxSalary = "-1k";
                }
                pickerlistener.onAccomplish(this,
                        showSalary,
                        showMaxSalary,showMonth);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        childrenLiner.addView(contentView);
    }


    /**
     * Each key maps to the upper salaries offered for it: "1k" gives 2k..6k via getSalary(1, 5,
     * 1), "30k" gives 35k..60k, and "面议" gives {"-1"}. Hand-written arrays cover the steps where
     * the increment changes.
     */
    private HashMap<String, String[]> getMaxSalaryMap() {
        HashMap<String, String[]> map = new HashMap<>();

        map.put("面议", new String[] {"-1"});
        map.put("1k", getSalary(1, 5, 1));
        map.put("2k", getSalary(2, 5, 1));
        map.put("3k", getSalary(3, 5, 1));
        map.put("4k", getSalary(4, 5, 1));
        map.put("5k", getSalary(5, 5, 1));
        map.put("6k", getSalary(6, 5, 1));
        map.put("7k", getSalary(7, 5, 1));
        map.put("8k", getSalary(8, 5, 1));
        map.put("9k", getSalary(9, 5, 1));
        map.put("10k", getSalary(10, 5, 1));
        map.put("11k", getSalary(11, 11, 1));
        map.put("12k", getSalary(12, 12, 1));
        map.put("13k", getSalary(13, 13, 1));
        map.put("14k", getSalary(14, 13, 1));
        map.put("15k", getSalary(15, 15, 1));
        map.put("16k", getSalary(16, 14, 1));
        map.put("17k", getSalary(17, 13, 1));
        map.put("18k", new String[]{"19k", "20k", "21k", "22k", "23k", "24k", "25k", "26k", "27k", "28k", "29k", "30k", "35k"});
        map.put("19k", new String[]{"20k", "21k", "22k", "23k", "24k", "25k", "26k", "27k", "28k", "29k", "30k", "35k"});
        map.put("20k", new String[]{"21k", "22k", "23k", "24k", "25k", "26k", "27k", "28k", "29k", "30k", "35k", "40k"});
        map.put("21k", new String[]{"22k", "23k", "24k", "25k", "26k", "27k", "28k", "29k", "30k", "35k", "40k"});
        map.put("22k", new String[]{"23k", "24k", "25k", "26k", "27k", "28k", "29k", "30k", "35k", "40k"});
        map.put("23k", new String[]{"24k", "25k", "26k", "27k", "28k", "29k", "30k", "35k", "40k", "45k"});
        map.put("24k", new String[]{"25k", "26k", "27k", "28k", "29k", "30k", "35k", "40k", "45k"});
        map.put("25k", new String[]{"26k", "27k", "28k", "29k", "30k", "35k", "40k", "45k", "50k"});
        map.put("26k", new String[]{"27k", "28k", "29k", "30k", "35k", "40k", "45k", "50k"});
        map.put("27k", new String[]{"28k", "29k", "30k", "35k", "40k", "45k", "50k"});
        map.put("28k", new String[]{"29k", "30k", "35k", "40k", "45k", "50k"});
        map.put("29k", new String[]{"30k", "35k", "40k", "45k", "50k", "55k"});
        map.put("30k", getSalary(30, 6, 5));
        map.put("40k", getSalary(40, 6, 5));
        map.put("45k", getSalary(45, 6, 5));
        map.put("50k", getSalary(50, 6, 5));
        map.put("55k", getSalary(55, 6, 5));
        map.put("60k", getSalary(60, 6, 5));
        map.put("65k", getSalary(65, 6, 5));
        map.put("70k", getSalary(70, 6, 5));
        map.put("75k", new String[]{"80k", "85k", "90k", "95k", "100k"});
        map.put("80k", new String[]{"85k", "90k", "95k", "100k", "110k"});
        map.put("85k", new String[]{"90k", "95k", "100k", "110k"});
        map.put("90k", new String[]{"95k", "100k", "110k", "120k"});
        map.put("95k", new String[]{"100k", "110k", "120k"});
        map.put("100k", getSalary(100, 10, 10));
        map.put("110k", getSalary(100, 11, 10));
        map.put("120k", getSalary(120, 13, 10));
        map.put("130k", getSalary(130, 13, 10));
        map.put("140k", getSalary(140, 12, 10));
        map.put("150k", getSalary(150, 11, 10));
        map.put("160k", getSalary(160, 10, 10));
        map.put("170k", getSalary(170, 9, 10));
        map.put("180k", getSalary(180, 8, 10));
        map.put("190k", getSalary(190, 7, 10));
        map.put("200k", getSalary(200, 6, 10));
        map.put("210k", getSalary(210, 5, 10));
        map.put("220k", getSalary(220, 4, 10));
        map.put("230k", getSalary(230, 3, 10));
        map.put("240k", getSalary(240, 2, 10));
        map.put("250k", new String[]{"260k"});
        return map;
    }

    /**
     * The increment is added before each label is written, so the output starts one step above
     * base; for example, (30, 6, 5) gives 35k, 40k, 45k, 50k, 55k, 60k, and a count of 0 gives an
     * empty array.
     */
    private String[] getSalary(int base, int count, int addition) {
        String[] salary = new String[count];
        for (int i = 0; i < salary.length; i++) {
            base = base + addition;
            salary[i] = base + "k";
        }
        return salary;
    }
}
