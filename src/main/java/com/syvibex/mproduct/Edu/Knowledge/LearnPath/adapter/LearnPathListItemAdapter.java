/*
 * Multi-type list adapter that asks each item for its own type; the registered provider whose view
 * type equals that value binds the row.
 */
package com.syvibex.mproduct.Edu.Knowledge.LearnPath.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.item.AbstractBaseLearnPathItem;

import java.util.List;

public class LearnPathListItemAdapter extends BaseProviderMultiAdapter<AbstractBaseLearnPathItem> {
    @Override
    protected int getItemType(List<? extends AbstractBaseLearnPathItem> data, int i) {
        return data.get(i).getItemType();
    }
}
