/*
 * Supplies a static divider row between mission cards for view type 13. There is no item data to
 * bind.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.R;

public class MissionCardDivideProvider extends BaseItemProvider<AbstractMissionContentItem> {
    @Override
    public int getItemViewType() {
        return 13;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_mission_card_divide;
    }

    /**
     * Intentionally empty, because the divider layout shows nothing that depends on the item.
     */
    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem item) {

    }
}
