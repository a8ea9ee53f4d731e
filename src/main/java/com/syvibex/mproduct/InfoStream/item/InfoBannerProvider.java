/*
 * Binds the banner row, view type 6: it takes the BannerInfoStreamViewItem's list, wraps it in a
 * new InfoBannerAdapter on the Banner view, relays page taps to this provider's listener and
 * starts auto-looping with a circle indicator. A missing Banner view, data of another type or a
 * null list leaves the row untouched.
 */
package com.syvibex.mproduct.InfoStream.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class InfoBannerProvider extends BaseItemProvider<InfoStreamTypeInterface> {

    public interface BannerOnItemOnClickListener
    {
        void onClick(InfoBannerViewModelItem detail, int position);
    }

    /**
     * Delay between pages in milliseconds, passed to setLoopTime, so 5000 gives five seconds per
     * page.
     */
    private Long loopTime = 5000L;

    /**
     * Set through setItemOnClickListener; the wrapper below checks it at tap time, so it may be
     * set after rows are bound.
     */
    private BannerOnItemOnClickListener itemOnClickListener = null;

    public void setItemOnClickListener(BannerOnItemOnClickListener clickListener) {
        itemOnClickListener = clickListener;

    }

    @Override
    public int getItemViewType() {
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_info_banner;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface data) {
        Banner banner = helper.findView(R.id.info_banner_pager);
        if (banner == null) {
            return;
        }

        if (!(data instanceof BannerInfoStreamViewItem)) {
            return;
        }

        BannerInfoStreamViewItem item = (BannerInfoStreamViewItem)data;
        if (item == null || item.getBannerViewModelItems() == null) {
            return;
        }

        //设置adapter
        InfoBannerAdapter adapter = new InfoBannerAdapter(item.getBannerViewModelItems());
        adapter.setItemOnClickListener(new InfoBannerAdapter.BannerOnItemOnClickListener() {
            @Override
            public void onClick(InfoBannerViewModelItem detail, int position) {
                if (itemOnClickListener != null) {
                    itemOnClickListener.onClick(detail, position);
                }
            }
        });

        // A new adapter is built on every bind, so a recycled banner row shows the current item's
        // list and not the one it showed before.
        banner.setAdapter(adapter);

        banner.isAutoLoop(true)
                .setIndicator(new CircleIndicator(getContext()))
                .setIndicatorSelectedColor(-1)
                .setIndicatorGravity(1)
                .setLoopTime(loopTime)
                .start();
    }
}
