/*
 * Tab strip adapter that shows one text tab per String and highlights the selected one. The
 * selected index lives in the adapter, and convert compares each row's data index with it before
 * asking the view holder to apply the selected or unselected look. Changing the selection redraws
 * only the old and new rows. Two constructors pick either the list layout or the grid layout, and
 * the holder reads the same view ids from both.
 */
package com.syvibex.mproduct.InfoStream.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;

import java.util.List;

public class InfoStreamViewpagerTabListAdapter extends BaseQuickAdapter<String, InfoStreamViewpagerTabListAdapter.InfoStreamTabViewHolder> {
    /**
     * Starts at 0, so the first tab shows as selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;
    private int laseSelectPosition = 0;

    public InfoStreamViewpagerTabListAdapter(List<String> data) {
        super(R.layout.item_info_tab_list, data);
    }

    public InfoStreamViewpagerTabListAdapter(Boolean morePosition, List<String> data) {
        super(R.layout.item_text_grid_tab_list, data);
    }

    /**
     * For example, with 0 selected, calling it with 2 stores 0 as previous, sets 2, and rebinds
     * rows 0 and 2 only; calling it again with 2 does nothing.
     */
    public void setSelectedPosition(int position) {
        if (isSameSelectPosition(position)) {
            return;
        }
        laseSelectPosition = selectedPosition;
        selectedPosition = position;

        notifyItemChanged(laseSelectPosition);
        notifyItemChanged(selectedPosition);

    }

    public boolean isSameSelectPosition(int position) {
        return selectedPosition == position;
    }

    @Override
    protected void convert(@NonNull InfoStreamTabViewHolder helper, String item) {
        // The position comes from the item's index in the data rather than the holder's adapter
        // position.
        int itemPosition = getItemPosition(item);
        helper.tabText.setText(item);
        helper.setSelectedType(itemPosition == selectedPosition);

    }


    public static class InfoStreamTabViewHolder extends BaseViewHolder {
        private TextView tabText;
        private View selectTip;
        private int selectedTextColor = Color.parseColor("#2F3031");
        private int unSelectedTextColor = Color.parseColor("#B7B7B7");

        /**
         * Both layouts must contain these two ids; otherwise setSelectedType fails on a null view.
         */
        public InfoStreamTabViewHolder(View itemView) {
            super(itemView);
            tabText = itemView.findViewById(R.id.item_info_stream_tab);
            selectTip = itemView.findViewById(R.id.item_info_stream_tab_select_tip);
        }

        /**
         * Selected tabs get dark bold 18sp text and a visible indicator, and unselected tabs get
         * grey normal 16sp text and a removed indicator.
         */
        public void setSelectedType(boolean isSelected) {
            if (isSelected) {
                tabText.setTextColor(selectedTextColor);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabText.setTextSize(18);
                selectTip.setVisibility(View.VISIBLE);
            } else {
                tabText.setTextColor(unSelectedTextColor);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabText.setTextSize(16);
                selectTip.setVisibility(View.GONE);
            }
        }
    }
}
