/*
 * Fills the heading row of a shelf with the item's text. Items reporting type 7 are routed here.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ShelfTitleItem;
import com.syvibex.mproduct.R;

public class ShelfTitleItemProvider extends BaseItemProvider<AbstractMissionContentItem> {
    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem item) {
        // Items of any other class leave the row unbound.
        if( item instanceof ShelfTitleItem){
            ShelfTitleItem shelfTitleItem = (ShelfTitleItem)item;
            helper.setText(R.id.textView91,shelfTitleItem.getText());
        }
    }

    @Override
    public int getItemViewType() {
        // Has to match the type reported by shelf title items.
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_content_shelf_title;
    }
}
