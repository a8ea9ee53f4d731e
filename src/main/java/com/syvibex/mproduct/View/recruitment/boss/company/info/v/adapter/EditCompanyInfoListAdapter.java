/*
 * Extends the provider-based multi-type adapter, mapping every position to item type 0 and
 * overriding onBindViewHolder with an empty body.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.v.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

public class EditCompanyInfoListAdapter extends BaseProviderMultiAdapter {

    @Override
    protected int getItemType(List data, int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

}
