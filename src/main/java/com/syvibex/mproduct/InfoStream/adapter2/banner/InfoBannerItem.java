/*
 * Turns a stream entry's list of banner beans into view-model items for the banner row, stream
 * type 6. The constructor builds the list once, and the getter and setter expose or replace it for
 * InfoBannerProvider.
 */
package com.syvibex.mproduct.InfoStream.adapter2.banner;

import com.syvibex.mproduct.Api.InfoStream.BannerInfoBean;
import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractInfoStreamItem;
import com.syvibex.mproduct.InfoStream.item.InfoBannerViewModelItem;

import java.util.ArrayList;
import java.util.List;

public class InfoBannerItem extends AbstractInfoStreamItem {

    protected ArrayList<InfoBannerViewModelItem> bannerViewModelItems;

    public InfoBannerItem(InfoStreamResultBean.InfoStreamItemData data) {
        // data must be non-null. A null or empty banner list leaves an empty list, never a null
        // one.
        List<BannerInfoBean> infoBannerInfos = data.getBannerInfoBeanList();
        bannerViewModelItems = new ArrayList<>();
        if (infoBannerInfos != null && !infoBannerInfos.isEmpty()) {
            for (BannerInfoBean bannerInfo : infoBannerInfos) {
                // Null entries are skipped, so the result can be shorter than the source: three
                // beans with one null give two items.
                if (bannerInfo == null) continue;
                InfoBannerViewModelItem infoBannerViewModelItem = new InfoBannerViewModelItem(bannerInfo);
                bannerViewModelItems.add(infoBannerViewModelItem);
            }
        }
    }

    public ArrayList<InfoBannerViewModelItem> getBannerViewModelItems() {
        return bannerViewModelItems;
    }

    /**
     * Setting null here makes InfoBannerProvider skip binding, since it checks the list for null.
     */
    public void setBannerViewModelItems(ArrayList<InfoBannerViewModelItem> bannerViewModelItems) {
        this.bannerViewModelItems = bannerViewModelItems;
    }

    @Override
    public Integer getInfoStreamType() {
        return 6;
    }
}
