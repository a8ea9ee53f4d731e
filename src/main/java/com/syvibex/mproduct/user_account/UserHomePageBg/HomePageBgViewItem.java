package com.syvibex.mproduct.user_account.UserHomePageBg;

import com.syvibex.mproduct.Api.User.ImageInfoBean;

/**
 * A suggested home-page background and whether it is the one picked in the list.
 */
public class HomePageBgViewItem {

    private final String imageUrl;
    /**
     * Every item starts unselected. The selection is only set from outside, after construction.
     */
    private boolean selected = false;

    public HomePageBgViewItem(ImageInfoBean bean) {
        imageUrl = bean.getUrl();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
