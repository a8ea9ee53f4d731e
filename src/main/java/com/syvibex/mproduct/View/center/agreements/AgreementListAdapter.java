/*
 * Binds a list of AgreementListItem rows to RecyclerView rows, each showing a text and an image
 * resource. On a tap, the adapter looks up the row's current position and calls that item's
 * itemClick(), which forwards to the listener the item was built with.
 */
package com.syvibex.mproduct.View.center.agreements;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;

import java.util.ArrayList;

public class AgreementListAdapter extends RecyclerView.Adapter<AgreementListAdapter.AgreementListViewHolder> {
    /**
     * The constructor overwrites this empty default, so a null argument leaves it null and
     * getItemCount() throws.
     */
    private ArrayList<AgreementListItem> listItemModels = new ArrayList<>();

    /**
     * Stores the caller's list itself, not a copy; edits made through either reference are shared.
     */
    public AgreementListAdapter(ArrayList<AgreementListItem> listItemModels) {
        this.listItemModels = listItemModels;
    }

    @Override
    public AgreementListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activity_agreement_list, parent, false);
        return new AgreementListAdapter.AgreementListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AgreementListViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // so a row that has shifted since binding still maps to its current item.
                listItemModels.get(holder.getAdapterPosition()).itemClick();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.textTipView.setText(listItemModels.get(position).getTipText());
        // The value must be a drawable resource id; setImageResource loads whatever resource the
        // id names.
        holder.imageDetailsView.setImageResource(listItemModels.get(position).getImageDetailsSrcId());
    }

    @Override
    public int getItemCount() {
        return listItemModels.size();
    }

    /**
     * Looks up both child views once per holder, so binding does not repeat findViewById.
     */
    public static class AgreementListViewHolder extends RecyclerView.ViewHolder {
        TextView textTipView;
        ImageView imageDetailsView;

        public AgreementListViewHolder(View itemView) {
            super(itemView);
            textTipView = itemView.findViewById(R.id.user_agreement_list_item_tip_text);
            imageDetailsView = itemView.findViewById(R.id.user_agreement_list_item_details_image);
        }
    }
}
