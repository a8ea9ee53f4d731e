/*
 * Row adapter for the useful-expression list. It inflates item_ext_useful_list for each entry and
 * writes the entry's content into ext_useful_content.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard.extFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Chat.UsefulExpressions.UsefulExpressionEntryModel;
import com.syvibex.mproduct.R;

public class UsefulPageAdapter extends BaseQuickAdapter<UsefulExpressionEntryModel, BaseViewHolder> {
    /**
     * The row layout is fixed here. Data arrives later through setList, so a new adapter starts
     * with no rows.
     */
    public UsefulPageAdapter(){
        super(R.layout.item_ext_useful_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, UsefulExpressionEntryModel item) {
        holder.setText(R.id.ext_useful_content,item.getContent());
    }
}
