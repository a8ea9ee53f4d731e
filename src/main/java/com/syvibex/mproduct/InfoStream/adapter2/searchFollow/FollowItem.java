/*
 * Holds the display data for a user row in follow search results, copied from an
 * InfoStreamItemData when constructed. It derives the follow-button state from the row's
 * SubscribeButtonBean. isFocus counts an UNFOLLOW or INTERRELATION type as already followed, and
 * setFocus writes the type back into the same bean. isShowButton reports no button when the bean
 * or its type is missing.
 */
package com.syvibex.mproduct.InfoStream.adapter2.searchFollow;

import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.Api.InfoStream.SubscribeButtonBean;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractInfoStreamItem;
import com.syvibex.mproduct.Utils.EmptyHelper;

public class FollowItem extends AbstractInfoStreamItem {

    private String imageUrl;

    private String id;

    /**
     * Not set by the constructor, so it stays null until setOwnerId is called.
     */
    private String ownerId;

    private SubscribeButtonBean subscribeButtonBean;

    /**
     * The bean is dereferenced without a check, so it must not be null.
     */
    public FollowItem(InfoStreamResultBean.InfoStreamItemData infoStreamBean) {
        setImageUrl(infoStreamBean.getAvatar());
        setId(infoStreamBean.getId());
        setTitle(infoStreamBean.getTitle());
        setText(infoStreamBean.getText());
        setSubscribeButtonBean(infoStreamBean.getSubscribeButtonBean());
    }

    @Override
    public Integer getInfoStreamType() {
        // Matches SearchFollowProvider.getItemViewType.
        return 9;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public boolean isFocus() {
        // For example, a type equal to UNFOLLOW's gives true, a FOLLOW type gives false, and a
        // null bean gives false.
        return subscribeButtonBean != null && (SubscribeButtonBean.ButtonType.UNFOLLOW.getType().equals(subscribeButtonBean.getType())
                || SubscribeButtonBean.ButtonType.INTERRELATION.getType().equals(subscribeButtonBean.getType()));
    }

    public void setFocus(boolean focus) {
        // With no bean the call does nothing, so isFocus stays false.
        if (subscribeButtonBean != null) {
            // Changes the shared bean itself: true stores UNFOLLOW and false stores FOLLOW, so
            // INTERRELATION is lost once the value is set.
            subscribeButtonBean.setType(focus ? SubscribeButtonBean.ButtonType.UNFOLLOW.getType() : SubscribeButtonBean.ButtonType.FOLLOW.getType());
        }
    }

    public boolean isShowButton() {
        return subscribeButtonBean != null && !EmptyHelper.isEmpty(subscribeButtonBean.getType());
    }

    public void setSubscribeButtonBean(SubscribeButtonBean subscribeButtonBean) {
        this.subscribeButtonBean = subscribeButtonBean;
    }
}
