/*
 * Shows each Expression's image resource in iv_expression and gives every position a distinct view
 * type.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard.expression;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;

import java.util.List;

public class ExpressionListAdapter extends BaseQuickAdapter<Expression, BaseViewHolder> {

    public ExpressionListAdapter(int layoutResId, List<Expression> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Expression item) {
        helper.setImageResource(R.id.iv_expression, item.getResId());
    }

    // Each position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // Because no two positions share a view type, RecyclerView never reuses a holder from one
        // position for another.
        return position;
    }
}
