/*
 * Supplies a static divider row for mission content lists. The multi-type adapter uses this
 * provider for items whose type is 0, and nothing is bound into the view.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.R;

public class ContentBottomDivideProvider extends BaseItemProvider<AbstractMissionContentItem> {
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_content_card_divide;
    }

    /**
     * Left empty because the inflated layout needs no data from the item.
     */
    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem item) {

    }
}
