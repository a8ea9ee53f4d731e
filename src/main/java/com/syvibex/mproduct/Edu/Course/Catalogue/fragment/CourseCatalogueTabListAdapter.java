/*
 * Binds a list of tab titles to rows and highlights the one chosen by position. setSelected stores
 * the string at that position and redraws every row. convert then checks each row's string against
 * the stored one and passes the result to the view holder, which toggles the underline view, the
 * bold typeface and the text color together.
 */
package com.syvibex.mproduct.Edu.Course.Catalogue.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;

import java.util.List;

public class CourseCatalogueTabListAdapter extends BaseQuickAdapter<String, CourseCatalogueTabListAdapter.CourseCatalogueTabViewHolder> {

    /**
     * String at the last chosen position, or null when nothing has been chosen yet or the position
     * fell outside the list.
     */
    private String selected = null;

    public CourseCatalogueTabListAdapter(List<String> data) {
        super(R.layout.item_course_catalogue_tab_list, data);
    }

    @Override
    protected void convert(CourseCatalogueTabViewHolder helper, String item) {
        // Identity check, not equals: a row is highlighted only when its string is the very
        // instance that was stored, so two rows with the same text are not both highlighted unless
        // they hold the same object.
        helper.setSelected(selected == item);
        helper.tabText.setText(item);
    }

    public void setSelected(Integer selectPosition) {
        this.selected = getItemOrNull(selectPosition);
        // Rebinds every row, so the previously highlighted tab is reset in the same pass that
        // highlights the new one.
        notifyDataSetChanged();
    }

    public static class CourseCatalogueTabViewHolder extends BaseViewHolder {

        private TextView tabText;
        private Integer selectedTextColor = Color.parseColor("#2F3031");
        private Integer unSelectedTextColor = Color.parseColor("#979797");
        private View selectedLine;

        public CourseCatalogueTabViewHolder(View rootView) {
            super(rootView);
            tabText = rootView.findViewById(R.id.tab_title);
            selectedLine = rootView.findViewById(R.id.select_line);
        }

        /**
         * Each branch sets all three visual properties, because a recycled holder may still carry
         * the other state from an earlier row.
         */
        public void setSelected(Boolean selected) {
            if (selected) {
                selectedLine.setVisibility(View.VISIBLE);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabText.setTextColor(selectedTextColor);
            } else {
                selectedLine.setVisibility(View.GONE);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabText.setTextColor(unSelectedTextColor);
            }
        }
    }
}
