/*
 * Shows a list of plain strings, one per row, and tells an optional listener which row was tapped.
 * The adapter keeps a reference to the list it was given, so getItemCount and binding read
 * whatever that list holds at the time.
 */
package com.syvibex.mproduct.View.center;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;

import java.util.ArrayList;

public class AdviceTypeListAdapter extends RecyclerView.Adapter<AdviceTypeListAdapter.AdviceTypeListViewHolder> {
    private ArrayList<String> adviceTypeList;
    private AdviceTypeListAdapterListener listAdapterListener;

    public AdviceTypeListAdapter(ArrayList<String> adviceTypeList, AdviceTypeListAdapterListener listAdapterListener) {
        this.adviceTypeList = adviceTypeList;
        this.listAdapterListener = listAdapterListener;
    }

    @Override
    public AdviceTypeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widght_advice_type, parent, false);
        return new AdviceTypeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdviceTypeListViewHolder holder, int position) {
        holder.adviceType.setText(adviceTypeList.get(position));
        // The listener receives the position captured when this row was bound, and each tap is
        // reported to the Sensors Data analytics SDK after the listener runs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; taps are then only tracked.
                if (listAdapterListener != null) {
                    listAdapterListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return adviceTypeList.size();
    }

    public interface AdviceTypeListAdapterListener {
        void onItemClick(int position);
    }

    public static class AdviceTypeListViewHolder extends RecyclerView.ViewHolder {
        TextView adviceType;

        public AdviceTypeListViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once, when the holder is created, so binding only has to
            // set text.
            adviceType = (TextView) itemView.findViewById(R.id.advice_text);
        }
    }
}
