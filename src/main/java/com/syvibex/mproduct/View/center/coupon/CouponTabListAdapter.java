/*
 * Draws the tab strip of labels and tracks which one is selected. setSelectedPosition moves the
 * selection and redraws only the old and new rows. convert then styles each row as selected or not
 * by comparing its position with selectedPosition. The first tab starts selected.
 */
package com.syvibex.mproduct.View.center.coupon;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CouponTabListAdapter extends BaseQuickAdapter<String, CouponTabListAdapter.InfoTabViewHolder> {
    private int selectedPosition;
    /**
     * The previous selection, kept so that row can be redrawn as unselected.
     */
    private int laseSelectPosition;

    public CouponTabListAdapter(List<String> list) {
        super(R.layout.item_info_tab_list, list);
        selectedPosition = 0;
        laseSelectPosition = 0;
    }

    public void setSelectedPosition(int position){
        // A repeat of the current position is ignored, so no rows are redrawn.
        if (isSameSelectPosition(position)){return;}

        this.laseSelectPosition = selectedPosition;

        this.selectedPosition = position;
        // Both rows are notified. For example, moving from 0 to 2 redraws row 0 as unselected and
        // row 2 as selected, leaving row 1 untouched.
        this.notifyItemChanged(laseSelectPosition);
        notifyItemChanged(selectedPosition);
    }

    public boolean isSameSelectPosition(int position){
        return selectedPosition == position;
    }

    @Override
    protected void convert(@NotNull InfoTabViewHolder baseViewHolder, String s) {
        // The position is looked up from the label itself, since convert is not given one.
        int itemPosition     = getItemPosition(s);
        baseViewHolder.tabText.setText(s);
        baseViewHolder.setSelectedType(itemPosition == this.selectedPosition);
    }

    public static class InfoTabViewHolder extends BaseViewHolder{
        private TextView tabText;
        private View selectTip;

        private int selectedTextColor;
        private int unSelectedTextColor;
        public InfoTabViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedTextColor = Color.parseColor("#2F3031");
            unSelectedTextColor = Color.parseColor("#8E8E8F");
            // Each tab is forced to full width and a fixed 36 dp height.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,PxUtil.dipToPx(36)));
            tabText = itemView.findViewById(R.id.item_info_stream_tab);
            selectTip = itemView.findViewById(R.id.item_info_stream_tab_select_tip);

        }

        /**
         * Both branches set every attribute, including the same text size, so a recycled holder
         * never keeps the look of its last tab.
         */
        public void setSelectedType(boolean isSelected){
            if (isSelected){
                tabText.setTextColor(selectedTextColor);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabText.setTextSize(15);
                selectTip.setVisibility(View.VISIBLE);
            } else {
                tabText.setTextColor(unSelectedTextColor);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabText.setTextSize(15);
                selectTip.setVisibility(View.GONE);
            }
        }
    }
}
