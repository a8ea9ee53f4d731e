/*
 * Shows the rich-title rows of mission content for view type 5, writing the ContentRichTitleItem
 * text into textView91 of the rich-title layout.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ContentRichTitleItem;
import com.syvibex.mproduct.R;

public class ContentRichTitleProvider extends BaseItemProvider<AbstractMissionContentItem> {

    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_content_rich_title;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem iItem) {
        // The cast is guarded, so an item of another class bound here leaves the row's text
        // unchanged.
        if (iItem instanceof  ContentRichTitleItem){
            ContentRichTitleItem item = (ContentRichTitleItem)iItem;
            helper.setText(R.id.textView91, item.getText());
        }
    }
}
