/*
 * Multi-type list adapter that takes each position's row type from the item's own
 * getInfoStreamType, so a null type fails when it is unboxed.
 */
package com.syvibex.mproduct.InfoStream.adapter2;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;

import java.util.List;

public class InfoStreamLisAdapter2 extends BaseProviderMultiAdapter<InfoStreamTypeInterface> {

    @Override
    protected int getItemType(List<? extends InfoStreamTypeInterface> data, int position) {
        return data.get(position).getInfoStreamType();
    }
}
