/*
 * RecyclerView adapter that shows each PermissionItem as a row with an icon, a title and a
 * description. onCreateViewHolder inflates the row layout, and the holder looks up its three views
 * once. onBindViewHolder then copies the item at that position into them. The list from the
 * constructor replaces the empty default and is kept by reference, so the item count follows it.
 */
package com.syvibex.mproduct.UwaWidget.widget.permission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.R;

import java.util.ArrayList;
import java.util.List;

public class UwaPermissionDialogListAdapter extends RecyclerView.Adapter<UwaPermissionDialogListAdapter.UwaPermissionDialogListViewHolder> {

    /**
     * The empty default is always overwritten by the constructor argument.
     */
    private List<PermissionItem> permissionItems = new ArrayList<>();

    public UwaPermissionDialogListAdapter(List<PermissionItem> items) {
        this.permissionItems = items;
    }

    @NonNull
    @Override
    public UwaPermissionDialogListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false resolves the row's layout params while leaving
        // RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget_uwa_permission_list, parent, false);
        return new UwaPermissionDialogListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UwaPermissionDialogListViewHolder holder, int position) {
        // Reads the item at position three times; all three views show fields of that one item.
        holder.permissionImage.setImageResource(permissionItems.get(position).getImageId());
        holder.permissionTitle.setText(permissionItems.get(position).getTitle());
        holder.permissionInfo.setText(permissionItems.get(position).getInfo());
    }

    @Override
    public int getItemCount() {
        return permissionItems.size();
    }

    /**
     * Caches the row's views so binding does not repeat findViewById for each recycled row.
     */
    public static class UwaPermissionDialogListViewHolder extends RecyclerView.ViewHolder{

        ImageView permissionImage;
        TextView permissionTitle;
        TextView permissionInfo;

        public UwaPermissionDialogListViewHolder(@NonNull View itemView) {
            super(itemView);
            permissionImage = itemView.findViewById(R.id.permissionImage);
            permissionTitle = itemView.findViewById(R.id.permissionTitle);
            permissionInfo = itemView.findViewById(R.id.permissionInfo);
        }
    }

}
