/*
 * Backs a RecyclerView grid of LocalMedia items picked with the picture-selector library.
 * Positions 0 to size-1 show media, and one extra position after them shows an add tile, present
 * only while the list holds fewer than selectMax items. Taps on the add tile or on a media tile go
 * to the registered listener. The delete badge removes its item itself and notifies the grid.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures and videos, plus a trailing add tile while fewer than selectMax are held.
 * The list given to the constructor is the adapter's own list, so changes through either show in
 * both.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * View type of the trailing add tile; TYPE_PICTURE marks every media tile.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private final ArrayList<LocalMedia> list;
    /**
     * Default cap of 9. A cap below the current list size hides the add tile but keeps every item.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, List<LocalMedia> result) {
        this.mInflater = LayoutInflater.from(context);
        // An ArrayList is kept and shared; any other List is copied, so later changes to that
        // original are not seen here.
        this.list = result instanceof ArrayList ? (ArrayList<LocalMedia>) result : new ArrayList<>(result);
    }

    /**
     * Changes only the cap and sends no notification; the caller must refresh the adapter for the
     * add tile to appear or vanish.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * Removes without notifying; the caller announces the removal.
     */
    public void remove(int position) {
        // Out-of-range positions, including the add tile's index, are ignored.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With 3 of 9 items the grid shows 4 tiles; with 9 of 9 it shows 9 and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile sits right after the last item. When the list is full, no position equals
        // size, so every tile is media.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_select_filter_company_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The add tile has no media to load, so it is set up and returns early.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.layer_list_add_more);
            holder.mImg.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.mImg.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.openPicture();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // INVISIBLE keeps the badge's space in the layout while hiding it.
            holder.mIvDel.setVisibility(View.INVISIBLE);
            holder.tvDuration.setVisibility(View.GONE);
            return;
        }
        // Holders are recycled, so the badge must be shown again after an add-tile binding hid it.
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(view -> {
            // The position is read at tap time, because earlier removals shift items; NO_POSITION
            // means the holder is already leaving the grid.
            int index = holder.getAbsoluteAdapterPosition();
            if (index != RecyclerView.NO_POSITION && list.size() > index) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the tiles from the removed index onward, so each one shows the item now
                // at its position.
                notifyItemRangeChanged(index, list.size());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        LocalMedia media = list.get(position);
        // Video tiles show their duration over the picture. Other tiles hide the label, which a
        // recycled holder may still show.
        boolean video = PictureMimeType.isHasVideo(media.getMimeType());
        holder.tvDuration.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            holder.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        }
        // The compressed copy is shown when there is one; otherwise the library's available path
        // is used.
        String path = media.isCompressed() ? media.getCompressPath() : media.getAvailablePath();
        holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(holder.itemView.getContext())
                .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? android.net.Uri.parse(path) : path)
                .centerCrop()
                .placeholder(R.color.uwa_gray_F6)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mImg);
        // Reports the position at tap time, so the listener's index matches getData() even after
        // removals.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.select_show_image);
            mIvDel = view.findViewById(R.id.select_show_image_delete);
            tvDuration = view.findViewById(R.id.select_video_duration);
        }
    }

    /**
     * Callbacks for the host: openPicture for the add tile, and onItemClick with its position for
     * a media tile.
     */
    public interface OnItemClickListener {
        void openPicture();

        void onItemClick(View v, int position);
    }
}
