/*
 * Shows section titles in mission content for view type 3, writing the ContentTitleItem text into
 * textView90 of the item-title layout.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ContentTitleItem;
import com.syvibex.mproduct.R;

public class ContentTitleProvider extends BaseItemProvider<AbstractMissionContentItem> {
    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_content_rich_item_title;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem iItem) {
        // The instanceof check keeps a mismatched item from throwing ClassCastException; such a
        // row keeps whatever text it had before.
        if (iItem instanceof  ContentTitleItem) {
            ContentTitleItem item = (ContentTitleItem)iItem;
            helper.setText(R.id.textView90, item.getText());
        }
    }
}
