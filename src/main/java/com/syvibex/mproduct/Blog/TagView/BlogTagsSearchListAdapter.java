/*
 * Lists tag groups from a tag-tree search, each row showing the group name above a wrapping chip
 * list of its child tags built with BlogTagsItemListAdapter. setSearchTagsAndSaveHashMap loads a
 * result, marks tags that were already chosen elsewhere, and indexes every child tag by id in
 * allTags. Chip clicks flip the tag's selected flag in place and are forwarded through
 * onSecondItemClick. The chips, the group data and allTags share the same InfoTag objects, so
 * unSelectTagById can clear a flag found by id and a full refresh redraws it.
 */
package com.syvibex.mproduct.Blog.TagView;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.UserContent.GetBlogTagsTreeApi;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlogTagsSearchListAdapter extends DoubleListAdapter<GetBlogTagsTreeApi.SearchBlogTagsTreeResultBean.ResultBean, InfoTag, BlogTagsSearchListAdapter.TagsSearchItemViewHolder> {

    /**
     * Id-to-tag index over every child of the current result, holding the same objects the nested
     * lists draw.
     */
    private HashMap<String,InfoTag> allTags;

    public BlogTagsSearchListAdapter() {
        super(R.layout.item_blog_tags_search_list);
    }

    public BlogTagsSearchListAdapter(List<GetBlogTagsTreeApi.SearchBlogTagsTreeResultBean.ResultBean> data) {
        super(R.layout.item_blog_tags_search_list, data);
    }

    @Override
    protected List<InfoTag> getSecondListDataFrom(int position) {
        // A group with no child list yields a fresh empty list, so convert can hide the nested
        // list instead of failing on null.
        List<InfoTag> child = getData().get(position).getChild();
        return child == null ? new ArrayList<>(): child;
    }

    public void setSearchTagsAndSaveHashMap(HashMap<String,InfoTag> selectedMap,  GetBlogTagsTreeApi.SearchBlogTagsTreeResultBean result) {
        // A null result leaves the rows and the index untouched, while an empty result clears only
        // the index and keeps the old rows.
        if (result == null) {
            return;
        }
        getAllTagsMap().clear();
        if (EmptyHelper.isEmpty(result.getResult())) {
            return;
        }
        for (GetBlogTagsTreeApi.SearchBlogTagsTreeResultBean.ResultBean bean: result.getResult()) {
            if (EmptyHelper.isEmpty(bean.getChild())) {
                continue;
            }
            for (InfoTag infoTag: bean.getChild()) {
                // selectedMap must be non-null. Tags whose id is in it get selected set to true;
                // other tags keep whatever flag they arrived with.
                if (!selectedMap.isEmpty()) {
                    if (selectedMap.containsKey(infoTag.getId())) {
                        infoTag.setSelected(true);
                    }
                }
                // If an id appears in several groups, only its first object is indexed, so
                // unSelectTagById clears only that one.
                if (!getAllTagsMap().containsKey(infoTag.getId())) {
                    getAllTagsMap().put(infoTag.getId(),infoTag);
                }
            }
        }
        setList(result.getResult());
    }

    public HashMap<String, InfoTag> getAllTagsMap() {
        if (allTags == null) {
            allTags = new HashMap<>();
        }
        return allTags;
    }

    public void unSelectTagById(InfoTag infoTag) {
        if (infoTag == null) {
            return;
        }
        if (getAllTagsMap().containsKey(infoTag.getId())) {
            InfoTag info = getAllTagsMap().get(infoTag.getId());
            if (info == null) {
                return;
            }
            info.setSelected(false);
            // notifyDataSetChanged rebinds every row, and each rebind builds a fresh nested
            // adapter that reads the cleared flag.
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(TagsSearchItemViewHolder holder, GetBlogTagsTreeApi.SearchBlogTagsTreeResultBean.ResultBean item) {
        holder.titleText.setText(item.getName());
        if (getSecondListDataFrom(getItemPosition(item)).isEmpty()) {
            holder.tagsItemList.setVisibility(View.GONE);
        } else {
            holder.tagsItemList.setVisibility(View.VISIBLE);
            // A new nested adapter is made on each bind over the group's own child list, so
            // selection changes write straight into the shared tag objects.
            BlogTagsItemListAdapter blogTagsItemListAdapter = new BlogTagsItemListAdapter(getSecondListDataFrom(getItemPosition(item)));
            blogTagsItemListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    InfoTag infoTag = blogTagsItemListAdapter.getItem(position);
                    // The flag is toggled before the listener runs, so the listener sees the new
                    // state: selected means just picked, unselected means just dropped.
                    infoTag.setSelected(!infoTag.isSelected());
                    blogTagsItemListAdapter.notifyItemChanged(position);
                    onSecondItemClick(infoTag);
                }
            });

            holder.tagsItemList.setAdapter(blogTagsItemListAdapter);
        }
    }

    public static class TagsSearchItemViewHolder extends BaseViewHolder {

        private TextView titleText;
        private RecyclerView tagsItemList;

        public TagsSearchItemViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.blog_search_tag_title);
            tagsItemList = (RecyclerView) itemView.findViewById(R.id.blog_search_tags);
            // Chips flow left to right and wrap onto new lines.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(tagsItemList.getContext());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

            tagsItemList.setLayoutManager(flexboxLayoutManager);
        }
    }
}
