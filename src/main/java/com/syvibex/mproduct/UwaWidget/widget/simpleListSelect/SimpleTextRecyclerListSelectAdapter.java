/*
 * A single-choice list adapter over plain strings. It keeps a list of the bound view holders,
 * indexed by position, so a row can be restyled in place without rebinding. Binding sets the text
 * and records the holder at its position. setItemSelectState looks a string up, recolours its row,
 * and shows or hides its radio mark.
 */
package com.syvibex.mproduct.UwaWidget.widget.simpleListSelect;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;

import java.util.ArrayList;

public class SimpleTextRecyclerListSelectAdapter
		extends AbstractBaseRecyclerListAdapter<String, SimpleTextRecyclerListSelectAdapter.SimpleTextListSelectViewHolder> {


	public SimpleTextRecyclerListSelectAdapter(ArrayList<String> items) {
		this.setViewDataList(items);
		// Sized to the item count; holders are stored here by position as rows are bound,
		// and setItemSelectState reads it by index.
		this.itemViewList = new ArrayList<SimpleTextListSelectViewHolder>(items.size());
	}

	/**
	 * 列表选项的 viewHolder
	 */
	private ArrayList<SimpleTextListSelectViewHolder> itemViewList = null;

	/**
	 * 修改字符串选项的选中状态(单选)
	 */
	public void setItemSelectState(String targetItemStr, boolean isSelect) {
		// indexOf finds the first match, so with duplicate strings only the first row changes;
		// other rows are left as they are, so the caller deselects the previous choice.
		int index = this.viewDataList.indexOf(targetItemStr);
		// Strings not in the list, and rows not bound yet, are ignored.
		if (index < 0 || index >= itemViewList.size() || itemViewList.get(index) == null) return;
		if (isSelect) { // 高亮
			itemViewList.get(index).textView.setTextColor(Color.parseColor("#036BFF"));
			itemViewList.get(index).imageView.setVisibility(View.VISIBLE); // 把隐藏的单选按钮显示出来
		} else {
			itemViewList.get(index).textView.setTextColor(Color.parseColor("#2F3031"));
			itemViewList.get(index).imageView.setVisibility(View.INVISIBLE); // 把单选按钮隐藏起来
		}
	}


	/**
	 * SimpleTextListSelectViewHolder 的 viewHolder
	 */
	public static class SimpleTextListSelectViewHolder extends RecyclerView.ViewHolder {
		TextView textView;
		ImageView imageView;

		public SimpleTextListSelectViewHolder(View itemView) {
			super(itemView);
			textView = itemView.findViewById(R.id.radio_text);
			imageView = itemView.findViewById(R.id.radio_select);
		}
	}


    @Override
    protected SimpleTextListSelectViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_simple_text_radio_button, parent, false);
        return new SimpleTextListSelectViewHolder(view);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(SimpleTextListSelectViewHolder holder, int position) {
        holder.textView.setText(this.viewDataList.get(position));
        // A recycled holder may still be recorded under its old position. Clearing that slot stops
        // setItemSelectState from restyling a row that now shows another string. Example: a holder
        // bound at 0 and rebound at 7 empties slot 0; the list, which starts empty, is padded with
        // nulls to size 8, and slot 7 takes the holder.
        int oldIndex = itemViewList.indexOf(holder);
        if (oldIndex >= 0) itemViewList.set(oldIndex, null);
        while (itemViewList.size() <= position) itemViewList.add(null);
        itemViewList.set(position, holder);
    }
}
