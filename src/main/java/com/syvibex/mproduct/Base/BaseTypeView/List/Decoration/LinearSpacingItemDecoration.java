/*
 * Spaces RecyclerView items by giving each one side and bottom insets, and only the first item a
 * top inset.
 */
package com.syvibex.mproduct.Base.BaseTypeView.List.Decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Utils.PxUtil;

/**
 * 通用规则 列表item 间隔处理
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int vSpacingPx;
    private final int hSpacingPx;

    public LinearSpacingItemDecoration(int hSpacingDp, int vSpacingDp) {
        this.hSpacingPx = PxUtil.dipToPx(hSpacingDp);
        this.vSpacingPx = PxUtil.dipToPx(vSpacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Left and right take the vSpacingDp value, while top and bottom take hSpacingDp. With
        // arguments (8, 12), each item gets 12dp on both sides and 8dp below, and only position 0
        // gets 8dp above, so neighbouring items sit 8dp apart.
        outRect.set(vSpacingPx, position == 0 ? hSpacingPx : 0, vSpacingPx, hSpacingPx);

    }

}
