/*
 * Shows the background choices as a vertical list of image rows styled to look like one rounded
 * card, and tracks which row is selected. convert binds each row: it loads the image, styles the
 * row by its place in the list, clears stale selection flags, and installs a click handler. That
 * handler moves the selection, then tells the listener, whose owner redraws all rows so the old
 * row's mark disappears.
 */
package com.syvibex.mproduct.user_account.UserHomePageBg;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.InfoStream.adapter.ClickListener;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

public class HomePageBgListAdapter extends BaseQuickAdapter<HomePageBgViewItem, HomePageBgListAdapter.HomePageBgViewHolder> {

    /**
     * Stays true until a selected row has been bound or clicked, so the selection flag that comes
     * with the data is adopted only once.
     */
    private boolean hasNoFirstSelect = true;
    /**
     * The row currently chosen; it is compared by reference with the items being bound.
     */
    private HomePageBgViewItem selectedPosition = null;
    /**
     * The row chosen before selectedPosition; it is unselected on the next click.
     */
    private HomePageBgViewItem laseSelectPosition = null;

    public HomePageBgListAdapter() {
        super(R.layout.item_homepage_bg_edit_list);
    }

    private ClickListener<HomePageBgViewItem> listener;

    public void setListener(ClickListener<HomePageBgViewItem> listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(HomePageBgViewHolder helper, HomePageBgViewItem item) {
        ImageLoaderUtil.loadImage(item.getImageUrl(), helper.cover);
        int itemPosition = getItemPosition(item);
        // getItemPosition gives this item's index in getData(), which setBg combines with the list
        // size to pick corners and padding.
        helper.setBg(itemPosition, getData().size());
        // 首次绑定时记录数据里默认选中的项
        if (hasNoFirstSelect && item.getSelected()) {
            if (laseSelectPosition == null &&
                    selectedPosition == null) {
                selectedPosition = item;
                laseSelectPosition = item;
            }
            hasNoFirstSelect = false;
        }
        // 只保留当前选中项为选中状态
        if (selectedPosition != null) {
            // Any other row still flagged in the data is cleared when bound, as long as the
            // tracked row is itself selected, so only one mark shows.
            if (selectedPosition != item && selectedPosition.getSelected()) {
                item.setSelected(false);
            }
        }
        helper.select.setVisibility(!item.getSelected() ? View.GONE : View.VISIBLE);
        helper.itemView.setOnClickListener(v -> {
            // Clicking the row that is already selected changes no state.
            if (item.getSelected()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            item.setSelected(true);
            if (laseSelectPosition == null &&
                    selectedPosition == null) {
                selectedPosition = item;
                laseSelectPosition = item;
            } else {
                // With row A selected, clicking B sets laseSelectPosition to A and
                // selectedPosition to B, and A is unselected below.
                laseSelectPosition = selectedPosition;
                selectedPosition = item;
            }
            hasNoFirstSelect = false;
            if (laseSelectPosition != selectedPosition && laseSelectPosition != null) {
                laseSelectPosition.setSelected(false);
            }
            if (listener != null) {
                // Passes null, not the clicked item; the listener only triggers a redraw.
                listener.OnClick(null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public static class HomePageBgViewHolder extends BaseViewHolder {

        private View bg;

        private ImageView cover;
        private ImageView select;
        private int paddingH = PxUtil.dipToPx(12);
        private int paddingV = PxUtil.dipToPx(16);

        public HomePageBgViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.card_bg);
            cover = itemView.findViewById(R.id.imageView44);
            ReSizeUtil.setViewRadius(cover, 8);
            select = itemView.findViewById(R.id.imageView45);
        }

        /**
         * One row gets all corners rounded, the first only top corners, the last only bottom
         * corners, and the rest a plain white fill; e.g. with 3 rows, index 0 is top, 1 plain, 2
         * bottom. Only a single or last row keeps bottom padding, so the space between rows comes
         * from the next row's top padding.
         */
        public void setBg(int itemPosition, int size) {
            if (size == 1) {
                bg.setPadding(paddingH, paddingV, paddingH, paddingV);
                bg.setBackgroundResource(R.drawable.shape_radius_8_white_bg);
            } else if (itemPosition == 0) {
                bg.setPadding(paddingH, paddingV, paddingH, 0);
                bg.setBackgroundResource(R.drawable.shape_radius_top_8_dp_white_bg);
            } else if (itemPosition == size - 1) {
                bg.setPadding(paddingH, paddingV, paddingH, paddingV);
                bg.setBackgroundResource(R.drawable.shape_radius_bottom_8_dp_white_bg);
            } else {
                bg.setPadding(paddingH, paddingV, paddingH, 0);
                bg.setBackgroundResource(R.color.uwa_white_FF);
            }
        }

    }
}
