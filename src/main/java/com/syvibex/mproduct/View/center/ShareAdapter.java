/*
 * Renders share targets as icon-and-label rows and sends each tap back to the tapped row's own
 * view model. Each row's look comes from ShareItemViewModel getters at bind time, and the action
 * is whatever that model's itemClick does, so the adapter holds no per-target logic.
 */
package com.syvibex.mproduct.View.center;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;

import java.util.ArrayList;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareItemHolder> {

    ArrayList<ShareItemViewModel> itemViewModels;
    public ShareAdapter(ArrayList<ShareItemViewModel> itemViewModels) {
        this.itemViewModels = itemViewModels;
    }

    @Override
    public ShareItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, parent, false);
        return new ShareItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareItemHolder holder, int position) {
        holder.imageView.setImageResource(itemViewModels.get(position).getImageSrcId());
        holder.textView.setText(itemViewModels.get(position).getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read from the holder at tap time rather than from the bound
                // position, so the handler follows the row's current place in the list; the tap is
                // then reported to the Sensors Data analytics SDK.
                itemViewModels.get(holder.getAdapterPosition()).itemClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemViewModels.size();
    }

    public static class ShareItemHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public ShareItemHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.share_item_image);
            textView = itemView.findViewById(R.id.share_item_text);
        }
    }
}
