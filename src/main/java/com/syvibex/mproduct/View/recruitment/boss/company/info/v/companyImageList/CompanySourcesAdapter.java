/*
 * Feeds a RecyclerView of picked company images followed by a trailing add tile, keeping its own
 * copy of the models in a list that deletions change in place. getItemCount appends the add tile
 * while fewer than selectMax images exist, and getItemViewType marks the position just past the
 * last image as that tile, which onBindViewHolder binds as an add button instead of an image.
 * Clicks leave through OnItemClickListener: the add tile asks to open a picture picker, the delete
 * icon removes its item and reports it, and tapping an image reports its position.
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;

import java.util.ArrayList;
import java.util.List;

public class CompanySourcesAdapter extends RecyclerView.Adapter<CompanySourcesAdapter.CompanySourcesViewHolder> {

    /**
     * 图片类型
     */
    public static final int TYPE_PICTURE = 2;

    /**
     * 添加按钮item
     */
    public static final int TYPE_CAMERA = 1;

    public static final String TAG = "PictureSelector";

    private final ArrayList<CompanySourcesViewModel> list = new ArrayList<>();

    private final LayoutInflater mInflater;

    /**
     * Cap on images; once the list reaches it the add tile drops out. Changing it here sends no
     * notify call.
     */
    private int selectMax = 9;

    private OnItemClickListener mItemClickListener;

    /**
     * 上下文对象
     */
    private Context context;

    public CompanySourcesAdapter(Context context, List<CompanySourcesViewModel> models) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // Copies the given references into the internal list, so later changes to the caller's
        // list are not seen here.
        this.list.addAll(models);
    }

    public void delete(int position) {
        try {
            // Skips NO_POSITION (-1) and indexes past the end; after removing, rebinds the items
            // from that position on so they reflect their new places.
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public ArrayList<CompanySourcesViewModel> getData() {
        return list;
    }

    /**
     * Changes only the backing list and sends no notify call, so the caller must refresh the
     * RecyclerView itself.
     */
    public void remove(int position) {
        if (position < list.size()) {
            list.remove(position);
        }
    }

    @NonNull
    @Override
    public CompanySourcesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_select_filter_company_image, viewGroup, false);
        final CompanySourcesViewHolder holder = new CompanySourcesViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CompanySourcesAdapter.CompanySourcesViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.layer_list_add_more);
            holder.mImg.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.openPicture();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // INVISIBLE hides the delete icon but keeps the space it takes in the layout.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(view -> {
                // Reads the position at click time instead of the bound one, because earlier
                // deletions shift items without necessarily rebinding this holder.
                int index = holder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                }
                // onDelete fires even when the index check above removed nothing.
                if (mItemClickListener != null) {
                    mItemClickListener.onDelete();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            CompanySourcesViewModel source = list.get(position);
            // Exceptions thrown while starting the Glide load are printed, and the tile keeps
            // whatever image it already had.
            try {
                holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(holder.itemView.getContext())
                        .load(source.getSourceUrl())
                        .centerCrop()
                        .placeholder(R.color.uwa_gray_F6)
                        // 磁盘缓存原始及变换后的资源
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The tap handler is attached only if a listener exists at bind time; items bound
            // before setOnItemClickListener get none until they are rebound.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(view, adapterPosition);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 创建ViewHolder
     */
    public static class CompanySourcesViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;

        ImageView mIvDel;

        TextView tvDuration;

        public CompanySourcesViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.select_show_image);
            mIvDel = view.findViewById(R.id.select_show_image_delete);
            tvDuration = view.findViewById(R.id.select_video_duration);
            tvDuration.setVisibility(View.GONE);
        }
    }

    /**
     * 是否为末尾的添加按钮项
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        // The add tile sits just past the last image: with selectMax 9 and 3 images, getItemCount
        // is 4 and position 3 is the tile; with 9 images the count is 9, so no position matches.
        return position == size;
    }

    @Override
    public int getItemCount() {
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        // 开启相册的选择
        void openPicture();

        /**
         * Receives the holder's absolute adapter position at click time, which RecyclerView
         * reports as NO_POSITION if the item is no longer bound.
         */
        void onItemClick(View v, int position);

        // 删除对应的对象
        void onDelete();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
