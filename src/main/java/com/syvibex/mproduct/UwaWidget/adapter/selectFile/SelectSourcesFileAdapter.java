/*
 * A RecyclerView adapter that shows selected media thumbnails, followed by one add tile while
 * fewer than selectMax items are held. getItemCount reserves that extra slot, and getItemViewType
 * marks it as TYPE_CAMERA because its index equals the list size. Tapping the add tile calls
 * openPicture, tapping a thumbnail calls onItemClick, and tapping the delete icon removes that
 * item and then calls onDelete. Every mutator refreshes the whole list with notifyDataSetChanged,
 * while getData hands out the internal list itself.
 */
package com.syvibex.mproduct.UwaWidget.adapter.selectFile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectSourcesFileAdapter<T extends SelectSourcesItem> extends RecyclerView.Adapter<SelectSourcesFileAdapter.SelectSourcesFileViewHolder> {

    private Context context;

    private final LayoutInflater mInflater;

    /**
     * Sets both whether the add tile appears and what getCanAddNum returns; changing it through
     * setSelectMax does not refresh the list by itself.
     */
    private int selectMax = 9;

    public final static int TYPE_CAMERA = 1;

    public final static int TYPE_PICTURE = 2;

    private final int resource;

    /**
     * Consulted only when the list is empty, because only then is the add tile at position 0.
     */
    private boolean showZeroAdd = true;

    private OnItemClickListener mItemClickListener;

    private final ArrayList<T> list;

    public SelectSourcesFileAdapter(Context context, List<T> data, int resource) {
        // Items are copied into the adapter's own list, so later changes to the caller's list are
        // not seen.
        this.list = new ArrayList<>();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.resource = resource;
        this.list.addAll(data);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public SelectSourcesFileAdapter(final Context context, int resource) {
        this(context, new ArrayList<>(), resource);
    }

    public void setData(List<T> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public int getCanAddNum(){
        // For example, with a limit of 9 and 4 items held, this returns 5.
        return this.selectMax - list.size();
    }

    public void setShowZeroAdd(boolean showZeroAdd){
        this.showZeroAdd = showZeroAdd;
    }

    @Override
    public SelectSourcesFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(resource, parent, false);
        return new SelectSourcesFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectSourcesFileViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The add tile sits at position 0 only when no items are held.
            if(position == 0){
                if(showZeroAdd){
                    if(holder.itemView.getVisibility() != View.VISIBLE){
                        holder.itemView.setVisibility(View.VISIBLE);
                    }
                    holder.mImg.setImageResource(R.drawable.layer_blog_list_image_add);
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
                    holder.mIvDel.setVisibility(View.INVISIBLE);
                }else {
                    // INVISIBLE rather than GONE, so the hidden tile still takes up its space in
                    // the layout.
                    if(holder.itemView.getVisibility() != View.INVISIBLE){
                        holder.itemView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if(holder.itemView.getVisibility() != View.VISIBLE){
                    holder.itemView.setVisibility(View.VISIBLE);
                }
                holder.mImg.setImageResource(R.drawable.layer_blog_list_image_add);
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
                holder.mIvDel.setVisibility(View.INVISIBLE);
            }
        } else {
            if(holder.itemView.getVisibility() != View.VISIBLE){
                holder.itemView.setVisibility(View.VISIBLE);
            }
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(v -> {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after earlier removals; NO_POSITION (-1) is ignored by remove.
                remove(holder.getAbsoluteAdapterPosition());
                if (mItemClickListener != null) {
                    mItemClickListener.onDelete();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            T item = list.get(position);
            // A failed image load is only logged, and the thumbnail keeps whatever image it had.
            try {
                ImageLoaderUtil.loadImageOrVideoCover(item.getSourceUrl(), holder.mImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The thumbnail click is wired only if a listener was set before this bind.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int currentPosition = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(v, currentPosition);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
     * The add slot is one past the last item: with 3 items, position 3 is the add tile.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        return position == size;
    }

    @Override
    public int getItemCount() {
        if (list.size() < selectMax) { //如果已选数量小于最大数量，则列表最后一项需显示加号
            // For example, with a limit of 9: 5 items give a count of 6, and 9 items give 9, with
            // no add tile.
            return list.size() + 1;
        } else { //反之不显示
            return list.size();
        }
    }

    public void remove(int index) {
        try {
            // -1 is RecyclerView.NO_POSITION. Out-of-range indexes are ignored silently.
            if (index == -1) {
                return;
            }
            if (list.size() <= index) {
                return;
            }
            list.remove(index);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void add(T data) {
        try {
            // A single add is dropped once the limit is reached.
            if (list != null && list.size() < selectMax) {
                list.add(data);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addAll(List<T> datas) {
        try {
            // The batch is added as a whole only if the list is currently below selectMax;
            // otherwise nothing is added.
            if (list != null && list.size() < selectMax) {
                list.addAll(datas);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean checkHas(T data) {
        boolean isHas = false;
        // Items match by getSourceUrl; a held item with an empty URL never counts as a match.
        for (T uData : list) {
            String url = uData.getSourceUrl();
            String data_url = data.getSourceUrl();
            if (!TextUtils.isEmpty(url) && url.equals(data_url)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    public void removeAll(List<T> items) {
        try {
            // Matching uses T's equals. SelectSourcesItem does not override it, so items are
            // matched by reference unless a subclass overrides it.
            list.removeAll(items);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置选择最大数量
     */
    public void setSelectMax(int maxNum) {
        this.selectMax = maxNum;
    }

    public int getSelectMax() {
        return selectMax;
    }


    public boolean hasSelectMax(){
        // True once the held count reaches or passes the limit, which is exactly when getItemCount
        // drops the add tile.
        return getData().size() >= getSelectMax();
    }

    public List<T> getData() {
        // This returns the live list, not a copy; changes made through it bypass the limit and do
        // not notify the view.
        return this.list;
    }

    /**
     * Callbacks for the three tap targets; openPicture is raised by the add tile and onDelete
     * after an item has been removed.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();

        void onDelete();
    }

    public static class SelectSourcesFileViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        ImageView mIvDel;

        public SelectSourcesFileViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.select_show_image);
            mIvDel = itemView.findViewById(R.id.select_show_image_delete);
            // Sizing and corner rounding are applied once, when the holder is created, and
            // recycled holders keep them.
            ReSizeUtil.reSizeView(itemView, PxUtil.dipToPx(58), 3, 1.5f);
            ReSizeUtil.setViewRadius(mImg, 8);
        }
    }
}
