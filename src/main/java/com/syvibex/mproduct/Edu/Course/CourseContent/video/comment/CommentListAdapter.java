/*
 * Multi-type list adapter that picks each row's provider by asking the item at that position for
 * its view type.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent.video.comment;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

public class CommentListAdapter<T extends CommentItemProviderInterface> extends BaseProviderMultiAdapter<T> {

    @Override
    protected int getItemType(List<? extends T> list, int i) {
        return list.get(i).getItemType();
    }
}
