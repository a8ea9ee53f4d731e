/*
 * Base RecyclerView adapter that keeps a list of items, and leaves holder creation to
 * onCreateTypeViewHolder and row binding to onBindViewHolderWithoutItemView in subclasses. The
 * add, replace and clear methods change viewDataList and then send the matching notify call, so
 * changes made any other way must be followed by a notify to keep RecyclerView in step.
 * onBindViewHolder wires each row's click to the ItemViewListener with the item at the holder's
 * current position before handing off to the subclass. The add and replace methods need a list set
 * through setViewDataList first.
 */
package com.syvibex.mproduct.Base.BaseList.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public abstract class AbstractBaseRecyclerListAdapter<O, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    /**
     * Null until setViewDataList; getItemCount treats null as empty. The caller's list object
     * itself is held, so edits through this adapter also change that list.
     */
    protected List<O> viewDataList = null;
    /**
     * View type for which onCreateViewHolder returns an empty holder (RecyclerView accepts no
     * null); onBindViewHolder then skips that holder.
     */
    protected final int NULL_TYPE = -1;
    /**
     * Receives the row's item on each click of an item view.
     */
    protected ItemViewListener<O> itemViewListener = null;
    /**
     * Only stored and exposed through the getter here; this class never calls onAddItem.
     */
    protected ItemListener itemListener = null;

    public AbstractBaseRecyclerListAdapter() {
        super();
    }

    public ItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ItemViewListener<O> getItemViewListener() {
        return itemViewListener;
    }

    public void setItemViewListener(ItemViewListener<O> itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    public void setViewDataList(List<O> viewDataList) {
        this.viewDataList = viewDataList;
    }

    public List<O> getViewDataList() {
        return viewDataList;
    }

    public void addViewDataListItem(O data) {
        if (data == null) {
            return;
        }
        // The count before adding is the new item's position: with 5 items, notifyItemInserted(5).
        int viewDataListItemCount = getItemCount();
        viewDataList.add(data);

        notifyItemInserted(viewDataListItemCount);
    }

    public void addViewDataListItems(List<O> data) {
        if (data == null) {
            return;
        }

        // Read before addAll, so with 3 items and 2 added, positions 3 and 4 are reported; an
        // empty list reports a range of 0.
        int viewDataListItemCount = getItemCount();
        int insertDataItemCount = data.size();
        viewDataList.addAll(data);

        notifyItemRangeInserted(viewDataListItemCount, insertDataItemCount);
    }

    public void replaceViewDataListItems(List<O> data) {
        if (data == null) {
            return;
        }
        // Contents are swapped in place, so the held list object stays the same;
        // notifyDataSetChanged covers old and new sizes that differ.
        viewDataList.clear();
        viewDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void replaceRangeViewDataListItems(int positionStart, List<O> data) {
        if (data == null) {
            return;
        }
        // A start past the end overwrites nothing and appends every new item at the current end:
        // with 4 items, start 6 and 2 new items, they land at 4 and 5.
        if (positionStart < 0) {
            return;
        }
        int itemCount = data.size();
        if (itemCount == 0) {
            return;
        }
        int oldItemCount = viewDataList.size();
        // Overwrites items from positionStart and appends whatever runs past the end. For example,
        // with 4 items, start 3 and 3 new items, index 3 is set and reported as changed, and two
        // are appended and reported as inserted.
        int positionEnd = positionStart + itemCount;
        // The whole range fits, so items from positionStart are overwritten and only a change is
        // reported.
        if (positionEnd <= oldItemCount) {
            for (int i = positionStart; i < positionEnd; i++) {
                this.viewDataList.set(i, data.get(i - positionStart));
            }
        } else {
            for (int i = positionStart; i < oldItemCount; i++) {
                this.viewDataList.set(i, data.get(i - positionStart));
            }
            // 超出原列表的部分追加到末尾
            for (int i = Math.max(oldItemCount, positionStart); i < positionEnd; i++) {
                this.viewDataList.add(data.get(i - positionStart));
            }
            // A change is reported only when some old items were overwritten; the appended tail is
            // reported as inserted.
            if (positionStart < oldItemCount) {
                notifyItemRangeChanged(positionStart, oldItemCount - positionStart);
            }
            notifyItemRangeInserted(oldItemCount, viewDataList.size() - oldItemCount);
            return;
        }
        notifyItemRangeChanged(positionStart, itemCount);
    }

    public void replaceViewDataListItem(int position, O data) {
        if (data == null) {
            return;
        }

        if (position < 0) {
            return;
        }

        // An out-of-range position is ignored; this method never appends.
        if (position >= viewDataList.size()) {
            return;
        }

        this.viewDataList.set(position, data);
        notifyItemChanged(position);
    }

    public void clearViewDataListItems() {
        if (viewDataList != null) {
            viewDataList.clear();
            // The reference is dropped after clearing, so later add calls need setViewDataList
            // first.
            viewDataList = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (NULL_TYPE == viewType) {
            // RecyclerView.ViewHolder is abstract, hence the anonymous subclass around a bare
            // View; the unchecked cast lets it pass as VH.
            return (VH) new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
        VH vh = onCreateTypeViewHolder(parent, viewType);
        return vh;
    }

    protected abstract VH onCreateTypeViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (null == holder || NULL_TYPE == holder.getItemViewType()) {
            return;
        }
        // A new listener replaces the previous one on every bind; it reads getLayoutPosition at
        // click time rather than the bound position, so it follows later moves, and the click is
        // also passed to the analytics helper.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemViewListener && null != viewDataList) {
                    itemViewListener.onClick(viewDataList.get(holder.getLayoutPosition()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        onBindViewHolderWithoutItemView(holder, position);
    }

    protected abstract void onBindViewHolderWithoutItemView(VH holder, int position);

    @Override
    public int getItemCount() {
        return viewDataList == null ? 0 : viewDataList.size();
    }

    protected View getHolderView(ViewGroup parent, @LayoutRes int viewTypeLayout) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewTypeLayout, parent, false/*不应该直接挂载到父容器中，而是返回layout布局交给父类自行选择*/);
        return view;
    }

    public interface ItemViewListener<O> {
        void onClick(O data);
    }

    public interface ItemListener {
        void onAddItem(AbstractBaseRecyclerListAdapter baseRecyclerListAdapter);
    }
}
