/*
 * Shows each ExpressionType's icon resource in iv_expression_icon. The row layout and the backing
 * list both come from the caller through the constructor.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard.expression;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;

import java.util.List;

public class ExpressionTypeListAdapter extends BaseQuickAdapter<ExpressionType, BaseViewHolder> {


    public ExpressionTypeListAdapter(int layoutResId, List<ExpressionType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressionType item) {
        helper.setImageResource(R.id.iv_expression_icon, item.getResId());
    }
}
