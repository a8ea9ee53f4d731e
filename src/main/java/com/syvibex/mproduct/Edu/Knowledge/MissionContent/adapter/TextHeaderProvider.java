/*
 * Puts the item's text into the header row of an article. The adapter routes items of type 2 here.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.TextHeaderItem;
import com.syvibex.mproduct.R;

public class TextHeaderProvider extends BaseItemProvider<AbstractMissionContentItem> {
    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem item) {
        // A different item class leaves the row unbound.
        if( item instanceof TextHeaderItem){
            TextHeaderItem headerItem = (TextHeaderItem)item;
            helper.setText(R.id.textView89,headerItem.getText());
        }
    }

    @Override
    public int getItemViewType() {
        // Items have to report type 2 to use this provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_content_text_header;
    }
}
