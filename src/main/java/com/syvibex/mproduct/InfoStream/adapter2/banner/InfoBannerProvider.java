/*
 * Binds the banner row (view type 6). It wraps the item's view models in an InfoBannerAdapter and
 * starts an auto-looping Banner with a white circle indicator. A tap on a page goes through the
 * adapter's listener to the optional position-click listener, which gets the position first and
 * then the data.
 */
package com.syvibex.mproduct.InfoStream.adapter2.banner;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractBaseInfoStreamProvider;
import com.syvibex.mproduct.InfoStream.item.InfoBannerAdapter;
import com.syvibex.mproduct.InfoStream.item.InfoBannerViewModelItem;
import com.syvibex.mproduct.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class InfoBannerProvider extends AbstractBaseInfoStreamProvider {

    /**
     * Passed to setLoopTime as the interval between automatic page changes; 5000 means one change
     * every five seconds.
     */
    private Long loopTime = 5000L;
    private Listener.PositionClick<InfoBannerViewModelItem> positionClick = null;

    public Listener.PositionClick<InfoBannerViewModelItem> getPositionClick() {
        return positionClick;
    }

    public void setPositionClick(Listener.PositionClick<InfoBannerViewModelItem> positionClick) {
        this.positionClick = positionClick;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, InfoStreamTypeInterface bannerItem) {
        Banner bannerContainer = baseViewHolder.findView(R.id.info_banner_pager);
        // Binding is skipped when the layout lacks the banner view, the item is another type, or
        // its list is null.
        if (bannerContainer != null && bannerItem instanceof InfoBannerItem) {
            InfoBannerItem item = (InfoBannerItem) bannerItem;
            if (item != null && item.getBannerViewModelItems() != null) {
                // A new adapter is built on every bind, so a recycled holder shows the current
                // item's pages.
                InfoBannerAdapter infoBannerAdapter = new InfoBannerAdapter(item.getBannerViewModelItems());
                infoBannerAdapter.setItemOnClickListener(new InfoBannerAdapter.BannerOnItemOnClickListener() {
                    @Override
                    public void onClick(InfoBannerViewModelItem myBannerData, int position) {
                        // positionClick is read when the tap happens, so a listener set after
                        // binding still receives taps.
                        if (positionClick != null) {
                            positionClick.onClick(position, myBannerData);
                        }
                    }
                });
                bannerContainer.setAdapter(infoBannerAdapter);
                // indicator gravity 1: centered
                bannerContainer.isAutoLoop(true)
                        .setIndicator(new CircleIndicator(getContext()))
                        .setIndicatorSelectedColor(Color.WHITE)
                        .setIndicatorGravity(1)
                        .setLoopTime(loopTime)
                        .start();
            }
        }
    }


    @Override
    public int getItemViewType() {
        // Equals the 6 that InfoBannerItem.getInfoStreamType returns.
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_info_banner;
    }
}
