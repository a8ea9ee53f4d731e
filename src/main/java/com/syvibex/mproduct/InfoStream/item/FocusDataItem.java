package com.syvibex.mproduct.InfoStream.item;

import android.text.TextUtils;

import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.Model.local.LocalSharePreference;

/**
 * A recommended channel to follow, shown in the feed (FOCUS_USER_TYPE) and on the search page.
 * Its id is the channel id.
 */
public class FocusDataItem implements InfoStreamTypeInterface {

    private String id;
    private String ownerId;
    private String title;
    private String text;
    private String imageUrl;
    /**
     * Entries start as not followed until setFocus is called.
     */
    private boolean focus = false;

    @Override
    public Integer getInfoStreamType() {
        return FOCUS_USER_TYPE;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The channel this entry stands for; the same value as the id. */
    public String getChannelId() {
        // There is no separate field, so setId changes the channel id as well.
        return id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /** True when the channel belongs to the signed-in user. */
    public boolean isSelf() {
        // An entry with no owner id is never the user's own. The stored user id is read on every
        // call, so a change of account is reflected at once.
        return !TextUtils.isEmpty(ownerId) && ownerId.equals(LocalSharePreference.getLocalUserId());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
