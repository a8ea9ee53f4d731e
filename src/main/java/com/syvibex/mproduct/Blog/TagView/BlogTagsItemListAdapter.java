/*
 * Shows a flat list of tags as rounded chips and keeps an id-to-tag map in step with that list, so
 * callers can add, remove or look up tags by id. The add, remove and set-all methods each update
 * both the adapter data and the map, and getInfoTagMap creates the map lazily on first use. In
 * select-result mode every chip is drawn as selected with a trailing ×; otherwise each chip
 * follows the tag's own selected flag.
 */
package com.syvibex.mproduct.Blog.TagView;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlogTagsItemListAdapter extends BaseQuickAdapter<InfoTag, BlogTagsItemListAdapter.BlogTagsViewHolder> {

    /**
     * When true, convert ignores each tag's selected flag and always draws the picked chip style
     * with the × suffix.
     */
    private boolean isSelectResult = false;
    private HashMap<String,InfoTag> selectedTagsMap;

    public BlogTagsItemListAdapter() {
        super(R.layout.item_blog_tags_select, new ArrayList<>());
    }

    public BlogTagsItemListAdapter(List<InfoTag> data) {
        super(R.layout.item_blog_tags_select, data);
    }

    public void setSelectResult(boolean selectResult) {
        isSelectResult = selectResult;
    }

    public void removeById(InfoTag infoTag) {
        if (infoTag == null) {
            return;
        }
        String id = infoTag.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Scans the live list for the first tag with the same id, removes it and its map entry,
        // then stops. A null tag or an empty id changes nothing.
        for (int i = 0; i < getItemCount(); i++) {
            InfoTag info = getData().get(i);
            if (id.equals(info.getId())) {
                removeAt(i);
                if (getInfoTagMap().containsKey(id)) {
                    getInfoTagMap().remove(id);
                }
                break;
            }
        }
    }

    public void addById(InfoTag infoTag) {
        if (infoTag == null) {
            return;
        }
        String id = infoTag.getId();
        // The map is the duplicate guard: a tag whose id is already present is not appended a
        // second time.
        if (getInfoTagMap().containsKey(id)) {
            return;
        }
        getInfoTagMap().put(infoTag.getId(),infoTag);
        addData(infoTag);
    }

    public void setAllById(List<InfoTag> infoTags) {
        if (infoTags == null) {
            return;
        }
        // The map is rebuilt from scratch and keeps the first tag for each repeated id, while the
        // list itself is handed to setList as given.
        getInfoTagMap().clear();
        for (InfoTag infoTag: infoTags) {
            String id = infoTag.getId();
            if (getInfoTagMap().containsKey(id)) {
                continue;
            }
            getInfoTagMap().put(infoTag.getId(),infoTag);
        }
        setList(infoTags);
    }

    public HashMap<String, InfoTag> getInfoTagMap() {
        if (selectedTagsMap == null) {
            selectedTagsMap = new HashMap<>();
        }
        return selectedTagsMap;
    }

    @Override
    protected void convert(BlogTagsViewHolder holder, InfoTag item) {
        if (isSelectResult) {
            holder.tag.setText(item.getTitle() + " ×");
            holder.setSelect(true);
        } else {
            holder.tag.setText(item.getTitle());
            holder.setSelect(item.isSelected());
        }

    }

    public static class BlogTagsViewHolder extends BaseViewHolder {

        private TextView tag;

        /**
         * These are drawable resource ids passed to setBackgroundResource, not colour values.
         */
        private int selectBgColor = R.drawable.shape_blue03_bg_12_radius;
        private int unselectedBgColor = R.drawable.shape_gray_f5_bg_12_radius;


        private int selectTextColor = Color.parseColor("#F5F6FA");
        private int unselectedTextColor = Color.parseColor("#2F3031");

        public BlogTagsViewHolder(View itemView) {
            super(itemView);
            tag = (TextView) itemView.findViewById(R.id.blog_tags_item);
        }

        public void setSelect(boolean select) {
            if (select) {
                tag.setTextColor(selectTextColor);
                tag.setBackgroundResource(selectBgColor);
            } else {
                tag.setTextColor(unselectedTextColor);
                tag.setBackgroundResource(unselectedBgColor);
            }
        }

    }

}
