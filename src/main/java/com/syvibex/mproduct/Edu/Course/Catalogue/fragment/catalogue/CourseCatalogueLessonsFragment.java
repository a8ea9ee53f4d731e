/*
 * Shows a vertical list of lesson rows read from the fragment arguments and announces taps through
 * the default EventBus instead of calling back to a host. Only the ArrayList factory stores the
 * list under courseCatalogueItemsKey, which init reads. The Bundle factory passes the caller's
 * arguments through unchanged. The String factory stores only a "courseId" entry, so with those
 * arguments init finds no list and sets no adapter. A tap is bounds-checked against the same list
 * the adapter shows, then wrapped in a LessonClickEvent with its position and posted.
 */
package com.syvibex.mproduct.Edu.Course.Catalogue.fragment.catalogue;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.Edu.Course.Catalogue.fragment.catalogue.item.CourseCatalogueAdapter;
import com.syvibex.mproduct.Edu.Course.Catalogue.fragment.catalogue.item.CourseCatalogueItem;
import com.syvibex.mproduct.Utils.PxUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseCatalogueLessonsFragment extends BaseListTypeViewFragment {

    /**
     * Argument key shared by the ArrayList factory and init; callers building their own Bundle
     * must use it for the list to be shown.
     */
    public static final String courseCatalogueItemsKey = "CourseCatalogueItems";


    private List<CourseCatalogueItem> items;
    private CourseCatalogueAdapter adapter;
    /**
     * Spacing used by the item decoration below, converted from 12dp once when the fragment is
     * created.
     */
    int vPadding = PxUtil.dipToPx(12.0F);

    @InjectPresenter2
    private CourseCatalogueLessonsPresenter presenter;

    public static CourseCatalogueLessonsFragment newInstance(ArrayList<CourseCatalogueItem> items) {
        CourseCatalogueLessonsFragment fragment = new CourseCatalogueLessonsFragment();
        Bundle args = new Bundle();
        args.putSerializable(courseCatalogueItemsKey, items);
        fragment.setArguments(args);
        return fragment;
    }

    public static CourseCatalogueLessonsFragment newInstance(Bundle args) {
        CourseCatalogueLessonsFragment fragment = new CourseCatalogueLessonsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CourseCatalogueLessonsFragment newInstance(String courseId) {
        CourseCatalogueLessonsFragment fragment = new CourseCatalogueLessonsFragment();
        Bundle args = new Bundle();
        args.putSerializable("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        if (getArguments() != null) {
            // With no arguments or no entry under the key, items stays null and everything below
            // is skipped, leaving contentList without an adapter.
            items = (ArrayList<CourseCatalogueItem>) getArguments().getSerializable(courseCatalogueItemsKey);
            if (items != null) {
                adapter = new CourseCatalogueAdapter(items);

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Guards against stale positions, such as a tap arriving while rows
                        // change; valid positions run from 0 to items.size() - 1.
                        if (position >= 0 && position <= items.size() - 1) {
                            CourseCatalogueItem item = items.get(position);
                            onCatalogueItemClick(item, position);
                        }
                    }
                });

                contentList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                // The first row gets vPadding above it and every row gets vPadding below it.
                // Adjacent rows are therefore one vPadding apart rather than two, and the list has
                // vPadding at both ends.
                contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int itemPosition = parent.getChildAdapterPosition(view);
                        int top = 0;
                        // A view that is being removed reports RecyclerView.NO_POSITION (-1), so
                        // it falls through with a top offset of 0.
                        if (itemPosition == 0) {
                            top = vPadding;
                        }
                        outRect.set(0, top, 0, vPadding);
                    }
                });
                contentList.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    private void onCatalogueItemClick(CourseCatalogueItem item, int selectPositon) {
        // A null list entry produces no event.
        if (item == null) {
            return;
        }
        LessonClickEvent event = new LessonClickEvent();
        event.setPosition(selectPositon);
        event.setItem(item);
        EventBus.getDefault().post(event);
    }

    /**
     * Event posted on the default EventBus for each valid tap. Subscribers get the tapped item and
     * its adapter position.
     */
    public static class LessonClickEvent {
        private CourseCatalogueItem item = null;
        /**
         * Stays 0 unless setPosition is called, so an event built without a position reads as the
         * first row.
         */
        private Integer position = 0;

        public CourseCatalogueItem getItem() {
            return this.item;
        }

        public void setItem(CourseCatalogueItem item) {
            this.item = item;
        }

        /**
         * Returns "" when no item is set. A set item whose courseId is null yields the text
         * "null", since String.valueOf(Object) is used on the Integer.
         */
        public String getCourseId() {
            if (this.item == null) {
                return "";
            }
            return String.valueOf(item.getCourseId());
        }

        /**
         * Same rule as getCourseId: "" without an item, "null" for an item with no lessonId.
         */
        public String getLessonId() {
            if (this.item == null) {
                return "";
            }
            return String.valueOf(this.item.getLessonId());
        }

        public void setPosition(Integer position) {
            this.position = position;
        }

        public Integer getPosition() {
            return this.position;
        }
    }
}
