/*
 * Carries the tag list that EditBlogTagsPresenter.sendSelectedBlogList posts on the default
 * EventBus to subscribers.
 */
package com.syvibex.mproduct.Blog.TagView;

import com.syvibex.mproduct.Api.InfoStream.InfoTag;

import java.util.List;

public class SelectedTagListEvent {

	public List<InfoTag> getTagList() {
		return tagList;
	}

	public void setTagList(List<InfoTag> tagList) {
		this.tagList = tagList;
	}

	/** 被选中的tag数据 */
	private List<InfoTag> tagList;
}
