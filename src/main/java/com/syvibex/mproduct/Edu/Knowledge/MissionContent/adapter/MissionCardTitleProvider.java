/*
 * Shows the heading of each mission card for view type 1, writing the MissionCardTitleItem title
 * into textView88 of the mission layout.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.MissionCardTitleItem;
import com.syvibex.mproduct.R;

public class MissionCardTitleProvider extends BaseItemProvider<AbstractMissionContentItem> {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_content_mission;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem iItem) {
        // The guard skips items of other classes, so such a row keeps its previous text.
        if(iItem instanceof MissionCardTitleItem) {
            MissionCardTitleItem item = (MissionCardTitleItem) iItem;
            helper.setText(R.id.textView88, item.getTitle());
        }
    }
}
