/*
 * Turns the banner entries of one info-stream item into a list of InfoBannerViewModelItem, which
 * InfoBannerProvider reads through getBannerViewModelItems to fill a banner adapter. The type code
 * it reports, 6, matches that provider's view type.
 */
package com.syvibex.mproduct.InfoStream.item;

import com.syvibex.mproduct.Api.InfoStream.BannerInfoBean;
import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;

import java.util.ArrayList;
import java.util.List;

public class BannerInfoStreamViewItem extends InfoStreamViewItem{

    protected ArrayList<InfoBannerViewModelItem> bannerViewModelItems;

    /**
     * Only the banner list is filled here; the inherited fields keep their defaults because the
     * parent's no-argument constructor runs.
     */
    public BannerInfoStreamViewItem(InfoStreamResultBean.InfoStreamItemData itemData) {
        List<BannerInfoBean> bannerInfoBeans = itemData.getBannerInfoBeanList();

        bannerViewModelItems = new ArrayList<>();

        // The list is created before this check, so a missing or empty source still gives an
        // empty, non-null list, and null entries are skipped below.
        if (bannerInfoBeans == null || bannerInfoBeans.isEmpty()) {
            return;
        }

        InfoBannerViewModelItem item;
        for (BannerInfoBean bannerInfoBean: bannerInfoBeans) {
            if (bannerInfoBean == null) {
                continue;
            }
            item = new InfoBannerViewModelItem(bannerInfoBean);

            bannerViewModelItems.add(item);
        }
    }

    public ArrayList<InfoBannerViewModelItem> getBannerViewModelItems() {
        return bannerViewModelItems;
    }

    public void setBannerViewModelItems(ArrayList<InfoBannerViewModelItem> bannerViewModelItems) {
        this.bannerViewModelItems = bannerViewModelItems;
    }

    @Override
    public Integer getInfoStreamType() {
        return 6;
    }
}
