/*
 * Binds a text-only shelf row, with a title and a description under a divider that can be hidden.
 * Items of type 10 are routed here by the adapter.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ShelfTextItem;
import com.syvibex.mproduct.R;

public class ShelfTextItemProvider extends BaseItemProvider<AbstractMissionContentItem> {
    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem item) {
        if( item instanceof ShelfTextItem){
            ShelfTextItem textItem = (ShelfTextItem)item;
            // Runs on every bind, since a recycled row may still show the divider state of an
            // earlier item.
            helper.setVisible(R.id.shelf_content_top_divide_line,textItem.isShowTopLine());

            helper.setText(R.id.textView92,textItem.getTitle());
            helper.setText(R.id.textView93,textItem.getDesc());
        }
    }

    @Override
    public int getItemViewType() {
        // Items of type 10 land here.
        return 10;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_content_shelf_text;
    }
}
